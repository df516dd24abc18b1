/*
 * Stores the travelers container in mListView and routes debounced clicks on the check-in button
 * to onCheckInClick. unbind nulls mListView so the activity stops holding that view.
 */
package com.aa.android.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class FlightCheckinActivity$$ViewBinder<T extends FlightCheckinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.travelers, "field 'mListView'");
    // castView converts to the field's ViewGroup type, quoting the description on mismatch.
    target.mListView = finder.castView(view, R.id.travelers, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.check_in, "method 'onCheckInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCheckInClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
