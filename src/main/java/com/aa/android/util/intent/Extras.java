/*
 * Defines intent-extra payloads: each subclass of ExtraBase writes its fields into an Intent under
 * fixed string keys and returns that same Intent. Subclasses override setExtra, put their own
 * keys, then call super.setExtra so the parent keys are added too. The classes are inner and not
 * static, so creating one needs an Extras instance. IntentFactory hands these payloads to the
 * builder it picks.
 */
package com.aa.android.util.intent;

import android.content.Intent;
import android.os.Parcelable;

import com.aa.android.model.push.PushRegistration;
import com.aa.android.model.reservation.ReservationSource;

public class Extras {

    /**
     * Contract: setExtra changes the given Intent in place and returns it, which allows chaining.
     */
    public abstract class ExtraBase {
        public abstract Intent setExtra(Intent intent);
    }

    public class ExtraRefresh extends ExtraBase {
        /**
         * The false default is always overwritten by the constructor.
         */
        private boolean doRefresh = false;

        public ExtraRefresh(boolean doRefresh) {
            this.doRefresh = doRefresh;
        }

        @Override
        public Intent setExtra(Intent intent) {
            // Every reservation and bag payload chain ends here, so do_refresh is present on any
            // intent built from them.
            intent.putExtra("com.aa.android.do_refresh", doRefresh);
            return intent;
        }
    }

    /**
     * Carries the passenger name and record locator used to open a reservation, plus a guest flag.
     */
    public class ExtraViewReservation extends ExtraRefresh {
        private String firstname;
        private String lastname;
        private String pnr;
        private boolean isGuest;

        public ExtraViewReservation(boolean doRefresh, String firstname, String lastname, String pnr, boolean isGuest) {
            super(doRefresh);
            this.firstname = firstname;
            this.lastname = lastname;
            this.pnr = pnr;
            this.isGuest = isGuest;
        }

        public String firstname() {
            return firstname;
        }

        public String lastname() {
            return lastname;
        }

        public String pnr() {
            return pnr;
        }

        public boolean isGuest() {
            return isGuest;
        }

        @Override
        public Intent setExtra(Intent intent) {
            // Own keys go in first and the parent then adds do_refresh; the keys differ, so the
            // order does not change the result. Null names or a null pnr are stored as null extras
            // rather than skipped.
            intent.putExtra("com.aa.android.firstName", firstname());
            intent.putExtra("com.aa.android.lastName", lastname());
            intent.putExtra("com.aa.android.pnr", pnr());
            intent.putExtra("com.aa.android.guestReservation", isGuest());
            return super.setExtra(intent);
        }
    }

    /**
     * Extends the reservation payload with source, flight number, departure airport and departure
     * time.
     */
    public class ExtraViewReservation2 extends ExtraViewReservation {
        private ReservationSource reservationSource;
        private String flightNumber;
        private String departureAirport;
        private String departureTime;

        public ExtraViewReservation2(boolean doRefresh, String firstname, String lastname, String pnr, boolean isGuest,
                                     ReservationSource reservationSource, String flightNumber, String departureAirport, String departureTime) {
            super(doRefresh, firstname, lastname, pnr, isGuest);
            this.reservationSource = reservationSource;
            this.flightNumber = flightNumber;
            this.departureAirport = departureAirport;
            this.departureTime = departureTime;
        }

        public ReservationSource reservationSource() {
            return reservationSource;
        }

        public String flightNumber() {
            return flightNumber;
        }

        public String departureAirport() {
            return departureAirport;
        }

        public String departureTime() {
            return departureTime;
        }

        @Override
        public Intent setExtra(Intent intent) {
            // The cast selects the Parcelable overload of putExtra, so a ReservationSource that is
            // not Parcelable throws ClassCastException here.
            intent.putExtra("com.aa.android.reservationSource", (Parcelable) reservationSource());
            intent.putExtra("com.aa.android.flight_num", flightNumber());
            intent.putExtra("com.aa.android.departCity", departureAirport());
            intent.putExtra("com.aa.android.depart_time", departureTime());
            // The super call adds the name, pnr, guest and refresh keys: 4 here plus 4 plus 1, so
            // the intent ends up with nine extras.
            return super.setExtra(intent);
        }
    }

    /**
     * Holds the same name fields as the reservation payload, but has no guest flag.
     */
    public class ExtraViewTrackYourBags extends ExtraRefresh {
        private String pnr;
        private String firstname;
        private String lastname;

        public ExtraViewTrackYourBags(boolean doRefresh, String pnr, String firstname, String lastname) {
            super(doRefresh);
            this.pnr = pnr;
            this.firstname = firstname;
            this.lastname = lastname;
        }

        public String pnr() {
            return pnr;
        }

        public String firstname() {
            return firstname;
        }

        public String lastname() {
            return lastname;
        }

        @Override
        public Intent setExtra(Intent intent) {
            // Unlike ExtraViewReservation, which uses the pnr key, this stores the locator under
            // recordLocator.
            intent.putExtra("com.aa.android.recordLocator", pnr());
            intent.putExtra("com.aa.android.firstName", firstname());
            intent.putExtra("com.aa.android.lastName", lastname());
            return super.setExtra(intent);
        }
    }

    public class ExtraPush extends ExtraBase {
        /**
         * The UNKNOWN initializer is replaced by the constructor argument, which may be null.
         */
        private PushRegistration.Type type = PushRegistration.Type.UNKNOWN;

        public ExtraPush(PushRegistration.Type type) {
            super();
            this.type = type;
        }

        public PushRegistration.Type type() {
            return type;
        }

        @Override
        public Intent setExtra(Intent intent) {
            // The type goes in as its string form under the key from getExtraKey; a null type
            // throws NullPointerException at toString.
            intent.putExtra(PushRegistration.Type.getExtraKey(), type().toString());
            return intent;
        }
    }

    /**
     * Push sync of the reservations with one registration marked stale (a removed reservation),
     * so the sync unregisters it.
     */
    public class ExtraRemoveReservation extends ExtraPush {
        /**
         * Identifier of the registration to drop, sent together with the RESERVATION type.
         */
        private final String staleId;

        public ExtraRemoveReservation(String staleId) {
            super(PushRegistration.Type.RESERVATION);
            this.staleId = staleId;
        }

        public String staleId() {
            return staleId;
        }

        @Override
        public Intent setExtra(Intent intent) {
            // Writes the stale id first and then, through the parent, the RESERVATION type string,
            // so the intent carries both.
            intent.putExtra("com.aa.android.push_reg_stale_id", staleId());
            return super.setExtra(intent);
        }
    }

    /**
     * Generic payload holding one arbitrary Parcelable under a key the caller chooses.
     */
    public class ExtraParcelable extends ExtraBase {
        private String extraKey = null;
        private Parcelable parcelable = null;

        public ExtraParcelable(String extraKey, Parcelable parcelable) {
            this.extraKey = extraKey;
            this.parcelable = parcelable;
        }

        @Override
        public Intent setExtra(Intent intent) {
            // Writes exactly one extra; no refresh flag is added because this class does not
            // extend ExtraRefresh.
            intent.putExtra(this.extraKey, this.parcelable);
            return intent;
        }
    }

}
