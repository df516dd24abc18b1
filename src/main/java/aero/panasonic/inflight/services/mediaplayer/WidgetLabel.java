/*
 * Font-styled skin widget that holds the text of a label, which is only stored and returned here,
 * and reports the LABEL type under the font base type.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * A text label of a skin.
 */
class WidgetLabel extends WidgetFont {

	private String text;

	public WidgetLabel(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public WIDGET_TYPE getType() {
		return WIDGET_TYPE.LABEL;
	}

	@Override
	public WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET_FONT;
	}
}
