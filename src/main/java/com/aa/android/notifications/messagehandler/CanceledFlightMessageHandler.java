/*
 * Handles canceled-flight push messages by first queuing a refresh of the boarding passes for the
 * message's flight, then running the shared BaseMessageHandler steps: reservation lookup, intent
 * resolution and notification posting.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.notifications.model.MessageType;
import com.aa.android.notifications.model.PushMessage;

public class CanceledFlightMessageHandler extends BaseMessageHandler implements MessageHandler {
    @Override
    public MessageType getMessageType() {
        return MessageType.CANCELED_FLIGHT;
    }

    public CanceledFlightMessageHandler(@NonNull Context context) {
        super(context);
    }

    /**
     * Refresh boarding pass then process as usual
     * @param message The push notification message
     */
    @Override
    public boolean processMessage(PushMessage message) {
        // The refresh runs on the network executor, so it can still be running while the
        // notification is posted.
        refreshBoardingPasses(message.getData().getFlightNumber());
        return super.processMessage(message);
    }

}
