/*
 * Bottom sheet offering four account actions: rate the app, share it, send feedback and log out.
 * Each action is shown as an image and a text view, and both views of a pair run the same code.
 * ButterKnife binds the annotated views and the click handler in onCreateView and releases them in
 * onDestroyView. Every action also logs an analytics event.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.instabug.bug.BugReporting;

import jalronor.infinity1087.android.com.google.R;
import jalronor.infinity1087.android.com.google.analytics.AnalyticsEvents;
import jalronor.infinity1087.android.com.google.utils.AppUtils;

public class SettingsFragment extends android.support.design.widget.BottomSheetDialogFragment {


    @BindView(R.id.img_profile_rating)
    ImageView mImgProfileRating;
    @BindView(R.id.txt_profile_rating)
    TextView mTxtProfileRating;
    @BindView(R.id.img_profile_share)
    ImageView mImgProfileShare;
    @BindView(R.id.txt_profile_share)
    TextView mTxtProfileShare;
    @BindView(R.id.img_profile_feedback)
    ImageView mImgProfileFeedback;
    @BindView(R.id.txt_profile_feedback)
    TextView mTxtProfileFeedback;
    @BindView(R.id.img_profile_logout)
    ImageView mImgProfileLogout;
    @BindView(R.id.txt_profile_logout)
    TextView mTxtProfileLogout;
    /**
     * Kept from bind so onDestroyView can release the views and listeners of this view instance.
     */
    Unbinder unbinder;

    public SettingsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        // Must follow inflation: the binding finds each annotated id in v and throws if one is
        // missing.
        unbinder = ButterKnife.bind(this, v);
        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners; a second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }


    /**
     * One handler serves eight ids, so adding a view means adding its id here and a matching case
     * below.
     */
    @OnClick({R.id.img_profile_rating, R.id.txt_profile_rating, R.id.img_profile_share, R.id.txt_profile_share, R.id.img_profile_feedback, R.id.txt_profile_feedback, R.id.img_profile_logout, R.id.txt_profile_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_profile_rating:
                AppUtils.rateApp(getActivity());
                // For rate, share and feedback the event is logged after the action starts.
                AnalyticsEvents.logProfileRate(getActivity());
                break;
            case R.id.txt_profile_rating:
                AppUtils.rateApp(getActivity());
                AnalyticsEvents.logProfileRate(getActivity());
                break;
            case R.id.img_profile_share:
                AppUtils.shareApp(getActivity());
               AnalyticsEvents.logProfileShare(getActivity());
                break;
            case R.id.txt_profile_share:
                AppUtils.shareApp(getActivity());
                AnalyticsEvents.logProfileShare(getActivity());
                break;
            case R.id.img_profile_feedback:
                BugReporting.invoke();
                AnalyticsEvents.logProfileFeedback(getActivity());
                break;
            case R.id.txt_profile_feedback:
                BugReporting.invoke();
                AnalyticsEvents.logProfileFeedback(getActivity());
                break;
            case R.id.img_profile_logout:
                // Logged before sign-out because finish() ends the hosting activity right after.
                AnalyticsEvents.logProfileLogout(getActivity());
                // signOut runs asynchronously and is not awaited before the activity finishes.
                com.firebase.ui.auth.AuthUI.getInstance().signOut(getActivity());
                getActivity().finish();
                break;
            case R.id.txt_profile_logout:
                AnalyticsEvents.logProfileLogout(getActivity());
                com.firebase.ui.auth.AuthUI.getInstance().signOut(getActivity());
                getActivity().finish();
                break;
        }
    }
}
