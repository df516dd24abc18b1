package com.aa.android.view.widget;

/**
 * The delayed page-change notice of a {@link SwipeablePageView}: tells its listeners about the
 * page shown when it runs.
 */
class NotifyPageRunnable implements Runnable {

	private final SwipeablePageView pageView;

	NotifyPageRunnable(SwipeablePageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public void run() {
		pageView.notifyNewPage2(0, pageView.getDisplayedChild());
	}
}
