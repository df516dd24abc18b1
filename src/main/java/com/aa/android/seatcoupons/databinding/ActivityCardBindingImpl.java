/*
 * Concrete binding for activity_card. At construction it locates the two views once, one by tag
 * and one by id, then marks itself dirty. The layout declares no variables or observable fields,
 * so a binding pass only reads and clears the dirty flag.
 */
package com.aa.android.seatcoupons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seatcoupons.R;

public class ActivityCardBindingImpl extends ActivityCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only card_fragment_content is found by id, in slot 1; slot 0 is the root, found by its
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_fragment_content, 1);
    }

    /**
     * Starts at -1 so every bit reads dirty before the first invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: the root plus the one view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (FrameLayout) bindings[1]);
        // Removes the lookup tag from the root so it is not left on the view; setRootTag then
        // marks the root as owned by this binding.
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since there is nothing besides a full rebind to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags under the lock so a concurrent invalidateAll is not lost;
            // no view is updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
