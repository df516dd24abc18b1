/*
 * Forwards a view click to one of nine static dispatch methods on BookingSearchFragment, picking
 * the method by the action number given at construction. The fragment and action are final, so
 * each listener instance stays bound to a single control's behaviour for its whole life and passes
 * the clicked view through unchanged.
 */
package com.aa.android.booking;

import android.view.View;

public final class BookingSearchClickListener implements View.OnClickListener {
    public final int action;
    public final BookingSearchFragment fragment;

    public BookingSearchClickListener(BookingSearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BookingSearchFragment.dispatchFromAirportClick(this.fragment, view);
                return;
            case 1:
                BookingSearchFragment.dispatchSearchClick(this.fragment, view);
                return;
            case 2:
                BookingSearchFragment.dispatchSwapLocations(this.fragment, view);
                return;
            case 3:
                BookingSearchFragment.dispatchAddAnotherFlightClick(this.fragment, view);
                return;
            case 4:
                BookingSearchFragment.dispatchFromCityGpsClick(this.fragment, view);
                return;
            case 5:
                BookingSearchFragment.dispatchToAirportClick(this.fragment, view);
                return;
            case 6:
                BookingSearchFragment.dispatchToCityGpsClick(this.fragment, view);
                return;
            case 7:
                BookingSearchFragment.dispatchDepartDateClick(this.fragment, view);
                return;
            // Actions 0 to 7 map to the cases above. Any other number, such as 8 or -1, reaches
            // the return-date handler, so an out-of-range action still runs a handler instead of
            // being ignored.
            default:
                BookingSearchFragment.dispatchReturnDateClick(this.fragment, view);
                return;
        }
    }
}
