/*
 * Shows a tabbed flight status search screen: a ViewPager fed by a FragmentPagerAdapter, with a
 * SlidingTabLayout strip whose titles come from a string array resource. The adapter records each
 * page fragment's tag as the pager instantiates it, so the activity can later find the live
 * fragment for a tab through the fragment manager. When a recent search is clicked, the activity
 * hands the item to the airport or flight number fragment and may switch the pager to that tab.
 * setupTabs must run after the views are bound, since it configures mPager and mSlidingTabLayout.
 */
package com.aa.android.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Menu;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.util.AAnalytics;
import com.aa.android.view.fragments.FlightStatusAirportTabFragment;
import com.aa.android.view.fragments.FlightStatusFlightNumTabFragment;
import com.aa.android.view.fragments.FlightStatusRecentTabFragment;
import com.aa.android.view.fragments.FlightStatusTabFragment;
import com.aa.android.view.widget.SlidingTabLayout;

import java.util.Date;

@SuppressLint("DefaultLocale")
public class FlightSchedulePickerActivity extends AActivity implements FlightStatusTabFragment.Listener {
   
    /**
     * Tab titles and the number of pages, read from resources
     */
    private int PAGE_COUNT;
    private String[] mTabNames;

    /**
     * The pager widget, which allows swiping horizontally between the tabs.
     */
    @Bind(value = R.id.flight_status_pager)
    ViewPager mPager;

    @Bind(value = R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabLayout;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private FlightStatusPageAdapter mAdapter;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_flight_schedule_picker);
        // Binding must come before setupTabs, which dereferences the bound pager and tab strip.
        ButterKnife.bind(this);

        setupTabs();
    }

    private void setupTabs() {
        mTabNames = getResources().getStringArray(R.array.flight_status_tab_names);
        PAGE_COUNT = mTabNames.length;
        
        mAdapter = new FlightStatusPageAdapter(getSupportFragmentManager());
        // With three tabs, a limit of 2 keeps every page instantiated from any position, so each
        // page's tag gets recorded and getFragment can find it.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(mAdapter);

        mSlidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.tab_white_transparent));
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setViewPager(mPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The flight status entry is removed only when the superclass built a menu to show;
        // returning false keeps the menu from being displayed.
        if (super.onCreateOptionsMenu(menu)) {
            menu.removeItem(R.id.flight_status);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AAnalytics.trackState(this, R.string.screen_flightStatusSearch, null);
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    public void onRecentSearchItemClick(RecentSearch item) {
        //look up the tab fragment matching the search and pass the item on
        Date searchedForDate = item.getSearchedForDate();

        // A recent search with a nonempty flight number goes to the flight number fragment, and
        // anything else is treated as an airport search. The boolean tells the fragment whether
        // the search had a date; only dateless searches also move the pager, e.g. a flight number
        // search without a date switches to position 1.
        if (!Objects.isNullOrEmpty(item.getFlightNumber())) {
            //item is for a flight number
            FlightStatusFlightNumTabFragment fragment = (FlightStatusFlightNumTabFragment) mAdapter.getFragment(FlightStatusTabs.FLIGHT_NUM);
            if (searchedForDate != null) {
                fragment.onRecentSearchItemClick(item, true);
            } else {
                fragment.onRecentSearchItemClick(item, false);
                //go to flight num tab
                mPager.setCurrentItem(1);
            }
        } else {
            //item is for an airport
            FlightStatusAirportTabFragment fragment = (FlightStatusAirportTabFragment) mAdapter.getFragment(FlightStatusTabs.AIRPORT);
            if (searchedForDate != null) {
                fragment.onRecentSearchItemClick(item, true);
            } else {
                fragment.onRecentSearchItemClick(item, false);
                //go to airport tab
                mPager.setCurrentItem(0);
            }
        }
    }

    /**
     * FragmentPagerAdapter creates each page once through getItem and finds it again by tag; this
     * subclass also keeps position-to-tag pairs so the activity can fetch the live fragment for a
     * tab.
     */
    private class FlightStatusPageAdapter extends FragmentPagerAdapter {
        public final SparseArray<String> mFragmentTags = new SparseArray<>();
        public FlightStatusPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment already held by the fragment manager when there
            // is one (for example after a restore), so recording its tag here covers both new and
            // restored pages.
            Object instantiateItem = super.instantiateItem(container, position);
            if (instantiateItem instanceof Fragment) {
                switch (position) {
                case 0:
                    FlightStatusAirportTabFragment airportFrag = (FlightStatusAirportTabFragment) instantiateItem;
                    mFragmentTags.put(position, airportFrag.getTag());
                    break;

                case 1:
                    FlightStatusFlightNumTabFragment flightFrag = (FlightStatusFlightNumTabFragment) instantiateItem;
                    mFragmentTags.put(position, flightFrag.getTag());
                    break;
                    
                case 2:
                    FlightStatusRecentTabFragment recentFrag = (FlightStatusRecentTabFragment) instantiateItem;
                    mFragmentTags.put(position, recentFrag.getTag());
                    break;

                // Positions past 2 get no recorded tag, so getFragment returns null for them.
                default:
                    break;
                }
            }
            return instantiateItem;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles index straight into the resource array, so position must stay below
            // PAGE_COUNT.
            return mTabNames[position];
        }
        
        @Override
        public Fragment getItem(int position) {
            Fragment theFrag;
            switch (position) {
            case 0:
                theFrag = new FlightStatusAirportTabFragment();
                break;

            case 1:
                theFrag = new FlightStatusFlightNumTabFragment();
                break;
                
            case 2:
                theFrag = new FlightStatusRecentTabFragment();
                break;

            // Any other position yields a flight number fragment, which instantiateItem does not
            // record.
            default:
                theFrag = new FlightStatusFlightNumTabFragment();
                break;
            }

            return theFrag;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
        
        /**
         * Lookup goes from position to recorded tag, then from tag to fragment; the result is null
         * when the pager has not yet instantiated that position or the manager no longer holds the
         * tag.
         */
        private Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (null == tag) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
        
        public Fragment getFragment(FlightStatusTabs tab) {
            // Enum order doubles as pager position: AIRPORT is 0, FLIGHT_NUM 1, RECENTS 2, so the
            // constants and the getItem and instantiateItem cases must be reordered together.
            return getFragment(tab.ordinal());
        }
    }

    public enum FlightStatusTabs {
        AIRPORT,
        FLIGHT_NUM,
        RECENTS
    }
}
