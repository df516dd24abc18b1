/*
 * Base for the typed push handlers; each subclass only names its GcmMessageType. processMessage
 * turns the incoming Bundle into a GcmMessage and keeps it in the payload field, then sendMessage
 * posts the notification. builder, getNotificationTag and getNotificationId all read that field,
 * so the payload must be set before any of them runs. sendMessage finds the push registration and
 * a matching stored reservation and uses them to build the tap PendingIntent through
 * GcmMessageIntentFactory. It also starts a network refresh of that reservation and posts the
 * notification under a tag and id taken from the payload.
 */
package com.aa.android.push.gcm.message;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.aa.android.model.AAError;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.push.model.GcmMessage;
import com.aa.android.network.database.model.PushRegistration;
import com.aa.android.push.BaseNotification;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.reservation.ReservationOrigin;
import com.aa.android.reservation.StatusEvent;
import com.aa.android.reservation.listeners.DataListener;
import com.aa.android.util.DebugLog;
import com.aa.android.util.NotificationUtils;
import com.aa.android.util.dao.ReservationDAO;

public abstract class BaseGcmMessageHandler extends BaseNotification implements GcmMessageHandler{

    private static final String TAG = BaseGcmMessageHandler.class.getSimpleName();

    /**
     * Bundle keys read by toGcmMessage. MSG_EXTRA_CATEGORY is also what
     * GcmMessageHandlerFactory.toMessageType reads to pick a handler.
     */
    public static final String MSG_EXTRA_FROM = "from";
    public static final String MSG_EXTRA_TITLE = "gcm.notification.title";
    public static final String MSG_EXTRA_BODY = "gcm.notification.body";
    public static final String MSG_EXTRA_ICON = "gcm.notification.icon";
    public static final String MSG_EXTRA_SOUND = "gcm.notification.sound";
    public static final String MSG_EXTRA_CATEGORY = "category";
    public static final String MSG_EXTRA_PAYLOAD_VERSION = "payloadVersion";
    public static final String MSG_EXTRA_RECORD_LOCATOR = "recordLocator";
    public static final String MSG_EXTRA_CARRIER_CODE = "operatingCarrierCode";
    public static final String MSG_EXTRA_FLIGHT_NUM = "flightNumber";
    public static final String MSG_EXTRA_DEPART = "departureAirport";
    public static final String MSG_EXTRA_SCH_DEPART = "scheduledTimeDeparture";
    public static final String MSG_EXTRA_REG_ID = "registrationId";


    /**
     * Holds the last parsed message; each processMessage call replaces it, so one instance handles
     * one message at a time.
     */
    private GcmMessage payload = null;

    protected BaseGcmMessageHandler(@NonNull Context context) {
        super(context);
    }

    protected GcmMessage getPayload() {
        return payload;
    }

    protected void setPayload(GcmMessage payload) {
        this.payload = payload;
    }


    @Override
    public GcmMessage getMessage() {
        return payload;
    }

    @Override
    public boolean canHandleType(GcmMessageType type){
        // Matches only the subclass's own type constant.
        return type == getMessageType();
    }

    @Override
    @Deprecated
    public boolean handleGcmMessage(Service service, String from, String collapseKey, GcmMessageType type, String content){
        // Kept for the interface; always reports not handled.
        return false;
    }

    /**
     * Any missing key becomes a null field rather than an error. Returns null, after logging, only
     * if building the objects throws.
     */
    protected GcmMessage toGcmMessage(Bundle bundle){
        try {
            final GcmMessage msg = new GcmMessage();

            GcmMessage.Message gcmMsg = msg.new Message(
                    bundle.getString(MSG_EXTRA_TITLE, null),
                    bundle.getString(MSG_EXTRA_BODY, null),
                    bundle.getString(MSG_EXTRA_ICON, null),
                    bundle.getString(MSG_EXTRA_SOUND, null));

            GcmMessage.Data data = new GcmMessage().new Data(
                    bundle.getString(MSG_EXTRA_CATEGORY, null),
                    bundle.getString(MSG_EXTRA_PAYLOAD_VERSION, null),
                    bundle.getString(MSG_EXTRA_RECORD_LOCATOR, null),
                    bundle.getString(MSG_EXTRA_CARRIER_CODE, null),
                    bundle.getString(MSG_EXTRA_FLIGHT_NUM, null),
                    bundle.getString(MSG_EXTRA_DEPART, null),
                    bundle.getString(MSG_EXTRA_SCH_DEPART, null),
                    bundle.getString(MSG_EXTRA_REG_ID, null)
            );

            return new GcmMessage(bundle.getString(MSG_EXTRA_FROM, null), gcmMsg, data);
        } catch (Exception e) {
            DebugLog.e(TAG, "Failed to parse message.", e);
            return null;
        }
    }

