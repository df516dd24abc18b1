/*
 * Provides a view binding for a layout whose root is itself an AACalendarView, so the root and the
 * calendar field are the same object. inflate builds the view and optionally attaches it. bind
 * then wraps the view without looking up any children.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;
import com.aa.android.widget.AACalendarView;

import java.util.Objects;

public final class TravelCalendarTabBinding implements ViewBinding {
  @NonNull
  public final AACalendarView calendar;

  @NonNull
  private final AACalendarView rootView;

  private TravelCalendarTabBinding(@NonNull AACalendarView rootView,
      @NonNull AACalendarView calendar) {
    this.rootView = rootView;
    this.calendar = calendar;
  }

  @Override
  @NonNull
  public AACalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelCalendarTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelCalendarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters while leaving attachment to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.travel_calendar_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelCalendarTabBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The cast throws ClassCastException if the given view is not an AACalendarView.
    AACalendarView calendar = (AACalendarView) rootView;

    return new TravelCalendarTabBinding((AACalendarView) rootView, calendar);
  }
}
