/*
 * Tags a font widget as the REMAINING_TIME_LABEL type and keeps no state of its own, so alignment,
 * text color and size all come from the inherited font setup.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * This class represents the remaining time label widget
 */
class WidgetRemainingTimeLabel extends WidgetFont {
	public WidgetRemainingTimeLabel(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}

	@Override
	public WIDGET_TYPE getType() {
		return WIDGET_TYPE.REMAINING_TIME_LABEL;
	}

	@Override
	public WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET_FONT;
	}

}
