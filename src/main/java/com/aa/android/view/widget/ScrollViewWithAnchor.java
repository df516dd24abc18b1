package com.aa.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * This will scroll the given child view with the scrollview until an anchor view just before it is hit,
 * after that, the view will be anchored in place and scroll with the omnipresent placeholder view.
 */
public class ScrollViewWithAnchor extends ScrollView {

    private View placeholderView;
    private View view;

    public View getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Views can be set in either order. Nothing moves until both are set.
     */
    public void setPlaceholderView(final View placeholderView) {
        this.placeholderView = placeholderView;
        syncViews();
    }

    public View getView() {
        return view;
    }

    public void setView(final View view) {
        this.view = view;
        syncViews();
    }

    public ScrollViewWithAnchor(final Context context) {
        super(context);
    }

    public ScrollViewWithAnchor(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithAnchor(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This shifts the view so its top equals the placeholder's top. Example: placeholder top 400
     * and view top 250 give a shift of 150.
     */
    private void syncViews() {
        if(placeholderView != null && view != null) {
            final int diff = placeholderView.getTop() - view.getTop();
            view.offsetTopAndBottom(diff);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout puts children back at their laid-out positions, so the offset is applied again
        // afterwards.
        syncViews();
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if(placeholderView != null && view != null) {

            // This is the distance between the placeholder view and the top of the scroller
            final int topToPlaceholderView = placeholderView.getTop() - getScrollY();
            // This is the distance from the top of the scroll view to the anchor.
            final int scrollDistanceToAnchorView = getScrollY() - view.getTop();

            // If the top of the scroller is below the placeholder view, then move our actual view with it.
            // Otherwise, move the view with the placeholder view.
            if (topToPlaceholderView < 0) {
                // Once scrolled past the placeholder, the view is pinned at the visible top.
                // Example: scrollY 500 and view top 400 shift it by 100, to 500.
                view.offsetTopAndBottom(scrollDistanceToAnchorView);
            } else {
                syncViews();
            }

        }
    }
}
