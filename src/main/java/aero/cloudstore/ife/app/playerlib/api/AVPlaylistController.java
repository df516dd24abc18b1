/*
 * The contract for stepping a player through a playlist: play by uri or index, move prev or next,
 * stop, notify listeners and release with onDestroy. Factory builds one controller per context.
 */
package aero.cloudstore.ife.app.playerlib.api;

import android.content.Context;
import android.net.Uri;

public interface AVPlaylistController {
    String PARAM_SELECT_TRACK = "select";

    AVPlayer getPlayer();

    /**
     * Url, uri, file path
     */
    void play(Uri uri);

    void play(int index);

    void prev();

    void next();

    void stop();

    void addListener(AVPlaylistControllerListener listener);

    void removeListener(AVPlaylistControllerListener listener);

    void onDestroy();

    @SuppressWarnings("unused")
    interface Factory {
        /**
         * DefaultFactory builds this from the activity class name and the config endpoint.
         */
        String getUid();
        AVPlaylistController create(Context context);
    }
}
