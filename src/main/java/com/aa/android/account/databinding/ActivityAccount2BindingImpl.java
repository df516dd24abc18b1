/*
 * mapBindings collects the inflated views into an array, the compose view is handed to the parent
 * constructor, and all bindings are then marked dirty. With no variables, setVariable returns true
 * for any id and executeBindings only clears the dirty flag.
 */
package com.aa.android.account.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.account.R;

/**
 * Binding with no variables; it only hands out the compose view.
 */
public class ActivityAccount2BindingImpl extends ActivityAccount2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The compose view's id maps to slot 1 of the bindings array, which the private
        // constructor casts to ComposeView; slot 0 holds the root FrameLayout, hence the count of
        // 2.
        sViewsWithIds.put(R.id.account_screen_compose_view, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityAccount2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityAccount2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.compose.ui.platform.ComposeView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty flag; while set, hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Overwritten with 0x1 by invalidateAll at the end of construction; any nonzero value means a
     * rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
