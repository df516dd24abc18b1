/*
 * Base type for binding a seat coupon choice row to a SeatCouponRewardModel. It exposes eight
 * views as fields: texts for account, count, available count and label, expiry and title, and add
 * and subtract buttons. It keeps the current model in mViewModel. The subclass implements
 * setViewModel, fills the views from the model and routes button clicks to it. All static inflate
 * and bind overloads pass this layout's id to ViewDataBinding's inflateInternal or bind. The short
 * forms use DataBindingUtil's default component.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRewardModel;

public abstract class LineItemChooseYourSeatCouponsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView seatCouponAccount;

  @NonNull
  public final Button seatCouponAddReward;

  @NonNull
  public final AppCompatTextView seatCouponItemAvailableCount;

  @NonNull
  public final AppCompatTextView seatCouponItemAvailableText;

  @NonNull
  public final AppCompatTextView seatCouponItemCount;

  @NonNull
  public final AppCompatTextView seatCouponItemExpired;

  @NonNull
  public final AppCompatTextView seatCouponItemTitle;

  @NonNull
  public final Button seatCouponSubtractButton;

  /**
   * Current model, written only by the subclass's setViewModel; null until one is set, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected SeatCouponRewardModel mViewModel;

  /**
   * _localFieldCount is the number of observables the base tracks; the subclass passes 1 for the
   * model.
   */
  protected LineItemChooseYourSeatCouponsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView seatCouponAccount, Button seatCouponAddReward,
      AppCompatTextView seatCouponItemAvailableCount,
      AppCompatTextView seatCouponItemAvailableText, AppCompatTextView seatCouponItemCount,
      AppCompatTextView seatCouponItemExpired, AppCompatTextView seatCouponItemTitle,
      Button seatCouponSubtractButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seatCouponAccount = seatCouponAccount;
    this.seatCouponAddReward = seatCouponAddReward;
    this.seatCouponItemAvailableCount = seatCouponItemAvailableCount;
    this.seatCouponItemAvailableText = seatCouponItemAvailableText;
    this.seatCouponItemCount = seatCouponItemCount;
    this.seatCouponItemExpired = seatCouponItemExpired;
    this.seatCouponItemTitle = seatCouponItemTitle;
    this.seatCouponSubtractButton = seatCouponSubtractButton;
  }

  /**
   * Implementations store and observe the model and schedule a rebind; views change on the next
   * pass, not during this call.
   */
  public abstract void setViewModel(@Nullable SeatCouponRewardModel viewModel);

  @Nullable
  public SeatCouponRewardModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LineItemChooseYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; equivalent to calling the deprecated overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LineItemChooseYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, since the two-argument bind casts the result to this
   * type.
   */
  public static LineItemChooseYourSeatCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineItemChooseYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root, attaching only if attachToRoot is true,
    // and returns the typed binding.
    return ViewDataBinding.<LineItemChooseYourSeatCouponsBinding>inflateInternal(inflater, R.layout.line_item_choose_your_seat_coupons, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LineItemChooseYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<LineItemChooseYourSeatCouponsBinding>inflateInternal(inflater, R.layout.line_item_choose_your_seat_coupons, null, false, component);
  }

  @Deprecated
  public static LineItemChooseYourSeatCouponsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (LineItemChooseYourSeatCouponsBinding)bind(component, view, R.layout.line_item_choose_your_seat_coupons);
  }
}
