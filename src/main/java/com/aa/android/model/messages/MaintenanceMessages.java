package com.aa.android.model.messages;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AAListUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.eventbus.MaintenanceMessagesEvents;
import com.google.gson.annotations.SerializedName;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit.client.Header;

/**
 * Maintenance messages handling.
 */
public final class MaintenanceMessages {

    private static final String TAG = MaintenanceMessages.class.getSimpleName();

    /**
     * Upper-cased with Locale.US, as the header name is at 279. The match is then case-insensitive
     * and does not depend on the device locale.
     */
    public static final String AA_MAINTENANCE_MESSAGES_HEADER_ID = "AA-Maintenance-Messages-ID".toUpperCase(Locale.US);
    public static final String NO_MAINTENANCE_MESSAGES = "0";
    /**
     * Start value, so the first response carrying the header counts as a change unless the server
     * sends this exact string.
     */
    private static final String DUMMY_MESSAGE_ID = "|=LJ(-^-)LJ=|"; // used for initializing message id...
    /**
     * Volatile because the accessors below read and write it without the class lock.
     */
    private static volatile boolean sMessagesNeedSync;
    private static String sLastMaintenanceMessageId = DUMMY_MESSAGE_ID; // last seen message id. set by handleResponseHeaders.

    /**
     * Handle the case where we need to do an update to server.
     * side effect - sets maintenance message id, fires a sync event when the id changed.
     * @param theHeaders Response headers.
     */
    public static void handleResponseHeaders(@NonNull final List<Header> theHeaders) {

        // The lock makes read-old, store-new and compare one step, so two concurrent responses
        // cannot both fire for the same change. The event is posted while the lock is held.
        synchronized (MaintenanceMessages.class) {

            // A response without the header yields the last id, so it never counts as a change.
            final String id = getMessageId(theHeaders);
            DebugLog.d(TAG, "maintenance message header: %s", id);

            final String oldId = sLastMaintenanceMessageId;
            sLastMaintenanceMessageId = id;

            final boolean messageIdChanged = !oldId.equals(id);
            if (messageIdChanged) {
                // A change to a no-messages id still fires a sync, just with toast false.
                final boolean toast = hasMessages(id);
                sMessagesNeedSync = true;
                EventBus.getDefault().post(new MaintenanceMessagesEvents.MaintenanceMessagesSyncEvent(toast));
            }

        }
    }

    /**
     * Returns message id from header, or the last known id if the header is absent.
     * @param theHeaders Headers.
     * @return Maintenance message Id.
     */
    @NonNull
    public static String getMessageId(@NonNull final List<Header> theHeaders) {
        // go through headers and returns message id if available.
        for (Header h : theHeaders) {
            final String hName = h.getName();
            if (hName != null && AA_MAINTENANCE_MESSAGES_HEADER_ID.equals(hName.toUpperCase(Locale.US))) {
                return h.getValue();
            }
        }
        return sLastMaintenanceMessageId;
    }


    /**
     * True if has messages
     * @param theMessageId Maintenance message id.
     * @return true if messages exist.
     */
    public static boolean hasMessages(@Nullable final String theMessageId) {
        // Null, empty, "0" and any numeric zero such as "000" or "-0" mean no messages.
        // Non-numeric ids and numbers outside int range count as having messages.
        return !Objects.isNullOrEmpty(theMessageId) && !NO_MAINTENANCE_MESSAGES.equals(theMessageId) && !isZero(theMessageId);
    }


    /**
     * @see #sMessagesNeedSync
     */
    public static boolean doMessagesNeedSync() {
        return sMessagesNeedSync;
    }

    /**
     * @param theMessagesNeedSynch Value to set.
     */
    public static void setMessagesNeedSync(final boolean theMessagesNeedSynch) {
        sMessagesNeedSync = theMessagesNeedSynch;
    }

    private static boolean isZero(@Nullable final String theMessageId) {
        try {
            // Integer.valueOf throws NumberFormatException for null as well as for non-numbers, so
            // both return false here.
            return Integer.valueOf(theMessageId) == 0;
        } catch(NumberFormatException e) {
            return false;
        }
    }


    @SerializedName("messageId")
    private String messageId = NO_MAINTENANCE_MESSAGES;

    @SerializedName("maintenanceMessages")
    private Inner maintenanceMessages;

    /**
     * Defensive wrapper around maintenanceMessages
     */
    private static final class Inner {

        @SerializedName("messages")
        private List<BaseMwsMessage> messages;

        /**
         * Lazy load, null is silently converted to empty list here.
         * @return not null.
         */
        @NonNull
        private List<BaseMwsMessage> getMessages() {
            if (messages == null) {
                // The empty list is immutable, so callers cannot add to it.
                messages = Collections.emptyList();
            }
            return messages;
        }
        @Override
        public String toString() {
            return "Inner{" +
                    "messages=" + AAListUtils.toString(messages) +
                    '}';
        }
    }


    public MaintenanceMessages() {
    }

    public boolean hasMessages() {
        // Needs both a non-empty list and an id that indicates messages.
        return !getMessages().isEmpty() && hasMessages(getMessageId());
    }

    /**
     * Returns message id. can be NoMaintenanceMessages/zero for no messages, or any other value if messages exist.
     * You can access message through getMessages.
     */
    @NonNull
    public String getMessageId() {

        if (messageId == null) {
            // defensively protect against missing id
            messageId = NO_MAINTENANCE_MESSAGES;
        }
        return messageId;
    }


    /**
     * Sets to value.
     * @param theId Null or a valid id.
     */
    public void setMessageId(final String theId) {
        // Any id that hasNoMessages, including null, is stored as "0", so getMessageId never
        // returns null or an empty string.
        if (hasMessages(theId)) {
            // if the passed in id is known to have messages, then use it.
            messageId = theId;
        } else {
            // ...else uses no maintenance message id, even if you send in a null.
            messageId = NO_MAINTENANCE_MESSAGES;
        }
    }

    /**
     * Gets messages.
     * @return Never null.
     */
    @NonNull
    public List<BaseMwsMessage> getMessages() {
        if (maintenanceMessages == null) {
            return Collections.emptyList();
        }
        return maintenanceMessages.getMessages();
    }

    @Override
    public String toString() {
        return "MaintenanceMessages{" +
                "maintenanceMessages=" + maintenanceMessages +
                ", messageId='" + messageId + '\'' +
                '}';
    }
}
