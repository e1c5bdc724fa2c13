/*
 * Covers the profile tab and its two bottom sheets. The profile shows the signed-in user's name,
 * email and goal counts, and the edit sheet saves a new name and a picked photo to the
 * FirebaseUser. The settings sheet launches rating, sharing, feedback and logout. click clicks and
 * then idles, so the work an action queued has run before the next assertion. logged searches
 * Robolectric's captured log for an exact message under a tag, which is how analytics and
 * bug-report calls are seen.
 */
package jalronor.infinity1087.android.com.google;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import jalronor.infinity1087.android.com.google.fragments.BottomFragmentProfileEdit;
import jalronor.infinity1087.android.com.google.fragments.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileSettingsTest extends AppTestBase {

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void profileShowsUserAndCountsAndEditSheetSavesNameAndPhoto() throws Exception {
        storeGoal("run", 1000, false, false);
        storeGoal("walk", 2000, false, false);
        storeGoal("swim", 3000, true, true);
        selectTab(R.id.navigation_home);
        selectTab(R.id.navigation_notifications);
        View profile = shownTab().getView();
        assertEquals("Ann", text(profile, R.id.txt_profile_profilename));
        assertEquals("ann@example.com", text(profile, R.id.txt_profile_email));
        // Run and walk are open goals, and swim is both completed and public, so the counts read
        // 2, 1 and 1.
        assertEquals("2", text(profile, R.id.txt_profile_goal));
        assertEquals("1", text(profile, R.id.txt_profile_completed_query));
        assertEquals("1", text(profile, R.id.txt_profile_public_query));

        click(profile, R.id.txt_profile_edittxt);
        View sheet = sheet(BottomFragmentProfileEdit.class).getView();
        // The edit sheet's name field starts with the current display name.
        assertEquals("Ann", ((EditText) sheet.findViewById(R.id.edt_dashboard_title)).getText().toString());
        click(sheet, R.id.img_save);
        // img_save starts a picker for a result. Answering it with RESULT_OK and a file URI from
        // pictureFile plays the part of the user choosing a photo, after which txt_message is
        // shown.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pictureFile("me.jpg")));
        idle();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.txt_message).getVisibility());
        // After clearing the name field the saved display name is a single space. The photo is
        // stored under profile_pic and the user's email, keeping the picked file name.
        click(sheet, R.id.img_profileEdit_clear);
        click(sheet, R.id.btn_save_profile_add);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals(" ", user.getDisplayName());
        assertTrue(user.getPhotoUrl().getPath().endsWith("/profile_pic/ann@example.com/me.jpg"));
        assertEquals(" ", text(profile, R.id.txt_profile_profilename));
        // Saving updates the profile's name at once, shows this toast and dismisses the sheet.
        assertEquals("changes will take effect on creation of new goals", ShadowToast.getTextOfLatestToast());
        assertNull(sheet(BottomFragmentProfileEdit.class));

        // Saving only a new name keeps the photo.
        click(profile, R.id.txt_profile_edittxt);
        sheet = sheet(BottomFragmentProfileEdit.class).getView();
        ((EditText) sheet.findViewById(R.id.edt_dashboard_title)).setText("Ann B");
        click(sheet, R.id.btn_save_profile_add);
        assertEquals("Ann B", user.getDisplayName());
        assertTrue(user.getPhotoUrl().getPath().endsWith("/profile_pic/ann@example.com/me.jpg"));
    }

    @Test
    public void settingsSheetRatesSharesReportsAndLogsOut() {
        selectTab(R.id.navigation_notifications);
        // The logout view only opens SettingsFragment; signing out is that sheet's
        // txt_profile_logout item.
        click(shownTab().getView(), R.id.logout);
        View settings = sheet(SettingsFragment.class).getView();

        click(settings, R.id.img_profile_rating);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens this package's store page by market URI and logs profileRate.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
        assertTrue(logged("FirebaseAnalytics", "profileRate"));

        click(settings, R.id.txt_profile_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Sharing also goes through a chooser; the shared text ends with the app's store details
        // link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));

        click(settings, R.id.img_profile_feedback);
        // Feedback is seen only through the log: Instabug's BugReporting.invoke line and the
        // profileFeedback event.
        assertTrue(logged("Instabug", "BugReporting.invoke"));
        assertTrue(logged("FirebaseAnalytics", "profileFeedback"));

        click(settings, R.id.txt_profile_logout);
        // Logging out finishes the activity and leaves no current user.
        assertTrue(activity.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(logged("FirebaseAnalytics", "profileLogout"));
    }
}
