/*
 * Wraps a spinner-item layout made of a single TextView. It has no child fields, so getRoot is the
 * only way to reach the text view.
 */
package com.aa.android.enrollment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.enrollment.R;

public final class EnrollmentSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EnrollmentSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollmentSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrollmentSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is the TextView itself. When attachment is
    // requested, it happens separately afterward.
    View root = inflater.inflate(R.layout.enrollment_spinner_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollmentSpinnerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    return new EnrollmentSpinnerItemBinding((TextView) rootView);
  }
}
