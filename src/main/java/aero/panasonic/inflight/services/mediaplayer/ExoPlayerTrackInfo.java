/*
 * Collects the audio and text tracks of one media in the order they are added, and records which
 * track of each kind was marked selected, both as its position in that kind's map and as its
 * language code. The position is the map size at the time of the add, so tracks must be added in
 * their real order for the indexes to match.
 */
package aero.panasonic.inflight.services.mediaplayer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The audio and text tracks of the current media, keyed by language code with their labels, and
 * the tracks now selected (index into the tracks of their kind, -1 for none).
 */
class ExoPlayerTrackInfo {

    /**
     * Insertion-ordered, so a track's position here is the index stored for the selection; a code
     * added twice keeps its first position and only its label is replaced, and the map does not
     * grow.
     */
    private final Map<String, String> soundtrackMap = new LinkedHashMap<>();
    private final Map<String, String> subtitleMap = new LinkedHashMap<>();
    /**
     * Only changed through setCurrentVideoIndex; stays -1 until then.
     */
    private int currentVideoIndex = -1;
    private int currentSoundTrackIndex = -1;
    private int currentSubtitleIndex = -1;
    private String soundtrackCode;
    private String subtitleCode;

    Map<String, String> getSoundtrackMap() {
        return soundtrackMap;
    }

    Map<String, String> getSubtitleMap() {
        return subtitleMap;
    }

    int getCurrentVideoIndex() {
        return currentVideoIndex;
    }

    void setCurrentVideoIndex(int index) {
        currentVideoIndex = index;
    }

    int getCurrentSoundTrackIndex() {
        return currentSoundTrackIndex;
    }

    int getCurrentSubtitleIndex() {
        return currentSubtitleIndex;
    }

    String getSoundtrackCode() {
        return soundtrackCode;
    }

    String getSubtitleCode() {
        return subtitleCode;
    }

    void addSoundtrack(String code, String label, boolean selected) {
        if (selected) {
            // Taken before the put, so it is the new track's position. For example, a third
            // soundtrack added as selected gets index 2.
            currentSoundTrackIndex = soundtrackMap.size();
            soundtrackCode = code;
        }
        soundtrackMap.put(code, label);
    }

    void addSubtitle(String code, String label, boolean selected) {
        if (selected) {
            currentSubtitleIndex = subtitleMap.size();
            subtitleCode = code;
        }
        subtitleMap.put(code, label);
    }
}
