/*
 * Shows one marker image per page of a SwipeablePageView, with a separate image for the displayed
 * page. setPageView moves the listener registration from the old page view to the new one, and
 * each page-change callback removes every marker and builds the row again.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aa.android.R;

public class PageControlView extends LinearLayout implements PageChangeListener {

	public PageControlView(Context context) {
		super(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private SwipeablePageView pageView;

	public void setPageView(SwipeablePageView pageView) {
		// Unregisters from the previous view so it no longer calls back into this one.
		if (this.pageView != null) {
			this.pageView.removePageChangeListener(this);
		}

		this.pageView = pageView;
		if (this.pageView != null) {
			this.pageView.addPageChangeListener(this);
		}

		refreshPageIndicators();
	}

	@Override
	public void onPageChanged(SwipeablePageView pageView) {
		refreshPageIndicators();
	}

	private void refreshPageIndicators() {
		this.removeAllViews();
		if (pageView != null) {
			int pages = pageView.getChildCount();
			// One page or none leaves the row empty, because removeAllViews has already run.
			if (pages > 1) {
				for (int i = 0; i < pages; i++) {
					ImageView pageMarker = new ImageView(getContext());
					pageMarker.setImageResource(i == pageView
							.getDisplayedChild() ? R.drawable.page_curr
							: R.drawable.page_other);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					// Margins here are in pixels: 2 on the left and 2 on the right of each marker.
					params.setMargins(2, 0, 2, 0);
					pageMarker.setLayoutParams(params);
					addView(pageMarker);
				}
			}
		}
	}
}
