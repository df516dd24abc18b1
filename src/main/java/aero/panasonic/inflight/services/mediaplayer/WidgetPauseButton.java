/*
 * Tags a clickable widget as the PAUSE_BUTTON type under the WIDGET_CLICKABLE base type, adding
 * nothing beyond the inherited image and state handling.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * Represents the pause button
 */
class WidgetPauseButton extends WidgetClickable {
	public WidgetPauseButton(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}

	@Override
	public WIDGET_TYPE getType() {
		return WIDGET_TYPE.PAUSE_BUTTON;
	}

	@Override
	public WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
	}
}
