/*
 * Handles four-hour flight reminder push messages with no extra steps; the type returned here is
 * the only value the inherited canHandleType accepts.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.notifications.model.MessageType;

public class FourHourFlightMessageHandler extends BaseMessageHandler implements MessageHandler {
    public FourHourFlightMessageHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.FOUR_HR_FLIGHT_REMINDER;
    }
}
