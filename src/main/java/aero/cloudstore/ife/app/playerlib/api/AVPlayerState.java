/*
 * A Parcelable snapshot of an item, a playing flag and a position. AVPlayer.onAppPause returns it
 * and onAppResume takes it back, so it can outlive the app's pause through a Parcel.
 */
package aero.cloudstore.ife.app.playerlib.api;

import android.os.Parcel;
import android.os.Parcelable;

public class AVPlayerState implements Parcelable {
    private final AVItem item;
    private final boolean playing;
    private final long position;

    public AVPlayerState(AVItem item, boolean playing, long position) {
        this.item = item;
        this.playing = playing;
        this.position = position;
    }

    public AVItem getItem() {
        return item;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "AVPlaybackStatus{" +
                "item=" + item +
                ", playing=" + playing +
                ", position=" + position +
                '}';
    }

    /**
     * Reads in the same order writeToParcel writes: item, playing as 1 or 0, then position as a
     * long. Keep both sides in step.
     */
    private AVPlayerState(Parcel in) {
        this.item = in.readParcelable(getClass().getClassLoader());
        this.playing = in.readInt() != 0;
        this.position = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(item, flags);
        dest.writeInt(playing ? 1 : 0);
        dest.writeLong(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AVPlayerState> CREATOR = new Creator<AVPlayerState>() {
        @Override
        public AVPlayerState createFromParcel(Parcel in) {
            // Any failure while reading makes this return null instead of throwing, so code
            // restoring a state, including AVPlaylistState, must handle a null player state.
            try {
                return new AVPlayerState(in);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public AVPlayerState[] newArray(int size) {
            return new AVPlayerState[size];
        }
    };
}
