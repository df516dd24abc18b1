package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * ExoPlayer listener whose callbacks do nothing, for subclasses that need only some of them.
 */
abstract class ExoPlayerEventListenerAdapter implements Player.EventListener {

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }
}
