/*
 * Wraps the custom_dialog_title layout, whose root is itself an AppCompatTextView, so the binding
 * holds only that root and returns it from getRoot. The inflate overloads build the view and defer
 * to bind.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aa.android.ui.general.R;

public final class CustomDialogTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private CustomDialogTitleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogTitleBinding bind(@NonNull View rootView) {
    // Null is rejected with the message "rootView" despite @NonNull; a root of another type fails
    // at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomDialogTitleBinding((AppCompatTextView) rootView);
  }
}
