/*
 * One long scenario on the Completed tab with two completed goals and two unfinished ones. It
 * publishes one goal with a title, publishes a second, hides the first, marks the second
 * incomplete and deletes the first. After each step it checks the "global" collection, the user's
 * own documents, the visibility icon, the stored pictures and the count LiveData in MainActivity2.
 * The steps depend on each other, because row positions shift as goals leave the list.
 */
package jalronor.infinity1087.android.com.google;

import android.view.View;
import android.widget.EditText;

import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;
import jalronor.infinity1087.android.com.google.fragments.BottomTitleFragment;
import jalronor.infinity1087.android.com.google.model.LifeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CompletedTest extends AppTestBase {

    private LifeModel goal(String collection, String id) {
        return document(collection, id).toObject(LifeModel.class);
    }

    private void menu(int position, String item) {
        // Clicking the row's menu button opens its popup, and clickPopupItem then picks from it.
        row(R.id.recyclerView_completed, position).findViewById(R.id.completed_menu).performClick();
        clickPopupItem(item);
    }

    /**
     * A picture counts as stored when its download URL task has already succeeded.
     */
    private boolean pictureStored(long date) {
        return FirebaseStorage.getInstance().getReference().child("goals").child(uid + date + ".jpg")
                .getDownloadUrl().isSuccessful();
    }

    private void publishTitle(String text) {
        View title = sheet(BottomTitleFragment.class).getView();
        ((EditText) title.findViewById(R.id.edt_dashboard_title)).setText(text);
        title.findViewById(R.id.btn_save_dashboard).performClick();
        idle();
    }

    @Test
    public void completedGoalsArePublishedHiddenMarkedIncompleteAndDeleted() throws Exception {
        storeGoal("swim", 1000, true, false);
        storeGoal("read", 2000, true, false);
        storeGoal("run", 3000, false, false);
        storeGoal("walk", 4000, false, false);
        // The Home tab is visited first so NotesFragment posts its counts, and goalsCount is then
        // "2" for the two unfinished goals.
        selectTab(R.id.navigation_home);
        selectTab(R.id.navigation_completed);
        assertEquals(2, rows(R.id.recyclerView_completed));
        assertEquals("2", MainActivity2.goalsCount.getValue());

        // Row 0 is the goal dated 1000, and publishing copies it into "global" under the same id.
        menu(0, "Make public");
        publishTitle("Swam a mile");
        LifeModel published = goal("global", uid + 1000);
        assertEquals("Swam a mile", published.getPublicComment());
        assertTrue(published.isPublic());
        assertEquals("swim", published.getNote());
        assertTrue(goal(collection(), uid + 1000).isPublic());
        assertEquals(View.VISIBLE, row(R.id.recyclerView_completed, 0).findViewById(R.id.img_visibility).getVisibility());
        assertEquals("1", MainActivity2.publicCount.getValue());
        // Publishing leaves the unfinished count at 2.
        assertEquals("2", MainActivity2.goalsCount.getValue());

        // A second "Make public" publishes nothing before its title and retitles no other goal.
        menu(1, "Make public");
        assertNull(document("global", uid + 2000));
        publishTitle("Read a book");
        assertEquals("Read a book", goal("global", uid + 2000).getPublicComment());
        assertEquals("Swam a mile", goal("global", uid + 1000).getPublicComment());

        // Hiding removes the copy in "global" and keeps the picture, which the goal still uses.
        menu(0, "Hide");
        assertNull(document("global", uid + 1000));
        assertFalse(goal(collection(), uid + 1000).isPublic());
        assertEquals(View.GONE, row(R.id.recyclerView_completed, 0).findViewById(R.id.img_visibility).getVisibility());
        assertTrue(pictureStored(1000));
        assertEquals("1", MainActivity2.publicCount.getValue());

        // Row 1 is the goal dated 2000. Marked incomplete, it leaves this list, so 1 completed
        // goal remains.
        menu(1, "Mark incomplete");
        assertFalse(goal(collection(), uid + 2000).isCompleted());
        assertEquals(1, rows(R.id.recyclerView_completed));
        assertEquals("1", MainActivity2.completedCount.getValue());
        assertTrue(pictureStored(2000));

        // Deleting removes both the document and its picture. With the goal dated 2000 back among
        // the unfinished ones, goalsCount becomes "3".
        menu(0, "Delete");
        assertNull(document(collection(), uid + 1000));
        assertFalse(pictureStored(1000));
        assertEquals(0, rows(R.id.recyclerView_completed));
        assertEquals("3", MainActivity2.goalsCount.getValue());
    }
}
