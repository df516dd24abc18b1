/*
 * Tests push registration from start to web service. A splash start for a signed-in member, or a
 * trip a guest finds, leaves a pending job with id 1001 for PushRegistrationService. runJob
 * asserts that the job is pending and then runs its work on a thread of its own. registration
 * polls the emulated Notifications service until a matching registration arrives. Play services
 * tokens are issued through PlayServicesToken before each start. Tests that sign a member in set
 * the current user back to null at the end, because the user manager keeps its user across tests.
 */
package com.aa.android.notifications.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.authentication.UserManager;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.model.push.PushRegistration;
import com.aa.android.model.user.User;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.intent.Extras;
import com.aa.android.util.intent.IntentFactory;
import com.aa.android.view.SplashActivity;
import com.google.firebase.messaging.PlayServicesToken;
import com.squareup.moshi.Moshi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import backend.Notifications;

/**
 * Push registration: the splash (for a member) and a guest's saved trip hand PushRegistrationService
 * its work; when the job runs, the device's push token is registered with the web services for the
 * member's account and for the trip's traveler.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class PushRegistrationJobsTest {

    /**
     * Two distinct tokens, so the refresh test can tell the new token from the one first
     * registered.
     */
    private static final String TOKEN = "fcm-token-5e1f0c2a";
    private static final String NEW_TOKEN = "fcm-token-7d4e3891";

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aMembersStartRegistersTheDeviceForTheAccount() throws Exception {
        memberRegistered(RuntimeEnvironment.getApplication());
        // The member stays signed in for the process; the next test starts as a guest.
        UserManager.INSTANCE.setCurrentUser(null);
    }

    /** Play services gives the app a new token (the host calls the push service's onNewToken): the account's registration then holds it. */
    @Test
    public void aRefreshedTokenIsHeldForTheMembersDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        memberRegistered(app);
        // The new token is issued first, so reading the token returns it when onNewToken triggers
        // work.
        PlayServicesToken.issue(app, NEW_TOKEN);
        Robolectric.buildService(PushListenerService.class).create().get().onNewToken(NEW_TOKEN);

        // The device sync action resolves to its own intent, which runJob hands to the service,
        // and the member's registration must then carry the new token.
        runJob(app, IntentFactory.fromAction("com.aa.android.action.sync_push_device", null).resolveTarget(app).getIntent());
        registration(r -> "7R4M2K9".equals(r.memberNumber) && NEW_TOKEN.equals(r.deviceToken));
        UserManager.INSTANCE.setCurrentUser(null);
    }

    /** Bob signs in on Ann's device and starts the app: Ann's account is unregistered, Bob's stays registered. */
    @Test
    public void theNextMembersStartUnregistersTheFormerMembersAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        memberRegistered(app);
        // Bob is signed in while Ann's registration from the earlier start is still stored.
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(
                "{\"aaNumber\":\"3K8P1Q6\",\"firstName\":\"Bob\",\"lastName\":\"Ray\",\"accountTypeIsBusinessExtra\":false,"
                        + "\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"GOLD\"}"));
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());

        runJob(app, PushRegistration.Type.ALL);
        registration(r -> "3K8P1Q6".equals(r.memberNumber));
        // Ann's own job may unregister her before Bob's registration answer is stored: wait for both.
        for (int i = 0; i < 100 && (stored("7R4M2K9").getState() != PushRegistration.State.UNREGISTERED
                || stored("3K8P1Q6").getState() != PushRegistration.State.REGISTERED); i++) {
            idle();
        }
        assertEquals(PushRegistration.State.UNREGISTERED, stored("7R4M2K9").getState());
        assertEquals(PushRegistration.State.REGISTERED, stored("3K8P1Q6").getState());
        UserManager.INSTANCE.setCurrentUser(null);
    }

    private static com.aa.android.model.database.PushRegistration stored(String memberNumber) {
        // Reads the stored registration of the AAdvantage type for the member number. The database
        // model is fully qualified because the imported PushRegistration is the push model class.
        return com.aa.android.model.database.PushRegistration.findRegistration(PushRegistration.Type.AADVANTAGE, memberNumber);
    }

    /** Ann, signed in earlier, starts the app: the registration job registers the device's token for her account. */
    private void memberRegistered(Application app) throws Exception {
        // The token is issued before the splash starts, so the registration job finds it.
        PlayServicesToken.issue(app, TOKEN);
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(
                "{\"aaNumber\":\"7R4M2K9\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"accountTypeIsBusinessExtra\":false,"
                        + "\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"GOLD\"}"));
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());

        runJob(app, PushRegistration.Type.ALL);
        assertEquals(TOKEN, registration(r -> "7R4M2K9".equals(r.memberNumber)).deviceToken);
    }

    @Test
    public void aGuestsSavedTripRegistersItsTraveler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(app, true);
        // A second splash start, after guest mode is chosen, leads to home; its intent is the one
        // home is built with.
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        // Starts left over from building home are cleared, so findTrip reads only the flight card
        // start.
        shadowOf(app).clearNextStartedActivities();
        PlayServicesToken.issue(app, TOKEN);
        findTrip(home, "Maria", "Garcia", "JQKWPN");

        // The reservation job sends the trip's traveler name and the device token.
        runJob(app, PushRegistration.Type.RESERVATION);
        Notifications.Registration traveler = registration(r -> "JQKWPN".equals(r.recordLocator));
        assertEquals("Maria", traveler.firstName);
        assertEquals(TOKEN, traveler.deviceToken);
    }

    /** A stale-trip lookup given no ids leaves the shared database open for its other users. */
    @Test
    public void aStaleLookupWithoutIdsLeavesTheDatabaseOpen() {
        // The application loads lazily, so touching it here sets it up before the database helper
        // is taken.
        RuntimeEnvironment.getApplication();
        AADatabaseHelper helper = AADatabaseHelper.getHelper();
        assertTrue(com.aa.android.model.database.PushRegistration.findStaleReservationRegistrations(null).isEmpty());
        assertTrue(helper.isOpen());
        // Releases the helper taken above, so the shared helper's use stays balanced.
        AADatabaseHelper.releaseHelper();
    }

    /** Taps find trip on home, types the name and record locator and taps search: the trip's flight card opens. */
    public static void findTrip(HomeActivity home, String firstName, String lastName, String recordLocator) {
        // The tap adds the search widget, which is then found by its action tag after idle.
        home.findViewById(R.id.find_trip).performClick();
        idle();
        WidgetFragment widget = (WidgetFragment) home.getSupportFragmentManager().findFragmentByTag("com.aa.android.action.reservation_search");
        View form = widget.getPrimaryFragment().getView();
        ((TextView) form.findViewById(R.id.first_name_field)).setText(firstName);
        ((TextView) form.findViewById(R.id.last_name_field)).setText(lastName);
        ((TextView) form.findViewById(R.id.pnr_identifier_field)).setText(recordLocator);
        form.findViewById(R.id.search).performClick();
        // The search must open the trip's flight card; that start is taken from the queue.
        assertEquals(AAFlightcardActivity.class.getName(), nextStartedActivity(home).getComponent().getClassName());
    }

    private static void runJob(Context context, PushRegistration.Type type) throws InterruptedException {
        // Wraps the type in a sync push extra and resolves the action to the intent that the
        // registration service handles.
        runJob(context, IntentFactory.fromAction("com.aa.android.action.sync_push", new Extras().new ExtraPush(type))
                .resolveTarget(context).getIntent());
    }

    /** The scheduler runs the registration job: the service handles its work on a thread of its own. */
    private static void runJob(Context context, Intent work) throws InterruptedException {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job must already be pending with the scheduler before its work is run by hand.
        assertNotNull("no registration job", scheduler.getPendingJob(1001));
        assertEquals(PushRegistrationService.class.getName(), scheduler.getPendingJob(1001).getService().getClassName());
        PushRegistrationService service = Robolectric.buildService(PushRegistrationService.class).create().get();
        // The service's work is run on a new thread and joined, so its calls finish off the main
        // thread as a real job's would.
        Thread job = new Thread(() -> service.onHandleWork(work));
        job.start();
        job.join();
    }

    /**
     * Polls the registrations received by the emulated Notifications service, idling between up to
     * 100 passes. It returns the first match, or fails with the count it did see.
     */
    private Notifications.Registration registration(java.util.function.Predicate<Notifications.Registration> which) {
        Notifications notifications = device.services().area(Notifications.class);
        for (int i = 0; i < 100; i++) {
            for (Notifications.Registration r : notifications.registrations()) {
                if (which.test(r)) {
                    return r;
                }
            }
            idle();
        }
        throw new AssertionError("no registration received: " + notifications.registrations().size() + " kept");
    }
}
