/*
 * Events a player reports through AVPlayerEventListener.onEvent.
 */
package aero.cloudstore.ife.app.playerlib.api;

public enum AVPlayerEvent {
    EVENT_LOAD,
    EVENT_PLAY,
    EVENT_PAUSE,
    EVENT_ENDED,
    EVENT_MINIMIZED,
    EVENT_MAXIMIZED
}
