/*
 * Keeps a persistent tap count per user action in one SharedPreferences file and uses it to show
 * an interstitial ad every tenth action. Each increment method reads its stored count, shows
 * MainActivity2.interstitialAd when that count before incrementing is a nonzero multiple of ten,
 * then writes count plus one. For example, stored values 10, 20, and so on trigger the ad, so it
 * appears on the 11th, 21st and later calls. The ad field is dereferenced without a check, so it
 * must be set before any increment runs.
 */
package jalronor.infinity1087.android.com.google.counter;

import android.content.Context;
import android.content.SharedPreferences;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;

public class ActionCounter {

    /**
     * Every counter shares this file, opened with mode 0 (MODE_PRIVATE), and each action has its
     * own key within it.
     */
    public static String prefsName = "sharedPrefrence";

    public static String homeMenuKey = "homeMenu";
    /**
     * These static counts only mirror the last value written; each method reloads from
     * preferences, so the stored value is authoritative.
     */
    public static long homeMenuCount;

    public static String completedMenuKey = "completedMenu";
    public static long completedMenuCount;

    public static String completedMenuPublicKey = "completedMenuPublic";
    public static long completedMenuPublicCount;

    public static String dashboardCommentKey = "dashboardComment";
    public static long dashboardCommentCount;

    public static String dashboardShareKey = "dashboardShare";
    public static long dashboardShareCount;

    public static String profileDiamondKey = "profileDiamond";
    public static long profileDiamondCount;

    public static String homeAddKey = "homeAdd";
    public static long homeAddCount;

    public static String profileEditKey = "profileEdit";
    public static long profileEditCount;


    /**
     * Trace: stored 0 gives no ad and writes 1; stored 10 passes both tests, shows the ad, and
     * writes 11.
     */
    public static void incrementProfileDiamond(Context context) {

        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = pref.edit();
        profileDiamondCount = pref.getLong(profileDiamondKey, 0);

        // The nonzero test stops the ad on the very first action, since 0 % 10 is also 0.
        if (profileDiamondCount % 10 == 0 && profileDiamondCount != 0) {
            MainActivity2.interstitialAd.show();
        }
        profileDiamondCount++;
        editor.putLong(profileDiamondKey, profileDiamondCount);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate next call already reads the new count.
        editor.apply();

    }

    public static void incrementDashboardComment(Context context) {

        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = pref.edit();
        dashboardCommentCount = pref.getLong(dashboardCommentKey, 0);

        if (dashboardCommentCount % 10 == 0 && dashboardCommentCount != 0) {
            MainActivity2.interstitialAd.show();
        }
        dashboardCommentCount++;
        editor.putLong(dashboardCommentKey, dashboardCommentCount);
        editor.apply();

    }

    public static void incrementCompletedMenu(Context context) {

        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = pref.edit();
        completedMenuCount = pref.getLong(completedMenuKey, 0);

        if (completedMenuCount % 10 == 0 && completedMenuCount != 0) {
            MainActivity2.interstitialAd.show();
        }
        completedMenuCount++;
        editor.putLong(completedMenuKey, completedMenuCount);
        editor.apply();

    }

    public static void incrementCompletedMenuPublic(Context context) {

        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = pref.edit();
        completedMenuPublicCount = pref.getLong(completedMenuPublicKey, 0);

        if (completedMenuPublicCount % 10 == 0 && completedMenuPublicCount != 0) {
            MainActivity2.interstitialAd.show();
        }
        completedMenuPublicCount++;
        editor.putLong(completedMenuPublicKey, completedMenuPublicCount);
        editor.apply();
    }

    public static void incrementHomeMenu(Context context) {

        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = pref.edit();
        homeMenuCount = pref.getLong(homeMenuKey, 0);

        if (homeMenuCount % 10 == 0 && homeMenuCount != 0) {
            MainActivity2.interstitialAd.show();
        }
        homeMenuCount++;
        editor.putLong(homeMenuKey, homeMenuCount);
        editor.apply();
    }

    public static void incrementHomeAdd(Context context) {

        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = pref.edit();
        homeAddCount = pref.getLong(homeAddKey, 0);

        if (homeAddCount % 10 == 0 && homeAddCount != 0) {
            MainActivity2.interstitialAd.show();
        }
        homeAddCount++;
        editor.putLong(homeAddKey, homeAddCount);
        editor.apply();
    }

    public static void incrementProfileEdit(Context context) {

        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = pref.edit();
        profileEditCount = pref.getLong(profileEditKey, 0);

        if (profileEditCount % 10 == 0 && profileEditCount != 0) {
            MainActivity2.interstitialAd.show();
        }
        profileEditCount++;
        editor.putLong(profileEditKey, profileEditCount);
        editor.apply();
    }

    public static void incrementDashboardShare(Context context) {

        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = pref.edit();
        dashboardShareCount = pref.getLong(dashboardShareKey, 0);

        if (dashboardShareCount % 10 == 0 && dashboardShareCount != 0) {
            MainActivity2.interstitialAd.show();
        }
        dashboardShareCount++;
        editor.putLong(dashboardShareKey, dashboardShareCount);
        editor.apply();

    }
}
