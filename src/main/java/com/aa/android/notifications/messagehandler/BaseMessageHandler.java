package com.aa.android.notifications.messagehandler;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.database.PushRegistration;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.ReservationOrigin;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.cache.GsonCache;
import com.aa.android.notifications.intent.MessageIntentFactory;
import com.aa.android.notifications.model.MessageType;
import com.aa.android.notifications.model.PushMessage;
import com.aa.android.notifications.model.PushMessageData;
import com.aa.android.notifications.model.PushMessageDataPayload;
import com.aa.android.notifications.model.PushMessageNotification;
import com.aa.android.push.BaseNotification;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.NotificationUtils;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Common handling for one push type: parse, find the reservation, resolve the tap intent, post the
 * notification and refresh data in the background. Subclasses supply getMessageType.
 */
public abstract class BaseMessageHandler extends BaseNotification implements MessageHandler {

    private static final String TAG = BaseMessageHandler.class.getSimpleName();

    /**
     * Keys read from the FCM data map and from launch Bundle extras; they must match the keys the
     * sender uses.
     */
    public static final String MSG_FROM = "from";
    public static final String DATA_NOTIFICATION = "notification";
    public static final String DATA_PAYLOAD = "payload";
    public static final String DATA_PAYLOAD_VERSION = "payloadVersion";
    public static final String DATA_CATEGORY = "category";
    public static final String DATA_RECORD_LOCATOR = "recordLocator";
    public static final String DATA_CARRIER_CODE = "operatingCarrierCode";
    public static final String DATA_REG_ID = "registrationId";
    public static final String DATA_FLIGHT_NUM = "flightNumber";
    public static final String DATA_DEPART = "departureAirport";
    public static final String DATA_SCH_DEPART = "scheduledTimeDeparture";
    public static final String DATA_URL = "url";

    /**
     * Both are set by processMessage and read later by builder, getNotificationTag and
     * buildPendingIntent, so they describe the most recent message handled by this instance.
     */
    private PushMessage payload = null;
    private Intent intent = null;

    /**
     * @return the push notification parsed data
     */
    protected PushMessage getPayload() {
        return payload;
    }

    /**
     * Set the push notification data transfer object
     * @param payload the data transfer object
     */
    protected void setPayload(PushMessage payload) {
        this.payload = payload;
    }

    /**
     * @return the push notification
     */
    @Override
    public PushMessage getMessage() {
        return payload;
    }

    /**
     * @return the android notification action to use when the notification is selected
     */
    @Override
    public Intent getIntent() {
        return intent;
    }

    /**
     * @param messageType the push notification type to check against
     * @return the boolean if canHandleType handle type or not
     */
    @Override
    public boolean canHandleType(MessageType messageType) {
        return messageType == getMessageType();
    }

    /**
     * Process the push notification and send the notification to be shown.
     * @param message the push notification data transfer object
     * @return a boolean indicating success or failure
     */
    @Override
    public boolean processMessage(PushMessage message) {
        // Order matters: the payload must be set before lookup and notification building read it,
        // and the intent is resolved before sendMessageIfNeeded attaches it. The result reflects
        // only the lookup, since a failed notification post is caught inside sendMessageIfNeeded.
        // Any other exception returns false.
        try {
            setPayload(message);
            boolean result = processMessage();
            sendMessageIfNeeded(message);
            saveMessageToPersistenceLayer(message);
            return result;
        } catch (Exception e) {
            DebugLog.e(TAG, "Failed processing message.", e);
        }
        return false;
    }

