package com.aa.android.util;

import android.app.Application;
import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Utilities related to working with & creating system notifications.
 */
public final class NotificationUtils {
    private static final String TAG = NotificationUtils.class.getSimpleName();
    /**
     * IDs start at 23000 and rise by one for each auto-ID notification. Each one gets a new ID, so
     * it never replaces an earlier one. Atomic so that concurrent callers never share an ID. The
     * counter starts again at 23000 in each new process.
     */
    private static final AtomicInteger sNotificationId = new AtomicInteger(23000);

    private NotificationUtils() { /* Prevent instantiation */ }

    /**
     * Returns a {@code NotificationCompat.Builder} instance that may be used to build a standard app
     * notification on the main channel.
     *
     * @param context the context used to build the notification builder
     *
     * @return a {@code NotificationCompat.Builder} instance ready to build a general purpose app
     *     notification
     */
    public static NotificationCompat.Builder defaultBuilder(@NonNull Context context) {
        return Channel.Main.notificationBuilder(context);
    }

    /**
     * Builder for the Media channel, the counterpart of defaultBuilder().
     */
    public static NotificationCompat.Builder mediaBuilder(@NonNull Context context) {
        return Channel.Media.notificationBuilder(context);
    }

    /**
     * Generates and shows a basic notification to the user with the given {@code title} and
     * {@code text}. The notification ID is automatically set for the caller.
     *
     * @param context the context used to build the notification builder
     * @param title the notification title
     * @param text the notification body text
     */
    public static void notify(@NonNull Context context, @Nullable String title, @Nullable String text) {
        NotificationCompat.Builder builder = defaultBuilder(context);
        builder.setContentTitle(title);
        builder.setContentText(text);

        notify(context, builder.build());
    }

    /**
     * Generates and shows a baseline notification populated with the given instance of
     * {@code Notification} content with an auto-generated notification ID.
     *
     * @param context the context used to access the {@code NotificationManagerCompat}
     * @param notification a fully formed {@code Notification} to show
     */
    public static void notify(@NonNull Context context, @NonNull Notification notification) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // getAndIncrement hands out the current value, then bumps it: the first call uses 23000,
        // the next 23001.
        notificationManagerCompat.notify(sNotificationId.getAndIncrement(), notification);
    }

    /**
     * Shows the given {@code Notification} under the given tag and notification ID.
     *
     * @param context the context used to access the {@code NotificationManagerCompat}
     * @param tag the notification tag
     * @param id the notification ID
     * @param notification a fully formed {@code Notification} to show
     */
    public static void notify(@NonNull Context context, @NonNull String tag, int id, @NonNull Notification notification) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Posting again with the same tag and id replaces the existing notification instead of
        // adding a new one, which the auto-ID overload cannot do.
        notificationManagerCompat.notify(tag, id, notification);
    }

    /**
     * Indicates if notifications are currently enabled for the app. Note that this does not check if the user
     * has chosen to enable/disable notifications for any specific channels - this is only for application-wide opt-in.
     *
     * @param context the context used to access the {@code NotificationManagerCompat}
     *
     * @return {@code true} if notifications are enabled for the app, {@code false} otherwise.
     */
    public static boolean isNotificationsEnabled(@NonNull Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * Forces notification channel creation, generating all channels regardless of eventual need.
     * @param application the app instance hosting the channels
     */
    public static void createChannels(@NonNull Application application) {
        Channel.initialize(application);
    }
}
