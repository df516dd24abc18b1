/*
 * Looks up the pager and tab strip by id in the source and casts them into the activity's fields;
 * findRequiredView fails when an id is absent from the layout.
 */
package com.aa.android.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.view.widget.SlidingTabLayout;

public class FlightSchedulePickerActivity$$ViewBinder<T extends FlightSchedulePickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flight_status_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.flight_status_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the activity's view references once it is unbound.
    target.mPager = null;
    target.mSlidingTabLayout = null;
  }
}
