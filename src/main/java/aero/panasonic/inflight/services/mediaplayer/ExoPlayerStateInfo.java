/*
 * Holds the shared state of one ExoWrapper: its flow state, the media and view it plays into,
 * track choices, and the last values the player reported. ClientEventPostThread reads elapsed time
 * and buffer percent on its own thread, so those fields are volatile, along with the flow state
 * and the play flags. clearState resets the playback values to IDLE and zero but keeps the media
 * URI, licence, anchor view, looping and fullscreen flags and the chosen audio and subtitle codes.
 * isInActiveState and isInPlaybackState derive gates from the flow state. The nested
 * CurrentTrackInfo holds the track maps and indices, where -1 means none.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.view.View;

import java.util.Collections;
import java.util.Map;

/**
 * State of an ExoWrapper: where the flow is, what is played and where, and the values last
 * reported by the player. Durations and positions are in milliseconds.
 */
class ExoPlayerStateInfo {

    /**
     * Null until clearState or setPlayerState first runs; isInPlaybackState switches on it and
     * throws NullPointerException while it is null.
     */
    private volatile ExoWrapper.PLAYER_FLOW_STATE playerState;
    private String mediaUri;
    private String licenceUrl;
    /**
     * Kept across clearState, like the media URI and the language codes.
     */
    private View anchorView;
    private volatile boolean isPlaying;
    private volatile boolean isSeekable;
    private boolean isLooping;
    private boolean fullscreen;
    /**
     * In milliseconds; ClientEventPostThread divides it by 1000 for its whole-second time updates.
     */
    private volatile long elapsedDuration;
    private volatile long contentDuration;
    private volatile long bufferedDuration;
    private volatile int bufferedPercent;
    private long lastStalledPosition;
    private String audioCode;
    private String subtitleCode;
    private final CurrentTrackInfo currentTrackInfo = new CurrentTrackInfo();

    void clearState() {
        playerState = ExoWrapper.PLAYER_FLOW_STATE.IDLE;
        isPlaying = false;
        isSeekable = false;
        elapsedDuration = 0;
        contentDuration = 0;
        bufferedDuration = 0;
        bufferedPercent = 0;
        lastStalledPosition = 0;
        // The track info is cleared in place, so references taken earlier from getCurrentTrackInfo
        // stay valid.
        currentTrackInfo.clearState();
    }

    ExoWrapper.PLAYER_FLOW_STATE getmPlayerState() {
        return playerState;
    }

    void setPlayerState(ExoWrapper.PLAYER_FLOW_STATE state) {
        playerState = state;
    }

    /**
     * Playing right now; a new prepare must wait for a pause.
     */
    boolean isInActiveState() {
        // Both must hold: a PLAYING flow state while isPlaying is false does not count as active.
        return playerState == ExoWrapper.PLAYER_FLOW_STATE.PLAYING && isPlaying;
    }

    /**
     * A media is loaded, so it can be started, paused, sought and timed.
     */
    boolean isInPlaybackState() {
        // Each state listed has media loaded; IDLE and every other state not listed return false.
        switch (playerState) {
            case PREPARED:
            case PLAYING:
            case PAUSED:
            case RESUME:
            case SEEKING:
            case IMPLICIT_PAUSE:
            case PLAYBACK_COMPLETED:
                return true;
            default:
                return false;
        }
    }

    String getMediaUri() {
        return mediaUri;
    }

    void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    void setLicenceUrl(String licenceUrl) {
        this.licenceUrl = licenceUrl;
    }

    View getAnchorView() {
        return anchorView;
    }

    void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    boolean isIsPlaying() {
        return isPlaying;
    }

    void setIsPlaying(boolean playing) {
        isPlaying = playing;
    }

    boolean isSeekable() {
        return isSeekable;
    }

    void setIsSeekable(boolean seekable) {
        isSeekable = seekable;
    }

    boolean isIsLooping() {
        return isLooping;
    }

    void setIsLooping(boolean looping) {
        isLooping = looping;
    }

    boolean getFullscreen() {
        return fullscreen;
    }

