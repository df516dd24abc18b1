/*
 * Declares a setter for each of five event kinds (system, metadata, settings, flight data and
 * service lights), each typed to that kind's listener interface, plus an onDestroy call.
 */
package aero.panasonic.inflight.services.data.listener;

import aero.panasonic.inflight.services.data.listener.Servicelights.ServiceLightEventListener;
import aero.panasonic.inflight.services.data.listener.settings.SettingsEventListener;

/**
 * Source of the in-flight entertainment system's events; each listener receives one kind.
 */
public interface IfeEventObserver {

    void onDestroy();

    void setSystemEventListener(SystemEventListener listener);

    void setMetadataListener(MetadataListener listener);

    void setSettingsEventListener(SettingsEventListener listener);

    void setFlightDataEventListener(FlightDataEventListener listener);

    void setServiceLightsEventListener(ServiceLightEventListener listener);
}
