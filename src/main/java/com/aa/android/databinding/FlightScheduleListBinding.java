/*
 * Gives typed access to a layout whose root is itself a ListView. inflate loads
 * R.layout.flight_schedule_list and passes the result to bind, and bind wraps that root so that
 * rootView and listview both point at the same ListView instance.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

public final class FlightScheduleListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView listview;

  private FlightScheduleListBinding(@NonNull ListView rootView, @NonNull ListView listview) {
    this.rootView = rootView;
    this.listview = listview;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns the layout's own root rather than
    // parent. The root is then added by hand only when attachToParent is set, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.flight_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightScheduleListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is cast directly, so bind throws ClassCastException for any view that is not a
    // ListView.
    ListView listview = (ListView) rootView;

    return new FlightScheduleListBinding((ListView) rootView, listview);
  }
}
