/*
 * Creates the low-importance notification channel that the playback notification is posted to,
 * with lights, vibration and sound turned off. Channels exist only from Android 8.0 on, so on
 * earlier versions build does nothing.
 */
package aero.cloudstore.ife.app.playerlib.playlist.service;

import aero.cloudstore.ife.app.playerlib.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

class NotificationChannelBuilder {
    /**
     * Also used by AVPlaylistService when building its notification, so both sides refer to the
     * same channel.
     */
    public static final String CHANNEL_ID = "VIFE";

    public void build(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createMainNotificationChannel(context);
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public void createMainNotificationChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_LOW);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setSound(null,null);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists adds no duplicate, so calling build from each
        // new client leaves a single channel.
        notificationManager.createNotificationChannel(channel);
    }
}
