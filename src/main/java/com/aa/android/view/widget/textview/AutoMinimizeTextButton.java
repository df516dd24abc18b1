/*
 * A button whose label font shrinks until the label fits the available width, between a minimum
 * and a maximum size kept in pixels. The constructors set both bounds through
 * AutoMinimizeTextView.initMinimizeTextView. Each layout-related callback then passes the current
 * text and a width to resizeText, which runs the shared static search with this button's reusable
 * paint. Resizing waits until the first onLayout has marked the button as laid out.
 */
package com.aa.android.view.widget.textview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AutoMinimizeTextButton extends AAButton implements AutoMinimizeText
{
	private float mMinTextSize;
	private float mMaxTextSize;
	private float mPrecision = DEFAULT_PRECISION;
	/**
	 * Scratch paint copied from the button's paint and resized during each search, so measuring
	 * never changes the paint that draws the label.
	 */
	private TextPaint mPaint = new TextPaint();
	private boolean mLayedOut;


	public AutoMinimizeTextButton(Context context)
	{
		super(context);

		AutoMinimizeTextView.initMinimizeTextView(this, context, null);
	}

	public AutoMinimizeTextButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		AutoMinimizeTextView.initMinimizeTextView(this, context, attrs);
	}

	public AutoMinimizeTextButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		AutoMinimizeTextView.initMinimizeTextView(this, context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);

		resizeText(getText().toString(), maxWidth);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		mLayedOut = true;

		// The measured width still includes padding; the helper subtracts the compound padding
		// itself.
		if (changed)
			resizeText(getText().toString(), getMeasuredWidth());
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
	{
		super.onTextChanged(text, start, lengthBefore, lengthAfter);

		// skip until the view has been measured
		if (getMeasuredWidth() != 0)
			resizeText(text.toString(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// only resize when the width changed
		if(w != oldw)
			resizeText(getText().toString(), w);
	}

	@Override
	public boolean isLayedOut()
	{
		return mLayedOut;
	}

	@Override
	public void resizeText(String text, int maxWidth)
	{
		AutoMinimizeTextView.resizeText(this, text, maxWidth, mPaint);

	}

	@Override
	public float getMinTextSize()
	{
		return mMinTextSize;
	}

	@Override
	public void setMinTextSize(int unit, float size)
	{
		mMinTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
	}

	@Override
	public float getMaxTextSize()
	{
		return mMaxTextSize;
	}

	@Override
	public void setMaxTextSize(int unit, float size)
	{
		// The maximum is where each search starts and the size restored once the text fits at it
		// again.
		mMaxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
	}

	@Override
	public float getPrecision()
	{
		return mPrecision;
	}

	@Override
	public void setPrecision(float precision)
	{
		mPrecision = precision;
	}
}
