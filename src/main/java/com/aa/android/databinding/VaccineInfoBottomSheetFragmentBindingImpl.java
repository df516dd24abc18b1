/*
 * Binds the vaccine-info bottom sheet layout to a vaccine-results view model. The only data-driven
 * view is a text view that shows the traveler's full name, capitalized. The constructor maps the
 * layout's 30 views into an array, passes 28 of them to the superclass, keeps the root and the
 * name view itself, and marks everything dirty. Setting the view model, or a new value in its
 * observed traveler LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits, reads viewModel.traveler again, re-registers the LiveData
 * observer in slot 0, and writes the name.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

/**
 * Every read and write of mDirtyFlags happens inside synchronized(this), so flag updates from
 * setters, observers and the binding pass do not interleave.
 */
public class VaccineInfoBottomSheetFragmentBindingImpl extends VaccineInfoBottomSheetFragmentBinding {

    /**
     * With no included layouts, mapBindings fills the array only from the ids listed below and
     * from the tagged bound views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view resource id to its fixed slot in the bindings array. Slots 0 and 1 are
        // not listed here: the constructor reads those two views from bindings[0] and bindings[1]
        // and clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool, 2);
        sViewsWithIds.put(R.id.arrow, 3);
        sViewsWithIds.put(R.id.back_arrow, 4);
        sViewsWithIds.put(R.id.title_bottom_sheet, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.tv_traveler_name, 7);
        sViewsWithIds.put(R.id.tv_question, 8);
        sViewsWithIds.put(R.id.frame, 9);
        sViewsWithIds.put(R.id.menu, 10);
        sViewsWithIds.put(R.id.input1, 11);
        sViewsWithIds.put(R.id.firstDateLayout, 12);
        sViewsWithIds.put(R.id.tvDate, 13);
        sViewsWithIds.put(R.id.date1, 14);
        sViewsWithIds.put(R.id.tvSite1, 15);
        sViewsWithIds.put(R.id.site1, 16);
        sViewsWithIds.put(R.id.tvLot1, 17);
        sViewsWithIds.put(R.id.lot1, 18);
        sViewsWithIds.put(R.id.frame2, 19);
        sViewsWithIds.put(R.id.menu2, 20);
        sViewsWithIds.put(R.id.input2, 21);
        sViewsWithIds.put(R.id.secondDateLayout, 22);
        sViewsWithIds.put(R.id.tvDate2, 23);
        sViewsWithIds.put(R.id.date2, 24);
        sViewsWithIds.put(R.id.tvSite2, 25);
        sViewsWithIds.put(R.id.site2, 26);
        sViewsWithIds.put(R.id.tvLot2, 27);
        sViewsWithIds.put(R.id.lot2, 28);
        sViewsWithIds.put(R.id.btVerify, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives the capitalized traveler name and has no public field. It is the only view whose
     * content executeBindings sets.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    // goes from bitmask flag to dirty variables
    private long mDirtyFlags = -1L;

    /**
     * The 30 passed to mapBindings is the array size, covering slots 0 to 29; 29 is the highest
     * slot in sViewsWithIds.
     */
    public VaccineInfoBottomSheetFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private VaccineInfoBottomSheetFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local observer slot, later used for viewModel.traveler. The casts
        // below must follow the superclass constructor's parameter order, not slot order: for
        // example, bindings[3] comes first, and bindings[29] comes third.
        super(bindingComponent, root, 1/* numBandingBoundLiveData */
            // views
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.AutoCompleteTextView) bindings[11]
            , (android.widget.AutoCompleteTextView) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the two bound views are cleared once the views have been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that the library's bind and getBinding lookups
        // can find it later.
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is requested. With no
        // view model set yet, the first pass writes nameCapitalize(null).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is the full-invalidate bit. executeBindings tests
                // against 0x7, so this one bit forces a complete pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the all-ones starting value that mDirtyFlags holds before
            // the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is cleared for any id other than the view model's, so the caller learns
        // whether this layout declares that variable.
        boolean variableSet = true;
        // 198 is the variable id of viewModel
        if (198 == variableId) {
            setViewModel((com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubVaccineResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubVaccineResultsViewModel ViewModel) {
        // There is no check for the same instance: each call sets bit 0x2, notifies listeners and
        // requests a rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. executeBindings registers it through
        // updateLiveDataRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTraveler((androidx.lifecycle.MutableLiveData<com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to request a rebind. Only fieldId 0, a change to the
     * whole value, counts.
     */
    private boolean onChangeViewModelTraveler(androidx.lifecycle.MutableLiveData<com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus> ViewModelTraveler, int fieldId) {
        // 0 means the whole object changed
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingExpress = null;
        com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubVaccineResultsViewModel viewModel = mViewModel;
        com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus viewModelTravelerGetValue = null;
        androidx.lifecycle.LiveData<com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus> viewModelTraveler = null;

        // Mask 0x7 covers the traveler, view-model and full-invalidate bits, so all three causes
        // follow the same path.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.traveler
                    viewModelTraveler = viewModel.getTraveler();
                }
                // Runs on every pass, so a replaced view model or traveler LiveData moves the
                // observer to the new object. A null LiveData leaves slot 0 with nothing to
                // observe.
                updateLiveDataRegistration(0, viewModelTraveler);


                if (viewModelTraveler != null) {
                    // read viewModel.traveler.getValue()
                    viewModelTravelerGetValue = viewModelTraveler.getValue();
                }


                // A null anywhere in the chain viewModel, traveler, value leaves the name null,
                // and nameCapitalize receives that null.
                if (viewModelTravelerGetValue != null) {
                    // read viewModel.traveler.getValue().fullName
                    androidxDatabindingExpress = viewModelTravelerGetValue.getFullName();
                }


                // read com.aa.android.aabase.util.AATextUtils.nameCapitalize(viewModel.traveler.getValue().fullName)
                androidxDatabindingExpress = com.aa.android.aabase.util.AATextUtils.nameCapitalize(androidxDatabindingExpress);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same mask, so the name view is written only on a pass that had a dirty bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingExpress);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.traveler
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
