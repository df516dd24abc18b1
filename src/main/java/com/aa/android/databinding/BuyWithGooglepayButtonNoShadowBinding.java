/*
 * Wraps the buy_with_googlepay_button_no_shadow layout, whose root is a RelativeLayout. No child
 * views are exposed, so callers reach the views only through getRoot.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

import java.util.Objects;

public final class BuyWithGooglepayButtonNoShadowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BuyWithGooglepayButtonNoShadowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyWithGooglepayButtonNoShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyWithGooglepayButtonNoShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation even when the view is not attached. The view
    // is added to parent only when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.buy_with_googlepay_button_no_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyWithGooglepayButtonNoShadowBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView; a root that is not a RelativeLayout
    // fails on the cast.
    Objects.requireNonNull(rootView, "rootView");
    return new BuyWithGooglepayButtonNoShadowBinding((RelativeLayout) rootView);
  }
}
