/*
 * Typed handle for the fragment_apply_seat_coupons layout, exposing twelve views as final fields.
 * Among them are the title and subtitle, an error section with icon and text, a scroll view around
 * a RecyclerView, total price texts, and previous and apply buttons. The concrete binding locates
 * the views once and passes them to the constructor. The static helpers inflate the layout or bind
 * an existing view through DataBindingUtil, using the default component unless one is given.
 */
package com.aa.android.seatcoupons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.seatcoupons.R;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public abstract class FragmentApplySeatCouponsBinding extends ViewDataBinding {
    /**
     * Each view field is set exactly once in the constructor and is annotated non-null, so callers
     * reach views through these fields instead of findViewById.
     */
    @NonNull public final AAButton applyButton;

    @NonNull public final AATextView applyCouponPriceMoney;

    @NonNull public final AATextView applyCouponTotalPrice;

    @NonNull public final AATextView applyCouponsErrorText;

    @NonNull public final ImageView applyCouponsIconErrorImage;

    @NonNull public final ScrollView applyCouponsScrollview;

    @NonNull public final RelativeLayout applySeatCouponErrorSection;

    @NonNull public final RecyclerView applySeatCouponRecycleView;

    @NonNull public final AATextView applySeatCouponSubtitle;

    @NonNull public final AATextView applySeatCouponTitle;

    /**
     * Root view of the layout.
     */
    @NonNull public final LinearLayout containerLayout;

    @NonNull public final AAButton previousButton;

    /**
     * The parameter order here does not follow the layout order. The concrete binding feeds each
     * parameter from a specific slot of its bindings array, so adding, removing or reordering a
     * view means changing both constructors together.
     */
    protected FragmentApplySeatCouponsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AAButton applyButton, AATextView applyCouponPriceMoney, AATextView applyCouponTotalPrice, AATextView applyCouponsErrorText, ImageView applyCouponsIconErrorImage, ScrollView applyCouponsScrollview, RelativeLayout applySeatCouponErrorSection, RecyclerView applySeatCouponRecycleView, AATextView applySeatCouponSubtitle, AATextView applySeatCouponTitle, LinearLayout containerLayout, AAButton previousButton) {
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

    @NonNull
    public static FragmentApplySeatCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent; the four-argument overload does the
        // actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentApplySeatCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only because this layout id always yields a binding of this type.
        return (FragmentApplySeatCouponsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_apply_seat_coupons, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentApplySeatCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentApplySeatCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and no attachment, so the caller must add the returned root view to a
        // container.
        return (FragmentApplySeatCouponsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_apply_seat_coupons, null, false, component);
    }

    public static FragmentApplySeatCouponsBinding bind(@NonNull View view) {
        // Binds an already inflated view, for example one inflated by a fragment elsewhere, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentApplySeatCouponsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of fragment_apply_seat_coupons, or the lookup by layout id
        // will not produce this type.
        return (FragmentApplySeatCouponsBinding) bind(component, view, R.layout.fragment_apply_seat_coupons);
    }
}
