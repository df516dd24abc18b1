package aero.panasonic.inflight.services.data.listener;

/**
 * Receives changes of the aircraft's system state.
 */
public interface SystemEventListener {

    void onPaStatusChanged(int paState);

    void onDecompressionStatusChanged(boolean decompression);

    void onError(String message);
}
