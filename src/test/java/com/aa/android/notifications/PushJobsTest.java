/*
 * Tests push messages end to end by delivering them the way the host does. The manifest's
 * MESSAGING_EVENT service is resolved, and its handleIntent runs on a thread of its own. The tests
 * then wait for two results: the posted notification in the NotificationManager, and the saved row
 * in PushMessageDatabase. The first test taps the notification through its content intent and
 * follows the start through HomeActivity to TrackYourBagsActivity. The second holds the background
 * saves back until both pushes are shown, to check that each notification's link still carries its
 * own saved id. The static deliver and shownNotification helpers are also used by the notification
 * centre test.
 */
package com.aa.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.bags.ui.TrackYourBagsActivity;
import com.aa.android.database.PushMessageDatabase;
import com.aa.android.database.entity.PushMessageEntity;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.model.database.Reservation;
import com.aa.android.notifications.intent.MessageIntentFactory;
import com.aa.android.notifications.model.PushMessage;
import com.aa.android.notifications.model.PushMessageData;
import com.aa.android.notifications.service.PushListenerService;
import com.aa.android.util.AAExecutors;
import com.aa.android.view.SplashActivity;

import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;


/**
 * A push message reaches the app as the host delivers it: to the service that the manifest names
 * for MESSAGING_EVENT. Its handler posts the notification and saves it for the notification
 * centre; a tap opens the screen that the message names.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class PushJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aBagPushIsShownAndSavedAndItsTapOpensTrackYourBags() throws Exception {
        // The splash activity is set up first and the activity it starts is taken off the queue,
        // so the next started activity read below is the tap's.
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Application app = RuntimeEnvironment.getApplication();

        deliver(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "000000000000")
                .putExtra("google.message_id", "0:1700000000000000%0")
                .putExtra("category", "Bag")
                .putExtra("recordLocator", "QWERTY")
                .putExtra("notificationTitle", "Your bag is on its way")
                .putExtra("notificationBody", "Your bag was loaded on flight 100 to Chicago."));

        // Both helpers poll, because posting and saving finish after the service thread returns.
        Notification shown = shownNotification(app, "Your bag is on its way");
        PushMessageEntity saved = savedMessage("Your bag was loaded on flight 100 to Chicago.");
        assertEquals("Bag", saved.getMessageType());

        // The tap: the system sends the notification's intent to the activity it resolves to.
        shown.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(),
                app.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);
        // Home is built with the tapped intent and passes the push on. The bags screen gets the
        // record locator under its extra key.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tapped).setup().get();
        Intent bags = nextStartedActivity(home);
        assertEquals(TrackYourBagsActivity.class.getName(), bags.getComponent().getClassName());
        assertEquals("QWERTY", bags.getStringExtra("com.aa.android.recordLocator"));
    }

    /** Two pushes shown before either is saved: each one's tap names its own saved message. */
    @Test
    public void pushesShownBeforeTheirSaveEachLinkToTheirOwnMessage() throws Exception {
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Application app = RuntimeEnvironment.getApplication();
        // One latch gates the background handler, so the database saves cannot run until both
        // notifications exist.
        CountDownLatch bothShown = new CountDownLatch(1);
        // The saves queue on the background thread until both pushes are shown.
        AAExecutors.newBackgroundHandler().post(() -> {
            try {
                bothShown.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        String[] locators = {"QWERTY", "ASDFGH"};
        for (String locator : locators) {
            deliver(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("from", "000000000000")
                    .putExtra("google.message_id", "0:1700000000000000%" + locator)
                    .putExtra("category", "Bag")
                    .putExtra("recordLocator", locator)
                    .putExtra("notificationTitle", "Bag of " + locator)
                    .putExtra("notificationBody", "The bag of " + locator + " was loaded."));
        }
        // Releasing the latch lets the queued saves run. Each link is checked only after its
        // message is saved.
        bothShown.countDown();
        for (String locator : locators) {
            // The saved intent of the pending intent holds a data URI whose push id parameter must
            // equal that message's database id.
            Uri link = shadowOf(shownNotification(app, "Bag of " + locator).contentIntent).getSavedIntent().getData();
            assertEquals(String.valueOf(savedMessage("The bag of " + locator + " was loaded.").getId()),
                    link.getQueryParameter(app.getString(R.string.query_parameter_push_id)));
        }
    }

    @Test
    public void theIntentMatchersSendABagPushToTrackYourBags() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the bag data directly, with no service involved, to check just the mapping from a
        // Bag message to its target screen.
        PushMessageData bag = new PushMessageData("Bag", "1", "REG-1", null, null);
        bag.setRecordLocator("QWERTY");
        Intent intent = new MessageIntentFactory(app).get(null, new Reservation("PAT", "LEE", "QWERTY"), new PushMessage("000000000000", null, bag));
        assertEquals(new ComponentName(app, TrackYourBagsActivity.class), intent.getComponent());
    }

    /** What the host does with a message: hands it to the service that claims MESSAGING_EVENT. */
    public static void deliver(Context context, Intent message) throws Exception {
        // Resolves the service the manifest declares for MESSAGING_EVENT in this package and
        // asserts it is PushListenerService, as the host would find it.
        String service = context.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0).serviceInfo.name;
        assertEquals(PushListenerService.class.getName(), service);
        PushListenerService listener = Robolectric.buildService(PushListenerService.class).create().get();
        // The service handles each message on a thread of its own.
        Thread handling = new Thread(() -> listener.handleIntent(message));
        handling.start();
        handling.join();
    }

    /**
     * Looks through every posted notification for the title, running idle between up to 100
     * passes, and fails if the title never appears.
     */
    public static Notification shownNotification(Context context, String title) {
        for (int i = 0; i < 100; i++) {
            for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                    return n;
                }
            }
            idle();
        }
        throw new AssertionError("no notification titled " + title);
    }

    /**
     * Reads all saved messages up to 100 times, idling between reads, until one has this body;
     * otherwise it fails.
     */
    static PushMessageEntity savedMessage(String body) {
        for (int i = 0; i < 100; i++) {
            for (PushMessageEntity e : PushMessageDatabase.Companion.get().pushMessageDao().getAll().blockingFirst()) {
                if (body.equals(e.getMessage())) {
                    return e;
                }
            }
            idle();
        }
        throw new AssertionError("the push was not saved");
    }
}
