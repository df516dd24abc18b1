/*
 * Holds the single banner view of a message list item and creates or attaches that binding; it has
 * no variables, so callers set the banner's content through the public field. The inflate
 * overloads build the layout through DataBindingUtil, and the bind overloads wrap an existing
 * view. Overloads without a component use the default one.
 */
package com.aa.android.instantupsell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.R;
import com.aa.android.widget.CalloutView;

public abstract class MessagesListItemBinding extends ViewDataBinding {
  @NonNull
  public final CalloutView secondaryMessageBanner;

  protected MessagesListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CalloutView secondaryMessageBanner) {
    // Stores the banner as given; there are no bound variables, so this class has no setters or
    // dirty-flag state.
    super(_bindingComponent, _root, _localFieldCount);
    this.secondaryMessageBanner = secondaryMessageBanner;
  }

  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (MessagesListItemBinding) DataBindingUtil.inflate(inflater, R.layout.messages_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Creates the item detached, with no parent, so the caller attaches it later.
    return (MessagesListItemBinding) DataBindingUtil.inflate(inflater, R.layout.messages_list_item, null, false, component);
  }

  public static MessagesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MessagesListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id selects the binding to build for a view already inflated from that layout.
    return (MessagesListItemBinding)bind(component, view, R.layout.messages_list_item);
  }
}
