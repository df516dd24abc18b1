/*
 * Receives player events and errors, each with the item and a playback snapshot.
 */
package aero.cloudstore.ife.app.playerlib.api;

public interface AVPlayerEventListener {
    void onEvent(AVItem item, AVPlayerEvent event, AVPlaybackState state);
    void onError(AVItem item, Throwable error, AVPlaybackState state);
}
