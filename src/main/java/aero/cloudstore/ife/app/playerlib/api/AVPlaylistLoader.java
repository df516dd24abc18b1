package aero.cloudstore.ife.app.playerlib.api;

import android.net.Uri;

import org.jdeferred.Promise;

/**
 * Turns a uri into a playlist; failures arrive as a promise rejected with AVException.
 */
public interface AVPlaylistLoader {
    /**
     * @param uri is absolute url or file path
     * @return AVPlaylist cannot be null. Returned result can be resolved async.
     */
    Promise<AVPlaylist, AVException, Void> load(Uri uri);
}
