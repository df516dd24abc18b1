/*
 * Maps the edit mobile links layout onto ActivityEditMobileLinksBinding, with a root ScrollView in
 * slot 0 and parentLayout in slot 1 of the array that mapBindings fills. Rebind state is one
 * dirty-flag word guarded by the instance lock, set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings. The view model is stored but never drives a view, so a binding
 * pass only clears the flag.
 */
package com.aa.android.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.BR;
import com.aa.android.tools.R;

public class ActivityEditMobileLinksBindingImpl extends ActivityEditMobileLinksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only parentLayout is looked up by id; the root takes slot 0.
        sViewsWithIds.put(R.id.parentLayout, 1);
    }
    @NonNull
    private final ScrollView mboundView0;

    public ActivityEditMobileLinksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root ScrollView at 0 and parentLayout at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityEditMobileLinksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable values are tracked for this layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag after its view has been taken from the array, so a later tag
        // lookup does not map it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means bindings are pending; the request to rebind is made
                // after the lock is released.
                mDirtyFlags = 0x2L;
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
        // Accepts only the viewModel id and returns false for any other, leaving the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.tools.viewModel.EditMobileLinksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.tools.viewModel.EditMobileLinksViewModel ViewModel) {
        // Stores the model without marking anything dirty, as no view depends on it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false once this pass has
            // run.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
