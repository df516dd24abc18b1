/*
 * Wraps stored_value_button, a layout made of one TextView, so the root and the button field are
 * the same view. The inflate overloads both end in bind, which only null-checks and casts the
 * root.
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
 * A view binding for {@link View} instances using the layout {@code R.layout.stored_value_button}.
 */
public final class StoredValueButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView button;

  private StoredValueButtonBinding(@NonNull TextView rootView, @NonNull TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoredValueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoredValueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; addView attaches the view when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.stored_value_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoredValueButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button itself; a root of any other type fails this cast.
    TextView button = (TextView) rootView;

    return new StoredValueButtonBinding((TextView) rootView, button);
  }
}
