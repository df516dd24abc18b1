package com.aa.android.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.aa.android.model.reservation.FlightAlarm;

/**
 * Receives a flight's alarm and hands its uuid to the ETA service; cancels the alarms (and their
 * stored {@link FlightAlarm} rows).
 */
public class FlightAlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_FLIGHT_ALARM = "com.aa.android.action.FLIGHT_ALARM";
    public static final String EXTRA_UUID = "com.aa.android.intent.extra.UUID";
    private static final String ETA_SERVICE = "com.aa.android.services.EtaService";

    @Override
    public void onReceive(Context context, Intent intent) {
        String uuid = intent.getStringExtra(EXTRA_UUID);
        if (uuid == null) {
            return;
        }
        Intent service = new Intent()
                .setComponent(new ComponentName(context.getPackageName(), ETA_SERVICE))
                .putExtra(EXTRA_UUID, uuid);
        context.startService(service);
    }

    /** Cancels the pending alarm of this uuid; false when none was set. */
    public static boolean cancelAlarmByUuid(@NonNull Context context, @NonNull String uuid) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent(context, uuid),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent == null) {
            return false;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        pendingIntent.cancel();
        return true;
    }

    /** Cancels the alarm and deletes its row; true when the row was deleted. */
    public static boolean cancelAlarm(@NonNull Context context, @NonNull FlightAlarm flightAlarm) {
        if (flightAlarm.getUuid() != null) {
            cancelAlarmByUuid(context, flightAlarm.getUuid());
        }
        return flightAlarm.deleteSilently() > 0;
    }

    /** Cancels every stored flight alarm. */
    public static void cancelAllAlarms(@NonNull Context context) {
        for (FlightAlarm flightAlarm : new FlightAlarm().queryForAll()) {
            cancelAlarm(context, flightAlarm);
        }
    }

    /** The intent an alarm of this uuid fires; the uuid in the data keeps each alarm's intent apart. */
    @NonNull
    static Intent alarmIntent(@NonNull Context context, @NonNull String uuid) {
        return new Intent(context, FlightAlarmReceiver.class)
                .setAction(ACTION_FLIGHT_ALARM)
                .setData(Uri.parse("flightalarm:" + uuid))
                .putExtra(EXTRA_UUID, uuid);
    }
}
