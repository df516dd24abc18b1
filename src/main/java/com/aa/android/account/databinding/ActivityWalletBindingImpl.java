/*
 * Concrete wallet binding. mapBindings fills nine slots: the root ScrollView at 0 and eight
 * id-mapped views at 1 to 8, which the private constructor passes to the superclass. No view has
 * an expression, so setting the view model only stores it and a binding pass only clears the dirty
 * bits.
 */
package com.aa.android.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.BR;
import com.aa.android.account.R;

public class ActivityWalletBindingImpl extends ActivityWalletBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the casts in the constructor's super call. For example,
     * R.id.button_text goes to slot 5, which is cast to the buttonText view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rewards_and_gift_header, 1);
        sViewsWithIds.put(R.id.rewards_and_gift_top_two_container, 2);
        sViewsWithIds.put(R.id.rewards_and_gift_extra_container, 3);
        sViewsWithIds.put(R.id.show_more_button, 4);
        sViewsWithIds.put(R.id.button_text, 5);
        sViewsWithIds.put(R.id.indicator, 6);
        sViewsWithIds.put(R.id.miles_and_upgrades_header, 7);
        sViewsWithIds.put(R.id.miles_and_upgrades_container, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable locals, so onFieldChange has nothing to route and returns
        // false.
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AATextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.aa.android.widget.textview.AATextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the pass that follows clears it and writes nothing.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.account.viewModel.WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.aa.android.account.viewModel.WalletViewModel ViewModel) {
        // Stores the model without marking anything dirty or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only takes and zeroes the bits, which ends the pending state that hasPendingBindings
        // reports.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
