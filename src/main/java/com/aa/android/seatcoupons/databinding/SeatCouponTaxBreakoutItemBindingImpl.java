/*
 * Concrete binding for the tax-breakout row, which has no bound expressions or variables. It only
 * maps the root LinearLayout and three text views into the fields of
 * SeatCouponTaxBreakoutItemBinding. The static table puts the three views in slots 1 to 3 of a
 * four-slot array, and the root fills slot 0. The dirty-flag protocol follows the base class, but
 * executeBindings has nothing to push, so a binding pass only clears the flag.
 */
package com.aa.android.seatcoupons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.seatcoupons.R;

public class SeatCouponTaxBreakoutItemBindingImpl extends SeatCouponTaxBreakoutItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_name, 1);
        sViewsWithIds.put(R.id.product_price, 2);
        sViewsWithIds.put(R.id.product_subtotal, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SeatCouponTaxBreakoutItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SeatCouponTaxBreakoutItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so nothing registers for change notices and onFieldChange
        // has no case to match.
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            , (com.aa.android.widget.textview.AATextView) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1, so hasPendingBindings reports true until the first binding pass clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is the whole effect of a pass, since no view here takes a bound
            // value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