    void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    long getElapsedDuration() {
        return elapsedDuration;
    }

    void setElapsedDuration(long elapsedDuration) {
        this.elapsedDuration = elapsedDuration;
    }

    long getContentDuration() {
        return contentDuration;
    }

    void setContentDuration(long contentDuration) {
        this.contentDuration = contentDuration;
    }

    long getBufferedDuration() {
        return bufferedDuration;
    }

    void setBufferedDuration(long bufferedDuration) {
        this.bufferedDuration = bufferedDuration;
    }

    int getBufferedPercent() {
        return bufferedPercent;
    }

    void setBufferedPercent(int bufferedPercent) {
        this.bufferedPercent = bufferedPercent;
    }

    long getLastStalledPosition() {
        return lastStalledPosition;
    }

    void setLastStalledPosition(long position) {
        lastStalledPosition = position;
    }

    String getAudioCode() {
        return audioCode;
    }

    void setAudioCode(String audioCode) {
        this.audioCode = audioCode;
    }

    String getSubtitleCode() {
        return subtitleCode;
    }

    void setSubtitleCode(String subtitleCode) {
        this.subtitleCode = subtitleCode;
    }

    CurrentTrackInfo getCurrentTrackInfo() {
        // Always the same owned instance, never null.
        return currentTrackInfo;
    }

    /**
     * The tracks of the media and which of them are selected now and were selected before.
     */
    static class CurrentTrackInfo {
        /**
         * The empty defaults are immutable, so callers must install a map with setSoundtrackMap or
         * setSubtitleMap rather than put entries into them.
         */
        private Map<String, String> soundtrackMap = Collections.emptyMap();
        private Map<String, String> subtitleMap = Collections.emptyMap();
        /**
         * The constructor calls clearState, so a fresh instance starts with every index at -1, not
         * 0.
         */
        private int currentVideoIndex;
        private int prevVideoIndex;
        private int currentSoundTrackIndex;
        private int prevSoundTrackIndex;
        private int currentSubtitleIndex;
        private int prevSubtitleIndex;

        CurrentTrackInfo() {
            clearState();
        }

        void clearState() {
            // Resets both maps to the shared empty map and every current and previous index to -1.
            soundtrackMap = Collections.emptyMap();
            subtitleMap = Collections.emptyMap();
            currentVideoIndex = -1;
            prevVideoIndex = -1;
            currentSoundTrackIndex = -1;
            prevSoundTrackIndex = -1;
            currentSubtitleIndex = -1;
            prevSubtitleIndex = -1;
        }

        Map<String, String> getSoundtrackMap() {
            return soundtrackMap;
        }

        void setSoundtrackMap(Map<String, String> map) {
            // The caller's map is stored by reference, so later changes to it show through
            // getSoundtrackMap.
            soundtrackMap = map;
        }

        Map<String, String> getSubtitleMap() {
            return subtitleMap;
        }

        void setSubtitleMap(Map<String, String> map) {
            subtitleMap = map;
        }

        int getCurrentVideoIndex() {
            return currentVideoIndex;
        }

        void setCurrentVideoIndex(int index) {
            currentVideoIndex = index;
        }

        int getPrevVideoIndex() {
            return prevVideoIndex;
        }

        void setPrevVideoIndex(int index) {
            prevVideoIndex = index;
        }

        int getCurrentSoundTrackIndex() {
            return currentSoundTrackIndex;
        }

        void setCurrentSoundTrackIndex(int index) {
            currentSoundTrackIndex = index;
        }

        int getPrevSoundTrackIndex() {
            return prevSoundTrackIndex;
        }

        void setPrevSoundTrackIndex(int index) {
            prevSoundTrackIndex = index;
        }

        int getCurrentSubtitleIndex() {
            return currentSubtitleIndex;
        }

        void setCurrentSubtitleIndex(int index) {
            currentSubtitleIndex = index;
        }

        int getPrevSubtitleIndex() {
            return prevSubtitleIndex;
        }

        void setPrevSubtitleIndex(int index) {
            prevSubtitleIndex = index;
        }
    }
}
