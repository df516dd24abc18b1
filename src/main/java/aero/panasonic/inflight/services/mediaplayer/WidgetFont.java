package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * This class represents the font widget. It sets the gravity, text color and
 * text size of the view.
 */
abstract class WidgetFont extends Widget {

	private AssetFontFormat fontAsset;
	private String align;
	/**
	 * Used until generate() maps align. Unrecognised align values keep the current gravity.
	 */
	private int mGravity = Gravity.LEFT;

	public WidgetFont(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}

	/**
	 * Gets fontAsset
	 */
	public AssetFontFormat getFontAsset() {
		return fontAsset;
	}

	/**
	 * Sets fontAsset
	 */
	public void setFontAsset(AssetFontFormat fontAsset) {
		this.fontAsset = fontAsset;
	}

	/**
	 * Gets gravity
	 */
	public int getGravity() {
		return mGravity;
	}

	/**
	 * Sets align
	 */
	public void setAlign(String align) {
		this.align = align;
	}

	/**
	 * view must be a TextView, or the cast throws ClassCastException. setTextSize takes sp.
	 */
	@Override
	protected View setViewProperties(View view) {
		super.setViewProperties(view);

		TextView textView = (TextView) view;
		textView.setGravity(mGravity);

		// Set properties only if fontasset is valid.
		if (fontAsset != null && fontAsset instanceof AssetFontFormat) {
			textView.setTextColor(fontAsset.getColor());
			textView.setTextSize(fontAsset.getFontSize());
		}
		return view;
	}

	/**
	 * align must be set before generate(). Matching ignores case.
	 */
	@Override
	public void generate() {
		if (align.equalsIgnoreCase("left"))
			mGravity = Gravity.LEFT;
		else if (align.equalsIgnoreCase("right"))
			mGravity = Gravity.RIGHT;
		else if (align.equalsIgnoreCase("center"))
			mGravity = Gravity.CENTER;

		super.generate();
	}
}
