/*
 * Wraps a Volley RequestQueue so that JSON, plain-text and image requests return jdeferred
 * promises instead of taking listener callbacks. One process-wide instance is built lazily from
 * RequestQueueSingleton's queue. Every JSON and string request goes through send, which attaches a
 * 10-second, 3-retry policy before queuing it. Images go through a Volley ImageLoader backed by an
 * in-memory LRU cache keyed by URL. Each response listener settles its own DeferredObject, so
 * callers chain with then.
 */
package aero.cloudstore.ife.app.playerlib.common;

import aero.cloudstore.ife.app.playerlib.player.RequestQueueSingleton;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONObject;

/**
 * HTTP client based on Volley library.
 */
public class HttpClient {

    private static final DefaultRetryPolicy RETRY_POLICY = new DefaultRetryPolicy(10000, 3, 1.0f);
    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;
    private static HttpClient instance = null;

    public static HttpClient getInstance(Context context) {
        // The first call binds the instance to the queue from the Context it was given, and later
        // calls ignore their Context. At the same moment, redirect following is switched on
        // process-wide for HttpURLConnection.
        if (instance == null){
            HttpURLConnection.setFollowRedirects(true);
            instance = new HttpClient(RequestQueueSingleton.getInstance(context).getRequestQueue());
        }
        return instance;
    }

    public HttpClient(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        imageLoader = new ImageLoader(requestQueue, new BitmapLruImageCache(20));
    }

    public Promise<JSONObject, VolleyError, Void> requestJson(String url, JSONObject data) {
        return requestJson(url, data, null);
    }

    public Promise<JSONObject, VolleyError, Void> requestJson(String url, JSONObject data, final Map<String, String> headers) {
        final DeferredObject<JSONObject, VolleyError, Void> result = new DeferredObject<>();
        // Volley picks the HTTP method from the body: GET when data is null, POST otherwise.
        final JsonObjectRequest request = new JsonObjectRequest(
                url,
                data,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        result.resolve(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        result.reject(error);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley sends whatever map this returns as extra request headers, so null headers
                // means none are added.
                return headers == null
                        ? Collections.<String, String>emptyMap()
                        : headers;
            }
        };
        send(request);
        return result;
    }

    public Promise<String, Exception, Void> stringRequest(String url) {
        final DeferredObject<String, Exception, Void> result = new DeferredObject<>();

        send(new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        result.resolve(s);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The VolleyError is rejected as a plain Exception, so failure callbacks must
                // check its type before reading Volley fields such as networkResponse.
                result.reject(volleyError);
            }
        }));
        return result.promise();
    }

    /**
     * Every request sent through this client gets its own retry policy with the same settings and
     * is queued on the same RequestQueue.
     */
    private <T> void send(Request<T> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
        requestQueue.add(request);
    }


    private static class BitmapLruImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
        public BitmapLruImageCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String url, Bitmap bitmap) {
            // Entries are weighed in bytes, so the cache's maxSize is a byte budget; for example,
            // a 100x50 ARGB_8888 bitmap has 400 row bytes and weighs 400*50 = 20000.
            return (bitmap.getRowBytes() * bitmap.getHeight()) ;
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }

    public Promise<Bitmap, Exception, Void> requestImage(String url) {
        final DeferredObject<Bitmap, Exception, Void> result = new DeferredObject<>();
        // ImageLoader calls onResponse at once with isImmediate true, with a null bitmap on a
        // cache miss or the cached bitmap on a hit, and calls it again when the network load
        // finishes; the null check waits out the empty first call.
        imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // isPending keeps the deferred from being settled twice, since a DeferredObject
                // can be resolved or rejected only once.
                if (response.getBitmap() != null && result.isPending()) {
                    result.resolve(response.getBitmap());
                }
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                if (result.isPending()) {
                    result.reject(error);
                }
            }
        });
        return result.promise();
    }

    public static String getErrorMessage(Exception e) {
        // Volley errors get a message built from their class name and HTTP status, such as
        // "ServerError, status code 503", or "TimeoutError, status code -" when no response
        // arrived. Other exceptions keep getMessage, which may be null.
        String message = e.getMessage();
        if (e instanceof VolleyError) {
            VolleyError error = (VolleyError) e;
            message = e.getClass().getSimpleName() + ", status code " + (error.networkResponse == null ? "-" : error.networkResponse.statusCode);
        }
        return message;
    }
}
