/*
 * Sends named Firebase Analytics events, one static method per user action, each with an empty
 * parameter bundle. Every call fetches the FirebaseAnalytics instance for the given Context and
 * stores it in the shared static field before logging, so no setup call is needed first. The event
 * names are fixed strings with inconsistent casing, for example HomeAdd and ProfileShare beside
 * homeMenu, and reports must match them exactly.
 */
package jalronor.infinity1087.android.com.google.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsEvents {
    // Obtain the FirebaseAnalytics instance.
    private static FirebaseAnalytics analytics;


    public static void logHomeAdd(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        // The empty bundle means these events carry only their name and no parameters.
        Bundle bundle = new Bundle();
        analytics.logEvent("HomeAdd", bundle);
    }

    public static void logHomeMenu(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("homeMenu", bundle);
    }

    public static void logCompletedMakePublic(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("completedMakePublic", bundle);
    }

    public static void logDashboardComment(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("dashboardComment", bundle);
    }

    public static void logDashboardShare(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("dashboardShare", bundle);
    }


    public static void logProfileDiamond(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("profileDiamond", bundle);
    }

    public static void logProfileLogout(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("profileLogout", bundle);
    }

    public static void logProfileShare(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("ProfileShare", bundle);
    }

    public static void logProfileRate(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("profileRate", bundle);
    }

    public static void logProfileFeedback(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("profileFeedback", bundle);
    }

    public static void logProfileEdit(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("profileEdit", bundle);
    }



    /**
     * The ad events use snake_case names, unlike the camelCase user-action events above.
     */
    public static void logAdsClosed(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("ads_closed", bundle);
    }

    public static void logAdsClicked(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("ads_clicked", bundle);
    }

    public static void logAdsOpened(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("ads_opened", bundle);
    }
}
