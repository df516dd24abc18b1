/*
 * Gives typed access to the three views of the activity_verify_travel_documents layout and to one
 * bindable ModuleLoaderViewModel. Instances come only from the static inflate and bind methods,
 * which go through ViewDataBinding with that layout id. Callers then supply the view model through
 * the abstract setter.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;
import com.aa.dfm.view.ModuleLoaderViewModel;

public abstract class ActivityVerifyTravelDocumentsBinding extends ViewDataBinding {
  @Bindable
  protected ModuleLoaderViewModel mModuleLoaderViewModel;

  /**
   * downloadProgress and downloadProgressBar are separate references, a RelativeLayout and a
   * ProgressBar, so either can be changed without going through the other.
   */
  @NonNull
  public final RelativeLayout downloadProgress;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Stores the three views passed in, in declaration order. _localFieldCount goes to
   * ViewDataBinding to size its slots for observable listeners.
   */
  protected ActivityVerifyTravelDocumentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout downloadProgress, ProgressBar downloadProgressBar,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadProgress = downloadProgress;
    this.downloadProgressBar = downloadProgressBar;
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Abstract and accepts null. getModuleLoaderViewModel reads whatever the implementation leaves
   * in the field.
   */
  public abstract void setModuleLoaderViewModel(@Nullable ModuleLoaderViewModel moduleLoaderViewModel);

  @Nullable
  public ModuleLoaderViewModel getModuleLoaderViewModel() {
    return mModuleLoaderViewModel;
  }

  @NonNull
  public static ActivityVerifyTravelDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyTravelDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyTravelDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityVerifyTravelDocumentsBinding>inflateInternal(inflater, R.layout.activity_verify_travel_documents, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyTravelDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyTravelDocumentsBinding>inflateInternal(inflater, R.layout.activity_verify_travel_documents, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view inflated from this layout, using the default binding component.
   */
  public static ActivityVerifyTravelDocumentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyTravelDocumentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVerifyTravelDocumentsBinding)bind(component, view, R.layout.activity_verify_travel_documents);
  }
}
