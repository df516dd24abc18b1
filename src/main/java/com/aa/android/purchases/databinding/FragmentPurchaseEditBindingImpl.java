/*
 * Binds the purchase-edit fragment layout to a single click-listener variable. The constructor
 * maps the view tree into an 18-slot array, passes those views to the superclass and marks
 * everything dirty. setHandler, called directly or through setVariable, stores the listener and
 * sets dirty bit 0. executeBindings later attaches the listener to purchaseEditDone when bit 0 or
 * the full-invalidate bit 1 is set. mDirtyFlags is the state all these methods share, and every
 * access to it after construction happens under the instance lock.
 */
package com.aa.android.purchases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.purchases.BR;
import com.aa.android.purchases.R;

public class FragmentPurchaseEditBindingImpl extends FragmentPurchaseEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array, and mapBindings fills that slot
     * with the matching view; for example, R.id.change_button lands in slot 10, which the
     * constructor passes as the first view argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPurchaseEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count and must exceed the highest index used, 17 for refund_total; slots
        // 0 and 1 are not in the id map and are filled from the layout's tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AATextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.RadioButton) bindings[6]
            , (com.aa.android.widget.textview.AATextView) bindings[7]
            , (com.aa.android.widget.RadioRelativeLayout) bindings[5]
            , (com.aa.android.widget.textview.AATextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            , (android.view.View) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (com.aa.android.widget.textview.AATextView) bindings[17]
            , (com.aa.android.widget.textview.AATextView) bindings[11]
            , (com.aa.android.widget.textview.AATextView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (com.aa.android.widget.textview.AATextView) bindings[14]
            );
        // The two views located by tag rather than by id get their tags cleared once mapped;
        // setRootTag links the root to this binding, and invalidateAll queues the first full bind.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.purchaseEditDone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 1 alone already passes the 0x3 test in
                // executeBindings, so the handler bit need not be kept.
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
        if (BR.handler == variableId) {
            setHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable android.view.View.OnClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0 marks the handler as changed, and requestRebind schedules executeBindings;
            // that method reads mHandler when it runs, so only the last handler set before the
            // rebind is applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setHandler call arriving during
        // binding sets a fresh bit and causes another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handler = mHandler;

        // 0x3 covers a handler change (0x1) and a full invalidate (0x2); a null handler is passed
        // through unchanged, which removes any listener.
        if ((dirtyFlags & 0x3L) != 0) {
                this.purchaseEditDone.setOnClickListener(handler);
        }
    }
    /**
     * Starts with every bit set, so a bind that runs before invalidateAll still passes every mask.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
