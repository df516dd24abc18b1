/*
 * Inflates or binds R.layout.serveraction_content_listitem and exposes list_text as listText. The
 * layout has no variables, so this type offers no setters. Overloads without a component forward
 * DataBindingUtil's default component to their deprecated twins. Those twins pass the layout id to
 * ViewDataBinding.inflateInternal or bind, which create the concrete binding for the layout.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aa.android.ui.american.R;

/**
 * Typed views of R.layout.serveraction_content_listitem (the views with ids); the layout has no variables.
 */
public abstract class ServeractionContentListitemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. Nothing in this type writes its text.
   */
  @NonNull
  public final AppCompatTextView listText;

  /**
   * listText comes from the views already mapped out of the inflated layout.
   */
  protected ServeractionContentListitemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView listText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listText = listText;
  }

  @NonNull
  public static ServeractionContentListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. When false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServeractionContentListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class is created.
    return ViewDataBinding.<ServeractionContentListitemBinding>inflateInternal(inflater, R.layout.serveraction_content_listitem, root, attachToRoot, component);
  }

  @NonNull
  public static ServeractionContentListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServeractionContentListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving the caller to add the row to a list.
    return ViewDataBinding.<ServeractionContentListitemBinding>inflateInternal(inflater, R.layout.serveraction_content_listitem, null, false, component);
  }

  public static ServeractionContentListitemBinding bind(@NonNull View view) {
    // Wraps a row view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServeractionContentListitemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServeractionContentListitemBinding)bind(component, view, R.layout.serveraction_content_listitem);
  }
}
