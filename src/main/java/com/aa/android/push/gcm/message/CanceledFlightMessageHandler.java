package com.aa.android.push.gcm.message;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Handles canceled-flight pushes; all parsing and notification work comes from
 * BaseGcmMessageHandler, and this only names its type.
 */
public class CanceledFlightMessageHandler extends BaseGcmMessageHandler implements GcmMessageHandler {

    @Override
    public GcmMessageType getMessageType() {
        return GcmMessageType.CANCELED_FLIGHT;
    }

    public CanceledFlightMessageHandler(@NonNull Context context) {
        super(context);
    }
}
