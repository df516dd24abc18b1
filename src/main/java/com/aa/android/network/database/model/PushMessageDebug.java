/*
 * Stores a debug record of each push message in an ORMLite table, with its type, body, JSON
 * payload, sent flag, registration and reference ids, a status text and the time it was received.
 * Callers build a record with the field constructor and persist it through the static save, which
 * stamps the received time. getAllMessagesForView reads every record back newest first. Both
 * static helpers log database errors instead of throwing and return null or an empty list.
 */
package com.aa.android.network.database.model;

import com.aa.android.database.DbUtils;
import com.aa.android.model.AADbObject;
import com.aa.android.util.DebugLog;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "push_message_debug")
public class PushMessageDebug extends AADbObject<PushMessageDebug> {
    private static final String TAG = PushMessageDebug.class.getSimpleName();

    @DatabaseField(canBeNull = false, columnName = "_id", generatedId = true,
            allowGeneratedIdInsert = true)
    private int id;

    /**
     * Declared not-null and indexed, so every stored record needs a message type.
     */
    @DatabaseField(canBeNull = false, columnName = "push_message_type", index = true)
    private String messageType;

    @DatabaseField(canBeNull = true, columnName = "push_message")
    private String message;

    @DatabaseField(canBeNull = true, columnName = "push_message_json")
    private String messageJson;

    @DatabaseField(canBeNull = false, columnName = "push_message_sent")
    private boolean messageSent;

    @DatabaseField(canBeNull = true, columnName = "reg_id", index = true)
    private String registrationId;

    @DatabaseField(columnName = "reg_type_ref_id", index = true)
    private String typeReferenceId;

    @DatabaseField(canBeNull = true, columnName = "push_message_status_msg")
    private String statusMessage;

    /**
     * Neither constructor sets this; the static save fills it just before writing, since the
     * column is declared not-null.
     */
    @DatabaseField(canBeNull = false, columnName = "push_received_time", index = true)
    private Date receivedTimestamp;

    public PushMessageDebug() {}

    /**
     * The id stays zero, which ORMLite treats as unset for a generated id, so the row gets a new
     * id on insert. receivedTimestamp stays null until the static save fills it.
     */
    public PushMessageDebug(String messageType, String message, String messageJson, boolean messageSent, String registrationId, String typeReferenceId, String statusMessage) {
        this.messageType = messageType;
        this.message = message;
        this.messageJson = messageJson;
        this.messageSent = messageSent;
        this.registrationId = registrationId;
        this.typeReferenceId = typeReferenceId;
        this.statusMessage = statusMessage;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageJson() {
        return messageJson;
    }

    public void setMessageJson(String messageJson) {
        this.messageJson = messageJson;
    }

    public boolean isMessageSent() {
        return messageSent;
    }

    public void setMessageSent(boolean messageSent) {
        this.messageSent = messageSent;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public Date getReceivedTimestamp() {
        return receivedTimestamp;
    }

    public void setReceivedTimestamp(Date receivedTimestamp) {
        this.receivedTimestamp = receivedTimestamp;
    }

    public String getTypeReferenceId() {
        return typeReferenceId;
    }

    public void setTypeReferenceId(String typeReferenceId) {
        this.typeReferenceId = typeReferenceId;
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
    public Class<PushMessageDebug> getHandledClass() {
        return PushMessageDebug.class;
    }

    @Override
    public boolean canSave() {
        return true;
    }

    @Override
    public void assertEquals(PushMessageDebug otherObject) {

    }

    @Override
    public String toDebugString() {
        return null;
    }

    /**
     * Returns every stored record ordered by push_received_time descending (the false argument),
     * so the latest message comes first. Any exception is logged and becomes an empty list, so
     * callers never receive null.
     */
    public static List<PushMessageDebug> getAllMessagesForView() {
        List<PushMessageDebug> messages;
        try {
            messages = DbUtils.query(PushMessageDebug.class, new DbUtils.QueryHelper<PushMessageDebug>() {
                @Override
                public PreparedQuery<PushMessageDebug> buildQuery(QueryBuilder<PushMessageDebug, ?> qb) throws Exception {
                    return qb.orderBy("push_received_time", false).prepare();
                }
            });
        } catch (Exception e) {
            DebugLog.e(TAG, "unable to get all messages", e);
            messages = new ArrayList<>();
        }

        return messages;
    }

    public static PushMessageDebug save(PushMessageDebug message) {
        // Overwrites any timestamp the caller set, so the stored time is always the moment of
        // saving.
        message.setReceivedTimestamp(new Date());

        try {
            message.save();
        } catch (SQLException e) {
            // On a failed write the method returns null, although the passed object keeps the new
            // timestamp; callers should check the returned value rather than reuse their own
            // reference.
            message = null;
            DebugLog.e(TAG, "unable to create/update push message");
        }

        return message;
    }
}
