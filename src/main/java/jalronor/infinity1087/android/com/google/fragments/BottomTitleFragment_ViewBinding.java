/*
 * Binds BottomTitleFragment's indicator, title field and save button from the inflated view, and
 * sends save taps to onViewClicked. unbind() clears the fields, detaches the listener and refuses
 * to run twice.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import jalronor.infinity1087.android.com.google.R;

public class BottomTitleFragment_ViewBinding implements Unbinder {
    private BottomTitleFragment target;

    /**
     * The save button is held separately from target so that unbind can remove its listener even
     * after target's fields are nulled.
     */
    private View saveButtonView;

    public BottomTitleFragment_ViewBinding(final BottomTitleFragment target, View source) {
        this.target = target;

        View view;
        target.mProfileProgressbarAdd = Utils.findRequiredViewAsType(source, R.id.profile_progressbar_add, "field 'mProfileProgressbarAdd'", AVLoadingIndicatorView.class);
        target.mEdtDashboardTitle = Utils.findRequiredViewAsType(source, R.id.edt_dashboard_title, "field 'mEdtDashboardTitle'", EditText.class);
        // Throws if the layout lacks the button. The message names both the field and the click
        // method.
        view = Utils.findRequiredView(source, R.id.btn_save_dashboard, "field 'mBtnSaveDashboard' and method 'onViewClicked'");
        target.mBtnSaveDashboard = Utils.castView(view, R.id.btn_save_dashboard, "field 'mBtnSaveDashboard'", Button.class);
        saveButtonView = view;
        // The debouncing listener ignores repeated taps in quick succession, which keeps a double
        // tap from publishing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BottomTitleFragment target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProfileProgressbarAdd = null;
        target.mEdtDashboardTitle = null;
        target.mBtnSaveDashboard = null;

        // Removing the listener stops a late tap from calling onViewClicked after the fields are
        // null.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
