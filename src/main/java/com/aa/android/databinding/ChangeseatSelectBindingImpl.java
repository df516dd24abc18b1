/*
 * Concrete binding for the seat selection layout: it looks up the ten views once in the
 * constructor and passes them to the abstract parent. sViewsWithIds maps each view id to a slot in
 * the array mapBindings returns, and the private constructor reads the same slot numbers back,
 * with slot 0 holding the root LinearLayout. No variables or observed fields exist, so
 * invalidateAll only sets a flag that hasPendingBindings reports until executeBindings clears it.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class ChangeseatSelectBindingImpl extends ChangeseatSelectBinding {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 1 top bar, 2 seat id, 3 class, 4 close button, 5 select button, 6 seat type, 7
        // price, 8 secondary detail, 9 miles, 10 seat description; 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seatmapShelfTopBar, 1);
        sViewsWithIds.put(R.id.seatmapShelfSeatId, 2);
        sViewsWithIds.put(R.id.changeseat_select_class, 3);
        sViewsWithIds.put(R.id.changeseat_select_closebutton, 4);
        sViewsWithIds.put(R.id.changeseat_select_selectbutton, 5);
        sViewsWithIds.put(R.id.changeseat_select_seattype, 6);
        sViewsWithIds.put(R.id.seatmapShelfPrice, 7);
        sViewsWithIds.put(R.id.seatmapSecondaryDetail, 8);
        sViewsWithIds.put(R.id.seatmapShelfMiles, 9);
        sViewsWithIds.put(R.id.changeseat_select_seatdescription, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChangeseatSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is the root slot plus the ten id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChangeseatSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot table; for example seatmapShelfPrice takes slot 7
        // and seatmapShelfMiles slot 9, and exchanging them would compile but swap the two text
        // views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[6]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;

        // Slot 0 is the root, which the cast expects to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after its tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; a non-zero value means a rebind is pending.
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

    /**
     * Clears the flags under the lock; there are no expressions, so no view changes.
     */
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
