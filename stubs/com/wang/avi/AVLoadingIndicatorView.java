// Stands in for AVLoadingIndicatorView (com.wang.avi), which is not served here. It draws no
// animation: show() makes the view visible and hide() makes it gone.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Hides at once; the library may delay hiding.
        setVisibility(GONE);
    }
}
