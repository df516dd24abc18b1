/*
 * Forwards list item clicks to AirportSearchActivity2, picking the handler by the variant fixed at
 * construction. Variant 0 sends the click to the recent-search handler with the adapter cast to
 * RecentSearchAdapter. Any other value goes to the airport handler with the adapter cast to
 * AirportsAdapter. The adapter given must therefore match the variant, or the cast fails when an
 * item is clicked.
 */
package com.aa.android.booking.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.aa.android.flightinfo.recentSearches.RecentSearchAdapter;

public final class AdapterItemClickDispatcher implements AdapterView.OnItemClickListener {

    public final int variant;
    public final BaseAdapter adapter;
    public final AirportSearchActivity2 activity;

    public AdapterItemClickDispatcher(BaseAdapter adapter, AirportSearchActivity2 activity, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.variant) {
            case 0:
                AirportSearchActivity2.onRecentSearchItemClick((RecentSearchAdapter) this.adapter, this.activity, parent, view, position, id);
                return;
            default:
                AirportSearchActivity2.onAirportItemClick((AirportsAdapter) this.adapter, this.activity, parent, view, position, id);
                return;
        }
    }
}
