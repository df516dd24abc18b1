package com.aa.android.push.gcm.message;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Handles departure-time-change pushes; all parsing and notification work comes from
 * BaseGcmMessageHandler, and this only names its type.
 */
public class DepartTimeChangeMessageHandler extends BaseGcmMessageHandler implements GcmMessageHandler{

    public DepartTimeChangeMessageHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public GcmMessageType getMessageType() {
        return GcmMessageType.DEPART_TIME_CHANGE;
    }
}
