package aero.cloudstore.ife.app.playerlib.playlist;

import aero.cloudstore.ife.app.playerlib.api.AVPlaylist;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistControllerListener;

import java.lang.ref.WeakReference;

public class WeakAVPlaylistEventListener implements AVPlaylistControllerListener {
    private final WeakReference<AVPlaylistControllerListener> target;

    public WeakAVPlaylistEventListener(AVPlaylistControllerListener target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public void onPlaylistLoad(AVPlaylist playlist) {
        // Reading the reference once into a local keeps the target from being cleared between the
        // null check and the call.
        AVPlaylistControllerListener listener = target.get();
        if (listener != null) {
            listener.onPlaylistLoad(playlist);
        }
    }

    @Override
    public void onPlaylistError(Throwable error) {
        AVPlaylistControllerListener listener = target.get();
        if (listener != null) {
            listener.onPlaylistError(error);
        }
    }

    @Override
    public void onPlaylistItemSet(int i) {
        AVPlaylistControllerListener listener = target.get();
        if (listener != null) {
            listener.onPlaylistItemSet(i);
        }
    }
}
