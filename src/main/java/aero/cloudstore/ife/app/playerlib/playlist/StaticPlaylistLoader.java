package aero.cloudstore.ife.app.playerlib.playlist;

import aero.cloudstore.ife.app.playerlib.api.AVErrorCode;
import aero.cloudstore.ife.app.playerlib.api.AVException;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylist;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistLoader;
import aero.cloudstore.ife.app.playerlib.common.LibUtils;

import android.net.Uri;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaticPlaylistLoader implements AVPlaylistLoader {
    /**
     * Insertion order is kept; a later playlist with an equal URI replaces the earlier one but
     * keeps the earlier one's position.
     */
    private final Map<Uri, AVPlaylist> playlists = new LinkedHashMap<>();

    public void setPlaylists(List<AVPlaylist> playlists) {
        // Cleared first, so a null list leaves the loader empty.
        this.playlists.clear();
        if (playlists != null) {
            for (AVPlaylist playlist : playlists) {
                this.playlists.put(Uri.parse(playlist.getUri()), playlist);
            }
        }
    }

    public void setPlaylists(JSONArray playlists) throws JSONException {
        List<AVPlaylist> playlistList = new LinkedList<>();
        if (playlists != null) {
            for (int i = 0; i < playlists.length(); ++i) {
                // Each element must be a JSON object. Parsing finishes before setPlaylists(list)
                // runs, so a JSONException leaves the current playlists untouched.
                playlistList.add(AVPlaylist.fromJson((JSONObject) playlists.get(i)));
            }
        }

        setPlaylists(playlistList);
    }

    public Collection<Uri> getPlaylistUris() {
        // A live view of the keys, so it reflects later calls to setPlaylists.
        return playlists.keySet();
    }

    @Override
    public Promise<AVPlaylist, AVException, Void> load(Uri playlistUri) {
        DeferredObject<AVPlaylist, AVException, Void> deferred = new DeferredObject<>();
        AVPlaylist playlist = getPlaylist(playlistUri);
        if (playlist == null) {
            deferred.reject(new AVException(AVErrorCode.API_PLAYLIST_NOT_FOUND_ERROR));
        } else {
            deferred.resolve(playlist);
        }
        return deferred.promise();
    }

    public AVPlaylist getPlaylist(Uri uri) {
        // A linear scan in insertion order; when stored URIs differ only in scheme or query, the
        // first match wins.
        for (Uri playlistUri: playlists.keySet()) {
            if (LibUtils.isHostAndPathEqual(playlistUri, uri)) {
                return playlists.get(playlistUri);
            }
        }
        return null;
    }
}
