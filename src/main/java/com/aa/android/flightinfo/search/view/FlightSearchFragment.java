/*
 * Hosts a two-tab flight search screen, with a view pager and sliding tabs showing an airport tab
 * and a flight-number tab, backed by view models scoped to the activity. onCreateView gets the
 * view models, inflates the data-binding layout and calls setupTabs. setupTabs builds the pager
 * adapter and registers a property callback on the shared FlightSearchViewModel. When that view
 * model's requestCode property changes, the callback passes the stored activity result to the
 * airport view model, and after a successful flight selection it copies the flight number and
 * departure date into the number view model; onDestroyView removes the callback.
 */
package com.aa.android.flightinfo.search.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.databinding.FragmentFlightSchedulePickerBinding;
import com.aa.android.flightinfo.search.viewmodel.AirportSearchViewModel;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel;
import com.aa.android.flightinfo.search.viewmodel.FlightSearchViewModel;
import com.aa.android.themes.AmericanFragment;

import java.io.Serializable;
import java.util.Date;

import javax.inject.Inject;

@SuppressLint("DefaultLocale")
public class FlightSearchFragment extends AmericanFragment implements Injectable {

    /**
     * Set from the length of the tab-name array in setupTabs and returned by getCount, so there is
     * one page per name in flight_status_tab_names.
     */
    private int PAGE_COUNT;
    private String[] mTabNames;
    private FlightSearchViewModel mViewModel;
    private FragmentFlightSchedulePickerBinding mBinding;
    private FlightStatusPageAdapter mAdapter;
    /**
     * Overwritten on each onPageScrolled call with the position of the first page currently shown.
     */
    private int mCurrentSelectedTabIndex = 0;

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    private FlightNumberSearchViewModel mNumberViewModel;
    private AirportSearchViewModel mAirportViewModel;
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback;

    /**
     * Ordinals match pager positions (AIRPORT 0, FLIGHT_NUM 1), which
     * getFragment(FlightStatusTabs) relies on.
     */
    public enum FlightStatusTabs {
        AIRPORT, FLIGHT_NUM
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so this is the same instance the activity and its other
        // fragments get from the same provider.
        mViewModel = ViewModelProviders.of(getActivity()).get(FlightSearchViewModel.class);

        mAirportViewModel = ViewModelProviders.of(getActivity(), mViewModelFactory).get(AirportSearchViewModel.class);

        // These two go through the injected factory, because their constructors take a
        // repository. mViewModelFactory must already be injected when onCreateView runs.
        mNumberViewModel = ViewModelProviders.of(getActivity(), mViewModelFactory).get(FlightNumberSearchViewModel.class);

        // attachToRoot is false; the caller attaches the returned root to container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_flight_schedule_picker, container, false);
        mBinding.setViewModel(mViewModel);
        setupTabs();
        return mBinding.getRoot();
    }

    private void setupTabs() {
        // Needs mBinding, so it must run after inflation in onCreateView.
        mTabNames = getResources().getStringArray(R.array.flight_status_tab_names);
        PAGE_COUNT = mTabNames.length;
        mAdapter = new FlightStatusPageAdapter(getChildFragmentManager());
        // With a limit of 2, both tab fragments stay attached while the other tab is shown.
        mBinding.flightStatusPager.setOffscreenPageLimit(2);
        mBinding.flightStatusPager.setAdapter(mAdapter);
        mBinding.slidingTabs.setViewPager(mBinding.flightStatusPager);
        mBinding.slidingTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentSelectedTabIndex = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBinding.slidingTabs.setCustomTabView(R.layout.tab_layout, android.R.id.text1);
        mBinding.slidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.blue_gradient));
        mBinding.slidingTabs.setBottomBorderColor(getResources().getColor(R.color.american_cloudy_blue));
        mBinding.slidingTabs.setDistributeEvenly(true);
        mBinding.slidingTabs.setViewPager(mBinding.flightStatusPager);

        // Fires for every property change on mViewModel, but only BR.requestCode is acted on. The
        // result code and data are read at that moment, so the view model has to store them before
        // it notifies requestCode.
        mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == BR.requestCode) {
                    int requestCode = mViewModel.getRequestCode();
                    int result = mViewModel.getResultCode();
                    Intent intent = mViewModel.getResultData();
                    // Every result goes to the airport view model, whatever the request code.
                    mAirportViewModel.handleActivityResult(requestCode, result, intent);
                    // 819: flight selection request; -1: RESULT_OK
                    if (requestCode == 819) {
                        if (intent != null && result == -1) {
                            mNumberViewModel.setFlightNumber(intent.getStringExtra("com.aa.android.flight_num"));
                            // The date is applied only when the extra is a Date. Otherwise the
                            // previous date stays, while the flight number is still replaced, and
                            // becomes null if that extra is absent.
                            Serializable departdate = intent.getSerializableExtra("aa:depart_date");
                            if (departdate != null && departdate instanceof Date) {
                                mNumberViewModel.setDepartureDate((Date) departdate);
                            }
                        }
                    }
                }
            }
        };
        // Registered once per view creation and paired with the removal in onDestroyView.
        mViewModel.addOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity-scoped view model outlives this fragment's view. Without this removal it would
        // keep the fragment referenced and keep calling into it after its view is destroyed.
        mViewModel.removeOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    /**
     * Records the tags of the tab fragments it creates or restores, so a tab's live fragment can
     * be looked up later.
     */
    private class FlightStatusPageAdapter extends FragmentPagerAdapter {

        public final SparseArray<String> mFragmentTags = new SparseArray<>();

        public FlightStatusPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass reuses a fragment already held by the child FragmentManager under the
            // adapter's tag, or else calls getItem. Recording the tag here therefore covers both
            // new and restored fragments.
            Object o = super.instantiateItem(container, position);
            if (o instanceof Fragment) {
                // The casts must match getItem's mapping, or they throw ClassCastException.
                // Positions other than 0 and 1 are not recorded.
                switch (position) {
                    case 0:
                        AirportTabFragment airportTabFragment = (AirportTabFragment) o;
                        mFragmentTags.put(position, airportTabFragment.getTag());
                        break;
                    case 1:
                        FlightNumberTabFragment flightNumberTabFragment = (FlightNumberTabFragment) o;
                        mFragmentTags.put(position, flightNumberTabFragment.getTag());
                        break;
                }
            }
            return o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be within mTabNames.
            return mTabNames[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 gives AirportTabFragment. Every other position, such as 1, gives
            // FlightNumberTabFragment.
            if (position != 0) {
                fragment = new FlightNumberTabFragment();
            } else {
                fragment = new AirportTabFragment();
            }
            // Retained fragments survive activity recreation on a configuration change instead of
            // being rebuilt.
            fragment.setRetainInstance(true);
            return fragment;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        /**
         * Returns null if the tab was never instantiated or the manager no longer holds a fragment
         * with that tag.
         */
        private Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag != null) {
                return getChildFragmentManager().findFragmentByTag(tag);
            }
            return null;
        }

        /**
         * For example, FLIGHT_NUM gives ordinal 1, which looks up the tag recorded for position 1.
         */
        public Fragment getFragment(FlightStatusTabs tab) {
            return getFragment(tab.ordinal());
        }
    }
}
