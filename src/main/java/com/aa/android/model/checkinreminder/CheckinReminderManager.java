/*
 * Schedules, cancels and posts local check-in reminders for the slices of a reservation.
 * scheduleCheckinReminder(Reservation, FlightData) pairs the first and last segment of each slice
 * and decides per slice whether to schedule or cancel. It passes each pair to the per-slice
 * overload, which sets a persisted JobScheduler job on API 21 and up, or an exact RTC alarm below
 * that. Both routes carry the same extras and use checkinReminderUniqueKey as the id, and the
 * service or receiver later hands those extras to postNotification, which builds the tray
 * notification and may save it for the notification center. A static weak context, set through
 * getInstance(Context) or setContext, is shared by every method that reaches system services.
 */
package com.aa.android.model.checkinreminder;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.aa.android.R;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.database.utils.CheckinReminderPersistenceUtils;
import com.aa.android.feature.checkinreminder.AAFeatureCheckinReminder;
import com.aa.android.feature.platform.AAFeatureNotificationCenter;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.model.appconfig.AppStrings;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.network.api.appconfig.StringsApi;
import com.aa.android.receivers.CheckinReminderReceiver;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.services.checkinreminder.CheckinReminderService;
import com.aa.android.util.NotificationUtils;
import com.aa.android.home.view.HomeActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Singleton with no instance state; the only shared state is static, so every caller sees the same
 * context.
 */
public class CheckinReminderManager {

    private static final int NOTIFICATION_ID = 42;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static CheckinReminderManager manager;
    /**
     * Held weakly; once it is cleared, getContext returns null and each caller returns early
     * without doing anything.
     */
    private static WeakReference<Context> context;

    private CheckinReminderManager() {
    }

    public static CheckinReminderManager getInstance() {
        if (manager == null) {
            manager = new CheckinReminderManager();
        }
        return manager;
    }

    /**
     * Replaces the shared context on each call, so the most recent caller's context is used by all
     * later operations, including those started elsewhere.
     */
    public static CheckinReminderManager getInstance(Context context) {
        manager = getInstance();
        CheckinReminderManager.context = new WeakReference<>(context);
        return manager;
    }

    public void setContext(Context context) {
        CheckinReminderManager.context = new WeakReference<>(context);
    }

    /**
     * Falls back to the library's context only when no context was ever set; a reference that was
     * set but has since been cleared yields null rather than the fallback.
     */
    private Context getContext() {
        if (context == null) {
            context = new WeakReference<>(AALibUtils.get().getContext());
        }

        return context.get();
    }

