/*
 * Concrete binding for the notification center layout that keeps the visibility of the empty
 * message and the list in step with the view model's isListEmpty LiveData. Changes are tracked as
 * bits in mDirtyFlags: invalidateAll sets 0x4, setViewModel sets 0x2 and a change of the observed
 * LiveData sets 0x1. requestRebind then leads to executeBindings, which takes and clears the bits
 * under the lock and reapplies visibility. The LiveData is registered in local field slot 0, so
 * its changes come back through onFieldChange.
 */
package com.aa.android.notificationcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.notificationcenter.BR;
import com.aa.android.notificationcenter.R;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;
import com.aa.android.widget.textview.AATextView;

public class FragmentNotificationCenterBindingImpl extends FragmentNotificationCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed at these slots of the
        // bindings array; slots 0 to 2 hold the views that carry binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_tint_layer, 3);
        sViewsWithIds.put(R.id.AATextView, 4);
        sViewsWithIds.put(R.id.notification_edit_button, 5);
        sViewsWithIds.put(R.id.notification_close_button, 6);
        sViewsWithIds.put(R.id.notification_divider, 7);
    }

    public FragmentNotificationCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indexed 0 to 7 as the casts in the private constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the isListEmpty LiveData observed in slot 0.
        super(bindingComponent, root, 1
            , (AATextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[6]
            , (FrameLayout) bindings[7]
            , (AATextView) bindings[5]
            , (AATextView) bindings[2]
            , (RecyclerView) bindings[1]
            , (FrameLayout) bindings[3]
            );
        // Clears the binding tags from the three bound views once mapping has located them.
        this.notificationCenterRoot.setTag(null);
        this.notificationEmptyMessage.setTag(null);
        this.notificationRecyclerview.setTag(null);
        setRootTag(root);
        // Forces a first binding pass so visibility is applied even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NotificationCenterViewModel) variable);
        }
        else {
            // Unknown variable ids are ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationCenterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of the binding itself that the viewModel property changed, separately
        // from scheduling the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsListEmpty((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsListEmpty(LiveData<Boolean> ViewModelIsListEmpty, int fieldId) {
        // Only a whole-value change notification marks the binding dirty; returning true lets the
        // framework request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Reset under the lock so changes that arrive during this pass set fresh bits and
            // cause another pass.
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelIsListEmpty = null;
        int viewModelIsListEmptyViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsListEmpty = false;
        NotificationCenterViewModel viewModel = mViewModel;
        int viewModelIsListEmptyViewVISIBLEViewGONE1 = 0;
        Boolean viewModelIsListEmptyGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isListEmpty
                    viewModelIsListEmpty = viewModel.getIsListEmpty();
                }
                // Moves the observer from any previously registered LiveData to the current one,
                // or drops it when the model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelIsListEmpty);


                if (viewModelIsListEmpty != null) {
                    // read viewModel.isListEmpty.getValue()
                    viewModelIsListEmptyGetValue = viewModelIsListEmpty.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isListEmpty.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsListEmpty = ViewDataBinding.safeUnbox(viewModelIsListEmptyGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsListEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isListEmpty.getValue()) ? View.VISIBLE : View.GONE
            viewModelIsListEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsListEmpty) ? (View.VISIBLE) : (View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isListEmpty.getValue()) ? View.GONE : View.VISIBLE
            viewModelIsListEmptyViewVISIBLEViewGONE1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsListEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Opposite visibilities: a true value shows the empty message and hides the list,
            // while false, a null LiveData or a null value shows the list and hides the message,
            // since safeUnbox turns null into false.
            this.notificationEmptyMessage.setVisibility(viewModelIsListEmptyViewVISIBLEViewGONE);
            this.notificationRecyclerview.setVisibility(viewModelIsListEmptyViewVISIBLEViewGONE1);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
