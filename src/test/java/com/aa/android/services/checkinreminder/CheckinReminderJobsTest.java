/*
 * Runs the app as a guest, finds a saved trip, then locates and runs the check-in reminder job
 * that is scheduled for it. guestAtHome goes from splash to home as a guest. reminderJob polls the
 * JobScheduler, runJob creates the reminder service and calls onStartJob with parameters built by
 * reflection, and savedReminder polls the reminder database. The polling helpers idle the device
 * between tries and fail after 100 rounds. They are public static, so other tests can call them.
 */
package com.aa.android.services.checkinreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.database.CheckinReminderDatabase;
import com.aa.android.database.entity.CheckinReminderEntity;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.notifications.PushJobsTest;
import com.aa.android.notifications.service.PushRegistrationJobsTest;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Check-in reminders: a guest's saved trip gets a reminder job for each slice that departs more
 * than a day from now; when the scheduler runs the job, the reminder is posted and saved.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class CheckinReminderJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aSavedTripsReminderIsScheduledAndPostedWhenItsJobRuns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = guestAtHome(app);
        // The reminder job is looked for only after this guest has found the trip.
        PushRegistrationJobsTest.findTrip(home, "Ann", "Lee", "VBNRTS");

        JobInfo reminder = reminderJob(app, "VBNRTS");
        assertEquals("DFW", reminder.getExtras().getString("originAirport"));
        // Runs the job at once instead of waiting for its due time.
        runJob(app, reminder);

        Notification shown = PushJobsTest.shownNotification(app, "Check in now");
        // The notification text is passed as the message, so a failed DFW check shows what was
        // posted.
        assertTrue(shown.extras.getString(Notification.EXTRA_TEXT), shown.extras.getString(Notification.EXTRA_TEXT).contains("DFW"));
        CheckinReminderEntity saved = savedReminder("VBNRTS");
        assertEquals("Check in now", saved.getTitle());
    }

    public static HomeActivity guestAtHome(Application app) {
        // The first splash start is read and discarded; only after the guest choice is set does a
        // second splash launch give the intent that opens home.
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(app, true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // Drains pending main-looper work, then clears the started activities so later checks see
        // only the starts the test itself causes.
        ShadowLooper.idleMainLooper();
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /** The reminder job scheduled for the trip's first slice (waits for the reminders' command). */
    public static JobInfo reminderJob(Context context, String recordLocator) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling can come from work that is still pending, so up to 100 passes are made with
        // an idle between them. A match needs the reminder service class, the record locator and
        // origin DFW.
        for (int i = 0; i < 100; i++) {
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                if (CheckinReminderService.class.getName().equals(job.getService().getClassName())
                        && recordLocator.equals(job.getExtras().getString("notificationPnr"))
                        && "DFW".equals(job.getExtras().getString("originAirport"))) {
                    return job;
                }
            }
            idle();
        }
        throw new AssertionError("no reminder scheduled for " + recordLocator);
    }

    /** What the scheduler does when the job is due: starts its service with the job's parameters. */
    public static void runJob(Context context, JobInfo job) throws Exception {
        // Robolectric builds and creates the service directly; the scheduler never binds it.
        CheckinReminderService service = Robolectric.buildService(CheckinReminderService.class).create().get();
        service.onStartJob(parameters(job));
        idle();
    }

    private static JobParameters parameters(JobInfo job) throws ReflectiveOperationException {
        // The first declared constructor that takes a PersistableBundle is used. Each int
        // parameter gets the job id, each boolean gets false, the bundle gets the job's extras and
        // any other type gets null.
        for (Constructor<?> constructor : JobParameters.class.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            boolean takesExtras = false;
            for (Class<?> type : types) {
                takesExtras |= type == PersistableBundle.class;
            }
            if (!takesExtras) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? (Object) job.getId() : types[i] == boolean.class ? (Object) false
                        : types[i] == PersistableBundle.class ? job.getExtras() : null;
            }
            // setAccessible allows the constructor to be called even if it is not public.
            constructor.setAccessible(true);
            return (JobParameters) constructor.newInstance(args);
        }
        // Reached only when no declared constructor takes a PersistableBundle.
        throw new IllegalStateException("no JobParameters constructor");
    }

    public static CheckinReminderEntity savedReminder(String recordLocator) {
        for (int i = 0; i < 100; i++) {
            // blockingFirst takes the first list the DAO emits, which is what is saved at that
            // moment, so the loop reads again after each idle until the locator turns up.
            List<CheckinReminderEntity> saved = CheckinReminderDatabase.Companion.get().checkinReminderDao().getAll().blockingFirst();
            for (CheckinReminderEntity entity : saved) {
                if (recordLocator.equals(entity.getPnr())) {
                    return entity;
                }
            }
            idle();
        }
        throw new AssertionError("the reminder was not saved");
    }
}
