/*
 * Typed handle for the line item layout of one seat coupon reward, with text views for the title,
 * account, counts and an expired label, plus add and subtract buttons. Static inflate and bind
 * methods give the layout resource to the data binding library, which creates a concrete subclass
 * and passes each view into the protected constructor. The item's model is held in a bindable
 * field that only the subclass's setViewModel writes.
 */
package com.aa.android.seatcoupons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seatcoupons.R;
import com.aa.android.seatcoupons.viewModel.SeatCouponRewardModel;
import com.aa.android.widget.textview.AATextView;

public abstract class LineItemChooseYourSeatCouponsBinding extends ViewDataBinding {

    /**
     * Keeps the views in the order the subclass passes them. Six are text views and two are
     * buttons, so a swap within one type would compile yet wire the wrong widget.
     */
    protected LineItemChooseYourSeatCouponsBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, AATextView seatCouponAccount, Button seatCouponAddReward,
            AATextView seatCouponItemAvailableCount, AATextView seatCouponItemAvailableText,
            AATextView seatCouponItemCount, AATextView seatCouponItemExpired,
            AATextView seatCouponItemTitle, Button seatCouponSubtractButton) {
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
     * Null until a model is assigned, so getViewModel may return null, for example for a freshly
     * inflated item.
     */
    @Bindable
    protected SeatCouponRewardModel mViewModel;

    @NonNull
    public final AATextView seatCouponAccount;

    @NonNull
    public final Button seatCouponAddReward;

    @NonNull
    public final AATextView seatCouponItemAvailableCount;

    @NonNull
    public final AATextView seatCouponItemAvailableText;

    @NonNull
    public final AATextView seatCouponItemCount;

    @NonNull
    public final AATextView seatCouponItemExpired;

    @NonNull
    public final AATextView seatCouponItemTitle;

    @NonNull
    public final Button seatCouponSubtractButton;

    /**
     * Implemented by the concrete subclass the library creates; getViewModel below only reads the
     * stored field.
     */
    public abstract void setViewModel(@Nullable SeatCouponRewardModel viewModel);

    @Nullable
    public SeatCouponRewardModel getViewModel() {
        return mViewModel;
    }

    /**
     * Fetches the default component and forwards. With attachToParent false, the parent, when
     * given, only supplies layout parameters.
     */
    @NonNull
    public static LineItemChooseYourSeatCouponsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil
                .getDefaultComponent());
    }

    /**
     * Casts the library's result to this type, which holds as long as the layout resource maps to
     * this binding.
     */
    @NonNull
    public static LineItemChooseYourSeatCouponsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable DataBindingComponent component) {
        return (LineItemChooseYourSeatCouponsBinding) DataBindingUtil
                .inflate(inflater, R.layout.line_item_choose_your_seat_coupons, parent,
                        attachToParent, component);
    }

    @NonNull
    public static LineItemChooseYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the returned root is not attached to any container.
     */
    @NonNull
    public static LineItemChooseYourSeatCouponsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (LineItemChooseYourSeatCouponsBinding) DataBindingUtil
                .inflate(inflater, R.layout.line_item_choose_your_seat_coupons, null, false,
                        component);
    }

    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    public static LineItemChooseYourSeatCouponsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding for the given view and this layout id, and casts it to this binding
     * type.
     */
    public static LineItemChooseYourSeatCouponsBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (LineItemChooseYourSeatCouponsBinding) bind(component, view, R.layout.line_item_choose_your_seat_coupons);
    }
}
