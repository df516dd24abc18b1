/*
 * Wraps stored_value_alert_content, whose root is itself the single TextView. bind only checks and
 * casts the root, so both fields point at the same view. inflate feeds its new view to bind, and
 * getRoot returns that view.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

/**
 * A view binding for {@link View} instances using the layout {@code R.layout.stored_value_alert_content}.
 */
public final class StoredValueAlertContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView alertContent;

  private StoredValueAlertContentBinding(@NonNull TextView rootView,
      @NonNull TextView alertContent) {
    this.rootView = rootView;
    this.alertContent = alertContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoredValueAlertContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoredValueAlertContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies its layout params, but the view is not attached here. Attaching
    // happens through addView only when asked, and asking with a null parent throws.
    View root = inflater.inflate(R.layout.stored_value_alert_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoredValueAlertContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with a ClassCastException.
    TextView alertContent = (TextView) rootView;

    return new StoredValueAlertContentBinding((TextView) rootView, alertContent);
  }
}
