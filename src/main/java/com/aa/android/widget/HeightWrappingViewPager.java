/*
 * Lets a ViewPager take its height from one chosen child instead of its measure spec.
 * measureCurrentView stores that view and requests a layout. onMeasure then measures the view with
 * unbounded height and measures the pager again at exactly that height plus its vertical padding.
 */
package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height wraps the view passed to {@link #measureCurrentView(View)}.
 */
public class HeightWrappingViewPager extends ViewPager {

    private View mCurrentView;

    public HeightWrappingViewPager(Context context) {
        super(context);
    }

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mCurrentView != null) {
            // An unspecified height lets the child report its natural height. For example, 300 px
            // of content with 8 px top and bottom padding gives an exact 316 px pager.
            mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            final int maxChildHeight = Math.max(0, mCurrentView.getMeasuredHeight());
            int height = maxChildHeight + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
