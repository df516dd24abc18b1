/*
 * Concrete binding for the incoming-flight layout, built from an array of root views rather than a
 * single root. The constructor maps all seven views from those roots and clears the lookup tags on
 * the two it found by tag. It passes roots[0] to the superclass as the binding root. There are no
 * observed fields, so mDirtyFlags only marks the pending first pass, and executeBindings just
 * clears it.
 */
package com.aa.android.flightcard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.R;

public class FlightcardIncomingBindingImpl extends FlightcardIncomingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 2 to 6. Slots 0 and 1 are found by tag.
        sViewsWithIds.put(R.id.incoming_flight_label, 2);
        sViewsWithIds.put(R.id.incoming_flight_expanded, 3);
        sViewsWithIds.put(R.id.incoming_flight_card_status_info, 4);
        sViewsWithIds.put(R.id.incoming_departure, 5);
        sViewsWithIds.put(R.id.incoming_arrival, 6);
    }

    public FlightcardIncomingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings scans every root in the array and fills a 7-slot array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private FlightcardIncomingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The local field count is 0 because nothing is observed. bindings[0] is the info button
        // and bindings[1] is the info layout.
        super(bindingComponent, roots[0], 0
            , (com.aa.android.flightcard.view.FlightCardRow) bindings[6]
            , (com.aa.android.flightcard.view.FlightCardRow) bindings[5]
            , (com.aa.android.flightinfo.flightStatus.FlightStatusInfo) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[2]
            );
        this.incomingFlightInfoButton.setTag(null);
        this.incomingFlightInfoLayout.setTag(null);
        // Tags every root, not only roots[0], with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag, which hasPendingBindings reports until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no values to write, so the pass only clears the pending flag.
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
