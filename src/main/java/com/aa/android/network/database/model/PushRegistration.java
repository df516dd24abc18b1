/*
 * Persists push notification registrations in an ORMLite table: each row ties a registration type
 * and a reference id (for reservations, matched against a reservation row id) to a device token, a
 * registration id, a state, a retry count and processing timestamps. Static finders build ORMLite
 * queries through DbUtils.QueryHelper callbacks and turn any exception into an empty list, null or
 * false. The create, saveRegistrationState, succeedTravelDateUpdate and failTravelDateUpdate
 * methods set fields, stamp lastProcessedTimestamp and write the row. The retry counter they
 * maintain is what findStaleReservationRegistrations filters on when it looks for reservation
 * registrations whose reservation row is gone.
 */
package com.aa.android.network.database.model;

import android.support.annotation.Nullable;

import com.aa.android.database.DateWrapperType;
import com.aa.android.database.DbUtils;
import com.aa.android.model.AADbObject;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.model.DateWrapper;
import com.aa.android.model.database.Reservation;
import com.aa.android.network.database.AADatabaseHelper;
import com.aa.android.push.PushRegistration.State;
import com.aa.android.push.PushRegistration.Type;
import com.aa.android.util.DebugLog;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "push_registration")
public class PushRegistration extends AADbObject<PushRegistration> {
    private static final String TAG = PushRegistration.class.getSimpleName();

    @DatabaseField(canBeNull = false, columnName = "_id", generatedId = true,
                    allowGeneratedIdInsert = true)
    private int id;

    @DatabaseField(canBeNull = false, columnName = "reg_type")
    private Type type;

    @DatabaseField(columnName = "reg_type_ref_id", index = true)
    private String typeReferenceId;

    /**
     * Optional and stored through DateWrapperType; succeedTravelDateUpdate copies it from the
     * attached reservation.
     */
    @DatabaseField(canBeNull = true, columnName = "reg_res_last_travel_date",
            persisterClass = DateWrapperType.class)
    private DateWrapper lastTravelDate;
    /**
     * Has no DatabaseField annotation, so it is never stored or loaded; it holds a value only
     * after a caller uses setReservation, and succeedTravelDateUpdate depends on it.
     */
    private Reservation reservation;

    public DateWrapper getLastTravelDate() {
        return lastTravelDate;
    }

    public void setLastTravelDate(DateWrapper lastTravelDate) {
        this.lastTravelDate = lastTravelDate;
    }

    @DatabaseField(canBeNull = false, columnName = "reg_type_ref_time", index = true)
    private Date typeReferenceTimestamp;

    /**
     * Not-null; both private constructors start it at UNKNOWN so a newly created row already has a
     * state.
     */
    @DatabaseField(canBeNull = false, columnName = "reg_state", index = true)
    private State state;

    @DatabaseField(columnName = "reg_state_reason")
    private String lastProcessedMessage;

    @DatabaseField(columnName = "reg_id", index = true)
    private String registrationId;

    @DatabaseField(columnName = "reg_device_token", index = true)
    private String deviceToken;

    /**
     * Column named reg_retires, defaulting to 0. Success paths reset it to 0 and failure paths
     * increment it; findStaleReservationRegistrations compares this column against its maxRetries
     * bound.
     */
    @DatabaseField(canBeNull = false, columnName = "reg_retires", defaultValue = "0")
    private int retries;

    /**
     * Not-null; every static write path sets it to the current time before saving.
     */
    @DatabaseField(canBeNull = false, columnName = "reg_last_processed_time", index = true)
    private Date lastProcessedTimestamp;

