package com.aa.android.eventbus;

import com.aa.android.model.ReservationList;
import com.aa.android.model.messages.MaintenanceMessages;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.FlightData;
import com.google.android.gms.common.ConnectionResult;

/**
 * The app-wide events posted on the EventBus. Result events carry their data and a success flag
 * (SpicyResult); the others only what their name says.
 */
public final class Events {

    private Events() {
    }

    /** Result of connecting to Google Play services. */
    public static class GoogleConnectionEvent extends SpicyResult<ConnectionResult> {
        public GoogleConnectionEvent() {
        }

        public GoogleConnectionEvent(ConnectionResult result) {
            setData(result);
            setSuccess(result != null && result.isSuccess());
        }
    }

    /** The network answered through a captive portal (sign-in page) instead of the internet. */
    public static class CaptiveNetworkErrorEvent {
    }

    /** A boarding pass was registered for (or removed from) push updates. */
    public static class MbpRegisterPushEvent extends SpicyResult<BoardingPass> {
    }

    /** A boarding pass was updated by a push message. */
    public static class MbpPushEvent extends SpicyResult<BoardingPass> {
    }

    /** The device got its push registration id. */
    public static class GcmRegisterPushEvent extends SpicyResult<String> {
        public GcmRegisterPushEvent(String registrationId) {
            setData(registrationId);
            setSuccess(registrationId != null);
        }

        public String getRegistrationId() {
            return getData();
        }
    }

    /** The debug ETA alarm went off. */
    public static class DebugEtaAlarmEvent {
    }

    /** A short message to show as a toast. */
    public static class ToastEvent {
        private final String message;

        public ToastEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /** Maintenance messages were loaded. */
    public static class MaintenanceMessagesEvent extends SpicyResult<MaintenanceMessages> {
    }

    /** Maintenance messages were synced; tells whether any are to be shown. */
    public static class MaintenanceMessagesSyncEvent {
        private final boolean hasMessages;

        public MaintenanceMessagesSyncEvent(boolean hasMessages) {
            this.hasMessages = hasMessages;
        }

        public boolean hasMessages() {
            return hasMessages;
        }
    }

    /** The reservation list was refreshed. */
    public static class ReservationListRefreshEvent {
        private final ReservationList reservationList;

        public ReservationListRefreshEvent(ReservationList reservationList) {
            this.reservationList = reservationList;
        }

        public ReservationList getReservationList() {
            return reservationList;
        }
    }

    /** One reservation was refreshed. */
    public static class ReservationRefreshEvent {
        private final FlightData reservation;

        public ReservationRefreshEvent(FlightData reservation) {
            this.reservation = reservation;
        }

        public FlightData getReservation() {
            return reservation;
        }
    }
}
