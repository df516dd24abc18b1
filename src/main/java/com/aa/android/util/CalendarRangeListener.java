package com.aa.android.util;

import java.util.Calendar;

/**
 * Told by the travel calendar when the user picks a day. returnDate is null until a return day is
 * picked (and always in one-way mode); finalSelection is true once the selection is complete.
 */
public interface CalendarRangeListener {
    void onDateRangeChanged(Calendar departureDate, Calendar returnDate, boolean finalSelection);

    void onDateSelected(Calendar departureDate, Calendar returnDate, boolean finalSelection);
}
