/*
 * Serves the ad-logger binder interface. Clients register callbacks under integer ids, and each
 * sendAdLoggerRequest wraps the parcel in a LogAdRequest, tags it with a generated id and submits
 * it to the shared internal RequestQueue. One instance is kept in a static field and created
 * lazily from the first Context passed in. Logging results and errors are only written to the log;
 * a registered callback is only told, at registration, that the logger is ready.
 */
package aero.panasonic.inflight.services.advertisementlogger;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.advertisementlogger.request.AdLoggerBaseRequest;
import aero.panasonic.inflight.services.advertisementlogger.request.LogAdRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.AdLoggerRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerService;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdLoggerService extends IAdLoggerService.Stub {

    private static final String TAG = AdLoggerService.class.getSimpleName();
    private RequestQueue requestQueue;
    /**
     * Plain HashMap keyed by the client's callback id; registering the same id again replaces the
     * earlier callback.
     */
    private Map<Integer, IAdLoggerCallback> callbackMap;
    /**
     * Counter behind the generated request ids, changed only inside the synchronized getRequestId.
     */
    private volatile int reqeustId = 0;
    private static AdLoggerService INSTANCE = null;

    /**
     * Lazy creation without locking; once an instance exists, the Context of later calls is
     * ignored.
     */
    public static AdLoggerService getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AdLoggerService(context);
        }
        return INSTANCE;
    }

    private AdLoggerService(Context context) {
        callbackMap = new HashMap<Integer, IAdLoggerCallback>();
        requestQueue = RequestQueue.getInstance(context, InFlightServices.INTERNAL);
    }

    @Override
    public void registerAdLoggerCallback(int adLoggerCallbackId, IAdLoggerCallback callback) throws RemoteException {
        // A null callback is still stored under its id; only the ready notification is skipped.
        callbackMap.put(adLoggerCallbackId, callback);
        if (callback != null) {
            callback.onAdLoggerReady();
        }
    }

    @Override
    public String sendAdLoggerRequest(int requestType, AdLoggerRequestParcelable request) throws RemoteException {
        Log.v(TAG, "sendAdLoggerRequest() :" + requestType + ", request: " + request);

        // The prefix is fixed whatever requestType is, so the first call yields
        // "LOG_AD_IMPRESSION0" and the next "LOG_AD_IMPRESSION1".
        final String requestId = getRequestId("LOG_AD_IMPRESSION");
        // requestType is only logged; every request is built as a LogAdRequest, whose listener
        // just logs success or the error code.
        StringRequest jsonRequest = getAdLoggerRequestByType(request).setAdLoggedListener(new AdLoggerBaseRequest.AdLoggedListener() {

            @Override
            public void onAdLogged(JSONObject response) {
                Log.v(TAG, "onAdLogged: " + response);
            }

            @Override
            public void onError(int errorCode) {
                Log.v(TAG, "Error received while logging ad impression: " + errorCode);
            }
        }).getRequest();

        // The tag equals the id returned to the caller, so the queued request can be matched to
        // that id.
        jsonRequest.setTag(requestId);

        JsonRequest.printRequest(jsonRequest);
        Log.v(TAG, "Put it to Queue " + requestType);
        requestQueue.submitRequest(jsonRequest);
        // Returns as soon as the request is queued, before any network reply arrives.
        return requestId;
    }

    @Override
    public void unregisterAdLoggerCallback(int adLoggerCallbackId) throws RemoteException {
    	if (callbackMap != null) {
    		callbackMap.remove(adLoggerCallbackId);
    	}
    }

    @Override
    public boolean isCompatible(int callingAppBuildVersion, int serviceApiVersion) throws RemoteException {
        // This service is currently compatible with all clients.
        return true;
    }

    private AdLoggerBaseRequest getAdLoggerRequestByType(AdLoggerRequestParcelable parcel) {
        return new LogAdRequest(parcel);
    }

    /**
     * Synchronized because volatile alone does not make the read-increment-write atomic; two
     * binder threads could otherwise get the same id.
     */
    private synchronized String getRequestId(String prefix) {
        return prefix + reqeustId++;
    }

}
