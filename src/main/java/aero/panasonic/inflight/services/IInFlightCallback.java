package aero.panasonic.inflight.services;

/**
 * Receives the outcome of a service initialisation (initService) in the SDK.
 */
public interface IInFlightCallback {

    /**
     * The service object is ready; serviceName is the InFlightServices name of the service.
     */
    void onInitServiceComplete(Object service, String serviceName);

    void onInitServiceFailed(String serviceName, InFlight.Error error);
}
