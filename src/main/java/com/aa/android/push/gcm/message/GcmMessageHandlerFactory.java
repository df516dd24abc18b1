package com.aa.android.push.gcm.message;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends an incoming push Bundle to one handler. It maps the "category" entry to a GcmMessageType
 * and gives the Bundle to the first handler in list order whose canHandleType accepts it.
 * getDefault supplies one handler per supported message type.
 */
public class GcmMessageHandlerFactory{

    private static final String TAG = GcmMessageHandlerFactory.class.getSimpleName();

    public static final String EXTRA_COLLAPSE_KEY = "collapse_key";
    public static final String EXTRA_NOTIFICATION_TYPE = "notificationtype";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_FROM = "from";

    private final List<GcmMessageHandler> handlers;

    /**
     * Each handler gets the same context. Every class here matches a different type, so list order
     * does not change which one is picked.
     */
    public static GcmMessageHandlerFactory getDefault(Context context){
        List<GcmMessageHandler> handlers = new ArrayList<>();
        handlers.add(new CanceledFlightMessageHandler(context));
        handlers.add(new GateChangeMessageHandler(context));
        handlers.add(new DepartTimeChangeMessageHandler(context));
        handlers.add(new SeatChangeMessageHandler(context));
        handlers.add(new FourHourFlightMessageHandler(context));
        handlers.add(new ReinstatedFlightMessageHandler(context));
        return new GcmMessageHandlerFactory(handlers);
    }

    public static GcmMessageType toMessageType(Bundle bundle){
        // Returns null for a null Bundle or one without a category. What an unknown category
        // string becomes depends on GcmMessageType.fromString.
        if(bundle != null && bundle.containsKey(BaseGcmMessageHandler.MSG_EXTRA_CATEGORY)){
            return GcmMessageType.fromString(bundle.getString(BaseGcmMessageHandler.MSG_EXTRA_CATEGORY));
        }
        return null;
    }

    public GcmMessageHandlerFactory(List<GcmMessageHandler> handlers){
        // Keeps the caller's list itself, so later changes to it affect the lookup.
        this.handlers = handlers;
    }

    /**
     * Main entry into handling a push message.
     * @param bundle the message bundle
     * @return true if the message was successfully processed, false otherwise
     */
    public boolean handleGcmMessage(Bundle bundle){
        boolean success = false;
        // A null type matches none of the BaseGcmMessageHandler subclasses, because each returns a
        // non-null constant. The call then returns false.
        GcmMessageHandler handler = getGcmMessageHandler(toMessageType(bundle));

        if (handler != null) {
            success = handler.processMessage(bundle);
        }
        return success;
    }

    private GcmMessageHandler getGcmMessageHandler(GcmMessageType type){
        // The first match wins; returns null when none accepts the type.
        for (GcmMessageHandler handler : handlers) {
            if (handler.canHandleType(type)) {
                return handler;
            }
        }
        return null;
    }


}
