/*
 * Sets a TextView's typeface from a font name, which is either read from the grabFont XML
 * attribute or passed in directly, and loads it through FontCache; a null name or a null typeface
 * leaves the view's current font unchanged.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Applies custom fonts to text views based on the given font name
 */
public class CustomFontHelper {

	public static void setCustomFont(TextView textView, Context context,
			AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.CustomFont);
		String customFont = array.getString(R.styleable.CustomFont_grabFont);
		setCustomFont(textView, customFont, context);
		array.recycle();
	}

	public static void setCustomFont(TextView textView, String customFont, Context context) {
		
		if (customFont == null)
		{
			return;
		}
		Typeface tf = FontCache.get(customFont, context);
		if(tf!=null) {
			textView.setTypeface(tf);
		}
	}
}
