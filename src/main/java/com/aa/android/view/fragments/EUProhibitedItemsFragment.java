/*
 * Supplies the shared hazmat screen with a fixed list of prohibited-item entries and decides which
 * container each one goes into. getEntries builds the array once and caches it. getLayoutParent
 * sends the two subtitle entries into header views and the incendiary entry into a second card,
 * making the target view visible as a side effect; every other entry lands in the first card. The
 * footer gets plain text with no link.
 */
package com.aa.android.view.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.aa.android.checkinbase.R;

public class EUProhibitedItemsFragment extends HazmatFragmentBase {

    private Entry[] mEntries;

    @Override
    protected Entry[] getEntries() {
        if (mEntries == null) {
            // The subtitle entries pass 0 for both description and icon, so getDescription and
            // getIcon return null and no icon is drawn. Every entry here passes 0 for description,
            // so only the entry layouts themselves supply body content.
            mEntries = new Entry[] {
                    new Entry(R.string.hazmat_carryon_title,0,0,R.layout.fragment_hazmat_subtitle),
                    new Entry(R.string.hazmat_guns_title,0,R.drawable.ic_gun_blue,R.layout.fragment_hazmat_entry_guns),
                    new Entry(R.string.hazmat_stunning_title,0,R.drawable.ic_taser_blue,R.layout.fragment_hazmat_entry_stunning),
                    new Entry(R.string.hazmat_sharpobj_title,0,R.drawable.ic_pocket_knife_blue,R.layout.fragment_hazmat_entry_sharpobj),
                    new Entry(R.string.hazmat_tools_title,0,R.drawable.ic_drill_blue,R.layout.fragment_hazmat_entry_tools),
                    new Entry(R.string.hazmat_blunt_title,0,R.drawable.ic_baseball_bat_blue,R.layout.fragment_hazmat_entry_blunt),
                    new Entry(R.string.hazmat_checked_and_carryon_title,0,0,R.layout.fragment_hazmat_subtitle),
                    new Entry(R.string.hazmat_incendiary_title,0,R.drawable.ic_explosives_blue,R.layout.fragment_hazmat_entry_incendiary),
            };
        }

        return mEntries;
    }

    @Override
    protected ViewGroup getLayoutParent(Entry entry) {

        // Routing matches on the title string resource id, not on the entry's position, so
        // changing an entry's title resource changes where it is placed.
        if (entry.getTitleId() == R.string.hazmat_carryon_title) {
            mBinding.header1.setVisibility(View.VISIBLE);
            return mBinding.header1;
        }

        if (entry.getTitleId() == R.string.hazmat_checked_and_carryon_title) {
            mBinding.header2.setVisibility(View.VISIBLE);
            return mBinding.header2;
        }

        // This is the only entry routed to entries2, so entries2card stays hidden unless this
        // entry is in the list.
        if (entry.getTitleId() == R.string.hazmat_incendiary_title) {
            // Enable Entry for second card
            mBinding.entries2card.setVisibility(View.VISIBLE);
            return mBinding.entries2;
        }

        return mBinding.entries1;
    }

    @Override
    protected void setupMobileLink() {

        mBinding.hazmatFooter.setText(R.string.hazmat_eu_items_footer_text);

    }
}
