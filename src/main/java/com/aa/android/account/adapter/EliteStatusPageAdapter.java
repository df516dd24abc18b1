/*
 * Supplies one EliteStatusPageFragment per tab name to a pager and records each page's fragment
 * tag so live pages can be found again. instantiateItem stores the tags, getFragment resolves them
 * through the FragmentManager, and refreshFragmentsUI and notifyAnimate use that lookup to push
 * new data into pages and start the current page's animation. Animation runs only once a current
 * position is known and mAnimationFinished is true; setPrimaryItem sets both the first time a page
 * with a view becomes primary.
 */
package com.aa.android.account.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aa.android.account.view.fragments.EliteStatusPageFragment;
import com.aa.android.model.user.AadvantageInfo;
import com.aa.android.model.user.EliteStatus;
import com.aa.android.widget.HeightWrappingViewPager;

public class EliteStatusPageAdapter extends FragmentPagerAdapter {
    private final String[] mTabNames;
    /**
     * Keyed by page position and filled in instantiateItem, so getFragment returns null for a
     * position that has not been instantiated yet.
     */
    private final SparseArray<String> mFragmentTags = new SparseArray<>();
    private boolean mAnimationFinished;
    /**
     * -1 means no page with a view has been made primary yet; notifyAnimate does nothing while it
     * stays -1.
     */
    private int mCurrentPosition = -1;
    private final FragmentManager mFragmentManager;

    public EliteStatusPageAdapter(FragmentManager fragmentManager, boolean animationFinished, String[] tabNames) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
        mTabNames = tabNames;
        mAnimationFinished = animationFinished;
    }

    /**
     * Notify the current fragment to do animations.
     */
    private void notifyAnimate() {
        if (mCurrentPosition != -1 && mAnimationFinished) {
            // The cast holds because getItem creates only EliteStatusPageFragment instances.
            EliteStatusPageFragment fragment = (EliteStatusPageFragment) getFragment(mCurrentPosition);
            // hasAnimated keeps a page from replaying its animation each time it is refreshed or
            // reselected.
            if (fragment != null && !fragment.hasAnimated()) {
                fragment.onAnimate();
            }
        }
    }

    @Override
    public int getCount() {
        return mTabNames.length;
    }

    @Nullable
    public Fragment getFragment(int pos) {
        String tag = mFragmentTags.get(pos);
        if (tag != null) {
            // Returns null if the fragment with that tag is no longer held by the manager.
            return mFragmentManager.findFragmentByTag(tag);
        }

        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return EliteStatusPageFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabNames[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reuses an existing fragment or creates one through getItem, so the
        // tag is read after this call, once it is assigned.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment tag here.
            EliteStatusPageFragment f = (EliteStatusPageFragment) obj;
            String tag = f.getTag();
            mFragmentTags.put(position, tag);
        }
        return obj;
    }

    public final void onAnimationFinished() {
        mAnimationFinished = true;
        notifyAnimate();
    }

    /**
     * Refreshes UI of fragments that are currently active per Elite Status.
     *
     * @param aadvantageInfo AAdvantage info.
     */
    public void refreshFragmentsUI(AadvantageInfo aadvantageInfo) {
        // Positions 0 to 2 map to EliteStatus values 1 to 3; for example, position 0 is refreshed
        // with EliteStatus.values()[1]. Pages that are not instantiated are skipped.
        for (int position = 0; position < 3; position++) {
            EliteStatusPageFragment fragment = (EliteStatusPageFragment) getFragment(position);
            if (fragment != null) {
                fragment.refreshUI(EliteStatus.values()[position + 1], aadvantageInfo);
            }
        }
        notifyAnimate();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this repeatedly for the same page; returning early avoids re-measuring
        // and re-triggering the animation.
        if (position == mCurrentPosition) {
            return;
        }

        Fragment fragment = (Fragment) object;
        HeightWrappingViewPager pager = (HeightWrappingViewPager) container;
        // A fragment whose view does not exist yet leaves mCurrentPosition unchanged, so a later
        // call for the same position still does this work.
        if (fragment != null && fragment.getView() != null) {
            mCurrentPosition = position;
            // The pager is sized to the new current page before the animation is started.
            pager.measureCurrentView(fragment.getView());
            onAnimationFinished();
        }
    }
}
