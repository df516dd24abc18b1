/*
 * Hosts a tabbed screen of standby and upgrade lists for one flight segment, with a tab only for
 * each list the passenger is eligible for. getFragmentDataList reads the launching intent once,
 * keeps the passenger and segment data in fields, and builds one fragment entry per eligible list,
 * standby first. onResume and onTabReselected log an analytics screen view for the shown list.
 * doRefresh asks the visible list fragment to reload and records its tag in the shared refreshing
 * set; onRefresh removes the tag when that fragment reports back and stops the animation once the
 * set is empty.
 */
package com.aa.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.aa.android.R;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.util.AAnalytics;
import com.aa.android.view.fragments.FragmentHelper;
import com.aa.android.view.fragments.StandbyListFragment;
import com.aa.android.view.fragments.StandbyUpgradeAbstractListFragment;
import com.aa.android.view.fragments.UpgradeListFragment;

import java.util.ArrayList;
import java.util.List;

public class StandbyUpgradeTabActivity extends AbstractTabActivity implements OnErrorListener, OnRefreshFragmentListener {
    public static final String UPGRADE_TAG = "Upgrade";
    public static final String STANDBY_TAG = "Standby";

    /**
     * Built lazily by getFragmentDataList and reused on later calls, so the intent extras are read
     * only once.
     */
    List<FragmentHelper.FragmentData<? extends Fragment>> mFragmentDataList;
    private String mLastName;
    private String mFirstName;
    private FlightData mFlightData;
    private SegmentData mStandbySegment;
    private SegmentData mUpgradeSegment;

    /**
     * Set from the intent in getFragmentDataList; the single-tab checks in onResume and doRefresh
     * read these flags after that has run.
     */
    private Boolean mIsEligibleForStandby;
    private Boolean mIsEligibleForUpgrade;

    private String mUpgradeListTitle;
    private String mStandbyListTitle;

