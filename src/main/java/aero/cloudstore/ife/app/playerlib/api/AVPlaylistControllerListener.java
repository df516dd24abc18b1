/*
 * Callbacks for a playlist load, a load failure, and the index of the item that was set.
 */
package aero.cloudstore.ife.app.playerlib.api;

@SuppressWarnings("unused")
public interface AVPlaylistControllerListener {
    void onPlaylistError(Throwable e);

    void onPlaylistLoad(AVPlaylist avPlaylist);

    void onPlaylistItemSet(int pos);
}
