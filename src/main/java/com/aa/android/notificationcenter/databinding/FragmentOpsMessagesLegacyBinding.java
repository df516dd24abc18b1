/*
 * Declares the typed binding for the fragment_ops_messages_legacy layout. It holds public final
 * fields for the empty-state text, the divider and the message list, plus two bindable variables:
 * a NotificationFeed_Legacy and a NotificationCenterViewModel_Legacy. The subclass decides how
 * those variables affect the views. The static inflate and bind methods create or attach the
 * binding for this layout and return it as this type, with component-less overloads using
 * DataBindingUtil.getDefaultComponent().
 */
package com.aa.android.notificationcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.notificationcenter.R;
import com.aa.android.notificationcenter.legacy.NotificationCenterViewModel_Legacy;
import com.aa.android.notificationcenter.legacy.NotificationFeed_Legacy;

public abstract class FragmentOpsMessagesLegacyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView notificationEmptyMessage;

  @NonNull
  public final FrameLayout opsMessagesDivider;

  @NonNull
  public final RecyclerView opsMessagesRecyclerview;

  /**
   * Feed and view model are read together when bindings run, since the empty check is
   * viewModel.getListEmpty(feed), so changing either can change which view is shown.
   */
  @Bindable
  protected NotificationFeed_Legacy mFeed;

  @Bindable
  protected NotificationCenterViewModel_Legacy mViewModel;

  /**
   * Stores the views located by the subclass, and the root layout is not among them.
   */
  protected FragmentOpsMessagesLegacyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView notificationEmptyMessage,
      FrameLayout opsMessagesDivider, RecyclerView opsMessagesRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationEmptyMessage = notificationEmptyMessage;
    this.opsMessagesDivider = opsMessagesDivider;
    this.opsMessagesRecyclerview = opsMessagesRecyclerview;
  }

  /**
   * Abstract setters let the subclass mark the matching dirty bit and request a rebind.
   */
  public abstract void setFeed(@Nullable NotificationFeed_Legacy feed);

  public abstract void setViewModel(@Nullable NotificationCenterViewModel_Legacy viewModel);

  @Nullable
  public NotificationFeed_Legacy getFeed() {
    return mFeed;
  }

  @Nullable
  public NotificationCenterViewModel_Legacy getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOpsMessagesLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpsMessagesLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave attaching the returned root to the caller.
    return ViewDataBinding.<FragmentOpsMessagesLegacyBinding>inflateInternal(inflater, R.layout.fragment_ops_messages_legacy, null, false, component);
  }

  @NonNull
  public static FragmentOpsMessagesLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpsMessagesLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent but attachToRoot false, the parent only supplies layout params for the root.
    return ViewDataBinding.<FragmentOpsMessagesLegacyBinding>inflateInternal(inflater, R.layout.fragment_ops_messages_legacy, root, attachToRoot, component);
  }

  public static FragmentOpsMessagesLegacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpsMessagesLegacyBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // Looks up the binding for an already inflated view by this layout's id and casts it to this
    // type.
    return (FragmentOpsMessagesLegacyBinding)bind(component, view, R.layout.fragment_ops_messages_legacy);
  }
}