    @Override
    public boolean processMessage(Bundle bundle){
        try {
            // If parsing returned null, sendMessage fails on getPayload().getData(), catches that,
            // and this method returns false.
            setPayload(toGcmMessage(bundle));
            return sendMessage();
        } catch (Exception e) {
            DebugLog.e(TAG, "Failed processing message.", e);
        }
        return false;
    }

    protected boolean sendMessage(){
        try {
            final NotificationCompat.Builder builder = builder();

            // The registration id in the payload links the push to a stored subscription; with no
            // match, no reservation is looked up.
            final PushRegistration registration = PushRegistration.findRegistration(getPayload().getData().getRegistrationId());

            AAUser user;

            //get reservation
            Reservation reservation = null;
            if(registration != null){
                // A RESERVATION registration refers to the reservation directly. An AADVANTAGE
                // registration refers to a member, whose first and last names plus the payload's
                // record locator find the reservation. Any other type leaves reservation null.
                switch (registration.getType()){
                    case RESERVATION:
                        reservation = ReservationDAO.getReservation(registration.getTypeReferenceId());
                        break;
                    case AADVANTAGE:
                        user = AAUser.queryWithAANumber(registration.getTypeReferenceId());
                        if(user != null) {
                            reservation = ReservationDAO.getReservation(getPayload().getData().getRecordLocator(), user.getFirstName(), user.getLastName());
                        }
                        break;
                }
            }
            //build intent to handle click events
            PendingIntent intent = new GcmMessageIntentFactory(context).get(registration, reservation, getPayload());

            if(reservation != null){
                try {
                    // Starts a network-only refresh of the reservation. The listener ignores every
                    // result, and a failure, including an origin string that
                    // ReservationOrigin.valueOf rejects, is logged and still lets the notification
                    // post.
                    ReservationManager.getInstance().retrieveNetworkOnlyReservation(new DataListener() {
                        @Override
                        public void onDataSuccess(StatusEvent event, Object key) {

                        }

                        @Override
                        public void onLoginRequired() {

                        }

                        @Override
                        public void onError(AAError error) {

                        }

                        @Override
                        public AASpicyManager getSpicyManager() {
                            return new AASpicyManager();
                        }
                    },
                    reservation.getRequestedPassengerFirstName(),
                    reservation.getRequestedPassengerLastName(),
                    reservation.getRecordLocator(),
                    ReservationOrigin.valueOf(reservation.getReservationOrigin()));
                } catch (Exception e) {
                    DebugLog.e(TAG, "Failed to retrieve reservation from network", e);
                }
            }

            builder.setContentIntent(intent);


            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Posting again with the same tag and id replaces the shown notification instead of
            // adding a second one.
            notificationManager.notify(getNotificationTag(), getNotificationId(), builder.build());
            return true;
        } catch (Exception e) {
            DebugLog.e(TAG, "Failed sending message.", e);
        }
        return false;
    }

    @Nullable
    @Override
    public NotificationCompat.Builder builder(){
        // Icon and priority come from the payload strings through GcmMessage.Icon.fromString and
        // GcmMessage.Priority.fromString.
        GcmMessage.Icon icon = GcmMessage.Icon.fromString(getPayload().getMessage().getIcon());

        NotificationCompat.Builder builder = NotificationUtils.defaultBuilder(context);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon.getLargeVersion()))
                .setSmallIcon(icon.getSmallVersion())
                .setContentTitle(getPayload().getMessage().getTitle())
                .setContentText(getPayload().getMessage().getBody())
                .setTicker(getPayload().getMessage().getBody())
                .setPriority(GcmMessage.Priority.fromString(getPayload().getPriority()).getValue())
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);

        return builder;
    }

    @Override
    public String getNotificationTag(){
        // Concatenates category, record locator, flight number and body; a null part appears as
        // the text "null". For example, category "A", locator "B", flight "7" and body "Go" give
        // "AB7Go". Two messages that match in all four fields share one notification slot.
        return payload.getData().getCategory() +
                payload.getData().getRecordLocator() +
                payload.getData().getFlightNumber() +
                payload.getMessage().getBody();
    }

    @Override
    public int getNotificationId(){
        // Derived from the tag, so tag and id always change together.
        return getNotificationTag().hashCode();
    }

}
