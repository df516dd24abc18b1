/*
 * Concrete binding for tax_breakout_item. The constructor has mapBindings walk the inflated tree
 * into a nine-slot array, using sViewsWithIds to place each view that has an id. Slots 1 to 8 go
 * to the superclass as typed fields, and slot 0 is the root LinearLayout. The layout has no bound
 * expressions, so the dirty flag only records whether a rebind is pending, and executeBindings
 * just clears it.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class TaxBreakoutItemBindingImpl extends TaxBreakoutItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot, with slot 0 reserved for the root. For example,
        // product_count maps to 5, so bindings[5] becomes productCount in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_name, 1);
        sViewsWithIds.put(R.id.product_price, 2);
        sViewsWithIds.put(R.id.product_tax_container, 3);
        sViewsWithIds.put(R.id.static_tax, 4);
        sViewsWithIds.put(R.id.product_count, 5);
        sViewsWithIds.put(R.id.product_tax, 6);
        sViewsWithIds.put(R.id.product_tax_divider, 7);
        sViewsWithIds.put(R.id.product_subtotal, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TaxBreakoutItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: one slot for the root plus one for each of the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TaxBreakoutItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag ties this binding to root, and invalidateAll
        // marks it dirty so a first binding pass is scheduled.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. The field starts with all bits set, and this call
                // narrows it to 1.
                mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass; executeBindings then resets the flag to 0, so
        // hasPendingBindings reports false after it runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor passed 0 local fields and there are no observed
        // objects whose changes need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
