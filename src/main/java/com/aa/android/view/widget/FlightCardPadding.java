/*
 * Keeps a plain view at least minHeight tall: after the normal measure pass, a shorter measured
 * height is raised to the cached minimum while the measured width is kept.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FlightCardPadding extends View {

    private int minHeight;

    public FlightCardPadding(Context context) {
        // This constructor does not read getMinimumHeight, so minHeight stays 0 until
        // setMinimumHeight is called, and onMeasure never raises the height before then.
        super(context);
    }

    public FlightCardPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        minHeight = getMinimumHeight();
    }

    public FlightCardPadding(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        minHeight = getMinimumHeight();
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(minHeight);
        this.minHeight = minHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredHeight() < minHeight) {
            setMeasuredDimension(getMeasuredWidth(), minHeight);
        }
    }


}
