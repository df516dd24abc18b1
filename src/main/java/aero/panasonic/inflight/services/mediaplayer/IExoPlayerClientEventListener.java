package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.Timeline;

/**
 * Events of the ExoPlayer adapter, as ExoWrapper receives them.
 */
interface IExoPlayerClientEventListener {

    /**
     * playbackState is an ExoPlayer state: 1 idle, 2 buffering, 3 ready, 4 ended.
     */
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPositionDiscontinued();

    void onLoadingChanged(boolean isLoading);

    void onElapsedTimeChanged(int elapsedTime);

    /**
     * type 0 is a source (network) error, from which playback is retried; any other type is
     * final.
     */
    void onPlayerError(int type, String error);

    void onSeekProcessed();

    void onTracksReceived(ExoPlayerTrackInfo trackInfo);

    void onPrepared();

    void onTimelineChanged(Timeline timeline, Object manifest);

    ExoPlayerAdapter getPlayer();

    /**
     * The player now renders into the new display view.
     */
    void onExoPlayerViewChanged();
}
