package aero.panasonic.inflight.services.data.fs.volley;

import aero.panasonic.inflight.services.utils.HostNameManager;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to an in-flight service whose answer is a JSON object. Subclasses give the method,
 * the path (with its query) and, for POST, the body and headers; getRequest builds the Volley
 * request against the air server, or the ground server in ground mode, and hands the parsed
 * answer or the error code to the listener.
 */
public abstract class JsonRequest {

    private static final String TAG = JsonRequest.class.getSimpleName();
    private static final String SCHEME = "https://";

    protected boolean mGroundMode;
    private boolean shouldCache;
    private JsonRequestListener listener;
    private final Bundle extras = new Bundle();
    private StringRequest request;

    /**
     * Volley method code (0 GET, 1 POST).
     */
    public abstract int getMethod();

    protected abstract String getRequestPath();

    public byte[] getBody() {
        return null;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public void setListener(JsonRequestListener listener) {
        this.listener = listener;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void setGroundMode(boolean groundMode) {
        this.mGroundMode = groundMode;
    }

    /**
     * The host name followed by the request path.
     */
    protected String getUrl() {
        String host = mGroundMode ? HostNameManager.getGrndServerHostName() : HostNameManager.getAirServerHostName();
        return SCHEME + host + getRequestPath();
    }

    /**
     * The Volley request of this request; it is built on the first call and the same instance is
     * returned afterwards.
     */
    public synchronized StringRequest getRequest() {
        if (request == null) {
            request = new StringRequest(getMethod(), getUrl(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    onResponseReceived(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onErrorReceived(error.networkResponse != null ? error.networkResponse.statusCode : -1);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    byte[] body = JsonRequest.this.getBody();
                    return body != null ? body : super.getBody();
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return JsonRequest.this.getHeaders();
                }
            };
            request.setShouldCache(shouldCache);
        }
        return request;
    }

    /**
     * An answer that is not a JSON object is reported as error -1.
     */
    void onResponseReceived(String response) {
        JSONObject json;
        try {
            json = new JSONObject(response != null ? response : "");
        } catch (JSONException e) {
            Log.e(TAG, "invalid response: " + e.getMessage());
            onErrorReceived(-1);
            return;
        }
        if (listener != null) {
            listener.onDataReceived(extras, json);
        }
    }

    /**
     * Hands a response that was obtained for this request some other way (a merged batch answer)
     * to the listener, as if the request had received it.
     */
    public void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onDataReceived(extras, response);
        }
    }

    void onErrorReceived(int errorCode) {
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    public static void printRequest(StringRequest request) {
        Log.v(TAG, "request: method=" + request.getMethod() + ", url=" + request.getUrl() + ", tag=" + request.getTag());
    }
}
