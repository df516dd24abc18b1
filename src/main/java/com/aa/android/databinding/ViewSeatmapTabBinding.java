/*
 * Wraps a layout whose root is itself the single text view, so rootView and text1 are always the
 * same object. The inflate overloads inflate without attaching, add the view to the parent only
 * when asked, and hand it to bind, which checks for null and casts without any id lookup.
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

public final class ViewSeatmapTabBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text1;

  private ViewSeatmapTabBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatmapTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatmapTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the text view itself; the parent, if given, supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.view_seatmap_tab, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatmapTabBinding bind(@NonNull View rootView) {
    // Checked explicitly since @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatTextView.
    AppCompatTextView text1 = (AppCompatTextView) rootView;

    return new ViewSeatmapTabBinding((AppCompatTextView) rootView, text1);
  }
}