    /**
     * Converts a Firebase messaging data transfer object into a  push notification data transfer object
     * @param message the firebase messaging data transfer object
     * @return the push notification data transfer object
     */
    public static PushMessage toPushMessage(RemoteMessage message) {
        try {
            // Present only when FCM delivered a notification block; data-only messages leave it
            // null here.
            PushMessageNotification pushMessageNotification = message.getNotification() != null ?
                    new PushMessageNotification(message.getNotification().getTitle(),
                            message.getNotification().getBody(),
                            message.getNotification().getIcon(),
                            message.getNotification().getSound()) : null;

            PushMessageData pushMessageData = new PushMessageData(
                    message.getData().get(DATA_CATEGORY),
                    message.getData().get(DATA_PAYLOAD_VERSION),
                    message.getData().get(DATA_RECORD_LOCATOR),
                    message.getData().get(DATA_CARRIER_CODE),
                    message.getData().get(DATA_FLIGHT_NUM),
                    message.getData().get(DATA_DEPART),
                    message.getData().get(DATA_SCH_DEPART),
                    message.getData().get(DATA_REG_ID));

            // Data-only messages carry the notification and payload as JSON strings. Both are
            // parsed only when the payload key is present.
            if (message.getData().get(DATA_PAYLOAD) != null) {
                PushMessageNotification dataNotification = GsonCache.defaultGson().fromJson(
                        message.getData().get(DATA_NOTIFICATION), PushMessageNotification.class);
                PushMessageDataPayload pushMessageDataPayload = GsonCache.defaultGson().fromJson(
                        message.getData().get(DATA_PAYLOAD), PushMessageDataPayload.class);
                pushMessageData.setPushMessageNotification(dataNotification);
                pushMessageData.setPushMessageDataPayload(pushMessageDataPayload);
            }

            return new PushMessage(message.getFrom(), pushMessageNotification, pushMessageData);
        } catch (Exception e) {
            // Any parse failure, including malformed JSON, yields null instead of throwing.
            DebugLog.e(TAG, "Failed to parse message.", e);
            return null;
        }
    }

    /**
     * Converts a Bundle push notification data transfer object into a  push notification data transfer object
     * @param bundle the push notification Bundle data transfer object
     * @return the push notification data transfer object
     */
    public static PushMessage toPushMessage(Bundle bundle) {
        try {
            // A Bundle without a category is not treated as a push and yields null. Bundle
            // messages never carry a notification block.
            if (bundle != null && bundle.containsKey(DATA_CATEGORY)) {
                PushMessageData pushMessageData = new PushMessageData(
                        bundle.getString(DATA_CATEGORY, null),
                        bundle.getString(DATA_PAYLOAD_VERSION, null),
                        bundle.getString(DATA_RECORD_LOCATOR, null),
                        bundle.getString(DATA_CARRIER_CODE, null),
                        bundle.getString(DATA_FLIGHT_NUM, null),
                        bundle.getString(DATA_DEPART, null),
                        bundle.getString(DATA_SCH_DEPART, null),
                        bundle.getString(DATA_REG_ID, null));
                DebugLog.d(TAG, "Receiving notification via bundle");

                PushMessage message = new PushMessage(bundle.getString(MSG_FROM, null), null, pushMessageData);
                // Marks the message so sendMessageIfNeeded skips posting a notification for it.
                message.setFromBundle(true);
                return message;
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "Failed to parse message.", e);
        }
        return null;
    }

    /**
     * Looks up the reservation for the push notification, resolves the intent to open
     * and refreshes the reservation in the background.
     *
     * @return a boolean if processing was successful
     */
    private boolean processMessage() {
        try {
            // An unknown registration id leaves both registration and reservation null; the intent
            // is then resolved from the message alone.
            PushRegistration registration = PushRegistration.findRegistration(getPayload().getData().getRegistrationId());
            Reservation res = null;
            if (registration != null) {
                // Registration types other than these two leave the reservation null.
                switch(registration.getType()) {
                    case RESERVATION:
                        // For a reservation registration the reference id is the reservation key.
                        res = Reservation.getReservation(registration.getTypeReferenceId());
                        break;
                    case AADVANTAGE:
                        // For an AADVANTAGE registration the reference id is the member number.
                        // The reservation is found by the message's record locator plus the
                        // member's names.
                        AAUser aaNumber = AAUser.queryWithAANumber(registration.getTypeReferenceId());
                        if (aaNumber != null) {
                            res = Reservation.getReservation(
                                    getPayload().getData().getRecordLocator(),
                                    aaNumber.getFirstName(), aaNumber.getLastName());
                        }
                        break;
                }
            }

            MessageIntentFactory messageIntentFactory = new MessageIntentFactory(context);

            intent = messageIntentFactory.get(registration, res, getPayload());
            // Queued even when res is null; the background task then does nothing.
            refreshReservation(res);
            // Returns true even if no matcher produced an intent.
            return true;
        } catch (Exception e) {
            DebugLog.e(TAG, "Error processing message", e);
        }
        return false;
    }

