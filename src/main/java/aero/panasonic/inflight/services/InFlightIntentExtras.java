package aero.panasonic.inflight.services;

/**
 * Keys of the extras in the event broadcasts. EVENT_NAME, SERVICE_INSTANCE_ID and EVENT_DATA sit
 * in the intent; the others are keys inside the EVENT_DATA bundle.
 */
public enum InFlightIntentExtras {
    EVENT_NAME,
    SERVICE_INSTANCE_ID,
    EVENT_DATA,
    EVENT_DATA_MEDIA_SOUNDTRACK,
    EVENT_DATA_MEDIA_SUBTITLE,
    EVENT_DATA_SHELLAPP_MEDIA_DISPLAY_STATE,
    CURRENT_INDEX,
    CURRENT_TIME,
    DURATION,
    DISPLAY_STATE,
    ERROR_WARNING_CODE,
    PLAYLIST,
    REPEAT_MODE,
    SHUFFLE_MODE,
    SEEK_RANGE_INFO,
    VOLUME_LEVEL,
    STATE,
    PA_STATE,
    DECOMPRESSION_STATE,
    LOCAL_NETWORK_AVAILABILITY_STATE,
    WEIGHT_ON_WHEELS_STATE;

    public String getKeyName() {
        return name();
    }
}
