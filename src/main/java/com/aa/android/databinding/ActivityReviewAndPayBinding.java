/*
 * Data-binding base class for the activity_review_and_pay layout. It exposes the cart list and the
 * total text view, and it holds a nullable ReviewAndPayViewModel variable. The static bind and
 * inflate overloads supply DataBindingUtil's default component when none is given. They then
 * delegate to ViewDataBinding with this layout id, which yields the generated subclass that
 * implements setViewModel.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.store.ui.viewmodel.ReviewAndPayViewModel;

public abstract class ActivityReviewAndPayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cartItems;

  @NonNull
  public final AppCompatTextView cartTotal;

  /**
   * Written only through the subclass's setViewModel and read back through getViewModel.
   */
  @Bindable
  protected ReviewAndPayViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected ActivityReviewAndPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cartItems, AppCompatTextView cartTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartItems = cartItems;
    this.cartTotal = cartTotal;
  }

  /**
   * The view must have been inflated from activity_review_and_pay for this to return this binding
   * type.
   */
  public static ActivityReviewAndPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReviewAndPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ReviewAndPayViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  /**
   * The subclass implements this and also handles the view model id in setVariable.
   */
  public abstract void setViewModel(@Nullable ReviewAndPayViewModel viewModel);

  @NonNull
  public static ActivityReviewAndPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot behaves as in LayoutInflater, and the parent's layout params apply when root is
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewAndPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library builds the binding class registered for this layout id.
    return (ActivityReviewAndPayBinding) ViewDataBinding.bind(component, view, R.layout.activity_review_and_pay);
  }

  @Deprecated
  @NonNull
  public static ActivityReviewAndPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewAndPayBinding>inflateInternal(inflater, R.layout.activity_review_and_pay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReviewAndPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view gets no parent layout params and stays
    // unattached.
    return ViewDataBinding.<ActivityReviewAndPayBinding>inflateInternal(inflater, R.layout.activity_review_and_pay, null, false, component);
  }
}
