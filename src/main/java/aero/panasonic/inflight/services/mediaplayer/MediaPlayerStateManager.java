/*
 * Holds one playback state code, starting at STATE_IDLE; the volatile field makes a value set on
 * one thread visible to readers on others, and setMPCurrentState overwrites it without checking
 * transitions.
 */
package aero.panasonic.inflight.services.mediaplayer;

/**
 * The playback state of a MediaController.
 */
class MediaPlayerStateManager {

    static final int STATE_IDLE = 4010;
    static final int STATE_LOADING = 4011;
    static final int STATE_PREPARED = 4013;
    static final int STATE_PAUSED = 4014;
    static final int STATE_PLAYING = 4015;
    static final int STATE_STOPPED = 4016;
    static final int STATE_ERROR = 4018;

    private volatile int state = STATE_IDLE;

    int getMPCurrentState() {
        return state;
    }

    void setMPCurrentState(int state) {
        this.state = state;
    }
}