    public PushRegistration() {
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getTypeReferenceId() {
        return typeReferenceId;
    }

    public void setTypeReferenceId(String typeReferenceId) {
        this.typeReferenceId = typeReferenceId;
    }

    public Date getTypeReferenceTimestamp() {
        return typeReferenceTimestamp;
    }

    public void setTypeReferenceTimestamp(Date typeReferenceTimestamp) {
        this.typeReferenceTimestamp = typeReferenceTimestamp;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getLastProcessedMessage() {
        return lastProcessedMessage;
    }

    public void setLastProcessedMessage(String lastProcessedMessage) {
        this.lastProcessedMessage = lastProcessedMessage;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public Date getLastProcessedTimestamp() {
        return lastProcessedTimestamp;
    }

    public void setLastProcessedTimestamp(Date lastProcessedTimestamp) {
        this.lastProcessedTimestamp = lastProcessedTimestamp;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    /**
     * Used by create; sets state to UNKNOWN and leaves retries at 0 and lastProcessedTimestamp
     * null, which create then fills.
     */
    private PushRegistration(Type type, String typeReferenceId, Date typeReferenceTimestamp,
                                String registrationId, DateWrapper lastTravelDate) {
        this.type = type;
        this.typeReferenceId = typeReferenceId;
        this.typeReferenceTimestamp = typeReferenceTimestamp;
        this.registrationId = registrationId;
        this.lastTravelDate = lastTravelDate;
        state = State.UNKNOWN;
    }

    /**
     * Same as the other private constructor except that it takes no registration id, which stays
     * null.
     */
    private PushRegistration(Type type, String typeReferenceId, DateWrapper lastTravelDate,
                                Date typeReferenceTimestamp) {
        this.type = type;
        this.typeReferenceId = typeReferenceId;
        this.lastTravelDate = lastTravelDate;
        this.typeReferenceTimestamp = typeReferenceTimestamp;
        this.state = State.UNKNOWN;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public Class<PushRegistration> getHandledClass() {
        return PushRegistration.class;
    }

    @Override
    public boolean canSave() {
        return true;
    }

    @Override
    public void assertEquals(PushRegistration otherObject) {

    }

    @Override
    public String toDebugString() {
        return null;
    }

    @Override
    public String toString() {
        return "NotificationRegistration {, id=" + id + ", type='" + type + '\''
                + ", typeReferenceId='" + typeReferenceId + '\'' + ", typeReferenceTimestamp='"
                + typeReferenceTimestamp + '\'' + ", state='" + state + '\''
                + ", lastProcessedMessage=" + lastProcessedMessage + ", registrationId="
                + registrationId + ", retries='" + retries + '\'' + ", lastProcessedTimestamp='"
                + lastProcessedTimestamp + '\'' + '}';
    }

    /**
     * Loads every row; on any exception it logs and returns an empty list, which is what deleteAll
     * then iterates.
     */
    public static List<PushRegistration> getAllRegistrations() {
        List<PushRegistration> registrations;
        try {
            registrations = DbUtils.queryForAll(PushRegistration.class);
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to find registration", e);
            registrations = new ArrayList<>();
        }

        return registrations;
    }

    public static List<PushRegistration> getAllRegistrationsForView() {
        List<PushRegistration> registrations;
        try {
            registrations
                    = DbUtils.query(PushRegistration.class, new DbUtils.QueryHelper<PushRegistration>() {
                @Override
                public PreparedQuery<PushRegistration> buildQuery(QueryBuilder<PushRegistration, ?> qb) throws Exception {
                    // Descending order by last processed time, so the most recently touched
                    // registration comes first.
                    return qb.orderBy("reg_last_processed_time", false).prepare();
                }
            });
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to get all registrations", e);
            registrations = new ArrayList<>();
        }

        return registrations;
    }

    public static List<PushRegistration> findRegistrations(final String deviceToken, final State state) {
        List<PushRegistration> registrations;
        try {
            registrations = DbUtils.query(PushRegistration.class, new DbUtils.QueryHelper<PushRegistration>() {
                @Override
                public PreparedQuery<PushRegistration> buildQuery(QueryBuilder<PushRegistration, ?> qb) throws Exception {
                    // Both conditions must match, so rows with the same token but a different
                    // state are left out.
                    return qb.where()
                            .eq("reg_device_token", deviceToken)
                            .and().eq("reg_state", state)
                            .prepare();
                }
            });
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to find registration", e);
            registrations = new ArrayList<>();
        }

        return registrations;
    }

    public static List<PushRegistration> findRegistrations(final Type type, @Nullable final State state) {
        List<PushRegistration> registrations;
        try {
            registrations = DbUtils.query(PushRegistration.class, new DbUtils.QueryHelper<PushRegistration>() {
                @Override
                public PreparedQuery<PushRegistration> buildQuery(QueryBuilder<PushRegistration, ?> qb) throws Exception {
                    Where<PushRegistration, ?> where = qb.where().eq("reg_type", type);
                    // A null state drops the state filter, so every registration of the type comes
                    // back whatever its state.
                    if (state != null) {
                        where.and().eq("reg_state", state);
                    }

                    return where.prepare();
                }
            });
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to find registration", e);
            registrations = new ArrayList<>();
        }

        return registrations;
    }

    public static PushRegistration findRegistration(final Type type, final String typeReferenceId) {
        // Wrapping the reference id in a SelectArg makes ORMLite bind it as a query parameter
        // instead of writing the value into the SQL text.
        final SelectArg selectArg = new SelectArg(typeReferenceId);
        PushRegistration registration;
        try {
            // queryForFirst yields a single row even if several share this type and reference id;
            // finding none gives null, as does an exception.
            registration = DbUtils.queryForFirst(PushRegistration.class, new DbUtils.QueryHelper<PushRegistration>() {
                @Override
                public PreparedQuery<PushRegistration> buildQuery(QueryBuilder<PushRegistration, ?> qb) throws Exception {
                    return qb.where()
                            .eq("reg_type", type)
                            .and().eq("reg_type_ref_id", selectArg)
                            .prepare();
                }
            });
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to find registration", e);
            registration = null;
        }

        return registration;
    }

    public static PushRegistration findRegistration(final String registrationId) {
        PushRegistration registration = null;
        // Null, empty or whitespace-only ids skip the query and return null; for example "  "
        // trims to length 0.
        if ((registrationId != null) && (registrationId.trim().length() != 0)) {
            try {
                registration = DbUtils.queryForFirst(PushRegistration.class, new DbUtils.QueryHelper<PushRegistration>() {
                    @Override
                    public PreparedQuery<PushRegistration> buildQuery(QueryBuilder<PushRegistration, ?> qb) throws Exception {
                        return qb.where()
                                .eq("reg_id", registrationId)
                                .prepare();
                    }
                });
            } catch (Exception e) {
                DebugLog.e(TAG, "unable to find registration", e);
                registration = null;
            }
        }

        return registration;
    }

    public static PushRegistration findRegistration(final Type type) {
        PushRegistration registration;
        try {
            registration = DbUtils.queryForFirst(PushRegistration.class, new DbUtils.QueryHelper<PushRegistration>() {
                @Override
                public PreparedQuery<PushRegistration> buildQuery(QueryBuilder<PushRegistration, ?> qb) throws Exception {
                    // No ordering is given, so when several rows share the type, the database
                    // decides which one comes back.
                    return qb.where()
                            .eq("reg_type", type)
                            .prepare();
                }
            });
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to find registration", e);
            registration = null;
        }

        return registration;
    }

    public static boolean hasRegistration(final Type type, final State state) {
        PushRegistration registration;
        try {
            registration = DbUtils.queryForFirst(PushRegistration.class, new DbUtils.QueryHelper<PushRegistration>() {
                @Override
                public PreparedQuery<PushRegistration> buildQuery(QueryBuilder<PushRegistration, ?> qb) throws Exception {
                    return qb.where()
                            .eq("reg_type", type)
                            .and().eq("reg_state", state)
                            .prepare();
                }
            });
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to find registration", e);
            registration = null;
        }

        // True only when a matching row was found; a query failure also reports false.
        return registration != null;
    }

    public static List<PushRegistration> findStaleReservationRegistrations(int maxRetries) {
        try {
            String fixedTypeColumn = "push_registration.reg_type";
            String fixedStateColumn = "push_registration.reg_state";
            // Enum constants are concatenated through their string form, so these literals match
            // only if that form equals what ORMLite wrote into reg_type and reg_state. Rows in the
            // UNREGISTERED state are excluded.
            String typeClause =  " and " + fixedTypeColumn + "='" + Type.RESERVATION + "'";
            String stateClause = " and " + fixedStateColumn + "!='" + State.UNREGISTERED + "'";
            // Covers retry counts strictly below maxRetries: with maxRetries 3 the clause reads
            // between 0 and 2, so rows with 0, 1 or 2 retries qualify; with maxRetries 0 the range
            // is 0 to -1 and nothing matches.
            String retriesClause =  " between 0 and " + String.valueOf(maxRetries - 1);

            // registrations whose reservation no longer exists
            StringBuilder query = new StringBuilder();
            query.append("select push_registration.* ");
            query.append("from push_registration ");
            // The left join keeps every registration and pairs it with a reservation whose _id
            // equals reg_type_ref_id. The is-null test then keeps only registrations without such
            // a reservation, including those whose reference id is null.
            query.append("left join reservation on push_registration.reg_type_ref_id = reservation._id ");
            query.append("where reservation._id is null");
            query.append(typeClause);
            query.append(stateClause);
            query.append(" and push_registration.reg_retires");
            query.append(retriesClause);

            // The DAO comes from AADatabaseHelper.getHelper(), and the finally block pairs that
            // call with releaseHelper on every path.
            Dao<PushRegistration, Integer> regDao = AADatabaseHelper.getHelper().getDao(PushRegistration.class);

            // The raw row mapper turns each selected push_registration.* row back into a
            // PushRegistration, which is why the select lists only that table's columns.
            GenericRawResults<PushRegistration> rawResult = regDao
                    .queryRaw(query.toString(), regDao.getRawRowMapper());

            // getResults runs before the finally block, so the list is fully built while the
            // helper is still held.
            return rawResult.getResults();
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to find stale reservations registrations", e);
        } finally {
            AADatabaseHelper.releaseHelper();
        }

        // Reached only after a logged exception; the caller gets an empty list, not null.
        return new ArrayList<PushRegistration>() {};
    }

    public static PushRegistration create(Type type, String typeReferenceId, Date typeReferenceTimestamp,
                                          String registrationId) {
        // Delegates with no last travel date.
        return create(type, typeReferenceId, typeReferenceTimestamp, registrationId, null);
    }

    public static PushRegistration create(Type type, String typeReferenceId, Date typeReferenceTimestamp,
                                          String registrationId, DateWrapper lastTravelDate) {
        PushRegistration registration;
        registration = new PushRegistration(type, typeReferenceId, typeReferenceTimestamp, registrationId,
                lastTravelDate);
        // lastProcessedTimestamp is a not-null column that the constructor leaves unset, so it is
        // stamped here before the first save.
        registration.setLastProcessedTimestamp(new Date());

        try {
            registration.save();
        } catch (SQLException e) {
            // A failed insert returns null rather than the unsaved object.
            registration = null;
            DebugLog.e(TAG, "unable to create reservation registration", e);
        }

        return registration;
    }

    /**
     * Precondition: getReservation() must return non-null, because the reservation field is not
     * persisted and must be attached with setReservation first; otherwise this throws
     * NullPointerException. It copies the reservation's last travel date (or null), stamps the
     * time and resets retries to 0 without touching state.
     */
    public static PushRegistration succeedTravelDateUpdate(PushRegistration registration) {
        AADateTime lastTravelDate = registration.getReservation().getLastTravelDate();
        registration.setLastTravelDate(lastTravelDate != null ? new DateWrapper(lastTravelDate) : null);
        registration.setLastProcessedTimestamp(new Date());
        registration.setRetries(0);

        try {
            registration.save();
        } catch (SQLException e) {
            registration = null;
            DebugLog.e(TAG, "unable to update travel date success", e);
        }

        return registration;
    }

    public static PushRegistration failTravelDateUpdate(PushRegistration registration) {
        registration.setLastProcessedTimestamp(new Date());
        // Increments retries by one (2 becomes 3) and leaves state and last travel date unchanged.
        // Once retries reaches the maxRetries passed to findStaleReservationRegistrations, the row
        // falls outside that query's range.
        registration.setRetries(registration.getRetries() + 1);

        try {
            registration.save();
        } catch (SQLException e) {
            registration = null;
            DebugLog.e(TAG, "unable to update travel date failure", e);
        }

        return registration;
    }

    public static PushRegistration create(Type type, String typeReferenceId, Date typeReferenceTimestamp) {
        // Creates a row with neither a registration id nor a last travel date.
        return create(type, typeReferenceId, typeReferenceTimestamp, null, null);
    }

    public static PushRegistration saveRegistrationState(PushRegistration registration, State state) {
        registration.setState(state);
        registration.setLastProcessedTimestamp(new Date());

        // Only FAILED counts as a retry: a registration at 2 retries that fails again is saved
        // with 3, while any other state, UNKNOWN included, resets the count to 0.
        if (state == State.FAILED) {
            int retries = registration.getRetries() + 1;
            registration.setRetries(retries);
            DebugLog.d(TAG, "Number of retries set to " + String.valueOf(retries));
        } else {
            registration.setRetries(0);
        }

        try {
            registration.save();
        } catch (SQLException e) {
            // The passed object already carries the new state, time and retries even when the
            // write fails and null is returned.
            registration = null;
            DebugLog.e(TAG, "unable to create/update registration", e);
        }

        return registration;
    }

    public static void deleteAll() {
        // Deletes row by row from the loaded list; if loading fails the list is empty and nothing
        // is deleted.
        List<PushRegistration> allRegs = getAllRegistrations();

        for (PushRegistration reg : allRegs) {
            try {
                // A failed delete is logged and the loop continues with the remaining rows, so
                // some rows may remain afterwards.
                reg.delete();
            } catch (SQLException e) {
                DebugLog.e(TAG, "unable to delete registrations", e);
            }
        }
    }
}
