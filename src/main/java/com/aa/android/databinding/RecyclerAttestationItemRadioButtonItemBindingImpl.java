/*
 * Implements the radio-button item binding for a layout whose one bound view is a RadioButton at
 * the root. setVariable routes its one id to setRadioButtonOptions, which stores the value in the
 * inherited field. executeBindings clears the pending bits and writes nothing to the button.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RecyclerAttestationItemRadioButtonItemBindingImpl extends RecyclerAttestationItemRadioButtonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set at first; invalidateAll then replaces them with 0x2, so hasPendingBindings
     * reports true until executeBindings clears them.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RadioButton mboundView0;

    public RecyclerAttestationItemRadioButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerAttestationItemRadioButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, matching onFieldChange, which returns false for every change.
        super(bindingComponent, root, 0
            );
        // bindings has one slot, the root, because mapBindings was asked for one.
        this.mboundView0 = (android.widget.RadioButton) bindings[0];
        // The root's layout tag is cleared before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (143 == variableId) {
            setRadioButtonOptions((com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRadioButtonOptions(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent RadioButtonOptions) {
        this.mRadioButtonOptions = RadioButtonOptions;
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
}
