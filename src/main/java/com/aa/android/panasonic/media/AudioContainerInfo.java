/*
 * Declares the typed binding for the audio player's info layout. It is created either by inflating
 * that layout or by binding a view already inflated from it, and both paths use the default
 * binding component.
 */
package com.aa.android.panasonic.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.panasonic.R;

/**
 * Binding for view_panasonic_audio_player_info, the info block included in the audio player
 * (AudioContainer.audioPlayerInfoBinding). It has no views with ids and no variables.
 */
public abstract class AudioContainerInfo extends ViewDataBinding {

  protected AudioContainerInfo(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AudioContainerInfo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil chooses the binding class by layout id, and the result is cast to this type.
    return (AudioContainerInfo)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_panasonic_audio_player_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AudioContainerInfo bind(@NonNull View view) {
    // Binds an existing view, which must come from this layout, instead of inflating a new one.
    return (AudioContainerInfo)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_panasonic_audio_player_info);
  }
}
