/*
 * Binds the fragment_apply_seat_coupons layout to twelve typed view references and provides static
 * factories that create the binding. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id. Each bind overload ends in ViewDataBinding.bind with the same id. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent(). The library builds
 * the concrete subclass, FragmentApplySeatCouponsBindingImpl, which passes the views into the
 * protected constructor. The view fields are final, so each one points to the same view for the
 * life of the binding.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;

public abstract class FragmentApplySeatCouponsBinding extends ViewDataBinding {
  @NonNull
  public final Button applyButton;

  @NonNull
  public final AppCompatTextView applyCouponPriceMoney;

  @NonNull
  public final AppCompatTextView applyCouponTotalPrice;

  @NonNull
  public final AppCompatTextView applyCouponsErrorText;

  @NonNull
  public final ImageView applyCouponsIconErrorImage;

  @NonNull
  public final ScrollView applyCouponsScrollview;

  @NonNull
  public final RelativeLayout applySeatCouponErrorSection;

  @NonNull
  public final RecyclerView applySeatCouponRecycleView;

  @NonNull
  public final AppCompatTextView applySeatCouponSubtitle;

  @NonNull
  public final AppCompatTextView applySeatCouponTitle;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final Button previousButton;

  /**
   * Only subclasses call this constructor. _localFieldCount tells the base class how many
   * observable fields to track. The views are stored in the order they are given, so a subclass
   * must pass each view in the slot whose parameter name matches it.
   */
  protected FragmentApplySeatCouponsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button applyButton, AppCompatTextView applyCouponPriceMoney,
      AppCompatTextView applyCouponTotalPrice, AppCompatTextView applyCouponsErrorText,
      ImageView applyCouponsIconErrorImage, ScrollView applyCouponsScrollview,
      RelativeLayout applySeatCouponErrorSection, RecyclerView applySeatCouponRecycleView,
      AppCompatTextView applySeatCouponSubtitle, AppCompatTextView applySeatCouponTitle,
      LinearLayout containerLayout, Button previousButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.applyCouponPriceMoney = applyCouponPriceMoney;
    this.applyCouponTotalPrice = applyCouponTotalPrice;
    this.applyCouponsErrorText = applyCouponsErrorText;
    this.applyCouponsIconErrorImage = applyCouponsIconErrorImage;
    this.applyCouponsScrollview = applyCouponsScrollview;
    this.applySeatCouponErrorSection = applySeatCouponErrorSection;
    this.applySeatCouponRecycleView = applySeatCouponRecycleView;
    this.applySeatCouponSubtitle = applySeatCouponSubtitle;
    this.applySeatCouponTitle = applySeatCouponTitle;
    this.containerLayout = containerLayout;
    this.previousButton = previousButton;
  }

  /**
   * Inflates with the default component. When attachToRoot is true the new layout is added to
   * root. Root supplies layout params even when attachToRoot is false.
   */
  @NonNull
  public static FragmentApplySeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The overload above passes the default component here.
   */
  @Deprecated
  @NonNull
  public static FragmentApplySeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FragmentApplySeatCouponsBinding>inflateInternal(inflater, R.layout.fragment_apply_seat_coupons, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentApplySeatCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApplySeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false is what makes the result a detached view tree.
    return androidx.databinding.ViewDataBinding.<FragmentApplySeatCouponsBinding>inflateInternal(inflater, R.layout.fragment_apply_seat_coupons, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from this layout, using the default component.
   */
  public static FragmentApplySeatCouponsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplySeatCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class that matches this layout. The cast
    // assumes the view came from fragment_apply_seat_coupons.
    return (FragmentApplySeatCouponsBinding)bind(component, view, R.layout.fragment_apply_seat_coupons);
  }
}
