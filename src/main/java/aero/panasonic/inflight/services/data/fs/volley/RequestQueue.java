/*
 * Keeps a static map from each InFlightServices value to its own queue wrapper, created on the
 * first request for that service, so the requests of one service share a Volley queue separate
 * from the other services; submitRequest adds a request to that queue.
 */
package aero.panasonic.inflight.services.data.fs.volley;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import java.util.EnumMap;
import java.util.Map;

/**
 * One Volley request queue per service, shared by all requests of that service.
 */
public final class RequestQueue {

    private static final String TAG = RequestQueue.class.getSimpleName();
    /**
     * Only read and written inside the synchronized getInstance.
     */
    private static final Map<InFlightServices, RequestQueue> INSTANCES = new EnumMap<>(InFlightServices.class);

    private final com.android.volley.RequestQueue queue;

    private RequestQueue(Context context) {
        // Falls back to the given context when it has no application context.
        queue = Volley.newRequestQueue(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * A later call for the same service returns the first queue and ignores its context.
     */
    public static synchronized RequestQueue getInstance(Context context, InFlightServices service) {
        RequestQueue instance = INSTANCES.get(service);
        if (instance == null) {
            instance = new RequestQueue(context);
            INSTANCES.put(service, instance);
        }
        return instance;
    }

    public void submitRequest(Request<?> request) {
        Log.v(TAG, "submitRequest() " + request.getUrl());
        queue.add(request);
    }
}
