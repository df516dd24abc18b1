package com.aa.android.push.gcm.message;

import android.app.Service;
import android.os.Bundle;

import com.aa.android.network.api.push.model.GcmMessage;

/**
 * A handler claims message types through canHandleType. GcmMessageHandlerFactory uses the first
 * handler in its list that accepts the bundle's category.
 */
public interface GcmMessageHandler {

    /**
     * Can this type of push message be handled by this object?
     */
    boolean canHandleType(GcmMessageType type);

    /**
     * Process the push message and localize the reservation
     */
    boolean processMessage(Bundle bundle);

    /**
     * Get the message type
     * @return the message type
     */
    GcmMessageType getMessageType();

    /**
     * Get the push message
     */
    GcmMessage getMessage();


    /*
        Deprecated functions
     */
    @Deprecated
    boolean handleGcmMessage(Service service, String from, String collapseKey, GcmMessageType messageType, String locator);
}
