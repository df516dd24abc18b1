/*
 * A developer-tools screen that lets a tester override the device location and the app's current
 * time. Airports are read from the local ORMLite database through a loader into a spinner. Picking
 * an airport sends its coordinates to the tools bridge as a mock location, while the edit-location
 * button hands off to the host activity's map through Listener. The date and time picker dialogs
 * write a fake current time through AADateTimeUtils, and the labels are redrawn from it after each
 * change. Between onStart and onStop the fragment is a presence listener, so the latitude and
 * longitude labels follow live location updates.
 */
package com.aa.android.tools.view;

import android.app.Activity;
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
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.database.DbUtils;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.appconfig.Airports;
import com.aa.android.relevancy.PresenceMonitorListener;
import com.aa.android.relevancy.PresenceState;
import com.aa.android.themes.AmericanFragment;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.FragmentMockRelevancySettingsBinding;
import com.aa.android.util.ToolsUtils;
import com.j256.ormlite.android.apptools.BaseOrmLiteLoader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

import org.joda.time.DateTime;

public class MockRelevancySettingsFragment extends AmericanFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, AdapterView.OnItemSelectedListener, PresenceMonitorListener {

    /**
     * Loader id used for both initLoader and destroyLoader. Because it is registered on the
     * activity's LoaderManager, it must not clash with other loader ids that activity uses.
     */
    private static final int LOADER_AIRPORTS = 3000;

    private FragmentMockRelevancySettingsBinding mBinding;
    private AirportsAdapter mAdapter;
    private Listener mListener;
    private Airports mAirports;
    /**
     * Spinner position last acted on. It starts at 0, which is the "None" row, so the spinner's
     * first selection callback for row 0 is ignored.
     */
    private int mCurrentAirport;

