/*
 * Handles bag push messages: the type returned below is the only one the inherited canHandleType
 * accepts, and all other processing comes from BaseMessageHandler.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.notifications.model.MessageType;

public class BagsMesssageHandler extends BaseMessageHandler implements MessageHandler {
    public BagsMesssageHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.BAGS;
    }
}
