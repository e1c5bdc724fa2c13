/*
 * Base for screen tests. Before each test it signs in a fresh user and starts MainActivity2, and
 * after each test it tears the activity down and signs out. Every click or data write is followed
 * by idle, so listeners, fragment transactions and Firestore callbacks run before the assertions.
 * Helpers find rows, sheets and popup items, and storeGoal writes goals and pictures in the shape
 * the app uses, keyed by uid plus date.
 */
package jalronor.infinity1087.android.com.google;

import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;
import jalronor.infinity1087.android.com.google.model.LifeModel;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as AppStart does: Picasso's provider, a signed-in user of its own (so each test
 * has its own collection), then MainActivity2. Helpers drive the screen as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so it keeps counting across the tests in a run. Together with nanoTime, it makes
     * every uid distinct.
     */
    private static int users;
    protected String uid;
    protected ActivityController<MainActivity2> controller;
    protected MainActivity2 activity;
    protected final FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    @Before
    public void signInAndStart() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // For example, the third test gets "user3x" followed by the current nano time. A new uid
        // means a new collection, so no test sees another test's goals.
        uid = "user" + (++users) + "x" + System.nanoTime();
        FirebaseAuth.getInstance().signInForHost(uid, "Ann", "ann@example.com", null);
        controller = Robolectric.buildActivity(MainActivity2.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stop() {
        // Skips the teardown when the test has already destroyed the activity.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Signing out keeps the next test from starting with this user still signed in.
        FirebaseAuth.getInstance().signOut();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String collection() {
        // Builds the same collection name as the app, the signed-in email followed by the uid.
        return "ann@example.com" + uid;
    }

    protected Fragment shownTab() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frago);
    }

    protected void selectTab(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        idle();
    }

    /** A sheet shown with a null tag, found by its class. */
    protected <T extends Fragment> T sheet(Class<T> type) {
        // Returns the first attached fragment of that type, or null when there is none, which lets
        // tests check that a sheet was dismissed.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    protected View row(int recyclerId, int position) {
        return row((RecyclerView) activity.findViewById(recyclerId), position);
    }

    /** Lays the list out, so the row at this position is bound. */
    protected static View row(RecyclerView list, int position) {
        // Forces a layout in a 1000 by 5000 box so the rows that fit get bound. A position outside
        // them has no holder, and the next line then throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected int rows(int recyclerId) {
        // Counts what the adapter holds, not what has been laid out.
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the popup menu's item with this title. */
    protected static void clickPopupItem(String title) {
        // Takes the most recent popup window, so it must be called right after the menu button
        // click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                // Clicking the list item runs the menu's click listener, and idle lets the writes
                // and count queries that follow finish.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        // Fails the test when no item has that title.
        throw new AssertionError("No menu item " + title);
    }

    /** A picture file as the picker would give it. */
    protected static Uri pictureFile(String name) throws IOException {
        // Writes four fixed bytes into the cache directory, and reusing a name overwrites the
        // earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return Uri.fromFile(file);
    }

    /** A goal as BottomFragmentAdd stores it, its picture uploaded to the storage stand-in. */
    protected LifeModel storeGoal(String note, long date, boolean completed, boolean isPublic) throws IOException {
        // The picture goes to goals under the name uid plus date plus ".jpg", which is the name
        // CompletedTest looks for after a delete.
        StorageReference ref = FirebaseStorage.getInstance().getReference().child("goals").child(uid + date + ".jpg");
        ref.putFile(pictureFile("p" + date + ".jpg"));
        // getResult is read straight away, so it needs the upload and URL tasks to be complete
        // already.
        String url = ref.getDownloadUrl().getResult().toString();
        LifeModel goal = new LifeModel(note, url, "null", "Ann", date, completed, isPublic, uid, "", date);
        // Uses the same key as the app, the uid followed by the date.
        firestore.collection(collection()).document(uid + date).set(goal);
        idle();
        return goal;
    }

    protected DocumentSnapshot document(String collection, String id) {
        // Scans the whole collection and returns the matching snapshot, or null, which tests use
        // to check that a document is gone.
        for (DocumentSnapshot d : firestore.collection(collection).get().getResult().getDocuments()) {
            if (d.getId().equals(id)) return d;
        }
        return null;
    }
}
