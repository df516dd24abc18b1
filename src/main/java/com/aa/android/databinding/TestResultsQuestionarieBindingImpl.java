/*
 * Binds a lab-details form to a ReadyToTravelHubTestResultsViewModel in both directions.
 * executeBindings reads the view model's lab email, name, address and phone LiveData and its
 * traveler LiveData. It writes them into the four lab text fields and the header TextView, and
 * registers each LiveData under a local id 0–4 so that changes come back through onFieldChange.
 * Those handlers each set one bit in mDirtyFlags, and executeBindings snapshots the bits and
 * re-runs only the blocks whose masks they hit. Text the user types flows back through the four
 * InverseBindingListeners, which the full-invalidate pass attaches as text watchers.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.R;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubTestResultsViewModel;

public class TestResultsQuestionarieBindingImpl extends TestResultsQuestionarieBinding  {

    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array; slots 6–22 are views found by id,
        // while slots 0–5 are the bound views found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.back_arrow, 7);
        sViewsWithIds.put(R.id.back_arrow_image, 8);
        sViewsWithIds.put(R.id.title_bottom_sheet, 9);
        sViewsWithIds.put(R.id.tv_traveler_name, 10);
        sViewsWithIds.put(R.id.test_info_layout, 11);
        sViewsWithIds.put(R.id.test_date_layout, 12);
        sViewsWithIds.put(R.id.test_date_spinner, 13);
        sViewsWithIds.put(R.id.spinner_divider, 14);
        sViewsWithIds.put(R.id.lab_name_layout, 15);
        sViewsWithIds.put(R.id.heading_lab_info, 16);
        sViewsWithIds.put(R.id.lab_info_subtext, 17);
        sViewsWithIds.put(R.id.lab_info_layout, 18);
        sViewsWithIds.put(R.id.lab_email_layout, 19);
        sViewsWithIds.put(R.id.lab_phone_layout, 20);
        sViewsWithIds.put(R.id.lab_address_layout, 21);
        sViewsWithIds.put(R.id.verify_button, 22);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener labAddressFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.labAddressEntered.getValue()
            String labAddressText = TextViewBindingAdapter.getTextString(labAddressField);
            ReadyToTravelHubTestResultsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelLabAddressEntered = viewModel.getLabAddressEntered();
                if (viewModelLabAddressEntered != null) {
                    viewModelLabAddressEntered.setValue(labAddressText);
                }
            }
        }
    };
    /**
     * Same flow as the address listener, for the email field and labEmailEntered (local id 0, flag
     * 0x1).
     */
    private InverseBindingListener labEmailFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.labEmailEntered.getValue()
            String labEmailText = TextViewBindingAdapter.getTextString(labEmailField);
            ReadyToTravelHubTestResultsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelLabEmailEntered = viewModel.getLabEmailEntered();
                if (viewModelLabEmailEntered != null) {
                    viewModelLabEmailEntered.setValue(labEmailText);
                }
            }
        }
    };
    /**
     * Same flow for the name field and labNameEntered (local id 1, flag 0x2).
     */
    private InverseBindingListener labNameFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.labNameEntered.getValue()
            String labNameText = TextViewBindingAdapter.getTextString(labNameField);
            ReadyToTravelHubTestResultsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelLabNameEntered = viewModel.getLabNameEntered();
                if (viewModelLabNameEntered != null) {
                    viewModelLabNameEntered.setValue(labNameText);
                }
            }
        }
    };
    /**
     * Same flow for the phone field and labPhoneEntered (local id 4, flag 0x10).
     */
    private InverseBindingListener labPhoneFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.labPhoneEntered.getValue()
            String labPhoneText = TextViewBindingAdapter.getTextString(labPhoneField);
            ReadyToTravelHubTestResultsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelLabPhoneEntered = viewModel.getLabPhoneEntered();
                if (viewModelLabPhoneEntered != null) {
                    viewModelLabPhoneEntered.setValue(labPhoneText);
                }
            }
        }
    };

    public TestResultsQuestionarieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 23-slot array, one slot per index 0–22
        // used in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private TestResultsQuestionarieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData fields, matching local ids 0–4 in onFieldChange;
        // the casts pick each view's slot in the order the superclass constructor expects.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[22]
            );
        // These tags only served to let mapBindings locate the bound views, so they are cleared
        // once the views are captured.
        this.labAddressField.setTag(null);
        this.labEmailField.setTag(null);
        this.labNameField.setTag(null);
        this.labPhoneField.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Schedules the first full pass, which both fills the fields and installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every section mask in executeBindings contains 0x40, so
                // this one bit re-reads all values and also reinstalls the watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a LiveData change not yet bound, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 198 is recognised; any other id returns false and leaves the binding
        // untouched. A non-view-model object with id 198 fails on the cast.
        if (198 == variableId) {
            setViewModel((com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubTestResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubTestResultsViewModel ViewModel) {
        // The field is stored before the dirty bit is set, so the rebind sees the new view model.
        // 0x20 is in every LiveData mask (for example 0x61 = 0x40 | 0x20 | 0x1), so all five
        // LiveData are fetched and re-registered from it. A null view model leaves every value
        // null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0 email,
        // 1 name, 2 traveler, 3 address, 4 phone. Returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabEmailEntered((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLabNameEntered((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTraveler((androidx.lifecycle.MutableLiveData<com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus>) object, fieldId);
            case 3 :
                return onChangeViewModelLabAddressEntered((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLabPhoneEntered((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLabEmailEntered(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLabEmailEntered, int fieldId) {
        // Only fieldId 0, the LiveData's own value change, marks the email bit; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabNameEntered(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLabNameEntered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTraveler(androidx.lifecycle.MutableLiveData<com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus> ViewModelTraveler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabAddressEntered(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLabAddressEntered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabPhoneEntered(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLabPhoneEntered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Lazy data binding executeBindings()
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and reset under the lock, so a change arriving while binding sets
        // fresh bits and triggers another pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // ViewModel
        com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubTestResultsViewModel viewModel = mViewModel;
        String viewModelLabEmailEnteredJavaLangObjectNullCheckViewModelLabEmailEnteredGetValue = null;
        String viewModelLabNameEnteredJavaLangObjectNullCheckViewModelLabNameEnteredGetValue = null;
        com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus viewModelTravelerGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLabEmailEntered = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLabAddressEntered = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLabNameEntered = null;
        java.lang.String viewModelTravelerGetValueFullName = null;
        java.lang.String travelerNameCapitalized = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLabPhoneEntered = null;
        java.lang.String viewModelLabAddressEnteredJavaLangObjectNullCheckViewModelLabAddressEnteredGetValue = null;
        androidx.lifecycle.MutableLiveData<com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus> viewModelTraveler = null;
        java.lang.String viewModelLabPhoneEnteredJavaLangObjectNullCheckViewModelLabPhoneEnteredGetValue = null;

        // 0x7f covers all seven flags; this block only gathers values, and the setters below apply
        // them.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs for the email bit, a new view model or a full pass. For example, an email-only
            // change leaves 0x1, which hits this mask and the email setText mask but no others.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.labEmailEntered
                        viewModelLabEmailEntered = viewModel.getLabEmailEntered();
                    }
                    // read ViewModel.labEmailEntered.getValue()
                    viewModelLabEmailEnteredJavaLangObjectNullCheckViewModelLabEmailEnteredGetValue = (viewModelLabEmailEntered != null) ? viewModelLabEmailEntered.getValue() : null;
                    // Moves the observer for id 0 to the current LiveData, or drops it when null,
                    // so a replaced view model's LiveData stops marking this binding dirty.
                    updateLiveDataRegistration(0, viewModelLabEmailEntered);
            }
            // 0x62 is the name bit 0x2 combined with the view model and full-pass bits.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.labNameEntered
                        viewModelLabNameEntered = viewModel.getLabNameEntered();
                    }
                    // read ViewModel.labNameEntered.getValue()
                    viewModelLabNameEnteredJavaLangObjectNullCheckViewModelLabNameEnteredGetValue = (viewModelLabNameEntered != null) ? viewModelLabNameEntered.getValue() : null;
                    updateLiveDataRegistration(1, viewModelLabNameEntered);
            }
            // 0x64 covers the traveler bit 0x4; the header text is rebuilt from the traveler's
            // full name.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.traveler
                        viewModelTraveler = viewModel.getTraveler();
                    }
                    // read ViewModel.traveler.getValue()
                    viewModelTravelerGetValue = (viewModelTraveler != null) ? viewModelTraveler.getValue() : null;
                    updateLiveDataRegistration(2, viewModelTraveler);


                    // With no traveler value the name stays null and null is what nameCapitalize
                    // receives.
                    if (viewModelTravelerGetValue != null) {
                        // read ViewModel.traveler.getValue().getFullName()
                        viewModelTravelerGetValueFullName = viewModelTravelerGetValue.getFullName();
                    }
                    travelerNameCapitalized = AATextUtils.nameCapitalize(viewModelTravelerGetValueFullName);
            }
            // 0x68 covers the address bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.labAddressEntered
                        viewModelLabAddressEntered = viewModel.getLabAddressEntered();
                    }
                    // read ViewModel.labAddressEntered.getValue()
                    viewModelLabAddressEnteredJavaLangObjectNullCheckViewModelLabAddressEnteredGetValue = (viewModelLabAddressEntered != null) ? viewModelLabAddressEntered.getValue() : null;
                    updateLiveDataRegistration(3, viewModelLabAddressEntered);
            }
            // 0x70 covers the phone bit 0x10.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.labPhoneEntered
                        viewModelLabPhoneEntered = viewModel.getLabPhoneEntered();
                    }
                    // read ViewModel.labPhoneEntered.getValue()
                    viewModelLabPhoneEnteredJavaLangObjectNullCheckViewModelLabPhoneEnteredGetValue = (viewModelLabPhoneEntered != null) ? viewModelLabPhoneEntered.getValue() : null;
                    updateLiveDataRegistration(4, viewModelLabPhoneEntered);
            }
        }
        // The setter masks repeat the gathering masks, so each view is only written when its value
        // was re-read in this pass.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labAddressField, viewModelLabAddressEnteredJavaLangObjectNullCheckViewModelLabAddressEnteredGetValue);
        }
        // Watchers are installed only on the 0x40 pass. setViewModel does not need them
        // reinstalled, because each listener reads mViewModel when the text changes.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labAddressField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labAddressFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labEmailField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labEmailFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labNameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labNameFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labPhoneField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labPhoneFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labEmailField, viewModelLabEmailEnteredJavaLangObjectNullCheckViewModelLabEmailEnteredGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labNameField, viewModelLabNameEnteredJavaLangObjectNullCheckViewModelLabNameEnteredGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labPhoneField, viewModelLabPhoneEnteredJavaLangObjectNullCheckViewModelLabPhoneEnteredGetValue);
        }
        // The header TextView in slot 1 shows the capitalized traveler name.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, travelerNameCapitalized);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.labEmailEntered
        flag 1 (0x2L): viewModel.labNameEntered
        flag 2 (0x4L): viewModel.traveler
        flag 3 (0x8L): viewModel.labAddressEntered
        flag 4 (0x10L): viewModel.labPhoneEntered
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
