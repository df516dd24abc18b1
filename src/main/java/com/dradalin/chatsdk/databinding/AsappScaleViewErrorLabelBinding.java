/*
 * Wraps an inflated asapp_scale_view_error_label layout, whose root is itself an AppCompatTextView
 * with no children. inflate builds it and calls bind, which checks the root for null and returns a
 * holder with the root exposed as scaleErrorLabel.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dradalin.chatsdk.R;

public final class AsappScaleViewErrorLabelBinding implements ViewBinding {

  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView; bind assigns both from one cast of the root.
   */
  @NonNull
  public final AppCompatTextView scaleErrorLabel;

  private AsappScaleViewErrorLabelBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView scaleErrorLabel) {
    this.rootView = rootView;
    this.scaleErrorLabel = scaleErrorLabel;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappScaleViewErrorLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappScaleViewErrorLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asapp_scale_view_error_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappScaleViewErrorLabelBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check gives a NullPointerException
    // with the message "rootView" on null input.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed because the label is the root; a root of any other type throws
    // ClassCastException here.
    AppCompatTextView scaleErrorLabel = (AppCompatTextView) rootView;

    return new AsappScaleViewErrorLabelBinding((AppCompatTextView) rootView, scaleErrorLabel);
  }
}
