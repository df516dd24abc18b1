/*
 * Builds a high-priority notification for a boarding-pass change carried by a push message. The
 * text is chosen from the message's change kind and, for flight changes, from the specific change
 * type; unsupported combinations yield a null builder. A non-null builder gets a content intent
 * that opens the boarding pass screen for this serial number and change. The tag includes the
 * change type, so different changes to one pass get separate tags and ids.
 */
package com.aa.android.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.aa.android.R;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.push.gcm.message.MbpMessage;
import com.aa.android.push.gcm.message.MbpMessageChangedType;
import com.aa.android.view.BoardingPassActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class MbpPushNotification extends MbpBaseNotification {

    private static final String CATEGORY = "com.aa.android.gcm.mbp";

    private final MbpMessage message;

    private final MbpMessageChangedType changed;

    public MbpPushNotification(@NonNull Context context, @NonNull BoardingPass boardingPass,
                               @NonNull MbpMessage message, @NonNull MbpMessageChangedType changed) {
        super(context, boardingPass);
        this.message = message;
        this.changed = changed;
    }

    @NonNull
    @Override
    protected String getCategory() {
        return MbpPushNotification.CATEGORY;
    }

    @Override
    public String getNotificationTag() {
        // For example, serial number X1 with GATE gives "com.aa.android.gcm.mbp.X1.GATE"; this
        // replaces the base category-plus-serial tag.
        return CATEGORY + "." + serialNumber + "." + changed.name();
    }

    @Nullable
    @Override
    public NotificationCompat.Builder builder() {
        NotificationCompat.Builder builder = this.setText();
        NotificationCompat.Builder result;
        // A null from setText means no text applies, and it is passed on as null.
        if (builder == null) {
            result = null;
        } else {
            Intent activityIntent =
                    BoardingPassActivity.getActivityIntent(context, serialNumber,
                            new ArrayList<MbpMessageChangedType>(Arrays.asList(changed)));
            String notificationTag = getNotificationTag();
            // A defaults value of -1 has every bit set, which turns on all default sound,
            // vibration and light settings.
            result = builder
                    .setContentIntent(
                            BoardingPassActivity.getNotificationActivityIntent(context,
                                    activityIntent, boardingPass, notificationTag, PendingIntent.FLAG_CANCEL_CURRENT))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(-1)
                    .setAutoCancel(true);
        }
        return result;
    }

    @Nullable
    private NotificationCompat.Builder setText() {
        String title, text;
        NotificationCompat.Builder builder;

        // Any missing input yields null instead of a partly filled notification.
        if (boardingPass == null || changed == null || message == null) {
            builder = null;
        } else {
            builder = com.aa.android.util.NotificationUtils.defaultBuilder(context);
            // Carrier code joined with flight, for example "AA" and 100 give "AA100".
            String flightNumber = boardingPass.getCarrierCode() + boardingPass.getFlight();

            // The outer switch uses the message's change kind; only FLIGHT looks at the change
            // type, and SEAT ignores it.
            switch (message.getChanged()) {
                case FLIGHT:
                    switch (changed) {
                        case GATE:
                            title = context.getString(R.string.gcm_gate_changed_title);
                            // The gate and seat come from the message, while the boarding and
                            // departure times come from the stored pass.
                            text = context.getString(R.string.gcm_gate_changed_message, flightNumber, message.getGate());
                            break;
                        case BOARDING_TIME:
                            title = context.getString(R.string.gcm_boarding_time_changed_title);
                            text = context.getString(R.string.gcm_boarding_time_changed_message, flightNumber, boardingPass.getBoardingTime());
                            break;
                        case DEPARTURE_TIME:
                            title = context.getString(R.string.gcm_departure_time_changed_title);
                            text = context.getString(R.string.gcm_departure_time_changed_message, flightNumber, boardingPass.getDepartTime());
                            break;
                        case CANCELLATION:
                            title = context.getString(R.string.gcm_flight_cancelled_title);
                            text = context.getString(R.string.gcm_flight_cancelled_message, flightNumber);
                            break;
                        // Other flight change types return null before title or text is set, so
                        // nothing is shown.
                        default:
                            // ignore
                            return null;
                    }
                    break;
                case SEAT:
                    title = context.getString(R.string.gcm_seat_changed_title);
                    text = context.getString(R.string.gcm_seat_changed_message, flightNumber, message.getSeat());
                    break;
                default:
                    // ignore
                    return null;
            }

            // The ticker reuses the body text.
            builder
                    .setContentTitle(title)
                    .setContentText(text)
                    .setTicker(text);
        }
        return builder;
    }
}
