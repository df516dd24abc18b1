/*
 * Reminder notification for a mobile boarding pass, built as a quiet, alert-once, phone-only
 * notification that opens the boarding pass screen. A user dismissal sends a DISMISS action with
 * the serial number to the reminder service. show() posts it, schedules its removal one hour after
 * departure and posts a shared record to the wearable data service. dismiss() only adds logging to
 * the base behaviour.
 */
package com.aa.android.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.aa.android.R;
import com.aa.android.model.DateWrapper;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.receivers.MbpReminderReceiver;
import com.aa.android.services.push.MbpReminderService;
import com.aa.android.util.AAHockeyException;
import com.aa.android.util.DebugLog;
import com.aa.android.view.BoardingPassActivity;
import com.aa.android.wear.events.WearEvents;
import com.aa.android.wear.model.SharedNotification;

import java.util.Date;

import org.acra.ACRA;
import org.apache.commons.lang3.time.DateUtils;

import torvolix.services.WearDataService;

@Deprecated
public class MbpReminderNotification extends MbpBaseNotification {

    private static final String TAG = MbpReminderNotification.class.getSimpleName();

    public static final String CATEGORY = "MBP-REMINDER";

    public MbpReminderNotification(@NonNull Context context, @NonNull BoardingPass boardingPass) {
        super(context, boardingPass);
    }

    public MbpReminderNotification(@NonNull Context context, @NonNull String serialNumber) {
        super(context, serialNumber);
    }

    @Nullable
    @Override
    public NotificationCompat.Builder builder() {
        NotificationCompat.Builder builder;
        // Instances built from only a serial number have no pass and build nothing, though their
        // tag still identifies the notification for dismiss().
        if (boardingPass == null) {
            builder = null;
        } else {
            Context context = getContext();
            String flightDetails = boardingPass.getCarrierCode() + boardingPass.getFlight();
            String reminderMessage = context.getString(R.string.mbp_reminder_content, flightDetails, boardingPass.getDepartTime());

            Date lastUpdated = boardingPass.getLastUpdated();
            // Falls back to the current time so setWhen always receives a value.
            if (lastUpdated == null) {
                lastUpdated = new Date();
            }
            Intent deleteIntent = new Intent(context, MbpReminderService.class);
            deleteIntent.setAction("com.aa.android.intent.action.DISMISS");
            // Intent matching counts categories, so using the per-pass tag keeps
            // FLAG_CANCEL_CURRENT with request code 0 from replacing another pass's delete intent.
            deleteIntent.addCategory(getNotificationTag());
            deleteIntent.putExtra("com.aa.android.intent.extra.SerialNumber", serialNumber);
            PendingIntent deletePendingIntent = PendingIntent.getService(context, 0, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // Defaults of 0 mean no sound or vibration, and local-only keeps the notification from
            // being bridged to other devices; the watch gets it through showWearNotification.
            builder = com.aa.android.util.NotificationUtils
                    .defaultBuilder(context)
                    .setWhen(lastUpdated.getTime())
                    .setContentTitle(context.getString(R.string.mbp_reminder_title))
                    .setContentText(reminderMessage)
                    .setTicker(reminderMessage)
                    .setContentIntent(getMbpActivityIntent(context, boardingPass))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setDefaults(0)
                    .setOnlyAlertOnce(true)
                    .setDeleteIntent(deletePendingIntent)
                    .setLocalOnly(true);
        }
        return builder;
    }

    @Override
    public boolean show() {
        // The base show runs first; cancel scheduling and the wear post below run whatever it
        // returns.
        boolean result = super.show();
        DebugLog.d(TAG, "notified with serialNumber: %s", serialNumber);
        DateWrapper rawDepartDate = boardingPass == null ? null : boardingPass.getDepartDate();
        Date departDate = rawDepartDate == null ? null : rawDepartDate.toDate();
        if (departDate != null) {
            // MBP reminders should disappear 1 hour after departure time
            Date dismissTime = DateUtils.addHours(departDate, 1);
            // For example, a departure at 10:30 schedules the cancel for 11:30.
            MbpReminderReceiver.scheduleCancel(context, dismissTime, serialNumber);
        } else {
            // With no departure date, no cancel is scheduled; the case is only reported silently.
            AAHockeyException exception = new AAHockeyException("Got null boardingPass:rawDepartDate in updateNotification(). Condition handled.");
            ACRA.getErrorReporter().handleSilentException(exception);
        }

        // Uses only the serial number, so it runs even when the pass is null.
        showWearNotification();
        return result;
    }

    @Override
    public boolean dismiss() {
        boolean result = super.dismiss();
        // Logs only when the base dismiss reports success.
        if (result) {
            DebugLog.d(TAG, "dismissed notification with serialNumber: %s", serialNumber);
        }
        return result;
    }

    @NonNull
    @Override
    protected String getCategory() {
        return MbpReminderNotification.CATEGORY;
    }

    private void showWearNotification() {
        final String path = WearEvents.Data.Mbp.getPath(serialNumber);
        // The record points the watch at this serial number's data path.
        SharedNotification sharedNotification = new SharedNotification.Builder()
                .setType(0)
                .setOwner(0)
                .setAction(0)
                .setAssociatedDataPath(path)
                .build();
        WearDataService.put(context, sharedNotification);
    }

    private static PendingIntent getMbpActivityIntent(Context context, BoardingPass boardingPass) {

        Intent activityIntent = BoardingPassActivity.getActivityIntent(context, boardingPass.getSerialNumber());
        // The content intent's tag is the bare category, not the per-pass tag from
        // getNotificationTag.
        String notificationTag = CATEGORY;
        return BoardingPassActivity.getNotificationActivityIntent(context,
                activityIntent, boardingPass, notificationTag, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
