/*
 * Checks the home tab's goal list, which shows only goals not yet completed, and the per-row popup
 * menu that marks a goal completed or deletes it. Swim is stored completed, so two of the three
 * goals show, and MainActivity2's static counters are read after each menu action.
 */
package jalronor.infinity1087.android.com.google;

import android.view.View;

import org.junit.Test;

import java.io.File;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;
import jalronor.infinity1087.android.com.google.model.LifeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestBase {

    @Test
    public void homeListsIncompleteGoalsMarksCompletedAndDeletes() throws Exception {
        storeGoal("run", 1000, false, false);
        LifeModel read = storeGoal("read", 2000, false, false);
        storeGoal("swim", 3000, true, false);
        assertEquals(2, rows(R.id.recyclerView_notes));

        row(R.id.recyclerView_notes, 0).findViewById(R.id.notes_menu).performClick();
        clickPopupItem("Mark completed");
        // Row 0 is run, date 1000: its document, keyed by uid plus date, is now completed. That
        // leaves one open goal and two completed ones, counting swim.
        assertEquals(true, document(collection(), uid + 1000).toObject(LifeModel.class).isCompleted());
        assertEquals(1, rows(R.id.recyclerView_notes));
        assertEquals("1", MainActivity2.goalsCount.getValue());
        assertEquals("2", MainActivity2.completedCount.getValue());

        row(R.id.recyclerView_notes, 0).findViewById(R.id.notes_menu).performClick();
        clickPopupItem("Delete");
        assertNull(document(collection(), uid + 2000));
        // Deleting also removes the goal's image file from disk.
        assertFalse(new File(android.net.Uri.parse(read.getImage_url()).getPath()).exists());
        assertEquals(0, rows(R.id.recyclerView_notes));
        assertEquals("0", MainActivity2.goalsCount.getValue());
    }
}
