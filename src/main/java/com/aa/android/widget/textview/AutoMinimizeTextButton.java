package com.aa.android.widget.textview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.aa.android.view.widget.textview.AutoMinimizeText;

/**
 * Button that shrinks its text to fit its width. The sizing is done by
 * AutoMinimizeTextView.resizeText using this view's own paint.
 */
public class AutoMinimizeTextButton extends AAButton implements AutoMinimizeText{
    private boolean mLayedOut; // This is set to true at onLayout, and should never be unset.
    /**
     * Sizes are kept in pixels. Precision starts at 0.1.
     */
    private float mMinTextSize, mMaxTextSize, mPrecision = .1f;

    private TextPaint mPaint = new TextPaint(); // Paint object associated with the TextView.


    public AutoMinimizeTextButton(final Context context) {
        super(context);
        AutoMinimizeTextView.initMinimizeTextView(this, context, null);
    }

    public AutoMinimizeTextButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        AutoMinimizeTextView.initMinimizeTextView(this, context, attrs);
    }

    public AutoMinimizeTextButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AutoMinimizeTextView.initMinimizeTextView(this, context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Only the size of the spec is used, whatever its mode.
        final int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // Resize to the available width before measuring
        resizeText(getText().toString(), parentWidth);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mLayedOut = true;
        if (changed) {
            // Resizes only when the bounds changed.
            resizeText(getText().toString(), getMeasuredWidth());
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text,
                                 final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first measure the width is 0, so resizing is left to onMeasure.
        if (getMeasuredWidth() != 0) {
            resizeText(text.toString(), getMeasuredWidth());
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change in height alone does not need a resize.
        if (w != oldw) {
            resizeText(getText().toString(), w);
        }
    }

    /**
     * @return whether or not the view's layout has been set.
     */
    public boolean isLayedOut() {
        return mLayedOut;
    }


    public void resizeText(final String text, final int width) {
        AutoMinimizeTextView.resizeText(this, text, width, mPaint);
    }

    /**
     * @return minimum text size to which this view can resize the font.
     */
    public float getMinTextSize() {
        return mMinTextSize;
    }

    /**
     * @param unit      use {@link TypedValue} values.
     * @param minSizeTo new minimum text size
     */
    public void setMinTextSize(final int unit, final float minSizeTo) {
        // Stored in pixels. For example, 12 sp at a scaled density of 2.0 is stored as 24.
        mMinTextSize = TypedValue.applyDimension(unit, minSizeTo, getResources()
                .getDisplayMetrics());
    }

    /**
     * @return maximum text size for the textview.
     */
    public float getMaxTextSize() {
        return mMaxTextSize;
    }

    /**
     * @param unit      use {@link TypedValue} values.
     * @param maxSizeTo new maximum text size
     */
    public void setMaxTextSize(final int unit, final float maxSizeTo) {
        mMaxTextSize = TypedValue.applyDimension(unit, maxSizeTo, getResources()
                .getDisplayMetrics());
    }

    /**
     * @return precision of text size comparison
     */
    public float getPrecision() {
        return mPrecision;
    }

    /**
     * @param mPrecision new precision of text size comparison
     */
    public void setPrecision(final float mPrecision) {
        this.mPrecision = mPrecision;
    }

}
