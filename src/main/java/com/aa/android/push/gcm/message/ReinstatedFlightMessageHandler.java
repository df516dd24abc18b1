/*
 * Handler for reinstated-flight pushes. It only reports REINSTATED_FLIGHT as its type and inherits
 * all processing from BaseGcmMessageHandler.
 */
package com.aa.android.push.gcm.message;

import android.content.Context;
import android.support.annotation.NonNull;

public class ReinstatedFlightMessageHandler extends BaseGcmMessageHandler implements GcmMessageHandler {

    public ReinstatedFlightMessageHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public GcmMessageType getMessageType() {
        return GcmMessageType.REINSTATED_FLIGHT;
    }
}
