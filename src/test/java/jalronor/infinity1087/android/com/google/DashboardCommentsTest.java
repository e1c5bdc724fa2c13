/*
 * Drives the dashboard tab and the comment screen through Robolectric, writing goals and comments
 * straight into Firestore before the screens read them. The first test checks the dashboard's
 * order, its comment button and its share chooser. The second seeds two comments, posts and
 * deletes a third as the signed-in user, then leaves the screen. Both depend on publish storing
 * each goal under the id "bob" plus its date.
 */
package jalronor.infinity1087.android.com.google;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import jalronor.infinity1087.android.com.google.Activity.CommentActivity;
import jalronor.infinity1087.android.com.google.model.Comment;
import jalronor.infinity1087.android.com.google.model.LifeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardCommentsTest extends AppTestBase {

    private LifeModel publish(String title, long date) {
        // Arguments run note, image URL, profile image, user name, date, completed, public, user
        // id, public comment and public date, the order the parcel test in ModelAndHelpersTest
        // reads back. Here the title becomes the public comment and one date fills both date
        // fields.
        LifeModel goal = new LifeModel("note " + title, "file:///goal.jpg", "null", "Bob", date, true, true, "bob", title, date);
        firestore.collection("global").document("bob" + date).set(goal);
        return goal;
    }

    @Test
    public void dashboardListsNewestFirstOpensCommentsAndShares() {
        // Empties global first so that only the two goals published below can be listed; the
        // expected count of two depends on it.
        for (DocumentSnapshot d : firestore.collection("global").get().getResult().getDocuments()) {
            firestore.collection("global").document(d.getId()).delete();
        }
        publish("Older", 1000);
        publish("Newer", 2000);
        selectTab(R.id.navigation_dashboard);
        assertEquals(2, rows(R.id.recyclerView_dashboard));
        View first = row(R.id.recyclerView_dashboard, 0);
        // Row 0 is "Newer" with date 2000 although "Older" was written first, so the dashboard
        // lists by date, latest on top.
        assertEquals("Newer", text(first, R.id.dashboard_txt_title));
        assertEquals("Bob", text(first, R.id.dashboard_txt_username));

        first.findViewById(R.id.dashboard_comment).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(2000, ((LifeModel) comments.getParcelableExtra("data")).getDate());

        first.findViewById(R.id.dashboard_share).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT, as Intent.createChooser does.
        // Its text is the public comment, a newline, then the note.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Newer\nnote Newer", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentsListOldestFirstPostAndDeleteOwn() {
        LifeModel goal = publish("Talk", 5000);
        String path = "Commentbob5000";
        // Comments sit in a subcollection named "Comment" plus the goal's document id. bob9 is
        // stored before bob8, so finding date 8 in row 0 later shows the list follows comment
        // date, not write order.
        firestore.collection("global").document("bob5000").collection(path).document("bob9")
                .set(new Comment("null", "Later from Bob", 9, "Bob"));
        firestore.collection("global").document("bob5000").collection(path).document("bob8")
                .set(new Comment("null", "First from Bob", 8, "Bob"));
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("data", goal)).setup().get();
        idle();

        ((EditText) screen.findViewById(R.id.edt_comment)).setText("Well done");
        screen.findViewById(R.id.txt_comment_post).performClick();
        idle();
        List<DocumentSnapshot> stored = firestore.collection("global").document("bob5000")
                .collection(path).get().getResult().getDocuments();
        // The posted comment is expected third among the stored documents. Its id is the signed-in
        // uid followed by its comment date, the same pattern as bob8 and bob9, and it carries
        // Ann's name.
        Comment mine = stored.get(2).toObject(Comment.class);
        assertEquals(uid + mine.getComment_date(), stored.get(2).getId());
        assertEquals("Ann", mine.getUser_name());

        RecyclerView list = screen.findViewById(R.id.recyclerView_comment);
        assertEquals(3, list.getAdapter().getItemCount());
        View oldest = row(list, 0);
        assertEquals("First from Bob", text(oldest, R.id.txt_comment_note));
        // The delete icon is INVISIBLE on Bob's comment and VISIBLE on the user's own, so only the
        // author is offered deletion.
        assertEquals(View.INVISIBLE, oldest.findViewById(R.id.img_comment_delete).getVisibility());
        View own = row(list, 2);
        assertEquals("Well done", text(own, R.id.txt_comment_note));
        assertEquals(View.VISIBLE, own.findViewById(R.id.img_comment_delete).getVisibility());

        own.findViewById(R.id.img_comment_delete).performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());

        screen.findViewById(R.id.img_comment_backpress).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }
}
