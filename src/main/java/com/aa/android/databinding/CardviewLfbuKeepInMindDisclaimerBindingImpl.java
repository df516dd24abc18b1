/*
 * Shows or hides a card to match a view model: the card is VISIBLE when viewModel.isMultiPax() is
 * true and GONE otherwise. Setting the variable sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and applies the single
 * visibility change.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.BR;
import com.aa.android.lfbu.LfbuViewModel;

public class CardviewLfbuKeepInMindDisclaimerBindingImpl extends CardviewLfbuKeepInMindDisclaimerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x2. Bit 0x1 marks a new viewModel and bit 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public CardviewLfbuKeepInMindDisclaimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for one slot, the root CardView, because this layout has no included
        // layouts and no id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CardviewLfbuKeepInMindDisclaimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already falls inside the 0x3 mask
                // that executeBindings checks.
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
        // Only the viewModel id is accepted; any other id returns false so the caller knows
        // nothing was applied.
        if (BR.viewModel == variableId) {
            setViewModel((LfbuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LfbuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during the bind
            // adds its bit to the fresh value and triggers another pass, rather than being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LfbuViewModel viewModel = mViewModel;
        int viewModelIsMultiPaxViewVISIBLEViewGONE = 0;
        boolean viewModelIsMultiPax = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null viewModel, isMultiPax stays false and the card ends up GONE. For
                // example, setViewModel(null) sets bit 0x1, passes the 0x3 check and hides the
                // card.
                if (viewModel != null) {
                    // read viewModel.isMultiPax
                    viewModelIsMultiPax = viewModel.isMultiPax();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsMultiPax) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.isMultiPax ? View.VISIBLE : View.GONE
                viewModelIsMultiPaxViewVISIBLEViewGONE = ((viewModelIsMultiPax) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardView.setVisibility(viewModelIsMultiPaxViewVISIBLEViewGONE);
        }
    }
}
