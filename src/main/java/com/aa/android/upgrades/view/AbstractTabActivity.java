/*
 * Base activity that shows either one fragment directly or several fragments in a tabbed pager.
 * onCreate asks the subclass for fragment data, turns each item into a holder, and then inflates
 * the picker layout. A single holder is attached straight into the root frame; otherwise a pager
 * adapter builds the fragments and the tab layout mirrors the pager. startTabIndex defaults to 0
 * unless a subclass sets it before the pager setup in onCreate. Subclasses must implement the tab
 * selection callbacks and provide data whose order matches the Selection ordinals.
 */
package com.aa.android.upgrades.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aa.android.tealeaf.TealeafActionsOwner;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.upgrades.R;
import com.aa.android.upgrades.databinding.UpgradeStandbyPickerBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractTabActivity extends AmericanActivity implements TealeafActionsOwner, TabLayout.OnTabSelectedListener {

  protected UpgradeStandbyPickerBinding mBinding;
  protected int mTabCount;
  protected int startTabIndex;
  protected Set<String> mRefreshingFragments;

  /**
   * Ordinals double as pager positions: 0 is the standby list and 1 the upgrade list, matching
   * getItem's cases and the title choice in onCreate.
   */
  public enum Selection {
    STANDBY_LIST,
    UPGRADE_LIST
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mRefreshingFragments = new HashSet<>();
    // Holders are built before the layout is inflated; getFragmentDataList is called here and
    // again by the adapter for each page's arguments.
    List<? extends FragmentHelper.FragmentHolder<?>> holders = getFragmentHolders(savedInstanceState);

    mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.upgrade_standby_picker, null, false);
    setContentView(mBinding.getRoot());

    mTabCount = holders.size();
    if (mTabCount == 1) {
      // Only one tab shown: do not put fragment in ViewPager
      holders.get(0).attachToActivity(R.id.upgrade_standby_parent);
    } else {
      mBinding.tabLayout.setBackgroundColor(getResources().getColor(R.color.american_blue));
      mBinding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
      // The adapter's page count comes from the holders, so there are as many tabs as data items.
      mBinding.viewPager.setAdapter(new StandbyUpgradePagerAdapter(getSupportFragmentManager(), holders));
      // Runs after setAdapter so the tabs are created from the adapter's page titles.
      mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
      mBinding.tabLayout.setOnTabSelectedListener(this);
      mBinding.viewPager.setCurrentItem(startTabIndex);
      // The title follows the start tab: index 0 gives the standby title, and any other index
      // gives the upgrade title.
      if (startTabIndex == Selection.STANDBY_LIST.ordinal()) {
        setTitle(R.string.Standby_list);
      } else {
        setTitle(R.string.Upgrade_list);
      }
    }
  }

  private class StandbyUpgradePagerAdapter extends FragmentPagerAdapter {
    private String mTabNames[];
    private List<? extends FragmentHelper.FragmentHolder<?>> fragmentHolders;

    public StandbyUpgradePagerAdapter(FragmentManager fm, List<? extends FragmentHelper.FragmentHolder<?>> fragmentHolders) {
      super(fm);
      this.fragmentHolders = fragmentHolders;
      // Titles are indexed by position, so the array needs at least as many entries as there are
      // holders.
      mTabNames = getResources().getStringArray(R.array.upgrade_standby_tab_names);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mTabNames[position];
    }

    @Override
    public Fragment getItem(int position) {
      Fragment fragment = null;
      // Position chooses the fragment class, while arguments come from the data item at the same
      // index, not from the holder.
      switch (position){
        case 0:
          fragment = new StandbyListFragment();
          break;
        case 1:
          fragment = new UpgradeListFragment();
          break;
      }
      fragment.setArguments(getFragmentDataList().get(position).getArgs());
      return fragment;
    }

    @Override
    public int getCount() {
      return fragmentHolders.size();
    }
  }

  protected abstract List<? extends FragmentHelper.FragmentData<?>> getFragmentDataList();

  /**
   * One holder per data item, in order, each created with this activity; the list order fixes the
   * tab positions.
   */
  protected List<? extends FragmentHelper.FragmentHolder<?>> getFragmentHolders(Bundle savedInstanceState) {
    List<? extends FragmentHelper.FragmentData<?>> fragmentDataList = getFragmentDataList();
    int size = fragmentDataList.size();
    List<FragmentHelper.FragmentHolder<?>> ret = new ArrayList<>(size);
    for (int i = 0; i < size; ++i) {
      ret.add(fragmentDataList.get(i).createHolder(this));
    }
    return ret;
  }

  // ----- TEALEAF -----
  private TealeafActions mTealeafActions;

  @Override
  public void setTealeafActions(@NotNull TealeafActions tealeafActions) {
    // getTealeafActions returns whatever was last stored here.
    this.mTealeafActions = tealeafActions;
  }

  @NotNull
  @Override
  public TealeafActions getTealeafActions() {
    return mTealeafActions;
  }
}
