package aero.panasonic.inflight.services.data.listener.settings;

/**
 * Receives changes of the seat's settings.
 */
public interface SettingsEventListener {

    void onCapsenseStateChanged(boolean enabled);
}
