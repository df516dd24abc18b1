package com.aa.android.push.gcm.message;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;

import com.aa.android.network.api.push.model.GcmMessage;
import com.aa.android.network.database.model.PushMessageDebug;
import com.aa.android.network.database.model.PushRegistration;
import com.aa.android.util.AAExecutors;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Debug wrapper that sends each push to the handler registered for its category and records the
 * outcome. The constructor builds the map. processMessage looks up the handler by
 * GcmMessageHandlerFactory.toMessageType and runs it. It then logs that handler's message and
 * success flag as a PushMessageDebug row on a background handler.
 */
public class DebugCompositeMessageHandler implements GcmMessageHandler {

    final Context context;
    final Map<GcmMessageType, GcmMessageHandler> messageTypeToHandler;

    public DebugCompositeMessageHandler(Context context, List<GcmMessageHandler> handlers){
        this.context = context;
        // Keyed by each handler's getMessageType; if two handlers report the same type, the later
        // one in the list replaces the earlier one. A null list leaves the map empty.
        this.messageTypeToHandler = new HashMap<>();

        if(handlers != null){
            for(GcmMessageHandler handler : handlers){
                messageTypeToHandler.put(handler.getMessageType(), handler);
            }
        }
    }

    @Override
    public GcmMessage getMessage() {
        // The composite has no message or type of its own; these come from the chosen handler.
        return null;
    }

    @Override
    public GcmMessageType getMessageType() {
        return null;
    }

    @Override
    public boolean canHandleType(GcmMessageType type) {
        return messageTypeToHandler.containsKey(type);
    }

    @Override
    public boolean processMessage(Bundle bundle) {

        // Stays false when the category is missing or no handler is registered for it, and then
        // nothing is saved.
        boolean success = false;

        final GcmMessageType type = GcmMessageHandlerFactory.toMessageType(bundle);

        if (messageTypeToHandler.containsKey(type)) {
            GcmMessageHandler handler = messageTypeToHandler.get(type);
            success = handler.processMessage(bundle);
            saveMessage(handler, success);
        }


        return success;
    }

    private void saveMessage(final GcmMessageHandler handler, final boolean success){
        // Message and type are read now, before posting, because the handler's payload field is
        // overwritten by the next message.
        final GcmMessage message = handler.getMessage();
        final GcmMessageType messageType = handler.getMessageType();
        AAExecutors.newBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // Stays null unless the message has a registration id and a stored
                // PushRegistration matches it.
                String referenceId = null;

                if (message.getData().getRegistrationId() != null) {
                    PushRegistration reg = PushRegistration.findRegistration(message.getData().getRegistrationId());
                    if (reg != null) {
                        referenceId = reg.getTypeReferenceId();
                    }
                }
                // Stores the type, body, the full message as Gson JSON, the success flag and both
                // ids.
                PushMessageDebug.save(new PushMessageDebug(
                        messageType.toString(),
                        message.getMessage().getBody(),
                        new Gson().toJson(message),
                        success,
                        message.getData().getRegistrationId(),
                        referenceId,
                        null));
            }
        });
    }

    @Override
    public boolean handleGcmMessage(Service service, String from, String collapseKey, GcmMessageType type, String content) {
        return false;
    }
}
