/*
 * Shows a schedule change's updated flights as a swipeable pager of flight cards, with a header
 * that follows the selected card and lists of trip update and disclaimer text below; the got-it
 * button finishes the host activity. onCreateView inflates the binding, takes the
 * ScheduleChangeViewModel shared through the activity, then sets up the header, the pager and the
 * text sections in that order, because the pager and detail steps both write into the header
 * provider made by setupFlightCardHeader.
 */
package com.aa.android.schedulechange.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.schedulechange.R;
import com.aa.android.schedulechange.adapter.DisclaimerTextAdapter;
import com.aa.android.schedulechange.adapter.ScheduleChangeFlightCardPagerAdapter;
import com.aa.android.schedulechange.adapter.TripUpdatesAdapter;
import com.aa.android.schedulechange.databinding.FragmentUpdatedFlightBinding;
import com.aa.android.schedulechange.model.ScheduleChangeFlightHeaderProvider;
import com.aa.android.schedulechange.model.SeatReaccomSegmentData;
import com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel;
import com.aa.android.ui.american.slider.util.SliderUtils;
import com.aa.android.ui.american.view.AmericanFragment;

import java.util.List;

import javax.inject.Inject;

public class UpdatedFlightFragment extends AmericanFragment implements Injectable {
	private FragmentUpdatedFlightBinding mBinding;
	private ScheduleChangeViewModel mViewModel;
	@Inject
	ViewModelProvider.Factory viewModelFactory;
	private ScheduleChangeFlightCardPagerAdapter flightCardPagerAdapter;
	private ScheduleChangeFlightHeaderProvider headerDataProvider;
	private TripUpdatesAdapter tripUpdatesAdapter;
	private DisclaimerTextAdapter disclaimerTextAdapter;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_updated_flight, container, false);
		// Passing the activity as the store owner means other fragments of the same activity
		// asking for ScheduleChangeViewModel get this same instance and its data.
		mViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(ScheduleChangeViewModel.class);
		mBinding.gotItBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeAction();
			}
		});

		// Order matters: the header provider must exist before setupFlightCards and
		// displayScheduleChangeDetails call setData on it, or those calls throw
		// NullPointerException.
		setupFlightCardHeader();
		setupFlightCards();
		displayScheduleChangeDetails();

		return mBinding.getRoot();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void closeAction() {
		getActivity().finish();
		SliderUtils.addOnCloseSliderAnimations(getActivity());
	}

	/**
	 * Displays Trip Updates & Disclaimers Section
	 */
	private void displayScheduleChangeDetails() {
		displayTripUpdatesSection(mViewModel.getTripUpdatesData());
		displayDisclaimerTextSection(mViewModel.getDisclaimerData());
		// Runs after setupFlightCards, so this segment data replaces the page-0 segment that
		// loadSegmentAtPosition had already put in the header.
		headerDataProvider.setData(mViewModel.getUpdatedSegmentData());
	}


	private void setupFlightCardHeader() {
		mBinding.flightcardHeader.setLifecycleOwner(this);
		headerDataProvider = new ScheduleChangeFlightHeaderProvider();
		mBinding.flightcardHeader.setDataProvider(headerDataProvider);
	}

	private void setupFlightCards() {
		flightCardPagerAdapter = new ScheduleChangeFlightCardPagerAdapter(getChildFragmentManager(), false, mViewModel.getUpdatedFlightSegments());
		mBinding.schedulechangeFlightcardPager.setAdapter(flightCardPagerAdapter);
		// The page listener is only registered below, so the header and indicator for page 0 are
		// loaded by hand here.
		loadSegmentAtPosition(0);

		mBinding.schedulechangeFlightcardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				loadSegmentAtPosition(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void loadSegmentAtPosition(int position) {
		// A page position is used directly as a list index, so the call with 0 above needs the
		// updated segment list to hold at least one segment.
		SeatReaccomSegmentData model = mViewModel.getUpdatedFlightSegments().get(position);
		headerDataProvider.setData(model);
		// Takes the selected index and the total, e.g. (1, 3) when the second of three segments is
		// shown.
		mBinding.pagerIndicatorView.pageIndicatorView.setupPagerIndicators(position, mViewModel.getUpdatedFlightSegments().size());
	}


	/**
	 * 	 @param itemsList the trip updates to show
	 * 	 This Adapter is to display all the updates by vertical list
	 */
	private void displayTripUpdatesSection(List<String> itemsList){
		if(itemsList != null){
			// The first call creates the adapter and layout manager; later calls hand the new list
			// to the existing adapter's updateData. A null list changes nothing, but an empty list
			// still gets an adapter.
			if(tripUpdatesAdapter == null){
				tripUpdatesAdapter = new TripUpdatesAdapter(itemsList);
				mBinding.tripUpdatesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
				mBinding.tripUpdatesRecycler.setAdapter(tripUpdatesAdapter);
			}else{
				tripUpdatesAdapter.updateData(itemsList);
			}
		}
	}

	/**
	 * @param itemsList the disclaimers to show
	 * This Adapter is to display all reaccom disclaimers information
	 */
	private void displayDisclaimerTextSection(List<String> itemsList){
		// Null or empty lists skip the whole branch, so the divider keeps whatever visibility it
		// had and no adapter is attached.
		if(itemsList != null && !itemsList.isEmpty()){
			mBinding.disclaimerDivider.setVisibility(View.VISIBLE);
			if(disclaimerTextAdapter == null){
				disclaimerTextAdapter = new DisclaimerTextAdapter(itemsList);
				mBinding.disclaimerRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
				mBinding.disclaimerRecycler.setAdapter(disclaimerTextAdapter);
			}else{
				disclaimerTextAdapter.updateData(itemsList);
			}
		}
	}
}
