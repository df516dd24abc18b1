package aero.panasonic.inflight.services.mediaplayer;

/**
 * Kinds of media a MediaPlayerV1 plays: audio on demand, video on demand, live TV and radio.
 */
public enum MediaPlayerType {
    AOD(1),
    VOD(2),
    TV(3),
    RADIO(4);

    private final int mediaPlayerType;

    MediaPlayerType(int mediaPlayerType) {
        this.mediaPlayerType = mediaPlayerType;
    }

    public int getMediaPlayerType() {
        return mediaPlayerType;
    }

    /**
     * Audio only, so the player can keep playing in the background.
     */
    boolean isAudio() {
        return this == AOD || this == RADIO;
    }
}
