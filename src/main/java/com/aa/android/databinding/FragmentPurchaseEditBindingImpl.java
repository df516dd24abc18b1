/*
 * Implements the fragment_purchase_edit binding with one variable, an OnClickListener handler,
 * which it attaches to purchaseEditDone. The constructor maps 18 view slots, passes them to the
 * superclass with no observable fields and calls invalidateAll. setHandler and invalidateAll each
 * set a bit in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under
 * the instance lock and sets the listener if either bit was set.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class FragmentPurchaseEditBindingImpl extends FragmentPurchaseEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout has no include.
        sIncludes = null;
        // Id-only views go to slots 2 to 17. Slot 0 is the root LinearLayout and slot 1 is
        // purchaseEditDone; both are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cost_summary_card, 2);
        sViewsWithIds.put(R.id.product_recycler_view, 3);
        sViewsWithIds.put(R.id.total_seat_coupons_applies, 4);
        sViewsWithIds.put(R.id.coupon_layout, 5);
        sViewsWithIds.put(R.id.coupon_edit_radio_button, 6);
        sViewsWithIds.put(R.id.coupon_label, 7);
        sViewsWithIds.put(R.id.coupon_total, 8);
        sViewsWithIds.put(R.id.edit_buttons, 9);
        sViewsWithIds.put(R.id.change_button, 10);
        sViewsWithIds.put(R.id.remove_button, 11);
        sViewsWithIds.put(R.id.total_layout, 12);
        sViewsWithIds.put(R.id.tax_link, 13);
        sViewsWithIds.put(R.id.total_total, 14);
        sViewsWithIds.put(R.id.refund_divider, 15);
        sViewsWithIds.put(R.id.refund_layout, 16);
        sViewsWithIds.put(R.id.refund_total, 17);
    }
    /**
     * The root view, kept here so its tag can be cleared; the superclass has no field for it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentPurchaseEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot, 17, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the handler is a plain field, not an observable, so nothing is
        // registered and onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.RadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.aa.android.widget.RadioRelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.purchaseEditDone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Together with 0x1 from setHandler it makes up the
                // 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 75 maps to setHandler; any other id returns false and changes nothing.
        if (75 == variableId) {
            setHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable android.view.View.OnClickListener Handler) {
        // A null handler is accepted and is applied as null on the next pass.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets a setHandler call made during this
            // pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handler = mHandler;

        // Either bit rebinds. A full refresh sets whatever handler is current, including null, and
        // null removes any listener set earlier.
        if ((dirtyFlags & 0x3L) != 0) {

            this.purchaseEditDone.setOnClickListener(handler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
