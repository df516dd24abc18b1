/*
 * Keeps a log of received push messages in the push_message_debug table, mapped through ORMLite
 * annotations, and reads that log back for display. Callers build an instance with one of the
 * constructors and pass it to the static save. save stamps the receive time before writing,
 * because that column may not be null. getAllMessagesForView returns all rows, newest first. Both
 * static helpers catch database errors, log them and return a fallback value instead of throwing.
 */
package com.aa.android.model.database;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.DbConstants;
import com.aa.android.database.DbUtils;
import com.aa.android.model.AADbObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "push_message_debug")
@SuppressWarnings("UnusedDeclaration")
public class PushMessageDebug extends AADbObject<PushMessageDebug> implements DbConstants {

    private static final String TAG = PushMessageDebug.class.getSimpleName();

    /**
     * The database assigns this row key on insert. allowGeneratedIdInsert also lets a nonzero id
     * that is already set on the object be written as given.
     */
    @DatabaseField(generatedId = true, canBeNull = false, allowGeneratedIdInsert = true, columnName = "_id")
    private int id;

    @DatabaseField(canBeNull = false, index = true, columnName = "push_message_type")
    private String messageType;

    /**
     * This column is required and both constructors leave it null, so an instance needs the static
     * save or setReceivedTimestamp before it is written.
     */
    @DatabaseField(canBeNull = false, index = true, columnName = "push_received_time")
    private Date receivedTimestamp;

    @DatabaseField(canBeNull = true, columnName = "push_message")
    private String message;

    @DatabaseField(canBeNull = true, columnName = "push_message_json")
    private String messageJson;

    /**
     * This is a primitive boolean, so it always holds a value and defaults to false on the
     * no-argument path.
     */
    @DatabaseField(canBeNull = false, columnName = "push_message_sent")
    private boolean messageSent;

    @DatabaseField(canBeNull = true, index = true, columnName = "reg_id")
    private String registrationId;

    /**
     * No canBeNull is given, so ORMLite's default of allowing null applies. The index serves
     * lookups by reference id.
     */
    @DatabaseField(index = true, columnName = "reg_type_ref_id")
    private String typeReferenceId;

    @DatabaseField(canBeNull = true, columnName = "push_message_status_msg")
    private String statusMessage;

    public PushMessageDebug() {
    }

    /**
     * Sets every content field except the id and receivedTimestamp, which the database and the
     * static save fill in.
     */
    public PushMessageDebug(String messageType, String message, String messageJson, boolean messageSent,
                    String registrationId, String typeReferenceId, String statusMessage) {
        this.messageType = messageType;
        this.message = message;
        this.messageJson = messageJson;
        this.messageSent = messageSent;
        this.registrationId = registrationId;
        this.typeReferenceId = typeReferenceId;
        this.statusMessage = statusMessage;
    }

    /**
     * Same as the full constructor, except message stays null, so only the JSON form of the
     * payload is stored.
     */
    public PushMessageDebug(String messageType, String messageJson, boolean messageSent, String registrationId,
                    String typeReferenceId, String statusMessage) {
        this.messageType = messageType;
        this.messageJson = messageJson;
        this.messageSent = messageSent;
        this.registrationId = registrationId;
        this.typeReferenceId = typeReferenceId;
        this.statusMessage = statusMessage;
    }

    /**
     * Orders by push_received_time with ascending set to false, so the latest arrival comes first.
     * On any exception the error is logged and an empty list is returned, which looks the same to
     * callers as an empty table.
     */
    public static List<PushMessageDebug> getAllMessagesForView() {
        try {
            return DbUtils.query(PushMessageDebug.class, new DbUtils.QueryHelper<PushMessageDebug>() {
                @Override
                public PreparedQuery<PushMessageDebug> buildQuery(QueryBuilder<PushMessageDebug, ?> qb)
                                throws Exception {
                    return qb.orderBy("push_received_time", false).prepare();
                }
            });

        } catch (Exception ex) {
            DebugLog.e(TAG, "unable to get all messages", ex);
            return new ArrayList<>();
        }
    }

    /**
     * Overwrites any existing receivedTimestamp with the current time, then writes the object
     * through the inherited save. Returns the same instance on success, or null if the write
     * throws SQLException. The new timestamp stays on the object even when the write fails.
     */
    public static PushMessageDebug save(PushMessageDebug pushMessage) {
        try {
            pushMessage.setReceivedTimestamp(new Date());
            pushMessage.save();
            return pushMessage;
        } catch (SQLException e) {
            DebugLog.e(TAG, "unable to create/update push message");
            return null;
        }
    }

    /**
     * The body is empty, so this check never reports a mismatch.
     */
    @Override
    public void assertEquals(PushMessageDebug other) {
    }

    @Override
    public Class<PushMessageDebug> getHandledClass() {
        return PushMessageDebug.class;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Returns true for every instance, whichever fields are set.
     */
    @Override
    public boolean canSave() {
        return true;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageJson() {
        return messageJson;
    }

    public String getMessageType() {
        return messageType;
    }

    public Date getReceivedTimestamp() {
        return receivedTimestamp;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getTypeReferenceId() {
        return typeReferenceId;
    }

    public boolean isMessageSent() {
        return messageSent;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageJson(String messageJson) {
        this.messageJson = messageJson;
    }

    public void setMessageSent(boolean messageSent) {
        this.messageSent = messageSent;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setReceivedTimestamp(Date receivedTimestamp) {
        this.receivedTimestamp = receivedTimestamp;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setTypeReferenceId(String typeReferenceId) {
        this.typeReferenceId = typeReferenceId;
    }

    /**
     * Returns null instead of a text form; this class does not override toString.
     */
    @Override
    public String toDebugString() {
        return null;
    }
}