    /**
     * Entry point for a whole itinerary: it splits segments into slices, works out the flag for
     * each slice, and schedules or cancels each slice's reminder.
     */
    public void scheduleCheckinReminder(Reservation reservation, FlightData flightData) {

        ArrayList<SegmentData> firstSegments = new ArrayList<>();
        ArrayList<SegmentData> lastSegments = new ArrayList<>();

        // Slices are expected in order and numbered from 0; pairing moves on to the next slice
        // only after the current slice's last segment has been seen.
        int previousSlice = 0;
        SegmentData firstSegmentInSlice = null;

        for (SegmentData segmentData : flightData.getSegments()) {
            // A single-segment slice is both first and last: it is added here and is also matched
            // by the next check in the same pass.
            if (segmentData.getSliceNumber() == previousSlice && firstSegmentInSlice == null) {
                firstSegments.add(segmentData);
                firstSegmentInSlice = segmentData;
            }

            // Each slice needs a segment flagged as last to close it; firstSegments and
            // lastSegments are then read by the same index below.
            if (segmentData.getSliceNumber() == previousSlice && segmentData.isLastSegmentOfFlight()) {
                lastSegments.add(segmentData);
                previousSlice++;
                firstSegmentInSlice = null;
            }
        }

        int segmentCount = firstSegments.size();

        if (segmentCount == 0) {
            return;
        } else if (segmentCount == 1) {
            // Only a relevancy of exactly 90 schedules; any other value cancels a reminder already
            // pending for this pair, so a slice that stops qualifying loses its reminder.
            if (AAFeatureCheckinReminder.getNativeInstance().getCheckinReminderRelevancy(firstSegments.get(0)) == 90) {
                // With one slice there are no neighbours, so the flag is false and no passenger
                // details go into the extras.
                getInstance().scheduleCheckinReminder(reservation, firstSegments.get(0), lastSegments.get(0), false);
            } else {
                deletePendingCheckinReminderIfPresent(reservation, firstSegments.get(0), lastSegments.get(0));
            }
        } else {
            boolean[] shouldDeleteIfPresent = new boolean[segmentCount];

            boolean currentSegmentConflicts = false;

            // Not reassigned in the loop, so every later slice is compared with the first slice's
            // scheduled departure.
            SegmentData traversedSegment = firstSegments.get(0);

            for (int i = 0; i < segmentCount - 1; i++) {
                // Example: the first slice leaves at 10:00 on day 1 and the next at 20:00 on day
                // 1; 20:00 on day 1 less a day is 20:00 on day 0, which is before 10:00 on day 1,
                // so both slices are flagged. Were the next slice on day 4, day 3 is not before
                // day 1, so neither slice is flagged.
                DateTime checkedSegmentDepartTime = firstSegments.get(i + 1).getRawDepartScheduledTime().getDateTime();
                boolean nextSegmentConflicts = (checkedSegmentDepartTime.minusDays(1)
                        .isBefore(traversedSegment.getRawDepartScheduledTime().getDateTime().getMillis()));

                // a slice is flagged when it conflicts with either its neighbour before or after
                shouldDeleteIfPresent[i] = (nextSegmentConflicts || currentSegmentConflicts);
                currentSegmentConflicts = nextSegmentConflicts;
            }

            // The last slice has no later neighbour, so it takes only the result of its comparison
            // in the final loop pass.
            shouldDeleteIfPresent[segmentCount - 1] = currentSegmentConflicts;

            for (int i = 0; i < segmentCount; i++) {
                if (AAFeatureCheckinReminder.getNativeInstance()
                        .getCheckinReminderRelevancy(firstSegments.get(i)) == 90) {
                    getInstance().scheduleCheckinReminder(reservation,
                            firstSegments.get(i),
                            lastSegments.get(i),
                            shouldDeleteIfPresent[i]);
                } else {
                    deletePendingCheckinReminderIfPresent(reservation, firstSegments.get(i), lastSegments.get(i));
                }
            }
        }
    }

