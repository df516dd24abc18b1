/*
 * Wires the status-row layout to its binding fields. mapBindings collects the root LinearLayout in
 * slot 0 and six ID'd children in slots 1 to 6, and the private constructor hands them to the
 * superclass. The row has no bindable variables, so a single dirty bit tracks only whether a
 * rebind was requested, and executeBindings merely clears it.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.aa.android.R;

public class TrackYourBagsStatusRowBindingImpl extends TrackYourBagsStatusRowBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scan_airport_code, 1);
        sViewsWithIds.put(R.id.connection_image, 2);
        sViewsWithIds.put(R.id.bag_scan_time, 3);
        sViewsWithIds.put(R.id.bag_scan_date, 4);
        sViewsWithIds.put(R.id.bag_scan_status, 5);
        sViewsWithIds.put(R.id.flight_details, 6);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public TrackYourBagsStatusRowBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 7 covers the root in slot 0 plus the six mapped IDs in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TrackYourBagsStatusRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order (date, status, time, image, flight
        // details, airport code), so slots are passed as 4, 5, 3, 2, 6, 1 rather than in sequence.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the dirty bit and requesting a rebind right away means a fresh row reports
        // pending bindings until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag reports pending work, including the all-ones initial value set
            // before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
