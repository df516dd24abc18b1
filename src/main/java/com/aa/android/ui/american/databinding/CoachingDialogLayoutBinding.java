/*
 * Declares the typed binding for coaching_dialog_layout, with public fields for its ViewPager and
 * TabLayout plus inflate and bind factories. It declares no bindable variables, so it only gives
 * typed access to those two views, and any wiring between the pager and the tabs is left to the
 * caller. Overloads without a component pass DataBindingUtil's default component.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.ui.american.R;
import com.google.android.material.tabs.TabLayout;

public abstract class CoachingDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager coachViewPager;

  @NonNull
  public final TabLayout coachVpTablayout;

  /**
   * _localFieldCount is supplied by the subclass, which observes no fields and passes 0.
   */
  protected CoachingDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager coachViewPager, TabLayout coachVpTablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coachViewPager = coachViewPager;
    this.coachVpTablayout = coachVpTablayout;
  }

  @NonNull
  public static CoachingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent, and parent may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoachingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CoachingDialogLayoutBinding>inflateInternal(inflater, R.layout.coaching_dialog_layout,
    parent, attachToParent, component);
  }

  @NonNull
  public static CoachingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoachingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CoachingDialogLayoutBinding>inflateInternal(inflater, R.layout.coaching_dialog_layout, null, false, component);
  }

  public static CoachingDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoachingDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from coaching_dialog_layout, since bind resolves the
    // binding by that layout id.
    return (CoachingDialogLayoutBinding)bind(component, view, R.layout.coaching_dialog_layout);
  }
}
