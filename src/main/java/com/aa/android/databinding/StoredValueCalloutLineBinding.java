/*
 * Wraps stored_value_callout_line, whose root is the one TextView, so calloutLine and getRoot
 * return the same view. Both inflate overloads route through bind, which rejects a null root and
 * casts it.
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
 * A view binding for {@link View} instances using the layout {@code R.layout.stored_value_callout_line}.
 */
public final class StoredValueCalloutLineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView calloutLine;

  private StoredValueCalloutLineBinding(@NonNull TextView rootView,
      @NonNull TextView calloutLine) {
    this.rootView = rootView;
    this.calloutLine = calloutLine;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoredValueCalloutLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoredValueCalloutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation without attaching; addView attaches only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.stored_value_callout_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoredValueCalloutLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the line; a root that is not a TextView fails
    // this cast.
    TextView calloutLine = (TextView) rootView;

    return new StoredValueCalloutLineBinding((TextView) rootView, calloutLine);
  }
}
