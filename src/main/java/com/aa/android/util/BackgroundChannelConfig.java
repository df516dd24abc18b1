/*
 * Implements both halves of Channel.Config for background notifications. On API 26+ it quiets the
 * channel: no badge, lights, vibration or sound, with content hidden on a secure lock screen. For
 * older builders it adds the large notification icon.
 */
package com.aa.android.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.aa.android.aabase.R;

final class BackgroundChannelConfig implements Channel.Config {

    /**
     * Mutates and returns the same channel object, so the caller gets the configured instance.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel configure(final Application context, final NotificationChannel channel) {
        channel.setShowBadge(false);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setSound(null, null);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        return channel;
    }

    @Override
    public NotificationCompat.Builder configure(final Context context, final NotificationCompat.Builder builder) {
        // No defaults are requested, so no sound, vibration or lights below API 26; on API 26+ the
        // channel settings above govern instead.
        return builder
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_main_large))
            .setDefaults(0);
    }
}
