package com.aa.android.push.gcm.message;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Handles four-hour flight reminder pushes; BaseGcmMessageHandler does all parsing and
 * notification work, and this only names its type.
 */
public class FourHourFlightMessageHandler extends BaseGcmMessageHandler implements GcmMessageHandler{

    public FourHourFlightMessageHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public GcmMessageType getMessageType() {
        return GcmMessageType.FOUR_HR_FLIGHT_REMINDER;
    }
}
