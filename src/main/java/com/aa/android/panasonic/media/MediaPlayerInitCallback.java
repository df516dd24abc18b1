/*
 * Fixes the InitServiceCallback service type to MediaPlayerV1, leaving subclasses to handle
 * success and failure.
 */
package com.aa.android.panasonic.media;

import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

import com.aa.android.panasonic.InitServiceCallback;

public abstract class MediaPlayerInitCallback
        extends InitServiceCallback<MediaPlayerV1> {

    public MediaPlayerInitCallback() {
        super(MediaPlayerV1.class);
    }
}
