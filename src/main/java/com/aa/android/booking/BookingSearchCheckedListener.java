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
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.action;
        if (i == 0) {
            BookingSearchFragment.dispatchRefundableOnlyChanged(this.fragment, compoundButton, z);
        } else if (i != 1) {
            BookingSearchFragment.dispatchCorporateBookingChanged(this.fragment, compoundButton, z);
        } else {
            BookingSearchFragment.dispatchBookWithMilesChanged(this.fragment, compoundButton, z);
        }
    }
}
