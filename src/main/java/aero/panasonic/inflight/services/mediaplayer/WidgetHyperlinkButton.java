/*
 * Clickable skin widget that keeps a URL and, once its view properties are applied, opens that URL
 * in another app through an ACTION_VIEW intent when the view is tapped.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import com.android.volley.toolbox.ImageLoader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A skin button that opens its URL.
 */
class WidgetHyperlinkButton extends WidgetClickable {

	private String url;

	public WidgetHyperlinkButton(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public WIDGET_TYPE getType() {
		return WIDGET_TYPE.HYPERLINK_BUTTON;
	}

	@Override
	public WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
	}

	@Override
	protected View setViewProperties(View view) {
		View result = super.setViewProperties(view);
		// Set after the parent's setup, replacing any click listener set earlier on that view.
		result.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The URL is read at click time, so a later setUrl takes effect; null or empty
				// makes the tap do nothing.
				if (url == null || url.isEmpty()) {
					return;
				}
				// NEW_TASK lets the view's context start the activity even when it is not an
				// Activity.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					v.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.w("WidgetHyperlinkButton", "no app for " + url);
				}
			}
		});
		return result;
	}
}
