/*
 * Finds the airport code and airport name views in a list row by id, casts each to TextView and
 * stores it in the row holder's fields; unbind sets both fields back to null.
 */
package com.aa.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class TerminalMapListActivity$Adapter$ViewHolder$$ViewBinder<T extends TerminalMapListActivity.Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text used in the error raised when the id is absent from the
    // row or the view cannot be cast.
    view = finder.findRequiredView(source, R.id.airport_code, "field 'airportCode'");
    target.airportCode = (TextView) finder.castView(view, R.id.airport_code, "field 'airportCode'");
    view = finder.findRequiredView(source, R.id.airport_name, "field 'airportName'");
    target.airportName = (TextView) finder.castView(view, R.id.airport_name, "field 'airportName'");
  }

  @Override public void unbind(T target) {
    target.airportCode = null;
    target.airportName = null;
  }
}
