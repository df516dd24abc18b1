/*
 * Concrete binding for the upgrade row. Static tables tell mapBindings which of 14 slots each view
 * fills. The constructor copies those slots into the inherited fields and registers the included
 * passenger details binding as a child. The layout has no variables, so executeBindings only
 * clears mDirtyFlags and runs the child's pending bindings. A change reported by the child sets
 * bit 0x1 and invalidateAll sets 0x2; either one keeps hasPendingBindings true until the next
 * pass.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Flight500mileUpgradeRowBindingImpl extends Flight500mileUpgradeRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 14, the same slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include lives inside the view at slot 1, the RelativeLayout, and its binding goes to
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"flight_upgrade_passenger_details"},
            new int[] {2},
            new int[] {com.aa.android.R.layout.flight_upgrade_passenger_details});
        // These views are found by id rather than by binding tag and go into slots 3 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.R.id.origin, 3);
        sViewsWithIds.put(com.aa.android.R.id.city_to_arrow, 4);
        sViewsWithIds.put(com.aa.android.R.id.destination, 5);
        sViewsWithIds.put(com.aa.android.R.id.departing_label, 6);
        sViewsWithIds.put(com.aa.android.R.id.requested_confirmed_label, 7);
        sViewsWithIds.put(com.aa.android.R.id.citypair_date_divider, 8);
        sViewsWithIds.put(com.aa.android.R.id.upgrade_type_layout, 9);
        sViewsWithIds.put(com.aa.android.R.id.upgrade_count_label, 10);
        sViewsWithIds.put(com.aa.android.R.id.upgrade_type_label, 11);
        sViewsWithIds.put(com.aa.android.R.id.miles, 12);
        sViewsWithIds.put(com.aa.android.R.id.details_divider, 13);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public Flight500mileUpgradeRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private Flight500mileUpgradeRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included detailsContainer, watched as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.aa.android.databinding.FlightUpgradePassengerDetailsBinding) bindings[2]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding tag once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of the include, so the child's changes reach
        // onFieldChange.
        setContainedBinding(this.detailsContainer);
        setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops bit 0x1, which no longer matters once
                // everything is dirty.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty state, so it is invalidated separately.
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
        // Pending work in the include also counts as pending here.
        if (detailsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables; nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes LiveData with the same lifecycle.
        detailsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsContainer((com.aa.android.databinding.FlightUpgradePassengerDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsContainer(com.aa.android.databinding.FlightUpgradePassengerDetailsBinding DetailsContainer, int fieldId) {
        switch (fieldId) {
            // fieldId 0 signals that all properties of the include changed; other ids are ignored
            // and return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings now, inside this pass.
        executeBindingsOn(detailsContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailsContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
