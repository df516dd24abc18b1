/*
 * Logs each ExoPlayer state change at debug level and each player error with its stack trace.
 */
package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listener which logs the playback.
 */
class LoggerPlaybackListener extends ExoPlayerEventListenerAdapter {

    private static final Logger logger = LoggerFactory.getLogger(LoggerPlaybackListener.class);

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // IDLE is not logged; READY is logged as playing or paused depending on playWhenReady.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                logger.debug("playback.buffering");
                break;
            case Player.STATE_ENDED:
                logger.debug("playback.ended");
                break;
            case Player.STATE_READY:
                if (playWhenReady) {
                    logger.debug("playback.playing");
                } else {
                    logger.debug("playback.paused");
                }
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        logger.error("playback.error", error);
    }

}
