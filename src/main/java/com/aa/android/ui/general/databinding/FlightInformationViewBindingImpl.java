/*
 * Concrete binding for flight_information_view. mapBindings finds each tagged view once, and the
 * private constructor places it in the matching base-class field. The dirty flag is the only
 * state: it is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings,
 * always under the object lock. Because setVariable and onFieldChange change nothing, a rebind
 * sets no view property.
 */
package com.aa.android.ui.general.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;

public class FlightInformationViewBindingImpl extends FlightInformationViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the FlightInformationView root, so these eight ids fill slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.departureAirport, 1);
        sViewsWithIds.put(R.id.departureTime, 2);
        sViewsWithIds.put(R.id.connections, 3);
        sViewsWithIds.put(R.id.arrivalAirport, 4);
        sViewsWithIds.put(R.id.arrivalTime, 5);
        sViewsWithIds.put(R.id.flight_time_label, 6);
        sViewsWithIds.put(R.id.cabin, 7);
        sViewsWithIds.put(R.id.card_indicator, 8);
    }
    // views
    @NonNull
    private final com.aa.android.widget.FlightInformationView mboundView0;

    public FlightInformationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 gives the bindings array one root slot plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FlightInformationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the base constructor, not slot numbers. For example, arrivalAirport is
        // first and reads bindings[4], which is the slot for R.id.arrivalAirport.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (com.aa.android.widget.FlightInformationView) bindings[0];
        // Clearing the root's tag and then calling setRootTag attaches this binding to root.
        // invalidateAll must come last so that the first rebind is requested once every field is
        // set.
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
            // Any variable id is accepted and reported as set, yet no value is kept.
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
