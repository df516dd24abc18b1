/*
 * Concrete binding for one table row whose root is a ChangeSeatPurchaseTableRow. The constructor
 * maps eight slots, gives slots 1 to 7 to the parent, clears the root's tag, stores itself on the
 * root and flags a full rebind. With no variables and no observed fields, every rebind only clears
 * the dirty flag.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.aa.android.R;

public class ChangeseatPurchaseTablerowBindingImpl extends ChangeseatPurchaseTablerowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slot indexes 1 to 7, and slot 0 is the root, which gives the 8 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.seat_cost, 1);
        sViewsWithIds.put(R.id.seat_cost_container, 2);
        sViewsWithIds.put(R.id.seat_cost_in_miles, 3);
        sViewsWithIds.put(R.id.seat_name, 4);
        sViewsWithIds.put(R.id.seatReviewTableChange, 5);
        sViewsWithIds.put(R.id.seatReviewTableName, 6);
        sViewsWithIds.put(R.id.seatReviewTableUndo, 7);
    }
    // views
    @NonNull
    private final com.aa.android.seats.ui.ChangeSeatPurchaseTableRow mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ChangeseatPurchaseTablerowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangeseatPurchaseTablerowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        // The cast requires the layout's root to be a ChangeSeatPurchaseTableRow, otherwise
        // construction throws ClassCastException.
        this.mboundView0 = (com.aa.android.seats.ui.ChangeSeatPurchaseTableRow) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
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
            // True while any dirty bit is set, from construction until executeBindings clears it.
            // There are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored, and every call reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the same lock that invalidateAll and hasPendingBindings take, so all three
        // see one consistent value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
