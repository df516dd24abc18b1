/*
 * Concrete bell binding that shows or hides the badge from the view model's showHomeEnvelopeBadge
 * LiveData. mDirtyFlags keeps three bits: 0x1 for a LiveData value change, 0x2 for a new view
 * model and 0x4 for a full invalidation. Setters and change callbacks set bits under the lock and
 * request a rebind. executeBindings later takes and clears the bits and applies the badge
 * visibility. The LiveData is observed through local slot 0 and is re-registered on each bind, so
 * a new view model's LiveData replaces the old one.
 */
package com.aa.android.notificationcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.aa.android.notificationcenter.BR;
import com.aa.android.notificationcenter.R;

public class NotificationcenterBellBindingImpl extends NotificationcenterBellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, so mapBindings can still place
        // them; the bell icon goes to index 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_bell_icon, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public NotificationcenterBellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 3 slots: 0 is the root ConstraintLayout, 1
        // the badge and 2 the bell icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationcenterBellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, which holds the showHomeEnvelopeBadge
        // LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that marked these views during mapping; setRootTag then ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.notificationBadge.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies the badge visibility even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones initial value with just the
                // full-invalidation bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a LiveData change or invalidation, means
            // executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so callers can tell that the layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel ViewModel) {
        // Only stores the model and marks bit 0x2; its LiveData is registered later, inside
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowHomeEnvelopeBadge((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives as BR._all; other field ids are ignored and return false, so no
     * rebind follows.
     */
    private boolean onChangeViewModelShowHomeEnvelopeBadge(LiveData<Boolean> ViewModelShowHomeEnvelopeBadge, int fieldId) {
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
            // Snapshot and clear under the lock: a change that arrives during binding sets fresh
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int j = 0;
        LiveData<Boolean> viewModelShowHomeEnvelopeBadge = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowHomeEnvelopeBadgeGetValue = false;
        com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel viewModel = mViewModel;

        // Runs for any of the three bits, because the badge depends on both the model and its
        // LiveData value.
        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model the LiveData stays null, and registering null in slot 0
                // drops any earlier observer.
                if (viewModel != null) {
                    // read viewModel.showHomeEnvelopeBadge()
                    viewModelShowHomeEnvelopeBadge = viewModel.showHomeEnvelopeBadge();
                }
                updateLiveDataRegistration(0, viewModelShowHomeEnvelopeBadge);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHomeEnvelopeBadge().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowHomeEnvelopeBadgeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHomeEnvelopeBadge != null ? viewModelShowHomeEnvelopeBadge.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowHomeEnvelopeBadgeGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHomeEnvelopeBadge().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowHomeEnvelopeBadgeGetValue = androidxDatabindingViewDataBindingSafeUnboxViewModelShowHomeEnvelopeBadgeGetValue ? false : true;
                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHomeEnvelopeBadge().getValue()))
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowHomeEnvelopeBadgeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelShowHomeEnvelopeBadgeGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHomeEnvelopeBadge().getValue())) ? View.INVISIBLE : View.VISIBLE
                j = androidxDatabindingViewDataBindingSafeUnboxViewModelShowHomeEnvelopeBadgeGetValue ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        // j is VISIBLE only when the LiveData holds true. A false value, a null value or a missing
        // view model unboxes to false, is negated to true and gives INVISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            // INVISIBLE hides the badge but keeps its space, so the bell icon does not shift.
            this.notificationBadge.setVisibility(j);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
