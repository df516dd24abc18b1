/*
 * Binds activity_booking. The constructor maps the layout's views into a two-slot array, passes
 * them to the abstract parent and schedules a first binding pass. The layout has no variables and
 * no observed fields, so the dirty-flag cycle consists only of invalidateAll setting bit 0x1 and
 * executeBindings clearing it.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ActivityBookingBindingImpl extends ActivityBookingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // compose_dropdown takes slot 1 because it has an id. Slot 0 holds the root, which the
        // private constructor casts to fragmentContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_dropdown, 1);
    }

    public ActivityBookingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first so the private constructor receives a filled array. The size 2 is
        // the highest slot, 1, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityBookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ComposeView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // The root is not listed in sViewsWithIds, so its tag is reset once it has been mapped.
        // setRootTag then records this binding on the root so it can be looked up from that view
        // later.
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag instead of OR-ing it in, so a full rebind replaces any partial
                // flags.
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
        // There are no variables, so every id reports as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing needs binding. Clearing the flags is what makes hasPendingBindings return false
        // afterwards.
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
