package aero.panasonic.inflight.services.mediaplayer;

/**
 * Requests to an audio player playing in the background (from its notification); the request is
 * sent as the EVENT_NAME extra with the player's SERVICE_INSTANCE_ID.
 */
public enum BackgroundAodIntentExtras {
    REQUEST_PLAY,
    REQUEST_PAUSE,
    REQUEST_PLAYLIST_PLAY_NEXT,
    REQUEST_PLAYLIST_PLAY_PREVIOUS
}
