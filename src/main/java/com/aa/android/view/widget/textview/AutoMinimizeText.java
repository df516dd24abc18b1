package com.aa.android.view.widget.textview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

/**
 * The methods the shared static sizing code in AutoMinimizeTextView needs, so that views and
 * single StyleText lines can use one algorithm.
 */
public interface AutoMinimizeText
{
	// we initialize min text size to something reasonable
	int DEFAULT_MIN_TEXT_SIZE = 10; // unit: sp

	// this is pretty good precision for visual purposes. This is the difference we care about in deciding if two text values sizes are the same.
	float DEFAULT_PRECISION = 0.1f;

	/**
	 * maxWidth is in pixels and still includes compound padding.
	 */
	void resizeText(String text, int maxWidth);

	void setTextSize(int unit, float size);
	float getTextSize();

	float getMinTextSize();
	void setMinTextSize(int unit, float size);
	float getMaxTextSize();
	void setMaxTextSize(int unit, float size);

	Resources getResources();
	Context getContext();
	float getPrecision();
	void setPrecision(float precision);
	Paint getPaint();
	int getId();
	boolean isLayedOut();

	int getCompoundPaddingLeft();
	int getCompoundPaddingRight();
	CharSequence getText();
}
