/*
 * Binds BottomFragmentProfileEdit's indicator and clear icon from the inflated sheet view, and
 * routes taps on the icon to onViewClicked. unbind() undoes both, and only once.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import jalronor.infinity1087.android.com.google.R;

public class BottomFragmentProfileEdit_ViewBinding implements Unbinder {
    private BottomFragmentProfileEdit target;

    /**
     * Kept so unbind can detach the click listener from the icon.
     */
    private View clearView;

    public BottomFragmentProfileEdit_ViewBinding(final BottomFragmentProfileEdit target, View source) {
        this.target = target;

        View view;
        target.mProfileProgressbar = Utils.findRequiredViewAsType(source, R.id.profile_progressbar, "field 'mProfileProgressbar'", AVLoadingIndicatorView.class);
        // Throws if the layout has no view with this id. The message names the field and the
        // method that depend on it.
        view = Utils.findRequiredView(source, R.id.img_profileEdit_clear, "field 'mImgProfileEditClear' and method 'onViewClicked'");
        target.mImgProfileEditClear = Utils.castView(view, R.id.img_profileEdit_clear, "field 'mImgProfileEditClear'", ImageView.class);
        clearView = view;
        // The debouncing listener swallows repeated taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BottomFragmentProfileEdit target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProfileProgressbar = null;
        target.mImgProfileEditClear = null;

        clearView.setOnClickListener(null);
        clearView = null;
    }
}
