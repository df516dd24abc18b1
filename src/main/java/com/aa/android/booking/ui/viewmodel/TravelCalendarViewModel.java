/*
 * Holds the options for a travel date picker, read from a launch Bundle by parseExtras: trip mode,
 * initial departure and return dates, last departure date, title, days-ahead limit, change-trip
 * and multi-city details, and button placement. The getters only report this state. The two mode
 * predicates derive one-way or round trip from the stored mode number.
 */
package com.aa.android.booking.ui.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.widget.AACalendarView;

import java.util.Date;

import org.joda.time.DateTime;

public class TravelCalendarViewModel extends ViewModel {
    private static final String TAG = "TravelCalendarViewModel";

    // calendar mode: 1 = round trip, 0 = one way
    private int mCalendarMode = 1;
    private Date mInitialDepartDate = null;
    private Date mInitialReturnDate = null;
    private DateTime lastDepartDate = null;
    private String mTitle;
    private int customMaxDate;
    private int multiCitySearchPosition = -1;
    private boolean isMultiCitySearch = false;
    private boolean mDoneButtonLeftJustified = false;
    public Boolean isChangeTripFlow = false;
    public int changeTripPosition = 0;

    public TravelCalendarViewModel(){
        //default constructor
    }

    /**
     * The bundle must be non-null because it is read without a check; each date extra must hold a
     * Date or DateTime of the matching type or be absent, which leaves the field null.
     */
    public void parseExtras(Bundle bundle) {
        mDoneButtonLeftJustified = bundle.getBoolean("com.aa.android.left_justify_button", false);

        mTitle = bundle.getString("com.aa.android.title", null);
        mCalendarMode = bundle.getInt("com.aa.android.calendar_mode", 1);

        mInitialDepartDate = (Date) bundle.getSerializable("aa:depart_date");
        lastDepartDate = (DateTime) bundle.getSerializable("aa:last_depart_date");
        mInitialReturnDate = (Date) bundle.getSerializable("aa:return_date");
        isChangeTripFlow = bundle.getBoolean("com.aa.android.is_change_trip_flow", false);
        changeTripPosition = bundle.getInt("com.aa.android.change_trip_position", 0);
        // containsKey is used instead of a default value so that an explicit 0 is kept; only a
        // missing key falls back to the calendar's default.
        if (bundle.containsKey("max_days_ahead")) {
            customMaxDate = bundle.getInt("max_days_ahead");
        } else {
            customMaxDate = AACalendarView.getDefaultMaxDaysAhead();
        }

        // If this flag is false or missing, isMultiCitySearch and multiCitySearchPosition keep
        // their current values, which are false and -1 on a fresh instance.
        if (bundle.getBoolean("com.aa.android.is_multi_city_booking_search")) {
            isMultiCitySearch = true;
            multiCitySearchPosition = bundle.getInt("com.aa.android.multi_city_booking_position");
        }
    }

    public Date getInitialDepartureDate() {
        return mInitialDepartDate;
    }

    public Date getInitialReturnDate() {
        return mInitialReturnDate;
    }

    public DateTime getLastDepartDate(){
        return lastDepartDate;
    }

    public int getMaxDaysAhead() {
        return customMaxDate;
    }

    public int getMode() {
        return mCalendarMode;
    }

    public int getMultiCitySearchPosition() {
        return multiCitySearchPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isMultiCitySearch() {
        return isMultiCitySearch;
    }

    /**
     * Any mode other than 0 or 1 makes both isOneWay and isRoundTrip false.
     */
    public boolean isOneWay() {
        return mCalendarMode == 0;
    }

    public boolean isRoundTrip() {
        return mCalendarMode == 1;
    }

    public boolean needLeftJustifiedButton() {
        return mDoneButtonLeftJustified;
    }
}
