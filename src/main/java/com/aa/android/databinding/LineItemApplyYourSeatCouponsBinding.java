/*
 * Base type for binding the apply-your-seat-coupons layout to an ApplyCouponModel. It exposes five
 * views as fields and keeps the current model in mViewModel. The subclass implements setViewModel
 * and decides how the views change. All the static inflate and bind overloads funnel into
 * ViewDataBinding's inflateInternal or bind with this layout's id; the short forms supply
 * DataBindingUtil's default component. Callers inflate or bind first, then set the model, and the
 * subclass copies its origin and destination into the views on the next rebind.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.store.seatcoupon.ui.model.ApplyCouponModel;

public abstract class LineItemApplyYourSeatCouponsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView applyCouponsArrow;

  @NonNull
  public final LinearLayout applySeatCouponSection;

  @NonNull
  public final AppCompatTextView applyYourSeatCouponDestination;

  @NonNull
  public final AppCompatTextView applyYourSeatCouponOrigin;

  @NonNull
  public final LinearLayout applyYourSeatCouponSegments;

  /**
   * Current model, written only by the subclass's setViewModel; it stays null until a model is
   * set, so getViewModel can return null.
   */
  @Bindable
  protected ApplyCouponModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects this binding tracks; the
   * subclass passes 1, for the model.
   */
  protected LineItemApplyYourSeatCouponsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView applyCouponsArrow, LinearLayout applySeatCouponSection,
      AppCompatTextView applyYourSeatCouponDestination,
      AppCompatTextView applyYourSeatCouponOrigin,
      LinearLayout applyYourSeatCouponSegments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyCouponsArrow = applyCouponsArrow;
    this.applySeatCouponSection = applySeatCouponSection;
    this.applyYourSeatCouponDestination = applyYourSeatCouponDestination;
    this.applyYourSeatCouponOrigin = applyYourSeatCouponOrigin;
    this.applyYourSeatCouponSegments = applyYourSeatCouponSegments;
  }

  /**
   * Implementations store the model, observe it for changes and schedule a rebind rather than
   * updating views at once.
   */
  public abstract void setViewModel(@Nullable ApplyCouponModel viewModel);

  @Nullable
  public ApplyCouponModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LineItemApplyYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one; the result is the same as the
    // deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LineItemApplyYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed must be the root of this layout; the cast in the two-argument bind depends on
   * that.
   */
  public static LineItemApplyYourSeatCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineItemApplyYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it, typed to
    // this class.
    return ViewDataBinding.<LineItemApplyYourSeatCouponsBinding>inflateInternal(inflater, R.layout.line_item_apply_your_seat_coupons, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LineItemApplyYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<LineItemApplyYourSeatCouponsBinding>inflateInternal(inflater, R.layout.line_item_apply_your_seat_coupons, null, false, component);
  }

  @Deprecated
  public static LineItemApplyYourSeatCouponsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout; any other view yields a
    // different binding type or none.
    return (LineItemApplyYourSeatCouponsBinding)bind(component, view, R.layout.line_item_apply_your_seat_coupons);
  }
}