    /**
     * Picks which of the two upgrade analytics screen names is logged.
     */
    private boolean mCameFromReservationFlightCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With one tab, its tag follows from the flags: standby if standby eligibility is set,
        // otherwise upgrade, matching the order in which getFragmentDataList adds entries.
        if (mTabCount == 1) {
            String tabTag = mIsEligibleForStandby ? STANDBY_TAG : UPGRADE_TAG; //default will be standby if both are eligible
            if (UPGRADE_TAG.equalsIgnoreCase(tabTag)) {
                if (mCameFromReservationFlightCard) {
                    AAnalytics.trackState(this, R.string.screen_viewUpgradeListFromReservation);
                } else {
                    AAnalytics.trackState(this, R.string.screen_viewUpgradeListFromFlightStatus);
                }
            } else {
                AAnalytics.trackState(this, R.string.screen_viewStandbyList, null);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only when the base class built a menu is the refresh item forced into the action bar
        // instead of the overflow.
        boolean returnValue = super.onCreateOptionsMenu(menu);
        if (returnValue) {
            MenuItem item = menu.findItem(R.id.refresh);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
        return returnValue;
    }

    @Override
    protected List<? extends FragmentHelper.FragmentData<?>> getFragmentDataList() {
        if (mFragmentDataList == null) {
            mFragmentDataList = new ArrayList<>(2);
            Bundle args;
            final Intent intent = getIntent();
            final Bundle extras = intent.getExtras();
            // Without extras an empty list is returned and cached, so no tabs are made and later
            // calls don't retry.
            if (extras == null) {
                return mFragmentDataList;
            }
            mFlightData = extras.getParcelable("com.aa.android.flight");
            mStandbySegment = extras.getParcelable("com.aa.android.standby_segment");
            mUpgradeSegment = extras.getParcelable("com.aa.android.upgrade_segment");
            mFirstName = extras.getString("com.aa.android.firstName");
            mLastName = extras.getString("com.aa.android.lastName");
            mIsEligibleForStandby = extras.getBoolean("com.aa.android.eligible_for_standby", false);
            mIsEligibleForUpgrade = extras.getBoolean("com.aa.android.eligible_for_upgrade", false);
            mCameFromReservationFlightCard = extras.getBoolean("com.aa.android.came_from_reservation");
            // Standby is added before upgrade, so it takes the first tab when both are eligible;
            // each fragment gets its own segment under the same segment key.
            if (mIsEligibleForStandby) {
                FragmentHelper.FragmentData<StandbyListFragment> standbyListFragmentData;
                args = new Bundle();
                args.putParcelable("com.aa.android.flight", mFlightData);
                args.putParcelable("com.aa.android.segment", mStandbySegment);
                args.putString("com.aa.android.firstName", mFirstName);
                args.putString("com.aa.android.lastName", mLastName);
                standbyListFragmentData = new FragmentHelper.FragmentData<>(STANDBY_TAG, StandbyListFragment.class, args);
                mFragmentDataList.add(standbyListFragmentData);
            }
            if (mIsEligibleForUpgrade) {
                FragmentHelper.FragmentData<UpgradeListFragment> upgradeListFragmentData;
                args = new Bundle();
                args.putParcelable("com.aa.android.flight", mFlightData);
                args.putParcelable("com.aa.android.segment", mUpgradeSegment);
                args.putString("com.aa.android.firstName", mFirstName);
                args.putString("com.aa.android.lastName", mLastName);
                upgradeListFragmentData = new FragmentHelper.FragmentData<>(UPGRADE_TAG, UpgradeListFragment.class, args);
                mFragmentDataList.add(upgradeListFragmentData);
                // With only the upgrade tab present the title becomes the upgrade list title; e.g.
                // standby false and upgrade true gives one Upgrade entry and that title.
                if (!mIsEligibleForStandby) {
                    setTitleWithTag(UPGRADE_TAG);
                }
            }
        }
        return mFragmentDataList;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected void doRefresh() {
        // Finds the list fragment to refresh: by its tab tag when there is one tab, otherwise by a
        // tag built from the pager id and the current page index.
        StandbyUpgradeAbstractListFragment fragment = null;
        if (mTabCount == 1) {
            String tabTag = mIsEligibleForStandby ? STANDBY_TAG : UPGRADE_TAG;
            Fragment fragmentById = getSupportFragmentManager().findFragmentByTag(tabTag);
            fragment = (StandbyUpgradeAbstractListFragment) fragmentById;
        } else {
            if (viewPager != null) {
                int index = viewPager.getCurrentItem();
                Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
                fragment = (StandbyUpgradeAbstractListFragment) f;
            }

        }
        // A fragment not attached to an activity is skipped; otherwise its tag joins the
        // refreshing set, which onRefresh drains, and the refresh animation starts.
        if (fragment != null && fragment.getActivity() != null) {
            fragment.onRefresh();
            mRefreshingFragments.add(fragment.getTag());
            startRefreshAnimation();
        }
    }

    /**
     * Resolves the string resource once and keeps it for later title changes.
     */
    private String getUpgradeListTitle() {
        if (mUpgradeListTitle == null) {
            mUpgradeListTitle = getString(R.string.upgrade_list);
        }
        return mUpgradeListTitle;
    }

    private String getStandbyListTitle() {
        if (mStandbyListTitle == null) {
            mStandbyListTitle = getString(R.string.standby_list);
        }
        return mStandbyListTitle;
    }

    /**
     * Compares ignoring case, and any tag other than the upgrade tag falls back to the standby
     * title.
     */
    private void setTitleWithTag(String tabTag) {
        if (UPGRADE_TAG.equalsIgnoreCase(tabTag)) {
            setTitle(getUpgradeListTitle());
        } else {
            setTitle(getStandbyListTitle());
        }
    }

    @Override
    public void handleLoginError(Runnable retryWorker) {
        // The retry worker is handed to the login dialog so the failed work can be run again.
        showLoginDialog(retryWorker);
    }

    @Override
    public void handleError(String title, String message) {
        showDialog(title, message);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step with the tab bar by tab position.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // The tab's text serves as the tag, so the title and analytics branch depend on that text
        // matching the tag names ignoring case.
        String tabTag = tab.getText().toString();
        setTitleWithTag(tabTag);
        if (UPGRADE_TAG.equalsIgnoreCase(tabTag)) {
            if (mCameFromReservationFlightCard) {
                AAnalytics.trackState(this, R.string.screen_viewUpgradeListFromReservation);
            } else {
                AAnalytics.trackState(this, R.string.screen_viewUpgradeListFromFlightStatus);
            }
        } else {
            AAnalytics.trackState(this, R.string.screen_viewStandbyList, null);
        }
    }

    @Override
    public void onRefresh(Fragment fragment) {
        // The animation stops only after every fragment that doRefresh added to the set has
        // reported back.
        mRefreshingFragments.remove(fragment.getTag());
        if (mRefreshingFragments.size() == 0) {
            clearAnimation();
        }
    }
}
