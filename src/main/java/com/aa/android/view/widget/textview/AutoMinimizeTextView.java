/*
 * Picks the largest font size, between a minimum and a maximum, at which the whole text measured
 * as a single run fits the available width, and holds the static helpers that the other
 * auto-minimizing widgets share. initMinimizeTextView sets the two bounds once, at construction.
 * resizeText measures the text at the maximum and, only when that is too wide, calls getTextSize,
 * which bisects the range recursively. A new size is applied only when it differs from the current
 * one, and nothing runs before the widget has been laid out.
 */
package com.aa.android.view.widget.textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.aa.android.R;
import com.aa.android.util.DebugLog;

public class AutoMinimizeTextView extends AATextView implements AutoMinimizeText
{
    private static final String TAG = AutoMinimizeTextView.class.getSimpleName();

	private float mMinTextSize;
	private float mMaxTextSize;
	private float mPrecision = DEFAULT_PRECISION;
	private TextPaint mPaint = new TextPaint();
	private boolean mLayedOut;

	public AutoMinimizeTextView(Context context)
	{
		super(context);
		initMinimizeTextView(this, context, null);
	}

	public AutoMinimizeTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initMinimizeTextView(this, context, attrs);
	}

	public AutoMinimizeTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		initMinimizeTextView(this, context, attrs);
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

	public boolean isLayedOut()
	{
		return mLayedOut;
	}

	@Override
	public void resizeText(String text, int maxWidth)
	{
		resizeText(this, text, maxWidth, mPaint);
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

	public static void initMinimizeTextView(AutoMinimizeText view, Context context, AttributeSet attrs)
	{
		// The default minimum of 10 sp is converted with the view's display metrics, so with a
		// scaled density of 2.0 it becomes 20 px.
		float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE, view.getResources().getDisplayMetrics());
		if(attrs != null)
		{
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoMinimizingText);
			try
			{
				// getDimension returns pixels whatever unit the attribute was written in.
				minTextSize = a.getDimension(0, minTextSize);
			}
			finally
			{
				a.recycle();
			}
		}

		view.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
		// The super constructor has already applied any text size from attributes or style, so
		// that size becomes the ceiling. A later direct setTextSize call does not move the ceiling
		// and can be replaced by the next resize.
		view.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize());
	}

	public static void resizeText(AutoMinimizeText view, String text, int maxWidth, TextPaint tempTextPaint)
	{
		// Before the first layout, or with no width to fit, the current size is left unchanged.
		if(view.isLayedOut() && maxWidth > 0)
		{
            DebugLog.v(TAG, "%d resizeText() '%s'", view.getId(), view.getText());

			Context context = view.getContext();
			Resources r = context != null ? context.getResources() : Resources.getSystem();

			// Compound padding covers padding plus any compound drawables, so the text is compared
			// against the content width only.
			maxWidth -= view.getCompoundPaddingLeft() + view.getCompoundPaddingRight();
			float oldSize = view.getTextSize();
			float newSize = view.getMaxTextSize(); // default to the max text size, and check if we are inside the width of the container

			float minSize = view.getMinTextSize();

			/**
			 * start out at max text size, decrease if necessary, then come back up a little bit if necessary
			 */
			tempTextPaint.set(view.getPaint());
			tempTextPaint.setTextSize(newSize);
			float textWidth = tempTextPaint.measureText(text);
			// Text that fits at the maximum keeps the maximum. This also grows a shrunken size
			// back once the text gets shorter.
			if( textWidth > maxWidth)
				newSize = getTextSize(tempTextPaint, view, text, maxWidth, minSize, newSize);

			// Skipping an unchanged size means repeated calls with the same text and width leave
			// the view alone.
			if(newSize != oldSize)
			{
                DebugLog.v(TAG, "%d setting a new textSize. old: %f, new: %f '%s'", view.getId(), oldSize, newSize, view.getText());
				view.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
			}
		}
	}

	/**
	 * Bisects between minSize and testSize: each call measures at the midpoint and keeps the half
	 * that still holds the answer. With bounds of 10 and 20 px and a precision of 0.1, it first
	 * measures 15. If that is too wide it recurses on 10 to 15; if it fits, on 15 to 20. About
	 * seven halvings bring the bracket under 0.1. The result is always either a midpoint that fits
	 * or the view's minimum.
	 */
	private static float getTextSize(TextPaint tempTextPaint, AutoMinimizeText view, String text, float maxWidth, float minSize, float testSize)
	{
		float resultSize;

		float newSize = (minSize+testSize)/2;

		tempTextPaint.setTextSize(newSize);
		float textWidth = tempTextPaint.measureText(text);

		DebugLog.v(TAG, "%d low=%f, high=%f, mid=%f, target=%f, width=%f '%s'", view.getId(), minSize, testSize, newSize, maxWidth, textWidth, text);

		float minTextSize = view.getMinTextSize();
		float precision = view.getPrecision();

		if( textWidth > maxWidth)
		{
			// shrink the text by cutting font until its less than maxWidth

			// we have made it to the smallest size and it is still too wide
			if(newSize <= minTextSize || (newSize - minTextSize) < precision)
			{
				// The floor is checked against the view's minimum, so text that cannot fit even
				// there is returned at the minimum and may still be wider than maxWidth.
				DebugLog.d(TAG,"returning minimum text size");
				return minTextSize;
			}


			resultSize = getTextSize(tempTextPaint, view, text, maxWidth, minSize, newSize);
		}
		else
		{
			// our max and min are within our predefined precision. Will remain this small
			if( (testSize - minSize) < precision || textWidth == maxWidth)
			{
				// An exact width match cannot be improved on, so it ends the search early.
				return newSize;
			}
			resultSize = getTextSize(tempTextPaint, view, text, maxWidth, newSize, testSize);
		}

		return resultSize;
	}
}
