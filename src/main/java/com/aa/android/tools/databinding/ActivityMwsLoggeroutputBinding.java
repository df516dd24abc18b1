/*
 * Exposes the toolbar and recycler view of activity_mws_loggeroutput as typed fields and gives two
 * ways to get an instance: inflate the layout fresh, or bind a view tree already inflated from it.
 * Both go through DataBindingUtil with its default component, which builds the concrete subclass
 * and passes the found views to the protected constructor, so the fields are set once and never
 * reassigned.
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
 * Typed handle to the views of the activity_mws_loggeroutput layout. The recorded web-service requests and responses of one logger.
 */
public abstract class ActivityMwsLoggeroutputBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  protected ActivityMwsLoggeroutputBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, androidx.recyclerview.widget.RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityMwsLoggeroutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast relies on DataBindingUtil building the binding class it maps to this layout id;
    // with attachToRoot false, root only supplies layout parameters and the view stays detached.
    return ((ActivityMwsLoggeroutputBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.activity_mws_loggeroutput, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static ActivityMwsLoggeroutputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  public static ActivityMwsLoggeroutputBinding bind(@NonNull View view) {
    return (ActivityMwsLoggeroutputBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.aa.android.tools.R.layout.activity_mws_loggeroutput);
  }
}
