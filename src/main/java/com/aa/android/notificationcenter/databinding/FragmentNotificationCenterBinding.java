/*
 * Declares the abstract data-binding class for the notification center layout: it holds typed
 * references to the layout's views and the bound view model, and its static inflate and bind
 * methods pass the layout resource to DataBindingUtil, which returns the concrete subclass. The
 * subclass implements setViewModel and fills these fields through the protected constructor.
 */
package com.aa.android.notificationcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.notificationcenter.R;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;
import com.aa.android.widget.textview.AATextView;

public abstract class FragmentNotificationCenterBinding extends ViewDataBinding {
  @NonNull
  public final AATextView AATextView;

  @NonNull
  public final ConstraintLayout notificationCenterRoot;

  @NonNull
  public final AppCompatImageView notificationCloseButton;

  @NonNull
  public final FrameLayout notificationDivider;

  @NonNull
  public final AATextView notificationEditButton;

  @NonNull
  public final AATextView notificationEmptyMessage;

  @NonNull
  public final RecyclerView notificationRecyclerview;

  @NonNull
  public final FrameLayout notificationTintLayer;

  /**
   * Read through getViewModel; the subclass's setViewModel writes it and also schedules a rebind.
   */
  @Bindable
  protected NotificationCenterViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; each view argument is
   * stored unchanged in the matching public field.
   */
  protected FragmentNotificationCenterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AATextView AATextView, ConstraintLayout notificationCenterRoot,
      AppCompatImageView notificationCloseButton, FrameLayout notificationDivider,
      AATextView notificationEditButton, AATextView notificationEmptyMessage,
      RecyclerView notificationRecyclerview, FrameLayout notificationTintLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AATextView = AATextView;
    this.notificationCenterRoot = notificationCenterRoot;
    this.notificationCloseButton = notificationCloseButton;
    this.notificationDivider = notificationDivider;
    this.notificationEditButton = notificationEditButton;
    this.notificationEmptyMessage = notificationEmptyMessage;
    this.notificationRecyclerview = notificationRecyclerview;
    this.notificationTintLayer = notificationTintLayer;
  }

  /**
   * Implementations store the model, mark the binding dirty and request a rebind, so the views
   * update on the next binding pass.
   */
  public abstract void setViewModel(@Nullable NotificationCenterViewModel viewModel);

  @Nullable
  public NotificationCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false the inflated view is not added to root, but root may still supply
    // its layout parameters.
    return DataBindingUtil.<FragmentNotificationCenterBinding>inflate(inflater, R.layout.fragment_notification_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return DataBindingUtil.<FragmentNotificationCenterBinding>inflate(inflater, R.layout.fragment_notification_center, null, false, component);
  }

  public static FragmentNotificationCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNotificationCenterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated; the cast expects it to come from
    // fragment_notification_center.
    return (FragmentNotificationCenterBinding)bind(component, view, R.layout.fragment_notification_center);
  }
}
