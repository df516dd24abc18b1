/*
 * Concrete binding for the upgrade details layout. The constructor maps the inflated tree into an
 * 11-slot array, with slot 0 the root LinearLayout and slots 1 to 10 the views looked up by id,
 * and passes those slots to the superclass fields. The layout declares no variables and observes
 * no fields, so its only state is a one-bit dirty mask that invalidateAll sets and executeBindings
 * clears; no view is updated when bindings run.
 */
package com.aa.android.upgrades.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.upgrades.R;

public class FlightUpgradeDetailsBindingImpl extends FlightUpgradeDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, every child view is reached through the id table, whose slot
        // numbers must agree with the bindings indexes cast in the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.details_button, 1);
        sViewsWithIds.put(R.id.details_label, 2);
        sViewsWithIds.put(R.id.details_expanded_indicator, 3);
        sViewsWithIds.put(R.id.details_info_layout, 4);
        sViewsWithIds.put(R.id.details_divider, 5);
        sViewsWithIds.put(R.id.upgrades_required_label, 6);
        sViewsWithIds.put(R.id.upgrades_required_view, 7);
        sViewsWithIds.put(R.id.balance_divider, 8);
        sViewsWithIds.put(R.id.account_balance_label, 9);
        sViewsWithIds.put(R.id.account_balance_view, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Dirty-flag bitmask
    private long mDirtyFlags = -1L;

    public FlightUpgradeDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one root slot plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FlightUpgradeDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AATextView) bindings[9]
            , (com.aa.android.widget.textview.AATextView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[6]
            , (com.aa.android.widget.textview.AATextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag used to find the root, then setRootTag stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; the constructor's call replaces the initial -1L so that
                // exactly one pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while the mask is nonzero, that is between invalidateAll and the next
            // executeBindings.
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
        // Takes and resets the mask under the lock; with no variables there is nothing further to
        // bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
