/*
 * Locates the views of the upgrade-request layout once, observes the bound UpgradeRequestModel,
 * and on each pass of executeBindings copies the model's continue-button visibility onto
 * continueButtonParent. Its state is mDirtyFlags, a bit set guarded by synchronized(this).
 * Setters, invalidateAll and model change callbacks set bits in it, and executeBindings swaps the
 * set for zero and acts only on the bits it took. Setting the model marks a bit and requests a
 * rebind. A change the model reports later marks a bit through onFieldChange and onChangeModel.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class FragmentUpgradeRequestViewBindingImpl extends FragmentUpgradeRequestViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 (the root) and slot 1
     * (continueButtonParent) are not in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cont_button, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.upgrade_title, 4);
        sViewsWithIds.put(R.id.segments_layout, 5);
        sViewsWithIds.put(R.id.upgrades_disclaimer_view, 6);
        sViewsWithIds.put(R.id.about_upgrades, 7);
        sViewsWithIds.put(R.id.about_upgrading_with_miles, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUpgradeRequestViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of nine slots, indexed as in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUpgradeRequestViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the model, tracked at local field 0, is the only
        // observed object.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.continueButtonParent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding to the root view so later bind calls can find it.
        // invalidateAll then marks the binding dirty so the first pass applies the model.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the flag. 0x8 alone passes the 0xd test in
                // executeBindings (0x8 & 0xd = 0x8), so the next pass reapplies the visibility
                // even if the model has not changed.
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

    /**
     * Lets code that knows only variable ids set variables: 107 goes to setModel and 198 to
     * setViewModel. Any other id returns false, so the caller knows it was not handled.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (107 == variableId) {
            setModel((com.aa.android.upgrades.ui.UpgradeRequestModel) variable);
        }
        else if (198 == variableId) {
            setViewModel((com.aa.android.upgrades.ui.viewmodel.UpgradeRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.aa.android.upgrades.ui.UpgradeRequestModel Model) {
        // Registering at local field 0 is what routes the model's later change reports into case 0
        // of onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its model property changed, then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.aa.android.upgrades.ui.viewmodel.UpgradeRequestViewModel ViewModel) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, so on its own it
        // does not change any view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.aa.android.upgrades.ui.UpgradeRequestModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.aa.android.upgrades.ui.UpgradeRequestModel Model, int fieldId) {
        // Field id 0 sets 0x1, the same bit setModel sets, and field id 37 sets 0x4. Both bits
        // fall inside the 0xd mask, so either one makes the next pass reapply the visibility. Any
        // other field id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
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
        // Reads and clears the flags in one locked step, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelContinueButtonVisibility = 0;
        // Read once into a local so the whole pass works with the same model reference.
        com.aa.android.upgrades.ui.UpgradeRequestModel Model = mModel;

        // 0xd is 0x1 | 0x4 | 0x8. Example: after setModel the flags are 0x1, and 0x1 & 0xd is
        // nonzero, so the model is read. With a null model the value stays 0, which is
        // View.VISIBLE, so the frame is shown.
        if ((dirtyFlags & 0xdL) != 0) {



                if (Model != null) {
                    // read model.continueButtonVisibility
                    modelContinueButtonVisibility = Model.getContinueButtonVisibility();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.continueButtonParent.setVisibility(modelContinueButtonVisibility);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x8 before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
