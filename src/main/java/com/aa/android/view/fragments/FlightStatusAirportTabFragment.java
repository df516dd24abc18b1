/*
 * Drives an airport-to-airport flight schedule search: two autocomplete fields pick origin and
 * destination, a date dialog and an hour slider pick when, and the search button starts the
 * request. Airports come from a local table, loaded by an activity-level loader into one
 * suggestion adapter per field, and also from server lookups by typed text or by GPS position. A
 * chosen airport's code is kept as the field's view tag. On search, validateAirports resolves each
 * field in turn, and when a field needs a server lookup it restarts itself from that lookup's
 * callback with the same spinner. Once both codes are known, searchByAirport fetches schedules,
 * records a recent search and opens the result list.
 */
package com.aa.android.view.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.database.DbUtils;
import com.aa.android.model.AAError;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.appconfig.Airports;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.model.util.SegmentList;
import com.aa.android.network.api.FlightSchedulesApi;
import com.aa.android.network.api.appconfig.AirportApi;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.view.FlightScheduleListActivity;
import com.aa.android.view.fragments.adapters.AirportSearchAdapter;
import com.aa.android.view.widget.ClearableGpsAutoCompleteTextView;
import com.j256.ormlite.android.apptools.BaseOrmLiteLoader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FlightStatusAirportTabFragment extends FlightStatusTabFragment {

    /**
     * Intent extra key that carries the destination code to the schedule list screen.
     */
    public static final String FINAL_DESTINATION = "com.aa.android.finaldestination";

    private static final String TAG = FlightStatusAirportTabFragment.class.getSimpleName();

    /**
     * Loader id on the activity's LoaderManager, so it must not clash with other loaders of that
     * activity.
     */
    private static final int LOADER_AIRPORTS = 3000;

    /**
     * Indexes into mAdapters, one suggestion adapter per field.
     */
    private static final int TO_AIRPORT = 0;
    private static final int FROM_AIRPORT = 1;

    /**
     * Request codes that tell onRequestPermissionsResult which field's GPS button asked for
     * location.
     */
    private static final int REQUEST_FINE_LOCATION_TO_CITY = 200;
    private static final int REQUEST_FINE_LOCATION_FROM_CITY = 201;

    /**
     * Static, so every instance and the static DatePickerFragment share one selected departure
     * date; it may be null until resetDate runs.
     */
    public static Date date;

    //********************BUTTERKNIFE BINDINGS**********************

    @Bind(R.id.departure_time_seeker)
    SeekBar timeSeeker;

    @Bind(R.id.departure_time_label)
    TextView timeLabel;

    @Bind(R.id.search_airport_button)
    Button searchButton;

    //********************BUTTERKNIFE BINDINGS**********************

    private int hour;
    private Airports mAirports;

    /**
     * Separate adapters so each field filters its own suggestions, while both get the same airport
     * list from the loader.
     */
    private final AirportSearchAdapter[] mAdapters = new AirportSearchAdapter[2];

    /**
     * Inner text fields of the GPS-enabled widgets, assigned in initViews and used by every
     * lookup, search and the text watcher.
     */
    private AutoCompleteTextView fromAirport;
    private AutoCompleteTextView toAirport;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Adapters are built here rather than in onCreateView so they survive view recreation and
        // exist before the loader delivers data.
        mAdapters[TO_AIRPORT] = new AirportAdapter(getActivity());
        mAdapters[FROM_AIRPORT] = new AirportAdapter(getActivity());

        // initLoader reuses an existing loader with this id; its results fill both adapters
        // through AirportsLoaderCallbacks.
        getActivity().getLoaderManager().initLoader(LOADER_AIRPORTS, null, new AirportsLoaderCallbacks());

        // initialize the airports list
        AirportApi.create().withStore(getActivity()).execute(getSpicy(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_status_airport_tab, container, false);
        // Bind must precede initViews, which configures the bound seek bar and label.
        ButterKnife.bind(this, view);

        // initViews assigns fromAirport and toAirport, which setupListeners and the autocomplete
        // setup below need, so this order is required.
        initViews(view);
        setupListeners();

        // airport adapter for autocomplete
        setupAutoComplete(mAdapters[FROM_AIRPORT], fromAirport);
        setupAutoComplete(mAdapters[TO_AIRPORT], toAirport);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // The loader belongs to the activity, so it is destroyed explicitly, and before
        // super.onDestroy while getActivity still returns the activity.
        getActivity().getLoaderManager().destroyLoader(LOADER_AIRPORTS);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes any open suggestion popups when the configuration changes.
        fromAirport.dismissDropDown();
        toAirport.dismissDropDown();
    }

    @Override
    protected void setDate(Date newDate) {
        // Writes the static field, so the new date is visible to the date picker and any other
        // instance.
        date = newDate;
    }

    @Override
    protected Date getDate() {
        return date;
    }

    private boolean hasLocationPermissions(Context context) {
        // True only when fine location access has been granted.
        return ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void initViews(final View view) {

        // dateField is inherited; it is looked up by id here because it isn't one of the bound
        // fields.
        dateField = (TextView) ButterKnife.findById(view, R.id.departure_date_airport);
        ClearableGpsAutoCompleteTextView from = (ClearableGpsAutoCompleteTextView)
                ButterKnife.findById(view, R.id.from_airport);


        from.setOnGpsButtonClickListener(new ClearableGpsAutoCompleteTextView.OnGpsButtonClickListener() {
            @Override
            public void onGpsButtonClick() {
                // Without permission the request is sent with a field-specific code, and the
                // lookup resumes in onRequestPermissionsResult if the permission is granted.
                if (!hasLocationPermissions(view.getContext())) {
                    requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_FINE_LOCATION_FROM_CITY);
                } else {
                    getAirportLocationForFromCity();
                }
            }
        });

        ClearableGpsAutoCompleteTextView to = (ClearableGpsAutoCompleteTextView)
                ButterKnife.findById(view, R.id.to_airport);
        to.setOnGpsButtonClickListener(new ClearableGpsAutoCompleteTextView.OnGpsButtonClickListener() {
            @Override
            public void onGpsButtonClick() {
                if (!hasLocationPermissions(view.getContext())) {
                    requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_FINE_LOCATION_TO_CITY);
                } else {
                    getAirportLocationForToCity();
                }
            }
        });


        //Set Up references to the AutoCompleteEditText
        fromAirport = from.getAutoCompleteTextView();
        toAirport = to.getAutoCompleteTextView();

        // One step per minute of the day: 24 * 60 = 1440, and the arrow keys move by a whole hour.
        timeSeeker.setMax(24 * 60);
        timeSeeker.setKeyProgressIncrement(60);
        // Starts at 720, mid-day; the label is set directly because the listener isn't attached
        // until setupListeners runs.
        timeSeeker.setProgress(timeSeeker.getMax() / 2);

        updateDepartureTime(timeSeeker.getMax() / 2);
    }

    private void getAirportLocationForToCity() {
        //track the to city
        AAnalytics.trackAction(getActivity(), R.string.action_useGpsToCity, null);
        // The title resource is used only if several nearby airports need a choice.
        getAirportFromLocation(R.string.invalid_choose_destination, toAirport);
    }

    private void getAirportLocationForFromCity() {
        //track from city
        AAnalytics.trackAction(getActivity(), R.string.action_useGpsFromCity, null);
        getAirportFromLocation(R.string.invalid_choose_origin, fromAirport);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Nothing happens unless every requested permission was granted.
        if (AAUtils.areAllPermissionsGranted(getActivity(), permissions, grantResults, true)) {
            switch (requestCode) {
                case REQUEST_FINE_LOCATION_TO_CITY:
                    getAirportLocationForToCity();
                    break;
                case REQUEST_FINE_LOCATION_FROM_CITY:
                    getAirportLocationForFromCity();
                    break;
                default:
                    DebugLog.e(TAG, "permission request code not found");
                    break;
            }
        }
    }

    private void setupListeners() {

        dateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        timeSeeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                updateDepartureTime(progress);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch();
            }
        });

        /////////////////////////////////////////////////////////////////////////
        // airports auto complete
        /////////////////////////////////////////////////////////////////////////
        fromAirport.addTextChangedListener(mTextWatcher);
        toAirport.addTextChangedListener(mTextWatcher);
    }

    public void onRecentSearchItemClick(RecentSearch recentSearch, boolean isValidRecentSearch) {

        final String fromAirportCode = recentSearch.getFromAirportCode();
        final String toAirportCode = recentSearch.getToAirportCode();

        // Both fields are filled from the local airport table; a code with no local airport leaves
        // that field unchanged.
        setAirportFromServer(fromAirport, Airport.queryByAirportCode(fromAirportCode));
        setAirportFromServer(toAirport, Airport.queryByAirportCode(toAirportCode));

        // A valid recent search restores its date and hour and searches at once with the stored
        // codes, skipping validateAirports.
        if (isValidRecentSearch) {
            AAnalytics.trackAction(getActivity(), R.string.action_recentSearch, null);

            updateDepartureDate(recentSearch.getSearchedForDate());
            updateDepartTimeInSeeker(recentSearch.getSearchedForTime());

            // searchByAirport reads the hour field, which updateDepartTimeInSeeker has just set.
            searchByAirport(mListener.showSpinner(R.string.getting_status), fromAirportCode, toAirportCode);

        } else {
            //default time and date
            AAnalytics.trackAction(getActivity(), R.string.action_recentSearchWithPartialData, null);
            // For partial data only the fields and defaults are restored, and the user must press
            // search.
            updateDepartureDate(new Date());//today
            timeSeeker.setProgress(timeSeeker.getMax() / 2);//mid-day
        }
    }

    private void updateDepartureTime(int progress) {
        // Rounds minutes to the nearest hour: progress 89 gives 119 / 60 = 1, and 90 gives 120 /
        // 60 = 2. The range is 0 to (1440 + 30) / 60 = 24.
        hour = (progress + 30) / 60;
        timeLabel.setText(hourToTimeLabel(hour));
    }

    private void updateDepartTimeInSeeker(int theHour) {
        this.hour = theHour;
        timeLabel.setText(hourToTimeLabel(hour));
        // Puts the thumb at the low edge of that hour's rounding band, for example hour 14 gives
        // 810 and (810 + 30) / 60 = 14, so the listener's recomputation keeps the same hour. Hour
        // 0 gives -30, which the seek bar holds at 0.
        timeSeeker.setProgress(hour * 60 - 30);
    }

    /**
     * Sets the airport on an AutoCompleteTextView
     *
     * @param view
     * @param airport
     */
    private void setAirportFromServer(AutoCompleteTextView view, Airport airport) {
        if (airport != null) {
            // The current adapter is saved so it can be put back after the text is set.
            AirportSearchAdapter airportSearchAdapter = (AirportSearchAdapter) view.getAdapter();
            // need to reset the adapter after updating the text, otherwise the popup appears
            view.setAdapter(null);
            view.setTextKeepState(airport.getFullName());
            view.setAdapter(airportSearchAdapter);

            // The tag holds the resolved code; getAirportCode trusts it only while the text still
            // starts with it.
            view.setTag(airport.getCode());
        }
    }

    /**
     * Attempts to update <code>airportView</code> with the proper airport code for the user's current location.
     * A dialog is presented if there are more than one airports nearby
     */
    private void getAirportFromLocation(final int titleResId, final AutoCompleteTextView airportView) {
        // With no location fix, an error dialog is shown and no request is made.
        Location location = AAUtils.getLocation(getActivity());
        if (location != null) {
            ResponseListener<Airports> getAirportResponseListener = new ResponseListener<Airports>() {
                @Override
                public void onSuccess(Airports result) {
                    if (result == null)
                        return;

                    // An empty list matches neither branch below, so nothing is changed or shown.
                    final List<Airport> airports = result.getAirports();

                    // if one airport is resolved, then we can use that
                    if (airports.size() == 1) {
                        setAirportFromServer(airportView, airports.get(0));
                    }
                    // if multiple airports are resolved, we must prompt a dialog asking the user to choose an airport
                    else if (airports.size() > 1) {
                        // The list positions line up with airports, so the clicked index picks the
                        // matching Airport.
                        List<String> airportCodes = result.toFullNames();

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle(titleResId);
                        alertDialog.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, airportCodes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        setAirportFromServer(airportView, airports.get(which));
                                    }
                                });

                        alertDialog.show();
                    }
                }

                @Override
                public void onError(AAError.ErrorType errorType, String s, String s1, String requestUrl, String jsonRequest, String description) {
                    showDialog(s, s1);
                }
            };

            // The request is by coordinates and asks for a fresh server result rather than stored
            // data.
            AirportApi.create(location.getLatitude(), location.getLongitude()).
                    withStore(getActivity(), ReturnType.FROM_SERVER).execute(getSpicy(), getAirportResponseListener);
        } else {
            showDialog(getString(R.string.error), getString(R.string.error_msg_get_location));
        }
    }

    private void startSearch() {
        // The spinner is shown here and passed through the whole validation chain, and every path
        // that ends the chain dismisses it.
        validateAirports(mListener.showSpinner(R.string.getting_status));
    }

    /// helper methods for AutoComplete
    private void setupAutoComplete(AirportSearchAdapter airportSearchAdapter, final AutoCompleteTextView autoComplete) {

        autoComplete.setAdapter(airportSearchAdapter);

        // reset scroll to start position
        autoComplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On gaining or losing focus the cursor moves to the start so the beginning of a
                // long airport name stays visible.
                Selection.setSelection(autoComplete.getText(), 0);
            }
        });

        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AirportSearchAdapter.AirportData airportData = ((AirportSearchAdapter) parent.getAdapter()).getItem(position);
                if (airportData != null) {
                    Selection.setSelection(autoComplete.getText(), 0);
                    // Choosing a suggestion records its code, so a later search needs no server
                    // lookup for this field.
                    autoComplete.setTag(airportData.getAirport().getCode());
                }
            }
        });
    }

    /**
     * Returns the field's code only when it can be known without waiting. It returns null both for
     * an empty field and while a lookup is in progress, and the lookup's callback calls
     * validateAirports again.
     */
    private String getAirportCode(final ProgressDialog spinner, final AutoCompleteTextView autoComplete, int noAirportEnteredStrId, final int invalidMultipleAirportsStrId) {
        final String searchedFor = autoComplete.getText().toString().trim();
        String airportCode = null;
        // An empty field ends the search: the spinner is dismissed and the missing-airport message
        // is shown.
        if (searchedFor.length() == 0) {
            spinner.dismiss();
            mListener.showDialog(0, noAirportEnteredStrId);
        } else {
            airportCode = (String) autoComplete.getTag();
            // No tag, or text edited after a selection, for example a tag of DFW with text no
            // longer starting with DFW, needs a lookup by text.
            if (airportCode == null || !searchedFor.startsWith(airportCode)) {
                // the airport lookup is limited to the first 30 characters
                String searchText = searchedFor;
                // A 45-character entry is sent as its first 30 characters.
                if (searchedFor.length() > 30) {
                    searchText = searchedFor.substring(0, 30);
                }

                // need to validate the airport name before searching for it
                ResponseListener<Airports> airportResponseListener = new ResponseListener<Airports>() {
                    @Override
                    public void onError(AAError.ErrorType errorType, String title, String message, String requestUrl, String jsonRequest, String details) {
                        spinner.dismiss();
                        showDialog(title, message);
                    }

                    @Override
                    public void onSuccess(Airports result) {
                        // A null result just ends the search silently.
                        if (result == null) {
                            spinner.dismiss();
                            return;
                        }

                        // Zero matches end the search with a message, one match is applied
                        // directly, and several ask the user to choose.
                        final List<Airport> airports = result.getAirports();

                        // if there are no airports, cancel request and show message
                        if (airports.size() == 0) {
                            spinner.dismiss();
                            showDialog(null, getString(R.string.no_such_airport, searchedFor));
                        }
                        // if there's only one airport, then we can use that
                        else if (airports.size() == 1) {
                            setAirportFromServer(autoComplete, airports.get(0));
                            // Restarts validation from the origin field; fields that now have a
                            // matching tag pass without another lookup.
                            validateAirports(spinner);
                        }
                        // if there's more than one airport, then present a dialog
                        else if (airports.size() > 1) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                            alertDialog.setTitle(invalidMultipleAirportsStrId);
                            // Backing out of the choice list is the only path that dismisses the
                            // spinner without a message.
                            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    spinner.dismiss();
                                }
                            });

                            List<String> airportCodes = result.toFullNames();

                            alertDialog.setItems(airportCodes.toArray(new CharSequence[airportCodes.size()]),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            Airport airport = airports.get(which);
                                            setAirportFromServer(autoComplete, airport);
                                            validateAirports(spinner);
                                        }
                                    });

                            alertDialog.show();
                        }
                    }
                };
                // Runs asynchronously, so the callback above may fire after this method has
                // returned.
                AirportApi.create(searchText).withStore(getActivity()).execute(getSpicy(), airportResponseListener);
                // Clears the stale tag value so the caller stops and waits for the callback.
                airportCode = null;
            }
        }
        return airportCode;
    }

    private void validateAirports(ProgressDialog spinner) {
        // The destination is checked only after the origin resolves, so at most one lookup runs at
        // a time and each callback re-enters here.
        String fromAirportCode = getAirportCode(spinner, fromAirport, R.string.invalid_no_origin, R.string.invalid_choose_origin);
        if (fromAirportCode != null) {

            String toAirportCode = getAirportCode(spinner, toAirport, R.string.invalid_no_destination, R.string.invalid_choose_destination);
            if (toAirportCode != null) {

                AAnalytics.trackAction(getActivity(), R.string.action_airportSearch, null);

                // airports are valid, start search
                searchByAirport(spinner, fromAirportCode, toAirportCode);
            }
        }
    }

    /**
     * Expects non-null codes; it is reached from validateAirports and from a valid recent search.
     */
    private void searchByAirport(final ProgressDialog spinner, final String fromAirportCodeRaw,
                                 final String toAirportCodeRaw) {

        Calendar calendar = Calendar.getInstance();

        // resetDate is expected to set the shared date before it is used below.
        if (date == null) {
            resetDate();
        }

        calendar.setTime(date);

        // Builds an HHmmss string from the whole hour: hour 9 gives 90000, formatted as 090000,
        // and hour 24 gives 240000, clamped to 235900.
        String time = String.format("%06d", AAUtils.clamp(hour * 10000, 0, 235900));

        // Codes longer than three characters are cut to their first three before being sent and
        // stored.
        final String fromAirportCode =
                fromAirportCodeRaw.length() > 3
                        ? fromAirportCodeRaw.substring(0, 3)
                        : fromAirportCodeRaw;
        final String toAirportCode =
                toAirportCodeRaw.length() > 3
                        ? toAirportCodeRaw.substring(0, 3)
                        : toAirportCodeRaw;

        //Calendar.MONTH is zero based.  Add 1 back in
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        ResponseListener<SegmentList> scheduleResponseListener = new ResponseListener<SegmentList>() {
            @Override
            public void onError(AAError.ErrorType errorType, String title, String message, String requestUrl, String jsonRequest, String details) {
                spinner.dismiss();
                mListener.showDialog(title, message);
            }

            @Override
            public void onSuccess(SegmentList result) {
                // The key is built from the trimmed codes, the shared date and the hour field as
                // they stand when the response arrives.
                String key = RecentSearch.getRecentSearchKey(null, fromAirportCode, toAirportCode, date, hour);

                RecentSearch r = RecentSearch.queryWithRecentSearchKey(key);
                // An existing entry only has its last-used time refreshed, while a new one stores
                // the displayed field texts with the codes.
                if (r != null) {
                    r.setLastUpdatedDate(new Date());
                } else {
                    r = new RecentSearch(
                            key,
                            null,
                            fromAirport.getText().toString(),
                            fromAirportCode,
                            toAirport.getText().toString(),
                            toAirportCode,
                            date,
                            hour
                    );
                }

                // Pruning of old recent searches runs only when a new row was created, since an
                // update doesn't grow the list.
                Dao.CreateOrUpdateStatus status = r.saveSilently();
                if (status.isCreated()) {
                    FlightStatusTabFragment.cleanUpRecentSearchesInBg();
                }
                DebugLog.d(TAG, "searchByAirport::Recent Search created = " + status.isCreated() + " Or updated = " + status.isUpdated());

                spinner.dismiss();

                // The spinner is already gone here, so either outcome leaves no progress dialog
                // behind.
                if (result.size() == 0) {
                    mListener.showDialog(0, R.string.no_flights_found);
                } else {
                    // The title is made from the origin code, the to text, the destination code,
                    // the on text and the date, for example DFW to LAX on Mar 5.
                    String title = fromAirportCode + getString(R.string.to) + toAirportCode + getString(R.string.on) + formatDate(date, "MMM d");
                    Intent intent = new Intent(getActivity(), FlightScheduleListActivity.class);
                    intent.putExtra("com.aa.android.title", title);
                    intent.putExtra(FINAL_DESTINATION, toAirportCode);
                    startActivity(intent);
                }
            }
        };

        // The month sent is one-based, and the boolean argument is passed as false.
        FlightSchedulesApi.getFlightScedules(getSpicy(), fromAirportCode, toAirportCode,
                month, day, time, false, scheduleResponseListener);
    }

    @Override
    public void resetSearchButton() {

        String fromField = fromAirport.getText().toString().trim();
        String toField = toAirport.getText().toString().trim();

        // The button is enabled only when both fields hold non-blank text after trimming.
        if (Objects.isNullOrEmpty(fromField) || Objects.isNullOrEmpty(toField)) {
            searchButton.setEnabled(false);
        } else {
            searchButton.setEnabled(true);
        }

    }

    /***** Helper methods/classes ***/
    private void showDialog() {

        DialogFragment newFragment = new DatePickerFragment();
        // The child fragment manager makes this fragment the picker's parent, which
        // DatePickerFragment reads in its onCreate.
        newFragment.show(getChildFragmentManager(), DatePickerFragment.TAG);
    }

    /**
     * Keeps both adapters in step with the local airport table.
     */
    private class AirportsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Airport>> {
        @Override
        public Loader<List<Airport>> onCreateLoader(int id, Bundle args) {
            return new BaseOrmLiteLoader<Airport, String>(getActivity()) {
                @Override
                protected void onStartLoading() {
                    super.onStartLoading();
                    // Observers are registered only between start and stop, so changes to Airport
                    // data are seen only while the loader is started.
                    DaoManager.addObserver(this, Airport.class);
                }

                @Override
                protected void onStopLoading() {
                    super.onStopLoading();
                    DaoManager.removeObserver(this, Airport.class);
                }

                @Override
                public List<Airport> loadInBackground() {
                    // Loads every stored airport, ordered by code ascending.
                    return DbUtils.query(Airport.class, new DbUtils.QueryHelper<Airport>() {
                        @Override
                        public PreparedQuery<Airport> buildQuery(final QueryBuilder<Airport, ?> queryBuilder) throws Exception {
                            return queryBuilder
                                    .orderBy("code", true)
                                    .prepare();
                        }
                    });
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<List<Airport>> loader, List<Airport> data) {
            // Both adapters get the same list instance.
            for (AirportSearchAdapter adapter : mAdapters) {
                adapter.setAirports(data);
            }
        }

        /**
         * Nothing is cleared on reset, so the adapters keep their last list.
         */
        @Override
        public void onLoaderReset(Loader<List<Airport>> loader) {
        }
    }

    /**
     * DialogFragment for showing/selecting the departure date
     */
    public static class DatePickerFragment extends DialogFragment {

        public static final String TAG = "AIRPORT_DATE_PICKER";

        /**
         * Static, so it holds whichever parent fragment created a picker most recently; onCreate
         * sets it before onCreateDialog uses it.
         */
        private static FlightStatusAirportTabFragment mFragment;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mFragment = (FlightStatusAirportTabFragment) getParentFragment();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The picker opens on the shared date, and a null date is first replaced through
            // resetDate.
            Calendar calendar = Calendar.getInstance();

            //reset as default date if the current selection is null
            if (date == null) {
                mFragment.resetDate();
            }

            calendar.setTime(date);

            // A confirmed date goes back to the parent fragment through updateDepartureDate.
            DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year,
                                      int month, int day) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month, day);
                    mFragment.updateDepartureDate(calendar.getTime());
                }
            };

            // The subclass keeps the picker within the range fields minDate and maxDate while the
            // user scrolls.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)) {
                @Override
                public void onDateChanged(DatePicker view, int year, int month,
                                          int day) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month, day);
                    // Only the day is compared, so any time of day on the minimum date, such as
                    // 15:20, still counts as in range.
                    calendar.setTime(AAUtils.leaveYearMonthDayOnly(calendar));

                    //reset the default range if it is null
                    if (minDate == null || maxDate == null) {
                        mFragment.resetDate();
                    }
                    Calendar calendarMin = Calendar.getInstance();
                    calendarMin.setTime(minDate);
                    calendarMin.setTime(AAUtils.leaveYearMonthDayOnly(calendarMin));
                    Calendar calendarMax = Calendar.getInstance();
                    calendarMax.setTime(maxDate);
                    calendarMax.setTime(AAUtils.leaveYearMonthDayOnly(calendarMax));

                    // A day before or after the range snaps the picker back to the nearest bound
                    // and shows the out-of-range message, and only an in-range day reaches the
                    // default handling.
                    if (calendar.getTimeInMillis() < calendarMin.getTimeInMillis()) {
                        calendar.setTimeInMillis(minDate.getTime());
                        view.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        mFragment.mListener.showDialog("", getString(R.string.date_out_of_range_schedule));
                    } else if (calendar.getTimeInMillis() > calendarMax.getTimeInMillis()) {
                        calendar.setTimeInMillis(maxDate.getTime());
                        view.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        mFragment.mListener.showDialog("", getString(R.string.date_out_of_range_schedule));
                    } else {
                        super.onDateChanged(view, year, month, day);
                    }
                }
            };

            // Shows the calendar grid in place of the spinners.
            DatePicker datePicker = datePickerDialog.getDatePicker();
            if (datePicker != null) {
                datePicker.setCalendarViewShown(true);
                datePicker.setSpinnersShown(false);
                // On older releases the embedded calendar view is styled directly: no week numbers
                // and, from Jelly Bean on, no highlight on the selected week.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CalendarView calendarView = datePicker.getCalendarView();
                    if (calendarView != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            calendarView.setSelectedWeekBackgroundColor(getResources().getColor(android.R.color.transparent));
                        }
                        calendarView.setShowWeekNumber(false);
                    }
                }
            }

            return datePickerDialog;
        }
    }

    /**
     * Holds the single TextView row created by AirportAdapter.
     */
    private static final class ViewHolder extends AirportSearchAdapter.ViewHolder {

        private final TextView textView;

        public ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }

    /**
     * Suggestion adapter that draws each airport's full name and colours the part that matched the
     * typed text.
     */
    private static class AirportAdapter extends AirportSearchAdapter<ViewHolder> {

        private AirportAdapter(Context context) {
            super(context, false);
        }

        @Override
        protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // Each row is the platform's one-line list item, which is a TextView, so the cast
            // holds.
            TextView view = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            return new ViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, AirportData airportData) {
            TextView textView = holder.textView;

            // The span bounds come from the adapter's match data and are checked before use.
            int begin = airportData.getHighlightStart();
            int end = airportData.getHighlightEnd();

            // remember the airport name
            String name = airportData.getAirport().getFullName();

            // only color the name if the range is valid
            if (begin >= 0 && end > 0 && end <= name.length()) {
                // For a name of length 20 with begin 0 and end 3, only the first three characters
                // are coloured; an invalid range shows the plain name.
                SpannableStringBuilder text = new SpannableStringBuilder(name);
                ForegroundColorSpan textColor = new ForegroundColorSpan(Color.rgb(0, 120, 210));
                text.setSpan(textColor, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(text);
            } else {
                textView.setText(name);
            }
        }
    }
}
