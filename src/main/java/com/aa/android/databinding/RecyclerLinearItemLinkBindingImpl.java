/*
 * Binds a LegalDisclaimer to the row's single TextView by copying its body text. setViewModel
 * stores the disclaimer, ORs bit 0x1 into mDirtyFlags and requests a rebind, while invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears the flags and writes the body text when
 * either bit is set.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.data2.entity.readytotravelhub.response.LegalDisclaimer;

public class RecyclerLinearItemLinkBindingImpl extends RecyclerLinearItemLinkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id. Both slots, the root and linkMessage, are found through tags,
        // so both tags are cleared in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public RecyclerLinearItemLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerLinearItemLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.linkMessage.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside mask 0x3 tested in executeBindings, so a full invalidation
                // rewrites the text.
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
        // Any id other than 198 returns false and leaves the variable unset.
        if (198 == variableId) {
            setViewModel((LegalDisclaimer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LegalDisclaimer ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step, so a setViewModel call during
            // binding sets a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegalDisclaimer viewModel = mViewModel;
        String viewModelGetBody = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null disclaimer leaves viewModelGetBody null, and that null is still passed to
                // setText below.
                if (viewModel != null) {
                    // read viewModel.body
                    viewModelGetBody = viewModel.getBody();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.linkMessage, viewModelGetBody);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
