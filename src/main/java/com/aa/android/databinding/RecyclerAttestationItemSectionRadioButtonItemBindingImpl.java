/*
 * Concrete binding for the radio-button row. The constructor maps one view and passes it to the
 * superclass as optionItem. The setter only stores the Options value, and executeBindings clears
 * the dirty bits without writing to any view.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerAttestationItemSectionRadioButtonItemBindingImpl extends RecyclerAttestationItemSectionRadioButtonItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public RecyclerAttestationItemSectionRadioButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array here has a single slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerAttestationItemSectionRadioButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[0]
            );
        // Clears the lookup tag once the view has been found.
        this.optionItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh bit; the flag table below gives 0x1 to radioButtonOptions.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Non-zero after construction or invalidateAll, until the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 143 is accepted; any other id returns false, and a wrong type fails at the cast.
        if (143 == variableId) {
            setRadioButtonOptions((com.aa.data2.entity.readytotravelhub.response.attestation.Options) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value without touching mDirtyFlags or requesting a rebind.
     */
    public void setRadioButtonOptions(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.Options RadioButtonOptions) {
        this.mRadioButtonOptions = RadioButtonOptions;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false once a pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): radioButtonOptions
        flag 1 (0x2L): null
    flag mapping end*/
}
