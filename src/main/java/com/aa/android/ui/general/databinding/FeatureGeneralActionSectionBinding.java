/*
 * Wraps the root view of the feature_general_action_section layout and keeps no child references.
 * Both inflate overloads inflate the layout and pass the new view to bind, so getRoot returns
 * exactly the view that was inflated or bound.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.ui.general.R;

public final class FeatureGeneralActionSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FeatureGeneralActionSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureGeneralActionSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FeatureGeneralActionSectionBinding(rootView);
  }

  @NonNull
  public static FeatureGeneralActionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with false makes the inflater return the new view instead of root, while root
    // still supplies layout parameters. The view is added by hand afterwards, so a true flag with
    // a null root throws NullPointerException at addView.
    View view = inflater.inflate(R.layout.feature_general_action_section, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FeatureGeneralActionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.feature_general_action_section, null, false);
    return bind(view);
  }
}
