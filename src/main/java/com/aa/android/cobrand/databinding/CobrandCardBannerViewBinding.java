/*
 * Inflates cobrand_card_banner_view, or binds a view already inflated from it, and returns the
 * result as this type. One inflate overload uses the default data-binding component and the other
 * takes a component, and both go through a single DataBindingUtil.inflate call.
 */
package com.aa.android.cobrand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.cobrand.R;
import com.aa.android.widget.textview.AATextView;

/**
 * Typed handle to the id'd view of cobrand_card_banner_view. CobrandCardBannerViewBindingImpl
 * supplies the behaviour.
 */
public abstract class CobrandCardBannerViewBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor from the view that mapBindings found.
   */
  @NonNull
  public final AATextView citiAdTitleText;

  protected CobrandCardBannerViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AATextView citiAdTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiAdTitleText = citiAdTitleText;
  }

  @NonNull
  public static CobrandCardBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, so both inflate overloads share one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CobrandCardBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil.inflate returns the binding for this layout id as a plain ViewDataBinding,
    // so it is cast back to this type.
    return (CobrandCardBannerViewBinding)DataBindingUtil.inflate(inflater, R.layout.cobrand_card_banner_view, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated cobrand_card_banner_view, because its binding is
   * looked up by this layout id.
   */
  public static CobrandCardBannerViewBinding bind(@NonNull View view) {
    return (CobrandCardBannerViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cobrand_card_banner_view);
  }
}
