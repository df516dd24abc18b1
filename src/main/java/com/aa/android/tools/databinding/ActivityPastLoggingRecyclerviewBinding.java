/*
 * Exposes the toolbar and recycler view of activity_past_logging_recyclerview as final typed
 * fields, filled once by the protected constructor. The static inflate overloads create the layout
 * and its binding in one step, while bind wraps a view tree already inflated from this layout.
 * Every path uses DataBindingUtil's default component.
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
 * Typed handle to the views of the activity_past_logging_recyclerview layout. The stored runs of one logger.
 */
public abstract class ActivityPastLoggingRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  protected ActivityPastLoggingRecyclerviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, androidx.recyclerview.widget.RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityPastLoggingRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil chooses the concrete class from the layout id, which is what makes the
    // downcast valid; attachToRoot decides whether the new view is added to root or only measured
    // against it.
    return ((ActivityPastLoggingRecyclerviewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.activity_past_logging_recyclerview, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static ActivityPastLoggingRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached root whose layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  public static ActivityPastLoggingRecyclerviewBinding bind(@NonNull View view) {
    // The view should be the root of this layout, because the layout id given here selects the
    // binding class.
    return (ActivityPastLoggingRecyclerviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.aa.android.tools.R.layout.activity_past_logging_recyclerview);
  }
}
