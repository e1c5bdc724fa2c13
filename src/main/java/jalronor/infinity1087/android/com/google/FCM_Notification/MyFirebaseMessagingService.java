/*
 * Turns Firebase Cloud Messaging data messages into one system notification, with a tap action
 * chosen from the payload. onMessageReceived copies six payload values into instance fields, which
 * the three show methods then read, so the fields must be set before any show method runs. Each
 * show method builds a PendingIntent, creates the high-importance channel on Android O and later,
 * and downloads its images with Picasso's blocking get(). It then posts under the fixed id 1138,
 * so a newer message replaces the one still shown. If an image download throws IOException, the
 * stack trace is logged and nothing is posted.
 */
package jalronor.infinity1087.android.com.google.FCM_Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;
import jalronor.infinity1087.android.com.google.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Values from the most recent message, overwritten on every receive; a key missing from the
     * payload leaves its field null.
     */
    String title = null, message = null, urlIcon = null, urlBig = null, websiteUrl = null, playStore = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only the data payload is read, so a message that sends these values only in a
        // notification payload leaves every field null and falls to the app-opening branch.
        Map<String, String> data = remoteMessage.getData();
        title = data.get("title");
        message = data.get("message");
        urlIcon = data.get("urlIcon");
        urlBig = data.get("urlBig");
        websiteUrl = data.get("websiteUrl");
        playStore = data.get("playStore");

        // If both links or neither are present, the notification opens the app. If only websiteUrl
        // is missing, it opens the playStore link. If only playStore is missing, it opens websiteUrl.
        if ((websiteUrl != null) == (playStore != null))
            showMainActivityNotification();
        else if (websiteUrl == null)
            showPlayStoreNotification();
        else
            showWebsiteNotification();

    }

    private void showWebsiteNotification() {

        Uri uri = Uri.parse(websiteUrl);
        // Request code 0 with FLAG_ONE_SHOT makes the intent usable for one launch; tapping opens
        // whatever app handles VIEW for the parsed websiteUrl.
        PendingIntent resultIntent = PendingIntent.getActivity(this, 0,
                new Intent("android.intent.action.VIEW", uri), PendingIntent.FLAG_ONE_SHOT);


        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; the id here must equal the one passed to the builder
        // below, or the notification has no channel to post to on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "reminder_notification_channel";// The id of the channel.
            CharSequence name = "Life Scripts";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mNotifyMgr.createNotificationChannel(mChannel);
        }


        NotificationCompat.Builder b1 = null;
        try {
            // urlIcon is downloaded twice, for the collapsed large icon and for the expanded view,
            // and urlBig for the big picture; each download blocks this thread until it finishes.
            b1 = new NotificationCompat.Builder(this, "reminder_notification_channel")
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setSmallIcon(R.drawable.ic_notifications)
                    .setLargeIcon(Picasso.get().load(urlIcon).get())
                    .setContentTitle(title).setContentIntent(resultIntent).setContentText(message)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigLargeIcon(Picasso.get().load(urlIcon).get()).bigPicture(Picasso.get().load(urlBig).get()))
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE).setAutoCancel(true);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here skips notify, so a failed image download means the message is
            // silently dropped.
            return;
        }

        // Before O there is no channel importance, so high priority set on the builder is what
        // lets the notification pop up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //If Android version is lower than Oreo
            b1.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        // Reusing 1138 for all three kinds means each new notification replaces the previous one
        // instead of stacking.
        mNotifyMgr.notify(1138, b1.build());

    }

    /**
     * Same as the website variant except that the VIEW intent targets the playStore link.
     */
    private void showPlayStoreNotification() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(playStore));
        PendingIntent resultIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);


        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "reminder_notification_channel";// The id of the channel.
            CharSequence name = "Life Scripts";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mNotifyMgr.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder b1 = null;
        try {
            b1 = new NotificationCompat.Builder(this, "reminder_notification_channel")
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setSmallIcon(R.drawable.ic_notifications)
                    .setLargeIcon(Picasso.get().load(urlIcon).get())
                    .setContentTitle(title).setContentIntent(resultIntent).setContentText(message)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigLargeIcon(Picasso.get().load(urlIcon).get()).bigPicture(Picasso.get().load(urlBig).get()))
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE).setAutoCancel(true);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //If Android version is lower than Oreo
            b1.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        mNotifyMgr.notify(1138, b1.build());

    }

    private void showMainActivityNotification() {

        // Request code 1 and FLAG_UPDATE_CURRENT reuse any existing matching PendingIntent and
        // refresh it, unlike the one-shot intents of the link variants.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1,
                new Intent(this, MainActivity2.class),
                PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "reminder_notification_channel";// The id of the channel.
            CharSequence name = "Life Scripts";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mNotifyMgr.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder b1 = null;
        try {
            // No setLargeIcon here, so the collapsed notification has no large icon; urlIcon
            // appears only in the expanded view.
            b1 = new NotificationCompat.Builder(this, "reminder_notification_channel")
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setSmallIcon(R.drawable.ic_notifications)
                    .setContentTitle(title).setContentIntent(contentIntent).setContentText(message)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigLargeIcon(Picasso.get().load(urlIcon).get()).bigPicture(Picasso.get().load(urlBig).get()))
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE).setAutoCancel(true);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //If Android version is lower than Oreo
            b1.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        mNotifyMgr.notify(1138, b1.build());

    }

    /**
     * Adds nothing beyond the superclass; messages dropped by the server produce no notification
     * here.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

}
