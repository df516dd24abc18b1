/*
 * Maps the views of a reservation banner that has several root views and exposes them through the
 * parent binding's fields. A static table assigns slots to views found by id, and the constructor
 * casts each slot to its field. No data is bound: executeBindings only clears the dirty flags, so
 * invalidateAll leads to a pass that changes nothing on screen.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ReservationBannerViewBindingImpl extends ReservationBannerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 3 to 9, while slots 0 to 2 are filled without this table:
        // the passenger name, the RelativeLayout and the dates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flight_name_layout, 3);
        sViewsWithIds.put(R.id.flight_name, 4);
        sViewsWithIds.put(R.id.flight_pair_layout, 5);
        sViewsWithIds.put(R.id.flight_origin, 6);
        sViewsWithIds.put(R.id.flight_destination, 7);
        sViewsWithIds.put(R.id.flight_travel_alert, 8);
        sViewsWithIds.put(R.id.flight_on_hold, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView1;

    public ReservationBannerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // roots is an array because the layout has several top-level views; ten slots cover
        // indexes 0 to 9.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }
    private ReservationBannerViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root becomes the binding's root view, while setRootTag below tags every root.
        super(bindingComponent, roots[0], 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (FrameLayout) bindings[3]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (LinearLayout) bindings[5]
            , (AppCompatTextView) bindings[0]
            , (AppCompatTextView) bindings[8]
            );
        // Only the views mapped outside the id table carry tags that need clearing.
        this.flightDates.setTag(null);
        this.flightPassengerName.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable is tracked; it keeps hasPendingBindings
                // true until the next pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass; nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