    /**
     * When we receive a network notification push notifications,such as flight cancelations and gate changes
     * we will get updated data.  To refresh the boarding passes
     * @param flightNumber the flightNumber for this push notification.
     */
    protected void refreshBoardingPasses(final String flightNumber){
        // Runs on the network executor, so the caller does not wait. Passes are refreshed in turn;
        // the first failure stops the rest and is only logged.
        AAExecutors.NETWORK_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for(BoardingPass pass: BoardingPass.queryWithFlightNumber(flightNumber)){
                        BusinessUtils.get().getBusinessBridge().refreshBoardingPass(pass);
                    }
                } catch (Exception e) {
                    DebugLog.e(TAG, "Failed to refresh boarding pass from network", e);
                }
            }
        });
    }

    /**
     * When we receive a network notification push notifications,such as flight cancelations and gate changes
     * we will get updated data.  To refresh the reservation
     * @param res the reservation to refresh from the network.
     */
    private void refreshReservation(final Reservation res) {
        AAExecutors.NETWORK_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (res != null) {
                    try {
                        // ReservationOrigin.valueOf throws for a null or unknown origin name; that
                        // is caught and logged like a network failure.
                        BusinessUtils.get().getCoreBusinessBridge().refreshReservation(res.getRequestedPassengerFirstName(),
                                res.getRequestedPassengerLastName(), res.getRecordLocator(),
                                ReservationOrigin.valueOf(res.getReservationOrigin()));
                    } catch (Exception e) {
                        DebugLog.e(TAG, "Failed to refresh reservation from network", e);
                    }
                }
            }
        });
    }

    /**
     * @return boolean if we can show a notification based off the push notification information.
     */
    protected boolean sendMessageIfNeeded(PushMessage message) {
        try {
            // Messages rebuilt from a Bundle are never posted again.
            if (!message.isFromBundle()) {

                NotificationCompat.Builder builder = builder();

                // Without an intent the notification is still posted but does nothing when tapped.
                if (intent != null) {
                    builder.setContentIntent(buildPendingIntent());
                }

                NotificationManagerCompat.from(context)
                        .notify(getNotificationTag(), // use tag to allow more than one notification of the same type at a time
                                getNotificationId(), // ensure no more than one of the same type
                                builder.build());
                return true;
            }

        } catch (Exception e) {
            DebugLog.e(TAG, "Failed sending message.", e);
        }

        return false;
    }

    /**
     * @return the android notification intent
     */
    @NonNull
    @Override
    public PendingIntent buildPendingIntent() {
        // The request code is the notification id, so FLAG_CANCEL_CURRENT only replaces the
        // PendingIntent of the notification being posted again; other notifications for the
        // same action keep their tap targets.
        return PendingIntent.getActivity(context, getNotificationId(), getIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * @return an android notification.  This notification will have large styled text.
     */
    @NonNull
    @Override
    public NotificationCompat.Builder builder() {
         // Relies on getPushMessageNotification being non-null; otherwise the exception reaches
         // sendMessageIfNeeded, which logs it and posts nothing.
         PushMessage.Icon icon = PushMessage.Icon.fromString(getPayload().getPushMessageNotification().getIcon());
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(getPayload().getPushMessageNotification().getTitle());
        style.bigText(getPayload().getPushMessageNotification().getBody());
        NotificationCompat.Builder b = NotificationUtils.defaultBuilder(context);
        // setDefaults(-1) equals Notification.DEFAULT_ALL: default sound, vibration and lights.
        // Auto-cancel removes the notification once tapped.
        b.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon.getLargeVersion()))
                .setContentTitle(getPayload().getPushMessageNotification().getTitle())
                .setContentText(getPayload().getPushMessageNotification().getBody())
                .setStyle(style)
                .setSmallIcon(icon.getSmallVersion())
                .setTicker(getPayload().getPushMessageNotification().getBody())
                .setPriority(PushMessage.Priority.fromString(getPayload().getPriority()).getValue())
                .setDefaults(-1)
                .setAutoCancel(true);
        return b;
    }

    /**
     * @return a "tag" used in the creation of an android notification
     */
    @Override
    public String getNotificationTag() {
        // Null parts concatenate as the text "null". Example: category "GATE", locator "ABC123",
        // flight "100", body "Now B5" gives "GATEABC123100Now B5". A repeat of the same message
        // replaces the shown one; any differing part adds a new one.
        return payload.getData().getCategory() + payload.getData().getRecordLocator() +
        payload.getData().getFlightNumber() + payload.getPushMessageNotification().getBody();
    }

    /**
     * @return an "id" used in the creation of an android notification
     */
    @Override
    public int getNotificationId() {
        // Derived from the tag, so equal tags always give equal ids. Two different tags that hash
        // alike still stay separate because the tag differs.
        return getNotificationTag().hashCode();
    }

    private void saveMessageToPersistenceLayer(PushMessage message) {
    }

    protected BaseMessageHandler(@NonNull Context context) {
        super(context);
    }
}
