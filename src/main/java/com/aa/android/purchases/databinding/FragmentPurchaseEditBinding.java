/*
 * Exposes typed references to the 17 views of the purchase-edit layout, including the coupon,
 * refund and total sections and the product RecyclerView, plus one bindable variable, a click
 * handler. The handler is stored in mHandler, set through the abstract setHandler and read back
 * through getHandler. The static inflate and bind methods go through DataBindingUtil with
 * R.layout.fragment_purchase_edit, and the module mapper turns that into the concrete subclass
 * after checking the root tag.
 */
package com.aa.android.purchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.purchases.R;
import com.aa.android.widget.RadioRelativeLayout;
import com.aa.android.widget.textview.AATextView;

public abstract class FragmentPurchaseEditBinding extends ViewDataBinding {
    @NonNull
    public final AATextView changeButton;
    @NonNull
    public final CardView costSummaryCard;
    @NonNull
    public final RadioButton couponEditRadioButton;
    @NonNull
    public final AATextView couponLabel;
    @NonNull
    public final RadioRelativeLayout couponLayout;
    @NonNull
    public final AATextView couponTotal;
    @NonNull
    public final LinearLayout editButtons;
    /**
     * This is the layout's only variable; the mapper's BR table lists it as "handler". It is
     * protected so the subclass setter can write it, and it stays null until set.
     */
    @Bindable
    protected View.OnClickListener mHandler;
    @NonNull
    public final RecyclerView productRecyclerView;
    @NonNull
    public final AATextView purchaseEditDone;
    /**
     * Typed as a plain View because it is only a divider, so callers can change its visibility but
     * nothing specific to a widget.
     */
    @NonNull
    public final View refundDivider;
    @NonNull
    public final FrameLayout refundLayout;
    @NonNull
    public final AATextView refundTotal;
    @NonNull
    public final AATextView removeButton;
    @NonNull
    public final AATextView taxLink;
    @NonNull
    public final FrameLayout totalLayout;
    @NonNull
    public final LinearLayout totalSeatCouponsApplies;
    @NonNull
    public final AATextView totalTotal;

    /**
     * Fields are assigned once, in alphabetical parameter order. The subclass must pass views in
     * this exact order.
     */
    protected FragmentPurchaseEditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AATextView changeButton, CardView costSummaryCard, RadioButton couponEditRadioButton, AATextView couponLabel, RadioRelativeLayout couponLayout, AATextView couponTotal, LinearLayout editButtons, RecyclerView productRecyclerView, AATextView purchaseEditDone, View refundDivider, FrameLayout refundLayout, AATextView refundTotal, AATextView removeButton, AATextView taxLink, FrameLayout totalLayout, LinearLayout totalSeatCouponsApplies, AATextView totalTotal) {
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
     * getHandler returns mHandler, so what it reports depends on the subclass storing the given
     * listener there. A null listener is allowed.
     */
    public abstract void setHandler(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getHandler() {
        // Returns null until a handler has been set.
        return this.mHandler;
    }

    @NonNull
    public static FragmentPurchaseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPurchaseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast depends on the mapper's case for this layout, which throws
        // IllegalArgumentException if the root tag is not "layout/fragment_purchase_edit_0".
        return (FragmentPurchaseEditBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_edit, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPurchaseEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPurchaseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent, the root's layout_* attributes are not applied. The caller attaches
        // the view and supplies layout params.
        return (FragmentPurchaseEditBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_edit, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static FragmentPurchaseEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPurchaseEditBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Delegates to ViewDataBinding.bind with this layout id. A view without this layout's tag
        // makes the mapper throw.
        return (FragmentPurchaseEditBinding) bind(component, view, R.layout.fragment_purchase_edit);
    }
}
