package com.aa.android.util;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.aa.android.R;

/**
 * The app's notification channels (see NotificationUtils): Main for general app notifications,
 * Media for playback controls.
 */
enum Channel {
    Main("com.aa.android.channel.main", R.string.notification_channel_main, NotificationManager.IMPORTANCE_DEFAULT),
    Media("com.aa.android.channel.media", R.string.notification_channel_name, NotificationManager.IMPORTANCE_LOW);

    private final String id;
    private final int nameRes;
    private final int importance;

    Channel(String id, int nameRes, int importance) {
        this.id = id;
        this.nameRes = nameRes;
        this.importance = importance;
    }

    String getId() {
        return id;
    }

    /**
     * A builder for a notification on this channel, with the app's icon as its small icon.
     */
    NotificationCompat.Builder notificationBuilder(@NonNull Context context) {
        create(context);
        return new NotificationCompat.Builder(context, id)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true);
    }

    private void create(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(id) == null) {
                manager.createNotificationChannel(new NotificationChannel(id, context.getString(nameRes), importance));
            }
        }
    }

    /**
     * The settings of a channel and of the notifications posted on it.
     */
    interface Config {
        NotificationChannel configure(Application context, NotificationChannel channel);

        NotificationCompat.Builder configure(Context context, NotificationCompat.Builder builder);
    }

    /**
     * Creates every channel (a channel that exists already is left as it is).
     */
    static void initialize(@NonNull Application application) {
        for (Channel channel : values()) {
            channel.create(application);
        }
    }
}
