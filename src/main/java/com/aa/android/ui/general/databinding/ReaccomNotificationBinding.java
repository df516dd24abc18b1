/*
 * Wraps the reaccom_notification layout, whose whole content is one TextView root, so the binding
 * exposes only that root. inflate creates the view and delegates to bind, which checks the root
 * for null and casts it.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.ui.general.R;

public final class ReaccomNotificationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ReaccomNotificationBinding(@NonNull final TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaccomNotificationBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaccomNotificationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached and adds to the parent afterwards, so bind always receives the layout
    // root; attachToParent true requires a non-null parent.
    final View root = inflater.inflate(R.layout.reaccom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaccomNotificationBinding bind(@NonNull final View rootView) {
    // With no child lookups, nothing else would fail on a null root, so it is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    return new ReaccomNotificationBinding((TextView) rootView);
  }
}
