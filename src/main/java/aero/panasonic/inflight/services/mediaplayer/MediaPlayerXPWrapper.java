package aero.panasonic.inflight.services.mediaplayer;

import android.content.Context;

/**
 * Player wrapper of seatback monitors. Its native player is not available; on this device it
 * plays like the default wrapper.
 */
class MediaPlayerXPWrapper extends MediaPlayerNSWrapper {

    MediaPlayerXPWrapper(Context context) {
        super(context);
    }
}
