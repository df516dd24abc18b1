/*
 * Runs the flight-number status search tab. A FlightNumberSearchViewModel from the injected
 * factory is shared with the host activity. In onCreateView it is fetched and its observers are
 * attached, then the binding is inflated and the form is wired: the flight number field opens a
 * search screen, a date picker sets the departure date by position, and a FormValidator gates the
 * search button. As in the airport tab, the success observer is attached only between onResume and
 * onPause, and its value is cleared on pause. A success opens CardviewActivity with the NUMBER
 * search type.
 */
package com.aa.android.flightinfo.search.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.ui.american.cardview.view.CardviewActivity;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.databinding.FlightStatusFlightNumTabBinding;
import com.aa.android.flightinfo.search.adapter.FlightSearchDateAdapter;
import com.aa.android.flightinfo.search.model.FlightSearchType;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel;
import com.aa.android.forms.FormValidator;
import com.aa.android.model.AAError;
import com.aa.android.util.EventsUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

public class FlightNumberTabFragment extends FlightSearchTabFragment implements Injectable {

	private FormValidator mValidator;
	private FlightStatusFlightNumTabBinding mBinding;
	private FlightNumberSearchViewModel mViewModel;
	private static final String TAG = "FlightNumberTabFragment";

	@Inject
	ViewModelProvider.Factory viewModelFactory;

	@Override
	public void onResume() {
		super.onResume();
		mViewModel.getSearchSuccess().observe(this, searchSuccessHandler);
	}

	@Override
	public void onPause() {
		super.onPause();
		mViewModel.getSearchSuccess().removeObserver(searchSuccessHandler);
		// Clearing the value stops the re-attached observer from replaying the last success on the
		// next onResume.
		mViewModel.getSearchSuccess().setValue(null);
	}

	/**
	 * The pair holds the flight number first and the departure date second. These become the
	 * flight_num and depart_time extras, and the activity is started through the host activity
	 * with request code 821.
	 */
	private Observer<Pair<String, Date>> searchSuccessHandler = new Observer<Pair<String, Date>>() {
		@Override
		public void onChanged(@Nullable Pair<String, Date> value) {
			FragmentActivity activity = getActivity();

			if (value != null && activity != null && !isDetached()) {
				Intent intent = new Intent(activity, CardviewActivity.class);
				intent.putExtra("com.aa.android.flight_schedule_type", FlightSearchType.NUMBER);
				intent.putExtra("com.aa.android.depart_time", value.getSecond());
				intent.putExtra("com.aa.android.flight_num", value.getFirst());
				intent.putExtra("com.aa.android.title", getString(R.string.flight_status));
				intent.putExtra("com.aa.android.card_view_type", 3);
				intent.setAction("com.aa.android.action.flight_schedule_list");
				activity.startActivityForResult(intent, 821);
			}
		}
	};

	private Observer<Boolean> noResultsHandler = new Observer<Boolean>() {
		@Override
		public void onChanged(@Nullable Boolean value) {
			if (value) {
				getDialogs().show(R.string.msg_no_35_title, R.string.msg_no_30_message);
			}
		}
	};

	private Observer<Boolean> inProgressHandler = new Observer<Boolean>() {
		// Each change dismisses the previously shown spinner before possibly showing a new one.
		// This observer therefore keeps at most one spinner up.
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

		// Unlike the airport tab, the view model is fetched here rather than in onCreate. It is
		// still scoped to the activity, and it must exist before setSearchData below.
		mViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(FlightNumberSearchViewModel.class);
		mViewModel.getNoResults().observe(this, noResultsHandler);
		mViewModel.getSearchInProgress().observe(this, inProgressHandler);
		mViewModel.getErrorMessage().observe(this, errorHandler);

		mBinding = DataBindingUtil.inflate(inflater, R.layout.flight_status_flight_num_tab, container, false);
		mBinding.setSearchData(mViewModel.getModel());

		mBinding.searchFlightsFlightNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Tapping the flight number field opens a separate flight-number search screen
				// with request code 819 rather than only taking typed input.
				bundle.putInt("com.aa.android.request_code", 819);
				EventsUtils.get().startActivity("com.aa.android.action.flight_search_by_number", bundle);
			}
		});


        TextWatcher flightNumTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void afterTextChanged(Editable s) {
				String flightNum = s.toString();
				if (!Objects.isNullOrEmpty(flightNum)) {
			        mValidator.isValid();
				}
			}
		};
		mBinding.searchFlightsFlightNum.addTextChangedListener(flightNumTextWatcher);
		List<String> flights = mViewModel.getDepartureDateList();
		FlightSearchDateAdapter adapter = new FlightSearchDateAdapter(getActivity(), flights, R.layout.flight_picker_list_item);
		mBinding.departureDate.setAdapter(adapter);
		// Item 1 is preselected. Its date comes from the order of getDepartureDateList.
		mBinding.departureDate.setSelectedItem(1);
		mBinding.departureDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The view model maps the list position back to a date.
				mViewModel.setDepartureDateByPosition(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		mBinding.searchFlightNumButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFormValid()) {
					// The search uses the field text as shown, with no trimming.
					mViewModel.searchForFlights(mBinding.searchFlightsFlightNum.getText());
				}
			}
		});

		updateDepartureDate(new Date());

		ViewGroup formRoot = getFormRootView();
		View searchButton = getSearchButton();

		// The validator covers flightNumberSearchContainer and searchFlightNumButton. Unlike the
		// airport tab, it has no differing-field pairs.
		mValidator = new FormValidator(formRoot, searchButton);

		return mBinding.getRoot();
	}

	@Override
	protected void setDate(Date date) {
		mViewModel.setDepartureDate(date);
	}

	private ViewGroup getFormRootView() {
		return mBinding.flightNumberSearchContainer;
	}

	private View getSearchButton() {
		return mBinding.searchFlightNumButton;
	}

    /**
     * Call this method before starting a flight search by number
     * @return True if fields are valid and search can begin
     */
	public boolean isFormValid() {
		return mValidator.isValid();
	}
}
