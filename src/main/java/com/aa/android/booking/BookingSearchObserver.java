/*
 * Forwards observer updates to BookingSearchFragment: action 0 treats the value as the Boolean for
 * enabling the passenger count, and any other action treats it as the List of multi-city flights.
 */
package com.aa.android.booking;

import androidx.lifecycle.Observer;

import java.util.List;

public final class BookingSearchObserver implements Observer {
    public final int action;
    public final BookingSearchFragment fragment;

    public BookingSearchObserver(BookingSearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (this.action != 0) {
            // Observer is used as a raw type, so the value is cast here and a value of another
            // type throws ClassCastException.
            BookingSearchFragment.dispatchUpdateMultiCityFlights(this.fragment, (List) obj);
        } else {
            BookingSearchFragment.dispatchPassengerCountEnabledChanged(this.fragment, (Boolean) obj);
        }
    }
}
