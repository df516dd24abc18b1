/*
 * Defines the typed view holder for the choose-your-seat-coupons layout, exposing its buttons,
 * texts, error section and coupon list as final fields. The static inflate and bind methods all go
 * through the data binding library with that layout id and cast the result to this type. A
 * concrete subclass supplies setViewModel, which stores the view model in mViewModel and drives
 * the bound expressions.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.store.seatcoupon.ui.viewmodel.ChooseYourSeatCouponsViewModel;

public abstract class FragmentChooseYourSeatCouponsBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ScrollView chooseCouponScrollview;

  @NonNull
  public final RelativeLayout chooseSeatCouponErrorSection;

  @NonNull
  public final AppCompatTextView chooseYourSeatCouponError;

  @NonNull
  public final AppCompatTextView chooseYourSeatCouponNotice;

  @NonNull
  public final AppCompatTextView chooseYourSeatCouponSubtitle;

  @NonNull
  public final AppCompatTextView chooseYourSeatCouponTitle;

  @NonNull
  public final ImageView iconError;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView seatCouponRecycleView;

  @Bindable
  protected ChooseYourSeatCouponsViewModel mViewModel;

  /**
   * Views arrive already looked up by the subclass; _localFieldCount tells the base class how many
   * observables the subclass will register.
   */
  protected FragmentChooseYourSeatCouponsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, ScrollView chooseCouponScrollview,
      RelativeLayout chooseSeatCouponErrorSection, AppCompatTextView chooseYourSeatCouponError,
      AppCompatTextView chooseYourSeatCouponNotice, AppCompatTextView chooseYourSeatCouponSubtitle,
      AppCompatTextView chooseYourSeatCouponTitle, ImageView iconError, Button nextButton,
      LinearLayout rootLayout, RecyclerView seatCouponRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.chooseCouponScrollview = chooseCouponScrollview;
    this.chooseSeatCouponErrorSection = chooseSeatCouponErrorSection;
    this.chooseYourSeatCouponError = chooseYourSeatCouponError;
    this.chooseYourSeatCouponNotice = chooseYourSeatCouponNotice;
    this.chooseYourSeatCouponSubtitle = chooseYourSeatCouponSubtitle;
    this.chooseYourSeatCouponTitle = chooseYourSeatCouponTitle;
    this.iconError = iconError;
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.seatCouponRecycleView = seatCouponRecycleView;
  }

  /**
   * Implementations are expected to store the view model and request a rebind so that the layout
   * reflects it.
   */
  public abstract void setViewModel(@Nullable ChooseYourSeatCouponsViewModel viewModel);

  @Nullable
  public ChooseYourSeatCouponsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The two non-deprecated inflate overloads use the default binding component; passing a root
   * with attachToRoot false uses it only for layout parameters.
   */
  @NonNull
  public static FragmentChooseYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy.
   */
  @Deprecated
  @NonNull
  public static FragmentChooseYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentChooseYourSeatCouponsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choose_your_seat_coupons, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentChooseYourSeatCouponsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choose_your_seat_coupons, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds a view that is already inflated; the view must come from this layout, or the library
   * cannot produce this binding type.
   */
  public static FragmentChooseYourSeatCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseYourSeatCouponsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the library returns the implementation registered for this layout id.
    return (FragmentChooseYourSeatCouponsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_choose_your_seat_coupons);
  }
}
