package aero.panasonic.inflight.services.systemevents;

/**
 * Events of the aircraft system that SystemV1 broadcasts (ACTION_SYSTEM_EVENT); the event name
 * extra is the constant's name and the STATE extra its value.
 */
public enum SystemV1Events {
    PA,
    DECOMPRESSION,
    LOCAL_NETWORK_AVAILABILITY,
    WEIGHT_ON_WHEELS,
    NO_OP;

    /**
     * The event name the broadcasts carry for event.
     */
    public static String getSystemV1EventName(SystemV1Events event) {
        return event.name();
    }
}
