/*
 * A duration and position pair, handed with each event and error to AVPlayerEventListener.
 */
package aero.cloudstore.ife.app.playerlib.api;

@SuppressWarnings("unused")
public class AVPlaybackState {
    private long duration;
    private long position;

    public AVPlaybackState(long duration, long position) {
        this.duration = duration;
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public long getPosition() {
        return position;
    }
}
