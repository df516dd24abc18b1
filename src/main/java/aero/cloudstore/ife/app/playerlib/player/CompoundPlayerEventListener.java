/*
 * Fans each player event and error out to every registered listener, in the order the listeners
 * were first added.
 */
package aero.cloudstore.ife.app.playerlib.player;

import aero.cloudstore.ife.app.playerlib.api.AVItem;
import aero.cloudstore.ife.app.playerlib.api.AVPlaybackState;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEvent;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEventListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Aggregate helper for several player event listeners.
 */
public class CompoundPlayerEventListener implements AVPlayerEventListener {
    /**
     * LinkedHashSet keeps insertion order and ignores a listener added twice, so each listener is
     * called once per event; addListener and removeListener ignore null.
     */
    private final Set<AVPlayerEventListener> listeners = new LinkedHashSet<>();

    public void addListener(AVPlayerEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(AVPlayerEventListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onEvent(AVItem item, AVPlayerEvent event, AVPlaybackState state) {
        // Listeners must not add or remove listeners from inside a callback, because that changes
        // the set mid-iteration and the iterator throws ConcurrentModificationException.
        for (AVPlayerEventListener listener: listeners) {
            listener.onEvent(item, event, state);
        }
    }

    @Override
    public void onError(AVItem item, Throwable error, AVPlaybackState state) {
        for (AVPlayerEventListener listener: listeners) {
            listener.onError(item, error, state);
        }
    }
}
