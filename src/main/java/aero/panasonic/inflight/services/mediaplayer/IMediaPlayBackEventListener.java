package aero.panasonic.inflight.services.mediaplayer;

/**
 * Receives the playback events of a player wrapper (MediaPlayerBase). Info and error codes are
 * the MEDIA_INFO_* and MEDIA_ERROR_* codes of MediaPlayerBase; positions are in seconds.
 */
interface IMediaPlayBackEventListener {

    void onPrepared();

    void onInfo(int what, int extra);

    void onSeekComplete();

    void onTimeUpdate(int positionSeconds);

    void onBufferingUpdate(int percent);

    void onCompletion();

    void onError(int what, int extra);

    /**
     * The soundtrack or the subtitle in use changed.
     */
    void onTracksChanged();
}
