/*
 * Typed view binding for the view_panasonic_tv_player layout. It exposes the outer container, the
 * player frame and the progress bar as fields, plus a bindable showProgress flag. The static
 * inflate and bind factories pass the layout to DataBindingUtil, using the default binding
 * component when none is given, and cast the result to this type.
 */
package com.aa.android.panasonic.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.panasonic.R;

public abstract class TvContainer extends ViewDataBinding {
  @NonNull
  public final FrameLayout tvContainer;

  @NonNull
  public final FrameLayout tvPlayer;

  @NonNull
  public final ProgressBar tvProgress;

  /**
   * Backing value for showProgress. Only the concrete setter writes it, and it drives the progress
   * bar's visibility.
   */
  @Bindable
  protected boolean mShowProgress;

  protected TvContainer(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tvContainer, FrameLayout tvPlayer, ProgressBar tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContainer = tvContainer;
    this.tvPlayer = tvPlayer;
    this.tvProgress = tvProgress;
  }

  /**
   * Implemented by TvContainerImpl, which also marks the binding dirty so the progress bar's
   * visibility is updated on the next pass.
   */
  public abstract void setShowProgress(boolean showProgress);

  public boolean getShowProgress() {
    return mShowProgress;
  }

  @NonNull
  public static TvContainer inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvContainer inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes DataBindingUtil returns a TvContainer for this layout. It throws
    // ClassCastException if the layout maps to another binding type.
    return (TvContainer)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_panasonic_tv_player, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TvContainer inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvContainer inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return (TvContainer)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_panasonic_tv_player, null, false, bindingComponent);
  }

  public static TvContainer bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TvContainer bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (TvContainer)bind(bindingComponent, view, R.layout.view_panasonic_tv_player);
  }
}
