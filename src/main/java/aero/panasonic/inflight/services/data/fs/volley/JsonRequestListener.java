package aero.panasonic.inflight.services.data.fs.volley;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Receives the JSON response of a JsonRequest, with the extras of the request.
 */
public interface JsonRequestListener extends RequestListener {

    void onDataReceived(Bundle extras, JSONObject response);
}
