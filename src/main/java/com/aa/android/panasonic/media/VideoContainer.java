/*
 * Typed view binding for the view_panasonic_video_player layout. It exposes the outer container,
 * the video frame and the progress bar as fields, plus a bindable showProgress flag. The static
 * inflate and bind factories pass that layout to DataBindingUtil, using the default binding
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

public abstract class VideoContainer extends ViewDataBinding {
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final FrameLayout videoPlayer;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * Backing value for showProgress. It is written only by the subclass's setter.
   */
  @Bindable
  protected boolean mShowProgress;

  protected VideoContainer(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout videoContainer, FrameLayout videoPlayer, ProgressBar videoProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoContainer = videoContainer;
    this.videoPlayer = videoPlayer;
    this.videoProgress = videoProgress;
  }

  /**
   * The subclass must store the value and request a rebind so that the progress bar follows the
   * new value.
   */
  public abstract void setShowProgress(boolean showProgress);

  public boolean getShowProgress() {
    return mShowProgress;
  }

  @NonNull
  public static VideoContainer inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoContainer inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes DataBindingUtil returns a VideoContainer for this layout. It throws
    // ClassCastException otherwise.
    return (VideoContainer)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_panasonic_video_player, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VideoContainer inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoContainer inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return (VideoContainer)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_panasonic_video_player, null, false, bindingComponent);
  }

  public static VideoContainer bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VideoContainer bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (VideoContainer)bind(bindingComponent, view, R.layout.view_panasonic_video_player);
  }
}
