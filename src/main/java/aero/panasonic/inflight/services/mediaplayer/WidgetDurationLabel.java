/*
 * Tags a font widget as the DURATION_LABEL type and keeps no state of its own, so its text view is
 * styled entirely by the inherited font setup.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * This class represents the duration time label widget
 */
class WidgetDurationLabel extends WidgetFont {
	public WidgetDurationLabel(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}

	@Override
	public WIDGET_TYPE getType() {
		return WIDGET_TYPE.DURATION_LABEL;
	}

	@Override
	public WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET_FONT;
	}

}
