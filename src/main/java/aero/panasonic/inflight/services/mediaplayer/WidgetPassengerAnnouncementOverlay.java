/*
 * Tags a clickable widget as the PA_OVERLAY type and adds two string properties that are stored
 * and returned exactly as given. Its background and state images come from the inherited clickable
 * setup, and the constructor is package-private, so instances are created only within this
 * package.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * This class represents the passenger announcement overlay widget
 */
class WidgetPassengerAnnouncementOverlay extends WidgetClickable {
	/**
	 * Held as raw text and never parsed here, so the getter returns whatever was set, including
	 * null.
	 */
	private String index;
	/**
	 * Also raw text, with no check that it holds a number.
	 */
	private String fadeSteps;

	WidgetPassengerAnnouncementOverlay(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}

	/**
	 * Gets index
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * Sets index
	 */
	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * Gets fadeSteps
	 */
	public String getFadeSteps() {
		return fadeSteps;
	}

	/**
	 * Sets fadeSteps
	 */
	public void setFadeSteps(String fadeSteps) {
		this.fadeSteps = fadeSteps;
	}

	@Override
	public WIDGET_TYPE getType() {
		return WIDGET_TYPE.PA_OVERLAY;
	}

	@Override
	public WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
	}
}
