/*
 * Reports itself as the CURRENT_TIME_LABEL type under the WIDGET_FONT base type and keeps no
 * state, so its text view gets gravity, text color and size from the inherited font setup.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.view.View;

/**
 * This class represents the current time label widget
 */
class WidgetCurrentTimeLabel extends WidgetFont {
	public WidgetCurrentTimeLabel(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}

	/**
	 * Delegates unchanged, so this view is set up exactly like any other font widget.
	 */
	@Override
	protected View setViewProperties(View view) {
		return super.setViewProperties(view);
	}

	@Override
	public WIDGET_TYPE getType() {
		return WIDGET_TYPE.CURRENT_TIME_LABEL;
	}

	@Override
	public WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET_FONT;
	}

}
