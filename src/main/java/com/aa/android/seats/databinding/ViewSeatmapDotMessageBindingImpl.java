/*
 * Concrete binding for the dot-message layout. The public constructor maps the view tree once
 * through mapBindings and casts slot 0 to the root LinearLayout and slot 1 to the text view. It
 * then marks itself dirty and requests a rebind. The layout has no variables or observed fields,
 * so setVariable, onFieldChange and executeBindings do no real work. The only mutable state is the
 * dirty-flag word, read and written inside blocks synchronized on this.
 */
package com.aa.android.seats.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seats.R;

public class ViewSeatmapDotMessageBindingImpl extends ViewSeatmapDotMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text view's id maps to slot 1 of the bindings array and the root takes slot 0, hence
        // the count of 2 passed to mapBindings.
        sViewsWithIds.put(R.id.seatmapHeaderDotMessageTextView, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewSeatmapDotMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so the super constructor receives the
        // text view that has already been found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewSeatmapDotMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later bind calls on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because executeBindings has no per-field work and only clears
                // the flags; requestRebind schedules that pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until the next executeBindings clears the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId without storing anything, because the layout
            // declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no variables; only the dirty flags are reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll overwrites it with 1 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
