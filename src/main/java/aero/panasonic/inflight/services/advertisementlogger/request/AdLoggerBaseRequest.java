/*
 * Base for ad-logger JSON requests. The constructor installs a JsonRequestListener on the
 * JsonRequest that turns server replies into AdLoggedListener calls, while subclasses supply the
 * HTTP method and path. Callers attach their listener through setAdLoggedListener, which returns
 * this so getRequest can be chained.
 */
package aero.panasonic.inflight.services.advertisementlogger.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import org.json.JSONObject;

public abstract class AdLoggerBaseRequest extends JsonRequest {
    private static final String TAG = AdLoggerBaseRequest.class.getSimpleName();
    private AdLoggedListener adLoggedListener;
    private final JsonRequestListener jsonRequestListener ;

    public AdLoggerBaseRequest() {
        jsonRequestListener = new JsonRequestListener() {

            @Override
            public void onDataReceived(Bundle bundle, JSONObject response) {
                Log.v(TAG, "onDataReceived: " + response.toString());
                // With no AdLoggedListener attached, both the reply and any error in it are
                // dropped.
                if (adLoggedListener != null) {
                    // A reply carrying an "error" member counts as a failure: its "code" is
                    // forwarded, or 4098 when the error has no code.
                    if (response.has("error")) {
                        JSONObject errorObject = response.optJSONObject("error");
                        if (errorObject.has("code")) {
                            // Calls this listener's own onError, so the code reaches
                            // adLoggedListener.onError by the same path as transport errors.
                            onError(errorObject.optInt("code"));
                        } else {
                            onError(4098);
                        }
                    } else {
                        adLoggedListener.onAdLogged(response);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                if (adLoggedListener != null) {
                    adLoggedListener.onError(errorCode);
                }
            }
        };
        setListener(jsonRequestListener);
    }

    public AdLoggerBaseRequest setAdLoggedListener(AdLoggedListener listener) {
        this.adLoggedListener = listener;
        return this;
    }

    @Override
    public abstract int getMethod();

    @Override
    protected abstract String getRequestPath();

    public interface AdLoggedListener extends RequestListener {
        void onAdLogged(JSONObject response);
    }
}
