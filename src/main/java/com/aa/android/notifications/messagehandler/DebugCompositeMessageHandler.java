/*
 * Deprecated MessageHandler that dispatches each push to the handler registered for its message
 * type, copies that handler's message, type and intent into its own fields, and records the push
 * as a debug entry. The constructor indexes the given handlers by type; processMessage looks one
 * up, delegates, mirrors its results, then saveMessage asynchronously fetches the push token and
 * stores a PushMessageDebug row. The getters report the last handled message, so read them after
 * processMessage and before the next call.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Context;
import android.content.Intent;

import com.aa.android.model.database.PushMessageDebug;
import com.aa.android.model.database.PushRegistration;
import com.aa.android.notifications.FCMHelper;
import com.aa.android.notifications.TaskOnFailureListenerTokenRetrieval;
import com.aa.android.notifications.model.MessageType;
import com.aa.android.notifications.model.PushMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class DebugCompositeMessageHandler implements MessageHandler {

    /**
     * These three stay null until a message of a registered type arrives, and keep old values when
     * a later message has no handler.
     */
    private PushMessage message = null;
    private MessageType messageType = null;
    private Intent intent = null;

    final Context context;
    final Map<MessageType, MessageHandler> messageTypeToHandler;

    private static final String TAG = DebugCompositeMessageHandler.class.getSimpleName();


    public DebugCompositeMessageHandler(Context context, List<MessageHandler> handlers) {

        this.context = context;
        this.messageTypeToHandler = new HashMap<>();
        // A null list leaves the map empty, so canHandleType is false for every type.
        if (handlers != null) {
            for (MessageHandler handler : handlers) {
                // Keyed by each handler's own type; if two handlers report the same type, the
                // later one replaces the earlier.
                messageTypeToHandler.put(handler.getMessageType(), handler);
            }
        }
    }

    @Override
    public boolean canHandleType(MessageType messageType) {
        // Answers from the map only; a delegate's own canHandleType is never consulted.
        if (messageTypeToHandler.containsKey(messageType)) {
            return true;
        }
        return false;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public PushMessage getMessage() {
        return message;
    }

    @Override
    public MessageType getMessageType() {
        return messageType;
    }

    @Override
    public boolean processMessage(PushMessage message) {
        boolean handled = false;
        if (messageTypeToHandler.containsKey(message.getData().getMessageType())) {
            MessageHandler handler = messageTypeToHandler.get(message.getData().getMessageType());
            // The delegate's result is returned as is, and the debug entry below is saved whether
            // it is true or false.
            handled = handler.processMessage(message);
            this.message = handler.getMessage();
            this.messageType = handler.getMessageType();
            this.intent = handler.getIntent();
            // Runs after the fields are copied, but the save itself completes later in a callback.
            saveMessage(handler, handled);
        }
        return handled;
    }


    private void saveMessage(final MessageHandler handler, final boolean processed) {

        FCMHelper.getPushRegistrationToken(
                deviceToken -> {
                    String carrierTypeRefID = null;
                    // handler.getMessage is read when the callback runs, not when the save began,
                    // so a message the handler processed in between would be recorded instead.
                    if (handler.getMessage().getData().getRegistrationId() != null) {
                        // The carrier reference id stays null unless the message has a
                        // registration id and a stored registration matches it.
                        PushRegistration reg = PushRegistration.findRegistration(handler.getMessage().getData().getRegistrationId());
                        if (reg != null) {
                            carrierTypeRefID = reg.getTypeReferenceId();
                        }
                    }

                    handler.getMessage().setDeviceToken(deviceToken);
                    PushMessageDebug pmd;
                    // Without a notification part only the JSON of the whole message is stored;
                    // with one, its body is stored before the JSON.
                    if (handler.getMessage().getPushMessageNotification() == null) {
                        Gson gson = new Gson();
                        pmd = new PushMessageDebug(
                                handler.getMessageType().toString(),
                                gson.toJson(handler.getMessage()),
                                processed,
                                handler.getMessage().getData().getRegistrationId(), carrierTypeRefID, null);
                    } else {
                        Gson gson = new Gson();
                        pmd = new PushMessageDebug(
                                handler.getMessageType().toString(),
                                handler.getMessage().getPushMessageNotification().getBody(),
                                gson.toJson(handler.getMessage()),
                                processed,
                                handler.getMessage().getData().getRegistrationId(), carrierTypeRefID, null);
                    }

                    PushMessageDebug.save(pmd);
                }, new TaskOnFailureListenerTokenRetrieval());
    }
}
