/*
 * Runs the whole path from saved data to home's bell. A guest finds a trip, a check-in reminder
 * job runs for it, and a bag push for the same record locator is delivered through the push
 * service. Then home's NotificationCenterViewModel must list the push under Your trips, and the
 * badge must appear. Opening the bell must show the Your trips section with both the push and the
 * reminder. The work lands on background threads, so each step polls with idle until its result
 * shows up or 100 rounds pass.
 */
package com.aa.android.notificationcenter;

import static org.junit.Assert.assertEquals;
import static com.aa.android.AndroidDevice.idle;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.notificationcenter.model.NCNotification;
import com.aa.android.notificationcenter.type.FeedType;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;
import com.aa.android.notifications.PushJobsTest;
import com.aa.android.notifications.service.PushRegistrationJobsTest;
import com.aa.android.services.checkinreminder.CheckinReminderJobsTest;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Home's bell: what the app saved for the user (pushes, check-in reminders) is listed in the
 * notification centre under Your trips, and the bell shows a badge while any of it is unread.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class NotificationCenterJobsTest {

    /**
     * The device rule supplies the emulated backend and the idle helper that the shared job
     * helpers rely on.
     */
    private final AndroidDevice device = new AndroidDevice();

    /**
     * An empty compose rule attaches no activity of its own. It only finds nodes in whatever
     * composition home shows after the bell is tapped.
     */
    private final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(compose);

    @Test
    public void aSavedPushAndAReminderAreListedUnderYourTripsWithTheBellsBadge() throws Exception {
        // The helpers borrowed from the other job tests build the state step by step: a guest at
        // home, a found trip for VBNRTS, its reminder job run and checked as saved, then the push.
        HomeActivity home = CheckinReminderJobsTest.guestAtHome(RuntimeEnvironment.getApplication());
        PushRegistrationJobsTest.findTrip(home, "Ann", "Lee", "VBNRTS");
        CheckinReminderJobsTest.runJob(home, CheckinReminderJobsTest.reminderJob(home, "VBNRTS"));
        CheckinReminderJobsTest.savedReminder("VBNRTS");
        PushJobsTest.deliver(home, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "000000000000")
                .putExtra("google.message_id", "0:1700000000000001%0")
                .putExtra("category", "Bag")
                .putExtra("recordLocator", "VBNRTS")
                .putExtra("notificationTitle", "Your bag is on its way")
                .putExtra("notificationBody", "Your bag was loaded on flight 100 to Chicago."));

        // Home's notification centre gets the saved push in its Your trips feed.
        NotificationCenterViewModel centre = new ViewModelProvider(home).get(NotificationCenterViewModel.class);
        // The push is saved on a background thread, so the feed is polled for up to 100 idle
        // rounds rather than read once.
        for (int i = 0; i < 100 && !listed(centre, "Your bag is on its way"); i++) {
            idle();
        }
        View badge = home.findViewById(R.id.notification_badge);
        // The badge can appear after the feed fills, so it gets its own wait before the assertion.
        for (int i = 0; i < 100 && badge.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, badge.getVisibility());

        home.findViewById(R.id.notification_bell_view).performClick();
        idle();
        // The three false arguments ask for an exact, case-sensitive match on the merged tree.
        // These are the Kotlin defaults, which a Java call must spell out.
        FindersKt.onNodeWithText(compose, "Your trips", false, false, false).assertExists("not shown");
        FindersKt.onNodeWithText(compose, "Your bag is on its way", false, false, false).assertExists("not shown");
        FindersKt.onNodeWithText(compose, "Check in now", false, false, false).assertExists("not shown");
    }

    /**
     * Reports whether the Your trips feed currently holds a notification with this title. A feed
     * that has no value yet counts as empty.
     */
    private static boolean listed(NotificationCenterViewModel centre, String title) {
        List<NCNotification> trips = centre.getMessages(FeedType.YOUR_TRIPS).getValue();
        for (NCNotification notification : trips == null ? List.<NCNotification>of() : trips) {
            if (title.equals(notification.getTitle())) {
                return true;
            }
        }
        return false;
    }
}
