/*
 * Checks ActionCounter's ad rhythm by reading the analytics log lines that ShadowLog captures
 * under the FirebaseAnalytics tag. One test taps a real row menu eleven times. The other calls the
 * counters directly and interleaves two actions, to show that each keeps its own count in shared
 * preferences.
 */
package jalronor.infinity1087.android.com.google;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import jalronor.infinity1087.android.com.google.counter.ActionCounter;

import static org.junit.Assert.assertEquals;

public class ActionCounterTest extends AppTestBase {

    private static long logged(String message) {
        // Counts every line with exactly this message since the test started, so the totals are
        // cumulative.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(l -> l.msg.equals(message)).count();
    }

    @Test
    public void eleventhHomeMenuTapShowsTheInterstitial() throws Exception {
        storeGoal("run", 1000, false, false);
        for (int tap = 1; tap <= 11; tap++) {
            row(R.id.recyclerView_notes, 0).findViewById(R.id.notes_menu).performClick();
            idle();
            // Every tap idles first, so an ad opened by the eleventh tap is already logged, and no
            // earlier tap opens one.
            assertEquals(tap == 11 ? 1 : 0, logged("ads_opened"));
        }
        assertEquals(1, logged("ads_closed"));
        assertEquals(11, logged("homeMenu"));
    }

    @Test
    public void adsShowOnThe11thAnd21stCallOfEachActionCountedApart() {
        for (int call = 1; call <= 21; call++) {
            ActionCounter.incrementDashboardShare(activity);
            if (call <= 10) ActionCounter.incrementProfileEdit(activity);
            // Expected ads are 0 for calls 1 to 10, 1 from call 11, and 2 at call 21. profileEdit
            // stops at 10 calls, so it never adds one.
            assertEquals(call >= 21 ? 2 : call >= 11 ? 1 : 0, logged("ads_opened"));
        }
        assertEquals(21, activity.getSharedPreferences("sharedPrefrence", 0).getLong("dashboardShare", 0));
        assertEquals(10, activity.getSharedPreferences("sharedPrefrence", 0).getLong("profileEdit", 0));
    }
}
