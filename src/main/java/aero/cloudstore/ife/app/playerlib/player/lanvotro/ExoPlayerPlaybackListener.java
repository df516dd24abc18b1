/*
 * Turns ExoPlayer state changes into PLAY, PAUSE and ENDED events and passes each to the
 * onPlaybackEvent hook only when it differs from the last one delivered. Subclasses override the
 * hook, while the final state handler keeps the de-duplication in force.
 */
package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import aero.cloudstore.ife.app.playerlib.api.AVPlayerEvent;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Listener which triggers PLAY, PAUSE and ENDED playback events
 */
class ExoPlayerPlaybackListener extends ExoPlayerEventListenerAdapter {

    /**
     * Null until the first event, so the first PLAY, PAUSE or ENDED is always delivered.
     */
    private AVPlayerEvent lastEvent;

    public void onPlaybackEvent(AVPlayerEvent event) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playWhenReady) {
            switch (playbackState) {
                case Player.STATE_READY:
                    triggerPlaybackEvent(AVPlayerEvent.EVENT_PLAY);
                    break;

                case Player.STATE_ENDED:
                    triggerPlaybackEvent(AVPlayerEvent.EVENT_ENDED);
                    break;

                case Player.STATE_BUFFERING:
                case Player.STATE_IDLE:
                default:
                    break;
            }
        } else {
            // With playWhenReady off, any non-idle state other than ENDED counts as a pause,
            // including buffering.
            if (playbackState != Player.STATE_IDLE) {
                if (playbackState == Player.STATE_ENDED) {
                    triggerPlaybackEvent(AVPlayerEvent.EVENT_ENDED);
                } else {
                    triggerPlaybackEvent(AVPlayerEvent.EVENT_PAUSE);
                }
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    private void triggerPlaybackEvent(AVPlayerEvent event) {
        // Example: READY, BUFFERING, READY with playWhenReady on gives a single PLAY, because
        // buffering emits nothing and lastEvent stays PLAY.
        if (lastEvent != event) {
            lastEvent = event;
            onPlaybackEvent(event);
        }
    }

}
