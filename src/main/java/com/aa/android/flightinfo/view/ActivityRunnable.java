/*
 * Runnable that dispatches on its id to a static activity method: id 0 runs the deep link flow
 * through the listener adapter, and any other id scrolls to the current segment.
 */
package com.aa.android.flightinfo.view;

public final class ActivityRunnable implements Runnable {
    public final int runnableId;
    public final AAFlightcardActivity activity;

    public ActivityRunnable(AAFlightcardActivity aAFlightcardActivity, int runnableId) {
        this.runnableId = runnableId;
        this.activity = aAFlightcardActivity;
    }

    @Override
    public final void run() {
        switch (this.runnableId) {
            case 0:
                AAFlightcardActivity.FlightCardAnimatorListenerAdapter.runDeepLinkFlow(this.activity);
                return;
            default:
                AAFlightcardActivity.scrollToCurrentSegment(this.activity);
                return;
        }
    }
}
