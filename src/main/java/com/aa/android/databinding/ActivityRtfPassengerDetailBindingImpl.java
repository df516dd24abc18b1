/*
 * Binds a passenger-detail layout to a ReadyToFlyHubPassengerStatusViewModel so that the view
 * model's passenger name, passed through nameCapitalize, appears in a text view. The constructor
 * resolves the views into a bindings array, hands the text view and frame layout to the
 * superclass, and marks everything dirty. setViewModel and invalidateAll record bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and, when either bit is set, writes the name to the view.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class ActivityRtfPassengerDetailBindingImpl extends ActivityRtfPassengerDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The content frame layout is found by id rather than by a binding tag, so it is mapped to
        // slot 2 of the bindings array; slot 0 is the root and slot 1 the name view.
        sViewsWithIds.put(R.id.rtf_hub_content, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityRtfPassengerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the length of the bindings array that mapBindings fills: the root, the name view
        // and the content frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRtfPassengerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so nothing is watched for changes and onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passengerName.setTag(null);
        setRootTag(root);
        // Setting flag 1 here makes the first executeBindings write the name even if no view model
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits with flag 1 (0x2);
                // because executeBindings tests the mask 0x3, this flag alone forces the name to
                // be rewritten.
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
        // Only the id that setViewModel also passes to notifyPropertyChanged is accepted; any
        // other id leaves the binding unchanged and returns false, so callers can tell the
        // variable was not set.
        if (198 == variableId) {
            setViewModel((com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 (0x1) marks the view model as changed; the lock pairs with executeBindings,
            // which reads and clears the flags under the same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a change made while this method runs sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPassengerName = null;
        com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel viewModel = mViewModel;
        // Mask 0x3 covers both flags, so either a new view model or a full invalidate recomputes
        // the text; with a null view model, nameCapitalize is called with null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPassengerName()
                    viewModelPassengerName = viewModel.getPassengerName();
                }
                // read AATextUtils.nameCapitalize(viewModel.getPassengerName())
                viewModelPassengerName = com.aa.android.aabase.util.AATextUtils.nameCapitalize(viewModelPassengerName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerName, viewModelPassengerName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
