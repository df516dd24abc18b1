/*
 * Provides view binding for confirmed_secondary_text, whose root is itself an AppCompatTextView,
 * so the binding only holds that view and returns it as the root.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

import java.util.Objects;

public final class ConfirmedSecondaryTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ConfirmedSecondaryTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmedSecondaryTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmedSecondaryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.confirmed_secondary_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmedSecondaryTextBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The cast throws ClassCastException if the root is not an AppCompatTextView.
    return new ConfirmedSecondaryTextBinding((AppCompatTextView) rootView);
  }
}
