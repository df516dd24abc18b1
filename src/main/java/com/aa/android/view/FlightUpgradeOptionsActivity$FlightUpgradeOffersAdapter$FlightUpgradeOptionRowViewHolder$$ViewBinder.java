/*
 * Fills the five view fields of one upgrade option row holder from the row's view tree, and unbind
 * nulls the same five fields. Each lookup goes through findRequiredView, so a row layout missing
 * any of these ids fails during bind with a message naming the field, instead of leaving a null
 * field to fail later.
 */
package com.aa.android.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

// Generated code from Butter Knife. Do not modify!
public class FlightUpgradeOptionsActivity$FlightUpgradeOffersAdapter$FlightUpgradeOptionRowViewHolder$$ViewBinder<T extends FlightUpgradeOptionsActivity.FlightUpgradeOffersAdapter.FlightUpgradeOptionRowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only the description used in a failure message; castView then turns the
    // found view into the field's declared type, CheckBox here and TextView for the four lookups
    // below.
    view = finder.findRequiredView(source, R.id.select_upgrade_option_checkbox, "field 'select_upgrade_option_checkbox'");
    target.select_upgrade_option_checkbox = finder.castView(view, R.id.select_upgrade_option_checkbox, "field 'select_upgrade_option_checkbox'");
    view = finder.findRequiredView(source, R.id.origin_textView, "field 'origin_textView'");
    target.origin_textView = finder.castView(view, R.id.origin_textView, "field 'origin_textView'");
    view = finder.findRequiredView(source, R.id.destination_textView, "field 'destination_textView'");
    target.destination_textView = finder.castView(view, R.id.destination_textView, "field 'destination_textView'");
    view = finder.findRequiredView(source, R.id.cabin_textView, "field 'cabin_textView'");
    target.cabin_textView = finder.castView(view, R.id.cabin_textView, "field 'cabin_textView'");
    view = finder.findRequiredView(source, R.id.price_textView, "field 'price_textView'");
    target.price_textView = finder.castView(view, R.id.price_textView, "field 'price_textView'");
  }

  /**
   * Clears every field bind set, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.select_upgrade_option_checkbox = null;
    target.origin_textView = null;
    target.destination_textView = null;
    target.cabin_textView = null;
    target.price_textView = null;
  }
}
