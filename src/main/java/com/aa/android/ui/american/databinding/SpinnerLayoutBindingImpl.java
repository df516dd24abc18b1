/*
 * Holds the spinner layout's views under a binding that has nothing to bind. Its single dirty bit,
 * 0x1, is set by invalidateAll and cleared by executeBindings, so hasPendingBindings is true only
 * between those two calls. setVariable rejects every variable, as the layout declares none.
 */
package com.aa.android.ui.american.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.R;

/**
 * The layout has no binding expressions: executeBindings only clears the dirty flag.
 */
public class SpinnerLayoutBindingImpl extends SpinnerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The spinner container is index 1 of the mapped array and the root FrameLayout is index
        // 0, giving the size 2 used below.
        sViewsWithIds.put(R.id.webview_spinner_layout, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SpinnerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SpinnerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]);
        // The root is a FrameLayout that wraps the RelativeLayout exposed to callers.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; it stands for all of its bindings.
                mDirtyFlags = 0x1L;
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
        // Returns false for any id, so setVariable calls made from outside report that the
        // variable does not belong to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so the pass only clears the flag, which turns
        // hasPendingBindings back to false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The constructor's invalidateAll replaces this all-ones value with 0x1, as field initializers
     * run right after super().
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
