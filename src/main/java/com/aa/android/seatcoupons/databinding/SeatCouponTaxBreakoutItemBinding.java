/*
 * Declares the binding type for the tax-breakout row layout and exposes its name, price and
 * subtotal text views as final fields. It also offers static entry points that create a binding
 * for that layout or attach one to an existing view. The inflate overloads without a component
 * pass DataBindingUtil's default component. The two overloads without a parent call
 * DataBindingUtil with a null root and attachToRoot false, so the row is not attached anywhere.
 * bind wraps an already-inflated view and casts the result to this type.
 */
package com.aa.android.seatcoupons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seatcoupons.R;
import com.aa.android.widget.textview.AATextView;

public abstract class SeatCouponTaxBreakoutItemBinding extends ViewDataBinding {
    @NonNull
    public final AATextView productName;
    @NonNull
    public final AATextView productPrice;
    @NonNull
    public final AATextView productSubtotal;

    protected SeatCouponTaxBreakoutItemBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, AATextView productName, AATextView productPrice, AATextView productSubtotal) {
        // _localFieldCount tells the base class how many observable fields the concrete binding
        // tracks; SeatCouponTaxBreakoutItemBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.productName = productName;
        this.productPrice = productPrice;
        this.productSubtotal = productSubtotal;
    }
    @NonNull
    public static SeatCouponTaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SeatCouponTaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated row is
        // returned unattached.
        return DataBindingUtil.<SeatCouponTaxBreakoutItemBinding>inflate(inflater, R.layout.seat_coupon_tax_breakout_item, root, attachToRoot, component);
    }
    @NonNull
    public static SeatCouponTaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SeatCouponTaxBreakoutItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        return DataBindingUtil.<SeatCouponTaxBreakoutItemBinding>inflate(inflater, R.layout.seat_coupon_tax_breakout_item, null, false, component);
    }
    public static SeatCouponTaxBreakoutItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SeatCouponTaxBreakoutItemBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The layout id tells the library which binding to build for view, and the result is cast
        // to this type.
        return (SeatCouponTaxBreakoutItemBinding)bind(component, view, R.layout.seat_coupon_tax_breakout_item);
    }
}
