/*
 * Exposes the logger list screen's toolbar and RecyclerView as final fields. Instances are built
 * by inflating activity_logging_recyclerview or by binding an existing view of it. Each path goes
 * through the default binding component.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle to the views of the activity_logging_recyclerview layout. The running loggers, one card each, under a toolbar.
 */
public abstract class ActivityLoggingRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  protected ActivityLoggingRecyclerviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, androidx.recyclerview.widget.RecyclerView recyclerview) {
    // A count of 0 is passed by the subclass, so nothing observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityLoggingRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root and the binding is still returned.
    // With false, adding it is left to the caller.
    return ((ActivityLoggingRecyclerviewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.activity_logging_recyclerview, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static ActivityLoggingRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not applied against any container.
    // Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  public static ActivityLoggingRecyclerviewBinding bind(@NonNull View view) {
    // For a view already inflated from activity_logging_recyclerview; no new views are created.
    return (ActivityLoggingRecyclerviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.aa.android.tools.R.layout.activity_logging_recyclerview);
  }
}
