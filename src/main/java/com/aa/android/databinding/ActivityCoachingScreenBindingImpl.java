/*
 * Binds a CoachingScreenViewModel to the coaching screen. The body text follows the model's
 * bodyText LiveData, and the boarding-pass button is shown or hidden according to its
 * showSecondButton LiveData. A change can arrive through setViewModel, through invalidateAll, or
 * as a LiveData update routed through onFieldChange. Each path only sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under a lock and recomputes
 * only the values whose bits are set. It also registers the current LiveData objects in observed
 * slots 0 and 1 so that later updates come back through onFieldChange.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.R;
import com.aa.android.readytotravelhub.viewmodel.CoachingScreenViewModel;

public class ActivityCoachingScreenBindingImpl extends ActivityCoachingScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // coaching_image_view and close_button have ids and take slots 3 and 4. Slots 0 to 2 hold
        // the root, bodyText and getBoardingPassButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coaching_image_view, 3);
        sViewsWithIds.put(R.id.close_button, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCoachingScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCoachingScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed slots: 0 for bodyText and 1 for showSecondButton.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (Button) bindings[4]
            , (ImageView) bindings[3]
            , (Button) bindings[2]
            );
        // These three views are not listed in sViewsWithIds, so their tags are reset once they
        // have been mapped.
        this.bodyText.setTag(null);
        this.getBoardingPassButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit. It is in both masks tested in executeBindings, 0xd
                // and 0xe, so both the text and the button visibility are recomputed.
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
        // 198 is also the id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, which tells the caller the variable was not taken.
        if (198 == variableId) {
            setViewModel((CoachingScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CoachingScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new model refreshes both the text and the
            // button.
            mDirtyFlags |= 0x4L;
        }
        // Observers of the bindable property are notified first. The views themselves change only
        // when the scheduled executeBindings runs.
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Returning true
        // means the change marked the binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBodyText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowSecondButton((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBodyText(MutableLiveData<String> ViewModelBodyText, int fieldId) {
        // Only fieldId 0 sets bit 0x1, and that bit is in 0xd but not in 0xe. A text change
        // therefore refreshes bodyText without touching the button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSecondButton(MutableLiveData<Boolean> ViewModelShowSecondButton, int fieldId) {
        // Bit 0x2 is only in 0xe, so a showSecondButton change updates the button's visibility but
        // leaves the text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowSecondButtonGetBoardingPassButtonAndroidViewViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowSecondButtonGetValue = false;
        LiveData<Boolean> viewModelShowSecondButton = null;
        String viewModelBodyTextGetValue = null;
        LiveData<String> viewModelBodyText = null;
        // The model is read once, so the whole pass works against a single model reference even if
        // setViewModel runs meanwhile.
        CoachingScreenViewModel viewModel = mViewModel;

        synchronized(this) {
            // Reading and clearing the flags under the same lock means a change flagged after this
            // point sets a new bit and requests another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xf is the union of the four input bits. The inner masks choose what to recompute: 0xd
        // covers bodyText, model and invalidate, and 0xe covers showSecondButton, model and
        // invalidate. For example, a bodyText update leaves 0x1, which passes 0xd and fails 0xe.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.bodyText
                    viewModelBodyText = viewModel.getBodyText();
                }
                // Runs even when the model is null. Registering null in slot 0 drops the observer
                // on any earlier bodyText, so an old model's updates stop reaching this binding.
                updateLiveDataRegistration(0, viewModelBodyText);


                // If the model or its LiveData is null, the text value stays null and is passed to
                // setText as null.
                if (viewModelBodyText != null) {
                    // read ViewModel.bodyText.getValue()
                    viewModelBodyTextGetValue = viewModelBodyText.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.showSecondButton
                    viewModelShowSecondButton = viewModel.getShowSecondButton();
                }
                // Slot 1 pairs with case 1 in onFieldChange, so updates to this LiveData set bit
                // 0x2.
                updateLiveDataRegistration(1, viewModelShowSecondButton);


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showSecondButton.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowSecondButtonGetValue = ViewDataBinding.safeUnbox(viewModelShowSecondButton != null ? viewModelShowSecondButton.getValue() : null);
            // safeUnbox turns a null Boolean into false. A missing model, a missing LiveData or an
            // unset value therefore all hide the button.
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowSecondButtonGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showSecondButton.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowSecondButtonGetBoardingPassButtonAndroidViewViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowSecondButtonGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Only reached when a bit in 0xd was set, so changes that affect just the button do
            // not rewrite the text view.
            TextViewBindingAdapter.setText(this.bodyText, viewModelBodyTextGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // GONE rather than INVISIBLE, so the hidden button takes up no layout space.
            this.getBoardingPassButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowSecondButtonGetBoardingPassButtonAndroidViewViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bodyText
        flag 1 (0x2L): viewModel.showSecondButton
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSecondButton.getValue()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSecondButton.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
