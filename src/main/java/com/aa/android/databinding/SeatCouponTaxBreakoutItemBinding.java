/*
 * Declares the abstract data-binding holder for a tax breakout row with three text views: product
 * name, price and subtotal. Each inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind, always with the seat_coupon_tax_breakout_item layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class SeatCouponTaxBreakoutItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatTextView productSubtotal;

  /**
   * _localFieldCount goes to the superclass. The three view references are final, so they are
   * stored once here and never reassigned.
   */
  protected SeatCouponTaxBreakoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView productName, AppCompatTextView productPrice,
      AppCompatTextView productSubtotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productName = productName;
    this.productPrice = productPrice;
    this.productSubtotal = productSubtotal;
  }

  @NonNull
  public static SeatCouponTaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SeatCouponTaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so any attaching is left to
    // inflateInternal.
    return ViewDataBinding.<SeatCouponTaxBreakoutItemBinding>inflateInternal(inflater, R.layout.seat_coupon_tax_breakout_item, root, attachToRoot, component);
  }
  @NonNull
  public static SeatCouponTaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SeatCouponTaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // parent itself.
    return ViewDataBinding.<SeatCouponTaxBreakoutItemBinding>inflateInternal(inflater, R.layout.seat_coupon_tax_breakout_item, null, false, component);
  }
  public static SeatCouponTaxBreakoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SeatCouponTaxBreakoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the superclass bind is cast to this type for the caller.
    return (SeatCouponTaxBreakoutItemBinding)bind(component, view, R.layout.seat_coupon_tax_breakout_item);
  }
}
