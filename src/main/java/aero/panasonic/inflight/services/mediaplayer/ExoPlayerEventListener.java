/*
 * Registered on the ExoPlayer by ExoPlayerAdapter; it forwards each player callback to the
 * IExoPlayerClientEventListener set on it and drops events while none is set. onDisplayChanged is
 * not a player callback; the adapter calls it after a display change.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Turns the events of the ExoPlayer into the calls ExoWrapper expects.
 */
class ExoPlayerEventListener implements Player.EventListener {

    /**
     * Set after construction; until it is set, every callback is a no-op.
     */
    private IExoPlayerClientEventListener client;

    void setClientEventListener(IExoPlayerClientEventListener client) {
        this.client = client;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (client != null) {
            client.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (client != null) {
            client.onLoadingChanged(isLoading);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        if (client != null) {
            // The reason for the discontinuity is not passed on.
            client.onPositionDiscontinued();
        }
    }

    @Override
    public void onSeekProcessed() {
        if (client != null) {
            client.onSeekProcessed();
        }
    }

    /**
     * Source errors (type 0) are reported as such, so the wrapper retries; all others are final.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (client != null) {
            // Source errors map to 0 and any other type t maps to 1 + t, so a renderer error (type
            // 1) becomes 2 and never collides with the source code.
            client.onPlayerError(error.type == ExoPlaybackException.TYPE_SOURCE ? 0 : 1 + error.type, error.getMessage());
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        if (client != null) {
            // The manifest argument is always null here.
            client.onTimelineChanged(timeline, null);
        }
    }

    /**
     * The player now renders into its new display.
     */
    void onDisplayChanged() {
        if (client != null) {
            client.onExoPlayerViewChanged();
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Track info is read again through the client's player rather than built from the arrays
        // passed in, so nothing is reported while the client has no player.
        if (client != null && client.getPlayer() != null) {
            client.onTracksReceived(client.getPlayer().getTrackInfo());
        }
    }
}
