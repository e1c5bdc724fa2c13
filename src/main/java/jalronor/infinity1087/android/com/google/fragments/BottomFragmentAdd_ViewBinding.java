/*
 * Binds BottomFragmentAdd's loading indicator from the inflated sheet view, which ButterKnife.bind
 * in that fragment passes in. unbind() clears the field again and may run only once per binding.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import jalronor.infinity1087.android.com.google.R;

public class BottomFragmentAdd_ViewBinding implements Unbinder {
    private BottomFragmentAdd target;

    public BottomFragmentAdd_ViewBinding(BottomFragmentAdd target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not an
        // AVLoadingIndicatorView.
        target.mProfileProgressbarAdd = Utils.findRequiredViewAsType(source, R.id.profile_progressbar_add, "field 'mProfileProgressbarAdd'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        BottomFragmentAdd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProfileProgressbarAdd = null;
    }
}
