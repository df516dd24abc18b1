/*
 * Tags a clickable widget as the NEXT_BUTTON type under the WIDGET_CLICKABLE base type, adding
 * nothing beyond the inherited image and state handling.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * Represents the next button
 */
class WidgetNextButton extends WidgetClickable {
	public WidgetNextButton(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}

	@Override
	public WIDGET_TYPE getType() {
		return WIDGET_TYPE.NEXT_BUTTON;
	}

	@Override
	public WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
	}
}
