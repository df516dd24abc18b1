/*
 * Wraps a dropdown-row layout whose root view is itself a TextView. inflate builds the view,
 * optionally attaches it, then hands it to bind, which wraps it.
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

public final class EnrollmentSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private EnrollmentSpinnerDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollmentSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrollmentSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so root is the new TextView and not the parent.
    // That is what lets bind cast it.
    View root = inflater.inflate(R.layout.enrollment_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollmentSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, so the failure names rootView instead of surfacing as a cast error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView end up as the same object, because the root view is the text view.
    TextView text1 = (TextView) rootView;

    return new EnrollmentSpinnerDropdownItemBinding((TextView) rootView, text1);
  }
}
