/*
 * Binds the reaccommodation flight reconcile layout. The static tables tell the base class which
 * views to collect into a 12-slot array, and mark slot 2 as an included page_indicators layout
 * inside the LinearLayout at slot 1. The public constructor maps the view tree once; the private
 * one hands the typed slots to the superclass, untags both layouts and schedules a first pass.
 * Dirty state is one long guarded by this instance's lock: a change in the included indicator
 * binding sets bit 0 and a full invalidation sets bit 1. executeBindings clears those bits and
 * then runs the included binding's pending work.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityReaccomFlightReconcileBindingImpl extends ActivityReaccomFlightReconcileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: index 0 is the root, 1 the inner layout, 2 the include, and 3 through 11
        // the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The tag name, the binding index 2 and the layout resource are matched by position across
        // the three arrays, so each array must keep the same order.
        sIncludes.setIncludes(1, 
            new String[] {"page_indicators"},
            new int[] {2},
            new int[] {com.aa.android.R.layout.page_indicators});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.R.id.importantInfoSection, 3);
        sViewsWithIds.put(com.aa.android.R.id.reaccom_drop_header, 4);
        sViewsWithIds.put(com.aa.android.R.id.flight_alert_holder, 5);
        sViewsWithIds.put(com.aa.android.R.id.notification_holder, 6);
        sViewsWithIds.put(com.aa.android.R.id.slice_departure_airport, 7);
        sViewsWithIds.put(com.aa.android.R.id.slice_arrival_airport, 8);
        sViewsWithIds.put(com.aa.android.R.id.slice_departure_date, 9);
        sViewsWithIds.put(com.aa.android.R.id.flightcard_pager, 10);
        sViewsWithIds.put(com.aa.android.R.id.continue_and_checkin, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityReaccomFlightReconcileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the array indexed as in the static
        // tables; the count 12 must match the size given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityReaccomFlightReconcileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here only the included binding, whose
        // changes reach onFieldChange with localFieldId 0; the views follow the superclass
        // parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.aa.android.widget.textview.AAButton) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.aa.android.ui.general.databinding.PageIndicatorsBinding) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            , (com.aa.android.widget.textview.AATextView) bindings[8]
            , (com.aa.android.widget.textview.AATextView) bindings[7]
            , (com.aa.android.widget.textview.AATextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapping, so it is not read as a binding tag
        // again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a full invalidation replaces any pending bits with bit
                // 1 alone, which is still nonzero, so hasPendingBindings reports true.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        pagerIndicatorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts even when this binding has no dirty bits of its own.
        if (pagerIndicatorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as this one.
        pagerIndicatorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePagerIndicatorView((com.aa.android.ui.general.databinding.PageIndicatorsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePagerIndicatorView(com.aa.android.ui.general.databinding.PageIndicatorsBinding PagerIndicatorView, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps bit 1 if a full invalidation is already pending; returning true
                    // tells the base class to schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(pagerIndicatorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pagerIndicatorView
        flag 1 (0x2L): null
    flag mapping end*/
}
