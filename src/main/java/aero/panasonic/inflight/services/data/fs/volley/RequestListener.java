package aero.panasonic.inflight.services.data.fs.volley;

/**
 * Base of the request listeners: a request that fails reports its error code (the HTTP status, or
 * -1 when there was no response).
 */
public interface RequestListener {

    void onError(int errorCode);
}
