/*
 * Routes a view click to one of three static handlers on ReaccomFlightOptionsActivity, passing the
 * stored activity and the clicked view; the action index is fixed when the listener is built.
 */
package com.aa.android.dr.view;

import android.view.View;

/**
 * Dispatches a click to one of the handlers of {@link ReaccomFlightOptionsActivity}, chosen by the action index.
 */
public final class ReaccomFlightOptionsClickListener implements View.OnClickListener {
  public final int clickAction;

  public final ReaccomFlightOptionsActivity activity;

  public ReaccomFlightOptionsClickListener(ReaccomFlightOptionsActivity activity,
      int clickAction) {
    this.clickAction = clickAction;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.clickAction) {
      case 0:
        ReaccomFlightOptionsActivity.onDepartDateClick(activity, view);
        break;
      case 1:
        ReaccomFlightOptionsActivity.onCancelTripClick(activity, view);
        break;
      // Any index other than 0 or 1, negatives included, falls through to the delayed-URL handler.
      default:
        ReaccomFlightOptionsActivity.onDelayedUrlClick(activity, view);
        break;
    }
  }
}
