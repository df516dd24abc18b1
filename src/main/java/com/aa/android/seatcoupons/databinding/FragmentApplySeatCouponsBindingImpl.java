/*
 * Concrete binding for fragment_apply_seat_coupons. A static table maps each view id to a slot,
 * mapBindings fills a twelve-slot array from the root, and the private constructor casts each slot
 * into the typed field. With no variables or observables declared, invalidation and execution only
 * set and clear one dirty bit.
 */
package com.aa.android.seatcoupons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.seatcoupons.R;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public class FragmentApplySeatCouponsBindingImpl extends FragmentApplySeatCouponsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 11 come from these ids. Slot 0 is the root LinearLayout, which has no id
        // entry and is found by its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apply_seat_coupon_title, 1);
        sViewsWithIds.put(R.id.apply_seat_coupon_subtitle, 2);
        sViewsWithIds.put(R.id.apply_seat_coupon_error_section, 3);
        sViewsWithIds.put(R.id.apply_coupons_icon_error_image, 4);
        sViewsWithIds.put(R.id.apply_coupons_error_text, 5);
        sViewsWithIds.put(R.id.apply_Coupons_scrollview, 6);
        sViewsWithIds.put(R.id.apply_seat_coupon_recycle_view, 7);
        sViewsWithIds.put(R.id.apply_coupon_totalPrice, 8);
        sViewsWithIds.put(R.id.apply_coupon_price_money, 9);
        sViewsWithIds.put(R.id.previous_button, 10);
        sViewsWithIds.put(R.id.apply_button, 11);
    }

    /**
     * Begins as all bits set, which hasPendingBindings reports as pending until the flags are
     * reset.
     */
    private long mDirtyFlags = -1;

    public FragmentApplySeatCouponsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root plus the eleven views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentApplySeatCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type its id maps to: slot 11 (apply_button) becomes
        // applyButton, slot 10 previousButton, and slot 0 containerLayout.
        super(bindingComponent, root, 0,
                (AAButton) bindings[11],
                (AATextView) bindings[9],
                (AATextView) bindings[8],
                (AATextView) bindings[5],
                (ImageView) bindings[4],
                (ScrollView) bindings[6],
                (RelativeLayout) bindings[3],
                (RecyclerView) bindings[7],
                (AATextView) bindings[2],
                (AATextView) bindings[1],
                (LinearLayout) bindings[0],
                (AAButton) bindings[10]);
        // Removes the tag that let mapBindings find the root, before setRootTag attaches this
        // binding to the root.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which here only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 stands for a full rebind; there are no other fields to flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id with no effect, as the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The swap under the lock makes a later hasPendingBindings return false until the next
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
