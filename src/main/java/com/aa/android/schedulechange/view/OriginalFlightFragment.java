/*
 * Builds the original tab from the view model it shares with the activity. The pager gets one
 * flight card per original segment, and the header above it and the page indicator follow the
 * selected page. loadSegmentAtPosition runs for page 0 when the view is created and again on each
 * page change. It pushes that segment to the header provider and resets the indicator.
 */
package com.aa.android.schedulechange.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.schedulechange.R;
import com.aa.android.schedulechange.adapter.ScheduleChangeFlightCardPagerAdapter;
import com.aa.android.schedulechange.databinding.FragmentOriginalFlightBinding;
import com.aa.android.schedulechange.model.ScheduleChangeFlightHeaderProvider;
import com.aa.android.schedulechange.model.SeatReaccomSegmentData;
import com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel;
import com.aa.android.ui.american.view.AmericanFragment;

import javax.inject.Inject;

/**
 * "Original" tab of the schedule change screen: the flight cards of the flights as first booked,
 * one page per segment, with the header of the page shown.
 */
public class OriginalFlightFragment extends AmericanFragment implements Injectable {
	private FragmentOriginalFlightBinding mBinding;
	private ScheduleChangeViewModel mViewModel;
	/**
	 * Filled by the members injector. onCreateView reads it to build the view model, so injection
	 * must come first.
	 */
	@Inject
	ViewModelProvider.Factory viewModelFactory;
	private ScheduleChangeFlightHeaderProvider headerDataProvider;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_original_flight, container, false);
		// Shares the activity's view model with the updated tab and the screen that loaded the data.
		mViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(ScheduleChangeViewModel.class);

		mBinding.flightcardHeader.setLifecycleOwner(this);
		headerDataProvider = new ScheduleChangeFlightHeaderProvider();
		mBinding.flightcardHeader.setDataProvider(headerDataProvider);

		// true selects the original flight's card fragments. The list passed is the one the view
		// model returns at this moment.
		mBinding.schedulechangeFlightcardPager.setAdapter(new ScheduleChangeFlightCardPagerAdapter(getChildFragmentManager(), true, mViewModel.getOriginalFlightSegments()));
		// A ViewPager does not report its initial page to page-change listeners, so page 0 is
		// loaded by hand.
		loadSegmentAtPosition(0);
		mBinding.schedulechangeFlightcardPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				loadSegmentAtPosition(position);
			}
		});
		return mBinding.getRoot();
	}

	private void loadSegmentAtPosition(int position) {
		// Guards an empty or short segment list. With no segments, the call for page 0 returns and
		// the header keeps no data.
		if (position >= mViewModel.getOriginalFlightSegments().size()) {
			return;
		}
		SeatReaccomSegmentData model = mViewModel.getOriginalFlightSegments().get(position);
		headerDataProvider.setData(model);
		// The indicator receives the selected index and the total count, for example 1 and 3 for
		// the second of three segments.
		mBinding.pagerIndicatorView.pageIndicatorView.setupPagerIndicators(position, mViewModel.getOriginalFlightSegments().size());
	}
}
