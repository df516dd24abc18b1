/*
 * The contract for a player: it supplies a view, takes a JSON config, plays AVItems, follows app
 * lifecycle calls and reports to listeners. onAppPause returns a state that a caller can later
 * hand back to onAppResume.
 */
package aero.cloudstore.ife.app.playerlib.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface AVPlayer {
    View getView();

    void initialize(JSONObject config);

    void play(AVItem item);

    void pause();

    void pauseOrResume();

    void resume();

    void onVisibilityChanged(boolean visible);

    void onAppStop();

    AVPlayerState onAppPause();

    void onAppResume(AVPlayerState state);

    void addListener(AVPlayerEventListener listener);

    void removeListener(AVPlayerEventListener listener);

    @SuppressWarnings("unused")
    interface Factory {
        AVPlayer create(Context context, ViewGroup rootView);
    }
}
