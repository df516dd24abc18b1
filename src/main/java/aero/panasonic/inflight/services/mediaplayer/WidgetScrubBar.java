/*
 * Tags a scrubbable widget as the SCRUB_BAR type under the WIDGET_SCRUBBABLE base type, with no
 * state or behaviour beyond what it inherits.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * This class represents the scrub bar
 */
class WidgetScrubBar extends WidgetScrubbable {
	public WidgetScrubBar(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}

	@Override
	public WIDGET_TYPE getType() {
		return WIDGET_TYPE.SCRUB_BAR;
	}

	@Override
	public WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET_SCRUBBABLE;
	}

}
