/*
 * Runs the airport-to-airport flight status search tab: the user fills origin, destination and
 * date, and a valid form starts a search in an AirportSearchViewModel shared with the host
 * activity. The origin and destination fields are filled by an airport picker screen, by a GPS
 * lookup that asks AirportApi for nearby airports, or by swapping. The view model reports back
 * through LiveData observers. The no-results, progress and error observers last for the fragment's
 * life. The success observer is attached only between onResume and onPause, and its value is
 * cleared on pause. A successful search opens CardviewActivity from the host activity.
 */
package com.aa.android.flightinfo.search.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AALocationUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.ui.american.cardview.view.CardviewActivity;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.databinding.FlightStatusAirportTabBinding;
import com.aa.android.flightinfo.repository.FlifoComponent;
import com.aa.android.flightinfo.search.model.FlightSearchType;
import com.aa.android.flightinfo.search.viewmodel.AirportSearchViewModel;
import com.aa.android.util.FlightInfoBridgeManager;
import com.aa.android.forms.FormValidator;
import com.aa.android.model.AAError;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.appconfig.Airports;
import com.aa.android.network.AASpicyUtils;
import com.aa.android.network.api.appconfig.AirportApi;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.PermissionUtils;
import com.aa.android.view.widget.LabelEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class AirportTabFragment extends FlightSearchTabFragment {
	private static final String TAG = "AirportTabFragment";

	/**
	 * These two request codes tell onRequestPermissionsResult which field's GPS tap asked for
	 * location permission, so the lookup can resume for that field.
	 */
	private static final int REQUEST_FINE_LOCATION_TO_CITY = 200;
	private static final int REQUEST_FINE_LOCATION_FROM_CITY = 201;
	private FormValidator mValidator;
	private FlightStatusAirportTabBinding mBinding;
	private AirportSearchViewModel mViewModel;

	@Inject
	FlifoComponent flightComponent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view model is scoped to the activity rather than the fragment, so every fragment of
		// that activity gets the same instance, and it outlives configuration changes.
		mViewModel = ViewModelProviders.of(getActivity()).get(AirportSearchViewModel.class);
		// Injection order matters here: this call fills flightComponent, which the next line then
		// uses to inject the view model.
		new FlightInfoBridgeManager().inject(this);
		flightComponent.inject(mViewModel);
		// These observers use the fragment as lifecycle owner, so they stay registered until the
		// fragment is destroyed, unlike searchSuccessHandler.
		mViewModel.getNoResults().observe(this, noResultsHandler);
		mViewModel.getSearchInProgress().observe(this, inProgressHandler);
		mViewModel.getErrorMessage().observe(this, errorHandler);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The success observer is attached only while the fragment is resumed, so a result opens
		// the results screen only when this tab is in front.
		mViewModel.getSearchSuccess().observe(this, searchSuccessHandler);
	}

	@Override
	public void onPause() {
		super.onPause();
		mViewModel.getSearchSuccess().removeObserver(searchSuccessHandler);
		// LiveData hands its current value to a newly attached observer. Without clearing it, the
		// last successful search would open CardviewActivity again on the next onResume.
		mViewModel.getSearchSuccess().setValue(null);
	}

	/**
	 * Turns a successful search into a launch of the flight schedule list. Origin and destination
	 * codes, the date and the CITY search type go in as extras. The activity is started through
	 * the host activity with request code 821, so the result goes to the activity rather than this
	 * fragment. A null value, such as the one set in onPause, is ignored, and so is the case where
	 * the fragment has no activity or is detached.
	 */
	private Observer<AirportSearchViewModel.AirportSearch> searchSuccessHandler = new Observer<AirportSearchViewModel.AirportSearch>() {
		@Override
		public void onChanged(@Nullable AirportSearchViewModel.AirportSearch value) {
			FragmentActivity activity = getActivity();

			if (value != null && activity != null && !isDetached()) {
				Intent intent = new Intent(activity, CardviewActivity.class);
				intent.putExtra("com.aa.android.arrival_code", value.getDestCode());
				intent.putExtra("com.aa.android.flight_schedule_type", FlightSearchType.CITY);
				intent.putExtra("com.aa.android.departure_code", value.getOrigCode());
				intent.putExtra("com.aa.android.depart_time", value.getDate());
				intent.setAction("com.aa.android.action.flight_schedule_list");
				intent.putExtra("com.aa.android.title", getString(R.string.flight_status));
				intent.putExtra("com.aa.android.card_view_type", 3);
				activity.startActivityForResult(intent, 821);
			}
		}
	};

	private Observer<Boolean> noResultsHandler = new Observer<Boolean>() {
		@Override
		public void onChanged(@Nullable Boolean value) {
			if (value) {
				getDialogs().show(R.string.msg_no_35_title, R.string.msg_no_35_message);
			}
		}
	};

	private Observer<Boolean> inProgressHandler = new Observer<Boolean>() {
		// The spinner is kept across calls so that each change first dismisses the one shown
		// before. Toggling true, true, false therefore leaves no spinner open from this observer.
		ProgressDialog spinner = null;

		@Override
		public void onChanged(@Nullable Boolean value) {
			if (spinner != null) {
				spinner.dismiss();
			}

			if (value) {
				spinner = getDialogs().showSpinner(R.string.getting_status);
			}
		}
	};

	private Observer<AAError> errorHandler = new Observer<AAError>() {
		@Override
		public void onChanged(@Nullable AAError value) {
			getDialogs().show(value);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// attachToParent is false because the fragment framework attaches the returned root view
		// itself.
		mBinding = DataBindingUtil.inflate(inflater, R.layout.flight_status_airport_tab, container, false);
		mBinding.setSearchData(mViewModel.getModel());
		// Starts the form with the current date through the base tab's updateDepartureDate.
		updateDepartureDate(new Date());

		// The listeners and the validator below reference views inside mBinding, so both must come
		// after inflation.
		setupListeners();

		ViewGroup formRoot = getFormRootView();
		View searchButton = getSearchButton();

		mValidator = new FormValidator(formRoot, searchButton);
		List<Pair<View, View>> listOfDiffViews = getDifferingFields();
		// Registers origin and destination as a pair that must differ. checkDifferingFields
		// consults this pair in the search button handler.
		mValidator.addDifferingFields(listOfDiffViews);

		mBinding.swapLocationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				swapLocations();
			}
		});

		return mBinding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected void setDate(Date date) {
		mViewModel.setDepartureDate(date);
	}

	public AirportSearchViewModel getViewModel() {
		return mViewModel;
	}

	private boolean hasLocationPermissions(Context context) {
		return ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The title resource passed here also tells getAirportFromLocation which side it fills,
	 * because it compares the title against invalid_choose_origin.
	 */
	private void getAirportLocationForToCity() {
		mViewModel.sendGpsAnalytics();
		getAirportFromLocation(R.string.invalid_choose_destination, mBinding.toAirport);
	}

	private void getAirportLocationForFromCity() {
		mViewModel.sendGpsAnalytics();
		getAirportFromLocation(R.string.invalid_choose_origin, mBinding.fromAirport);
	}

	private ViewGroup getFormRootView() {
		return (ViewGroup) mBinding.getRoot().findViewById(R.id.search_container);
	}

	private View getSearchButton() {
		return mBinding.getRoot().findViewById(R.id.search_airport_button);
	}

	/**
	 * Call this before starting a search to make sure fields are valid.
	 *
	 * @return True if fields are valid and search can be started.
	 */
	public boolean isFormValid() {
		return mValidator.isValid();
	}

	public List<Pair<View, View>> getDifferingFields() {
		List<Pair<View, View>> fields = new ArrayList<>();
		fields.add(Pair.create(mBinding.fromAirport, mBinding.toAirport));
		return fields;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String permissions[],
	                                       int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request code picks which field's GPS lookup resumes. When not all permissions were
		// granted, the tap is dropped without a message.
		if (PermissionUtils.areAllPermissionsGranted(getActivity(), permissions, grantResults, true)) {
			switch (requestCode) {
				case REQUEST_FINE_LOCATION_FROM_CITY:
					getAirportLocationForFromCity();
					break;
				case REQUEST_FINE_LOCATION_TO_CITY:
					getAirportLocationForToCity();
					break;
				default:
					DebugLog.e(TAG, "permission request code not found");
			}
		}
	}

	/**
	 * Each airport field gets two listeners. Tapping the text opens the airport picker, and
	 * tapping its drawable starts a GPS lookup for that side.
	 */
	private void setupListeners() {
		mBinding.fromAirport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fromAirportClick();
			}
		});
		mBinding.fromAirport.setDrawableOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleGPSClick(true);
			}
		});
		mBinding.toAirport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toAirportClick();
			}
		});
		mBinding.toAirport.setDrawableOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleGPSClick(false);
			}
		});
		mBinding.departureDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				departDateClick();
			}
		});
		mBinding.searchAirportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There are three outcomes. A valid form starts the search. A form whose
				// differing-field check fails shows a dialog about the destination if an origin is
				// filled. Any other invalid form has validateFields mark its fields.
				if (isFormValid()) {
					startSearch();
				} else if (!mValidator.checkDifferingFields()) {
					isFormValid();
					String fromAirport = mBinding.fromAirport.getText();
					if (!Objects.isNullOrEmpty(fromAirport)) {
						getDialogs().show(R.string.Destination, R.string.msg_no_13, null);
					}
				} else {
					mValidator.validateFields();
				}
			}
		});
	}

	private void swapLocations() {
		// Both texts are read before either is written, so neither value is lost in the swap.
		String fromAirport = mBinding.fromAirport.getText();
		String toAirport = mBinding.toAirport.getText();
		mBinding.fromAirport.setText(toAirport);
		mBinding.toAirport.setText(fromAirport);
	}

	/**
	 * Without fine-location permission, this asks for it on API 23 and above, with a request code
	 * for the tapped side, and onRequestPermissionsResult continues from there. Below API 23 a
	 * missing permission leads to nothing. With permission, the lookup runs at once.
	 */
	public void handleGPSClick(boolean fromCity) {
		if (!hasLocationPermissions(getContext())) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				String permLoc = Manifest.permission.ACCESS_FINE_LOCATION;
				requestPermissions(new String[]{permLoc}, fromCity ? REQUEST_FINE_LOCATION_FROM_CITY : REQUEST_FINE_LOCATION_TO_CITY);
			}
		} else {
			if (fromCity) {
				getAirportLocationForFromCity();
			} else {
				getAirportLocationForToCity();
			}
		}
	}

	/**
	 * Opens the airport search screen through EventsUtils with request code 808. It passes
	 * from_airport true and the field's current text as the starting airport code. toAirportClick
	 * differs only in from_airport false and reading the destination field.
	 */
	public void fromAirportClick() {
		Bundle bundle = new Bundle();
		bundle.putInt("com.aa.android.request_code", 808);
		bundle.putBoolean("com.aa.android.from_airport", true);
		bundle.putString("com.aa.android.airport_code", mBinding.fromAirport.getText());
		bundle.putBoolean("com.aa.android.is_flight_search", true);
		EventsUtils.get().startActivity("com.aa.android.action.airport_search", bundle);
	}

	public void toAirportClick() {
		Bundle bundle = new Bundle();
		bundle.putInt("com.aa.android.request_code", 808);
		bundle.putBoolean("com.aa.android.from_airport", false);
		bundle.putString("com.aa.android.airport_code", mBinding.toAirport.getText());
		bundle.putBoolean("com.aa.android.is_flight_search", true);
		EventsUtils.get().startActivity("com.aa.android.action.airport_search", bundle);
	}

	public void departDateClick() {
		// This may be null when no date is stored. In that case the calendar opens without a
		// preselected depart_date.
		Long date = mViewModel.getDepartureDateInMillis();

		Bundle bundle = new Bundle();
		bundle.putInt("com.aa.android.request_code", 809);
		bundle.putInt("com.aa.android.calendar_mode", 0);
		bundle.putString("com.aa.android.title", getString(R.string.select_date_lowercase));
		bundle.putBoolean("com.aa.android.left_justify_button", true);
		if (date != null) {
			bundle.putSerializable("aa:depart_date", new Date(date));
		}
		EventsUtils.get().startActivity("com.aa.android.action.calendar", bundle);
	}

	/**
	 * A null airport is ignored. Otherwise its code goes both into the visible field and into the
	 * matching origin or destination in the view model.
	 */
	private void setAirportFromServer(final LabelEditText airportField, final Airport airport, final boolean isFrom) {
		if (airport != null) {
			String airportCode = airport.getCode();
			airportField.setText(airportCode);
			if (isFrom) {
				mViewModel.setFromAirport(airportCode);
			} else {
				mViewModel.setToAirport(airportCode);
			}
		}
	}

	private void getAirportFromLocation(final int titleResId, final LabelEditText airportView) {
		// A null location means no position was available. The server is then not called and an
		// error dialog is shown instead.
		Location loc = AALocationUtils.getLocation(getActivity());
		final boolean isOriginCity = titleResId == R.string.invalid_choose_origin;

		if (loc != null) {
			ResponseListener<Airports> responseListener = new ResponseListener<Airports>() {
				@Override
				public void onSuccess(final Airports value) {
					if (value == null) {
						return;
					}
					final List<Airport> airports = value.getAirports();

					// A single nearby airport fills the field directly, several open a chooser,
					// and an empty list does nothing.
					if (airports.size() == 1) {
						setAirportFromServer(airportView, airports.get(0), isOriginCity);
					} else if (airports.size() > 1) {
						List<String> fullNames = value.toFullNames();
						// The dialog is skipped if the activity is finishing, since a dialog
						// cannot be shown on a finishing activity.
						if (!getActivity().isFinishing()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setTitle(titleResId);
							// The chooser lists toFullNames entries, but the click maps the index
							// back into getAirports. Both lists must be in the same order for the
							// chosen name to match the airport filled in.
							ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, fullNames);
							builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									setAirportFromServer(airportView, airports.get(which), isOriginCity);
								}
							});
							builder.show();
						} else {
							DebugLog.d(TAG, "Could not show airport list dialog because activity is finishing.");
						}
					}
				}

				@Override
				public void onError(AAError error) {
					getDialogs().show(error.getTitle(), error.getMessage());
				}
			};
			// The nearby-airport query is built from the device's latitude and longitude and uses
			// ReturnType.FROM_SERVER. The response arrives in responseListener.
			AirportApi.create(loc.getLatitude(), loc.getLongitude())
					.withStore(getActivity(), ReturnType.FROM_SERVER)
					.execute(AASpicyUtils.getSpicy(getActivity()), responseListener);
		} else {
			getDialogs().show(getString(R.string.error), getString(R.string.error_msg_get_location));
		}
	}

	private void startSearch() {
		ProgressDialog progressDialog = getDialogs().showSpinner(R.string.getting_status);
		// The fields are trimmed before the three-character cut in searchByAirport, so leading
		// spaces don't end up in the code.
		String fromAirport = mBinding.fromAirport.getText().trim();
		String toAirport = mBinding.toAirport.getText().trim();
		searchByAirport(progressDialog, fromAirport, toAirport);
	}

	private void searchByAirport(final ProgressDialog progressDialog, String fromAirport, String toAirport) {
		// The view model holds the departure date in milliseconds. It is wrapped in a Calendar for
		// searchForFlights.
		Calendar calendar = Calendar.getInstance();
		Date departDate = new Date(mViewModel.getDepartureDateInMillis());
		calendar.setTime(departDate);

		// Only the three-letter airport code is sent
		fromAirport = fromAirport.length() > 3 ? fromAirport.substring(0, 3) : fromAirport;
		// For example, "DFW Dallas" becomes "DFW", while an entry of three characters or fewer,
		// such as "LA", is sent unchanged.
		toAirport = toAirport.length() > 3 ? toAirport.substring(0, 3) : toAirport;
		mViewModel.searchForFlights(fromAirport, toAirport, calendar);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The view model gets each activity result first. The base class handles the result only
		// when the view model returns false.
		if (!mViewModel.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
