/*
 * Runs a settings screen that overrides the app's current time and device location. The date and
 * time pickers write a fake time through DateWrapper, and the airport spinner sends the chosen
 * airport's coordinates to LocationService as a mock location. A switch sets a fake flag on the
 * shared PresenceMonitor, and the location labels follow that monitor while the fragment is
 * started. A background loader reads airports from the database into the spinner's adapter. The
 * host activity must implement Listener.
 */
package com.aa.android.view.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.LoaderManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.database.DbUtils;
import com.aa.android.model.DateWrapper;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.appconfig.Airports;
import com.aa.android.relevancy.PresenceMonitor;
import com.aa.android.relevancy.PresenceState;
import com.aa.android.services.LocationService;
import com.j256.ormlite.android.apptools.BaseOrmLiteLoader;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

import org.joda.time.DateTime;

/**
 * The fragment is itself the date, time, spinner and presence listener, so every picker and
 * monitor event comes straight back to this instance.
 */
public class MockRelevancySettingsFragment extends AAFragment implements
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, AdapterView.OnItemSelectedListener,
        PresenceMonitor.Listener {
    /**
     * The loader is registered with the activity's LoaderManager rather than the fragment's, so
     * this id must not match any other loader that activity starts.
     */
    private static final int LOADER_AIRPORTS = 3000;
    /**
     * The monitor is a shared singleton, so the listener added in onStart stays registered after
     * this fragment is gone unless onStop removes it.
     */
    private final PresenceMonitor mPresenceMonitor = PresenceMonitor.getInstance();
    @Bind(R.id.date)
    TextView mDateView;
    @Bind(R.id.time)
    TextView mTimeView;
    @Bind(R.id.editLocation)
    TextView mEditLocationView;
    @Bind(R.id.latitude)
    TextView mLatitudeView;
    @Bind(R.id.longitude)
    TextView mLongitudeView;
    @Bind(R.id.airportSpinner)
    Spinner mAirportsView;
    @Bind(R.id.toggleGogo)
    Switch mGogoWifiSwitch;
    private Listener mListener;
    private AirportsAdapter mAdapter;

    private Airports mAirports;
    /**
     * This holds the dialog shown from onResume so that onPause can dismiss it, and it is null
     * whenever no such dialog is up.
     */
    private Dialog mDialog;
    /**
     * Spinner position last acted on. It starts at 0, the "None" row, so the spinner's initial
     * selection of row 0 sets no mock location.
     */
    private int mCurrentAirport;

    public static MockRelevancySettingsFragment newInstance() {
        return new MockRelevancySettingsFragment();
    }

    @OnClick(R.id.editDate)
    public void onEditDateClick(View v) {
        // The "datePicker" tag lets onCreateView find this dialog again after recreation and
        // reattach its listener.
        DatePickerFragment dialog = new DatePickerFragment();
        dialog.setListener(this);
        dialog.show(getFragmentManager(), "datePicker");
    }

    @OnClick(R.id.editTime)
    public void onEditTimeClick(View v) {
        TimePickerFragment dialog = new TimePickerFragment();
        dialog.setListener(this);
        dialog.show(getFragmentManager(), "timePicker");
    }

    @OnClick(R.id.resetTime)
    public void onResetTimeClick(View v) {
        // With no fake time set, DateWrapper uses the device clock again, and updateCurrentTime
        // then shows the device label.
        DateWrapper.setFakeNowTime((DateWrapper) null);
        updateCurrentTime();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException if the activity does not implement Listener.
        mListener = (Listener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before the loader starts, so onLoadFinished always has an adapter
        // to notify.
        mAdapter = new AirportsAdapter(getActivity().getLayoutInflater());
        // If a loader with this id already exists, initLoader reuses it and delivers its existing
        // data to these new callbacks.
        getActivity().getLoaderManager().initLoader(LOADER_AIRPORTS, null, new AirportsLoaderCallbacks());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mock_relevancy_settings, container, false);
        ButterKnife.bind(this, view);

        mAirportsView.setAdapter(mAdapter);
        mAirportsView.setOnItemSelectedListener(this);

        // The fragment manager restores the picker dialogs, but their listener field is not kept
        // in any bundle, so it is reattached here or a picked value would not reach this fragment.
        if (savedInstanceState != null) {
            DatePickerFragment df = (DatePickerFragment) getFragmentManager().findFragmentByTag("datePicker");
            if (df != null) {
                df.setListener(this);
            }

            TimePickerFragment tf = (TimePickerFragment) getFragmentManager().findFragmentByTag("timePicker");
            if (tf != null) {
                tf.setListener(this);
            }
        }

        mEditLocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.showSetMockLocationMap();
            }
        });

        // The switch writes straight to the monitor, and the monitor stays the source of truth
        // that onViewStateRestored reads back.
        mGogoWifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenceMonitor.setFakeGogoEnabled(isChecked);
            }
        });

        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // This runs after the views restore their own state, so the monitor's flag overrides the
        // restored checked state. Any change fires the listener, which writes the same value back.
        mGogoWifiSwitch.setChecked(mPresenceMonitor.isFakeGogoEnabled());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is destroyed here, in the lifecycle step that matches initLoader in onCreate.
        getActivity().getLoaderManager().destroyLoader(LOADER_AIRPORTS);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenceMonitor.addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both labels are refreshed on every resume to pick up changes made while the fragment was
        // not in front.
        updateCurrentTime();
        updateCurrentLocation(mPresenceMonitor.getCurrentLocation());

        // Mock location permission is checked on every resume, so returning from developer
        // settings with the option turned on re-enables the controls.
        final boolean mockLocationEnabled = LocationService.allowMockLocation(getActivity());
        // Only the location controls depend on this; the date, time and switch controls stay
        // usable either way.
        setEnabled(mockLocationEnabled);
        if (!mockLocationEnabled) {
            mDialog = showMockLocationsNotAllowedDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenceMonitor.removeListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Acting only on a change of position keeps a repeated report of the same row from
        // resetting the mock location. For example, row 3 maps to airport index 2. Choosing row 0
        // updates mCurrentAirport but gets a null item, so the previous mock location stays in
        // force.
        if (mCurrentAirport != position) {
            mCurrentAirport = position;
            final Airport airport = mAdapter.getItem(position);
            if (airport != null) {
                LocationService.setMockLocation(getActivity(), airport.getLatitude(), airport.getLongitude());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public int getListeningThread() {
        return 0;
    }

    @Override
    public void onPresenceChanged(@NonNull PresenceState updatedPresence) {
        // Each presence update refreshes the latitude and longitude labels, including a null
        // location, which shows "Unknown".
        updateCurrentLocation(updatedPresence.getCurrentLocation());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The date picker's month is zero based (ie jan = 0), but DateTime's month is one based.
        DateWrapper.setFakeNowTime(DateWrapper.nowTime().withDate(year, monthOfYear + 1, dayOfMonth));
        // withDate keeps the time of day of the current effective time, whether fake or device, so
        // the date and time can be set in either order.
        updateCurrentTime();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // withTime keeps the current effective date and zeroes seconds and millis. For example,
        // picking 14:30 gives 14:30:00.000 on that date.
        DateWrapper.setFakeNowTime(DateWrapper.nowTime().withTime(hourOfDay, minute, 0, 0));
        updateCurrentTime();
    }

    private void updateCurrentTime() {
        // The labels show the fake value only while one is set; otherwise both show the device
        // string resource.
        if (DateWrapper.isFakeNowTime()) {
            DateWrapper now = DateWrapper.now();
            mDateView.setText(now.toAADateStr());
            mTimeView.setText(now.toAATimeStr());
        } else {
            mDateView.setText(R.string.device);
            mTimeView.setText(R.string.device);
        }
    }

    private void updateCurrentLocation(Location location) {
        if (location != null) {
            // Double.toString prints the coordinate without rounding.
            String latitude = Double.toString(location.getLatitude());
            mLatitudeView.setText(latitude);

            String longitude = Double.toString(location.getLongitude());
            mLongitudeView.setText(longitude);
        } else {
            mLatitudeView.setText("Unknown");
            mLongitudeView.setText("Unknown");
        }
    }

    private void setEnabled(final boolean enabled) {
        mEditLocationView.setEnabled(enabled);
        mAirportsView.setEnabled(enabled);
    }

    private Dialog showMockLocationsNotAllowedDialog() {
        return new AlertDialog.Builder(getActivity())
                    .setTitle("Mock Locations Not Enabled")
                    .setMessage("To enable mock locations:\n" +
                            "    1) Go to developer options\n" +
                            "    2) Turn on developer options if off\n" +
                            "    3) Enable setting 'Allow mock locations'")
                    .setPositiveButton("Go to developer options", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The settings screen is opened only while the fragment still has its
                            // view, so a click arriving after the view is gone does nothing.
                            if (getView() != null) {
                                final Intent newIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                startActivity(newIntent);
                            }
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
            .show();
    }

    /**
     * The host activity supplies the map screen used to pick a mock location.
     */
    public interface Listener {
        void showSetMockLocationMap();
    }

    public static class TimePickerFragment extends DialogFragment {
        private TimePickerDialog.OnTimeSetListener mListener;

        private void setListener(TimePickerDialog.OnTimeSetListener listener) {
            mListener = listener;
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The picker opens on the current effective time, so it shows the fake time when one
            // is set.
            DateTime dt = DateWrapper.nowTime();
            final int hourOfDay = dt.getHourOfDay();
            final int minute = dt.getMinuteOfHour();

            // The 12 or 24 hour layout follows the device's time format setting.
            return new TimePickerDialog(getActivity(), mListener, hourOfDay, minute, DateFormat.is24HourFormat(getActivity()));
        }
    }

    public static class DatePickerFragment extends DialogFragment {
        private DatePickerDialog.OnDateSetListener mListener;

        /**
         * The method is private but still callable from the enclosing fragment, because this is a
         * nested class.
         */
        private void setListener(DatePickerDialog.OnDateSetListener listener) {
            mListener = listener;
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DateTime dt = DateWrapper.nowTime();
            final int year = dt.getYear();
            final int month = dt.getMonthOfYear() - 1; // DatePickerDialog has zero based month of the year, but DateTime is one based
            final int day = dt.getDayOfMonth();

            // The month passed here is already zero based; for example, March, which is 3 in
            // DateTime, is passed as 2.
            return new DatePickerDialog(getActivity(), mListener, year, month, day);
        }
    }

    private class AirportsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Airport>> {
        @Override
        public Loader<List<Airport>> onCreateLoader(int id, Bundle args) {
            return new BaseOrmLiteLoader<Airport, String>(getActivity()) {
                @Override
                protected void onStartLoading() {
                    super.onStartLoading();
                    // The loader observes Airport only while it is started and stops in
                    // onStopLoading, so the registration follows the loader's started state.
                    DaoManager.addObserver(this, Airport.class);
                }

                @Override
                protected void onStopLoading() {
                    super.onStopLoading();
                    DaoManager.removeObserver(this, Airport.class);
                }

                @Override
                public List<Airport> loadInBackground() {
                    return DbUtils.query(Airport.class, new DbUtils.QueryHelper<Airport>() {
                        @Override
                        public PreparedQuery<Airport> buildQuery(QueryBuilder<Airport, ?> queryBuilder) throws Exception {
                            // Airports are sorted by code ascending, so the spinner rows after
                            // "None" appear in code order.
                            return queryBuilder.orderBy("code", true).prepare();
                        }
                    });
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<List<Airport>> loader, List<Airport> data) {
            // Replacing mAirports changes what the adapter reads. mCurrentAirport is not reset, so
            // it now refers to a row of the new list.
            mAirports = new Airports(data);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoaderReset(Loader<List<Airport>> loader) {

        }
    }

    /**
     * The adapter has no data of its own and reads the enclosing fragment's mAirports on each
     * call.
     */
    private class AirportsAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;

        private AirportsAdapter(LayoutInflater inflater) {
            mInflater = inflater;
        }

        @Override
        public int getCount() {
            // One extra row is added for "None" at position 0. For example, 5 airports give a
            // count of 6, and the count is 0 until the first load finishes.
            return mAirports == null ? 0 : mAirports.getAirports().size() + 1;
        }

        @Override
        public Airport getItem(int position) {
            // Positions are shifted by one for the "None" row: position 1 is list index 0, and
            // position 0 returns null.
            return (position == 0) ? null : mAirports.getAirports().get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view;
            // A recycled row is reused when the spinner supplies one, and a new row is inflated
            // only when it does not.
            if (convertView == null) {
                view = (TextView) mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            } else {
                view = (TextView) convertView;
            }
            view.setText((position == 0) ? "None" : getItem(position).getFullName());
            return view;
        }
    }
}