    /**
     * Schedules one slice's reminder. Running it again for the same pair replaces the earlier
     * reminder, because the job id or alarm request code comes from the same key. When the flag is
     * set, the extras also carry the passenger name and record locator so that the notification
     * opens the flight card.
     */
    public void scheduleCheckinReminder(
            Reservation reservation,
            SegmentData originFirstSegment,
            SegmentData destinationLastSegment,
            boolean shouldDeleteIfPresent) {

        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ComponentName serviceComponent = new ComponentName(context, CheckinReminderService.class);

            PersistableBundle serviceBundle = new PersistableBundle();

            // The same key serves as job id here, as PendingIntent request code on the alarm path,
            // and as notification id when the reminder fires.
            int jobID = checkinReminderUniqueKey(reservation, originFirstSegment, destinationLastSegment);
            serviceBundle.putInt("reminderId", jobID);

            serviceBundle.putString("originAirport", originFirstSegment.getOriginAirportCode());
            serviceBundle.putString("destinationAirport", destinationLastSegment.getDestinationAirportCode());

            if (shouldDeleteIfPresent) {
                serviceBundle.putString("notificationFirstName", reservation.getRequestedPassengerFirstName());
                serviceBundle.putString("notificationLastName", reservation.getRequestedPassengerLastName());
                serviceBundle.putString("notificationPnr", reservation.getRecordLocator());
                // Stored as int 1 rather than a boolean because PersistableBundle only gained
                // boolean support in API 22; postNotification(PersistableBundle) reads it back as
                // true when it is greater than zero.
                serviceBundle.putInt("notificationShouldOpenFlightCard", 1);
            }

            JobInfo.Builder builder = new JobInfo.Builder(jobID, serviceComponent);

            // Latency and deadline are both the offset to the reminder time, so the job runs at
            // that moment; the two calls can differ by the milliseconds between them. Example: a
            // departure at 12:00 on day 3, seen at 12:00 on day 1, gives a reminder at 12:05 on
            // day 2, an offset of 86,700,000 ms. Persisted jobs survive a reboot.
            builder.setMinimumLatency(getReminderStartTime(originFirstSegment))
                    .setOverrideDeadline(getReminderStartTime(originFirstSegment))
                    .setRequiresDeviceIdle(false).setPersisted(true).setRequiresCharging(false);

            builder.setExtras(serviceBundle);

            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            // Cancelling first drops any job already registered under this key, so only the new
            // timing and extras remain.
            jobScheduler.cancel(jobID);

            jobScheduler.schedule(builder.build());
        } else {
            PendingIntent alarmIntent = getAlarmPendingIntent(reservation,
                    originFirstSegment,
                    destinationLastSegment,
                    shouldDeleteIfPresent);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Cancel matches on the PendingIntent, so a previous alarm for the same key is dropped
            // before the new one is set.
            alarmManager.cancel(alarmIntent);
            // RTC alarms take a wall clock time, so turn the relative offset into an absolute one
            alarmManager.setExact(AlarmManager.RTC,
                    System.currentTimeMillis() + getReminderStartTime(originFirstSegment), alarmIntent);
        }
    }

    /**
     * Builds the broadcast the receiver gets on the pre-Lollipop path; the flag is stored here as
     * a boolean, which postNotification(Bundle) reads directly. Returns null when no context is
     * available.
     */
    private PendingIntent getAlarmPendingIntent(Reservation reservation, SegmentData originFirstSegment, SegmentData lastSegment, boolean shouldDeleteIfPresent) {
        final Context context = getContext();
        if (context == null) {
            return null;
        }

        Intent intent = new Intent(context, CheckinReminderReceiver.class);

        int jobID = checkinReminderUniqueKey(reservation, originFirstSegment, lastSegment);
        intent.putExtra("reminderId", jobID);

        intent.putExtra("originAirport", originFirstSegment.getOriginAirportCode());
        intent.putExtra("destinationAirport", lastSegment.getDestinationAirportCode());

        if (shouldDeleteIfPresent) {
            intent.putExtra("notificationFirstName", reservation.getRequestedPassengerFirstName());
            intent.putExtra("notificationLastName", reservation.getRequestedPassengerLastName());
            intent.putExtra("notificationPnr", reservation.getRecordLocator());
            intent.putExtra("notificationShouldOpenFlightCard", shouldDeleteIfPresent);
        }
        // The key as request code gives each slice its own PendingIntent. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing one with the same code.
        return PendingIntent.getBroadcast(context, jobID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Single-segment overload: its key equals the key of a slice whose first and last segment are
     * both this segment.
     */
    public int checkinReminderUniqueKey(@NonNull Reservation reservation, @NonNull SegmentData segment) {
        return checkinReminderUniqueKey(reservation, segment, segment);
    }

    /**
     * Any change to the record locator, the flights, the airports or the first departure date
     * gives a new key, so a reminder scheduled under the old details is not found by cancel calls
     * made with the new ones.
     */
    public int checkinReminderUniqueKey(@NonNull Reservation reservation, @NonNull SegmentData originFirstSegment, @NonNull SegmentData lastSegment) {
        // key is the hash of the record locator and the flight, airport and date details of the first and last segment
        int checkinReminderKey = (reservation.getRecordLocator()
                + "|" + originFirstSegment.getFlight()
                + "|" + originFirstSegment.getOriginAirportCode()
                + "|" + originFirstSegment.getDepartScheduledDate()
                + "|" + lastSegment.getFlight()
                + "|" + lastSegment.getDestinationAirportCode())
                .hashCode();

        // ensure positive keys
        return checkinReminderKey < 0 ? -checkinReminderKey : checkinReminderKey;
    }

    /**
     * Returns the millisecond offset for a checkin reminder notification 24 hours prior to
     * the best known departure time of the segment with the added 5 minute buffer, relative to the current time.
     *
     * If the return value is negative, the reminder should have been scheduled some time in the past.
     * If the return value is positive, the reminder should be scheduled some time in the future.
     * It may also be zero
     */
    private long getReminderStartTime(SegmentData segment) {
        // Current time in milliseconds
        long currentTimeMillis = (new DateTime()).getMillis();

        // Add 5 minute buffer
        DateTime reminderDateTime = segment.getBestDepartureDate().getDateTime().minusHours(24).plusMinutes(5);

        // Reminder schedule time in milliseconds since epoch
        long millisToReminderStart = reminderDateTime.getMillis();

        // Reminder schedule time relative to now
        return millisToReminderStart - currentTimeMillis;
    }

    /**
     * Cancels the reminder of every slice in a reservation, rebuilding each key from the cached
     * flight data. If the cache holds nothing, nothing is cancelled.
     */
    public void removeCheckinReminder(@NonNull Reservation reservation) {
        final Context context = getContext();
        if (context == null || reservation == null) {
            return;
        }

        FlightData flightData = ReservationManager.getInstance().getFlightDataFromCache(reservation);

        if (flightData == null) {
            return;
        }

        List<SegmentData> segments = flightData.getSegments();

        if (segments == null || segments.size() < 1) {
            return;
        }

        SegmentData originSegment = segments.get(0);

        // Starts at the first segment's slice and moves up whenever a higher slice number appears,
        // rather than counting from 0 as scheduling does.
        int currentSegmentSliceNumber = originSegment.getSliceNumber();

        JobScheduler jobScheduler = null;
        AlarmManager alarmManager = null;

        for (SegmentData segmentData : segments) {
            if (currentSegmentSliceNumber < segmentData.getSliceNumber()) {
                currentSegmentSliceNumber = segmentData.getSliceNumber();
            }

            // After a slice is closed, originSegment is null, so the first segment seen in the
            // current slice becomes the origin of the next pair.
            if (originSegment == null && segmentData.getSliceNumber() == currentSegmentSliceNumber) {
                originSegment = segmentData;
            }

            if (segmentData.getSliceNumber() == currentSegmentSliceNumber && segmentData.isLastSegmentOfFlight()) {

                // System services are fetched once, on the first slice that needs one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (jobScheduler == null) {
                        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    }
                    jobScheduler.cancel(checkinReminderUniqueKey(reservation, originSegment, segmentData));
                } else {
                    if (alarmManager == null) {
                        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    }
                    // The flag is false here, yet the cancel still matches the scheduled alarm,
                    // because PendingIntent matching ignores extras and the request code is the
                    // same key.
                    alarmManager.cancel(getAlarmPendingIntent(reservation,
                            originSegment,
                            segmentData,
                            false));
                }
                // Clearing the origin lets the next slice pick its own first segment.
                originSegment = null;
            }
        }
    }

    /**
     * Posts a notification to the system tray to remind the user to check in,
     * reading the reminder details from a Bundle.
     */
    public void postNotification(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A missing origin or destination arrives as null and the private overload then posts
        // nothing; a missing flag defaults to false.
        postNotification(
                bundle.getInt("reminderId"),
                bundle.getString("originAirport"),
                bundle.getString("destinationAirport"),
                bundle.getString("notificationFirstName"),
                bundle.getString("notificationLastName"),
                bundle.getString("notificationPnr"),
                bundle.getBoolean("notificationShouldOpenFlightCard", false)
        );
    }

    /**
     * Posts a notification to the system tray to remind the user to check in,
     * reading the reminder details from a PersistableBundle.
     */
    @TargetApi(21)
    public void postNotification(PersistableBundle persistableBundle) {
        if (persistableBundle == null) {
            return;
        }
        // Reads the flag as an int, matching how the JobScheduler path stored it.
        postNotification(
                persistableBundle.getInt("reminderId"),
                persistableBundle.getString("originAirport"),
                persistableBundle.getString("destinationAirport"),
                persistableBundle.getString("notificationFirstName"),
                persistableBundle.getString("notificationLastName"),
                persistableBundle.getString("notificationPnr"),
                persistableBundle.getInt("notificationShouldOpenFlightCard", 0) > 0
        );
    }

    /**
     * Builds and shows the notification only when the user allows notifications, then saves it for
     * the notification center whenever that feature's relevancy is positive, whether or not it was
     * shown.
     */
    private void postNotification(
            int reminderId,
            String originAirport,
            String destinationAirport,
            String firstName,
            String lastName,
            String pnr,
            boolean shouldOpenFlightCard) {

        Context context = getContext();
        if (context == null || originAirport == null || destinationAirport == null) {
            return;
        }

        // Text comes from the cached remote app strings when present, otherwise from the bundled
        // resource; the body's placeholders are then filled with the two airport codes.
        String notificationTitle = getAppString("checkInLocalReminderTitle", R.string.checkin_reminder_title);

        String notificationText = getAppString("checkInLocalReminderBody",
                R.string.checkin_reminder_message).replace("{reservation.flights.originAirportCode}", originAirport)
                .replace("{reservation.flights.destinationAirportCode}", destinationAirport);

        // Stays null when notifications are disabled, and that null is what gets saved.
        Intent notificationIntent = null;

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        if (notificationManager.areNotificationsEnabled()) {
            // The flight card intent carries the name and record locator and asks for a refresh;
            // otherwise a tap opens the home screen.
            if (shouldOpenFlightCard) {
                notificationIntent = new Intent(context, AAFlightcardActivity.class);
                notificationIntent.putExtra("com.aa.android.firstName", firstName);
                notificationIntent.putExtra("com.aa.android.lastName", lastName);
                notificationIntent.putExtra("com.aa.android.pnr", pnr);
                notificationIntent.putExtra("com.aa.android.do_refresh", true);
            } else {
                notificationIntent = new Intent(context, HomeActivity.class);
            }

            // The reminder id is the request code, so each reminder keeps its own PendingIntent
            // and extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, reminderId, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = NotificationUtils.defaultBuilder(context)
                    .setSmallIcon(R.drawable.ic_notification_main_small)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationText)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            //The id of the notification must be unique or an existing reminder with the same segment information will be overwritten.
            notificationManager.notify(reminderId, notification);
        }

        // Saved under the same reminder id that the tray notification uses.
        if (AAFeatureNotificationCenter.getNativeInstance().getRelevancy() > 0) {
            CheckinReminderPersistenceUtils.INSTANCE.saveNotification(reminderId,
                    notificationTitle,
                    notificationText,
                    originAirport,
                    destinationAirport,
                    firstName,
                    lastName,
                    pnr,
                    notificationIntent,
                    shouldOpenFlightCard);
        }
    }

    /**
     * Prefers the in-memory app strings; when they are absent or lack the key, the bundled
     * resource is used instead.
     */
    private String getAppString(String key, int defaultRID) {
        AppStrings appStrings = StringsApi.getFromMemCache();
        Context context = getContext();
        String notificationTitle = null;

        if (appStrings != null && context != null) {
            notificationTitle = appStrings.get(context, key);
        }

        if (notificationTitle == null) {
            notificationTitle = context.getString(defaultRID);
        }
        return notificationTitle;
    }

    /**
     * Checks if a checkin reminder is presently awaiting execution and deletes it if it is.
     */
    private void deletePendingCheckinReminderIfPresent(
            Reservation reservation,
            SegmentData originFirstSegment,
            SegmentData destinationLastSegment) {

        final Context context = getContext();
        if (context == null) {
            return;
        }

        // Below Lollipop there is no pending-job list to inspect, so the alarm is cancelled
        // directly; cancelling an alarm that was never set has no effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(getAlarmPendingIntent(reservation,
                    originFirstSegment,
                    destinationLastSegment,
                    false));
            return;
        }

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Looks through the pending jobs for this key and cancels only when a match is found.
        List<JobInfo> jobsInfo = jobScheduler.getAllPendingJobs();

        int jobId = checkinReminderUniqueKey(reservation, originFirstSegment, destinationLastSegment);

        JobInfo pendingReminder = null;

        for (JobInfo jobInfo : jobsInfo) {
            if (jobInfo.getId() == jobId) {
                pendingReminder = jobInfo;
                break;
            }
        }

        if (pendingReminder != null) {
            jobScheduler.cancel(jobId);
        }
    }
}
