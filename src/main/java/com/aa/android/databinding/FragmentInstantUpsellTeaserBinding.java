/*
 * Declares the typed binding for the fragment_instant_upsell_teaser layout, exposing that layout's
 * two included sub-layouts as their own binding objects. The bind and inflate overloads that take
 * no component fetch DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass the layout resource id to ViewDataBinding's bind or inflateInternal, and the concrete
 * subclass fills both fields through the protected constructor.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class FragmentInstantUpsellTeaserBinding extends ViewDataBinding {
  @NonNull
  public final InstantupsellFullTeaserViewBinding fullTeaserLayout;

  @NonNull
  public final InstantupsellMiniteaserViewBinding miniTeaserLayout;

  protected FragmentInstantUpsellTeaserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InstantupsellFullTeaserViewBinding fullTeaserLayout,
      InstantupsellMiniteaserViewBinding miniTeaserLayout) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 2, one
    // per included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.fullTeaserLayout = fullTeaserLayout;
    this.miniTeaserLayout = miniTeaserLayout;
  }

  public static FragmentInstantUpsellTeaserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInstantUpsellTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInstantUpsellTeaserBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout; the cast is needed because the base bind
    // returns the general binding type.
    return (FragmentInstantUpsellTeaserBinding)bind(bindingComponent, view, R.layout.fragment_instant_upsell_teaser);
  }

  @Deprecated
  @NonNull
  public static FragmentInstantUpsellTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.fragment_instant_upsell_teaser, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentInstantUpsellTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInstantUpsellTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given and attachToRoot is false, so the inflated root comes back detached and
    // without parent layout params.
    return (FragmentInstantUpsellTeaserBinding)inflateInternal(inflater, R.layout.fragment_instant_upsell_teaser, null, false, bindingComponent);
  }
}
