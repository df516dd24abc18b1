/*
 * Lists every event kind a media player can broadcast. Because receivers match on the constant's
 * name, renaming a constant changes the string they see and breaks any receiver comparing against
 * the old name.
 */
package aero.panasonic.inflight.services.mediaplayer;

/**
 * Events a MediaPlayerV1 broadcasts (InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT); the event
 * name extra is the constant's name.
 */
public enum MediaPlayerV1Events {
    READY,
    LOAD_START,
    LOADED_DATA,
    LOADED_META_DATA,
    CAN_PLAY,
    PLAY,
    PLAYING,
    PAUSE,
    STOP,
    ENDED,
    WAITING,
    BUFFERING,
    STALLED,
    EMPTIED,
    SEEKING,
    SEEKED,
    SEEK_COMPLETE,
    CAN_SEEK,
    SEEK_DELAY_CHANGE,
    SEEK_RANGE_CHANGE,
    DURATION_CHANGE,
    TIME_UPDATE,
    VOLUME_CHANGE,
    FULL_SCREEN_CHANGE,
    PLAYLIST_CHANGE,
    PLAYLIST_INDEX_CHANGE,
    PLAYLIST_END,
    PLAYLIST_REPEAT_MODE_CHANGE,
    PLAYLIST_SHUFFLE_MODE_CHANGE,
    SUBTITLE_CHANGE,
    SOUNDTRACK_CHANGE,
    REMOVE,
    DEBUG,
    WARNING,
    ERROR
}
