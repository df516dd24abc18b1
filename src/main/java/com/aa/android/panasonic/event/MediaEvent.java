/*
 * Media player event parsed from a broadcast intent's extras, with its type resolved from the
 * event name.
 */
package com.aa.android.panasonic.event;

import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;

import android.content.Intent;
import android.os.Bundle;

public class MediaEvent extends Event<MediaPlayerV1Events> {
    private final MediaPlayerV1Events type;

    private MediaEvent(String name) {
        super(name);
        this.type = null;
    }

    private MediaEvent(Bundle data) {
        super(data);
        // valueOf throws IllegalArgumentException when the name matches no MediaPlayerV1Events
        // constant.
        this.type = MediaPlayerV1Events.valueOf(name());
    }

    public static MediaEvent parse(Intent intent) {
        return new MediaEvent(intent.getExtras());
    }

    @Override
    public MediaPlayerV1Events type() {
        return type;
    }
}
