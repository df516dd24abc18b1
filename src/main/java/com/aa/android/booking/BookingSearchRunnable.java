/*
 * Defers multi-city validation for one flight row. When run, action 0 validates that row's cities
 * and any other action validates its dates, passing the index stored at construction to
 * BookingSearchFragment.
 */
package com.aa.android.booking;

public final class BookingSearchRunnable implements Runnable {
    public final int action;
    public final BookingSearchFragment fragment;
    public final int index;

    public BookingSearchRunnable(BookingSearchFragment fragment, int index, int action) {
        this.action = action;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        if (this.action != 0) {
            BookingSearchFragment.dispatchValidateMultiCityDates(this.fragment, this.index);
        } else {
            BookingSearchFragment.dispatchValidateMultiCityCities(this.fragment, this.index);
        }
    }
}
