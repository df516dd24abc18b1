/*
 * Widget for the skip-advertisement button; it reuses the clickable widget's behaviour and only
 * reports its own widget type and clickable base type.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

class WidgetSkipAdButton extends WidgetClickable {

    public WidgetSkipAdButton(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    @Override
    public WIDGET_TYPE getType() {
        return WIDGET_TYPE.SKIP_ADVERTISEMENT_BUTTON;
    }

    @Override
    public WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}
