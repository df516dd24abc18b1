/*
 * Pages through the segments of one new slice, creating a ReconcileFlightcardFragment for each
 * segment along with its index; the page count is the slice's segment count.
 */
package com.aa.android.dr.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aa.android.dr.view.ReconcileFlightcardFragment;
import com.aa.android.model.reservation.Slice;

public class ReconcileFlightCardPagerAdapter extends FragmentPagerAdapter {

    private final Slice mNewSlice;

    public ReconcileFlightCardPagerAdapter(FragmentManager fragmentManager, Slice newSlice) {
        super(fragmentManager);
        mNewSlice = newSlice;
    }

    @Override
    public Fragment getItem(int position) {
        return ReconcileFlightcardFragment.newInstance(mNewSlice.getSegments().get(position), position);

    }

    @Override
    public int getCount() {
        return mNewSlice.getSegmentCount();
    }

    /**
     * With two or more pages, each page takes 96% of the width so the next card shows at the edge;
     * a single page fills the pager.
     */
    @Override
    public float getPageWidth(int position) {
        if(getCount() <=1)
            return 1.0f;
        return 0.96f;
    }


}
