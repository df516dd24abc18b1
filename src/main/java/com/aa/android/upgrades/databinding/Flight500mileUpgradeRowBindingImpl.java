/*
 * Concrete binding for the 500-mile upgrade row layout: the constructor walks the inflated view
 * tree once to fill a 15-slot array, hands the slots to the superclass fields, and then marks
 * everything dirty. The row declares no variables, so its only bound state is the dirty-flag mask
 * and the included passenger-details binding. Invalidation, the pending check, the lifecycle owner
 * and execution are each forwarded to that included binding. A whole-binding change reported by
 * the included binding sets a flag and schedules a rebind, and executeBindings clears the mask and
 * runs the included binding's pending work.
 */
package com.aa.android.upgrades.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.upgrades.BR;
import com.aa.android.upgrades.R;

public class Flight500mileUpgradeRowBindingImpl extends Flight500mileUpgradeRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the RelativeLayout, includes the passenger-details layout, whose binding lands
        // in slot 2 of the array; 15 is the total slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"flight_upgrade_passenger_details"},
            new int[] {2},
            new int[] {com.aa.android.upgrades.R.layout.flight_upgrade_passenger_details});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go to slots 3 through 14, and slot 0 is the CardView root, so the
        // casts in the private constructor must use these same indexes.
        sViewsWithIds.put(R.id.request_checkbox, 3);
        sViewsWithIds.put(R.id.origin, 4);
        sViewsWithIds.put(R.id.city_to_arrow, 5);
        sViewsWithIds.put(R.id.destination, 6);
        sViewsWithIds.put(R.id.departing_label, 7);
        sViewsWithIds.put(R.id.requested_confirmed_label, 8);
        sViewsWithIds.put(R.id.citypair_date_divider, 9);
        sViewsWithIds.put(R.id.upgrade_type_layout, 10);
        sViewsWithIds.put(R.id.upgrade_count_label, 11);
        sViewsWithIds.put(R.id.upgrade_type_label, 12);
        sViewsWithIds.put(R.id.miles, 13);
        sViewsWithIds.put(R.id.details_divider, 14);
    }

    /**
     * The root and the RelativeLayout holding the include have no public field; they are kept here
     * so their layout tags can be cleared.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    // Dirty-flag bitmask
    private long mDirtyFlags = -1L;

    public Flight500mileUpgradeRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-element array from the inflated tree using the include and id
        // tables above, and the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private Flight500mileUpgradeRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: observed field 0 is the included details binding,
        // matched by case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[9]
            , (com.aa.android.widget.textview.AATextView) bindings[7]
            , (com.aa.android.widget.textview.AATextView) bindings[6]
            , (com.aa.android.upgrades.databinding.FlightUpgradePassengerDetailsBinding) bindings[2]
            , (android.view.View) bindings[14]
            , (com.aa.android.widget.textview.AATextView) bindings[13]
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            , (com.aa.android.widget.textview.AACheckBox) bindings[3]
            , (com.aa.android.widget.textview.AATextView) bindings[8]
            , (com.aa.android.widget.textview.AATextView) bindings[11]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag the layout gave each bound view, which mapBindings needed only to locate
        // it; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full pass pending; until this call mDirtyFlags is -1L with every bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full rebind; the included binding is invalidated as well
                // because it keeps its own separate flags.
                mDirtyFlags = 0x2L;
        }
        detailsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings runs
        // it.
        if (detailsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both observe under one lifecycle.
        detailsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included details binding; any other id is not observed and
                // yields false.
                return onChangeDetailsContainer((com.aa.android.upgrades.databinding.FlightUpgradePassengerDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsContainer(com.aa.android.upgrades.databinding.FlightUpgradePassengerDetailsBinding DetailsContainer, int fieldId) {
        // Only a whole-binding change sets bit 0, and returning true makes the base class schedule
        // a rebind. Example: after construction the mask is 0x2, a change here makes it 0x3, and
        // the next executeBindings reads 0x3 and resets it to 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change arriving during this pass sets a
        // fresh flag for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The row binds no views itself; this runs the included binding's pending bindings in the
        // same pass.
        executeBindingsOn(detailsContainer);
    }
    /* flag mapping
        flag 0 (0x1L): detailsContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
