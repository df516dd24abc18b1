/*
 * Handles gate-change push messages; like the canceled-flight handler, it queues a boarding-pass
 * refresh for the message's flight number before the shared BaseMessageHandler processing.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.notifications.model.MessageType;
import com.aa.android.notifications.model.PushMessage;

public class GateChangeMessageHandler extends BaseMessageHandler implements MessageHandler {

    public GateChangeMessageHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.GATE_CHANGE;
    }

    @Override
    public boolean processMessage(PushMessage message) {
        // The refresh is asynchronous, so the result returned by super does not wait for it.
        refreshBoardingPasses(message.getData().getFlightNumber());
        return super.processMessage(message);
    }
}
