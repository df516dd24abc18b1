/*
 * Defines the typed handle for the seat coupon chooser screen's layout. Static inflate and bind
 * methods pass the layout resource to the data binding library, which builds a concrete subclass
 * and hands each located view to the protected constructor. The views are exposed as final public
 * fields, so callers reach them without lookups. The screen's view model sits in a bindable field
 * that only the subclass's setViewModel writes. Callers either inflate a fresh hierarchy or bind
 * an existing view inflated from the same layout, then assign the model.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.seatcoupons.R;
import com.aa.android.seatcoupons.viewModel.ChooseYourSeatCouponsViewModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public abstract class FragmentChooseYourSeatCouponsBinding extends ViewDataBinding {

    /**
     * Stores each view supplied by the subclass after the base class records the binding
     * component, the root and the count of observed fields. The argument order must match the
     * subclass's call: swapping two views of the same type, such as the four text views or the two
     * buttons, would compile yet wire the wrong widgets.
     */
    protected FragmentChooseYourSeatCouponsBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, AAButton cancelButton, ScrollView chooseCouponScrollview,
            RelativeLayout chooseSeatCouponErrorSection, AATextView chooseYourSeatCouponError,
            AATextView chooseYourSeatCouponNotice, AATextView chooseYourSeatCouponSubtitle,
            AATextView chooseYourSeatCouponTitle, ImageView iconError, AAButton nextButton,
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
     * Only the subclass's setViewModel writes this field, and it stays null until a model is
     * assigned, which is why getViewModel is marked nullable.
     */
    @Bindable
    protected ChooseYourSeatCouponsViewModel mViewModel;

    @NonNull
    public final AAButton cancelButton;

    @NonNull
    public final ScrollView chooseCouponScrollview;

    @NonNull
    public final RelativeLayout chooseSeatCouponErrorSection;

    @NonNull
    public final AATextView chooseYourSeatCouponError;

    @NonNull
    public final AATextView chooseYourSeatCouponNotice;

    @NonNull
    public final AATextView chooseYourSeatCouponSubtitle;

    @NonNull
    public final AATextView chooseYourSeatCouponTitle;

    @NonNull
    public final ImageView iconError;

    @NonNull
    public final AAButton nextButton;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView seatCouponRecycleView;

    public abstract void setViewModel(@Nullable ChooseYourSeatCouponsViewModel viewModel);

    @Nullable
    public ChooseYourSeatCouponsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Resolves the library's default component and forwards to the four-argument overload. With
     * attachToParent true the inflated root is added to parent; otherwise parent only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentChooseYourSeatCouponsBinding inflate(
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
    public static FragmentChooseYourSeatCouponsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable DataBindingComponent component) {
        return (FragmentChooseYourSeatCouponsBinding) DataBindingUtil
                .inflate(inflater, R.layout.fragment_choose_your_seat_coupons, parent,
                        attachToParent, component);
    }

    /**
     * Produces a detached hierarchy, because the overload below passes a null parent and false, so
     * the root gets no container layout parameters until it is added somewhere.
     */
    @NonNull
    public static FragmentChooseYourSeatCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChooseYourSeatCouponsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (FragmentChooseYourSeatCouponsBinding) DataBindingUtil
                .inflate(inflater, R.layout.fragment_choose_your_seat_coupons, null, false,
                        component);
    }

    /**
     * Expects a view already inflated from this same layout, and uses the default component.
     */
    public static FragmentChooseYourSeatCouponsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding for the given view and this layout id, then casts the result to this
     * binding type.
     */
    public static FragmentChooseYourSeatCouponsBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (FragmentChooseYourSeatCouponsBinding) bind(component, view, R.layout.fragment_choose_your_seat_coupons);
    }
}
