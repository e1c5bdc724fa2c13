/*
 * Binds ProfileFragment's eleven views from its inflated layout, and sends taps on the logout icon
 * and on the edit text to onViewClicked1 and onViewClicked. The constructor throws if any id is
 * missing or its view has the wrong type. unbind() nulls every field, detaches both listeners and
 * may run only once.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import jalronor.infinity1087.android.com.google.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    /**
     * Holds the logout icon so unbind can remove its listener.
     */
    private View logoutView;
    /**
     * Holds the edit text view for the same purpose.
     */
    private View editTextView;

    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, since the missing view would break
        // both.
        view = Utils.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'onViewClicked1'");
        target.mLogout = Utils.castView(view, R.id.logout, "field 'mLogout'", ImageView.class);
        logoutView = view;
        // The debouncing listener drops repeated taps in quick succession, so one quick double tap
        // opens one SettingsFragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked1();
            }
        });
        // Each findRequiredViewAsType call both checks that the view exists and checks its type,
        // and throws on either failure.
        target.mTxtProfileProfilename = Utils.findRequiredViewAsType(source, R.id.txt_profile_profilename, "field 'mTxtProfileProfilename'", TextView.class);
        target.mImgProfileComment = Utils.findRequiredViewAsType(source, R.id.img_profile_comment, "field 'mImgProfileComment'", CircleImageView.class);
        target.mTxtProfileEmail = Utils.findRequiredViewAsType(source, R.id.txt_profile_email, "field 'mTxtProfileEmail'", TextView.class);
        // The edit text is bound as a TextView and also gets the click listener that opens the
        // profile editor.
        view = Utils.findRequiredView(source, R.id.txt_profile_edittxt, "field 'mTxtProfileEdittxt' and method 'onViewClicked'");
        target.mTxtProfileEdittxt = Utils.castView(view, R.id.txt_profile_edittxt, "field 'mTxtProfileEdittxt'", TextView.class);
        editTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // These are plain bindings with no listeners; they are the labels and count fields that
        // the fragment's observers fill.
        target.mTxtProfileGoals = Utils.findRequiredViewAsType(source, R.id.txt_profile_goals, "field 'mTxtProfileGoals'", TextView.class);
        target.mTxtProfileCompleted = Utils.findRequiredViewAsType(source, R.id.txt_profile_completed, "field 'mTxtProfileCompleted'", TextView.class);
        target.mTxtProfilePublic = Utils.findRequiredViewAsType(source, R.id.txt_profile_public, "field 'mTxtProfilePublic'", TextView.class);
        target.mTxtProfileGoal = Utils.findRequiredViewAsType(source, R.id.txt_profile_goal, "field 'mTxtProfileGoal'", TextView.class);
        target.mTxtProfileCompletedQuery = Utils.findRequiredViewAsType(source, R.id.txt_profile_completed_query, "field 'mTxtProfileCompletedQuery'", TextView.class);
        target.mTxtProfilePublicQuery = Utils.findRequiredViewAsType(source, R.id.txt_profile_public_query, "field 'mTxtProfilePublicQuery'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than null the fields twice.
        this.target = null;

        target.mLogout = null;
        target.mTxtProfileProfilename = null;
        target.mImgProfileComment = null;
        target.mTxtProfileEmail = null;
        target.mTxtProfileEdittxt = null;
        target.mTxtProfileGoals = null;
        target.mTxtProfileCompleted = null;
        target.mTxtProfilePublic = null;
        target.mTxtProfileGoal = null;
        target.mTxtProfileCompletedQuery = null;
        target.mTxtProfilePublicQuery = null;

        // Listeners are removed after the fields are nulled. The views are held here, not in
        // target, so they are still reachable for this step.
        logoutView.setOnClickListener(null);
        logoutView = null;
        editTextView.setOnClickListener(null);
        editTextView = null;
    }
}
