/*
 * Wraps the simple_spinner_dropdown_item layout, which is a single AppCompatTextView, so the root
 * and text1 are the same view. inflate creates the view and passes it to bind, which checks for
 * null and casts it without any child lookup.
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

public final class SimpleSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text1;

  private SimpleSpinnerDropdownItemBinding(@NonNull final AppCompatTextView rootView,
      @NonNull final AppCompatTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerDropdownItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerDropdownItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached and adds to the parent afterwards; attachToParent true needs a non-null
    // parent.
    final View root = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerDropdownItemBinding bind(@NonNull final View rootView) {
    // There is no child lookup that would catch a null root, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is passed twice, so a change made through text1 shows on getRoot too; the
    // cast throws if the root is not an AppCompatTextView.
    return new SimpleSpinnerDropdownItemBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
  }
}
