/*
 * Wraps a player event listener in a WeakReference, so registering the wrapper does not keep the
 * listener alive.
 */
package aero.cloudstore.ife.app.playerlib.player;

import aero.cloudstore.ife.app.playerlib.api.AVItem;
import aero.cloudstore.ife.app.playerlib.api.AVPlaybackState;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEvent;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEventListener;

import java.lang.ref.WeakReference;

/**
 *  Weak references to player event listener.
 *  Forwards events only while the wrapped listener is still reachable.
 */
public class WeakAVPlayerEventListener implements AVPlayerEventListener {
    private final WeakReference<AVPlayerEventListener> target;

    public WeakAVPlayerEventListener(AVPlayerEventListener target) {
        // Something else must hold the target strongly; if nothing does, it can be collected at
        // any time, and the wrapper then drops every event while staying registered.
        this.target = new WeakReference<>(target);
    }

    @Override
    public void onEvent(AVItem item, AVPlayerEvent event, AVPlaybackState playbackState) {
        // The referent is read once into a local, which keeps it reachable for the call even if it
        // would otherwise be cleared right after the null check.
        AVPlayerEventListener listener = target.get();
        if (listener != null) {
            listener.onEvent(item, event, playbackState);
        }
    }

    @Override
    public void onError(AVItem item, Throwable exception, AVPlaybackState playbackState) {
        AVPlayerEventListener listener = target.get();
        if (listener != null) {
            listener.onError(item, exception, playbackState);
        }
    }
}
