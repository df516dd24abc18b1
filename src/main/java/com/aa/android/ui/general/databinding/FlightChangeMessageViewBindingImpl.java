/*
 * Concrete binding for flight_change_message_view that locates its views once through mapBindings
 * and afterwards tracks only a dirty flag. The static table maps each view id to a slot in the
 * bindings array, and the private constructor casts those slots into the base-class fields.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object lock.
 * No variables or observed fields feed the views, so a rebind only clears the flag.
 */
package com.aa.android.ui.general.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;

public class FlightChangeMessageViewBindingImpl extends FlightChangeMessageViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the child slots run from 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_title, 1);
        sViewsWithIds.put(R.id.selected_flight_layout, 2);
        sViewsWithIds.put(R.id.origin_airport_code, 3);
        sViewsWithIds.put(R.id.depart_time, 4);
        sViewsWithIds.put(R.id.destination_airport_code, 5);
        sViewsWithIds.put(R.id.arrival_time, 6);
        sViewsWithIds.put(R.id.status, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FlightChangeMessageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array: one slot for the root plus the seven ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FlightChangeMessageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, arrivalTime
        // comes first and takes bindings[6], the slot given to R.id.arrival_time above.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[6]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then links this binding to root.
        // invalidateAll marks the binding dirty and requests the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Reports success for any variable id while storing nothing.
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
}
