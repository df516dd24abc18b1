/*
 * Connects the views of the original flight widget layout to ReaccomOriginalFlightWidgetBinding
 * and tracks whether a rebind is pending. The constructor maps the tree into an eight-slot array,
 * passes the views to the base class in its parameter order, clears two view tags and marks the
 * binding dirty. mDirtyFlags is shared under the object's lock by the invalidate, pending check
 * and execute methods. No variables are bound, so executing only resets the flag.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ReaccomOriginalFlightWidgetBindingImpl extends ReaccomOriginalFlightWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 2 to 7 come from ids; slot 0 is the root and slot 1 has no id entry, so
        // mapBindings must fill it by a route other than id lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flight_information_view, 2);
        sViewsWithIds.put(R.id.original_flight_header, 3);
        sViewsWithIds.put(R.id.close_indicator, 4);
        sViewsWithIds.put(R.id.reaccom_drop_yourflight_label, 5);
        sViewsWithIds.put(R.id.reaccom_original_flight_status, 6);
        sViewsWithIds.put(R.id.flight_continue, 7);
    }

    public ReaccomOriginalFlightWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the body in slot 1 and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReaccomOriginalFlightWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes flightCardview and slot 1 becomes originalFlightBody, while
        // the rest follow the base constructor's order, for example close_indicator from slot 4
        // goes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.aa.android.dr.view.OriginalFlightWidget) bindings[0]
            , (com.aa.android.widget.textview.AAButton) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.aa.android.widget.textview.AATextView) bindings[5]
            , (com.aa.android.dr.view.ReaccomStatusInfo) bindings[6]
            );
        // Both views were found by mapping rather than by id lookup alone, and their plain tags
        // are cleared here; setRootTag then links the root to this binding.
        this.flightCardview.setTag(null);
        this.originalFlightBody.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value leaves hasPendingBindings true until executeBindings resets
                // it.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under the lock keeps a concurrent invalidateAll from being lost
        // between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
