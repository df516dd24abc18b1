/*
 * Manages reminder notifications for boarding passes. An IntentService handles POST, DELETE and
 * REFRESH intents, keyed by a serial-number extra, on its worker thread with intent redelivery.
 * POST marks the pass, fetches it from the server, shows a notification and schedules a departure
 * alarm through MbpReminderReceiver. DELETE keeps that alarm only for an on-time flight whose
 * cutoff is still ahead; otherwise it marks the pass and removes its notification. The static
 * pendingSerialNumbers set remembers passes whose refresh failed, so refreshIfPending and REFRESH
 * retry them, and each notification's tag and id are both derived from the serial number.
 */
package com.aa.android.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.aa.android.R;
import com.aa.android.data.DatabaseQuery;
import com.aa.android.eventbus.RequestResult;
import com.aa.android.network.api.MbpApi;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.model.BoardingPass;
import com.aa.android.network.requests.SynchronousRequestProcessor;
import com.aa.android.receivers.MbpReminderReceiver;
import com.aa.android.util.Logger;
import com.aa.android.util.NotificationBuilders;
import com.aa.android.view.BoardingPassActivity;
import com.aa.android.webservices.reservation.FlightStatus;

import org.apache.commons.lang3.time.DateUtils;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MbpReminderService extends IntentService {

    private static final String TAG = MbpReminderService.class.getSimpleName();

    /**
     * Static, so failed serial numbers survive across intents while the process lives;
     * synchronized because public static helpers read it from other threads.
     */
    private static final Set<String> pendingSerialNumbers = Collections
            .synchronizedSet(new HashSet<String>(5));

    private SynchronousRequestProcessor requestProcessor;

    public MbpReminderService() {
        super(TAG);
        // With redelivery on, an intent cut short by process death is delivered again.
        setIntentRedelivery(true);
    }

    /**
     * Starts a REFRESH only when some earlier refresh failed, and otherwise does nothing.
     */
    public static void refreshIfPending(Context context) {
        if (hasPendingReminders()) {
            startRefresh(context);
        }
    }

    /**
     * starts the service to refresh the reminders of all boarding passes
     */
    public static void startRefresh(Context context) {
        Intent i = new Intent(context, MbpReminderService.class);
        i.setAction("com.aa.android.intent.action.REFRESH");
        context.startService(i);
    }

    public static boolean hasPendingReminders() {
        return pendingSerialNumbers.size() > 0;
    }

    /**
     * Only cancels: it removes the pass's notification and both its check-in and departure alarms,
     * and schedules nothing.
     */
    public static void scheduleReminders(Context context, String serialNumber) {
        cancelNotification(context, serialNumber);
        PendingIntent checkInActiveAlarm = MbpReminderReceiver.checkInAlarmIntent(context, serialNumber);
        PendingIntent departedAlarm = MbpReminderReceiver.departureAlarmIntent(context, serialNumber);
        MbpReminderReceiver.cancelAlarm(context, checkInActiveAlarm);
        MbpReminderReceiver.cancelAlarm(context, departedAlarm);
    }

    private static void updateReminderForPass(
            final Context context, final BoardingPass boardingPass) {
        //get flight status
        String sStatus = boardingPass.getFlightStatus();
        // The cutoff is DateUtils.a applied to the raw depart date with 1. Only ON_TIME with a
        // future cutoff schedules an alarm; every other status, and any past cutoff, falls into
        // default.
        FlightStatus flightStatus = FlightStatus.fromString(sStatus);
        //first check if we were ON TIME
        // if not, then cancel the existing notification,
        //and never schedule another one
        switch (flightStatus) {
            case ON_TIME:
                Date expireDate = DateUtils.a(
                        boardingPass.getRawDepartDate(),
                        1);
                if (expireDate.after(new Date())) {
                    scheduleReminder(
                            context, expireDate,
                            boardingPass.getSerialNumber());
                    break;
                }
                // date already passed: fall through and cancel
            default:
                //also, we should clear the status so we don't do this computation again
                String serialNumber = boardingPass.getSerialNumber();
                // State 4 is written here, and refreshAllPasses has cases only for 0 to 3, so
                // later sweeps leave this pass alone.
                boardingPass.setReminderState(4);
                boardingPass.saveSilently();


                cancelNotification(context, serialNumber);
                break;
        }
    }

    private static void cancelNotification(
            Context context, String serialNumber) {
        final NotificationManager manager =
                (NotificationManager) context.
                        getSystemService(
                                Context.NOTIFICATION_SERVICE);
        // Tag and id both come from the serial number, so this cancels the same notification that
        // showNotification posted.
        manager.cancel(notificationTag(serialNumber),
                notificationId(serialNumber));
    }

    private static void scheduleReminder(
            final Context context, final Date expireDate,
            final String boardingPassSN) {
        PendingIntent alarm = MbpReminderReceiver.
                departureAlarmIntent(context, boardingPassSN);
        MbpReminderReceiver.setAlarm(
                context, expireDate.getTime(), alarm);
    }

    /**
     * The id is the tag's hashCode, e.g. serial "ABC1" gives tag "ABC1MBP-REMINDER".
     * NotificationManager matches on tag and id together, so two serials whose hashes collide
     * still stay apart.
     */
    public static int notificationId(String serialNumber) {
        return notificationTag(serialNumber).hashCode();
    }

    public static String notificationTag(String serialNumber) {
        return serialNumber + "MBP-REMINDER";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One processor per service instance, shut down in onDestroy.
        requestProcessor = new SynchronousRequestProcessor(getApplication());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestProcessor.shutdown();
        requestProcessor = null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        BoardingPass bp = null;
        final String action = intent.getAction();
        String boardingPassSN =
                intent.getStringExtra("com.aa.android.intent.extra.SerialNumber");
        // The assignment inside the condition loads the pass, so POST and DELETE act only on a
        // stored pass. A DELETE for an unknown serial still cancels any leftover notification, and
        // a REFRESH that names a stored pass matches no case and does nothing.
        if (null != boardingPassSN &&
                (bp = BoardingPass.queryWithSerialNumber(boardingPassSN)) != null) {

            switch (action) {

                case "com.aa.android.intent.action.POST":
                    refreshPass(bp);
                    break;
                case "com.aa.android.intent.action.DELETE":
                    updateReminderForPass(
                            getApplicationContext(), bp);
                    break;
            }
        } else if (null != boardingPassSN &&
                "com.aa.android.intent.action.DELETE".equals(action)) {
            cancelNotification(
                    getApplicationContext(), boardingPassSN);
            //if not present, and we receive a delete request, verify the notif doesn't exist
        } else  if ("com.aa.android.intent.action.REFRESH".equals(action)) {
            refreshAllPasses();
        }

        Logger.info(TAG, "processed boarding pass: %s", bp);
        // Runs on every path, so a wake lock taken when a WakefulBroadcastReceiver started this
        // intent is released; a plain startService intent has no lock to release.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void refreshPass(BoardingPass bp) {
        String serialNumber = bp.getSerialNumber();
        // State 2 is saved before the network call. If the process dies mid-request, the state
        // stays 2, and refreshAllPasses maps 2 to showNotification.
        bp.setReminderState(2);
        bp.saveSilently();
        MbpApi.Callable callable = MbpApi.
                Callable.create(this, bp,
                ReturnType.FROM_SERVER);
        RequestResult result =
                requestProcessor.
                        execute(callable.createCachedRequest());

        // Failure adds the serial number to pendingSerialNumbers and sets state 3, and either one
        // makes refreshAllPasses retry; success removes the serial and switches to the pass
        // returned by the server.
        if (!result.isSuccess()) {
            pendingSerialNumbers.add(serialNumber);
            bp.refreshSilently();
            bp.setReminderState(3);
            bp.saveSilently();
        } else {
            pendingSerialNumbers.remove(serialNumber);
            bp = (BoardingPass) result.getData();
        }
        // Runs on both outcomes, so a failed refresh still notifies using the locally stored pass.
        showNotification(this, bp);
    }

    public static void showNotification(final Context context,
                                        final BoardingPass boardingPass) {
        String content = context.getString(R.string.mbp_reminder_content,
                boardingPass.getCarrierCode() +
                        boardingPass.getFlight(),
                boardingPass.getDepartTime());

        // A missing update time falls back to the current time for the notification timestamp.
        Date lastUpdated = boardingPass.getLastUpdated();
        if (lastUpdated == null) {
            lastUpdated = new Date();
        }

        NotificationCompat.Builder builder =
                NotificationBuilders.
                        create(context)
                        .setWhen(
                                lastUpdated.getTime())
                        .a(context.getString(
                                R.string.mbp_reminder_title))
                        .b(content)
                        .c(content)
                        .a(createContentIntent(
                                context, boardingPass))
                        .c(1)
                        .a(
                                true)
                        .b(true);

        String serialNumber = boardingPass.getSerialNumber();
        NotificationManager notificationManager = (NotificationManager)
                context.
                        getSystemService(Context.NOTIFICATION_SERVICE);
        final String notificationTag =
                notificationTag(serialNumber);
        final int notificationId = notificationId(serialNumber);
        notificationManager.
                notify(notificationTag,
                        notificationId,
                        builder.a());
        // After posting, the departure alarm is set again at the same cutoff updateReminderForPass
        // uses: DateUtils.a of the raw depart date with 1.
        Logger.info(TAG, "notified with serialNumber: %s", serialNumber);

        //after notifying, then reschedule
        scheduleReminder(
                context, DateUtils.a(
                        boardingPass.getRawDepartDate(), 1),
                serialNumber);
    }

    /**
     * FLAG_CANCEL_CURRENT replaces any earlier matching pending intent, so tapping the
     * notification opens the pass with the current extras.
     */
    private static PendingIntent createContentIntent(final Context context, final BoardingPass boardingPass) {
        return BoardingPassActivity.
                createPendingIntent(context,
                        BoardingPassActivity.
                                createIntent(context,
                                        boardingPass.getSerialNumber()),
                        boardingPass,
                        "MBP-REMINDER",
                        PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Each stored pass is handled once. Pending serials are refreshed first; otherwise states 0
     * and 1 schedule through MbpReminderReceiver, 2 shows the notification again, 3 retries the
     * refresh, and any other state is skipped.
     */
    private void refreshAllPasses() {
        List<BoardingPass> list = DatabaseQuery.queryAll(BoardingPass.class);
        for (BoardingPass bp : list) {
            if (pendingSerialNumbers.contains(bp.getSerialNumber())) {
                refreshPass(bp);
            } else {
                switch (bp.getReminderState()) {
                    case 0:
                    case 1:
                        MbpReminderReceiver.scheduleReminder(this, bp);
                        break;
                    case 2:
                        showNotification(this, bp);
                        break;
                    case 3:
                        refreshPass(bp);
                        break;
                }
            }
        }
    }

}
