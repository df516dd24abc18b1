/*
 * Binds the passenger-selection layout to an SSRPassengerSelectionViewModel. Three LiveData values
 * drive the views: showDoneButton sets the done button's visibility, the lap-infant eligibility
 * response supplies the done button's text, and header sets the header text. Each source has its
 * own dirty bit, set in onFieldChange, next to a bit for a new view model and a bit for a full
 * invalidation. executeBindings takes and clears the bits under the lock, then rereads and
 * re-registers only the sources whose mask matches. A change to one LiveData therefore updates
 * only its own view property.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class SsrPassengerSelectionBindingImpl extends SsrPassengerSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views have ids but no binding expressions; each number is the view's slot in
        // the bindings array, for example passengerList at slot 7, which the private constructor
        // casts to RecyclerView.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.ssrPassengerSelectionLayout, 6);
        sViewsWithIds.put(R.id.passengerList, 7);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SsrPassengerSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 8 slots: slots 0 to 2 hold the root, header and doneButton, which have
        // expressions, and slots 3 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SsrPassengerSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: slot 0 is showDoneButton, slot 1 is lapInfantEligibilityDetails and
        // slot 2 is header.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.Button) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        // Only doneButton, header and the root carry binding expressions, so only their tags are
        // cleared.
        this.doneButton.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned; its 0x10 bit passes every mask in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidation bit; plain assignment is enough because it alone
            // reaches every branch.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 198 is the only accepted variable id; any other id returns false and leaves the binding
        // unchanged.
        if (198 == variableId) {
            setViewModel((com.aa.android.ssr.SSRPassengerSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.aa.android.ssr.SSRPassengerSelectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of all three masks, so a new view model rereads and re-registers all
            // three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the registration slot to its bit: slot 0 to 0x1, slot 1 to 0x2, slot 2 to 0x4.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowDoneButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelLapInfantEligibilityDetails((androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse>) object, fieldId);
            case 2:
                return onChangeViewModelHeader((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowDoneButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowDoneButton, int fieldId) {
        // Only fieldId 0 marks the source dirty and returns true; any other field id reports no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLapInfantEligibilityDetails(androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse> ViewModelLapInfantEligibilityDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeader(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so bits set during this pass survive for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowDoneButtonViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLapInfantEligibilityDetailsSelectionModalButtonText = null;
        java.lang.Boolean viewModelShowDoneButtonJavaLangObjectNullBoolean = null;
        com.aa.android.ssr.SSRPassengerSelectionViewModel viewModel = mViewModel;
        com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse viewModelLapInfantEligibilityDetailsValue = null;
        com.aa.data2.entity.manage.lapinfant.LapInfantSelectionModal viewModelLapInfantEligibilityDetailsSelectionModal = null;
        androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse> viewModelLapInfantEligibilityDetails = null;
        java.lang.String viewModelHeaderJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowDoneButton = null;
        com.aa.data2.entity.manage.ssr.SSRButton viewModelLapInfantEligibilityDetailsSelectionModalButton = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHeader = null;

        // 0x1f is the OR of all five bits, so this outer check passes whenever anything is
        // pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1. A showDoneButton change sets only 0x1, which passes here
            // but fails 0x1a and 0x1c, so the other two LiveData values are not reread.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.showDoneButton
                    viewModelShowDoneButton = viewModel.getShowDoneButton();
                }
                // Called even with null, so the binding stops observing an earlier LiveData when
                // the view model is gone or supplies a different instance.
                updateLiveDataRegistration(0, viewModelShowDoneButton);


                if (viewModelShowDoneButton != null) {
                    // read ViewModel.showDoneButton.getValue()
                    viewModelShowDoneButtonJavaLangObjectNullBoolean = viewModelShowDoneButton.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.lapInfantEligibilityDetails
                    viewModelLapInfantEligibilityDetails = viewModel.getLapInfantEligibilityDetails();
                }
                updateLiveDataRegistration(1, viewModelLapInfantEligibilityDetails);


                if (viewModelLapInfantEligibilityDetails != null) {
                    // read ViewModel.lapInfantEligibilityDetails.getValue()
                    viewModelLapInfantEligibilityDetailsValue = viewModelLapInfantEligibilityDetails.getValue();
                }


                // Each link is null-checked in turn; a null response, modal or button leaves the
                // button text null.
                if (viewModelLapInfantEligibilityDetailsValue != null) {
                    // read ViewModel.lapInfantEligibilityDetails.getValue().getSelectionModal()
                    viewModelLapInfantEligibilityDetailsSelectionModal = viewModelLapInfantEligibilityDetailsValue.getSelectionModal();
                }


                if (viewModelLapInfantEligibilityDetailsSelectionModal != null) {
                    // read ViewModel.lapInfantEligibilityDetails.getValue().getSelectionModal().getButton()
                    viewModelLapInfantEligibilityDetailsSelectionModalButton = viewModelLapInfantEligibilityDetailsSelectionModal.getButton();
                }


                if (viewModelLapInfantEligibilityDetailsSelectionModalButton != null) {
                    // read ViewModel.lapInfantEligibilityDetails.getValue().getSelectionModal().getButton().getText()
                    viewModelLapInfantEligibilityDetailsSelectionModalButtonText = viewModelLapInfantEligibilityDetailsSelectionModalButton.getText();
                }
            }
            // Example: a header change sets 0x4; 0x4 & 0x19 and 0x4 & 0x1a are 0, while 0x4 & 0x1c
            // is 4, so only the header is reread.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.header
                    viewModelHeader = viewModel.getHeader();
                }
                updateLiveDataRegistration(2, viewModelHeader);


                if (viewModelHeader != null) {
                    // read ViewModel.header.getValue()
                    viewModelHeaderJavaLangObjectNull = viewModelHeader.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // safeUnbox turns a null Boolean into false, so with no view model or no value yet the
            // done button is hidden with GONE.
            if (androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDoneButtonJavaLangObjectNullBoolean)) {
                {
                    dirtyFlags |= 0x40L;
                }
            } else {
                {
                    dirtyFlags |= 0x20L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showDoneButton.getValue()) ? View.VISIBLE : View.GONE
            viewModelShowDoneButtonViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDoneButtonJavaLangObjectNullBoolean)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The local starts at 0, which equals View.VISIBLE, so the same 0x19 mask that
            // computes the value also guards this call.
            this.doneButton.setVisibility(viewModelShowDoneButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // doneButton is driven by two sources: its visibility comes from showDoneButton and
            // its text comes from the lap-infant modal's button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doneButton, viewModelLapInfantEligibilityDetailsSelectionModalButtonText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The header text comes straight from the header LiveData's value, which is null when
            // the view model or its value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelHeaderJavaLangObjectNull);
        }
    }
}
