/*
 * Declares the typed binding for the fragment_notification_center_two_legacy layout: one public
 * final field per view with an id, plus a bindable NotificationCenterViewModel_Legacy. The static
 * inflate methods inflate that layout through ViewDataBinding.inflateInternal. bind attaches to a
 * view hierarchy that is already inflated, and both paths return the binding as this abstract
 * type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), while
 * the deprecated overloads accept an explicit component.
 */
package com.aa.android.notificationcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.notificationcenter.R;
import com.aa.android.notificationcenter.legacy.NotificationCenterViewModel_Legacy;
import com.aa.android.widget.AAViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentNotificationCenterTwoLegacyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout notificationCenterRoot;

  @NonNull
  public final TabLayout notificationTablayout;

  @NonNull
  public final FrameLayout notificationTintLayer;

  @NonNull
  public final Toolbar notificationToolbar;

  @NonNull
  public final AppBarLayout notificationToolbarContainer;

  @NonNull
  public final FrameLayout notificationToolbarDivider;

  @NonNull
  public final AAViewPager notificationViewpager;

  @Bindable
  protected NotificationCenterViewModel_Legacy mViewModel;

  /**
   * Receives views already located by the subclass and stores each in its field, and
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve.
   */
  protected FragmentNotificationCenterTwoLegacyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout notificationCenterRoot, TabLayout notificationTablayout,
      FrameLayout notificationTintLayer, Toolbar notificationToolbar,
      AppBarLayout notificationToolbarContainer, FrameLayout notificationToolbarDivider,
      AAViewPager notificationViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationCenterRoot = notificationCenterRoot;
    this.notificationTablayout = notificationTablayout;
    this.notificationTintLayer = notificationTintLayer;
    this.notificationToolbar = notificationToolbar;
    this.notificationToolbarContainer = notificationToolbarContainer;
    this.notificationToolbarDivider = notificationToolbarDivider;
    this.notificationViewpager = notificationViewpager;
  }

  /**
   * Abstract so the subclass decides whether assigning the view model marks bindings dirty or
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable NotificationCenterViewModel_Legacy viewModel);

  @Nullable
  public NotificationCenterViewModel_Legacy getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationCenterTwoLegacyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationCenterTwoLegacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and the
    // caller must attach it.
    return ViewDataBinding.<FragmentNotificationCenterTwoLegacyBinding>inflateInternal(inflater, R.layout.fragment_notification_center_two_legacy, null, false, component);
  }

  @NonNull
  public static FragmentNotificationCenterTwoLegacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent but attachToRoot false, the parent only supplies layout params for the
    // inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationCenterTwoLegacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationCenterTwoLegacyBinding>inflateInternal(inflater, R.layout.fragment_notification_center_two_legacy, root, attachToRoot, component);
  }

  public static FragmentNotificationCenterTwoLegacyBinding bind(@NonNull View view) {
    // Binds to a view that already holds this layout's hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationCenterTwoLegacyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout's id and casts the result to this type.
    return (FragmentNotificationCenterTwoLegacyBinding)bind(component, view, R.layout.fragment_notification_center_two_legacy);
  }
}
