package aero.cloudstore.ife.app.playerlib.playlist;

import aero.cloudstore.ife.app.playerlib.api.AVPlaylist;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistControllerListener;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CompoundPlaylistEventListener implements AVPlaylistControllerListener {
    private final Set<AVPlaylistControllerListener> listeners = new LinkedHashSet<>();

    public void addListener(AVPlaylistControllerListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(AVPlaylistControllerListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public void onPlaylistLoad(AVPlaylist playlist) {
        // Each event method walks the same set, so every listener sees events in insertion order.
        for (AVPlaylistControllerListener listener: listeners) {
            listener.onPlaylistLoad(playlist);
        }
    }

    @Override
    public void onPlaylistError(Throwable e) {
        for (AVPlaylistControllerListener listener: listeners) {
            listener.onPlaylistError(e);
        }
    }

    @Override
    public void onPlaylistItemSet(int i) {
        for (AVPlaylistControllerListener listener : listeners) {
            listener.onPlaylistItemSet(i);
        }
    }
}
