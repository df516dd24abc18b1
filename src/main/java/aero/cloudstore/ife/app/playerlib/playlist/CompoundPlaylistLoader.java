package aero.cloudstore.ife.app.playerlib.playlist;

import aero.cloudstore.ife.app.playerlib.api.AVErrorCode;
import aero.cloudstore.ife.app.playerlib.api.AVException;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylist;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistLoader;

import android.net.Uri;

import org.jdeferred.FailPipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class CompoundPlaylistLoader implements AVPlaylistLoader {
    private final AVPlaylistLoader[] loaders;

    /**
     * With no loaders, every load rejects at once with not found.
     */
    public CompoundPlaylistLoader(AVPlaylistLoader... loaders) {
        this.loaders = loaders;
    }

    @Override
    public Promise<AVPlaylist, AVException, Void> load(Uri uri) {
        return load(uri, 0);
    }

    private Promise<AVPlaylist, AVException, Void> load(final Uri uri, final int i) {
        // Reached after every loader has declined, or at once when the array is empty.
        if (i > loaders.length - 1) {
            return new DeferredObject<AVPlaylist, AVException, Void>()
                    .reject(new AVException(AVErrorCode.API_PLAYLIST_NOT_FOUND_ERROR, "none of loaders support uri " + uri));
        } else {
            // A null done filter passes a loaded playlist through unchanged; only a failure is
            // piped, and it may be replaced by the next loader's promise.
            return loaders[i].load(uri).then(null, new FailPipe<AVException, AVPlaylist, AVException, Void>() {
                @Override
                public Promise<AVPlaylist, AVException, Void> pipeFail(AVException e) {
                    if (e.getErrorCode() == AVErrorCode.API_PLAYLIST_NOT_FOUND_ERROR
                            || e.getErrorCode() == AVErrorCode.API_PLAYLIST_URI_NOT_SUPPORTED_ERROR) {
                        // Each step raises the index by one, so the chain ends after at most
                        // loaders.length attempts.
                        return load(uri, i + 1);
                    } else {
                        return new DeferredObject<AVPlaylist, AVException, Void>()
                                .reject(e);
                    }
                }
            });
        }
    }
}
