package aero.panasonic.inflight.services.data.listener;

/**
 * Listener for metadata changes of the entertainment system.
 */
public interface MetadataListener {
}
