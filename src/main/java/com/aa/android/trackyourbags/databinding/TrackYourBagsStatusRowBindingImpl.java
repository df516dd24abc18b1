/*
 * Concrete binding for the status row: it walks the inflated view tree once, using a static table
 * that maps each view id to a slot, and fills a seven-slot array. Slot 0 holds the root
 * LinearLayout and slots 1 to 6 hold the row views, which are handed to the parent constructor.
 * The row has no variables or observed fields, so the dirty-flag cycle only marks and clears a
 * single flag.
 */
package com.aa.android.trackyourbags.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.trackyourbags.R;

public class TrackYourBagsStatusRowBindingImpl extends TrackYourBagsStatusRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The row includes no other layouts.
        sIncludes = null;
        // Slot numbers must match the indexes read in the private constructor; for example
        // connection_image goes to slot 2, and bindings[2] is passed as connectionImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_airport_code, 1);
        sViewsWithIds.put(R.id.connection_image, 2);
        sViewsWithIds.put(R.id.bag_scan_time, 3);
        sViewsWithIds.put(R.id.bag_scan_date, 4);
        sViewsWithIds.put(R.id.bag_scan_status, 5);
        sViewsWithIds.put(R.id.flight_details, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public TrackYourBagsStatusRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 7 covers the root at slot 0 plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TrackYourBagsStatusRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bag_scan_date sits in
        // slot 4, so bindings[4] comes first as bagScanDate.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag associates this binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the row has no variables; this also replaces the
                // all-ones starting value of the field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from an invalidateAll call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset together under the lock; with no variables there is nothing
        // further to apply to the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
