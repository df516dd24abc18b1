package com.aa.android.view.fragments.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.aa.android.model.user.AAdvantageData;

/**
 * Three-tab pager of elite tiers. It records each page's fragment tag so pages can be found later,
 * and animates the selected page only once a page is selected and the screen animation has
 * finished.
 */
public class EliteStatusPageAdapter extends FragmentPagerAdapter {

    private static final String[] TAB_NAMES_V1 = {"Gold", "Platinum", "Executive Platinum"};
    private final String[] tabNames;
    private Bundle arguments;
    private final SparseArray<String> fragmentTags = new SparseArray<>();
    private final FragmentManager fragmentManager;
    /**
     * -1 means no page has been selected yet, and notifyAnimate does nothing until one is.
     */
    private int selectedPage = -1;
    private boolean animationFinished;

    public EliteStatusPageAdapter(FragmentManager fm, Bundle args, boolean animationFinished) {
        super(fm);
        fragmentManager = fm;
        arguments = args;
        tabNames = TAB_NAMES_V1;
        this.animationFinished = animationFinished;
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the manager already holds instead of calling
        // getItem, so the tag is recorded here to cover both new and reused pages.
        final Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment tag here.
            final EliteStatusPageFragment f = (EliteStatusPageFragment) obj;
            fragmentTags.put(position, f.getTag());
        }
        return obj;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames[position];
    }

    @Override
    public Fragment getItem(int position) {
        return EliteStatusPageFragment.newInstance(arguments, position);
    }

    /**
     * Get the fragment at the specified position, may return null
     * if the fragment was not instantiated.
     *
     * @param position fragment's position in display order.
     * @return the fragment, or null if not instantiated.
     */
    public Fragment getFragment(int position) {
        final String tag = fragmentTags.get(position);
        return tag != null ? fragmentManager.findFragmentByTag(tag) : null;
    }

    /**
     * Refresh the ui in each fragment page so that it reflects the given data.
     */
    public void refreshFragmentsUI(AAdvantageData data) {
        // Tab index maps to the tier one place later in EliteStatus; for example, tab 0 maps to
        // values()[1]. This must match the mapping in the fragment's refreshUi.
        for (int index = 0; index < 3; index++) {
            final EliteStatusPageFragment f = (EliteStatusPageFragment) getFragment(index);
            if (f != null) {
                f.refreshUI(AAdvantageData.EliteStatus.values()[index + 1], data);
            }
        }
        notifyAnimate();
    }


    /**
     * Handle a page selection.
     *
     * @param position the selected page.
     */
    public final void onPageSelected(int position) {
        selectedPage = position;
        notifyAnimate();
    }

    /**
     * Notify that animation for the elite screen is finished. After this is set the ui will be animated.
     */
    public final void onAnimationFinished() {
        animationFinished = true;
        notifyAnimate();
    }

    /**
     * Called from both triggers, so whichever of selection or animation end comes last starts the
     * animation. The hasAnimated check keeps a page from replaying it when it is selected again.
     */
    private void notifyAnimate() {
        if (selectedPage != -1 && animationFinished) {
            final EliteStatusPageFragment epf = (EliteStatusPageFragment) getFragment(selectedPage);
            if (epf != null) {
                // there is a fragment.
                if (!epf.hasAnimated()) {
                    epf.onAnimate();
                }
            }
        }
    }

}
