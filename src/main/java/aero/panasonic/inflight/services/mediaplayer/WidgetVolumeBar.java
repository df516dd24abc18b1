/*
 * Scrubbable volume-bar widget with no state of its own. It reports the volume-bar type and the
 * scrubbable base type to the player.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

class WidgetVolumeBar extends WidgetScrubbable {

    public WidgetVolumeBar(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    public WIDGET_TYPE getType() {
        return WIDGET_TYPE.VOLUME_BAR;
    }

    public WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_SCRUBBABLE;
    }

}
