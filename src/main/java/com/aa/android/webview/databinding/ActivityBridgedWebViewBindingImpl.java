/*
 * Generated binding for the layout. The static tables tell mapBindings where each view goes in a
 * three-slot array: the root, content and the included spinner. The constructor stores those views
 * and requests a first rebind, and the dirty flags then decide when executeBindings runs.
 */
package com.aa.android.webview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.webview.R;

/**
 * The layout has no binding expressions: executeBindings only runs the included spinner binding.
 */
public class ActivityBridgedWebViewBindingImpl extends ActivityBridgedWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 is the root RelativeLayout, 1 is the view with id content, and
        // 2 is the spinner_layout include. The include is registered under slot 0 because it is a
        // child of the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"spinner_layout"},
            new int[] {2},
            new int[] {com.aa.android.ui.american.R.layout.spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // Maps the view found by R.id.content to slot 1.
        sViewsWithIds.put(R.id.content, 1);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBridgedWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBridgedWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.aa.android.ui.american.databinding.SpinnerLayoutBinding) bindings[2]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        // Registers the spinner binding as a child, so it shares this binding's lifecycle owner.
        setContainedBinding(this.spinnerLayout);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough, because the layout has no variables or observed
                // fields to track separately.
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
        // The layout declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the spinner include's pending bindings.
        executeBindingsOn(spinnerLayout);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
