/*
 * Concrete binding for the signature row. The constructor maps five views, two by resource id and
 * the rest by tag. Each setter sets one dirty bit and requests a rebind. executeBindings then
 * calls contentSignature when the view model changes and setContentText when the content changes.
 * Bit 0x4 is the full refresh that the constructor sets, so both calls run on the first pass.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class RecyclerAttestationItemTextInputBindingImpl extends RecyclerAttestationItemTextInputBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives errorImg index 3 and electronic_sign index 4 in the bindings array, for views that
     * have no binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.errorImg, 3);
        sViewsWithIds.put(R.id.electronic_sign, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RecyclerAttestationItemTextInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the card, 1 the title, 2 the edit field, and 3 and 4 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerAttestationItemTextInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, which is not the index order.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Only views found by tag are cleared; the two found by id carry no such tag.
        this.attestationSignatureText.setTag(null);
        this.attestationSignatureTitle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the refresh bit, which both masks in executeBindings contain.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero after construction, a setter or invalidateAll, until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 goes to the content setter and id 198 to the view-model setter; any other id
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

    public void setAttestationContent(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent AttestationContent) {
        this.mAttestationContent = AttestationContent;
        synchronized(this) {
            // Bit 0x1 reruns only setContentText.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns only contentSignature.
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
        synchronized(this) {
            // Taking and clearing the bits together keeps setter calls made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent attestationContent = mAttestationContent;
        com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel viewModel = mViewModel;


        // 0x6 means the view model or a refresh. For example, after only setAttestationContent the
        // flags are 0x1, so this call is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            com.aa.android.readytotravelhub.adapter.AttestationBindingAdapterKt.contentSignature(this.attestationSignatureText, viewModel);
        }
        // 0x5 means the content or a refresh; the content may be null here.
        if ((dirtyFlags & 0x5L) != 0) {
            com.aa.android.readytotravelhub.adapter.AttestationBindingAdapterKt.setContentText(this.attestationSignatureTitle, attestationContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attestationContent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
