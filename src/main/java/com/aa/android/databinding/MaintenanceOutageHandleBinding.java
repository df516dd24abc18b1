/*
 * Wraps the maintenance_outage_handle layout, whose root is itself an ImageView with no children
 * to look up. inflate creates the layout unattached and adds it to the parent only when asked, and
 * bind wraps the root after a null check.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

public final class MaintenanceOutageHandleBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MaintenanceOutageHandleBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceOutageHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceOutageHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maintenance_outage_handle, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; the flag is ignored only when it is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceOutageHandleBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail at once with the message "rootView" instead of
    // producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ImageView throws ClassCastException.
    return new MaintenanceOutageHandleBinding((ImageView) rootView);
  }
}
