/*
 * Declares a data-binding holder for the in_app_notification layout. It exposes the banner's root,
 * header and body views and holds a view model that may be null. Every static inflate and bind
 * method ends in ViewDataBinding's inflateInternal or bind with that layout ID. When no binding
 * component is given, DataBindingUtil's default component is used. Subclasses must implement
 * setViewmodel, which stores the view model and schedules a rebind.
 */
package com.aa.android.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.notifications.R;
import com.aa.android.notifications.airship.viewmodel.InAppNotificationViewModel;

public abstract class InAppNotificationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView bannerBody;

  @NonNull
  public final AppCompatTextView bannerHeader;

  @NonNull
  public final ConstraintLayout bannerRoot;

  /**
   * Marked bindable; getViewmodel reads it, and only setViewmodel in the subclass writes it.
   */
  @Bindable
  protected InAppNotificationViewModel mViewmodel;

  /**
   * The three views are handed in already found by the subclass. The counts and the component go
   * to ViewDataBinding.
   */
  protected InAppNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView bannerBody, AppCompatTextView bannerHeader, ConstraintLayout bannerRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBody = bannerBody;
    this.bannerHeader = bannerHeader;
    this.bannerRoot = bannerRoot;
  }

  /**
   * Implementations must store the value in mViewmodel and schedule a rebind so the views show the
   * new model.
   */
  public abstract void setViewmodel(@Nullable InAppNotificationViewModel viewmodel);

  @Nullable
  public InAppNotificationViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static InAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InAppNotificationBinding>inflateInternal(inflater, R.layout.in_app_notification, root, attachToRoot, component);
  }

  @NonNull
  public static InAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root gets no layout params from a parent.
    return ViewDataBinding.<InAppNotificationBinding>inflateInternal(inflater, R.layout.in_app_notification, null, false, component);
  }

  public static InAppNotificationBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InAppNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's ID to ViewDataBinding.bind and casts the result to this type.
    return (InAppNotificationBinding)bind(component, view, R.layout.in_app_notification);
  }
}
