/*
 * Concrete upper bar binding that picks its views out of an index table and tracks pending work in
 * a single dirty-flag long. The layout declares no variables or observable fields, so
 * executeBindings does nothing beyond clearing the flag. invalidateAll sets the flag and requests
 * a rebind, and hasPendingBindings reports whether the flag is non-zero.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class SeatsAvailabilityUpperbarBindingImpl extends SeatsAvailabilityUpperbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is taken by
        // the root, so the seven ids plus the root account for the eight slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.segment_spinner, 1);
        sViewsWithIds.put(R.id.single_segment_view, 2);
        sViewsWithIds.put(R.id.spinner_indicator, 3);
        sViewsWithIds.put(R.id.segment_legend_button, 4);
        sViewsWithIds.put(R.id.seatmapHeaderLegend, 5);
        sViewsWithIds.put(R.id.seatmapHeaderSeatColumns, 6);
        sViewsWithIds.put(R.id.seats_availability_divider, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SeatsAvailabilityUpperbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SeatsAvailabilityUpperbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, consistent with onFieldChange ignoring every change. Each
        // cast reads the slot assigned in the table, for example the spinner from slot 1 and the
        // divider from slot 7.
        super(bindingComponent, root, 0
            , (com.aa.android.seats.ui.SeatMapLegend) bindings[5]
            , (com.aa.android.seats.ui.SeatMapColumnHeader) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view after the root LinearLayout's own tag is cleared.
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so a first executeBindings pass is
        // scheduled.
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
        // Reports success for every variable id but stores nothing, since the layout has no
        // variables to hold.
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
}
