/*
 * Base class for the flight-status tab fragments. It requires the hosting activity to implement
 * Listener, runs resetSearchButton after each text edit, and keeps the departure date in range.
 * Subclasses supply the date through getDate and setDate. resetDate limits it to between now and
 * 331 days ahead, writing minDate and maxDate into static fields shared by all instances, and
 * updateDepartureDate shows it in dateField. It also provides an hour-label formatter, a date
 * formatter and a background cleanup of recent searches.
 */
package com.aa.android.view.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.util.AAUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class FlightStatusTabFragment extends AAFragment{
    public static final String DEP_DATE_FIELD_FORMATE = "EEE, MMM d";

    public static Date minDate;
    public static Date maxDate;
    public boolean isRecentSearchFragment;
    public TextView dateField;
    public Listener mListener;
    public interface Listener {
        void onRecentSearchItemClick(RecentSearch recentSearch);
        void showDialog(int title, int message);
        void showDialog(String title, String message);
        ProgressDialog showSpinner(int message);
    }

    public TextWatcher mTextWatcher;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A failed cast is rethrown with a message naming the activity, so a host without
            // Listener fails at attach time.
            mListener = (Listener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FlightStatusTabFragment.Listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only afterTextChanged acts: each finished edit calls resetSearchButton.
        mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resetSearchButton();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isRecentSearchFragment) {
            resetSearchButton();
            resetDate();
        }
    }

    protected abstract void setDate(Date d);

    protected abstract Date getDate();

    public abstract void resetSearchButton();

    public void resetDate() {
        Date date = getDate();
        minDate = new Date();
        // 331 days in milliseconds is 28,598,400,000, which is more than an int can hold. The L
        // makes the product a long.
        maxDate = new Date(System.currentTimeMillis() + 331 * 24 * 60 * 60 * 1000L);
        // A date that is null, earlier than now or later than maxDate is replaced by the current
        // date and shown in the field. A date inside the range is left as it is.
        if (date == null || date.getTime() < minDate.getTime() || date.getTime() > maxDate.getTime()) {
            date = new Date();
            updateDepartureDate(date);
        }
    }

    public void updateDepartureDate(Date date) {
        setDate(date);
        // Reads the date back through getDate rather than using the argument, so the field shows
        // whatever the subclass stored.
        String formattedDate = formatDate(getDate(), DEP_DATE_FIELD_FORMATE);
        if (AADateTimeUtils.isToday(getDate())) {
            // On today's date, the localized "today" string and a comma are put in front of the
            // "EEE, MMM d" text.
            formattedDate = getResources().getString(R.string.today) + ", " + formattedDate;
        }

        dateField.setText(formattedDate);
    }

    public String hourToTimeLabel(int hour) {
        String timeLabel;
        // Examples: 0 or a negative hour gives "12 AM", 9 gives "9 AM", 12 gives "12 PM", 15 gives
        // "3 PM", and 24 or more gives "11:59 PM".
        if (hour <= 0) {
            timeLabel = "12 AM";
        } else if (hour < 12) {
            timeLabel = hour + " AM";
        } else if (hour == 12) {
            timeLabel = "12 PM";
        } else if (hour < 24) {
            timeLabel = (hour - 12) + " PM";
        } else {
            timeLabel = "11:59 PM";
        }
        return timeLabel;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(final Date date, final String formatString) {
        // A new SimpleDateFormat is built on each call, using the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString);
        return dateFormat.format(date);
    }

    public static void cleanUpRecentSearchesInBg() {
        // The caller does not wait for the cleanup, and no result is returned.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                RecentSearch.cleanUpRecentSearches();
                return null;
            }
        }.execute();
    }
}
