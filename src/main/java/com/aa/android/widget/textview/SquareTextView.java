/*
 * Text view that reports a square size whenever its measured width is positive.
 */
package com.aa.android.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {

	public SquareTextView(Context context) {
		super(context);
	}

	public SquareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// After the normal measure, both sides become the larger one, so 80 by 40 becomes 80 by
		// 80; a zero width keeps the normal size.
		if(width > 0) {
			setMeasuredDimension(Math.max(width, height), Math.max(width, height));
		}
	}
}
