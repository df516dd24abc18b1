/*
 * Fills the base binding's view fields by slot number and keeps one dirty bit for the layout.
 * mapBindings returns an array of 3 views: slot 0 is the root RelativeLayout, and slots 1 and 2
 * are the text and the tip, as sViewsWithIds numbers them. invalidateAll sets the bit and requests
 * a rebind. executeBindings clears the bit, and hasPendingBindings reports whether it is set.
 */
package com.aa.android.ui.general.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;

/**
 * The layout has no binding expressions: executeBindings only clears the dirty flag.
 */
public class WidgetFlightStatusBannerBindingImpl extends WidgetFlightStatusBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value is the slot in the bindings array that the view goes to; slot 0 is kept for
        // the root.
        sViewsWithIds.put(R.id.flight_status_text, 1);
        sViewsWithIds.put(R.id.flight_status_tip, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WidgetFlightStatusBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root plus the two views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetFlightStatusBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            , (android.widget.ImageView) bindings[2]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag marks root as belonging to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so the first pass still runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The layout declares no variables, so every variableId is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x1, and
     * executeBindings sets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
