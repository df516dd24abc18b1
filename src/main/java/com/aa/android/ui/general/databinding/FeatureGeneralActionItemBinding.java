/*
 * Wraps the feature_general_action_item layout, whose root is an AppCompatTextView that doubles as
 * tvActionItem. inflate creates the view, and bind checks and casts it with no child lookups.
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

public final class FeatureGeneralActionItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvActionItem;

  private FeatureGeneralActionItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvActionItem) {
    this.rootView = rootView;
    this.tvActionItem = tvActionItem;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureGeneralActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureGeneralActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.feature_general_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureGeneralActionItemBinding bind(@NonNull View rootView) {
    // Null fails here with the message "rootView"; a root of another view type fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvActionItem is the root itself, so getRoot() and tvActionItem return the same object.
    AppCompatTextView tvActionItem = (AppCompatTextView) rootView;

    return new FeatureGeneralActionItemBinding((AppCompatTextView) rootView, tvActionItem);
  }
}
