/*
 * Declares the typed view binding for the upgrade_standby_picker layout, exposing its tab strip,
 * root frame and pager as non-null final fields. Every inflate overload ends in
 * DataBindingUtil.inflate with that layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The bind overloads attach to a view that is already
 * inflated in the same way. The casts rely on the data binding runtime returning the concrete
 * subclass for this layout, and the constructor is protected so that only such a subclass builds
 * instances.
 */
package com.aa.android.upgrades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.upgrades.R;
import com.google.android.material.tabs.TabLayout;

public abstract class UpgradeStandbyPickerBinding extends ViewDataBinding {
  /**
   * Tab strip; AbstractTabActivity styles it and links it to viewPager only when more than one tab
   * is shown.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Root frame of the layout; with a single tab, AbstractTabActivity attaches that tab's fragment
   * into it by id instead of using the pager.
   */
  @NonNull
  public final FrameLayout upgradeStandbyParent;

  @NonNull
  public final ViewPager viewPager;

  protected UpgradeStandbyPickerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, FrameLayout upgradeStandbyParent,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.upgradeStandbyParent = upgradeStandbyParent;
    this.viewPager = viewPager;
  }

  @NonNull
  public static UpgradeStandbyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload behaves like the four-argument one
    // given DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpgradeStandbyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return ((UpgradeStandbyPickerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.upgrade_standby_picker, root, attachToRoot, component));
  }

  @NonNull
  public static UpgradeStandbyPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpgradeStandbyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false, so the returned root is detached and the caller must add
    // it to a hierarchy itself.
    return ((UpgradeStandbyPickerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.upgrade_standby_picker, null, false, component));
  }

  public static UpgradeStandbyPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UpgradeStandbyPickerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Passes the layout id so the runtime can match the view to this layout; the cast assumes that
    // layout maps to this class.
    return (UpgradeStandbyPickerBinding)bind(component, view, R.layout.upgrade_standby_picker);
  }
}
