/*
 * Concrete binding for the purchase table-row header: it finds the layout's views once in the
 * constructor and hands them to the abstract parent. The static sViewsWithIds table maps each view
 * id to a slot in the array that mapBindings fills, and the private constructor reads those slots
 * back by the same numbers, with slot 0 holding the root RelativeLayout. No variables or observed
 * fields exist here, so the dirty-flag cycle only lets hasPendingBindings report true until
 * executeBindings clears the flag.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class ChangeseatPurchaseTablerowHeaderBindingImpl extends ChangeseatPurchaseTablerowHeaderBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indexes read in the private constructor: 1 origin, 2 arrow,
        // 3 destination, 4 date, 5 cabin class, with 0 left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seatmapTableHeaderOrigin, 1);
        sViewsWithIds.put(R.id.seatmapTableHeaderArrow, 2);
        sViewsWithIds.put(R.id.seatmapTableHeaderDestination, 3);
        sViewsWithIds.put(R.id.seatmapTableHeaderDate, 4);
        sViewsWithIds.put(R.id.seatmapTableHeaderCabinClass, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChangeseatPurchaseTablerowHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers slot 0 for the root plus the five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChangeseatPurchaseTablerowHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;

        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared and then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use; any non-zero value means a rebind is pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
