/*
 * Hosts the standby list and the upgrade list for one flight, as one or two tabs built from the
 * launching intent's extras. getFragmentDataList reads the extras once, keeps the flight,
 * passenger and segment values in fields, and returns one entry per eligible list, standby before
 * upgrade. A swipe-down runs onRefresh, which asks the visible list fragment to reload through
 * doRefresh and records that fragment's tag in mRefreshingFragments. The fragment later reports
 * back through onRefresh(Fragment), and the spinner stops once no tags remain. The tab callbacks
 * keep the title and the analytics screen name matched to the chosen list.
 */
package com.aa.android.upgrades.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.analytics.AAnalytics;
import com.aa.android.listener.OnErrorListener;
import com.aa.android.listener.OnRefreshFragmentListener;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.tealeaf.TealeafActionsOwner;
import com.aa.android.tealeaf.TealeafOptions;
import com.aa.android.tealeaf.TealeafOptionsOwner;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.upgrades.R;
import com.aa.android.util.FeatureActionsManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StandbyUpgradeTabActivity extends AbstractTabActivity
        implements SwipeRefreshLayout.OnRefreshListener, OnErrorListener, OnRefreshFragmentListener, TealeafActionsOwner, TealeafOptionsOwner {

    /**
     * These serve as fragment tags and are compared, ignoring case, with tab text to pick the
     * title and analytics screen; only the upgrade value is tested, so any other text counts as
     * standby.
     */
    public static final String STANDBY_TAG = "Standby";
    public static final String UPGRADE_TAG = "Upgrade";

    /**
     * Built lazily by getFragmentDataList and reused on later calls; null until the first call.
     */
    List<FragmentHelper.FragmentData<? extends Fragment>> mFragmentDataList;

    private FlightData mFlightData;
    private String mFirstName;
    private String mLastName;
    private String mPnr;
    private SegmentData mStandbySegment;
    private SegmentData mUpgradeSegment;

    /**
     * Boxed flags filled from extras in getFragmentDataList; onResume and doRefresh read
     * mIsEligibleForStandby to tell which list a single tab shows.
     */
    private Boolean mIsEligibleForStandby;
    private Boolean mIsEligibleForUpgrade;
    /**
     * Chooses between the two upgrade analytics screen names.
     */
    private boolean mCameFromReservationFlightCard;

    /**
     * Titles resolved from string resources on first use and cached here.
     */
    private String mUpgradeListTitle;
    private String mStandbyListTitle;
    /**
     * Supplied through setTealeafActions; doRefresh and onTabReselected call logScreenLayout on it
     * directly, so it must be set before either of them runs.
     */
    private TealeafActions mTealeafActions;

    @NotNull
    @Override
    public TealeafOptions getTealeafOptions() {
        return TealeafOptions.builder().setPageName(R.string.upgrade_standby_list).build();
    }

    @Override
    public void setTealeafActions(TealeafActions tealeafActions) {
        mTealeafActions = tealeafActions;
    }

    @NotNull
    @Override
    public TealeafActions getTealeafActions() {
        return mTealeafActions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on pull-to-refresh and routes its gesture to onRefresh() below.
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setOnRefreshListener(this);

        FeatureActionsManager.hide();
    }

    @Override
    public void onCreateActionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item, so this screen shows no action menu entries.
        menu.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics for a single list is sent on each resume; with two tabs, tracking happens only
        // in onTabReselected.
        if (mTabCount == 1) {
            // In this case, we have either the Standby or Upgrade Fragment displayed.
            String fragmentTag = mIsEligibleForStandby ? STANDBY_TAG : UPGRADE_TAG;
            if (UPGRADE_TAG.equalsIgnoreCase(fragmentTag)) {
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
    protected List<? extends FragmentHelper.FragmentData<?>> getFragmentDataList() {
        // Later calls return the cached list, so the extras are parsed once per activity instance.
        if (mFragmentDataList != null) {
            return mFragmentDataList;
        }
        mFragmentDataList = new ArrayList<>(2);
        Bundle extras = getIntent().getExtras();
        // Without extras the list stays empty and none of the fields are filled.
        if (extras == null) {
            return mFragmentDataList;
        }

        mFlightData = extras.getParcelable("com.aa.android.flight");
        mStandbySegment = extras.getParcelable("com.aa.android.standby_segment");
        mUpgradeSegment = extras.getParcelable("com.aa.android.upgrade_segment");
        mFirstName = extras.getString("com.aa.android.firstName");
        mLastName = extras.getString("com.aa.android.lastName");
        // Both flags default to false, so a missing key leaves that list out.
        mIsEligibleForStandby = extras.getBoolean("com.aa.android.eligible_for_standby", false);
        mIsEligibleForUpgrade = extras.getBoolean("com.aa.android.eligible_for_upgrade", false);
        mCameFromReservationFlightCard = extras.getBoolean("com.aa.android.came_from_reservation");
        mPnr = extras.getString("com.aa.android.recordLocator");
        // Tab to open first; -1 when the key is absent.
        startTabIndex = extras.getInt("com.aa.android.action_drawer_selection", -1);

        // Standby is added before upgrade, so with both flags set standby is position 0 and
        // upgrade position 1. Each fragment gets the same flight, record locator and names, but
        // its own segment under the shared segment key.
        if (mIsEligibleForStandby) {
            Bundle standbyArgs = new Bundle();
            standbyArgs.putParcelable("com.aa.android.flight", mFlightData);
            standbyArgs.putString("com.aa.android.recordLocator", mPnr);
            standbyArgs.putParcelable("com.aa.android.segment", mStandbySegment);
            standbyArgs.putString("com.aa.android.firstName", mFirstName);
            standbyArgs.putString("com.aa.android.lastName", mLastName);
            FragmentHelper.FragmentData<StandbyListFragment> standbyFragmentData = new FragmentHelper.FragmentData<>(STANDBY_TAG, StandbyListFragment.class, standbyArgs);
            mFragmentDataList.add(standbyFragmentData);
        }

        if (mIsEligibleForUpgrade) {
            Bundle upgradeArgs = new Bundle();
            upgradeArgs.putParcelable("com.aa.android.flight", mFlightData);
            upgradeArgs.putString("com.aa.android.recordLocator", mPnr);
            upgradeArgs.putParcelable("com.aa.android.segment", mUpgradeSegment);
            upgradeArgs.putString("com.aa.android.firstName", mFirstName);
            upgradeArgs.putString("com.aa.android.lastName", mLastName);
            FragmentHelper.FragmentData<UpgradeListFragment> upgradeFragmentData = new FragmentHelper.FragmentData<>(UPGRADE_TAG, UpgradeListFragment.class, upgradeArgs);
            mFragmentDataList.add(upgradeFragmentData);
            // When upgrade is the only list, its title is set here; a standby-only screen gets no
            // title change from this method.
            if (!mIsEligibleForStandby) {
                setTitleWithTag(UPGRADE_TAG);
            }
        }

        return mFragmentDataList;
    }

    @Override
    public void onRefresh() {
        doRefresh();
        // The spinner is cleared straight away only when no refresh was started. Any refresh the
        // fragment started is tracked in mRefreshingFragments and ended through onRefresh(Fragment).
        if (mRefreshingFragments.size() == 0) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void doRefresh() {
        StandbyUpgradeAbstractListFragment frag = null;
        if (mTabCount == 1) {
            // In this case, we have either the Standby or Upgrade Fragment displayed.
            String fragmentTag = mIsEligibleForStandby ? STANDBY_TAG : UPGRADE_TAG;
            frag = (StandbyUpgradeAbstractListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        } else if(mBinding.viewPager != null) {
            // In this case, we have a tab layout and a view pager.
            int pos = mBinding.viewPager.getCurrentItem();
            // Rebuilds the pager fragment tag format "android:switcher:<pager id>:<position>", so
            // with both lists, position 1 finds the upgrade fragment.
            frag = (StandbyUpgradeAbstractListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pos);
        }

        // A fragment that is missing or detached is skipped, which leaves mRefreshingFragments
        // empty so onRefresh() stops the spinner at once.
        if (frag != null && frag.getActivity() != null) {
            frag.onRefresh();
            // The tag recorded here is removed when the fragment calls onRefresh(Fragment).
            mRefreshingFragments.add(frag.getTag());
        }
        mTealeafActions.logScreenLayout();
    }

    private String getUpgradeListTitle() {
        if (mUpgradeListTitle == null) {
            mUpgradeListTitle = getString(R.string.Upgrade_list);
        }
        return mUpgradeListTitle;
    }

    private String getStandbyListTitle() {
        if (mStandbyListTitle == null) {
            mStandbyListTitle = getString(R.string.Standby_list);
        }
        return mStandbyListTitle;
    }

    /**
     * Case-insensitive match on the upgrade tag; every other value gets the standby title.
     */
    private void setTitleWithTag(String tag) {
        if (UPGRADE_TAG.equalsIgnoreCase(tag)) {
            setTitle(getUpgradeListTitle());
        } else {
            setTitle(getStandbyListTitle());
        }
    }

    @Override
    public void handleLoginError(Runnable onLoginSuccess) {
        getDialogs().showLoginDialog(onLoginSuccess);
    }

    @Override
    public void handleError(String title, String message) {
        getDialogs().show(title, message);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mBinding.viewPager.setCurrentItem(tab.getPosition());
        // The tab text doubles as the tag for choosing the title.
        setTitleWithTag(tab.getText().toString());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab reapplies the title and reports the screen to analytics; upgrade views
        // are split by whether the screen was opened from a reservation flight card.
        String tag = tab.getText().toString();
        setTitleWithTag(tag);
        if (UPGRADE_TAG.equalsIgnoreCase(tag)) {
            if (mCameFromReservationFlightCard) {
                AAnalytics.trackState(this, R.string.screen_viewUpgradeListFromReservation);
            } else {
                AAnalytics.trackState(this, R.string.screen_viewUpgradeListFromFlightStatus);
            }
        } else {
            AAnalytics.trackState(this, R.string.screen_viewStandbyList, null);
        }

        mTealeafActions.logScreenLayout();
    }

    @Override
    public void onRefresh(Fragment f) {
        // The spinner stops only when the last outstanding refresh has reported back.
        mRefreshingFragments.remove(f.getTag());
        if (mRefreshingFragments.size() == 0) {
            mSwipeLayout.setRefreshing(false);
        }
    }
}
