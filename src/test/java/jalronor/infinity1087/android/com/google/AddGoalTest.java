/*
 * Drives the add-goal sheet from start to finish. It opens the sheet from the Home add button,
 * feeds the image picker a result, types a title, saves, and then reads the per-user collection
 * back. The success test checks the document id, date, note, completed flag and storage path. The
 * failure test shows that a missing title, or a picture that could not be uploaded, writes nothing
 * and shows the reminder toast.
 */
package jalronor.infinity1087.android.com.google;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import jalronor.infinity1087.android.com.google.fragments.BottomFragmentAdd;
import jalronor.infinity1087.android.com.google.model.LifeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddGoalTest extends AppTestBase {

    private View openSheet() {
        activity.findViewById(R.id.btn_add_goal).performClick();
        idle();
        // getView is only available after idle has let the show transaction run.
        return sheet(BottomFragmentAdd.class).getView();
    }

    private void pickPicture(View sheet, Uri picture) {
        sheet.findViewById(R.id.img_save).performClick();
        // The picker is launched for a result inside a chooser, so the actual request is read out
        // of EXTRA_INTENT.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Intent chosen = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", chosen.getType());
        // Delivers the picture as the picker's result, and idle then lets the upload and its
        // callbacks finish.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(picture));
        idle();
    }

    @Test
    public void pickedPictureIsUploadedAndSaveWritesTheGoal() throws Exception {
        View sheet = openSheet();
        pickPicture(sheet, pictureFile("beach.jpg"));
        // After a successful upload, the message is shown and the picture button is disabled.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.txt_message).getVisibility());
        assertFalse(sheet.findViewById(R.id.img_save).isEnabled());

        ((EditText) sheet.findViewById(R.id.edt_dashboard_title)).setText("Learn to surf");
        // Taken before the click, so the stored date must be at least this value.
        long before = System.currentTimeMillis();
        sheet.findViewById(R.id.btn_save_profile_add).performClick();
        idle();

        List<DocumentSnapshot> docs = firestore.collection(collection()).get().getResult().getDocuments();
        assertEquals(1, docs.size());
        LifeModel goal = docs.get(0).toObject(LifeModel.class);
        // The document id is the uid followed by the date, which is the same key NotesFragment
        // rebuilds to update or delete the goal.
        assertEquals(uid + goal.getDate(), docs.get(0).getId());
        assertTrue(goal.getDate() >= before);
        assertEquals("Learn to surf", goal.getNote());
        assertFalse(goal.isCompleted());
        // The picture is stored under goals, in a folder named for the signed-in email, under the
        // picked file's own name.
        assertTrue(Uri.parse(goal.getImage_url()).getPath().endsWith("/goals/ann@example.com/beach.jpg"));
        // Saving dismisses the sheet, and the Home list then shows the new goal.
        assertNull(sheet(BottomFragmentAdd.class));
        assertEquals(1, rows(R.id.recyclerView_notes));
    }

    @Test
    public void emptyTitleOrNoPictureWritesNothing() throws Exception {
        View sheet = openSheet();
        ((EditText) sheet.findViewById(R.id.edt_dashboard_title)).setText("No picture");
        sheet.findViewById(R.id.btn_save_profile_add).performClick();
        // Checked without idling, so the reminder is shown within the click itself.
        assertEquals("Please type your goal and select an image for it!!", ShadowToast.getTextOfLatestToast());

        // A picture that can't be uploaded is reported, and still counts as none.
        pickPicture(sheet, Uri.parse("file:///gone/beach.jpg"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image upload failed: "));
        // txt_message stays hidden because no upload finished.
        assertEquals(View.GONE, sheet.findViewById(R.id.txt_message).getVisibility());

        pickPicture(sheet, pictureFile("beach.jpg"));
        ((EditText) sheet.findViewById(R.id.edt_dashboard_title)).setText("");
        // Clears earlier toasts, so the next check sees only the one from this click.
        ShadowToast.reset();
        sheet.findViewById(R.id.btn_save_profile_add).performClick();
        idle();
        assertEquals("Please type your goal and select an image for it!!", ShadowToast.getTextOfLatestToast());
        // Neither click reached Firestore.
        assertEquals(0, firestore.collection(collection()).get().getResult().size());
    }
}
