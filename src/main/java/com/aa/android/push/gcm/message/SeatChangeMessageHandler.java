/*
 * Handler for seat change pushes. It reports SEAT_CHANGE as its type and inherits processing from
 * BaseGcmMessageHandler.
 */
package com.aa.android.push.gcm.message;

import android.content.Context;
import android.support.annotation.NonNull;

public class SeatChangeMessageHandler extends BaseGcmMessageHandler implements GcmMessageHandler {

    private static final String TAG = SeatChangeMessageHandler.class.getSimpleName();

    public SeatChangeMessageHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public GcmMessageType getMessageType() {
        return GcmMessageType.SEAT_CHANGE;
    }

    /**
     * Appends the message body to the base tag, so seat change notifications with different bodies
     * get distinct tags.
     */
    @Override
    public String getNotificationTag() {
        return super.getNotificationTag() + getPayload().getMessage().getBody();
    }
}
