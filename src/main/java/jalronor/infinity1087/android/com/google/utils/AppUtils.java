/*
 * Two static helpers that start activities from the caller's context. Their store links are built
 * from getPackageName, so they follow the installed application id.
 */
package jalronor.infinity1087.android.com.google.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store actions of the settings sheet. Both links name this app's package.
 */
public class AppUtils {

    // Opens the app's page in the store app.
    public static void rateApp(Context context) {
        // The market scheme needs an app that handles it. With none installed, startActivity
        // throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    // Sends the app's store link as plain text, through the system chooser.
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // Goes through the system chooser, so the user picks the app that receives the link.
        context.startActivity(Intent.createChooser(intent, "Share using"));
    }
}
