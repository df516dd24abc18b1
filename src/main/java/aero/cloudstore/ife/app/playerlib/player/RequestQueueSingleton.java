/*
 * Creates one Volley request queue on the first getInstance call and hands the same wrapper to
 * every later caller, so all requests of the library share one queue.
 */
package aero.cloudstore.ife.app.playerlib.player;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the player library, bound to the application context.
 */
public final class RequestQueueSingleton {

    private static RequestQueueSingleton instance;

    private final RequestQueue requestQueue;

    private RequestQueueSingleton(Context context) {
        // The application context is used because the static instance lives as long as the process
        // and must not hold an activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized, so two first calls at once cannot build two queues; the context of any later
     * call is ignored.
     */
    public static synchronized RequestQueueSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueSingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
