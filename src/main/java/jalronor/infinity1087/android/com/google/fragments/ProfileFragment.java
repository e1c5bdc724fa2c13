/*
 * Shows the signed-in user's name, email and photo, plus three counts read from MainActivity2's
 * LiveData; each count shows "0" while its value is null. The name, email and photo are set once
 * from MainActivity2's fields, then replaced whenever userLiveData emits, for example after
 * BottomFragmentProfileEdit saves. Tapping the logout icon opens SettingsFragment and tapping the
 * edit text opens BottomFragmentProfileEdit. Each tap also logs an analytics event and bumps an
 * ActionCounter count.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;
import jalronor.infinity1087.android.com.google.R;
import jalronor.infinity1087.android.com.google.analytics.AnalyticsEvents;
import jalronor.infinity1087.android.com.google.counter.ActionCounter;

public class ProfileFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.logout)
    ImageView mLogout;
    @BindView(R.id.txt_profile_profilename)
    TextView mTxtProfileProfilename;
    @BindView(R.id.img_profile_comment)
    CircleImageView mImgProfileComment;
    @BindView(R.id.txt_profile_email)
    TextView mTxtProfileEmail;
    @BindView(R.id.txt_profile_edittxt)
    TextView mTxtProfileEdittxt;
    @BindView(R.id.txt_profile_goals)
    TextView mTxtProfileGoals;
    @BindView(R.id.txt_profile_completed)
    TextView mTxtProfileCompleted;
    @BindView(R.id.txt_profile_public)
    TextView mTxtProfilePublic;
    @BindView(R.id.txt_profile_goal)
    TextView mTxtProfileGoal;
    @BindView(R.id.txt_profile_completed_query)
    TextView mTxtProfileCompletedQuery;
    @BindView(R.id.txt_profile_public_query)
    TextView mTxtProfilePublicQuery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // Binding must come before the observers are registered, because their callbacks write to
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);

        //Getting the Scripts Created
        MainActivity2.goalsCount.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A null count shows as "0". Any other string is shown as it is.
                if(s == null){
                    mTxtProfileGoal.setText("0");
                }else {
                    mTxtProfileGoal.setText(s);
                }

            }
        });

        //Getting the Goals Completed
        MainActivity2.completedCount.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s == null){
                    mTxtProfileCompletedQuery.setText("0");
                }else {
                    mTxtProfileCompletedQuery.setText(s);
                }

            }
        });

        //Getting the Public Scripts
        MainActivity2.publicCount.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s == null){
                    mTxtProfilePublicQuery.setText("0");
                }else {
                    mTxtProfilePublicQuery.setText(s);
                }

            }
        });


        //Updating the profile fragment i.e. the basic user info
        MainActivity2.userLiveData.observe(getViewLifecycleOwner(), new Observer<FirebaseUser>() {
            @Override
            public void onChanged(FirebaseUser user) {
                // The user must be non-null. A null photo URL leaves Picasso showing the avatar
                // placeholder.
                mTxtProfileProfilename.setText(user.getDisplayName());
                mTxtProfileEmail.setText(user.getEmail());
                Picasso.get().load(user.getPhotoUrl()).placeholder(R.drawable.avatar).noFade().into(mImgProfileComment);
            }
        });

        // These set the initial values right away. The userLiveData observer overwrites them only
        // when it delivers a value.
        Picasso.get().load(MainActivity2.currentUser.getPhotoUrl()).placeholder(R.drawable.avatar).noFade().into(mImgProfileComment);
        mTxtProfileProfilename.setText(MainActivity2.userName);
        mTxtProfileEmail.setText(MainActivity2.userEmail);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers above use the view lifecycle owner, which is destroyed before
        // onDestroyView runs, so none of them fires after unbind nulls the fields.
        unbinder.unbind();
    }


    @OnClick(R.id.logout)
    public void onViewClicked1() {
        SettingsFragment settingsFragment = new SettingsFragment();
        assert getFragmentManager() != null;
        // The sheet goes on the activity's fragment manager, not a child manager. A new fragment's
        // getTag() is null, so the sheet is shown without a tag.
        settingsFragment.show(getActivity().getSupportFragmentManager(), settingsFragment.getTag());
        // These run on every tap, after show, so each opening is logged and counted once.
        AnalyticsEvents.logProfileDiamond(getActivity());
        ActionCounter.incrementProfileDiamond(getActivity());
    }

    @OnClick(R.id.txt_profile_edittxt)
    public void onViewClicked() {
        BottomFragmentProfileEdit editFragment = new BottomFragmentProfileEdit();
        assert getFragmentManager() != null;
        // The edit sheet lives on the activity's manager, so it stays open if this fragment's view
        // is destroyed.
        editFragment.show(getActivity().getSupportFragmentManager(), editFragment.getTag());
        AnalyticsEvents.logProfileEdit(getActivity());
        ActionCounter.incrementProfileEdit(getActivity());
    }
}
