/*
 * Concrete binding for aircraft_selection_list. mapBindings collects the root into slot 0 and the
 * ListView into slot 1. The private constructor passes the ListView up to the parent and keeps the
 * root as mboundView0. mDirtyFlags alone tracks whether a rebind is pending; invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reports it, all under synchronized(this).
 */
package com.aa.android.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.R;

/**
 * Concrete binding for aircraft_selection_list. It has no variables, so a binding pass never
 * touches the views.
 */
public class AircraftSelectionListBindingImpl extends AircraftSelectionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the index cast to ListView below; the count 2 passed to mapBindings covers
        // this slot plus the root.
        sViewsWithIds.put(R.id.listview, 1);
    }
    /**
     * Root of the layout, kept typed so the constructor can clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public AircraftSelectionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AircraftSelectionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[1]
            );
        // This cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException during construction.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root after the mapping tag is cleared.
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
            // Any nonzero value, including the initial all-ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled, so every call reports false.
        return false;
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
    /**
     * Every bit starts set, so the binding is pending before invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
