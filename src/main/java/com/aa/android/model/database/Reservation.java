/*
 * Maps one stored reservation row through ORMLite annotations, keyed by an id built from the
 * record locator and the passenger's first and last names in upper case. Static lookups find rows
 * by that id or by origin, log any query failure and return null or an empty list instead of
 * throwing. The same fields are carried across Android parcels, written and read in one fixed
 * order. Equality and hashing cover the booking details but leave out the id, date added, dirty
 * flag, seat flag and status.
 */
package com.aa.android.model.database;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.AADateTimeType;
import com.aa.android.database.DbConstants;
import com.aa.android.database.DbUtils;
import com.aa.android.reservation.ReservationOrigin;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Column names used as strings in the queries below (_id, reservation_origin) must stay in step
 * with the annotations on the fields.
 */
@DatabaseTable(tableName="reservation")
public class Reservation implements DbConstants, Parcelable {

    private static final String TAG = "Reservation";

    /**
     * Primary key, normally the upper-cased concatenation from generateId. setId can store any
     * value, and getReservation looks rows up only by this column.
     */
    @DatabaseField(columnName = "_id", unique = true, id = true)
    private String id;
    @DatabaseField(columnName = "title", canBeNull = false)
    private String title;
    @DatabaseField(columnName = "record_locator", canBeNull = false)
    private String recordLocator;
    @DatabaseField(columnName = "pass_first_name", canBeNull = false)
    private String requestedPassengerFirstName;
    @DatabaseField(columnName = "pass_last_name", canBeNull = false)
    private String requestedPassengerLastName;
    @DatabaseField(columnName = "eligible_for_notif_reg", canBeNull = false)
    private boolean eligibleForNotificationRegistration;
    @DatabaseField(columnName = "show_seats_before_checkin", canBeNull = false)
    private boolean attemptToShowSeatsBeforeCheckin;
    @DatabaseField(columnName = "last_travel_date", canBeNull = true, persisterClass = AADateTimeType.class)
    private AADateTime lastTravelDate;
    @DatabaseField(columnName = "reservation_source", canBeNull = false)
    private int reservationSource;
    @DatabaseField(columnName = "next_reservation", canBeNull = false)
    private boolean nextReservation;
    @DatabaseField(columnName = "reservation_details", canBeNull = true)
    private String reservationDetail;
    /**
     * Declared not null, and nothing here fills it except setDateAdded, so it must be set before
     * the row is written.
     */
    @DatabaseField(columnName = "date_added", canBeNull = false)
    private Date dateAdded;
    @DatabaseField(columnName = "flight_date", canBeNull = true)
    private String flightDate;
    /**
     * Holds the toString() form of a ReservationOrigin. getReservationsByOrigin and isGuest
     * compare against that same string form, so values passed to setReservationOrigin must use it
     * too.
     */
    @DatabaseField(columnName = "reservation_origin", canBeNull = false)
    private String reservationOrigin;
    @DatabaseField(columnName = "was_user_logged_in", canBeNull = false)
    private boolean wasUserLoggedIn;
    /**
     * Kept as a column and in parcels but left out of equals and hashCode, so two copies that
     * differ only here compare equal.
     */
    @DatabaseField(columnName = "isDirty", canBeNull = false)
    private boolean isDirty = false;
    @DatabaseField(columnName = "reservation_status", canBeNull = true)
    private String reservationStatus;

    /**
     * ORMLite needs a no-argument constructor to create instances when loading rows; the fields,
     * id included, are then filled from columns.
     */
    public Reservation() {
        isDirty = false;
    }

    /**
     * Unlike the static overload, a missing part is an error here, so an object cannot end up with
     * a null key through this path. The result is stored in id as well as returned.
     */
    private String generateId() {
        if ((recordLocator == null) || (requestedPassengerFirstName == null) || (requestedPassengerLastName == null)){
            throw new IllegalStateException("Record Locator, First Name, and Last Name must be entered before generating ID.");
        }
        id = generateId(recordLocator, requestedPassengerFirstName, requestedPassengerLastName);
        return id;
    }


