/*
 * Implements the flight-details-view binding, which has no data to bind. It only maps the root
 * FlightDetailsView and its two text views into the base class fields. sViewsWithIds makes
 * mapBindings find cabin and flight_time by id and store them at indexes 1 and 2, while the root
 * lands at index 0. The single dirty bit, 0x1, is set by invalidateAll and cleared by
 * executeBindings without writing to any view.
 */
package com.aa.android.flightcard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.R;

public class FlightCardFlightDetailsViewBindingImpl extends FlightCardFlightDetailsViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cabin, 1);
        sViewsWithIds.put(R.id.flight_time, 2);
    }
    private long mDirtyFlags = -1L;

    public FlightCardFlightDetailsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size 3 covers the root plus the two views mapped by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private FlightCardFlightDetailsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no LiveData or observable is registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[1]
            , (com.aa.android.flightcard.view.FlightDetailsView) bindings[0]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[2]
            );
        this.flightDetailsView.setTag(null);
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
        synchronized(this) { if (mDirtyFlags != 0) { return true; } }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; the argument is ignored and true is returned for any id.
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
}
