/*
 * Shows one radio button per page, with the current page checked. onFinishInflate looks up the
 * RadioGroup by ID from the root view, so setupPagerIndicators must run only after inflation.
 */
package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aa.android.ui.general.R;

public class PageIndicatorView extends LinearLayout {

	private RadioGroup mPagerIndicators;

	public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PageIndicatorView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		ViewGroup pageIndicatorHolder = (ViewGroup) getRootView();
		// The search covers the whole root hierarchy, not just this view, and returns the first
		// match for the ID.
		mPagerIndicators = (RadioGroup) pageIndicatorHolder.findViewById(R.id.pager_indicator);
		super.onFinishInflate();
	}

	public void setupPagerIndicators(int position, int pageCount){
		// With 0 or 1 pages nothing happens, so any existing buttons stay as they were.
		if(pageCount > 1) {
			LayoutInflater myInflater = LayoutInflater.from(getContext());

			//If we don't have the same number of indicators as pages, redo the indicator section
			if (pageCount != mPagerIndicators.getChildCount()) {
				// For example, with 3 buttons, pageCount 5 and position 2, all buttons are removed
				// and 5 are inflated, with only the third checked.
				mPagerIndicators.removeAllViews();
				for (int i = 0; i < pageCount; i++) {
					RadioButton indicator = (RadioButton) myInflater.inflate(R.layout.page_indicator_view_blue, mPagerIndicators, false);
					mPagerIndicators.addView(indicator);
					// A position outside 0 to pageCount-1 leaves no button checked.
					indicator.setChecked(i == position);

				}
			} else {
				//otherwise, just set what pages should be visible
				for (int i = 0; i < pageCount; i++) {
					((RadioButton) mPagerIndicators.getChildAt(i)).setChecked(i == position);
				}
			}
		}
	}
}
