/*
 * Runs a bottom sheet with one text field. Tapping save publishes the typed text on
 * CompletedFragment.titleLiveData and then closes the sheet. All views come from ButterKnife,
 * which binds them in onCreateView and releases them in onDestroyView.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wang.avi.AVLoadingIndicatorView;

import jalronor.infinity1087.android.com.google.R;

public class BottomTitleFragment extends BottomSheetDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.profile_progressbar_add)
    AVLoadingIndicatorView mProfileProgressbarAdd;
    @BindView(R.id.edt_dashboard_title)
    EditText mEdtDashboardTitle;
    @BindView(R.id.btn_save_dashboard)
    Button mBtnSaveDashboard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_public_title, container, false);

        // Binding sets the views and also wires the save button's click to onViewClicked.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.btn_save_dashboard)
    public void onViewClicked() {
        // CompletedFragment.titleLiveData must be non-null when save is tapped. The text is passed
        // exactly as typed, even when empty.
        CompletedFragment.titleLiveData.setValue(mEdtDashboardTitle.getText().toString());
        // The dismissal comes after setValue, and setValue notifies active observers
        // synchronously, so they get the title before the sheet goes away.
        this.dismiss();
    }
}
