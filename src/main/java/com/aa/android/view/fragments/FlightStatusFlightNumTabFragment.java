/*
 * Tab fragment for looking up flight status by flight number and departure day. The search button
 * is enabled only while the number field holds non-blank text. The date row opens a child picker
 * that offers yesterday, today and tomorrow. A search shows a spinner, sends the number with the
 * month and day to FlightSearchApi, and on success records a RecentSearch and opens
 * FlightScheduleListActivity. The chosen date lives in a static field shared by all instances, and
 * the picker stores its three choices in a static array that its click handler reads back.
 */
package com.aa.android.view.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.model.util.FlightStatusSegmentList;
import com.aa.android.network.api.FlightSearchApi;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.view.FlightScheduleListActivity;
import com.j256.ormlite.dao.Dao;

import java.util.Calendar;
import java.util.Date;

public class FlightStatusFlightNumTabFragment extends FlightStatusTabFragment {
    private static final String TAG = FlightStatusFlightNumTabFragment.class.getSimpleName();
    @Bind(R.id.search_flights_flight_num) EditText flightNumber;
    @Bind(R.id.search_flight_num_button) Button searchButton;
    /**
     * Refilled each time the picker dialog is built; index i matches list row i.
     */
    private static final Calendar[] departureDates = new Calendar[3];
    /**
     * Being static, this value is shared by every instance, and it survives fragment recreation
     * within the process; setDate and getDate read and write it.
     */
    public static Date date = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_status_flight_num_tab, container, false);
        // Binding must come first, because flightNumber and searchButton are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        dateField = ButterKnife.findById(view, R.id.departure_date_flight_num);
        flightNumber.addTextChangedListener(mTextWatcher);

        // Add button listeners
        dateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AAnalytics.trackAction(getActivity(), R.string.action_flightNumberSearch, null);
                searchByFlightNumber(flightNumber.getText().toString());
            }
        });
        // Each new view starts with today as the departure date.
        updateDepartureDate(new Date());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields, so they must not be touched after the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void resetSearchButton() {
        // The text is trimmed first, so input of only spaces keeps the button disabled.
        if (!Objects.isNullOrEmpty(flightNumber.getText().toString().trim())) {
            searchButton.setEnabled(true);
        } else {
            searchButton.setEnabled(false);
        }
    }

    @Override
    protected void setDate(Date date) {
        FlightStatusFlightNumTabFragment.date = date;
    }

    @Override
    protected Date getDate() {
        return date;
    }

    public void onRecentSearchItemClick(RecentSearch recentSearch, boolean isUpdated) {
        // An updated recent search restores its date and searches at once. Otherwise only the
        // number is filled in, the date resets to today, and the user still has to tap search.
        if (isUpdated) {
            AAnalytics.trackAction(getActivity(), R.string.action_recentSearch, null);
            Date searchDate = recentSearch.getSearchedForDate();
            updateDepartureDate(searchDate);
            searchByFlightNumber(recentSearch.getFlightNumber());
        } else {
            AAnalytics.trackAction(getActivity(), R.string.action_recentSearchWithPartialData, null);
            flightNumber.setText(recentSearch.getFlightNumber());
            updateDepartureDate(new Date());
        }
    }

    /**
     * Search by flight number. On success this opens the schedule list with the results.
     *
     * @param mFlightNumber Flight number to search.
     */
    private void searchByFlightNumber(final String mFlightNumber){
        // The spinner is dismissed in both the success and the error callback.
        final ProgressDialog spinner  = mListener.showSpinner(R.string.getting_status);
        final Calendar cal = Calendar.getInstance();
        // cal.setTime needs a non-null date, so resetDate is called first when no date has been
        // set yet.
        if(date == null){
            resetDate();
        }
        cal.setTime(date);
        // Calendar.MONTH is zero-based, so March gives 2 and is sent as 3; the year is not sent.
        final int month     = cal.get(Calendar.MONTH) + 1;
        final int day       = cal.get(Calendar.DAY_OF_MONTH);
        FlightSearchApi.getFlightSearch(getSpicy(), mFlightNumber, month, day, new ResponseListener<FlightStatusSegmentList>() {
            @Override
            public void onSuccess(FlightStatusSegmentList flightStatusSegmentList) {
                //Add this search to database
                String recentKey = RecentSearch.getRecentSearchKey(mFlightNumber, null, null, date, 0);
                // The key is built from the flight number and date. An existing record only gets
                // its last-updated time refreshed; otherwise a new record is built.
                RecentSearch recentSearch = RecentSearch.queryWithRecentSearchKey(recentKey);
                if (recentSearch != null) {
                    recentSearch.setLastUpdatedDate(new Date());
                } else {
                    recentSearch = new RecentSearch(recentKey, mFlightNumber, null, null, null, null, date, 0);
                }
                Dao.CreateOrUpdateStatus status = recentSearch.saveSilently();
                // Only newly created records trigger the background cleanup of recent searches.
                if(status.isCreated()){
                    cleanUpRecentSearchesInBg();
                }

                DebugLog.d(TAG, "searchByFlightNumber::Recent Search created = " + status.isCreated() + " And updated = " + status.isUpdated());
                spinner.dismiss();
                // An empty result shows a "no flights" dialog and opens no screen.
                if(flightStatusSegmentList.size() == 0){
                    mListener.showDialog(0, R.string.no_flights_found);
                } else {
                    // For flight "100", the title is the flight_w_space text, then "100", then the
                    // on text, then the date formatted with pattern "MMM d".
                    final String title = getString(R.string.flight_w_space) + mFlightNumber + getString(R.string.on) + formatDate(date, "MMM d");
                    final Intent intent = new Intent(getActivity(), FlightScheduleListActivity.class);
                    // Same extra key that AAFragment reads as its title argument.
                    intent.putExtra("com.aa.android.title", title);
                    intent.putExtra("com.aa.android.showStatus", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(AAError.ErrorType errorType, String title, String message, String extra1, String extra2, String extra3) {
                // On error, the title and message from the callback are shown as they are.
                spinner.dismiss();
                mListener.showDialog(title, message);
            }
        });
    }

    /**
     * Display departure date dialog.
     */
    private void showDialog() {
        // Showing it through the child fragment manager makes getParentFragment in the picker
        // return this fragment.
        DialogFragment dialog = new DatePickerFragment();
        dialog.show(getChildFragmentManager(), DatePickerFragment.TAG);
    }

    public static class DatePickerFragment extends DialogFragment {
        public static final String TAG = "FLIGHT_NUM_DATE_PICKER";

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final Resources resources = getResources();
            final String[] dayAbbrv = resources.getStringArray(R.array.flight_search_dep_days);

            final CharSequence[] dates = new CharSequence[3];

            // Yesterday, today and tomorrow
            Calendar nextDay = Calendar.getInstance();
            // The loop starts one day back. For example, if today is Mar 5, rows 0, 1 and 2 are
            // Mar 4, Mar 5 and Mar 6, each prefixed with dayAbbrv at the same index.
            nextDay.add(Calendar.DAY_OF_YEAR, -1);
            for(int i = 0; i < 3; i++) {
                String formattedDate = formatDate(nextDay.getTime(), "EEE, MMM d");
                if (dayAbbrv.length > 0) {
                    dates[i] = dayAbbrv[i] + ", " + formattedDate;
                }
                // Each slot gets its own Calendar, because nextDay keeps changing on later
                // iterations.
                departureDates[i] = Calendar.getInstance();
                departureDates[i].setTime(nextDay.getTime());
                nextDay.add(Calendar.DAY_OF_YEAR, 1);
            }

            // which is the tapped row, so it indexes the matching departureDates entry.
            builder.setItems(dates, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ((FlightStatusFlightNumTabFragment) getParentFragment()).updateDepartureDate(departureDates[which].getTime());
                }
            });

            builder.setTitle(R.string.dep_date);
            // A null listener means Cancel just dismisses the dialog with no change.
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
