/*
 * Handles departure-time-change push messages with no extra steps; the type returned here is the
 * only value the inherited canHandleType accepts.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.notifications.model.MessageType;

public class DepartTimeChangeMessageHandler extends BaseMessageHandler implements MessageHandler {

    public DepartTimeChangeMessageHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.DEPART_TIME_CHANGE;
    }
}
