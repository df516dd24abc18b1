package aero.panasonic.inflight.services.mediaplayer;

/**
 * Remembers that the system (loss of audio focus) paused the player, so it resumes when the
 * system gives the audio back, but not after a pause of the user.
 */
class MediaPlayerPauseByOSStateManager {

    private boolean pausedByOS;

    synchronized void setPausedByOS(boolean pausedByOS) {
        this.pausedByOS = pausedByOS;
    }

    synchronized boolean isPausedByOS() {
        return pausedByOS;
    }
}
