/*
 * Wires the original-flight layout's views into its binding and hands all binding work to the
 * included page-indicator binding, because this layout binds no variables of its own. The static
 * tables tell mapBindings which of six slots each view fills: slot 0 the root ScrollView, slot 1
 * the LinearLayout holding the include, slot 2 the included binding, and slots 3 to 5 the views
 * found by id. Invalidation, pending-binding checks, the lifecycle owner and execution all cascade
 * to pagerIndicatorView, whose whole-value changes set dirty flag 0x1.
 */
package com.aa.android.schedulechange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aa.android.schedulechange.BR;

public class FragmentOriginalFlightBindingImpl extends FragmentOriginalFlightBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots match the count passed to mapBindings. The include inside slot 1 is built from
        // layout page_indicators and stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"page_indicators"},
            new int[] {2},
            new int[] {com.aa.android.schedulechange.R.layout.page_indicators});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.schedulechange.R.id.flight_info_container, 3);
        sViewsWithIds.put(com.aa.android.schedulechange.R.id.flightcard_header, 4);
        sViewsWithIds.put(com.aa.android.schedulechange.R.id.schedulechange_flightcard_pager, 5);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentOriginalFlightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOriginalFlightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, id 0, which onFieldChange maps to the included
        // page-indicator binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (com.aa.android.flightcard.view.FlightCardHeader) bindings[4]
            , (com.aa.android.ui.general.databinding.PageIndicatorsBinding) bindings[2]
            , (com.aa.android.schedulechange.view.WrapContentViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, which drops the all-ones start
                // value in favour of the single invalidate flag 0x2.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both rebind on the next pass.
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
        // Pending work in the included binding counts as pending here, because executeBindings is
        // what runs it.
        if (pagerIndicatorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Only a change to the whole included binding marks this binding dirty; a change to a
        // single property does not.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings within this pass.
        executeBindingsOn(pagerIndicatorView);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pagerIndicatorView
        flag 1 (0x2L): null
    flag mapping end*/
}
