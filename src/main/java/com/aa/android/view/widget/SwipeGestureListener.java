package com.aa.android.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns horizontal flings on a {@link SwipeablePageView} into page changes: a fling to the left
 * shows the next page, a fling to the right the previous one (no wrap-around past either end).
 * The listeners are told once the slide animation has run.
 */
class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	private final SwipeablePageView pageView;

	SwipeGestureListener(SwipeablePageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
			return false;
		}
		int current = pageView.getDisplayedChild();
		if (e2.getX() < e1.getX()) {
			if (current >= pageView.getChildCount() - 1) {
				return false;
			}
			pageView.setInAnimation(pageView.leftInAnimation);
			pageView.setOutAnimation(pageView.leftOutAnimation);
			pageView.showNext();
		} else {
			if (current <= 0) {
				return false;
			}
			pageView.setInAnimation(pageView.rightInAnimation);
			pageView.setOutAnimation(pageView.rightOutAnimation);
			pageView.showPrevious();
		}
		pageView.notifyNewPage2(pageView.getInAnimation().getDuration(), pageView.getDisplayedChild());
		return true;
	}
}
