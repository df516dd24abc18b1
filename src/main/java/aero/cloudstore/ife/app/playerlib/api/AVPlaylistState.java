/*
 * A Parcelable bundle of a player state, its playlist and the index within that playlist, so both
 * can be saved and restored together.
 */
package aero.cloudstore.ife.app.playerlib.api;

import android.os.Parcel;
import android.os.Parcelable;

public class AVPlaylistState implements Parcelable {
    private final AVPlayerState playerState;
    private final AVPlaylist playlist;
    private final int playlistIndex;

    public AVPlaylistState(AVPlayerState playerState, AVPlaylist playlist, int playlistIndex) {
        this.playerState = playerState;
        this.playlist = playlist;
        this.playlistIndex = playlistIndex;
    }

    public AVPlayerState getPlayerState() {
        return playerState;
    }

    public AVPlaylist getPlaylist() {
        return playlist;
    }

    /**
     * Reads player state, playlist and index in the order writeToParcel writes them, and
     * reordering either side breaks restoring. playerState may come back null, because
     * AVPlayerState's creator returns null on any read failure. The index is not checked against
     * the playlist's item count.
     */
    private AVPlaylistState(Parcel in) {
        this.playerState = in.readParcelable(AVPlayerState.class.getClassLoader());
        this.playlist = in.readParcelable(AVPlaylist.class.getClassLoader());
        this.playlistIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(playerState, flags);
        dest.writeParcelable(playlist, flags);
        dest.writeInt(playlistIndex);
    }

    public int getPlaylistIndex() {
        return playlistIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AVPlaylistState> CREATOR = new Creator<AVPlaylistState>() {
        @Override
        public AVPlaylistState createFromParcel(Parcel in) {
            return new AVPlaylistState(in);
        }

        @Override
        public AVPlaylistState[] newArray(int size) {
            return new AVPlaylistState[size];
        }
    };


}
