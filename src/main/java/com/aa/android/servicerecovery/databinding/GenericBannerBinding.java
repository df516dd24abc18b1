/*
 * Declares the data-binding class for the generic banner layout: three text views and two images
 * exposed as fields, plus a bindable GenericBannerViewModel that a concrete subclass applies
 * through setViewModel. The inflate and bind overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * ViewDataBinding's inflate and bind helpers with the generic_banner layout.
 */
package com.aa.android.servicerecovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.servicerecovery.R;
import com.aa.android.servicerecovery.viewModel.GenericBannerViewModel;

public abstract class GenericBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconAction;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected GenericBannerViewModel mViewModel;

  protected GenericBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivIconAction, AppCompatTextView tvContent,
      AppCompatTextView tvSubtitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivIconAction = ivIconAction;
    this.tvContent = tvContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete binding; the annotation allows null to be passed.
   */
  public abstract void setViewModel(@Nullable GenericBannerViewModel viewModel);

  @Nullable
  public GenericBannerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GenericBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GenericBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GenericBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenericBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GenericBannerBinding>inflateInternal(inflater, R.layout.generic_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GenericBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<GenericBannerBinding>inflateInternal(inflater, R.layout.generic_banner, null, false, component);
  }

  @Deprecated
  public static GenericBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper returns a general ViewDataBinding for the view and layout ID; the cast relies on
    // it being a GenericBannerBinding.
    return (GenericBannerBinding)bind(component, view, R.layout.generic_banner);
  }
}
