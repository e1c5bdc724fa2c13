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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Calendar;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;
import jalronor.infinity1087.android.com.google.R;
import jalronor.infinity1087.android.com.google.model.LifeModel;

/**
 * Bottom sheet that creates a goal. The user picks a JPEG, which is uploaded to Storage. Only
 * after that can the typed title and the image's download URL be saved as a Firestore document.
 */
public class BottomFragmentAdd extends BottomSheetDialogFragment {
    private EditText titleEdit;
    /**
     * Holds the Storage download URL, not the picked content URI. It stays null until both the
     * upload and the URL lookup succeed.
     */
    private Uri imageUri;
    private ImageButton saveImageButton;
    private Button saveButton;
    Unbinder unbinder;

    private TextView messageText;

    private FirebaseFirestore firestore;
    private FirebaseStorage storage;
    private StorageReference goalsReference;
    @BindView(R.id.profile_progressbar_add)
    AVLoadingIndicatorView mProfileProgressbarAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_fragment_add, container, false);

        //Initialize the values
        firestore = FirebaseFirestore.getInstance();

        storage = FirebaseStorage.getInstance();
        // Images are stored under goals/<userEmail>/, so MainActivity2.userEmail must be set
        // before this sheet is created.
        goalsReference = storage.getReference().child("goals").child(MainActivity2.userEmail);


        titleEdit = view.findViewById(R.id.edt_dashboard_title);
        saveImageButton = view.findViewById(R.id.img_save);
        saveButton = view.findViewById(R.id.btn_save_profile_add);
        messageText = view.findViewById(R.id.txt_message);

        messageText.setVisibility(View.GONE);

        saveImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/jpeg");//get jpg image files
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                // Request code 2 must match the check in onActivityResult.
                startActivityForResult(Intent.createChooser(intent,"Complete action using !!"),2);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Calling the function that calls Firestore to create a new Entry with the provided title and image

                submitGoal();
            }
        });

        // Binding runs after the manual lookups, and mProfileProgressbarAdd is null until here.
        // submitGoal only runs from a click, so it always runs later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Writes a goal only when the title is non-empty and an uploaded image URL exists. Otherwise
     * it shows a toast and writes nothing.
     */
    private void submitGoal(){

        // The same timestamp is used as the document id suffix and for both time fields of the
        // model.
        long startingTime = Calendar.getInstance().getTimeInMillis();

        String goal = titleEdit.getText().toString();
        // The document id is uid followed by the millisecond time, e.g. "abc" and 1234 give
        // "abc1234". Two saves in the same millisecond get the same id, and set() replaces the
        // earlier one.
        String documentID = MainActivity2.uid + startingTime;
        final LifeModel lifeModel;


        if (!goal.isEmpty() && imageUri != null ) {
            mProfileProgressbarAdd.setVisibility(View.VISIBLE);
            mProfileProgressbarAdd.show();
            lifeModel = new LifeModel(
                    goal, imageUri.toString(), MainActivity2.userPhoto, MainActivity2.userName,
                    startingTime, false, false, MainActivity2.uid, "", startingTime);

            // The collection name is userEmail concatenated with uid, so each user has a
            // separate collection. On success the indicator stops and the sheet closes; on a
            // failure (e.g. offline) the indicator stops, the error is shown and the sheet stays.
            // A sheet dismissed meanwhile is unbound and detached, so there is nothing to update.
            firestore.collection(MainActivity2.userEmail + MainActivity2.uid).document(documentID).set(lifeModel).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (!isAdded()) return;
                    mProfileProgressbarAdd.hide();

                    BottomFragmentAdd.this.dismiss();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (!isAdded()) return;
                    mProfileProgressbarAdd.hide();
                    Toast.makeText(getActivity(), "Goal not saved: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(),"Please type your goal and select an image for it!!",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requstCode, int resultCode, Intent data) {
        super.onActivityResult(requstCode, resultCode, data);

        // Only the picker's result is handled. A cancelled pick leaves imageUri as it was.
        if (requstCode==2 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            final StorageReference imageReference;

            // The object is named after the picked URI's last path segment, so a later file with
            // the same segment replaces the earlier one.
            imageReference = goalsReference.child(uri.getLastPathSegment());
            // Passing the activity ties this listener to that activity's lifecycle.
            imageReference.putFile(uri).addOnSuccessListener(getActivity(), new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // Continue with the task to get the download URL
                    imageReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            // Storing the URL is what lets submitGoal proceed. The picker button
                            // is then disabled, so the image can't be replaced.
                            imageUri = uri;
                            saveImageButton.setEnabled(false);
                            messageText.setVisibility(View.VISIBLE);
                        }
                    });


                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Tells why no picture is set, e.g. a network error or a denied upload.
                    if (isAdded())
                        Toast.makeText(getActivity(), "Image upload failed: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
