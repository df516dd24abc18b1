/*
 * Binds the seat legend layout, which wraps one included legend-holder layout. mapBindings fills a
 * four-slot array: 0 is the legend container root, 1 is the scroll view that holds the include at
 * index 2, and 3 is the image found by id. The layout has no variables and no observed fields. Its
 * only state is the dirty flag, and invalidation, pending checks, execution and the lifecycle
 * owner are all passed on to the holder binding.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.aa.android.R;

public class ChangeseatLegendBindingImpl extends ChangeseatLegendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits under container slot 1 and lands at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[] {"changeseat_legend_holder"}, new int[] {2}, new int[] {R.layout.changeseat_legend_holder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private final ChangeseatLegendHolderBinding mboundView1;

    public ChangeseatLegendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChangeseatLegendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 is why onFieldChange's switch has no cases and always returns
        // false.
        super(bindingComponent, root, 0
            , (ScrollView) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[3]
            );
        this.contentFrame.setTag(null);
        this.legendContainer.setTag(null);
        // The included holder binding is kept only here, because the superclass exposes no field
        // for it.
        this.mboundView1 = (ChangeseatLegendHolderBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a full rebind.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The result is also true while the holder still has its own pending work.
        if (mboundView1.hasPendingBindings()) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the holder runs, so a change made during the holder's
            // pass is recorded again.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mboundView1);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }
}
