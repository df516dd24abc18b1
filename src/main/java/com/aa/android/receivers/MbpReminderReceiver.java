/*
 * Schedules, delivers and cancels boarding-pass reminder alarms. addReminder picks an action from
 * the flight status and the pass's numeric reminder state: it may cancel, refresh, show a
 * notification at once, or save and schedule. Alarms are broadcast PendingIntents aimed back at
 * this receiver, one per serial number and action (POST or DELETE). onReceive forwards each
 * delivered intent to MbpReminderService under a wake lock.
 */
package com.aa.android.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.push.MbpReminderNotification;
import com.aa.android.services.push.MbpReminderService;
import com.aa.android.util.DebugLog;
import com.j256.ormlite.dao.Dao;

import java.util.Date;
import java.util.concurrent.TimeUnit;

@Deprecated
public class MbpReminderReceiver extends BroadcastReceiver {

    private static final String TAG = MbpReminderReceiver.class.getSimpleName();

    /**
     * Returns false when nothing is scheduled: a pass already flown, state 4, a save that did not
     * change anything, a missing reminder date, or a failed alarm.
     */
    public static boolean addReminder(Context context, BoardingPass pass) {
        boolean success = true;
        int reminderState = pass.getReminderState();

        FlightStatus flightStatus = FlightStatus.fromString(pass.getFlightStatus());
        // For a cancelled flight, a pass in state 0 or 4 is left alone. Any other state is moved
        // to 4 and saved, its POST alarm is dropped, and a DELETE broadcast is sent right away.
        if (flightStatus == FlightStatus.CANCELLED) {
            if (reminderState != 0 && reminderState != 4) {
                String serialNumber = pass.getSerialNumber();

                pass.setReminderState(4);
                pass.saveSilently();

                cancelReminderAlarm(context, serialNumber);
                sendReminderBroadcastNow(context, serialNumber, "com.aa.android.intent.action.DELETE");
            }
        } else {
            switch (reminderState) {
                case 0: {
                    long currentTime = System.currentTimeMillis();
                    // A null departure date becomes 0, so the pass is treated as already flown and
                    // nothing is scheduled.
                    long departTime = pass.getDepartDate() == null ? 0 : pass.getDepartDate().getTime();
                    if (departTime < currentTime) {
                        DebugLog.d(TAG, "Not scheduling reminder for already flown mbp");
                        return false;
                    }
                    // Falls out of the switch to scheduleReminder, which saves the new state 1.
                    pass.setReminderState(1);
                    break;
                }

                // With a connection, state 3 only asks the service to refresh. Without one, it
                // falls through to case 2 and shows the notification.
                case 3:
                    if (ConnectivityMonitor.isConnected()) {
                        MbpReminderService.refresh(context);
                        return success;
                    }
                    // Not connected: show the reminder instead
                case 2:
                    new MbpReminderNotification(context, pass).show();
                    return success;

                case 4:
                    return false;

                // States 1 and any other value not listed are rescheduled without a state change.
                default:
                    break;
            }
            success = scheduleReminder(context, pass);
        }
        return success;
    }

    /**
     * With FLAG_NO_CREATE these lookups return null when no matching alarm exists, and
     * cancelAlarmIntent ignores null.
     */
    public static void cancel(Context context, String serialNumber) {
        PendingIntent pendingIntentPOST = createReminderPendingIntent(context, serialNumber, PendingIntent.FLAG_NO_CREATE);
        PendingIntent pendingIntentDELETE = createReminderCancelPendingIntent(context, serialNumber, PendingIntent.FLAG_NO_CREATE);

        cancelAlarmIntent(context, pendingIntentPOST);
        cancelAlarmIntent(context, pendingIntentDELETE);
    }

    /**
     * Sets a DELETE alarm at the departure time. departDate must not be null, or getTime throws.
     */
    public static void scheduleCancel(Context context, Date departDate, String serialNumber) {
        PendingIntent pendingIntentDELETE = createReminderCancelPendingIntent(context, serialNumber, PendingIntent.FLAG_CANCEL_CURRENT);
        scheduleReminderIntent(context, departDate.getTime(), pendingIntentDELETE);
    }

