package com.aa.android.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A text view that auto sizes its text to fill the text view
 */
public class AutoSizeTextView extends TextView {

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final CharSequence text = getText();
		
		// Only resize if there's text
		if (text != null && text.length() > 0) {
			float size = 4F;
			int measureWidth;

			final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			
			if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
				measureWidth = MeasureSpec.getSize(widthMeasureSpec);
			} else {
				final DisplayMetrics metrics = new DisplayMetrics();
				final WindowManager winMan = (WindowManager) getContext().getSystemService(
						Context.WINDOW_SERVICE);
				winMan.getDefaultDisplay().getMetrics(metrics);
				
				measureWidth = metrics.widthPixels;
			}
			
			// Measure the size available to us, minus padding
			final int widthAvailable = measureWidth - (getPaddingLeft() + getPaddingRight());
			
			// Loop until the given text fills up the width available
			while (true) {
				setTextSize(size);
				
				final Paint paint = getPaint();
				
				final float width = paint.measureText(text, 0, text.length());

				if (width < widthAvailable) {
					size += 1F;
				} else {
					setTextSize(size - 1F);
					break;
				}
			}
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public AutoSizeTextView(final Context context) {
		super(context);
	}

	public AutoSizeTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoSizeTextView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

}
