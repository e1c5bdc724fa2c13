/*
 * Tests how MyFirebaseMessagingService handles a data message: it fetches an icon and a big
 * picture, posts a notification and chooses where a tap leads. Before each test a local HttpServer
 * starts and serves one PNG for every path except /missing.png, which gets a 404; it stops after
 * the test. base holds its address. deliver builds the message bundle, hands it to the service on
 * a background thread and reads back what was posted. tapTarget adds checks on the title and
 * picture and returns the tap's saved intent.
 */
package jalronor.infinity1087.android.com.google;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;
import jalronor.infinity1087.android.com.google.FCM_Notification.MyFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private HttpServer server;
    private String base;

    @Before
    public void serveImages() throws Exception {
        // The path is relative, so the tests must run with the module directory as working
        // directory.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/avatar.png"));
        // Port 0 lets the system choose a free port; the chosen one is read back for base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/missing.png")) {
                // A length of -1 means no response body, so the 404 carries nothing.
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            // The exact length is sent first, so the client gets a fixed-length body.
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Picasso.get() takes its context from PicassoProvider, which Robolectric does not create
        // on its own, so it is set up before the service loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Delivers a data message off the main thread, as the push service does. */
    private Notification deliver(String big, String websiteUrl, String playStore) throws Exception {
        Bundle data = new Bundle();
        data.putString("title", "News");
        data.putString("message", "A new feature");
        data.putString("urlIcon", base + "icon.png");
        data.putString("urlBig", base + big);
        if (websiteUrl != null) data.putString("websiteUrl", websiteUrl);
        if (playStore != null) data.putString("playStore", playStore);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Thread push = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        push.start();
        // join waits for the handler to finish, so a notification, if one is posted, exists before
        // it is read.
        push.join();

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification returns null when nothing was posted under this id, which the failure
        // test relies on.
        return shadowOf(manager).getNotification(1138);
    }

    private Intent tapTarget(String websiteUrl, String playStore) throws Exception {
        Notification notification = deliver("big.png", websiteUrl, playStore);
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void dataMessagePostsNotificationOpeningTheAppOrTheLink() throws Exception {
        // With both a website and a store link the tap opens MainActivity2, as with neither. Only
        // a single link turns the tap into an ACTION_VIEW of that link.
        Intent app = tapTarget("https://example.org", "market://details?id=x");
        assertEquals(MainActivity2.class.getName(), app.getComponent().getClassName());

        Intent website = tapTarget("https://example.org", null);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://example.org", website.getDataString());

        Intent store = tapTarget(null, "market://details?id=x");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=x", store.getDataString());

        Intent neither = tapTarget(null, null);
        assertEquals(MainActivity2.class.getName(), neither.getComponent().getClassName());
    }

    @Test
    public void aPictureThatFailsToDownloadPostsNothing() throws Exception {
        // A 404 on the big picture means no notification is posted at all, not one without a
        // picture.
        assertNull(deliver("missing.png", "https://example.org", "market://details?id=x"));
    }
}
