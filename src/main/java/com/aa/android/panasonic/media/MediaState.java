/*
 * View state for media playback, holding the player, the current intent, a playback status and a
 * restored flag. @Parcel marks it for Parceler, which persists status and restored only.
 */
package com.aa.android.panasonic.media;

import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

import com.aa.android.patterns.view.ViewState;

import org.parceler.Parcel;

@Parcel
public class MediaState extends ViewState {
    public transient MediaPlayerV1 player;

    public transient MediaIntent intent;

    public MediaState.Status status = Status.Unknown;

    public boolean restored;

    public boolean isVideo() {
        return intent != null && intent.isVideo();
    }

    public boolean isAudio() {
        // Anything not video counts as audio, including the case where intent is null.
        return !isVideo();
    }

    /**
     * Exceptions from player.remove() propagate to the caller. With no player, nothing happens.
     */
    public void remove() throws Exception {
        if (player != null) player.remove();
    }

    @Override
    public String toString() {
        return "MediaState{"
                + "player=" + player
                + ", item=" + intent
                + ", restored=" + restored
                + "}";
    }

    public enum Status {
        Unknown, Playing, Paused, Stopped
    }
}
