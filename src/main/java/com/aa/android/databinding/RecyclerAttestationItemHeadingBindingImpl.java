/*
 * Puts an AttestationContent into the AppCompatTextView that forms this layout's root, using
 * AttestationBindingAdapterKt.setContentText. Setting content or invalidating only flags the
 * change in a lock-guarded bitmask and asks for a rebind. executeBindings later snapshots and
 * clears the mask and applies the text if any flag was up. The constructor's call to invalidateAll
 * means the view is bound once even with no content.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public class RecyclerAttestationItemHeadingBindingImpl extends RecyclerAttestationItemHeadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    @NonNull
    private final AppCompatTextView mboundView0;

    public RecyclerAttestationItemHeadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the views found by mapBindings; with a count of 1 that array holds only the root.
     */
    private RecyclerAttestationItemHeadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.appcompat.widget.AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this the mask would stay at its all-ones start and no rebind would be requested
        // for the first pass.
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
        // Any variable id other than 11 is ignored and returns false.
        if (11 == variableId) {
            setAttestationContent((com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttestationContent(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent AttestationContent) {
        this.mAttestationContent = AttestationContent;
        synchronized(this) {
            // Marks the content bit; a full refresh still pending keeps its own bit, so both end
            // up in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent attestationContent = mAttestationContent;

        // Masking with 0x3 covers both flags: only the content bit (0x1) or only the refresh bit
        // (0x2) each lead to one call with the current content, possibly null.
        if ((dirtyFlags & 0x3L) != 0) {
                com.aa.android.readytotravelhub.adapter.AttestationBindingAdapterKt.setContentText(this.mboundView0, attestationContent);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): attestationContent
        flag 1 (0x2L): null
    flag mapping end*/
}
