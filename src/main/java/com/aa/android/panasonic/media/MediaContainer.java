/*
 * Declares the binding type for the frame that holds one media player view. inflate builds the
 * layout together with its binding, and bind attaches a binding to a view already inflated from
 * that layout.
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
 * Binding for view_panasonic_media_container, the frame that holds one media player view.
 */
public abstract class MediaContainer extends ViewDataBinding {

  protected MediaContainer(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MediaContainer inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the root is returned unattached; root only supplies layout params
    // for it.
    return (MediaContainer)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_panasonic_media_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MediaContainer bind(@NonNull View view) {
    return (MediaContainer)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_panasonic_media_container);
  }
}
