/*
 * Binds the nine text views of a flight detail table to the fields of ReaccomFlightDetailBinding
 * and tracks whether a rebind is pending. The constructor maps the inflated tree into a ten-slot
 * array, passes the text views to the base class, then marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock. No variables
 * or observed fields are bound, so a rebind only clears the flag.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ReaccomFlightDetailBindingImpl extends ReaccomFlightDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to a fixed slot in the array that mapBindings fills; slot 0 is kept
        // for the root, so the ids use slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.depart_airport_code, 1);
        sViewsWithIds.put(R.id.depart_status, 2);
        sViewsWithIds.put(R.id.depart_gate, 3);
        sViewsWithIds.put(R.id.depart_seat, 4);
        sViewsWithIds.put(R.id.arrive_airport_code, 5);
        sViewsWithIds.put(R.id.arrive_status, 6);
        sViewsWithIds.put(R.id.arrive_gate, 7);
        sViewsWithIds.put(R.id.arrive_bag, 8);
        sViewsWithIds.put(R.id.reaccom_cabin_class, 9);
    }
    // views
    @NonNull
    private final android.widget.TableLayout tableLayout;

    public ReaccomFlightDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root slot plus nine id slots, so the highest index, 9, still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReaccomFlightDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order of the base constructor's parameters, not slot order; for example
        // arrive_airport_code is in slot 5 and is the first view argument. The 0 means no observed
        // fields.
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AATextView) bindings[5]
            , (com.aa.android.widget.textview.AATextView) bindings[8]
            , (com.aa.android.widget.textview.AATextView) bindings[7]
            , (com.aa.android.widget.textview.AATextView) bindings[6]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            , (com.aa.android.widget.textview.AATextView) bindings[3]
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            , (com.aa.android.widget.textview.AATextView) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[9]
            );
        this.tableLayout = (android.widget.TableLayout) bindings[0];
        this.tableLayout.setTag(null);
        setRootTag(root);
        // Setting the flag here also replaces the all-ones initial value, which was assigned after
        // the super call.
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
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The flags are read and reset inside the lock, so a concurrent invalidateAll is either
     * cleared here or stays pending for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
