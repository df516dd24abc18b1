/*
 * Connects FlightStatusRecentTabFragment to its recent-searches list view. bind looks up the
 * required view in the inflated source and assigns it to the fragment's field, and unbind clears
 * that field again after the view is gone.
 */
package com.aa.android.view.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class FlightStatusRecentTabFragment$$ViewBinder<T extends com.aa.android.view.fragments.FlightStatusRecentTabFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recentSearchesListView = finder.castView((View) finder.findRequiredView(
                        source, R.id.recent_searches_list, "field 'recentSearchesListView'"), R.id.recent_searches_list, "field 'recentSearchesListView'");
    }

    @Override
    public void unbind(T target) {
        target.recentSearchesListView = null;
    }
}
