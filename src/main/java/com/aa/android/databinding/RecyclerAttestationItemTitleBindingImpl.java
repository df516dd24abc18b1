/*
 * Binds one AttestationContent value to a single AppCompatTextView, which is the layout's root, by
 * passing both to AttestationBindingAdapterKt.setContentTitle. The value can be set directly with
 * setAttestationContent, or through setVariable with id 11. Either way the setter sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later copies and
 * clears the flags under the object's lock, then calls the adapter if either bit was set. The
 * flags are shared between the setters and the binding pass, so every read and write of them
 * synchronizes on this.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.readytotravelhub.adapter.AttestationBindingAdapterKt;
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent;

public class RecyclerAttestationItemTitleBindingImpl extends RecyclerAttestationItemTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final AppCompatTextView mboundView0;

    public RecyclerAttestationItemTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one view with no includes and no id map, so bindings[0] ends up
        // holding only the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerAttestationItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero passed here means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag ties this binding to the root view so that the library can find the binding
        // again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops any pending 0x1 bit. Nothing is lost,
                // because executeBindings tests the mask 0x3 and runs the adapter for bit 0x2
                // alone.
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
        // 11: attestationContent variable id
        if (11 == variableId) {
            setAttestationContent((AttestationContent) variable);
        }
        else {
            // For any id other than 11 nothing is stored and false is returned.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttestationContent(@Nullable AttestationContent attestationContent) {
        this.mAttestationContent = attestationContent;
        synchronized(this) {
            // OR keeps a pending 0x2 bit from invalidateAll, so a full rebind that is already
            // queued is not lost.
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
            // Flags are cleared inside the lock, so a setter that runs during this pass sets a
            // fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AttestationContent attestationContent = mAttestationContent;

        // Example: right after the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so the
        // adapter runs even while attestationContent is still null.
        if ((dirtyFlags & 0x3L) != 0) {
                AttestationBindingAdapterKt.setContentTitle(this.mboundView0, attestationContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attestationContent
        flag 1 (0x2L): null
    flag mapping end*/
}
