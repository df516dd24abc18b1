/*
 * Defines the integer codes carried by error and warning events and maps each code to a short
 * English description.
 */
package aero.panasonic.inflight.services.mediaplayer;

/**
 * Codes of the ERROR and WARNING events of a MediaPlayerV1 (the ERROR_WARNING_CODE extra).
 */
public final class MediaPlayerV1ErrorCodes {

    public static final int ERROR_UNKNOWN = 1;
    public static final int ERROR_MEDIA_NOT_FOUND = 2;
    public static final int ERROR_NETWORK = 3;
    public static final int ERROR_MEDIA_UNSUPPORTED = 4;
    public static final int ERROR_PLAYER_NOT_INITIALIZED = 5;
    public static final int ERROR_SERVER_DIED = 6;
    public static final int WARNING_PLAYBACK_STALLED = 7;

    /**
     * Private so the class is only a holder of constants and a static lookup.
     */
    private MediaPlayerV1ErrorCodes() {
    }

    public static String getDescription(int code) {
        // Any code outside 2 to 7, including ERROR_UNKNOWN, zero and negatives, falls to the last
        // branch; getDescription(42) returns "Unknown error".
        switch (code) {
            case ERROR_MEDIA_NOT_FOUND:
                return "Media not found";
            case ERROR_NETWORK:
                return "Network error";
            case ERROR_MEDIA_UNSUPPORTED:
                return "Media format not supported";
            case ERROR_PLAYER_NOT_INITIALIZED:
                return "Player not initialized";
            case ERROR_SERVER_DIED:
                return "Media server not reachable";
            case WARNING_PLAYBACK_STALLED:
                return "Playback stalled";
            case ERROR_UNKNOWN:
            default:
                return "Unknown error";
        }
    }
}
