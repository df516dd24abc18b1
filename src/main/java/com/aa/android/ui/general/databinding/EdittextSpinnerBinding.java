/*
 * Wraps the edittext_spinner layout, whose root view is itself a Spinner; the binding stores that
 * root and returns it from getRoot. inflate creates the view and bind checks it.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.ui.general.R;

public final class EdittextSpinnerBinding implements ViewBinding {
  @NonNull
  private final Spinner rootView;

  private EdittextSpinnerBinding(@NonNull Spinner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Spinner getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdittextSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.edittext_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextSpinnerBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly; any view that is not a Spinner fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EdittextSpinnerBinding((Spinner) rootView);
  }
}
