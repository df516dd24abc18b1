/*
 * Wraps the reaccom_alert layout, whose root is a ReaccomFlightAlert, and exposes its
 * additional-info text, description text and icon as typed final fields. inflate builds the view
 * tree and hands it to bind. bind looks up each child by id in a fixed order and stops at the
 * first one missing, throwing with that id's resource name. Instances can only be created through
 * inflate or bind.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;
import com.aa.android.widget.ReaccomFlightAlert;

public final class ReaccomAlertBinding implements ViewBinding {
  @NonNull
  private final ReaccomFlightAlert rootView;

  @NonNull
  public final AppCompatTextView alertAdditionalInfo;

  @NonNull
  public final AppCompatTextView alertDescription;

  @NonNull
  public final AppCompatImageView alertIcon;

  private ReaccomAlertBinding(@NonNull final ReaccomFlightAlert rootView,
      @NonNull final AppCompatTextView alertAdditionalInfo,
      @NonNull final AppCompatTextView alertDescription,
      @NonNull final AppCompatImageView alertIcon) {
    this.rootView = rootView;
    this.alertAdditionalInfo = alertAdditionalInfo;
    this.alertDescription = alertDescription;
    this.alertIcon = alertIcon;
  }

  @Override
  @NonNull
  public ReaccomFlightAlert getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaccomAlertBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent with attach false leaves the root unattached, so it gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaccomAlertBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind gets the layout root
    // and not the parent. When attachToParent is true, parent must be non-null.
    final View root = inflater.inflate(R.layout.reaccom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaccomAlertBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so breaking out of the block leaves
    // id naming exactly the view that failed; if alert_description is missing, the message names
    // it and alert_icon is never searched.
    missingId: {
      id = R.id.alert_additional_info;
      final AppCompatTextView alertAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (alertAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.alert_description;
      final AppCompatTextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      final AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ReaccomFlightAlert.
      return new ReaccomAlertBinding((ReaccomFlightAlert) rootView, alertAdditionalInfo,
          alertDescription, alertIcon);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