    public static MockRelevancySettingsFragment newInstance() {
        return new MockRelevancySettingsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement Listener, or this cast throws ClassCastException when
        // the fragment attaches.
        mListener = (Listener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created before the loader starts so that onLoadFinished always has an
        // adapter to notify.
        mAdapter = new AirportsAdapter(getActivity().getLayoutInflater());
        getActivity().getLoaderManager().initLoader(LOADER_AIRPORTS, null, new AirportsLoaderCallbacks());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mock_relevancy_settings, container, false);
        mBinding.airportSpinner.setAdapter(mAdapter);
        mBinding.airportSpinner.setOnItemSelectedListener(this);

        // After recreation, the framework rebuilds any open picker fragment with its mListener
        // field unset, because the listener is not saved state. The fragments are found again by
        // the tags used in show() and pointed back at this fragment.
        if (savedInstanceState != null) {
            DatePickerFragment datePickerFragment = (DatePickerFragment) getFragmentManager().findFragmentByTag("datePicker");
            if (datePickerFragment != null)
                datePickerFragment.setListener(this);

            TimePickerFragment timePickerFragment = (TimePickerFragment) getFragmentManager().findFragmentByTag("timePicker");
            if (timePickerFragment != null)
                timePickerFragment.setListener(this);
        }

        mBinding.editLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.showSetMockLocationMap();
            }
        });

        mBinding.toggleGogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ToolsUtils.get().getToolsBridge().setFakeGogoEnabled(isChecked);
            }
        });

        mBinding.editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment dateFragment = new DatePickerFragment();
                dateFragment.setListener(MockRelevancySettingsFragment.this);
                dateFragment.show(getFragmentManager(), "datePicker");
            }
        });

        mBinding.editTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerFragment timeFragment = new TimePickerFragment();
                timeFragment.setListener(MockRelevancySettingsFragment.this);
                timeFragment.show(getFragmentManager(), "timePicker");
            }
        });

        mBinding.resetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null is how the reset button drops the override. updateCurrentTime then
                // shows the device label whenever isFakeNowTime reports no override.
                AADateTimeUtils.setFakeNowTime(null);
                updateCurrentTime();
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after the saved view state is applied, so the bridge's stored flag wins over
        // the restored checked state. setChecked can fire the change listener, which only writes
        // the same value back.
        mBinding.toggleGogo.setChecked(ToolsUtils.get().getToolsBridge().isFakeGogoEnabled());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so presence callbacks reach this fragment only while
        // it is started.
        ToolsUtils.get().getToolsBridge().addPresenceMonitorListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCurrentTime();
        updateCurrentLocation(ToolsUtils.get().getToolsBridge().getCurrentLocation());

        // Checked on every resume, so coming back from developer settings re-evaluates it. The
        // location button and the spinner stay disabled until mock locations are allowed.
        boolean allowMockLocation = ToolsUtils.get().getToolsBridge().allowMockLocation(getActivity());
        setEnabled(allowMockLocation);
        if (!allowMockLocation) {
            showMockLocationsNotAllowedDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        ToolsUtils.get().getToolsBridge().removePresenceMonitorListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getLoaderManager().destroyLoader(LOADER_AIRPORTS);
    }

    @Override
    public int getListeningThread() {
        return 0;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Repeated selections of the same row are ignored, which also skips the initial callback
        // for row 0.
        if (mCurrentAirport == position) {
            return;
        }

        mCurrentAirport = position;
        // getItem returns null for row 0, so choosing "None" only records the position and sends
        // no mock location.
        Airport airport = mAdapter.getItem(position);
        if (airport != null) {
            ToolsUtils.get().getToolsBridge().setMockLocation(getActivity(), airport.getLatitude(), airport.getLongitude());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onPresenceChanged(@NonNull final PresenceState state) {
        updateCurrentLocation(state.getCurrentLocation());
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based and Joda months are one-based, so picker month 0
        // becomes withDate(year, 1, day), which is January. withDate keeps the time of day from
        // now(), so an earlier fake time survives.
        AADateTimeUtils.setFakeNowTime(AADateTimeUtils.now().withDate(year, month + 1, dayOfMonth));
        updateCurrentTime();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Seconds and milliseconds are zeroed. The date comes from now(), so a fake date set
        // earlier is kept.
        AADateTimeUtils.setFakeNowTime(AADateTimeUtils.now().withTime(hourOfDay, minute, 0, 0));
        updateCurrentTime();
    }

    private void updateCurrentTime() {
        // With an override, the fake date and time are shown. Otherwise both labels show the
        // device string.
        if (AADateTimeUtils.isFakeNowTime()) {
            DateTime fakeNow = AADateTimeUtils.now();
            mBinding.date.setText(AADateTimeUtils.getAADateStr(fakeNow));
            mBinding.time.setText(AADateTimeUtils.getAATimeStr(fakeNow));
        } else {
            mBinding.date.setText(R.string.device);
            mBinding.time.setText(R.string.device);
        }
    }

    private void updateCurrentLocation(final Location location) {
        // A null location, for example before any fix arrives, shows "Unknown" in both fields.
        if (location != null) {
            final String lat = Double.toString(location.getLatitude());
            mBinding.latitude.setText(lat);

            final String longitude = Double.toString(location.getLongitude());
            mBinding.longitude.setText(longitude);
        } else {
            mBinding.latitude.setText("Unknown");
            mBinding.longitude.setText("Unknown");
        }
    }

    /**
     * Builds a loader that registers itself as an observer on the Airport DAO while started and
     * unregisters when stopped, so changes the DAO reports can reach the loader.
     */
    private class AirportsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Airport>> {
        @Override
        public Loader<List<Airport>> onCreateLoader(int id, Bundle args) {
            return new BaseOrmLiteLoader<Airport, String>(getActivity()) {
                @Override
                protected void onStartLoading() {
                    super.onStartLoading();
                    // The loader is captured here because inside the anonymous DaoHelper, `this`
                    // would refer to the helper rather than the loader.
                    final BaseOrmLiteLoader<Airport, String> loader = this;
                    DbUtils.workOnDb(Airport.class, new DbUtils.DaoHelper<Airport, Boolean>() {
                        @Override
                        public Boolean doWorkOnDao(Dao<Airport, ?> dao) {
                            dao.registerObserver(loader);
                            return true;
                        }
                    });
                }

                @Override
                protected void onStopLoading() {
                    super.onStopLoading();
                    final BaseOrmLiteLoader<Airport, String> loader = this;
                    DbUtils.workOnDb(Airport.class, new DbUtils.DaoHelper<Airport, Boolean>() {
                        @Override
                        public Boolean doWorkOnDao(Dao<Airport, ?> dao) {
                            dao.unregisterObserver(loader);
                            return true;
                        }
                    });
                }

                @Override
                public List<Airport> loadInBackground() {
                    return DbUtils.query(
                            Airport.class,
                            new DbUtils.QueryHelper<Airport>() {

                                @Override
                                public PreparedQuery<Airport> buildQuery(QueryBuilder<Airport, ?> queryBuilder) throws Exception {
                                    // Airports are sorted ascending by the "code" column.
                                    return queryBuilder.orderBy("code", true).prepare();
                                }
                            }
                    );
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<List<Airport>> loader, List<Airport> data) {
            // The adapter reads mAirports directly, so replacing it and then notifying is enough
            // to refresh the spinner.
            mAirports = new Airports(data);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoaderReset(Loader<List<Airport>> loader) {

        }
    }

    private class AirportsAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;

        private AirportsAdapter(LayoutInflater inflater) {
            mInflater = inflater;
        }

        /**
         * With 3 airports loaded this returns 4. Before the load finishes it returns 0, so the
         * spinner shows no rows at all, not even "None".
         */
        @Override
        public int getCount() {
            // First row is the "None" entry
            return mAirports == null ? 0 : mAirports.getAirports().size() + 1;
        }

        @Override
        public Airport getItem(int position) {
            if (position == 0) {
                return null;
            }

            // Rows are offset by one for the "None" row: position 1 maps to the first airport.
            return mAirports.getAirports().get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view;
            // A recycled row is reused when the list supplies one. Otherwise a new platform
            // single-line row is inflated.
            if (convertView == null) {
                view = (TextView) mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            } else {
                view = (TextView) convertView;
            }

            view.setText(position == 0 ? "None" : getItem(position).getFullName());
            return view;
        }
    }

    private void setEnabled(boolean enabled) {
        mBinding.editLocation.setEnabled(enabled);
        mBinding.airportSpinner.setEnabled(enabled);
    }

    private void showMockLocationsNotAllowedDialog() {
        // Offers a shortcut to the system developer settings. Only a click reported as 0 starts
        // that screen, and other values do nothing here.
        getDialogs().show(MwsIconType.NONE,
                "Mock Locations Not Enabled",
                "To enable mock locations:" + "\n" +
                        "    1) Go to developer options" + "\n" +
                        "    2) Turn on developer options if off" + "\n" +
                        "    3) Enable setting 'Allow mock locations'",
                "Go to developer options", "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                            startActivity(intent);
                        }
                    }
                });
    }


    public interface Listener {
        void showSetMockLocationMap();
    }

    /**
     * Public and static so the framework can recreate it. Its listener must be set again by the
     * host after every recreation.
     */
    public static class DatePickerFragment extends DialogFragment {

        private DatePickerDialog.OnDateSetListener mListener;

        private void setListener(DatePickerDialog.OnDateSetListener listener) {
            mListener = listener;
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on now(), which may be the fake time. The month is converted back
            // to the picker's zero-based form, for example March (3) becomes 2.
            DateTime now = AADateTimeUtils.now();
            int year = now.getYear();
            int month = now.getMonthOfYear() - 1;
            int day = now.getDayOfMonth();

            return new DatePickerDialog(getActivity(), mListener, year, month, day);
        }
    }

    public static class TimePickerFragment extends DialogFragment {

        private TimePickerDialog.OnTimeSetListener mListener;

        private void setListener(TimePickerDialog.OnTimeSetListener listener) {
            mListener = listener;
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DateTime now = AADateTimeUtils.now();

            int hour = now.getHourOfDay();
            int minute = now.getMinuteOfHour();

            // Uses a 24-hour clock only when the device's format setting asks for it.
            return new TimePickerDialog(getActivity(), mListener, hour, minute, DateFormat.is24HourFormat(getActivity()));
        }
    }
}
