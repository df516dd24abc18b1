/*
 * Holds typed references to the three id-bearing views of the ops-messages layout, along with two
 * bindable variables: a feed and a view model. The static inflate and bind methods pass layout
 * inflation or an existing view to the data-binding runtime, which returns the concrete subclass.
 * That subclass implements the abstract setters. The getters only read the protected fields those
 * setters write.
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
import com.aa.android.notificationcenter.type.FeedType;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;

/**
 * Binding for fragment_ops_messages: the message list of one notification center feed.
 */
public abstract class FragmentOpsMessagesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView notificationEmptyMessage;

  @NonNull
  public final FrameLayout opsMessagesDivider;

  @NonNull
  public final RecyclerView opsMessagesRecyclerview;

  @Bindable
  protected FeedType mFeed;

  @Bindable
  protected NotificationCenterViewModel mViewModel;

  /**
   * The subclass passes in views that are already resolved, in this order: empty-message text,
   * divider, list. _localFieldCount is the number of observable fields the binding watches.
   */
  protected FragmentOpsMessagesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView notificationEmptyMessage,
      FrameLayout opsMessagesDivider, RecyclerView opsMessagesRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationEmptyMessage = notificationEmptyMessage;
    this.opsMessagesDivider = opsMessagesDivider;
    this.opsMessagesRecyclerview = opsMessagesRecyclerview;
  }

  public abstract void setFeed(@Nullable FeedType feed);

  public abstract void setViewModel(@Nullable NotificationCenterViewModel viewModel);

  @Nullable
  public FeedType getFeed() {
    return mFeed;
  }

  @Nullable
  public NotificationCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOpsMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_ops_messages through the default binding component. When attachToRoot is
    // false, the returned root is not added to root, and root only supplies layout params.
    return ViewDataBinding.<FragmentOpsMessagesBinding>inflateInternal(inflater, R.layout.fragment_ops_messages, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOpsMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root view comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentOpsMessagesBinding bind(@NonNull View view) {
    // The cast depends on view having been inflated from fragment_ops_messages, because the
    // runtime picks the binding class from that layout id.
    return (FragmentOpsMessagesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ops_messages);
  }
}
