/*
 * Binds one legend item row: a RelativeLayout root at index 0 and four views found by id at
 * indexes 1 to 4, namely the title row, image, text and features. These views are passed to the
 * superclass as public fields for callers to fill. There are no variables or observed fields, and
 * executeBindings writes nothing to the views; the binding tracks only its pending flag.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ChangeseatLegendItemBindingImpl extends ChangeseatLegendItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id is paired with its index in the binding array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.legend_item_title_row, 1);
        sViewsWithIds.put(R.id.legend_image, 2);
        sViewsWithIds.put(R.id.legend_text, 3);
        sViewsWithIds.put(R.id.legend_features, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final RelativeLayout mboundView0;

    public ChangeseatLegendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 5 is the root plus the four id lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChangeseatLegendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor order, not index order: features comes
        // from index 4 but is passed first, then image 2, title row 1 and text 3.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        // The root is kept only here because the superclass has no field for it, and its tag is
        // cleared after capture.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a full rebind, which is pending until executeBindings runs.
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
        // No observed fields exist, so every id falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because the layout has no bound expressions.
            mDirtyFlags = 0;
        }
    }
}
