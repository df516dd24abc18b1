/*
 * Binds a home-screen loyalty card layout to a HomeViewModel and a HomeInteractor. Four LiveData
 * values from the view model drive the name text, the mileage text, the status color strip and
 * label, and the card's visibility. A click on the card calls accountClicked on the interactor.
 * Changes are kept as bits in mDirtyFlags: setters and LiveData change callbacks set bits under a
 * lock, requestRebind schedules a pass, and executeBindings takes and clears the bits, then
 * refreshes only the views whose bits are set. invalidateAll sets the full-rebind bit 0x40, which
 * every mask in executeBindings includes, so the first pass after construction fills every view
 * and attaches the click listener.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class HomeAadvantageBindingImpl extends HomeAadvantageBinding implements com.aa.android.generated.callback.OnClickListener.Listener {

    /**
     * This layout includes no other layouts, so mapBindings receives null for its include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 5, 6 and 7 are the card child, the
     * alignment helper and the caret that the private constructor passes to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aadvantage_card_child, 5);
        sViewsWithIds.put(R.id.layout_alignment_helper, 6);
        sViewsWithIds.put(R.id.aadvantage_caret, 7);
    }
    /**
     * Built once in the constructor with source id 1; card clicks arrive in
     * _internalCallbackOnClick through it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public HomeAadvantageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 8 slots, 0 to 7, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeAadvantageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, slots 0 to 3, which executeBindings registers
        // through updateLiveDataRegistration and onFieldChange later reports by slot. The slot
        // order here is card 0, child 5, caret 7, color strip 4, mileage 3, name 1, status 2 and
        // alignment helper 6.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the tags that mapBindings used to find the views bound by expressions.
        this.aadvantageCard.setTag(null);
        this.aadvantageColorStrip.setTag(null);
        this.aadvantageMileage.setTag(null);
        this.aadvantageName.setTag(null);
        this.aadvantageStatus.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback22 = new com.aa.android.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value of the field with
                // only the full-rebind bit. Because every mask in executeBindings contains 0x40,
                // this bit alone refreshes everything.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a refresh has been requested and executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The same ids are passed to notifyPropertyChanged by the two setters. An unknown id
        // returns false, which tells the caller that this layout has no such variable.
        if (78 == variableId) {
            setHomeInteractor((com.aa.android.home.viewmodel.HomeInteractor) variable);
        }
        else if (198 == variableId) {
            setViewModel((com.aa.android.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeInteractor(@Nullable com.aa.android.home.viewmodel.HomeInteractor HomeInteractor) {
        this.mHomeInteractor = HomeInteractor;
        synchronized(this) {
            // Bit 0x10 is tested by no mask in executeBindings, so setting the interactor
            // refreshes no view. The click handler reads mHomeInteractor when the click happens,
            // so it still sees the new value.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.home.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in each of the four view-model masks (0x61, 0x62, 0x64 and 0x68). A new
            // view model therefore makes the next pass re-read all four LiveData and move the
            // observers to them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration: 0 is
        // the name, 1 the status, 2 the mileage label and 3 the show flag. Returning true asks for
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAadvantageName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAadvantageStatus((androidx.lifecycle.MutableLiveData<com.aa.android.model.user.EliteStatus>) object, fieldId);
            case 2 :
                return onChangeViewModelAadvantageMileageLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowAadvantage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAadvantageName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAadvantageName, int fieldId) {
        // Only fieldId 0, meaning the LiveData value itself changed, marks the name dirty. For
        // example, a new name sets 0x1, which only the 0x61 mask matches, so the next pass updates
        // the name text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAadvantageStatus(androidx.lifecycle.MutableLiveData<com.aa.android.model.user.EliteStatus> ViewModelAadvantageStatus, int fieldId) {
        // Sets 0x2, which the 0x62 mask matches, so the color strip and the status label are
        // refreshed together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAadvantageMileageLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAadvantageMileageLabel, int fieldId) {
        // Sets 0x4, which only the 0x64 mask matches, so only the mileage text changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAadvantage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAadvantage, int fieldId) {
        // Sets 0x8, which the 0x68 mask matches, so only the card's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the same lock the setters use. A change that
        // arrives during this pass sets fresh bits and triggers another pass rather than being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.home.viewmodel.HomeViewModel viewModel = mViewModel;
        java.lang.String viewModelAadvantageNameGetValue = null;
        com.aa.android.model.user.EliteStatus viewModelAadvantageStatusGetValue = null;
        java.lang.Boolean viewModelShowAadvantageGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowAadvantageGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelAadvantageMileageLabelGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAadvantageName = null;
        androidx.lifecycle.MutableLiveData<com.aa.android.model.user.EliteStatus> viewModelAadvantageStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAadvantageMileageLabel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAadvantage = null;

        // 0x6f joins every bit that needs a view-model read (0x1 to 0x8, 0x20 and 0x40), so a pass
        // that only sets the listener skips all the reads.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.aadvantageName
                        viewModelAadvantageName = viewModel.getAadvantageName();
                    }
                    // Observes this LiveData as slot 0, so later changes come back through
                    // onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelAadvantageName);


                    // With no view model or no LiveData, the value stays null and setText receives
                    // null.
                    if (viewModelAadvantageName != null) {
                        // read ViewModel.aadvantageName.getValue()
                        viewModelAadvantageNameGetValue = viewModelAadvantageName.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.aadvantageStatus
                        viewModelAadvantageStatus = viewModel.getAadvantageStatus();
                    }
                    updateLiveDataRegistration(1, viewModelAadvantageStatus);


                    if (viewModelAadvantageStatus != null) {
                        // read ViewModel.aadvantageStatus.getValue()
                        viewModelAadvantageStatusGetValue = viewModelAadvantageStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.aadvantageMileageLabel
                        viewModelAadvantageMileageLabel = viewModel.getAadvantageMileageLabel();
                    }
                    updateLiveDataRegistration(2, viewModelAadvantageMileageLabel);


                    if (viewModelAadvantageMileageLabel != null) {
                        // read ViewModel.aadvantageMileageLabel.getValue()
                        viewModelAadvantageMileageLabelGetValue = viewModelAadvantageMileageLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.showAadvantage
                        viewModelShowAadvantage = viewModel.getShowAadvantage();
                    }
                    updateLiveDataRegistration(3, viewModelShowAadvantage);


                    if (viewModelShowAadvantage != null) {
                        // read ViewModel.showAadvantage.getValue()
                        viewModelShowAadvantageGetValue = viewModelShowAadvantage.getValue();
                    }

                if((dirtyFlags & 0x68L) != 0) {
                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset value gives GONE and hides the card. Only true gives VISIBLE.
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAadvantageGetValue)) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showAadvantage.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowAadvantageGetValueViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAadvantageGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.aadvantageCard.setOnClickListener(mCallback22);
        }
        // For example, if only the show flag changed, the dirty bits are 0x8, which matches 0x68
        // but not 0x61, 0x62 or 0x64, so only the visibility is set.
        if ((dirtyFlags & 0x68L) != 0) {

            this.aadvantageCard.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowAadvantageGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The color strip and the status label both come from the same EliteStatus value,
            // which may be null, and each is passed to its adapter method in HomeBindingAdapterKt.
            com.aa.android.home.view.HomeBindingAdapterKt.aadvantageStatusColor(this.aadvantageColorStrip, viewModelAadvantageStatusGetValue);
            com.aa.android.home.view.HomeBindingAdapterKt.aadvantageStatusLabel(this.aadvantageStatus, viewModelAadvantageStatusGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The mileage label value goes straight to the text view, and a null value is passed
            // through as well.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aadvantageMileage, viewModelAadvantageMileageLabelGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aadvantageName, viewModelAadvantageNameGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // homeInteractor
        com.aa.android.home.viewmodel.HomeInteractor homeInteractor = mHomeInteractor;
        // homeInteractor != null
        boolean homeInteractorJavaLangObjectNull = false;



        // The interactor is read when the click happens, not when it is bound, so a click before
        // setHomeInteractor, or after setting it to null, does nothing. sourceId is not checked
        // because this binding has one callback.
        homeInteractorJavaLangObjectNull = (homeInteractor) != (null);
        if (homeInteractorJavaLangObjectNull) {


            homeInteractor.accountClicked();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.aadvantageName
        flag 1 (0x2L): viewModel.aadvantageStatus
        flag 2 (0x4L): viewModel.aadvantageMileageLabel
        flag 3 (0x8L): viewModel.showAadvantage
        flag 4 (0x10L): homeInteractor
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): full rebind
        flag 7 (0x80L): viewModel.showAadvantage is false (View.GONE)
        flag 8 (0x100L): viewModel.showAadvantage is true (View.VISIBLE)
    flag mapping end*/
}
