package com.aa.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches of a {@link SwipeablePageView} to its gesture detector.
 */
class PageTouchListener implements View.OnTouchListener {

	private final SwipeablePageView pageView;

	PageTouchListener(SwipeablePageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return pageView.gestureDetector.onTouchEvent(event);
	}
}
