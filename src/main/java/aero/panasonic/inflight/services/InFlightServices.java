package aero.panasonic.inflight.services;

/**
 * Services of the SDK, by the name they are initialised and reported under.
 */
public enum InFlightServices {
    INTERNAL("internal"),
    METADATA_V1_SERVICE("metadata_v1"),
    MEDIA_PLAYER_V1_SERVICE("mediaplayer_v1"),
    SYSTEM_V1_SERVICE("system_v1");

    private final String serviceName;

    InFlightServices(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }
}
