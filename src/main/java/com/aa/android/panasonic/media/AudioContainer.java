/*
 * Data binding class for the audio player layout. It exposes the container, the player frame, the
 * progress bar and the included info binding, plus a bindable showProgress flag that subclasses
 * apply. The static inflate and bind overloads all use the view_panasonic_audio_player layout and
 * cast the result to this type. When no component is passed, they use DataBindingUtil's default
 * component.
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

public abstract class AudioContainer extends ViewDataBinding {
  @NonNull
  public final FrameLayout audioContainer;

  @NonNull
  public final FrameLayout audioPlayer;

  @NonNull
  public final AudioContainerInfo audioPlayerInfoBinding;

  @NonNull
  public final ProgressBar audioProgress;

  @Bindable
  protected boolean mShowProgress;

  protected AudioContainer(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout audioContainer, FrameLayout audioPlayer, AudioContainerInfo audioPlayerInfoBinding,
      ProgressBar audioProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioContainer = audioContainer;
    this.audioPlayer = audioPlayer;
    this.audioPlayerInfoBinding = audioPlayerInfoBinding;
    // Marks the included info binding as contained in this one, so its rebinds are driven from
    // this binding rather than scheduled on their own.
    setContainedBinding(this.audioPlayerInfoBinding);
    this.audioProgress = audioProgress;
  }

  /**
   * AudioContainerImpl stores the value, marks it dirty and requests a rebind so the progress
   * bar's visibility follows it.
   */
  public abstract void setShowProgress(boolean showProgress);

  public boolean getShowProgress() {
    return mShowProgress;
  }

  @NonNull
  public static AudioContainer inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioContainer inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AudioContainer)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_panasonic_audio_player, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AudioContainer inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static AudioContainer inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (AudioContainer)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_panasonic_audio_player, null, false, bindingComponent);
  }

  public static AudioContainer bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AudioContainer bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (AudioContainer)bind(bindingComponent, view, R.layout.view_panasonic_audio_player);
  }
}
