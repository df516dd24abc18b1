/*
 * Concrete binding for the bag groups layout, with no variables or expressions. The constructor
 * locates the views and requests a first pass, and each binding pass only clears the dirty flag.
 * The root LinearLayout sits at slot 0, and the heading and the two lists sit at slots 1–3, found
 * by id.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;

public class BagGroupsListItemBindingImpl extends BagGroupsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bagsHeading, 1);
        sViewsWithIds.put(R.id.bag_types_recycler, 2);
        sViewsWithIds.put(R.id.bag_footer_recycler, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public BagGroupsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: the root at 0 and the ids from sViewsWithIds at 1–3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BagGroupsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, since nothing is registered for change tracking.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; once set, it keeps hasPendingBindings true until
                // executeBindings clears it.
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
            // Returns true for every id and stores nothing.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a value from data, so a pass has nothing to do but clear the flag.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
