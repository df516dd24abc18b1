/*
 * Binds a ConfirmationViewModel to the confirmation screen, and the only bound effect is
 * buttonLayout's visibility, driven by the model's hasLoaded LiveData. A new model, invalidateAll
 * or a hasLoaded update each set a bit in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under a lock. If any of them is set, it reads hasLoaded again,
 * re-registers that LiveData in observed slot 0 and shows or hides the button row. Updates to the
 * registered LiveData come back through onFieldChange, which closes the loop.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.R;
import com.aa.android.instantupsell.ui.viewmodel.ConfirmationViewModel;

public class ActivityConfirmationBindingImpl extends ActivityConfirmationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views have ids and take slots 2 to 5. Slot 0 holds the root and slot 1 holds
        // buttonLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.confirmationTitle, 3);
        sViewsWithIds.put(R.id.confirmationContentFrameLayout, 4);
        sViewsWithIds.put(R.id.doneButton, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed slot, 0, which is used for hasLoaded.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (Button) bindings[5]
            , (LinearLayout) bindings[2]
            );
        // buttonLayout and the root are not listed in sViewsWithIds, so their tags are reset once
        // they have been mapped.
        this.buttonLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit. Every input bit falls inside the single mask 0x7, so
                // any change recomputes buttonLayout's visibility.
                mDirtyFlags = 0x4L;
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
        // 18 is also the id that setBaggageViewModel passes to notifyPropertyChanged. Any other id
        // returns false, which tells the caller the variable was not taken.
        if (18 == variableId) {
            setBaggageViewModel((ConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaggageViewModel(@Nullable ConfirmationViewModel BaggageViewModel) {
        this.mBaggageViewModel = BaggageViewModel;
        synchronized(this) {
            // Bit 0x2 lies within 0x7, so a new model triggers a fresh read of hasLoaded.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration, and only slot 0 is
        // ever registered here.
        switch (localFieldId) {
            case 0 :
                return onChangeBaggageViewModelHasLoaded((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaggageViewModelHasLoaded(MutableLiveData<Boolean> BaggageViewModelHasLoaded, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Other ids leave the flags unchanged.
        if (fieldId == 0) {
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
        LiveData<Boolean> baggageViewModelHasLoaded = null;
        int androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedButtonLayoutAndroidViewViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedGetValue = false;
        // The model is read once, so the whole pass works against a single model reference even if
        // the setter runs meanwhile.
        ConfirmationViewModel baggageViewModel = mBaggageViewModel;
        Boolean baggageViewModelHasLoadedGetValue = null;

        synchronized(this) {
            // Reading and clearing the flags under the same lock means a change flagged after this
            // point sets a new bit and requests another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, invalidateAll leaves 0x4, and 0x4 & 0x7 is non-zero, so hasLoaded is read
        // again and the visibility is reapplied.
        if ((dirtyFlags & 0x7L) != 0) {



                if (baggageViewModel != null) {
                    // read BaggageViewModel.hasLoaded
                    baggageViewModelHasLoaded = baggageViewModel.getHasLoaded();
                }
                // Runs even when the model is null. Registering null in slot 0 drops the observer
                // on any earlier hasLoaded, so an old model's updates stop reaching this binding.
                updateLiveDataRegistration(0, baggageViewModelHasLoaded);


                if (baggageViewModelHasLoaded != null) {
                    // read BaggageViewModel.hasLoaded.getValue()
                    baggageViewModelHasLoadedGetValue = baggageViewModelHasLoaded.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(BaggageViewModel.hasLoaded.getValue())
                androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedGetValue = ViewDataBinding.safeUnbox(baggageViewModelHasLoadedGetValue);
            // safeUnbox turns a null Boolean into false. A missing model, a missing LiveData or an
            // unset value therefore all hide the button row.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(BaggageViewModel.hasLoaded.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedButtonLayoutAndroidViewViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // GONE rather than INVISIBLE, so while loading is not finished the button row takes up
            // no layout space.
            this.buttonLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedButtonLayoutAndroidViewViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baggageViewModel.hasLoaded
        flag 1 (0x2L): baggageViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModel.hasLoaded.getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModel.hasLoaded.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