    private static boolean scheduleReminder(Context context, BoardingPass pass) {
        boolean success = false;
        // The pass is saved first, and an alarm is only set if the row was created or updated.
        Dao.CreateOrUpdateStatus status = pass.saveSilently();
        if (status.isUpdated() || status.isCreated()) {

            String serialNumber = pass.getSerialNumber();
            long currentTime = System.currentTimeMillis();

            Date reminderDate = pass.getReminderDate();
            if (reminderDate != null) {
                long reminderTime = reminderDate.getTime();

                // A reminder time that is now or already past is sent at once as a POST broadcast
                // instead of being scheduled.
                if (reminderTime <= currentTime) {
                    sendReminderBroadcastNow(context, serialNumber, "com.aa.android.intent.action.POST");
                    success = true;
                } else {
                    PendingIntent pendingIntentPOST = createReminderPendingIntent(context, serialNumber, PendingIntent.FLAG_CANCEL_CURRENT);
                    success = scheduleReminderIntent(context, reminderTime, pendingIntentPOST);
                }
            }
        }
        return success;
    }

    private static PendingIntent createReminderPendingIntent(Context context, String serialNumber, int flags) {
        return createReminderPendingIntent(context, serialNumber, "com.aa.android.intent.action.POST", flags);
    }

    private static boolean scheduleReminderIntent(Context context, long reminderTime, PendingIntent pendingIntent) {
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On KitKat and later, alarms are inexact, so a 10-minute window is requested. Older
        // versions use set, which fires at reminderTime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // The alarm may fire up to 10 minutes after reminderTime; for example, 09:00 may
                // fire at any point until 09:10. An exception is logged and false is returned, as
                // no alarm is set.
                mgr.setWindow(
                        AlarmManager.RTC_WAKEUP,
                        reminderTime,
                        TimeUnit.MINUTES.toMillis(10L),
                        pendingIntent);
            } catch (Exception e) {
                DebugLog.e(TAG, "too many alarms bug", e);
                return false;
            }
        } else {
            mgr.set(
                    AlarmManager.RTC_WAKEUP,
                    reminderTime,
                    pendingIntent);
        }
        return true;
    }

    /**
     * All PendingIntents use request code 0. They stay distinct because the intents differ by
     * action and by the serial-number category.
     */
    private static PendingIntent createReminderPendingIntent(Context context, String serialNumber, String action, int flags) {
        Intent intent = createReminderIntent(context, serialNumber, action);

        // Cancel any alarm already holding a matching intent before creating a new one.
        if (flags != PendingIntent.FLAG_NO_CREATE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_NO_CREATE only finds an existing PendingIntent and never creates one. Whatever
            // it finds is cancelled with the AlarmManager before the new one is made.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    new Intent(intent),
                    PendingIntent.FLAG_NO_CREATE);
            cancelAlarmIntent(context, pendingIntent);
        }

        return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                flags);
    }

    private static Intent createReminderIntent(Context context, String serialNumber, String action) {
        Intent intent = new Intent(context, MbpReminderReceiver.class);
        intent.setAction(action);
        // The service reads the serial number from this extra to find the pass.
        intent.putExtra("com.aa.android.intent.extra.SerialNumber", serialNumber);

        // Makes the intent unique per serial number
        intent.addCategory(serialNumber);

        return intent;
    }

    private static PendingIntent createReminderCancelPendingIntent(Context context, String serialNumber, int flags) {
        return createReminderPendingIntent(context, serialNumber, "com.aa.android.intent.action.DELETE", flags);
    }

    private static void cancelAlarmIntent(Context context, PendingIntent pendingIntent) {
        if (pendingIntent != null) {
            final AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            mgr.cancel(pendingIntent);
        }
    }

    /**
     * Always returns true, whether or not an alarm existed.
     */
    private static boolean cancelReminderAlarm(Context context, String serialNumber) {
        PendingIntent pendingIntentPOST = createReminderPendingIntent(context, serialNumber, PendingIntent.FLAG_NO_CREATE);
        cancelAlarmIntent(context, pendingIntentPOST);
        return true;
    }

    private static void sendReminderBroadcastNow(Context context, String serialNumber, String action) {
        // Cancelling the pending POST alarm first stops the same reminder from also firing later.
        cancelReminderAlarm(context, serialNumber);
        Intent intent = createReminderIntent(context, serialNumber, action);
        // Only receivers holding the named permission get this broadcast.
        context.sendBroadcast(intent, "com.aa.android.receivers.permission.MBP_REMINDER_BROADCAST");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            // Route the intent to the reminder service
            intent.setComponent(new ComponentName(
                    context.getPackageName(),
                    MbpReminderService.class.getName()));

            // The wake lock is held until the service calls completeWakefulIntent.
            WakefulBroadcastReceiver.startWakefulService(context, intent);
        }
    }
}
