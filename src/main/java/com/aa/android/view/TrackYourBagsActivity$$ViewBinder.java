/*
 * Finds the bag tag entries container and the no-scan-data text in the activity layout by id and
 * casts them to LinearLayout and AATextView. It stores them in the activity's fields. unbind sets
 * both fields back to null.
 */
package com.aa.android.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.view.widget.textview.AATextView;

public class TrackYourBagsActivity$$ViewBinder<T extends TrackYourBagsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name labels the error raised when the id is missing or the view has an
    // unexpected type.
    view = finder.findRequiredView(source, R.id.bag_tags_entries, "field 'mBagTagEntries'");
    target.mBagTagEntries = (LinearLayout) finder.castView(view, R.id.bag_tags_entries, "field 'mBagTagEntries'");
    view = finder.findRequiredView(source, R.id.no_scan_data, "field 'mNoScanDataText'");
    target.mNoScanDataText = (AATextView) finder.castView(view, R.id.no_scan_data, "field 'mNoScanDataText'");
  }

  @Override public void unbind(T target) {
    target.mBagTagEntries = null;
    target.mNoScanDataText = null;
  }
}
