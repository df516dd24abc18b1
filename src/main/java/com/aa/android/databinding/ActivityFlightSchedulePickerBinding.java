/*
 * Binds the activity_flight_schedule_picker layout, holding its RelativeLayout root, a ViewPager
 * and a SlidingTabLayout. The inflate overloads inflate the tree detached, add it to the parent
 * when asked, and pass the root to bind. bind looks up both children by id. If either is absent it
 * throws a NullPointerException naming the first one missing.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.R;
import com.aa.android.widget.SlidingTabLayout;

public final class ActivityFlightSchedulePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager flightStatusPager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private ActivityFlightSchedulePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager flightStatusPager, @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.flightStatusPager = flightStatusPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightSchedulePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightSchedulePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params even though it is not attached here. Attaching
    // comes next, and when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.activity_flight_schedule_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightSchedulePickerBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when leaving the block
    int id;
    // Breaking out of this block means a lookup failed; the normal path returns from inside it.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing.
      id = R.id.flight_status_pager;
      ViewPager flightStatusPager = ViewBindings.findChildViewById(rootView, id);
      if (flightStatusPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a RelativeLayout throws ClassCastException.
      return new ActivityFlightSchedulePickerBinding((RelativeLayout) rootView, flightStatusPager,
          tabLayout);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
