/*
 * Abstract data-binding base for the messages_list_item layout that exposes its CalloutView as
 * secondaryMessageBanner. Every inflate overload ends in inflateInternal with that layout id, and
 * every bind overload ends in the base class's bind, with the short forms supplying
 * DataBindingUtil's default component. Callers get the result cast to this type.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.widget.CalloutView;

public abstract class MessagesListItemBinding extends ViewDataBinding {
  @NonNull
  public final CalloutView secondaryMessageBanner;

  /**
   * The banner is supplied by the subclass from its mapped views and stored as given.
   */
  protected MessagesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalloutView secondaryMessageBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondaryMessageBanner = secondaryMessageBanner;
  }

  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the caller must add the returned root to a
    // view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here; the component-taking overloads are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessagesListItemBinding>inflateInternal(inflater, R.layout.messages_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessagesListItemBinding>inflateInternal(inflater, R.layout.messages_list_item, null, false, component);
  }

  public static MessagesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessagesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base class can match the view to this layout before the
    // result is cast.
    return (MessagesListItemBinding)bind(component, view, R.layout.messages_list_item);
  }
}
