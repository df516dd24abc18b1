/*
 * Stores push notification registrations in the push_registration table and provides static
 * helpers to create, look up, update and delete them. Each registration pairs a type and a type
 * reference id with a state, a retry counter and a last-processed time. The create and update
 * helpers stamp that time with the current time before writing, which fills the required column.
 * Failed state changes and failed travel-date updates add one to the retry counter, while
 * successful ones reset it to zero. The Type and State enums come from the like-named class in the
 * push package, which is why that class's names are written out in full. Database errors are
 * caught and logged, then turned into null, false or an empty list.
 */
package com.aa.android.model.database;

import androidx.annotation.Nullable;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.database.AADateTimeType;
import com.aa.android.database.DbConstants;
import com.aa.android.database.DbUtils;
import com.aa.android.model.AADbObject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "push_registration")
@SuppressWarnings("UnusedDeclaration")
public class PushRegistration extends AADbObject<com.aa.android.model.database.PushRegistration> implements
                DbConstants {

    private static final String TAG = PushRegistration.class.getSimpleName();

    /**
     * Shorthand for the five-argument create, with no registration id and no last travel date.
     */
    public static com.aa.android.model.database.PushRegistration create(com.aa.android.model.push.PushRegistration.Type type,
                    String typeReferenceId, Date typeReferenceTimestamp) {
        return create(type, typeReferenceId, typeReferenceTimestamp, null, null);
    }

    /**
     * Shorthand for the five-argument create, with no last travel date.
     */
    public static com.aa.android.model.database.PushRegistration create(com.aa.android.model.push.PushRegistration.Type type,
                    String typeReferenceId, Date typeReferenceTimestamp, String registrationId) {
        return create(type, typeReferenceId, typeReferenceTimestamp, registrationId, null);
    }

    /**
     * Builds a registration in state UNKNOWN, sets the processed time to now and saves it. Returns
     * the saved instance, or null if the write throws SQLException.
     */
    public static com.aa.android.model.database.PushRegistration create(com.aa.android.model.push.PushRegistration.Type type,
                    String typeReferenceId, Date typeReferenceTimestamp, String registrationId,
                    AADateTime lastTravelDate) {
        com.aa.android.model.database.PushRegistration reg =
                        new com.aa.android.model.database.PushRegistration(type, typeReferenceId, typeReferenceTimestamp, registrationId,
                                        lastTravelDate);
        reg.setLastProcessedTimestamp(new Date());

        try {
            reg.save();
            return reg;
        } catch (SQLException e) {
            DebugLog.e(TAG, "unable to create reservation registration", e);
            return null;
        }
    }

    /**
     * Loads all rows and deletes them one at a time. A failed delete is logged and the loop moves
     * on, so some rows can remain after an error. If loading fails, getAllRegistrations returns an
     * empty list and nothing is deleted.
     */
    public static void deleteAll() {
        List<com.aa.android.model.database.PushRegistration> allRegs = getAllRegistrations();
        for (com.aa.android.model.database.PushRegistration reg : allRegs) {
            try {
                reg.delete();
            } catch (SQLException e) {
                DebugLog.e(TAG, "unable to delete registrations", e);
            }
        }
    }

    /**
     * Records a failed travel-date refresh: the retry count goes up by one (2 becomes 3) and the
     * processed time moves to now, while lastTravelDate stays as it was. Returns null if the save
     * fails, but the changes stay on the passed object.
     */
    public static com.aa.android.model.database.PushRegistration failTravelDateUpdate(com.aa.android.model.database.PushRegistration registration) {
        registration.setLastProcessedTimestamp(new Date());
        registration.setRetries(registration.getRetries() + 1);

        try {
            registration.save();
            return registration;

        } catch (SQLException ex) {
            DebugLog.e(TAG, "unable to update travel date failure", ex);
            return null;
        }
    }

    public static com.aa.android.model.database.PushRegistration findRegistration(com.aa.android.model.push.PushRegistration.Type type, String typeReferenceId) {
        // Wrapping the id in a SelectArg makes ORMLite bind it as a query parameter instead of
        // writing it into the SQL text.
        SelectArg typeReferenceIdArg = new SelectArg(typeReferenceId);

        try {
            return DbUtils.queryForFirst(com.aa.android.model.database.PushRegistration.class, qb -> qb.where().eq("reg_type", type).and()
                            .eq("reg_type_ref_id", typeReferenceIdArg).prepare());
        } catch (Exception ex) {
            DebugLog.e(TAG, "unable to find registration", ex);
            return null;
        }
    }

    /**
     * Both the device token and the state must match exactly. Errors produce an empty list.
     */
    public static List<com.aa.android.model.database.PushRegistration> findRegistrations(String deviceToken,
                    com.aa.android.model.push.PushRegistration.State state) {
        try {
            return DbUtils.query(com.aa.android.model.database.PushRegistration.class, qb -> qb.where().eq("reg_device_token", deviceToken).and()
                            .eq("reg_state", state).prepare());
        } catch (Exception ex) {
            DebugLog.e(TAG, "unable to find registration", ex);
            return new ArrayList<>();
        }
    }

    /**
     * A null or blank id returns null without a query. For example, "   " trims to length 0.
     */
    public static com.aa.android.model.database.PushRegistration findRegistration(String gcmId) {
        if (gcmId == null || gcmId.trim().length() == 0) {
            return null;
        }

        try {
            return DbUtils.queryForFirst(com.aa.android.model.database.PushRegistration.class, qb -> qb.where().eq("reg_id", gcmId).prepare());
        } catch (Exception ex) {
            DebugLog.e(TAG, "unable to find registration", ex);
            return null;
        }
    }

    /**
     * When several rows share the type, this returns whichever the database yields first.
     */
    public static com.aa.android.model.database.PushRegistration findRegistration(com.aa.android.model.push.PushRegistration.Type type) {
        try {
            return DbUtils.queryForFirst(com.aa.android.model.database.PushRegistration.class, qb -> qb.where().eq("reg_type", type).prepare());
        } catch (Exception ex) {
            DebugLog.e(TAG, "unable to find registration", ex);
            return null;
        }
    }

    /**
     * A null state drops the state condition, so every row of the type is returned. Otherwise both
     * the type and the state must match.
     */
    public static List<com.aa.android.model.database.PushRegistration> findRegistrations(com.aa.android.model.push.PushRegistration.Type type,
                    @Nullable com.aa.android.model.push.PushRegistration.State state) {
        try {
            return DbUtils.query(com.aa.android.model.database.PushRegistration.class, qb -> {
                Where<com.aa.android.model.database.PushRegistration, ?> q = qb.where().eq("reg_type", type);
                if (state != null) {
                    q.and().eq("reg_state", state);
                }
                return q.prepare();
            });
        } catch (Exception ex) {
            DebugLog.e(TAG, "unable to find registration", ex);
            return new ArrayList<>();
        }
    }

    /**
     * Selects reservation-type registrations whose reference id is in the given list. The list
     * text is parsed into separate ids, and each id gets its own ? placeholder; two ids give "in
     * (?,?)". The ids are passed to queryRaw as bound arguments, while the type value is joined
     * into the SQL text from the enum constant. The helper taken at the start is released in the
     * finally block on both the success and the error path.
     */
    public static List<com.aa.android.model.database.PushRegistration> findStaleReservationRegistrations(String pnrReferenceIds) {
        AADatabaseHelper helper = AADatabaseHelper.getHelper();
        try {
            String rawPrefix = "select push_registration.* from push_registration";
            String rawWhere =
                            " where push_registration.reg_type='" + com.aa.android.model.push.PushRegistration.Type.RESERVATION + "'";
            String[] referenceIds = parseReferenceIds(pnrReferenceIds);
            StringBuilder placeholders = new StringBuilder("(");
            for (int i = 0; i < referenceIds.length; i++) {
                if (i > 0) {
                    placeholders.append(',');
                }
                placeholders.append('?');
            }
            placeholders.append(')');
            String rawReservationIdsWhere = " and push_registration.reg_type_ref_id in " + placeholders;

            Dao<com.aa.android.model.database.PushRegistration, ?> registrationDao = helper.getDao(com.aa.android.model.database.PushRegistration.class);
            GenericRawResults<com.aa.android.model.database.PushRegistration> resultSet =
                            registrationDao.queryRaw(rawPrefix + rawWhere + rawReservationIdsWhere, registrationDao.getRawRowMapper(),
                                            referenceIds);
            // getResults reads the raw rows and turns each one into a PushRegistration through the
            // DAO's raw row mapper.
            return resultSet.getResults();
        } catch (Exception ex) {
            DebugLog.e(TAG, "unable to find stale reservations registrations", ex);
            return new ArrayList<>();
        } finally {
            AADatabaseHelper.releaseHelper();
        }
    }

    /**
     * Takes an SQL-style list such as "('AB1', 'O''C')". The outer parentheses are removed when
     * both are present, and the body is split on commas. Each part is trimmed and loses its
     * surrounding single quotes, and doubled quotes collapse to one, giving ["AB1", "O'C"]. Empty
     * parts are dropped. A null argument throws at trim, and the caller's catch turns that into an
     * empty result.
     */
    private static String[] parseReferenceIds(String pnrReferenceIds) {
        String body = pnrReferenceIds.trim();
        if (body.startsWith("(") && body.endsWith(")")) {
            body = body.substring(1, body.length() - 1);
        }
        List<String> ids = new ArrayList<>();
        for (String part : body.split(",")) {
            String id = part.trim();
            // The length check keeps a lone "'" from counting as both the opening and the closing
            // quote.
            if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
                id = id.substring(1, id.length() - 1).replace("''", "'");
            }
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids.toArray(new String[0]);
    }

    /**
     * Returns rows in no set order, or an empty list on any failure; with an empty list, deleteAll
     * does nothing.
     */
    public static List<com.aa.android.model.database.PushRegistration> getAllRegistrations() {
        try {
            return DbUtils.queryForAll(com.aa.android.model.database.PushRegistration.class);
        } catch (Exception ex) {
            DebugLog.e(TAG, "unable to find registration", ex);
            return new ArrayList<>();
        }
    }

    /**
     * Puts the most recently processed rows first, because the false argument sorts descending.
     */
    public static List<com.aa.android.model.database.PushRegistration> getAllRegistrationsForView() {
        try {
            return DbUtils.query(com.aa.android.model.database.PushRegistration.class, qb -> qb.orderBy("reg_last_processed_time", false).prepare());
        } catch (Exception ex) {
            DebugLog.e(TAG, "unable to get all registrations", ex);
            return new ArrayList<>();
        }
    }

    /**
     * A failed query counts as false, the same as finding no matching row.
     */
    public static boolean hasRegistration(com.aa.android.model.push.PushRegistration.Type type,
                    com.aa.android.model.push.PushRegistration.State state) {
        com.aa.android.model.database.PushRegistration reg;
        try {
            reg = DbUtils.queryForFirst(com.aa.android.model.database.PushRegistration.class, qb -> qb.where().eq("reg_type", type).and()
                            .eq("reg_state", state).prepare());
        } catch (Exception ex) {
            DebugLog.e(TAG, "unable to find registration", ex);
            reg = null;
        }
        return reg != null;
    }

    /**
     * Applies the new state and sets the processed time to now. A FAILED state raises the retry
     * count (1 becomes 2, and the new count is logged); any other state resets it to 0, so the
     * count tracks consecutive failures. Returns null if the save fails.
     */
    public static com.aa.android.model.database.PushRegistration saveRegistrationState(com.aa.android.model.database.PushRegistration registration,
                    com.aa.android.model.push.PushRegistration.State newState) {
        registration.setState(newState);
        registration.setLastProcessedTimestamp(new Date());

        if (newState == com.aa.android.model.push.PushRegistration.State.FAILED) {
            int retries = registration.getRetries() + 1;
            registration.setRetries(retries);
            DebugLog.d(TAG, "Number of retries set to " + retries);
        } else {
            registration.setRetries(0);
        }

        try {
            registration.save();
            return registration;
        } catch (SQLException e) {
            DebugLog.e(TAG, "unable to create/update registration", e);
            return null;
        }
    }

    /**
     * Stores the new travel date and the processed time, and resets retries to 0, which clears any
     * count built up by failTravelDateUpdate.
     */
    public static com.aa.android.model.database.PushRegistration succeedTravelDateUpdate(com.aa.android.model.database.PushRegistration registration, AADateTime travelDate) {
        registration.setLastTravelDate(travelDate);
        registration.setLastProcessedTimestamp(new Date());
        registration.setRetries(0);

        try {
            registration.save();
            return registration;
        } catch (SQLException e) {
            DebugLog.e(TAG, "unable to update travel date success", e);
            return null;
        }
    }

    @DatabaseField(generatedId = true, canBeNull = false, allowGeneratedIdInsert = true, columnName = "_id")
    private int id;

    /**
     * A required column; the private constructor sets it to UNKNOWN, so new rows always have a
     * value.
     */
    @DatabaseField(canBeNull = false, index = true, columnName = "reg_state")
    private com.aa.android.model.push.PushRegistration.State state;

    @DatabaseField(index = true, columnName = "reg_device_token")
    private String deviceToken;

    @DatabaseField(index = true, columnName = "reg_id")
    private String registrationId;

    @DatabaseField(canBeNull = false, columnName = "reg_type")
    private com.aa.android.model.push.PushRegistration.Type type;

    @DatabaseField(index = true, columnName = "reg_type_ref_id")
    private String typeReferenceId;

    @DatabaseField(canBeNull = false, columnName = "reg_last_processed_time", index = true)
    private Date lastProcessedTimestamp;

    /**
     * A required column with no default; create copies the caller's value in unchanged.
     */
    @DatabaseField(canBeNull = false, columnName = "reg_type_ref_time", index = true)
    private Date typeReferenceTimestamp;

    /**
     * A new row starts at 0, both from the column default and from the Java int default.
     */
    @DatabaseField(canBeNull = false, columnName = "reg_retires", defaultValue = "0")
    private int retries;

    @DatabaseField(columnName = "reg_state_reason")
    private String lastProcessedMessage;

    @DatabaseField(canBeNull = true, columnName = "reg_res_last_travel_date", persisterClass = AADateTimeType.class)
    private AADateTime lastTravelDate;

    /**
     * This field has no DatabaseField annotation, so ORMLite does not store it. It only holds a
     * Reservation attached in memory through setReservation.
     */
    private Reservation reservation;

    /**
     * ORMLite needs this no-argument constructor to build objects when it reads rows.
     */
    public PushRegistration() {
    }

    /**
     * Private, so new registrations come through the static create methods, which also set the
     * processed time and save.
     */
    private PushRegistration(com.aa.android.model.push.PushRegistration.Type type, String typeReferenceId, Date typeReferenceTimestamp,
                    String registrationId, AADateTime lastTravelDate) {
        this.type = type;
        this.typeReferenceId = typeReferenceId;
        this.typeReferenceTimestamp = typeReferenceTimestamp;
        this.registrationId = registrationId;
        this.lastTravelDate = lastTravelDate;
        this.state = com.aa.android.model.push.PushRegistration.State.UNKNOWN;
    }

    @Override
    public void assertEquals(com.aa.android.model.database.PushRegistration other) {
    }

    @Override
    public boolean canSave() {
        return true;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    @Override
    public Class<com.aa.android.model.database.PushRegistration> getHandledClass() {
        return com.aa.android.model.database.PushRegistration.class;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getLastProcessedMessage() {
        return lastProcessedMessage;
    }

    public Date getLastProcessedTimestamp() {
        return lastProcessedTimestamp;
    }

    public AADateTime getLastTravelDate() {
        return lastTravelDate;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public int getRetries() {
        return retries;
    }

    public com.aa.android.model.push.PushRegistration.State getState() {
        return state;
    }

    public com.aa.android.model.push.PushRegistration.Type getType() {
        return type;
    }

    public String getTypeReferenceId() {
        return typeReferenceId;
    }

    public Date getTypeReferenceTimestamp() {
        return typeReferenceTimestamp;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setLastProcessedMessage(String lastProcessedMessage) {
        this.lastProcessedMessage = lastProcessedMessage;
    }

    public void setLastProcessedTimestamp(Date lastProcessedTimestamp) {
        this.lastProcessedTimestamp = lastProcessedTimestamp;
    }

    public void setLastTravelDate(AADateTime lastTravelDate) {
        this.lastTravelDate = lastTravelDate;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setState(com.aa.android.model.push.PushRegistration.State state) {
        this.state = state;
    }

    public void setType(com.aa.android.model.push.PushRegistration.Type type) {
        this.type = type;
    }

    public void setTypeReferenceId(String typeReferenceId) {
        this.typeReferenceId = typeReferenceId;
    }

    public void setTypeReferenceTimestamp(Date typeReferenceTimestamp) {
        this.typeReferenceTimestamp = typeReferenceTimestamp;
    }

    @Override
    public String toDebugString() {
        return null;
    }

    /**
     * Lists the main fields for logging. deviceToken, lastTravelDate and reservation are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NotificationRegistration {");
        sb.append(", id=").append(id);
        sb.append(", type='").append(type).append('\'');
        sb.append(", typeReferenceId='").append(typeReferenceId).append('\'');
        sb.append(", typeReferenceTimestamp='").append(typeReferenceTimestamp).append('\'');
        sb.append(", state='").append(state).append('\'');
        sb.append(", lastProcessedMessage=").append(lastProcessedMessage);
        sb.append(", registrationId=").append(registrationId);
        sb.append(", retries='").append(retries).append('\'');
        sb.append(", lastProcessedTimestamp='").append(lastProcessedTimestamp).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
