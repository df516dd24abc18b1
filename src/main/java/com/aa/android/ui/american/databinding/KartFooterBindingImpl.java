/*
 * Locates the kart footer's views and holds no variables or observed objects. The constructor lets
 * mapBindings fill a five-slot array from the id table and passes slots 1 to 4 to the parent as
 * the footer views. It then tags the root and marks the binding dirty. No flag bit is ever tested,
 * so executeBindings only clears the flags and a rebind changes nothing on screen.
 */
package com.aa.android.ui.american.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.R;

public class KartFooterBindingImpl extends KartFooterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for that table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every child has only an id, so slots 1 to 4 are id-only views and slot 0 is the root.
        sViewsWithIds.put(R.id.kart_totalprice, 1);
        sViewsWithIds.put(R.id.kart_allpax, 2);
        sViewsWithIds.put(R.id.kart_action_button, 3);
        sViewsWithIds.put(R.id.kart_miles, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public KartFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KartFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are registered, which is why
        // onFieldChange has no cases. The slot indexes cast here must match the id table above.
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AAButton) bindings[3]
            , (com.aa.android.widget.textview.AATextView) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on it so bind can find it
        // again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since executeBindings tests no individual flags.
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
        // Returns true for any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so every call falls through to false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock so hasPendingBindings turns false; no
        // view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
