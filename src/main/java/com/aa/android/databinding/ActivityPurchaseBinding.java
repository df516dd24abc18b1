/*
 * Binds the activity_purchase layout: two FrameLayout containers, content and contentOverlay, plus
 * a bindable PurchaseViewModel slot that getViewModel reads and the subclass's setViewModel
 * writes. The bind and inflate overloads without a component fill in the default component. All of
 * them then reach the deprecated overloads, which pass R.layout.activity_purchase to the base
 * class and cast the result.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.store.ui.viewmodel.PurchaseViewModel;

public abstract class ActivityPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout contentOverlay;

  /**
   * Stays null until the subclass stores a model through setViewModel.
   */
  @Bindable
  protected PurchaseViewModel mViewModel;

  /**
   * Frames are received in field order after the base-class arguments; the local field count goes
   * straight to ViewDataBinding.
   */
  protected ActivityPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, FrameLayout contentOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentOverlay = contentOverlay;
  }

  /**
   * Nullable, so passing null clears the stored model.
   */
  public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);

  @Nullable
  public PurchaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Wraps an already inflated activity_purchase tree with the default component.
   */
  public static ActivityPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPurchaseBinding) bind(component, view, R.layout.activity_purchase);
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the layout inflated under root, cast to this abstract type.
    return (ActivityPurchaseBinding) inflateInternal(inflater, R.layout.activity_purchase, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPurchaseBinding) inflateInternal(inflater, R.layout.activity_purchase, null, false, component);
  }
}
