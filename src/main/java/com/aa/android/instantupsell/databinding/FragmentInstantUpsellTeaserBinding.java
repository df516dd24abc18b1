/*
 * Binding for fragment_instant_upsell_teaser whose two fields are themselves bindings of included
 * layouts: a full teaser view and a mini teaser view. The constructor stores each one and
 * registers it with setContainedBinding, which links it as a child of this binding. The inflate
 * and bind overloads go through DataBindingUtil, use the default component when none is given, and
 * cast the result to this type.
 */
package com.aa.android.instantupsell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.R;

public abstract class FragmentInstantUpsellTeaserBinding extends ViewDataBinding {
  /**
   * Exposes the included full teaser layout as its own typed binding rather than as a plain view.
   */
  @NonNull
  public final InstantupsellFullTeaserViewBinding fullTeaserLayout;

  /**
   * Exposes the included mini teaser layout as its own typed binding.
   */
  @NonNull
  public final InstantupsellMiniteaserViewBinding miniTeaserLayout;

  protected FragmentInstantUpsellTeaserBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, InstantupsellFullTeaserViewBinding fullTeaserLayout,
      InstantupsellMiniteaserViewBinding miniTeaserLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullTeaserLayout = fullTeaserLayout;
    // This must follow the field assignment, because it passes the field; registering it earlier
    // would pass null.
    setContainedBinding(this.fullTeaserLayout);
    this.miniTeaserLayout = miniTeaserLayout;
    setContainedBinding(this.miniTeaserLayout);
  }

  @NonNull
  public static FragmentInstantUpsellTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInstantUpsellTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout params for the returned view.
    return (FragmentInstantUpsellTeaserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_instant_upsell_teaser, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInstantUpsellTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInstantUpsellTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with false returns a detached view together with its two child bindings.
    return (FragmentInstantUpsellTeaserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_instant_upsell_teaser, null, false, component);
  }

  public static FragmentInstantUpsellTeaserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentInstantUpsellTeaserBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only if view is the root of a fragment_instant_upsell_teaser hierarchy.
    return (FragmentInstantUpsellTeaserBinding)bind(component, view, R.layout.fragment_instant_upsell_teaser);
  }
}
