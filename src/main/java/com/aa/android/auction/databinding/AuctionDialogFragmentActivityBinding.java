/*
 * Ties the auction_dialog_fragment_activity layout to a typed binding object whose only view field
 * is the LinearLayout exposed as tutorial. The bind and inflate overloads that take no component
 * fill in DataBindingUtil's default component and call the deprecated overloads that take one.
 * Those pass this layout id to ViewDataBinding's bind or inflateInternal and cast the result; the
 * concrete subclass does the view lookup.
 */
package com.aa.android.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.auction.R;

public abstract class AuctionDialogFragmentActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tutorial;

  /**
   * Subclasses supply the already located view; the base class first records the component, the
   * root and the count of observed fields.
   */
  protected AuctionDialogFragmentActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout tutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorial = tutorial;
  }

  public static AuctionDialogFragmentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuctionDialogFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuctionDialogFragmentActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the binding mapper resolves this layout id to a subclass of this
    // type.
    return (AuctionDialogFragmentActivityBinding)bind(component, view, R.layout.auction_dialog_fragment_activity);
  }

  @Deprecated
  @NonNull
  public static AuctionDialogFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AuctionDialogFragmentActivityBinding)inflateInternal(inflater, R.layout.auction_dialog_fragment_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AuctionDialogFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuctionDialogFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself.
    return (AuctionDialogFragmentActivityBinding)inflateInternal(inflater, R.layout.auction_dialog_fragment_activity, null, false, component);
  }
}
