/*
 * Wraps the legend divider layout's root view, which has no child views to hold; its only job is
 * inflating and returning that root.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

import java.util.Objects;

public final class ChangeseatLegendDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ChangeseatLegendDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeseatLegendDividerBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    return new ChangeseatLegendDividerBinding(rootView);
  }

  @NonNull
  public static ChangeseatLegendDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeseatLegendDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the result is the layout root and not the
    // parent. It is then added by hand, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.changeseat_legend_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
