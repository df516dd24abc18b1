package com.aa.android.push.gcm.message;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Handles gate-change pushes; all parsing and notification work comes from BaseGcmMessageHandler,
 * and this only names its type.
 */
public class GateChangeMessageHandler extends BaseGcmMessageHandler implements GcmMessageHandler{

    public GateChangeMessageHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public GcmMessageType getMessageType() {
        return GcmMessageType.GATE_CHANGE;
    }
}
