/*
 * Concrete binding for an attestation row with a submit button. It locates the root LinearLayout,
 * the Button and the AppCompatImageView once, and holds two nullable variables: the attestation
 * content and the view model. Each setter stores its value, raises its own dirty bit, notifies
 * listeners and requests a rebind, while invalidateAll raises a third bit that stands for
 * everything. executeBindings reads neither variable and only clears all bits, so setting a
 * variable records it without changing any view.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import androidx.appcompat.widget.AppCompatImageView;
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel;
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent;

import com.aa.android.BR;
import com.aa.android.R;

public class RecyclerAttestationItemButtonBindingImpl extends RecyclerAttestationItemButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attestation_submit_button, 1);
        // Slot 1 is cast to Button and slot 2 to AppCompatImageView, so each id must name a view
        // of that type in the layout.
        sViewsWithIds.put(R.id.clearedMessageDivider, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RecyclerAttestationItemButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerAttestationItemButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, while 0x1 and 0x2 belong to the two setters.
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
        // Id 11 goes to setAttestationContent and 198 to setViewModel. A value of the wrong type
        // fails with ClassCastException, and any other id returns false without changing state.
        if (11 == variableId) {
            setAttestationContent((AttestationContent) variable);
        }
        else if (198 == variableId) {
            setViewModel((ReadyToFlyHubAttestationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttestationContent(@Nullable AttestationContent AttestationContent) {
        this.mAttestationContent = AttestationContent;
        synchronized(this) {
            // The value is stored before the bit is raised under the lock, so a pass that sees the
            // bit also sees the value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attestationContent);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ReadyToFlyHubAttestationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending content bit, so setting both variables before one pass leaves
            // 0x1 | 0x2 = 0x3.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Every bit is dropped, including 0x1 and 0x2, since no view reads either variable.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attestationContent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
