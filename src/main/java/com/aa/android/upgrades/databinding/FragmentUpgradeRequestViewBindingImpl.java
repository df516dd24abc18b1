/*
 * Concrete binding for the upgrade request layout, whose one data-driven effect is the continue
 * button's visibility. setModel registers the model as observed slot 0 and sets a dirty bit, and
 * change callbacks from the model set more bits. executeBindings snapshots and clears the mask.
 * When a relevant bit is set, it reads the visibility value from the model and applies it to the
 * button. The view model is stored but not read while binding.
 */
package com.aa.android.upgrades.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.upgrades.BR;

public class FragmentUpgradeRequestViewBindingImpl extends FragmentUpgradeRequestViewBinding  {

    /**
     * The layout has no includes, so mapBindings gets null for this table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are the tagged scroll view root and continue button, so the ids start at
        // slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.upgrades.R.id.upgrade_title, 2);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.segments_layout, 3);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.upgrades_disclaimer_view, 4);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.about_upgrades, 5);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.about_upgrading_with_miles, 6);
    }

    public FragmentUpgradeRequestViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, one for each view passed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUpgradeRequestViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.aa.android.widget.textview.AATextView) bindings[5]
            , (com.aa.android.widget.textview.AATextView) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.aa.android.widget.textview.AATextView) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            );
        // Clears the lookup tags on the two tagged views once they are resolved.
        this.contButton.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3. That flag is inside the 0xd mask in executeBindings, so the
                // first pass applies visibility even if no model was ever set.
                mDirtyFlags = 0x8L;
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
        // Dispatches on the BR id. An unknown id returns false, so a caller can tell the variable
        // is not part of this layout.
        if (BR.model == variableId) {
            setModel((com.aa.android.upgrades.model.UpgradeRequestModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.upgrades.viewModel.UpgradeRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.aa.android.upgrades.model.UpgradeRequestModel Model) {
        // Moves the slot 0 observer from any previous model to the new one before storing it, so
        // the old model's callbacks stop marking this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself, then schedules the rebind that applies the
        // new model.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.upgrades.viewModel.UpgradeRequestViewModel ViewModel) {
        // Only stores the reference; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.aa.android.upgrades.model.UpgradeRequestModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.aa.android.upgrades.model.UpgradeRequestModel Model, int fieldId) {
        // A whole-object change sets flag 0 and a showContinue change sets flag 2. Any other
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showContinue) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0 is View.VISIBLE, so a null model leaves the button shown.
        int modelShowContinueVISIBLEGONE = 0;
        com.aa.android.upgrades.model.UpgradeRequestModel model = mModel;

        // 0xd covers flags 0, 2 and 3 (0x1 | 0x4 | 0x8). For example, a showContinue change sets
        // 0x4, and 0x4 & 0xd is nonzero, so the value is read again.
        if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.showContinue
                    modelShowContinueVISIBLEGONE = model.getShowContinue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The int from getShowContinue goes straight to setVisibility, so it must be a View
            // visibility value.
            this.contButton.setVisibility(modelShowContinueVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 2 (0x4L): model.showContinue
        flag 3 (0x8L): null
    flag mapping end*/
}
