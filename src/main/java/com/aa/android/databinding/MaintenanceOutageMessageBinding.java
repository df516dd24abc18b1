/*
 * Holds the views of the maintenance_outage_message layout, a LinearLayout root containing an
 * alert icon and a message text view. Both inflate overloads inflate unattached, optionally add
 * the root to the parent, and hand it to bind. bind resolves the icon first and then the message,
 * and if either is absent it throws NullPointerException with that view's resource name.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class MaintenanceOutageMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final AppCompatTextView message;

  private MaintenanceOutageMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alertIcon, @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceOutageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceOutageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false still lets the parent's layout parameters
    // apply, yet returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.maintenance_outage_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceOutageMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new MaintenanceOutageMessageBinding((LinearLayout) rootView, alertIcon, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the numeric id, goes into the message so the missing view can be
    // identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
