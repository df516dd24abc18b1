/*
 * Exposes the logger output screen's toolbar and text view as final fields. An instance is made in
 * one of two ways: by inflating activity_loggeroutput, or by binding an already inflated view of
 * it. Both ways use the default binding component.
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
 * Typed handle to the views of the activity_loggeroutput layout. Output of one running or stored logger: its log text under a toolbar.
 */
public abstract class ActivityLoggeroutputBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar loggingToolbar;

  @NonNull
  public final android.widget.TextView loggingOutput;

  protected ActivityLoggeroutputBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.Toolbar loggingToolbar, android.widget.TextView loggingOutput) {
    // The subclass passes 0 here, so no observable fields are tracked for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.loggingToolbar = loggingToolbar;
    this.loggingOutput = loggingOutput;
  }

  @NonNull
  public static ActivityLoggeroutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is cast down from ViewDataBinding. With attachToRoot true, the new tree is also
    // added to root.
    return ((ActivityLoggeroutputBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.activity_loggeroutput, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static ActivityLoggeroutputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached: the caller places binding.getRoot() itself, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  public static ActivityLoggeroutputBinding bind(@NonNull View view) {
    // Binds views that already exist, such as a tree set by setContentView, instead of inflating
    // new ones.
    return (ActivityLoggeroutputBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.aa.android.tools.R.layout.activity_loggeroutput);
  }
}
