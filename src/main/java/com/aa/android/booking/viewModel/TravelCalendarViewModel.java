/*
 * Holds the options a travel-calendar screen is launched with: parseExtras copies them from the
 * bundle once, and the getters expose them unchanged. Mode 0 means one way and mode 1 means round
 * trip, which is the default when the extra is absent; any other mode makes both checks false.
 */
package com.aa.android.booking.viewModel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import java.util.Date;

public class TravelCalendarViewModel extends ViewModel {

    private static final String TAG = "TravelCalendarViewModel";

    private String mTitle;
    private int mCalendarMode = 1;
    private Date mInitialDepartDate = null;
    private Date mInitialReturnDate = null;
    private boolean mDoneButtonLeftJustified = false;

    public TravelCalendarViewModel() {
    }

    public void parseExtras(final Bundle extras) {
        mDoneButtonLeftJustified = extras.getBoolean("com.aa.android.left_justify_button");
        // The title stays null when the extra is absent.
        mTitle = extras.getString("com.aa.android.title", null);
        mCalendarMode = extras.getInt("com.aa.android.calendar_mode", 1);
        // Each date is null when its extra is absent; a one-way launch may carry no return date.
        mInitialDepartDate =(Date)extras.getSerializable("aa:depart_date");
        mInitialReturnDate =(Date)extras.getSerializable("aa:return_date");

    }

    public boolean isOneWay(){
        return mCalendarMode == 0;
    }

    public boolean isRoundTrip(){
        return mCalendarMode == 1;
    }

    public int getMode(){
        return mCalendarMode;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean needLeftJustifiedButton(){
        return mDoneButtonLeftJustified;
    }

    public Date getInitialDepartureDate(){
        return mInitialDepartDate;
    }

    public Date getInitialReturnDate(){
        return mInitialReturnDate;
    }

}
