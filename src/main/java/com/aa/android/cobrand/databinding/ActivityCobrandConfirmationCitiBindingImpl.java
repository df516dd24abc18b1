/*
 * Concrete binding for the Citi confirmation layout. On construction it locates the root
 * ScrollView and five id-bearing views, hands the views to the abstract parent, and schedules a
 * first binding pass. The dirty flags in mDirtyFlags, guarded by synchronizing on this, link
 * invalidateAll, hasPendingBindings and executeBindings. The view model is stored but never read,
 * so binding passes only clear flags.
 */
package com.aa.android.cobrand.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.cobrand.BR;
import com.aa.android.cobrand.R;
import com.aa.android.cobrand.viewmodel.CitiAdViewModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public class ActivityCobrandConfirmationCitiBindingImpl extends ActivityCobrandConfirmationCitiBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 2 and a pass clears it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for
        // the root, so five ids need six slots.
        sViewsWithIds = new SparseIntArray();
        ActivityCobrandConfirmationCitiBindingImpl.sViewsWithIds.put(R.id.cobrand_card_image, 1);
        ActivityCobrandConfirmationCitiBindingImpl.sViewsWithIds.put(R.id.cobrand_confirmation_header, 2);
        ActivityCobrandConfirmationCitiBindingImpl.sViewsWithIds.put(R.id.cobrand_confirmation_title, 3);
        ActivityCobrandConfirmationCitiBindingImpl.sViewsWithIds.put(R.id.cobrand_confirmation_message, 4);
        ActivityCobrandConfirmationCitiBindingImpl.sViewsWithIds.put(R.id.cobrand_confirmation_button, 5);
    }

    public ActivityCobrandConfirmationCitiBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, ActivityCobrandConfirmationCitiBindingImpl.sIncludes, ActivityCobrandConfirmationCitiBindingImpl.sViewsWithIds));
    }

    private ActivityCobrandConfirmationCitiBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot numbers must match sViewsWithIds. The local field count is 0 because this binding
        // observes nothing.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (AAButton)bindings[5], (LinearLayout)bindings[2], (AATextView)bindings[4], (AATextView)bindings[3]);
        this.mboundView0 = (ScrollView)bindings[0];
        this.mboundView0.setTag((Object)null);
        // Stores this binding on the root view, which lets a later bind or
        // DataBindingUtil.getBinding on that view find it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is the only flag this binding uses. requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel, so callers can tell that the variable
        // was not accepted.
        if (BR.viewModel == variableId) {
            this.setViewModel((CitiAdViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final CitiAdViewModel viewModel) {
        // Only stores the reference: no flag is set and no rebind is requested, since
        // executeBindings reads nothing from the model.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the lock so that a concurrent invalidateAll is not
            // lost. There are no expressions, so no view is updated.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }
}
