/*
 * Wraps the spinner_autoresizetextview_slate layout, whose only view is an AppCompatTextView root,
 * so the binding exposes just getRoot. inflate creates the view and passes it to bind, which
 * checks it for null and casts it.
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

public final class SpinnerAutoresizetextviewSlateBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SpinnerAutoresizetextviewSlateBinding(@NonNull final AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerAutoresizetextviewSlateBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerAutoresizetextviewSlateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached and adds to the parent afterwards, so bind gets the layout root; a true
    // attachToParent needs a non-null parent.
    final View root = inflater.inflate(R.layout.spinner_autoresizetextview_slate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerAutoresizetextviewSlateBinding bind(@NonNull final View rootView) {
    // With no child lookups, a null root would not fail anywhere else, so it is rejected
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not an AppCompatTextView.
    return new SpinnerAutoresizetextviewSlateBinding((AppCompatTextView) rootView);
  }
}
