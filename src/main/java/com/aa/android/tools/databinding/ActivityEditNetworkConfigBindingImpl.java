/*
 * Binds the edit-network-config screen. The constructor takes the eight mapped views, keeps the
 * root LinearLayout itself and passes the seven views with ids to the base binding, then schedules
 * one binding pass. Setting the view model stores it without marking anything dirty, so it never
 * causes a rebind. executeBindings only clears the dirty flags, which ends each pending pass.
 */
package com.aa.android.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.BR;
import com.aa.android.tools.R;

/**
 * Concrete binding for activity_edit_network_config. The view model is stored but no layout
 * expression reads it; the activity fills the host fields itself.
 */
public class ActivityEditNetworkConfigBindingImpl extends ActivityEditNetworkConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which is why
        // the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.host_one, 2);
        sViewsWithIds.put(R.id.host_one_edit_text, 3);
        sViewsWithIds.put(R.id.host_two, 4);
        sViewsWithIds.put(R.id.host_two_edit_text, 5);
        sViewsWithIds.put(R.id.save_config, 6);
        sViewsWithIds.put(R.id.reset_config, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityEditNetworkConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEditNetworkConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The slots are passed as 2, 3, 4, 5, 7, 6,
        // 1, so reset (7) comes before save (6) and the toolbar (1) comes last.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag first, so setRootTag can then store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets a non-zero dirty flag and requests a rebind, so one pass is pending even if
        // setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a pass is pending. There are no included bindings to ask as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model, so the caller can tell that the
        // value was ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type fails this cast with a ClassCastException.
            setViewModel((com.aa.android.tools.viewModel.EditNetworkConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (count 0 above), so a field change never asks for a
        // rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.tools.viewModel.EditNetworkConfigViewModel ViewModel) {
        // Only stores the model: no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has nothing to apply, so it only resets the flags. hasPendingBindings then
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor. Field initializers
     * run before the constructor body, so this happens before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
