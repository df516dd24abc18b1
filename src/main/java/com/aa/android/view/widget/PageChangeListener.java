package com.aa.android.view.widget;

/**
 * Told by a SwipeablePageView each time its current page changes.
 */
public interface PageChangeListener {
    void onPageChanged(SwipeablePageView pageView);
}
