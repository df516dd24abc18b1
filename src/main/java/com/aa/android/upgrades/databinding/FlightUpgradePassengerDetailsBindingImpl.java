/*
 * Concrete binding for the passenger upgrade details layout, which the 500-mile row includes as
 * its slot 2. The constructor maps the tree into six slots, the root LinearLayout at 0 and five
 * id-mapped views at 1 to 5, and assigns them to the superclass fields. With no variables or
 * observed fields, running bindings only sets and clears a one-bit dirty mask; the including row
 * checks that mask through hasPendingBindings and runs it from its own executeBindings.
 */
package com.aa.android.upgrades.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.upgrades.R;

public class FlightUpgradePassengerDetailsBindingImpl extends FlightUpgradePassengerDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.details_button, 1);
        sViewsWithIds.put(R.id.details_label, 2);
        sViewsWithIds.put(R.id.details_expanded_indicator, 3);
        sViewsWithIds.put(R.id.details_info_layout, 4);
        sViewsWithIds.put(R.id.upgrade_message, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Dirty-flag bitmask
    private long mDirtyFlags = -1L;

    public FlightUpgradePassengerDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five views from the id table; the casts below rely on these
        // indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FlightUpgradePassengerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending; the including row also calls invalidateAll here from its own
        // invalidateAll.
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
            // The including row treats a nonzero mask here as pending work of its own.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resets the mask under the lock so that hasPendingBindings reports false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
