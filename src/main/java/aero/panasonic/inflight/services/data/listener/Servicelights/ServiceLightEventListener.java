package aero.panasonic.inflight.services.data.listener.Servicelights;

import java.util.List;

/**
 * Receives changes of the seat's service lights (reading light, attendant call).
 */
public interface ServiceLightEventListener {

    void onPesReadingLightChanged(List<Integer> readingLights);

    void onPesAttendantCallChanged(int attendantCall);
}
