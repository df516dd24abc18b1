/*
 * Wires the activity's five annotated view fields to the views in its inflated layout and clears
 * them again. Binding looks up each view by resource id and casts it to the field's type.
 * Unbinding drops all five references.
 */
package com.aa.android.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.aa.android.R;

public class AAFlightcardActivity$$ViewBinder<T extends AAFlightcardActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is looked up as a required view and then cast to the target field's type. The quoted
   * field name travels with each id so that a failed lookup or cast can report which field it was
   * for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flightcard_pager, "field 'mFlightCardPager'");
    target.mFlightCardPager = finder.castView(view, R.id.flightcard_pager, "field 'mFlightCardPager'");
    view = finder.findRequiredView(source, R.id.traveler, "field 'mTravelerLabel'");
    target.mTravelerLabel = finder.castView(view, R.id.traveler, "field 'mTravelerLabel'");
    view = finder.findRequiredView(source, R.id.record_locator, "field 'mRecordLocatorLabel'");
    target.mRecordLocatorLabel = finder.castView(view, R.id.record_locator, "field 'mRecordLocatorLabel'");
    view = finder.findRequiredView(source, R.id.traveler_icon, "field 'mTravelerIcon'");
    target.mTravelerIcon = finder.castView(view, R.id.traveler_icon, "field 'mTravelerIcon'");
    view = finder.findRequiredView(source, R.id.travelers_info, "field 'mTravelersInfo'");
    target.mTravelersInfo = finder.castView(view, R.id.travelers_info, "field 'mTravelersInfo'");
  }

  /**
   * Nulls exactly the five fields that bind assigned, so the target no longer holds on to those
   * views.
   */
  @Override public void unbind(T target) {
    target.mFlightCardPager = null;
    target.mTravelerLabel = null;
    target.mRecordLocatorLabel = null;
    target.mTravelerIcon = null;
    target.mTravelersInfo = null;
  }
}
