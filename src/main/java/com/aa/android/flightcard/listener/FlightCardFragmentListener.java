package com.aa.android.flightcard.listener;

import com.aa.android.flightcard.view.FlightCardHeader;

/**
 * Operations on the flight card fragment's scrolling container and header: reset scroll, container
 * height, scroll offset, header view mode and pager position.
 */
public interface FlightCardFragmentListener {
    /**
     * Scrolls the flight card to the top of the view.
     */
    void resetScrollPositionToTop();

    /**
     * Returns the height of the flightcard container view.
     */
    int getFlightCardContainerHeight();

    /**
     * sets the current position offset and whether or not the scroll view is scrolling.
     * @param positionOffset
     * @param scrolling
     */
    void setPositionOffset(float positionOffset, boolean scrolling);
    /**
     * Starts the given view mode.
     * @param viewMode
     */
    void startViewMode(FlightCardHeader.ViewMode viewMode);
    /**
     * Ends the current view mode.
     */
    void endViewMode();

    /**
     * Updates the header pager with the current position and page count.
     */
    void updateHeaderPager(int position, int pageCount);
}
