/*
 * Wraps the teaser_layout layout, a single FrameLayout that serves as both root and
 * teaserContainer. inflate creates it and passes it to bind, which checks for null and casts it
 * without searching for children.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.ui.general.R;

public final class TeaserLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout teaserContainer;

  private TeaserLayoutBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout teaserContainer) {
    this.rootView = rootView;
    this.teaserContainer = teaserContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeaserLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached and adds the view afterwards; attachToParent true needs a non-null
    // parent.
    final View root = inflater.inflate(R.layout.teaser_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserLayoutBinding bind(@NonNull final View rootView) {
    // No child lookup follows, so a null root is caught explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same FrameLayout is passed as both root and teaserContainer, so they are one object; the
    // cast throws if the root is not a FrameLayout.
    return new TeaserLayoutBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
