/*
 * Fills a recent-search row holder's two text views from an inflated row. bind resolves each
 * required view by its id and casts it to the field's type. unbind sets both fields back to null,
 * so the holder no longer points at that row.
 */
package com.aa.android.view.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class FlightStatusRecentTabFragment$ViewHolder$$ViewBinder<T extends com.aa.android.view.fragments.FlightStatusRecentTabFragment.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id and field label are passed to both calls so that a lookup or cast problem can be
        // reported against the named field.
        target.searchByTextView = finder.castView((View) finder.findRequiredView(
                        source, R.id.searchedByText, "field 'searchByTextView'"), R.id.searchedByText, "field 'searchByTextView'");
        target.dateTimeTextView = finder.castView((View) finder.findRequiredView(
                        source, R.id.dateTimeText, "field 'dateTimeTextView'"), R.id.dateTimeText, "field 'dateTimeTextView'");
    }

    @Override
    public void unbind(T target) {
        target.searchByTextView = null;
        target.dateTimeTextView = null;
    }
}
