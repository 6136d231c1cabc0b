/*
 * Robolectric tests of serviceFull. A service is created for each test, then driven by setting the
 * clipboard and idling the main looper. The tests check posted notifications through the shadow
 * NotificationManager and broadcasts through the shadow Application. tearDown resets
 * SingLoudActivity.serviceStopped and destroys the service if it is still up, so neither static
 * flag leaks into the next test.
 */
package in.callelin.savesmule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServiceFullTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in the field initializer, so the service is already listening before any test copies
     * text.
     */
    private final ServiceController<serviceFull> service = Robolectric.buildService(serviceFull.class).create();

    @After
    public void tearDown() {
        SingLoudActivity.serviceStopped = false;
        // The last test destroys the service itself, so it is only destroyed here while isRunning
        // still says it is up.
        if (serviceFull.isRunning)
            service.destroy();
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        // Runs whatever work the clipboard change posted to the main thread before the checks read
        // notifications.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void copiedSmuleLinksPostNotificationsThatOpenThem() throws Exception {
        String first = "https://www.smule.com/recording/first";
        String second = "https://www.smule.com/recording/second";
        copy(first);
        // The notification id is the copy's second; copies a second apart keep their own.
        Thread.sleep(1000);
        copy(second);

        Set<String> opened = new HashSet<>();
        for (Notification notification : notifications()) {
            // The Intent wrapped in the PendingIntent, which is what a tap on the notification
            // would launch.
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            opened.add(tap.getStringExtra("sharedURL"));
            assertEquals(SingLoudActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("Download: " + tap.getStringExtra("sharedURL"), notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals("intentFromNotification", notification.getChannelId());
        }
        // Compared as a set, so the order in which the notifications are returned does not matter.
        assertEquals(new HashSet<>(Arrays.asList(first, second)), opened);
    }

    @Test
    public void otherTextPostsNothing() {
        copy("just some lyrics");
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void endingUnregistersAndBroadcastsUnlessStopped() {
        assertTrue(serviceFull.isRunning);
        service.destroy();
        assertEquals(false, serviceFull.isRunning);
        // A Smule link copied after destroy posts nothing, which shows the clipboard listener is
        // gone.
        copy("https://www.smule.com/recording/late");
        assertTrue(notifications().isEmpty());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("serviceDestroyed", sent.get(0).getAction());

        // With the flag set, destroying a second service adds no broadcast, so the count stays at
        // the one sent above.
        SingLoudActivity.serviceStopped = true;
        Robolectric.buildService(serviceFull.class).create().destroy();
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}
