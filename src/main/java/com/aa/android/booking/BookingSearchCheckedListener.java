/*
 * Routes a compound button's checked change to one of three static dispatch methods on
 * BookingSearchFragment. The method is chosen by the action number fixed at construction, so one
 * class serves several switches, each instance holding its own fragment and action.
 */
package com.aa.android.booking;

import android.widget.CompoundButton;

public final class BookingSearchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final BookingSearchFragment fragment;

    public BookingSearchCheckedListener(BookingSearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
        // Action 0 is refundable-only and 1 is book-with-miles. Any other value, including
        // negative ones, falls through to the corporate-booking handler.
        if (action == 0) {
            BookingSearchFragment.dispatchRefundableOnlyChanged(this.fragment, compoundButton, isChecked);
        } else if (action != 1) {
            BookingSearchFragment.dispatchCorporateBookingChanged(this.fragment, compoundButton, isChecked);
        } else {
            BookingSearchFragment.dispatchBookWithMilesChanged(this.fragment, compoundButton, isChecked);
        }
    }
}
