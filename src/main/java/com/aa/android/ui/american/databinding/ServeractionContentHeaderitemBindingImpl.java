/*
 * Binding for the header row. The constructor maps the root LinearLayout and header_text, records
 * the binding on the root and sets flag 0x2. setItem, called directly or through setVariable with
 * BR.item, stores the item, sets flag 0x1, notifies observers and requests a rebind.
 * executeBindings then reads and clears the flags under the lock. If either bit is set, it writes
 * item.getText() into headerText.
 */
package com.aa.android.ui.american.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.BR;
import com.aa.android.ui.american.serveractions.model.ServerActionContentModel;

import com.aa.android.ui.american.R;

/**
 * Binds item.text to the row's text view. Flags: 0x1 item, 0x2 all.
 */
public class ServeractionContentHeaderitemBindingImpl extends ServeractionContentHeaderitemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // header_text lands at index 1 of bindings; index 0 is the root.
        sViewsWithIds.put(R.id.header_text, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ServeractionContentHeaderitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root and header_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ServeractionContentHeaderitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full rebind; it falls inside the 0x3 mask that executeBindings
                // checks.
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
        // Other ids return false, which tells the caller this layout lacks them.
        if (BR.item == variableId) {
            setItem((ServerActionContentModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ServerActionContentModel item) {
        this.mItem = item;
        synchronized(this) {
            // The flag is set under the same lock executeBindings uses, so a change that arrives
            // during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's item property hear of the change before the rebind runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen together, so any later setItem marks a new pass.
            mDirtyFlags = 0;
        }
        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
            ServerActionContentModel item = mItem;
            // A null item gives null text, which clears the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, item != null ? item.getText() : null);
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
