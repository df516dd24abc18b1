/*
 * Contract for push handlers: canHandleType selects a handler by MessageType, processMessage
 * handles the message, and getMessage and getIntent then return what processing stored.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Intent;

import com.aa.android.notifications.model.MessageType;
import com.aa.android.notifications.model.PushMessage;

/**
 * MessageHandler an interface to handle a push message.
 */

public interface MessageHandler {
    PushMessage getMessage();
    MessageType getMessageType();
    Intent getIntent();

    boolean canHandleType(MessageType messageType);
    boolean processMessage(PushMessage message);
}
