/*
 * Declares the view fields and the Handler variable for the fragment_purchase_edit layout, and
 * supplies the static ways to get a binding for it. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated; both default to DataBindingUtil's default component. A concrete subclass passes the
 * views to the constructor and implements setHandler, which stores the listener in mHandler for
 * getHandler to return.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPurchaseEditBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView changeButton;
    @NonNull
    public final androidx.cardview.widget.CardView costSummaryCard;
    @NonNull
    public final RadioButton couponEditRadioButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView couponLabel;
    @NonNull
    public final com.aa.android.widget.RadioRelativeLayout couponLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView couponTotal;
    @NonNull
    public final LinearLayout editButtons;
    @NonNull
    public final RecyclerView productRecyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView purchaseEditDone;
    @NonNull
    public final View refundDivider;
    @NonNull
    public final FrameLayout refundLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView refundTotal;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView removeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView taxLink;
    @NonNull
    public final FrameLayout totalLayout;
    @NonNull
    public final LinearLayout totalSeatCouponsApplies;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView totalTotal;
    @Bindable
    protected View.OnClickListener mHandler;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The views
     * arrive already cast from the mapped array, in this parameter order.
     */
    protected FragmentPurchaseEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView changeButton
        , androidx.cardview.widget.CardView costSummaryCard
        , RadioButton couponEditRadioButton
        , androidx.appcompat.widget.AppCompatTextView couponLabel
        , com.aa.android.widget.RadioRelativeLayout couponLayout
        , androidx.appcompat.widget.AppCompatTextView couponTotal
        , LinearLayout editButtons
        , RecyclerView productRecyclerView
        , androidx.appcompat.widget.AppCompatTextView purchaseEditDone
        , View refundDivider
        , FrameLayout refundLayout
        , androidx.appcompat.widget.AppCompatTextView refundTotal
        , androidx.appcompat.widget.AppCompatTextView removeButton
        , androidx.appcompat.widget.AppCompatTextView taxLink
        , FrameLayout totalLayout
        , LinearLayout totalSeatCouponsApplies
        , androidx.appcompat.widget.AppCompatTextView totalTotal
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeButton = changeButton;
        this.costSummaryCard = costSummaryCard;
        this.couponEditRadioButton = couponEditRadioButton;
        this.couponLabel = couponLabel;
        this.couponLayout = couponLayout;
        this.couponTotal = couponTotal;
        this.editButtons = editButtons;
        this.productRecyclerView = productRecyclerView;
        this.purchaseEditDone = purchaseEditDone;
        this.refundDivider = refundDivider;
        this.refundLayout = refundLayout;
        this.refundTotal = refundTotal;
        this.removeButton = removeButton;
        this.taxLink = taxLink;
        this.totalLayout = totalLayout;
        this.totalSeatCouponsApplies = totalSeatCouponsApplies;
        this.totalTotal = totalTotal;
    }
    /**
     * The subclass stores the listener and schedules a rebind that attaches it to its view.
     */
    public abstract void setHandler(@Nullable View.OnClickListener Handler);
    @Nullable
    public View.OnClickListener getHandler() {
        return mHandler;
    }
    @NonNull
    public static FragmentPurchaseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component has been set through DataBindingUtil, which may be none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPurchaseEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPurchaseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds because fragment_purchase_edit is the layout this binding type is created
        // for.
        return (FragmentPurchaseEditBinding)ViewDataBinding.inflateInternal(inflater, com.aa.android.R.layout.fragment_purchase_edit, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentPurchaseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, inflation also adds the new view to root.
        return (FragmentPurchaseEditBinding)ViewDataBinding.inflateInternal(inflater, com.aa.android.R.layout.fragment_purchase_edit, root, attachToRoot, bindingComponent);
    }
    public static FragmentPurchaseEditBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_purchase_edit; returns a binding for it
        // instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPurchaseEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to create for the view.
        return (FragmentPurchaseEditBinding)bind(bindingComponent, view, com.aa.android.R.layout.fragment_purchase_edit);
    }
}
