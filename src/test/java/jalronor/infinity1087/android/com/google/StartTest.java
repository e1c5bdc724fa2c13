/*
 * Checks MainActivity2's start-up. With a signed-in user it fills its static uid, email and user
 * info, subscribes to a messaging topic named by the uid and shows the home fragment. With no user
 * it asks for sign-in and reacts to the result. Each bottom tab swaps in its own fragment. The
 * first and last tests use the shared activity, while the sign-in test builds a second
 * MainActivity2 after signing out.
 */
package jalronor.infinity1087.android.com.google;

import android.app.Activity;
import android.content.Intent;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;
import jalronor.infinity1087.android.com.google.fragments.CompletedFragment;
import jalronor.infinity1087.android.com.google.fragments.DashboardFragment;
import jalronor.infinity1087.android.com.google.fragments.NotesFragment;
import jalronor.infinity1087.android.com.google.fragments.ProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void signedInUserGetsStaticsTopicAndHomeTab() {
        assertEquals(uid, MainActivity2.uid);
        assertEquals("ann@example.com", MainActivity2.userEmail);
        // userInfo joins display name, email and uid with newlines.
        assertEquals("Ann\nann@example.com\n" + uid, MainActivity2.userInfo);
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream()
                .anyMatch(l -> l.msg.equals("subscribeToTopic " + uid)));
        assertTrue(shownTab() instanceof NotesFragment);
        assertEquals("noteFragment", shownTab().getTag());
    }

    @Test
    public void noUserLaunchesSignInWhereOkStaysAndCancelFinishes() {
        // Signing out first means the second activity finds no user, so it starts sign-in for a
        // result with request code 1.
        FirebaseAuth.getInstance().signOut();
        ActivityController<MainActivity2> second = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 signIn = second.get();
        ShadowActivity shadow = shadowOf(signIn);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);

        // RESULT_OK keeps the activity open with a toast, while RESULT_CANCELED below finishes it.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Signed in !!", ShadowToast.getTextOfLatestToast());
        assertFalse(signIn.isFinishing());
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Sign out !!", ShadowToast.getTextOfLatestToast());
        assertTrue(signIn.isFinishing());
        second.pause();
    }

    @Test
    public void eachTabReplacesTheFragmentAndAllLabelsShow() {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // LABELED shows every item's text, not only the selected one's.
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, navigation.getLabelVisibilityMode());
        selectTab(R.id.navigation_dashboard);
        assertTrue(shownTab() instanceof DashboardFragment);
        selectTab(R.id.navigation_completed);
        assertTrue(shownTab() instanceof CompletedFragment);
        selectTab(R.id.navigation_notifications);
        assertTrue(shownTab() instanceof ProfileFragment);
        assertEquals("profileFragment", shownTab().getTag());
        selectTab(R.id.navigation_home);
        assertTrue(shownTab() instanceof NotesFragment);
        // After four switches only one fragment remains, so each tab replaces the last one rather
        // than adding to it.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
