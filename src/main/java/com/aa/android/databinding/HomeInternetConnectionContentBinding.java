/*
 * Declares the binding for the home internet connection layout and exposes its banner LinearLayout
 * and close button as public fields. It offers static inflate and bind factories. The overloads
 * without a component forward to the ones that take DataBindingUtil's default component, and those
 * call inflateInternal with the home_internet_connection_content layout. bind does the same for a
 * view that is already inflated, casting the base class result.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class HomeInternetConnectionContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerContent;

  @NonNull
  public final AppCompatImageView closeButton;

  protected HomeInternetConnectionContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bannerContent, AppCompatImageView closeButton) {
    // _localFieldCount is the number of observed fields the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContent = bannerContent;
    this.closeButton = closeButton;
  }

  @NonNull
  public static HomeInternetConnectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeInternetConnectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to it, as with
    // LayoutInflater.
    return ViewDataBinding.<HomeInternetConnectionContentBinding>inflateInternal(inflater, R.layout.home_internet_connection_content, root, attachToRoot, component);
  }

  @NonNull
  public static HomeInternetConnectionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeInternetConnectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied.
    return ViewDataBinding.<HomeInternetConnectionContentBinding>inflateInternal(inflater, R.layout.home_internet_connection_content, null, false, component);
  }

  public static HomeInternetConnectionContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeInternetConnectionContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeInternetConnectionContentBinding)bind(component, view, R.layout.home_internet_connection_content);
  }
}
