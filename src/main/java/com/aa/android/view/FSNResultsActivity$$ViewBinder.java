/*
 * Connects the two buttons on the results screen to the activity's handlers. For each button, bind
 * looks up the required view in the source and attaches a debouncing click listener that calls the
 * matching target method. unbind has nothing to clear because no view is stored in a field.
 */
package com.aa.android.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class FSNResultsActivity$$ViewBinder<T extends FSNResultsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting this description, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.fsn_search_for_another_flight, "method 'onSearchAnotherFlightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSearchAnotherFlightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fsn_return_to_flight_detail, "method 'onReturnFlightDetailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onReturnFlightDetailClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
