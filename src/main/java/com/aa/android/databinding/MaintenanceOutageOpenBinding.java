/*
 * Wraps the maintenance_outage_open layout, whose root is a ListView and which has no child views
 * to bind. The inflate overloads inflate unattached, attach to the parent only on request, and
 * call bind, which checks for null and casts the root.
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

public final class MaintenanceOutageOpenBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  private MaintenanceOutageOpenBinding(@NonNull ListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceOutageOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceOutageOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; attaching happens below only when
    // asked.
    View root = inflater.inflate(R.layout.maintenance_outage_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceOutageOpenBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than giving a binding that holds
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ListView or this cast throws ClassCastException.
    return new MaintenanceOutageOpenBinding((ListView) rootView);
  }
}
