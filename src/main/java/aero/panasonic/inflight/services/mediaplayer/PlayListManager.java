package aero.panasonic.inflight.services.mediaplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The media URIs a MediaController plays, in order, and the one being played.
 */
class PlayListManager {

    private final ArrayList<String> playlist = new ArrayList<>();
    private int currentIndex = -1;

    synchronized void setPlaylist(List<String> mediaUris) {
        playlist.clear();
        playlist.addAll(mediaUris);
        currentIndex = playlist.isEmpty() ? -1 : 0;
    }

    /**
     * A copy of the playlist.
     */
    synchronized ArrayList<String> playlistGetInfo() {
        return new ArrayList<>(playlist);
    }

    synchronized int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns false, and keeps the current item, for an index outside the playlist.
     */
    synchronized boolean setCurrentIndex(int index) {
        if (index < 0 || index >= playlist.size()) {
            return false;
        }
        currentIndex = index;
        return true;
    }

    synchronized String getCurrentItem() {
        return currentIndex >= 0 && currentIndex < playlist.size() ? playlist.get(currentIndex) : null;
    }
}
