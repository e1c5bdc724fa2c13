/*
 * Runs a bottom sheet that edits the signed-in user's display name and photo. Picking a JPEG
 * uploads it under profile_pic/<userEmail> in Firebase Storage, and its download URL is kept in
 * imageUri. Save sends the typed name and that URL to FirebaseAuth, reloads
 * MainActivity2.currentUser and publishes it on MainActivity2.userLiveData, which ProfileFragment
 * observes. Views found with findViewById are set in onCreateView; the ButterKnife-bound indicator
 * and clear icon exist only from bind until onDestroyView unbinds them.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.wang.avi.AVLoadingIndicatorView;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;
import jalronor.infinity1087.android.com.google.R;

public class BottomFragmentProfileEdit extends BottomSheetDialogFragment {
    private EditText nameEdit;
    /**
     * Download URL of the picked picture. It stays null until both the upload and the URL lookup
     * succeed, and while it is null saveProfile keeps the current photo.
     */
    private Uri imageUri;
    private ImageButton saveImageButton;
    private Button saveButton;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private TextView messageText;
    private FirebaseFirestore firestore;
    private FirebaseStorage storage;
    /**
     * Folder for uploads. Each file is stored under it by the last segment of its content URI, so
     * picking a file whose URI ends the same way writes to the same object again.
     */
    private StorageReference profileReference;
    private FirebaseAuth auth;
    @BindView(R.id.profile_progressbar)
    AVLoadingIndicatorView mProfileProgressbar;
    @BindView(R.id.img_profileEdit_clear)
    ImageView mImgProfileEditClear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_fragment_profile_edit, container, false);

        /*Initializing the values
         */
        firestore = FirebaseFirestore.getInstance();

        storage = FirebaseStorage.getInstance();
        auth = FirebaseAuth.getInstance();
        // Reads MainActivity2.userEmail, so that value must be set before this sheet's view is
        // created.
        profileReference = storage.getReference().child("profile_pic").child(MainActivity2.userEmail);


        nameEdit = view.findViewById(R.id.edt_dashboard_title);
        saveImageButton = view.findViewById(R.id.img_save);
        saveButton = view.findViewById(R.id.btn_save_profile_add);
        messageText = view.findViewById(R.id.txt_message);

        // The message stays hidden until a picked image has its download URL.
        messageText.setVisibility(View.GONE);

        // Prefills the cached name, so saving without edits resends the same name.
        nameEdit.setText(MainActivity2.userName);

        saveImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/jpeg");//get jpg image files
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                // Request code 2 is the only code onActivityResult handles. EXTRA_LOCAL_ONLY asks
                // the picker for content already on the device.
                startActivityForResult(Intent.createChooser(intent,"Complete action using !!"),2);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Updating the user profile with the entered name and selected image

                saveProfile();
            }
        });

        // Binding comes after the findViewById calls. mProfileProgressbar and mImgProfileEditClear
        // are non-null only from here until onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * The name is not checked: an empty name is sent as is. Without a new upload the current photo
     * is kept. The indicator stops once the profile update and the follow-up call on currentUser
     * both succeed, or either fails.
     */
    private void saveProfile(){
        // The indicator starts before anything is sent, and only the success or failure listeners
        // below stop it.
        mProfileProgressbar.setVisibility(View.VISIBLE);
        mProfileProgressbar.show();
        String name = nameEdit.getText().toString();

        // When no upload has finished, this falls back to the photo URL already on the account.
        // auth.getCurrentUser() must be non-null here, meaning a user is signed in.
        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder().setDisplayName(name).setPhotoUri(imageUri != null ? imageUri : auth.getCurrentUser().getPhotoUrl()).build();

        // A failed update or reload (e.g. offline) is reported, and the sheet stays open.
        final OnFailureListener failed = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // After the sheet is dismissed, the bound indicator is already null, so nothing is
                // touched.
                if (!isAdded()) return;
                mProfileProgressbar.hide();
                Toast.makeText(getActivity(), "Profile not saved: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };

        auth.getCurrentUser().updateProfile(profileUpdates).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The reload runs only after updateProfile succeeds. It makes
                // MainActivity2.currentUser carry the new name and photo before that user is
                // published.
                MainActivity2.currentUser.reload().addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // This runs before the isAdded check, so ProfileFragment still receives
                        // the new user when this sheet was closed while the calls were running.
                        MainActivity2.userLiveData.setValue(MainActivity2.currentUser);

                        // A sheet dismissed meanwhile is unbound and detached: nothing left to update.
                        if (!isAdded()) return;
                        mProfileProgressbar.hide();
                        // Goals copy the name and photo when they are created (BottomFragmentAdd
                        // passes MainActivity2.userName and userPhoto into each LifeModel), so
                        // goals that already exist keep the old values.
                        Toast.makeText(getActivity(), "changes will take effect on creation of new goals", Toast.LENGTH_SHORT).show();
                        BottomFragmentProfileEdit.this.dismiss();
                    }
                }).addOnFailureListener(failed);
            }
        }).addOnFailureListener(failed);
    }

    @Override
    public void onActivityResult(int requstCode, int resultCode, Intent data) {
        super.onActivityResult(requstCode, resultCode, data);

        // A cancelled pick or any other request code leaves imageUri as it was.
        if (requstCode==2 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            final StorageReference imageReference;

            // For example, a URI ending in "/photo.jpg" gives the path
            // profile_pic/<userEmail>/photo.jpg.
            imageReference = profileReference.child(uri.getLastPathSegment());
            // This success listener is tied to the activity, so it is dropped once the activity
            // stops. The download-URL lookup and the failure listener below are not tied to it.
            imageReference.putFile(uri).addOnSuccessListener(getActivity(), new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // Continue with the task to get the download URL
                    imageReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            // From here on, saveProfile sends this URL. Disabling the button
                            // allows one pick per sheet.
                            imageUri = uri;
                            saveImageButton.setEnabled(false);
                            messageText.setVisibility(View.VISIBLE);
                        }
                    });


                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Tells why no picture is set, so a save keeps the current photo.
                    if (isAdded())
                        Toast.makeText(getActivity(), "Image upload failed: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound indicator and clear icon. The async callbacks above check isAdded
        // before they touch the indicator.
        unbinder.unbind();
    }

    @OnClick(R.id.img_profileEdit_clear)
    public void onViewClicked() {
        // This writes a single space, not an empty string, and saveProfile sends that space as the
        // display name.
        nameEdit.setText(" ");
    }
}
