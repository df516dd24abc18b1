/*
 * Clickable stop-button widget with no state of its own. It only reports the stop widget type and
 * the clickable base type.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

class WidgetStopButton extends WidgetClickable {
    public WidgetStopButton(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    public WIDGET_TYPE getType() {
        return WIDGET_TYPE.STOP_BUTTON;
    }

    public WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}
