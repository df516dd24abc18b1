/*
 * Typed handle for a line item layout that shows an origin and a destination with an arrow and a
 * segment container. Static inflate and bind methods give the layout resource to the data binding
 * library, which creates the concrete subclass and passes the located views into the protected
 * constructor. The item's model sits in a bindable field written only by the subclass's
 * setViewModel. That subclass copies the model's origin and destination into the two text views.
 */
package com.aa.android.seatcoupons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seatcoupons.R;
import com.aa.android.seatcoupons.viewModel.ApplyCouponModel;
import com.aa.android.widget.textview.AATextView;

public abstract class LineItemApplyYourSeatCouponsBinding extends ViewDataBinding {

    /**
     * The view parameters must stay in this order because the subclass passes them by position.
     * Origin and destination share a type, so swapping them would compile but show the two values
     * reversed.
     */
    protected LineItemApplyYourSeatCouponsBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView applyCouponsArrow,
            LinearLayout applySeatCouponSection,
            AATextView applyYourSeatCouponDestination,
            AATextView applyYourSeatCouponOrigin, LinearLayout applyYourSeatCouponSegments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyCouponsArrow = applyCouponsArrow;
        this.applySeatCouponSection = applySeatCouponSection;
        this.applyYourSeatCouponDestination = applyYourSeatCouponDestination;
        this.applyYourSeatCouponOrigin = applyYourSeatCouponOrigin;
        this.applyYourSeatCouponSegments = applyYourSeatCouponSegments;
    }

    /**
     * Null until setViewModel runs; the subclass reads this field each time it executes bindings.
     */
    @Bindable
    protected ApplyCouponModel mViewModel;

    @NonNull
    public final ImageView applyCouponsArrow;

    @NonNull
    public final LinearLayout applySeatCouponSection;

    @NonNull
    public final AATextView applyYourSeatCouponDestination;

    @NonNull
    public final AATextView applyYourSeatCouponOrigin;

    @NonNull
    public final LinearLayout applyYourSeatCouponSegments;

    public abstract void setViewModel(@Nullable ApplyCouponModel viewModel);

    @Nullable
    public ApplyCouponModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component. attachToParent decides whether parent receives the root or only
     * provides its layout parameters.
     */
    @NonNull
    public static LineItemApplyYourSeatCouponsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil
                .getDefaultComponent());
    }

    /**
     * The cast relies on this layout resource being mapped to this binding type.
     */
    @NonNull
    public static LineItemApplyYourSeatCouponsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable DataBindingComponent component) {
        return (LineItemApplyYourSeatCouponsBinding) DataBindingUtil
                .inflate(inflater, R.layout.line_item_apply_your_seat_coupons, parent,
                        attachToParent, component);
    }

    @NonNull
    public static LineItemApplyYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, producing a detached root that the caller attaches later.
     */
    @NonNull
    public static LineItemApplyYourSeatCouponsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (LineItemApplyYourSeatCouponsBinding) DataBindingUtil
                .inflate(inflater, R.layout.line_item_apply_your_seat_coupons, null, false,
                        component);
    }

    /**
     * The view must come from this same layout; the result is cast to this binding type.
     */
    public static LineItemApplyYourSeatCouponsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LineItemApplyYourSeatCouponsBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (LineItemApplyYourSeatCouponsBinding) bind(component, view, R.layout.line_item_apply_your_seat_coupons);
    }
}
