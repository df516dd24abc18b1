/*
 * Binds a RadioGroup root to both an AttestationContent and a ReadyToFlyHubAttestationViewModel.
 * Each setter stores its variable, ORs in its own dirty bit, notifies observers and requests a
 * rebind. executeBindings then takes and clears the bits under the lock. When any bit in 0x7 is
 * set, it calls AttestationBindingAdapterKt.setContentRadioButtons with both current values.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RecyclerAttestationItemRadioButtonListBindingImpl extends RecyclerAttestationItemRadioButtonListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set at construction, then narrowed to 0x4 by invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RadioGroup mboundView0;

    public RecyclerAttestationItemRadioButtonListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerAttestationItemRadioButtonListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange has no change to react to and returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RadioGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, outside both variable bits; 0x4 & 0x7 is nonzero,
                // so the first pass runs the adapter even with both variables null.
                mDirtyFlags = 0x4L;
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
        // 11 and 198 are the ids the matching setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (11 == variableId) {
            setAttestationContent((com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent) variable);
        }
        else if (198 == variableId) {
            setViewModel((com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttestationContent(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent AttestationContent) {
        // Stored before bit 0x1 is set, so a pass that sees the bit reads the new content.
        this.mAttestationContent = AttestationContent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel ViewModel) {
        // Same order as setAttestationContent, using bit 0x2 and id 198.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setter during this pass sets a new
        // bit and its change is picked up by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read into locals once, so the adapter receives one consistent pair for
        // this pass.
        com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent attestationContent = mAttestationContent;
        com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel viewModel = mViewModel;

        // Example: after only setViewModel the flags are 0x2; 0x2 & 0x7 = 0x2, so the adapter runs
        // and receives the unchanged content along with the new view model.
        if ((dirtyFlags & 0x7L) != 0) {
                com.aa.android.readytotravelhub.adapter.AttestationBindingAdapterKt.setContentRadioButtons(this.mboundView0, attestationContent, viewModel);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): attestationContent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
