/*
 * Builds the concrete binding for qa_edit_mws_url_dialog. The public constructor collects the root
 * view and the two id-mapped views into one array in a single walk, then the private constructor
 * passes message and input up to the base class and keeps the root LinearLayout itself. The layout
 * has no variables or observed fields, so invalidating, checking and executing bindings only set
 * and clear one dirty bit under the object's lock and change nothing on screen.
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

public class QaEditMwsUrlDialogBindingImpl extends QaEditMwsUrlDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        // Slot 0 is taken by the root, so message and input go to slots 1 and 2; those indices are
        // the ones the private constructor reads back.
        sViewsWithIds.put(R.id.input, 2);
    }

    /**
     * All bits set marks the binding as pending before the constructor's invalidateAll reduces the
     * flags to a single bit.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public QaEditMwsUrlDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array for the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QaEditMwsUrlDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AutoMinimizeEditText) bindings[2]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the library used to find this root during mapping.
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags under the lock makes hasPendingBindings return false afterwards;
            // nothing is bound from the copied value.
            mDirtyFlags = 0;
        }
    }
}
