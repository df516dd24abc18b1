/*
 * Base for screens that show one or more list fragments, either on their own or as swipeable tabs.
 * onCreate asks the subclass for fragment data and wraps each entry in a holder, then inflates the
 * layout and binds the views. With exactly one holder, that fragment is attached straight into the
 * parent container. Otherwise a pager adapter builds the tab fragments, and the tab strip is wired
 * to the pager and reports tab selections back to this activity.
 */
package com.aa.android.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.view.fragments.FragmentHelper;
import com.aa.android.view.fragments.StandbyListFragment;
import com.aa.android.view.fragments.UpgradeListFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractTabActivity extends AActivity implements TabLayout.OnTabSelectedListener {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.upgrade_standby_pager)
    ViewPager viewPager;
    /**
     * Number of holders built in onCreate. A value of 1 selects the single-fragment layout, and
     * any other value selects tabs.
     */
    protected int mTabCount;
    /**
     * A new empty set is created on every onCreate, so no entries survive recreation of the
     * activity.
     */
    protected Set<String> mRefreshingFragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRefreshingFragments = new HashSet<>();

        // Holders are built before setContentView and ButterKnife.bind, so building them must not
        // touch the bound views.
        List<? extends FragmentHelper.FragmentHolder<?>> fragmentHolders = getFragmentHolders(savedInstanceState);

        setContentView(R.layout.upgrade_standby_picker);
        ButterKnife.bind(this);

        mTabCount = fragmentHolders.size();

        // A count of zero also takes the tab branch and gets a pager with no pages.
        if (mTabCount == 1) {
            fragmentHolders.get(0).attachToActivity(R.id.upgrade_standby_parent);
        } else {
            mTabLayout.setBackgroundColor(getResources().getColor(R.color.american_blue));
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            viewPager.setAdapter(new StandbyUpgradePagerAdapter(getSupportFragmentManager(), fragmentHolders));
            mTabLayout.setupWithViewPager(viewPager);
            mTabLayout.setOnTabSelectedListener(this);
        }
    }

    protected abstract List<? extends FragmentHelper.FragmentData<?>> getFragmentDataList();

    /**
     * Calls getFragmentDataList once and creates one holder per entry in the same order, so tab
     * position i matches data entry i. savedInstanceState is not read here.
     */
    protected List<? extends FragmentHelper.FragmentHolder<?>> getFragmentHolders(Bundle savedInstanceState) {
        List<? extends FragmentHelper.FragmentData<?>> fragmentDataList = getFragmentDataList();
        int size = fragmentDataList.size();
        List<FragmentHelper.FragmentHolder<?>> fragmentHolders = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            fragmentHolders.add(fragmentDataList.get(i).createHolder(this));
        }

        return fragmentHolders;
    }

    private class StandbyUpgradePagerAdapter extends FragmentPagerAdapter {
        private List<? extends FragmentHelper.FragmentHolder<?>> fragmentHolders;
        private String[] mTabNames;

        public StandbyUpgradePagerAdapter(FragmentManager fm, List<? extends FragmentHelper.FragmentHolder<?>> fragmentHolders) {
            super(fm);
            this.fragmentHolders = fragmentHolders;
            // Titles come from a string array resource indexed by page position, so the array
            // needs at least as many names as there are holders.
            mTabNames = getResources().getStringArray(R.array.upgrade_standby_tab_names);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabNames[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the standby list and position 1 is the upgrade list. The arguments for
            // either come from the matching entry of a fresh getFragmentDataList call.
            Fragment f = null;

            switch (position) {
                case 0:
                    f = new StandbyListFragment();
                    break;
                case 1:
                    f = new UpgradeListFragment();
                    break;
            }

            f.setArguments(getFragmentDataList().get(position).getArgs());

            return f;
        }

        @Override
        public int getCount() {
            return fragmentHolders.size();
        }
    }
}
