/*
 * Tags a clickable widget as the FULLSCREEN_EXIT_BUTTON type under the WIDGET_CLICKABLE base type;
 * its pressed, enabled and disabled images all come from the inherited click states.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * Represents the full screen mode exit button
 */
class WidgetFullScreenExitButton extends WidgetClickable {
	public WidgetFullScreenExitButton(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}

	@Override
	public WIDGET_TYPE getType() {
		return WIDGET_TYPE.FULLSCREEN_EXIT_BUTTON;
	}

	@Override
	public WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
	}

}