    /**
     * If any part is null, the static generateId yields null, and the id overload turns that into
     * a null result without touching the database.
     */
    @Nullable
    public static Reservation getReservation(String recordLocator, String requestedPassengerFirstName, String requestedPassengerLastName) {
        String id = generateId(recordLocator, requestedPassengerFirstName, requestedPassengerLastName);
        return getReservation(id);
    }

    /**
     * Returns null at once for a null or empty id. A query that throws is logged and also gives
     * null rather than being rethrown.
     */
    @Nullable
    public static Reservation getReservation(final String id){
        if (Objects.isNullOrEmpty(id)){
            return null;
        }
        try {
            return DbUtils.queryForFirst(Reservation.class, new DbUtils.QueryHelper<Reservation>() {
                @Override
                public PreparedQuery<Reservation> buildQuery(QueryBuilder<Reservation, ?> qb) throws Exception {
                    // SelectArg binds the id as a query parameter instead of placing it in the SQL
                    // text.
                    return qb.where().eq("_id", new SelectArg(id)).prepare();
                }
            });
        } catch (Exception e) {
            DebugLog.e(TAG, "failed to retrieve reservation with id: " + id);
        }
        return null;
    }

    /**
     * On failure the error is logged and a new empty LinkedList is returned in place of a result.
     */
    public static List<Reservation> getReservationsByOrigin(final ReservationOrigin reservationOrigin) {
        try {
            return DbUtils.query(Reservation.class, new DbUtils.QueryHelper<Reservation>() {
                @Override
                public PreparedQuery<Reservation> buildQuery(QueryBuilder<Reservation, ?> qb) throws Exception {
                    // Matches on the enum's string form, the same form stored in the
                    // reservationOrigin column.
                    return qb.where().eq("reservation_origin", reservationOrigin.toString()).prepare();
                }
            });
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to lookup reservation table" + e);
        }

        return new LinkedList<>();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null)
            return false;
        if (!(o instanceof Reservation))
            return false;
        Reservation reservation = (Reservation)o;
        return !(!getTitle().equals(reservation.getTitle())
                || !getRecordLocator().equals(reservation.getRecordLocator())
                || !getRequestedPassengerFirstName().equals(reservation.getRequestedPassengerFirstName())
                || !getRequestedPassengerLastName().equals(reservation.getRequestedPassengerLastName())
                || isEligibleForNotificationRegistration() != reservation.isEligibleForNotificationRegistration()
                || !java.util.Objects.equals(getLastTravelDate(), reservation.getLastTravelDate())
                || getReservationSource() != reservation.getReservationSource()
                || isNextReservation() != reservation.isNextReservation()
                || !java.util.Objects.equals(getReservationDetail(), reservation.getReservationDetail())
                || !java.util.Objects.equals(getFlightDate(), reservation.getFlightDate())
                || !getReservationOrigin().equals(reservation.getReservationOrigin())
                || wasUserLoggedIn() != reservation.wasUserLoggedIn()
                );
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getTitle(), getRecordLocator(), getRequestedPassengerFirstName(), getRequestedPassengerLastName(),
                isEligibleForNotificationRegistration(), getLastTravelDate(), getReservationSource(), isNextReservation(),
                getReservationDetail(), getFlightDate(), getReservationOrigin(), wasUserLoggedIn());
    }

    @Override
    public String toString(){
        final StringBuilder sb = new StringBuilder("Reservation{");
        sb.append("dateAdded=").append(dateAdded);
        sb.append(", id=").append(id);
        sb.append(", title='").append(title).append('\'');
        sb.append(", recordLocator='").append(recordLocator).append('\'');
        sb.append(", requestedPassengerFirstName='").append(requestedPassengerFirstName).append('\'');
        sb.append(", requestedPassengerLastName='").append(requestedPassengerLastName).append('\'');
        sb.append(", reservationSource=").append(reservationSource);
        sb.append(", nextReservation=").append(nextReservation);
        sb.append(", reservationDetail='").append(reservationDetail).append('\'');
        sb.append(", flightDate='").append(flightDate).append('\'');
        sb.append(", reservationOrigin='").append(reservationOrigin).append('\'');
        sb.append(", wasUserLoggedIn=").append(wasUserLoggedIn);
        sb.append(", isDirty=").append(isDirty);
        sb.append(", reservationStatus='").append(reservationStatus).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /********************************************************************************************************************
     * Static Utils
     */

    // Takes in the Record Locator, First Name, and Last Name and creates an ID to be used
    // as the Primary Key of the entity in the ORM Lite DB.
    public static String generateId(@Nullable String recordLocator, @Nullable String requestedPassengerFirstName, @Nullable String requestedPassengerLastName){
        // Null in any part gives null rather than an exception, so the three-argument
        // getReservation with incomplete input simply finds nothing.
        if ((recordLocator == null) || (requestedPassengerFirstName == null) || (requestedPassengerLastName == null)){
            return null;
        }

        // Parts are joined with no separator. For example, x1y2z3, first and last become
        // X1Y2Z3FIRSTLAST, and upper-casing makes the key independent of how the locator and names
        // were typed.
        return recordLocator.toUpperCase() + requestedPassengerFirstName.toUpperCase() + requestedPassengerLastName.toUpperCase();
    }


    /********************************************************************************************************************
     * Parcelable
     */

    public Reservation(Parcel p){
        // Reads fields in exactly the order writeToParcel writes them. A field added, removed or
        // moved in one method must change the same way in the other, or every later field is read
        // from the wrong position.
        id = p.readString();
        title = p.readString();
        recordLocator = p.readString();
        requestedPassengerFirstName = p.readString();
        requestedPassengerLastName = p.readString();
        eligibleForNotificationRegistration = AAParcelUtils.readBoolean(p);
        attemptToShowSeatsBeforeCheckin = AAParcelUtils.readBoolean(p);
        // The AADateTime class loader is needed to rebuild the nested parcelable; a null written
        // by writeParcelable reads back as null.
        lastTravelDate = (AADateTime) p.readParcelable(AADateTime.class.getClassLoader());
        reservationSource = p.readInt();
        nextReservation = AAParcelUtils.readBoolean(p);
        reservationDetail = p.readString();
        // dateAdded travels as a Serializable and is cast back to Date.
        dateAdded = (Date) p.readSerializable();
        flightDate = p.readString();
        reservationOrigin = p.readString();
        wasUserLoggedIn = AAParcelUtils.readBoolean(p);
        isDirty = AAParcelUtils.readBoolean(p);
        reservationStatus = p.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(recordLocator);
        parcel.writeString(requestedPassengerFirstName);
        parcel.writeString(requestedPassengerLastName);
        AAParcelUtils.writeBoolean(eligibleForNotificationRegistration, parcel);
        AAParcelUtils.writeBoolean(attemptToShowSeatsBeforeCheckin, parcel);
        parcel.writeParcelable(lastTravelDate, 0);
        parcel.writeInt(reservationSource);
        AAParcelUtils.writeBoolean(nextReservation, parcel);
        parcel.writeString(reservationDetail);
        parcel.writeSerializable(dateAdded);
        parcel.writeString(flightDate);
        parcel.writeString(reservationOrigin);
        AAParcelUtils.writeBoolean(wasUserLoggedIn, parcel);
        AAParcelUtils.writeBoolean(isDirty, parcel);
        parcel.writeString(reservationStatus);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild Reservation objects from a
     * parcel; it delegates to the Parcel constructor.
     */
    public static final Creator<Reservation> CREATOR = new Creator<Reservation>() {
        @Override
        public Reservation createFromParcel(Parcel in) {
            return new Reservation(in);
        }

        @Override
        public Reservation[] newArray(int size) {
            return new Reservation[size];
        }
    };

    /********************************************************************************************************************
     * Getters & Setters
     */

    public Date getDateAdded() {
        return dateAdded;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public String getId() {
        return id;
    }

    public AADateTime getLastTravelDate() {
        return lastTravelDate;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public String getRequestedPassengerFirstName() {
        return requestedPassengerFirstName;
    }

    public String getRequestedPassengerLastName() {
        return requestedPassengerLastName;
    }

    public String getReservationDetail() {
        return reservationDetail;
    }

    public String getReservationOrigin() {
        return reservationOrigin;
    }

    public int getReservationSource() {
        return reservationSource;
    }

    public String getReservationStatus() {
        return reservationStatus;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public boolean isEligibleForNotificationRegistration() {
        return eligibleForNotificationRegistration;
    }

    public boolean isGuest() {
        // Compares the stored origin string with the GUEST constant's string form.
        // reservationOrigin must be non-null, since equals is called on it.
        return (reservationOrigin.equals(ReservationOrigin.GUEST.toString()));
    }

    public boolean isNextReservation() {
        return nextReservation;
    }

    public void setAttemptToShowSeatsBeforeCheckin(boolean attemptToShowSeatsBeforeCheckin) {
        this.attemptToShowSeatsBeforeCheckin = attemptToShowSeatsBeforeCheckin;
    }

    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setEligibleForNotificationRegistration(boolean eligibleForNotificationRegistration) {
        this.eligibleForNotificationRegistration = eligibleForNotificationRegistration;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    /**
     * Stores the value as given without checking it against the locator and names.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIsDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }

    public void setLastTravelDate(AADateTime lastTravelDate) {
        this.lastTravelDate = lastTravelDate;
    }

    public void setNextReservation(boolean nextReservation) {
        this.nextReservation = nextReservation;
    }

    /**
     * Changing the locator or either name does not update id. The key is computed only by the
     * private generateId, which only the three-argument constructor calls.
     */
    public void setRecordLocator(String recordLocator) {
        this.recordLocator = recordLocator;
    }

    public void setRequestedPassengerFirstName(String requestedPassengerFirstName) {
        this.requestedPassengerFirstName = requestedPassengerFirstName;
    }

    public void setRequestedPassengerLastName(String requestedPassengerLastName) {
        this.requestedPassengerLastName = requestedPassengerLastName;
    }

    public void setReservationDetail(String reservationDetail) {
        this.reservationDetail = reservationDetail;
    }

    public void setReservationOrigin(String reservationOrigin) {
        this.reservationOrigin = reservationOrigin;
    }

    public void setReservationSource(int reservationSource) {
        this.reservationSource = reservationSource;
    }

    public void setReservationStatus(String reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWasUserLoggedIn(boolean wasUserLoggedIn) {
        this.wasUserLoggedIn = wasUserLoggedIn;
    }

    public boolean shouldAttemptToShowSeatsBeforeCheckin() {
        return attemptToShowSeatsBeforeCheckin;
    }

    public boolean wasUserLoggedIn() {
        return wasUserLoggedIn;
    }

    /**
     * Arguments come as first name, last name, then locator, unlike the static helpers, which take
     * the locator first. Notification registration defaults to on and seat display before check-in
     * defaults to off.
     */
    public Reservation(String requestedPassengerFirstName, String requestedPassengerLastName, String recordLocator){
        eligibleForNotificationRegistration = true;
        attemptToShowSeatsBeforeCheckin = false;

        this.requestedPassengerFirstName = requestedPassengerFirstName;
        this.requestedPassengerLastName = requestedPassengerLastName;
        this.recordLocator = recordLocator;

        // The id is computed at once from the three values, so passing null for any of them throws
        // IllegalStateException here.
        generateId();
    }

}
