/*
 * Keeps a passport and residence form in step with a ValidatePassportViewModel and sends its taps
 * to a ValidatePassportActivity. Nineteen LiveData fields of the view model are observed through
 * numbered slots. A change sets one bit in mDirtyFlags and requests a rebind, and executeBindings
 * later copies only the dirty values into the views. Eight text edits also write back: their
 * inverse listeners push typed text into the matching LiveData, which then returns through the
 * same dirty-bit path. Five click listeners carry source ids that _internalCallbackOnClick maps to
 * activity methods, reading the activity only at click time.
 */
package com.aa.android.international.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.international.BR;
import com.aa.android.international.R;

/**
 * Implements the Listener interface so that the five OnClickListener objects built in the
 * constructor can call back into _internalCallbackOnClick with their source id. The view fields
 * assigned here belong to ActivityValidatePassportBinding and are filled through its constructor.
 */
public class ActivityValidatePassportBindingImpl extends ActivityValidatePassportBinding implements com.aa.android.international.generated.callback.OnClickListener.Listener {

    /**
     * Stays null, so mapBindings is told of no included layouts to bind alongside the views of
     * this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array that mapBindings fills. Every entry here
     * lands in a slot from 32 to 80, and the private constructor reads those slots back by the
     * same numbers, so the two lists must agree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once when the class loads and only read afterwards; the static block finishes
        // before any instance exists, so each constructor call sees the complete table.
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 32 because slots 0 to 31 are not taken from this table. The total of
        // 81 passed to mapBindings covers indices 0 through 80, the highest slot given out below.
        sViewsWithIds.put(R.id.who_banner, 32);
        sViewsWithIds.put(R.id.passport_validate_scrollview, 33);
        sViewsWithIds.put(R.id.passport_validate_callout, 34);
        sViewsWithIds.put(R.id.passport_info_title, 35);
        sViewsWithIds.put(R.id.passport_first_name_error, 36);
        sViewsWithIds.put(R.id.passport_middle_name_error, 37);
        sViewsWithIds.put(R.id.passport_last_name_error, 38);
        sViewsWithIds.put(R.id.passport_number_error, 39);
        sViewsWithIds.put(R.id.passport_birth_date_select_divider, 40);
        sViewsWithIds.put(R.id.passport_birth_date_select_divider_error, 41);
        sViewsWithIds.put(R.id.passport_expire_date_select_divider, 42);
        sViewsWithIds.put(R.id.passport_expire_date_select_divider_error, 43);
        sViewsWithIds.put(R.id.passport_nationality_select_divider, 44);
        sViewsWithIds.put(R.id.passport_nationality_select_divider_error, 45);
        sViewsWithIds.put(R.id.country_of_residence_cardview, 46);
        sViewsWithIds.put(R.id.country_residence_label, 47);
        sViewsWithIds.put(R.id.country_residence_select, 48);
        sViewsWithIds.put(R.id.country_residence_select_divider, 49);
        sViewsWithIds.put(R.id.country_residence_select_error, 50);
        sViewsWithIds.put(R.id.perm_resident_label, 51);
        sViewsWithIds.put(R.id.info_icon, 52);
        sViewsWithIds.put(R.id.resident_first_name_label, 53);
        sViewsWithIds.put(R.id.resident_first_name_error, 54);
        sViewsWithIds.put(R.id.resident_middle_name_label, 55);
        sViewsWithIds.put(R.id.resident_middle_name_error, 56);
        sViewsWithIds.put(R.id.resident_last_name_label, 57);
        sViewsWithIds.put(R.id.resident_last_name_error, 58);
        sViewsWithIds.put(R.id.resident_card_num_label, 59);
        sViewsWithIds.put(R.id.resident_card_num_error, 60);
        sViewsWithIds.put(R.id.resident_card_expire_date_label, 61);
        sViewsWithIds.put(R.id.resident_card_expire_error, 62);
        sViewsWithIds.put(R.id.resident_card_expire_date_edit, 63);
        sViewsWithIds.put(R.id.resident_card_expire_date_select_divider, 64);
        sViewsWithIds.put(R.id.resident_card_expire_date_select_divider_error, 65);
        sViewsWithIds.put(R.id.resident_nationality_label, 66);
        sViewsWithIds.put(R.id.resident_nationality_select, 67);
        sViewsWithIds.put(R.id.resident_nationality_select_divider, 68);
        sViewsWithIds.put(R.id.resident_nationality_select_divider_error, 69);
        sViewsWithIds.put(R.id.address_us_label, 70);
        sViewsWithIds.put(R.id.address_label, 71);
        sViewsWithIds.put(R.id.address_error, 72);
        sViewsWithIds.put(R.id.city_label, 73);
        sViewsWithIds.put(R.id.city_error, 74);
        sViewsWithIds.put(R.id.state_label, 75);
        sViewsWithIds.put(R.id.state_select, 76);
        sViewsWithIds.put(R.id.state_select_divider, 77);
        sViewsWithIds.put(R.id.state_select_divider_error, 78);
        sViewsWithIds.put(R.id.zipcode_label, 79);
        // Slot 80 is the highest index, which is why the public constructor asks mapBindings for
        // 81 slots; a view added to this table past 80 would also need that count raised to match.
        sViewsWithIds.put(R.id.zipcode_error, 80);
    }
    // listeners
    private androidx.databinding.InverseBindingListener addressEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the address edit's text changes, through the text watcher that executeBindings
        // attaches on its first full pass. It reads the current text as a String and stores it
        // into the view model's temporaryAddressLineOneAddress. Only eight edits get such a
        // write-back listener; passportFirstNameEdit, passportNumberEdit and residentCardNumEdit
        // are only ever written by setText.
        @Override
        public void onChange() {
            // Inverse of viewModel.temporaryAddressLineOneAddress
            //         is viewModel.temporaryAddressLineOneAddress.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressEdit);
            // localize variables for thread safety
            // viewModel
            com.aa.android.international.viewModel.ValidatePassportViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.temporaryAddressLineOneAddress
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTemporaryAddressLineOneAddress = null;
            // viewModel.temporaryAddressLineOneAddress != null
            boolean viewModelTemporaryAddressLineOneAddressJavaLangObjectNull = false;



            // With no view model set yet, the typed text is dropped without error and stays only
            // in the view, until a later pass after setViewModel overwrites it with the LiveData
            // value or clears it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The LiveData is fetched through the getter on every change rather than cached,
                // so the write always goes to whatever instance the view model returns at that
                // moment.
                viewModelTemporaryAddressLineOneAddress = viewModel.getTemporaryAddressLineOneAddress();

                // A null LiveData from the getter also drops the text silently; nothing is stored
                // and no rebind follows.
                viewModelTemporaryAddressLineOneAddressJavaLangObjectNull = (viewModelTemporaryAddressLineOneAddress) != (null);
                if (viewModelTemporaryAddressLineOneAddressJavaLangObjectNull) {




                    // setValue notifies this binding through observer slot 15, which sets bit
                    // 0x8000, and executeBindings then calls setText on this same edit.
                    // TextViewBindingAdapter.setText returns early when the contents are equal, so
                    // the round trip neither loops nor resets the cursor. setValue needs the main
                    // thread, which text watcher callbacks run on.
                    viewModelTemporaryAddressLineOneAddress.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back listener for cityEdit, following the same steps as the address listener above.
     */
    private androidx.databinding.InverseBindingListener cityEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores the city edit's text into temporaryAddressCity; the change returns through
        // observer slot 3 as dirty bit 0x8 and lands back in cityEdit.
        @Override
        public void onChange() {
            // Inverse of viewModel.temporaryAddressCity
            //         is viewModel.temporaryAddressCity.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cityEdit);
            // localize variables for thread safety
            // viewModel.temporaryAddressCity != null
            boolean viewModelTemporaryAddressCityJavaLangObjectNull = false;
            // viewModel
            com.aa.android.international.viewModel.ValidatePassportViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.temporaryAddressCity
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTemporaryAddressCity = null;



            // No view model means the city text is dropped and not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Re-read on every change, so the text goes to the LiveData the view model holds
                // now.
                viewModelTemporaryAddressCity = viewModel.getTemporaryAddressCity();

                viewModelTemporaryAddressCityJavaLangObjectNull = (viewModelTemporaryAddressCity) != (null);
                if (viewModelTemporaryAddressCityJavaLangObjectNull) {




                    // The stored value comes back through slot 3; setText then finds the same
                    // contents and leaves the edit untouched.
                    viewModelTemporaryAddressCity.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back listener for passportLastNameEdit.
     */
    private androidx.databinding.InverseBindingListener passportLastNameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores the last-name edit's text into passportLastName; the change returns through slot
        // 11 as dirty bit 0x800.
        @Override
        public void onChange() {
            // Inverse of viewModel.passportLastName
            //         is viewModel.passportLastName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passportLastNameEdit);
            // localize variables for thread safety
            // viewModel
            com.aa.android.international.viewModel.ValidatePassportViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passportLastName != null
            boolean viewModelPassportLastNameJavaLangObjectNull = false;
            // viewModel.passportLastName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassportLastName = null;



            // Without a view model the typed last name is not saved.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The getter is called on each change, never cached in this listener.
                viewModelPassportLastName = viewModel.getPassportLastName();

                viewModelPassportLastNameJavaLangObjectNull = (viewModelPassportLastName) != (null);
                if (viewModelPassportLastNameJavaLangObjectNull) {




                    // Echoes back into passportLastNameEdit through bit 0x800; equal contents make
                    // setText a no-op.
                    viewModelPassportLastName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back listener for passportMiddleNameEdit.
     */
    private androidx.databinding.InverseBindingListener passportMiddleNameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores the middle-name edit's text into passportMiddleName; the change returns through
        // slot 0 as dirty bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.passportMiddleName
            //         is viewModel.passportMiddleName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passportMiddleNameEdit);
            // localize variables for thread safety
            // viewModel.passportMiddleName != null
            boolean viewModelPassportMiddleNameJavaLangObjectNull = false;
            // viewModel.passportMiddleName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassportMiddleName = null;
            // viewModel
            com.aa.android.international.viewModel.ValidatePassportViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // A missing view model drops the middle name silently.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Fetched per change, so a replaced LiveData still receives the text.
                viewModelPassportMiddleName = viewModel.getPassportMiddleName();

                viewModelPassportMiddleNameJavaLangObjectNull = (viewModelPassportMiddleName) != (null);
                if (viewModelPassportMiddleNameJavaLangObjectNull) {




                    // Returns through bit 0x1 into passportMiddleNameEdit, where equal text is not
                    // reset.
                    viewModelPassportMiddleName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back listener for residentFirstNameEdit.
     */
    private androidx.databinding.InverseBindingListener residentFirstNameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores the resident first-name text into residentFirstName; the change returns through
        // slot 17 as dirty bit 0x20000.
        @Override
        public void onChange() {
            // Inverse of viewModel.residentFirstName
            //         is viewModel.residentFirstName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(residentFirstNameEdit);
            // localize variables for thread safety
            // viewModel
            com.aa.android.international.viewModel.ValidatePassportViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.residentFirstName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResidentFirstName = null;
            // viewModel.residentFirstName != null
            boolean viewModelResidentFirstNameJavaLangObjectNull = false;



            // Without a view model the text is not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Read through the getter on each change.
                viewModelResidentFirstName = viewModel.getResidentFirstName();

                viewModelResidentFirstNameJavaLangObjectNull = (viewModelResidentFirstName) != (null);
                if (viewModelResidentFirstNameJavaLangObjectNull) {




                    // Comes back through bit 0x20000 into residentFirstNameEdit.
                    viewModelResidentFirstName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back listener for residentLastNameEdit.
     */
    private androidx.databinding.InverseBindingListener residentLastNameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores the resident last-name text into residentLastName; the change returns through
        // slot 14 as dirty bit 0x4000.
        @Override
        public void onChange() {
            // Inverse of viewModel.residentLastName
            //         is viewModel.residentLastName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(residentLastNameEdit);
            // localize variables for thread safety
            // viewModel
            com.aa.android.international.viewModel.ValidatePassportViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.residentLastName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResidentLastName = null;
            // viewModel.residentLastName != null
            boolean viewModelResidentLastNameJavaLangObjectNull = false;



            // A null view model drops the text.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Fetched afresh for every change.
                viewModelResidentLastName = viewModel.getResidentLastName();

                viewModelResidentLastNameJavaLangObjectNull = (viewModelResidentLastName) != (null);
                if (viewModelResidentLastNameJavaLangObjectNull) {




                    // Comes back through bit 0x4000 into residentLastNameEdit.
                    viewModelResidentLastName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back listener for residentMiddleNameEdit.
     */
    private androidx.databinding.InverseBindingListener residentMiddleNameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores the resident middle-name text into residentMiddleName; the change returns through
        // slot 2 as dirty bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.residentMiddleName
            //         is viewModel.residentMiddleName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(residentMiddleNameEdit);
            // localize variables for thread safety
            // viewModel
            com.aa.android.international.viewModel.ValidatePassportViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.residentMiddleName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResidentMiddleName = null;
            // viewModel.residentMiddleName != null
            boolean viewModelResidentMiddleNameJavaLangObjectNull = false;



            // Without a view model the text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Read through the getter each time, not cached.
                viewModelResidentMiddleName = viewModel.getResidentMiddleName();

                viewModelResidentMiddleNameJavaLangObjectNull = (viewModelResidentMiddleName) != (null);
                if (viewModelResidentMiddleNameJavaLangObjectNull) {




                    // Comes back through bit 0x4 into residentMiddleNameEdit.
                    viewModelResidentMiddleName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back listener for zipcodeEdit, the last of the eight inverse listeners.
     */
    private androidx.databinding.InverseBindingListener zipcodeEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores the zipcode edit's text into temporaryAddressZipcode; the change returns through
        // slot 8 as dirty bit 0x100.
        @Override
        public void onChange() {
            // Inverse of viewModel.temporaryAddressZipcode
            //         is viewModel.temporaryAddressZipcode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(zipcodeEdit);
            // localize variables for thread safety
            // viewModel.temporaryAddressZipcode != null
            boolean viewModelTemporaryAddressZipcodeJavaLangObjectNull = false;
            // viewModel
            com.aa.android.international.viewModel.ValidatePassportViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.temporaryAddressZipcode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTemporaryAddressZipcode = null;



            // A null view model drops the zipcode text.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Fetched per change, so the current LiveData instance receives it.
                viewModelTemporaryAddressZipcode = viewModel.getTemporaryAddressZipcode();

                viewModelTemporaryAddressZipcodeJavaLangObjectNull = (viewModelTemporaryAddressZipcode) != (null);
                if (viewModelTemporaryAddressZipcodeJavaLangObjectNull) {




                    // Comes back through bit 0x100 into zipcodeEdit; setText skips equal contents.
                    viewModelTemporaryAddressZipcode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Inflation entry point: mapBindings walks the view tree under root into an array of 81 slots,
     * using sViewsWithIds for slots 32 to 80, and hands the array to the private constructor. The
     * bindingComponent may be null, as its annotation allows.
     */
    public ActivityValidatePassportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }
    /**
     * Turns the slot array into the parent's typed view fields, then tags views and builds the
     * click callbacks. It reads indices up to 80, so the array must hold at least 81 entries.
     */
    private ActivityValidatePassportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 is the count of observable slots, matching the local field ids 0 to 18 used by
        // updateLiveDataRegistration and onFieldChange. Each slot is cast in the parent
        // constructor's parameter order, and a view of another widget type at any slot throws
        // ClassCastException here.
        super(bindingComponent, root, 19
            , (com.aa.android.widget.textview.AAEditText) bindings[28]
            , (com.aa.android.widget.AATextInputLayout) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (android.widget.LinearLayout) bindings[27]
            , (com.aa.android.widget.textview.AAEditText) bindings[29]
            , (com.aa.android.widget.AATextInputLayout) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (android.widget.Button) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (android.widget.Spinner) bindings[48]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[50]
            , (android.widget.ImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[41]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.aa.android.widget.textview.AAEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[43]
            , (com.aa.android.widget.textview.AAEditText) bindings[4]
            , (com.aa.android.widget.AATextInputLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (com.aa.android.widget.textview.AAEditText) bindings[8]
            , (com.aa.android.widget.AATextInputLayout) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.aa.android.widget.textview.AAEditText) bindings[6]
            , (com.aa.android.widget.AATextInputLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.Spinner) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[45]
            , (com.aa.android.widget.textview.AAEditText) bindings[10]
            , (com.aa.android.widget.AATextInputLayout) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.aa.android.widget.CalloutView) bindings[34]
            , (android.widget.ScrollView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (android.widget.LinearLayout) bindings[21]
            , (com.aa.android.widget.textview.AAEditText) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[65]
            , (com.aa.android.widget.AATextInputLayout) bindings[62]
            , (com.aa.android.widget.textview.AAEditText) bindings[25]
            , (com.aa.android.widget.AATextInputLayout) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (com.aa.android.widget.textview.AAEditText) bindings[22]
            , (com.aa.android.widget.AATextInputLayout) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (com.aa.android.widget.textview.AAEditText) bindings[24]
            , (com.aa.android.widget.AATextInputLayout) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (com.aa.android.widget.textview.AAEditText) bindings[23]
            , (com.aa.android.widget.AATextInputLayout) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (android.widget.Spinner) bindings[67]
            , (android.view.View) bindings[68]
            , (android.view.View) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (android.widget.Spinner) bindings[76]
            , (android.view.View) bindings[77]
            , (android.view.View) bindings[78]
            , (android.widget.RelativeLayout) bindings[32]
            , (com.aa.android.widget.textview.AAEditText) bindings[30]
            , (com.aa.android.widget.AATextInputLayout) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            );
        // Edits and selects that keep a readable tag receive a fixed string. The rest receive
        // null, which removes whatever tag they carried after inflation.
        this.addressEdit.setTag("temporary address1");
        this.addressUsLayout.setTag(null);
        this.cityEdit.setTag("temporary city");
        this.continueButton.setTag(null);
        this.nameOnPassport.setTag(null);
        this.passportBirthDateLabel.setTag(null);
        this.passportBirthDateSelect.setTag(null);
        this.passportBirthDateSelectDisabled.setTag(null);
        this.passportConfirmationTopLevel.setTag(null);
        this.passportEditButton.setTag(null);
        this.passportExpireDateEdit.setTag("passport expire date");
        this.passportExpireDateLabel.setTag(null);
        this.passportExpireDateSelect.setTag(null);
        this.passportExpireDateSelectDisabled.setTag(null);
        this.passportFirstNameEdit.setTag("passport first name");
        this.passportFirstNameLabel.setTag(null);
        this.passportLastNameEdit.setTag("passport last name");
        this.passportLastNameLabel.setTag(null);
        this.passportMiddleNameEdit.setTag("passport middle name");
        this.passportMiddleNameLabel.setTag(null);
        this.passportNationalityLabel.setTag(null);
        this.passportNationalitySelect.setTag("passport nationality");
        this.passportNationalitySelectDisabled.setTag(null);
        this.passportNumberEdit.setTag("passport number");
        this.passportNumberLabel.setTag(null);
        this.permResidentLayout.setTag(null);
        this.residentCardExpireDateSelect.setTag(null);
        this.residentCardNumEdit.setTag(null);
        this.residentFirstNameEdit.setTag(null);
        this.residentLastNameEdit.setTag(null);
        this.residentMiddleNameEdit.setTag(null);
        this.zipcodeEdit.setTag("temporary zipcode");
        // Attaches this binding to the root view so that it can be looked up from the view alone.
        setRootTag(root);
        // listeners
        mCallback2 = new com.aa.android.international.generated.callback.OnClickListener(this, 1);
        // Each OnClickListener holds this binding and a source id; a click calls
        // _internalCallbackOnClick with that id. Together with mCallback2 above, the ids are 1 for
        // the passport edit button, 2 for birth date, 3 for passport expiry, 4 for resident card
        // expiry and 5 for continue, and they are wired to the views in executeBindings.
        mCallback6 = new com.aa.android.international.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.aa.android.international.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.aa.android.international.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.aa.android.international.generated.callback.OnClickListener(this, 2);
        // Runs last so that every view field, tag and callback exists before the first pass. It
        // replaces the all-ones starting value of mDirtyFlags with bit 21 alone and schedules the
        // first executeBindings.
        invalidateAll();
    }

    /**
     * Assigning instead of OR-ing discards other pending bits, which loses nothing because every
     * block in executeBindings also fires on bit 21. For example, 0x300001 & 0x200000 is nonzero,
     * so the middle-name read and write both run. Bit 21 is also the only bit that attaches the
     * watchers and click listeners.
     */
    @Override
    public void invalidateAll() {
        // The lock is the binding itself, the same monitor used by every other dirty-flag write
        // and by the snapshot in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, so a pending activity change alone also counts. The
     * read is locked to see bits written from other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id. The two known ids go to the typed setters and return
     * true; any other id changes nothing and returns false. A variable of the wrong class throws
     * ClassCastException at the cast, while null passes through and clears the field.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.aa.android.international.view.ValidatePassportActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.international.viewModel.ValidatePassportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 19 and asks for a rebind, but no block in executeBindings tests bit 19, since mask
     * 0x37ffff covers only bits 0 to 18, 20 and 21. The activity takes effect through
     * _internalCallbackOnClick, which reads mActivity on each click, so the new activity is used
     * from the next click on.
     */
    @Override
    public void setActivity(@Nullable com.aa.android.international.view.ValidatePassportActivity Activity) {
        // The field is written before the lock is taken; only the dirty bit is guarded by it.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Informs callbacks that observe this binding as an Observable that the activity variable
        // changed.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    /**
     * Bit 20 belongs to every field mask, each being 0x300000 plus one field bit, so the next pass
     * re-reads all nineteen LiveData of the new model, moves the observers onto them and rewrites
     * every bound view. A null view model makes every read null: the text views are cleared and
     * each Boolean-driven visibility falls to its false case.
     */
    @Override
    public void setViewModel(@Nullable com.aa.android.international.viewModel.ValidatePassportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The base class calls this when the LiveData observed in slot localFieldId changes. Slot
     * numbers are the first argument to updateLiveDataRegistration in executeBindings, so case n
     * must name the same property read for slot n there. Each object is cast to that slot's
     * LiveData type without a check, and an id outside 0 to 18 returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassportMiddleName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsInEditMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelResidentMiddleName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTemporaryAddressCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPassengerFullName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPassportNationality((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelResidentExpirationDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPassportDateOfBirth((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTemporaryAddressZipcode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelTemporaryAddressAreFieldsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelResidentCardNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelPassportLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelPassportExpirationDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelShowGreenCardFieldGroup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelResidentLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelTemporaryAddressLineOneAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelPassportNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelResidentFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelPassportFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler from here on follows one pattern. For a whole-object change (fieldId equal to
     * BR._all) it sets its own bit under the lock and returns true, and the base class answers
     * that with a rebind; any other fieldId returns false and nothing is scheduled. The bit is 1
     * shifted left by the slot number: slot 0 gives 0x1, slot 18 gives 0x40000.
     */
    private boolean onChangeViewModelPassportMiddleName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassportMiddleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the widest block in executeBindings: visibility, enabled state and edit style
     * across the passport labels, edits and selects.
     */
    private boolean onChangeViewModelIsInEditMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInEditMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads only to a setText on residentMiddleNameEdit.
     */
    private boolean onChangeViewModelResidentMiddleName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResidentMiddleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads only to a setText on cityEdit.
     */
    private boolean onChangeViewModelTemporaryAddressCity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTemporaryAddressCity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 rewrites nameOnPassport, which has no write-back listener in this class.
     */
    private boolean onChangeViewModelPassengerFullName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassengerFullName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 rewrites only passportNationalitySelectDisabled; the enabled nationality select
     * receives no text from this binding.
     */
    private boolean onChangeViewModelPassportNationality(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassportNationality, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 rewrites residentCardExpireDateSelect.
     */
    private boolean onChangeViewModelResidentExpirationDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResidentExpirationDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 rewrites both birth-date views, the tappable select and its disabled twin.
     */
    private boolean onChangeViewModelPassportDateOfBirth(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassportDateOfBirth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 leads to a setText on zipcodeEdit.
     */
    private boolean onChangeViewModelTemporaryAddressZipcode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTemporaryAddressZipcode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 changes only the visibility of addressUsLayout.
     */
    private boolean onChangeViewModelTemporaryAddressAreFieldsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTemporaryAddressAreFieldsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 rewrites residentCardNumEdit, whose typed text is never written back by this
     * class.
     */
    private boolean onChangeViewModelResidentCardNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResidentCardNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 rewrites passportLastNameEdit.
     */
    private boolean onChangeViewModelPassportLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassportLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 rewrites three views: passportExpireDateEdit, the expire-date select and its
     * disabled twin.
     */
    private boolean onChangeViewModelPassportExpirationDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassportExpirationDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 changes only the visibility of permResidentLayout.
     */
    private boolean onChangeViewModelShowGreenCardFieldGroup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowGreenCardFieldGroup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 rewrites residentLastNameEdit.
     */
    private boolean onChangeViewModelResidentLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResidentLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 rewrites addressEdit.
     */
    private boolean onChangeViewModelTemporaryAddressLineOneAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTemporaryAddressLineOneAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 rewrites passportNumberEdit, which has no write-back listener here.
     */
    private boolean onChangeViewModelPassportNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassportNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 rewrites residentFirstNameEdit.
     */
    private boolean onChangeViewModelResidentFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResidentFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000, the highest field bit, rewrites passportFirstNameEdit, which is also written
     * one way only.
     */
    private boolean onChangeViewModelPassportFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassportFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * One pass snapshots and clears the dirty bits, reads only the LiveData whose bits are set,
     * then writes only the views whose mask matches the snapshot. Each view write tests the same
     * mask as its read block, so it never runs on a value that was not read in this pass; the
     * null, false and 0 starting values cover a view model or LiveData that is missing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock means a change that arrives mid-pass sets a fresh bit
        // and triggers another rebind instead of being wiped out by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; every block below uses this local, so a setViewModel during the pass takes
        // effect in the next pass.
        com.aa.android.international.viewModel.ValidatePassportViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassportMiddleName = null;
        boolean safeUnboxViewModelIsInEditMode = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResidentMiddleName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsInEditMode = null;
        java.lang.String viewModelPassportMiddleNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTemporaryAddressCity = null;
        int viewModelIsInEditModeViewVISIBLEViewGONE = 0;
        java.lang.String viewModelResidentMiddleNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassengerFullName = null;
        int viewModelIsInEditModeViewGONEViewVISIBLE = 0;
        java.lang.String viewModelTemporaryAddressCityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassportNationality = null;
        java.lang.String viewModelPassengerFullNameGetValue = null;
        java.lang.String viewModelPassportNationalityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResidentExpirationDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassportDateOfBirth = null;
        java.lang.String viewModelResidentExpirationDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTemporaryAddressZipcode = null;
        java.lang.String viewModelTemporaryAddressZipcodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTemporaryAddressAreFieldsVisible = null;
        boolean safeUnboxViewModelTemporaryAddressAreFieldsVisible = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResidentCardNumber = null;
        java.lang.String viewModelPassportDateOfBirthGetValue = null;
        int viewModelTemporaryAddressAreFieldsVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelResidentCardNumberGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassportLastName = null;
        java.lang.String viewModelPassportLastNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassportExpirationDate = null;
        java.lang.String viewModelPassportExpirationDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowGreenCardFieldGroup = null;
        int viewModelShowGreenCardFieldGroupViewVISIBLEViewGONE = 0;
        boolean safeUnboxViewModelShowGreenCardFieldGroup = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResidentLastName = null;
        java.lang.String viewModelResidentLastNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTemporaryAddressLineOneAddress = null;
        java.lang.String viewModelTemporaryAddressLineOneAddressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassportNumber = null;
        java.lang.String viewModelPassportNumberGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResidentFirstName = null;
        java.lang.String viewModelResidentFirstNameGetValue = null;
        java.lang.String viewModelPassportFirstNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassportFirstName = null;

        // The outer gate 0x37ffff is the union of every read mask, bits 0 to 18, 20 and 21. With
        // only bit 19 set after an activity change, every read is skipped, and so is every view
        // write below.
        if ((dirtyFlags & 0x37ffffL) != 0) {


            // Each read mask is 0x300000 plus one field bit, so it runs when that LiveData
            // changed, when the view model was replaced (bit 20) or when a full invalidate is
            // pending (bit 21).
            if ((dirtyFlags & 0x300001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passportMiddleName
                        viewModelPassportMiddleName = viewModel.getPassportMiddleName();
                    }
                    // Called even when the LiveData is null: the base class then drops the
                    // observer it held in slot 0, and otherwise moves it to the new instance, so a
                    // replaced view model stops driving these views. LiveData is actually observed
                    // only after a lifecycle owner has been set on this binding.
                    updateLiveDataRegistration(0, viewModelPassportMiddleName);


                    // A null LiveData leaves the value null, and the later setText then clears
                    // passportMiddleNameEdit.
                    if (viewModelPassportMiddleName != null) {
                        // read viewModel.passportMiddleName.getValue()
                        viewModelPassportMiddleNameGetValue = viewModelPassportMiddleName.getValue();
                    }
            }
            // safeUnbox turns a missing LiveData or a null value into false. For example, a value
            // of TRUE gives VISIBLE for the tappable selects and GONE for their disabled twins,
            // while null or FALSE gives the reverse.
            if ((dirtyFlags & 0x300002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInEditMode
                        viewModelIsInEditMode = viewModel.isInEditMode();
                    }
                    // Registers slot 1 so that a toggle of edit mode sets bit 0x2 and reruns this
                    // block and the style writes below.
                    updateLiveDataRegistration(1, viewModelIsInEditMode);


                    // read viewModel.isInEditMode.getValue()
                    safeUnboxViewModelIsInEditMode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsInEditMode != null ? viewModelIsInEditMode.getValue() : null);
                // Records in the local copy of the flags which value was seen: bits 27 and 29 for
                // true, 26 and 28 for false, one pair for each visibility expression below.
                if((dirtyFlags & 0x300002L) != 0) {
                    if(safeUnboxViewModelIsInEditMode) {

                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {

                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }

                    // read viewModel.isInEditMode.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsInEditModeViewVISIBLEViewGONE = ((safeUnboxViewModelIsInEditMode) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isInEditMode.getValue() ? View.GONE : View.VISIBLE
                    viewModelIsInEditModeViewGONEViewVISIBLE = ((safeUnboxViewModelIsInEditMode) ? (View.GONE) : (View.VISIBLE));
            }
            // Slot 2: resident middle name, feeding residentMiddleNameEdit.
            if ((dirtyFlags & 0x300004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.residentMiddleName
                        viewModelResidentMiddleName = viewModel.getResidentMiddleName();
                    }
                    updateLiveDataRegistration(2, viewModelResidentMiddleName);


                    if (viewModelResidentMiddleName != null) {
                        // read viewModel.residentMiddleName.getValue()
                        viewModelResidentMiddleNameGetValue = viewModelResidentMiddleName.getValue();
                    }
            }
            // Slot 3: temporary address city, feeding cityEdit.
            if ((dirtyFlags & 0x300008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.temporaryAddressCity
                        viewModelTemporaryAddressCity = viewModel.getTemporaryAddressCity();
                    }
                    updateLiveDataRegistration(3, viewModelTemporaryAddressCity);


                    if (viewModelTemporaryAddressCity != null) {
                        // read viewModel.temporaryAddressCity.getValue()
                        viewModelTemporaryAddressCityGetValue = viewModelTemporaryAddressCity.getValue();
                    }
            }
            // Slot 4: passenger full name, shown in nameOnPassport.
            if ((dirtyFlags & 0x300010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passengerFullName
                        viewModelPassengerFullName = viewModel.getPassengerFullName();
                    }
                    updateLiveDataRegistration(4, viewModelPassengerFullName);


                    if (viewModelPassengerFullName != null) {
                        // read viewModel.passengerFullName.getValue()
                        viewModelPassengerFullNameGetValue = viewModelPassengerFullName.getValue();
                    }
            }
            // Slot 5: passport nationality, shown only in the disabled nationality view.
            if ((dirtyFlags & 0x300020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passportNationality
                        viewModelPassportNationality = viewModel.getPassportNationality();
                    }
                    updateLiveDataRegistration(5, viewModelPassportNationality);


                    if (viewModelPassportNationality != null) {
                        // read viewModel.passportNationality.getValue()
                        viewModelPassportNationalityGetValue = viewModelPassportNationality.getValue();
                    }
            }
            // Slot 6: resident card expiration date, shown in residentCardExpireDateSelect.
            if ((dirtyFlags & 0x300040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.residentExpirationDate
                        viewModelResidentExpirationDate = viewModel.getResidentExpirationDate();
                    }
                    updateLiveDataRegistration(6, viewModelResidentExpirationDate);


                    if (viewModelResidentExpirationDate != null) {
                        // read viewModel.residentExpirationDate.getValue()
                        viewModelResidentExpirationDateGetValue = viewModelResidentExpirationDate.getValue();
                    }
            }
            // Slot 7: passport date of birth, shown in both birth-date views.
            if ((dirtyFlags & 0x300080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passportDateOfBirth
                        viewModelPassportDateOfBirth = viewModel.getPassportDateOfBirth();
                    }
                    updateLiveDataRegistration(7, viewModelPassportDateOfBirth);


                    if (viewModelPassportDateOfBirth != null) {
                        // read viewModel.passportDateOfBirth.getValue()
                        viewModelPassportDateOfBirthGetValue = viewModelPassportDateOfBirth.getValue();
                    }
            }
            // Slot 8: temporary address zipcode, feeding zipcodeEdit.
            if ((dirtyFlags & 0x300100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.temporaryAddressZipcode
                        viewModelTemporaryAddressZipcode = viewModel.getTemporaryAddressZipcode();
                    }
                    updateLiveDataRegistration(8, viewModelTemporaryAddressZipcode);


                    if (viewModelTemporaryAddressZipcode != null) {
                        // read viewModel.temporaryAddressZipcode.getValue()
                        viewModelTemporaryAddressZipcodeGetValue = viewModelTemporaryAddressZipcode.getValue();
                    }
            }
            // Slot 9: only the address group's visibility depends on it. A null LiveData or a null
            // or false value hides the group with GONE, so it takes no space.
            if ((dirtyFlags & 0x300200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.temporaryAddressAreFieldsVisible
                        viewModelTemporaryAddressAreFieldsVisible = viewModel.getTemporaryAddressAreFieldsVisible();
                    }
                    updateLiveDataRegistration(9, viewModelTemporaryAddressAreFieldsVisible);


                    // read viewModel.temporaryAddressAreFieldsVisible.getValue()
                    safeUnboxViewModelTemporaryAddressAreFieldsVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTemporaryAddressAreFieldsVisible != null ? viewModelTemporaryAddressAreFieldsVisible.getValue() : null);
                // Marks bit 25 for true and bit 24 for false in the local copy of the flags.
                if((dirtyFlags & 0x300200L) != 0) {
                    if(safeUnboxViewModelTemporaryAddressAreFieldsVisible) {

                            dirtyFlags |= 0x2000000L;
                    }
                    else {

                            dirtyFlags |= 0x1000000L;
                    }
                }

                    // read viewModel.temporaryAddressAreFieldsVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelTemporaryAddressAreFieldsVisibleViewVISIBLEViewGONE = ((safeUnboxViewModelTemporaryAddressAreFieldsVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // Slot 10: resident card number, feeding residentCardNumEdit.
            if ((dirtyFlags & 0x300400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.residentCardNumber
                        viewModelResidentCardNumber = viewModel.getResidentCardNumber();
                    }
                    updateLiveDataRegistration(10, viewModelResidentCardNumber);


                    if (viewModelResidentCardNumber != null) {
                        // read viewModel.residentCardNumber.getValue()
                        viewModelResidentCardNumberGetValue = viewModelResidentCardNumber.getValue();
                    }
            }
            // Slot 11: passport last name, feeding passportLastNameEdit.
            if ((dirtyFlags & 0x300800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passportLastName
                        viewModelPassportLastName = viewModel.getPassportLastName();
                    }
                    updateLiveDataRegistration(11, viewModelPassportLastName);


                    if (viewModelPassportLastName != null) {
                        // read viewModel.passportLastName.getValue()
                        viewModelPassportLastNameGetValue = viewModelPassportLastName.getValue();
                    }
            }
            // Slot 12: passport expiration date, feeding the edit and both expire-date views.
            if ((dirtyFlags & 0x301000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passportExpirationDate
                        viewModelPassportExpirationDate = viewModel.getPassportExpirationDate();
                    }
                    updateLiveDataRegistration(12, viewModelPassportExpirationDate);


                    if (viewModelPassportExpirationDate != null) {
                        // read viewModel.passportExpirationDate.getValue()
                        viewModelPassportExpirationDateGetValue = viewModelPassportExpirationDate.getValue();
                    }
            }
            // Slot 13: only permResidentLayout's visibility depends on it; null or false gives
            // GONE.
            if ((dirtyFlags & 0x302000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showGreenCardFieldGroup
                        viewModelShowGreenCardFieldGroup = viewModel.getShowGreenCardFieldGroup();
                    }
                    // Registers slot 13 so that a later change of this flag sets bit 0x2000 and
                    // reruns only this block and the layout's visibility write.
                    updateLiveDataRegistration(13, viewModelShowGreenCardFieldGroup);


                    // read viewModel.showGreenCardFieldGroup.getValue()
                    safeUnboxViewModelShowGreenCardFieldGroup = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowGreenCardFieldGroup != null ? viewModelShowGreenCardFieldGroup.getValue() : null);
                // Marks bit 23 for true and bit 22 for false in the local copy of the flags.
                if((dirtyFlags & 0x302000L) != 0) {
                    if(safeUnboxViewModelShowGreenCardFieldGroup) {

                            dirtyFlags |= 0x800000L;
                    }
                    else {

                            dirtyFlags |= 0x400000L;
                    }
                }

                    // read viewModel.showGreenCardFieldGroup.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowGreenCardFieldGroupViewVISIBLEViewGONE = ((safeUnboxViewModelShowGreenCardFieldGroup) ? (View.VISIBLE) : (View.GONE));
            }
            // Slot 14: resident last name, feeding residentLastNameEdit.
            if ((dirtyFlags & 0x304000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.residentLastName
                        viewModelResidentLastName = viewModel.getResidentLastName();
                    }
                    updateLiveDataRegistration(14, viewModelResidentLastName);


                    if (viewModelResidentLastName != null) {
                        // read viewModel.residentLastName.getValue()
                        viewModelResidentLastNameGetValue = viewModelResidentLastName.getValue();
                    }
            }
            // Slot 15: temporary address line one, feeding addressEdit.
            if ((dirtyFlags & 0x308000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.temporaryAddressLineOneAddress
                        viewModelTemporaryAddressLineOneAddress = viewModel.getTemporaryAddressLineOneAddress();
                    }
                    updateLiveDataRegistration(15, viewModelTemporaryAddressLineOneAddress);


                    if (viewModelTemporaryAddressLineOneAddress != null) {
                        // read viewModel.temporaryAddressLineOneAddress.getValue()
                        viewModelTemporaryAddressLineOneAddressGetValue = viewModelTemporaryAddressLineOneAddress.getValue();
                    }
            }
            // Slot 16: passport number, feeding passportNumberEdit.
            if ((dirtyFlags & 0x310000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passportNumber
                        viewModelPassportNumber = viewModel.getPassportNumber();
                    }
                    updateLiveDataRegistration(16, viewModelPassportNumber);


                    if (viewModelPassportNumber != null) {
                        // read viewModel.passportNumber.getValue()
                        viewModelPassportNumberGetValue = viewModelPassportNumber.getValue();
                    }
            }
            // Slot 17: resident first name, feeding residentFirstNameEdit.
            if ((dirtyFlags & 0x320000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.residentFirstName
                        viewModelResidentFirstName = viewModel.getResidentFirstName();
                    }
                    updateLiveDataRegistration(17, viewModelResidentFirstName);


                    if (viewModelResidentFirstName != null) {
                        // read viewModel.residentFirstName.getValue()
                        viewModelResidentFirstNameGetValue = viewModelResidentFirstName.getValue();
                    }
            }
            // Slot 18, the last: passport first name, feeding passportFirstNameEdit.
            if ((dirtyFlags & 0x340000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passportFirstName
                        viewModelPassportFirstName = viewModel.getPassportFirstName();
                    }
                    updateLiveDataRegistration(18, viewModelPassportFirstName);


                    if (viewModelPassportFirstName != null) {
                        // read viewModel.passportFirstName.getValue()
                        viewModelPassportFirstNameGetValue = viewModelPassportFirstName.getValue();
                    }
            }
        }
        // Writes the address even while the user types in it; a value equal to the current text is
        // skipped by the adapter.
        if ((dirtyFlags & 0x308000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, viewModelTemporaryAddressLineOneAddressGetValue);
        }
        // Runs on bit 21 alone, so setViewModel or a field change skips it. The watchers and click
        // listeners stay attached and read mViewModel and mActivity when they fire. Running it
        // again through invalidateAll replaces the watchers instead of stacking them, since
        // setTextWatcher removes the one it added before.
        if ((dirtyFlags & 0x200000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressEditandroidTextAttrChanged);
            // Only the after-change callback is wired; the three null arguments leave the before,
            // during and after text hooks unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityEditandroidTextAttrChanged);
            // Source id 5: a tap on continueButton ends in onConfirmClicked.
            this.continueButton.setOnClickListener(mCallback6);
            // Source id 2: a tap on the birth-date select ends in onPassportBirthDateTap.
            this.passportBirthDateSelect.setOnClickListener(mCallback3);
            // Source id 1: a tap on passportEditButton ends in goToPassportVerifyOptions.
            this.passportEditButton.setOnClickListener(mCallback2);
            // Source id 3: a tap on the expire-date select ends in onPassportExpirationDateTap.
            this.passportExpireDateSelect.setOnClickListener(mCallback4);
            // These eight inverse watchers are the only path from typed text to the view model;
            // edits not listed here are filled by setText below and send nothing back.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passportLastNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passportLastNameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passportMiddleNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passportMiddleNameEditandroidTextAttrChanged);
            // Source id 4: a tap on the resident card expire-date select ends in
            // onResidentCardExpirationDateTap.
            this.residentCardExpireDateSelect.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentFirstNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentFirstNameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentLastNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentLastNameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentMiddleNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentMiddleNameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipcodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipcodeEditandroidTextAttrChanged);
        }
        // Shows or hides the whole temporary address group from one Boolean; the city, address and
        // zipcode texts are written separately below.
        if ((dirtyFlags & 0x300200L) != 0) {
            // api target 1

            this.addressUsLayout.setVisibility(viewModelTemporaryAddressAreFieldsVisibleViewVISIBLEViewGONE);
        }
        // Writes the city text; the mask 0x300008 matches the read block for slot 3.
        if ((dirtyFlags & 0x300008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityEdit, viewModelTemporaryAddressCityGetValue);
        }
        // nameOnPassport is display-only in this class: it is written here and has neither a
        // watcher nor a click listener.
        if ((dirtyFlags & 0x300010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameOnPassport, viewModelPassengerFullNameGetValue);
        }
        // setPassportEditStyle receives the same Boolean for labels, edits and disabled views.
        // Each date and nationality field has a tappable select that is visible in edit mode and a
        // disabled twin that is visible otherwise, never both at once.
        if ((dirtyFlags & 0x300002L) != 0) {
            // api target 1

            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportBirthDateLabel, safeUnboxViewModelIsInEditMode);
            this.passportBirthDateSelect.setVisibility(viewModelIsInEditModeViewVISIBLEViewGONE);
            this.passportBirthDateSelectDisabled.setVisibility(viewModelIsInEditModeViewGONEViewVISIBLE);
            // The enabled state follows the raw flag, so a disabled twin is enabled only in edit
            // mode, when it is GONE; whenever it is visible it is disabled.
            this.passportBirthDateSelectDisabled.setEnabled(safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportBirthDateSelectDisabled, safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportExpireDateLabel, safeUnboxViewModelIsInEditMode);
            this.passportExpireDateSelect.setVisibility(viewModelIsInEditModeViewVISIBLEViewGONE);
            this.passportExpireDateSelectDisabled.setVisibility(viewModelIsInEditModeViewGONEViewVISIBLE);
            this.passportExpireDateSelectDisabled.setEnabled(safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportExpireDateSelectDisabled, safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportFirstNameEdit, safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportFirstNameLabel, safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportLastNameEdit, safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportLastNameLabel, safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportMiddleNameEdit, safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportMiddleNameLabel, safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportNationalityLabel, safeUnboxViewModelIsInEditMode);
            this.passportNationalitySelect.setVisibility(viewModelIsInEditModeViewVISIBLEViewGONE);
            this.passportNationalitySelectDisabled.setVisibility(viewModelIsInEditModeViewGONEViewVISIBLE);
            this.passportNationalitySelectDisabled.setEnabled(safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportNationalitySelectDisabled, safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportNumberEdit, safeUnboxViewModelIsInEditMode);
            com.aa.android.international.view.adapter.PassportBindingAdapterKt.setPassportEditStyle(this.passportNumberLabel, safeUnboxViewModelIsInEditMode);
        }
        // Both birth-date views receive the same text, so switching modes keeps the shown date
        // unchanged.
        if ((dirtyFlags & 0x300080L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportBirthDateSelect, viewModelPassportDateOfBirthGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportBirthDateSelectDisabled, viewModelPassportDateOfBirthGetValue);
        }
        // The expiration date goes to three views, the edit, the select and the disabled twin, all
        // from one read.
        if ((dirtyFlags & 0x301000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportExpireDateEdit, viewModelPassportExpirationDateGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportExpireDateSelect, viewModelPassportExpirationDateGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportExpireDateSelectDisabled, viewModelPassportExpirationDateGetValue);
        }
        // One-way write: passportFirstNameEdit has no inverse watcher, so its edits stay in the
        // view.
        if ((dirtyFlags & 0x340000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportFirstNameEdit, viewModelPassportFirstNameGetValue);
        }
        // Echo target of the last-name watcher; equal text is skipped.
        if ((dirtyFlags & 0x300800L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportLastNameEdit, viewModelPassportLastNameGetValue);
        }
        // Echo target of the middle-name watcher; a null LiveData clears the edit.
        if ((dirtyFlags & 0x300001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportMiddleNameEdit, viewModelPassportMiddleNameGetValue);
        }
        // Only the disabled nationality view receives the value; the enabled select's text is not
        // set here.
        if ((dirtyFlags & 0x300020L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportNationalitySelectDisabled, viewModelPassportNationalityGetValue);
        }
        // One-way write into passportNumberEdit, which has no watcher.
        if ((dirtyFlags & 0x310000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportNumberEdit, viewModelPassportNumberGetValue);
        }
        // permResidentLayout becomes VISIBLE only when showGreenCardFieldGroup holds true.
        if ((dirtyFlags & 0x302000L) != 0) {
            // api target 1

            this.permResidentLayout.setVisibility(viewModelShowGreenCardFieldGroupViewVISIBLEViewGONE);
        }
        // The resident card expiry is shown in the select view that click id 4 is attached to.
        if ((dirtyFlags & 0x300040L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentCardExpireDateSelect, viewModelResidentExpirationDateGetValue);
        }
        // One-way write into residentCardNumEdit; its typed text is never sent back by this class.
        if ((dirtyFlags & 0x300400L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentCardNumEdit, viewModelResidentCardNumberGetValue);
        }
        // Echo target of the resident first-name watcher.
        if ((dirtyFlags & 0x320000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentFirstNameEdit, viewModelResidentFirstNameGetValue);
        }
        // Echo target of the resident last-name watcher.
        if ((dirtyFlags & 0x304000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentLastNameEdit, viewModelResidentLastNameGetValue);
        }
        // Echo target of the resident middle-name watcher.
        if ((dirtyFlags & 0x300004L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentMiddleNameEdit, viewModelResidentMiddleNameGetValue);
        }
        // Echo target of the zipcode watcher and the last view write of a pass; no dirty bit is
        // cleared here, since the snapshot already cleared all of them.
        if ((dirtyFlags & 0x300100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipcodeEdit, viewModelTemporaryAddressZipcodeGetValue);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.aa.android.international.view.ValidatePassportActivity activity = mActivity;



        // Source ids come from the OnClickListener objects built in the constructor. Each case
        // reads the local copy of mActivity taken at click time and does nothing when no activity
        // is set, and any id outside 1 to 5 falls through the switch with no effect.
        switch(sourceId) {
            // Id 1 comes from mCallback2 on passportEditButton.
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.goToPassportVerifyOptions();
                }
                break;
            }
            // Id 5 comes from mCallback6 on continueButton.
            case 5: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onConfirmClicked();
                }
                break;
            }
            // Id 4 comes from mCallback5 on residentCardExpireDateSelect.
            case 4: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onResidentCardExpirationDateTap();
                }
                break;
            }
            // Id 3 comes from mCallback4 on passportExpireDateSelect.
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onPassportExpirationDateTap();
                }
                break;
            }
            // Id 2 comes from mCallback3 on passportBirthDateSelect.
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onPassportBirthDateTap();
                }
                break;
            }
        }
    }
    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Final and created in the constructor with source id 5, then set on continueButton during the
     * first full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Holds source id 4 and is set on residentCardExpireDateSelect.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Holds source id 3 and is set on passportExpireDateSelect.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Holds source id 2 and is set on passportBirthDateSelect; the id numbers of these callbacks
     * run one below the digit in their names.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.passportMiddleName
        flag 1 (0x2L): viewModel.isInEditMode
        flag 2 (0x4L): viewModel.residentMiddleName
        flag 3 (0x8L): viewModel.temporaryAddressCity
        flag 4 (0x10L): viewModel.passengerFullName
        flag 5 (0x20L): viewModel.passportNationality
        flag 6 (0x40L): viewModel.residentExpirationDate
        flag 7 (0x80L): viewModel.passportDateOfBirth
        flag 8 (0x100L): viewModel.temporaryAddressZipcode
        flag 9 (0x200L): viewModel.temporaryAddressAreFieldsVisible
        flag 10 (0x400L): viewModel.residentCardNumber
        flag 11 (0x800L): viewModel.passportLastName
        flag 12 (0x1000L): viewModel.passportExpirationDate
        flag 13 (0x2000L): viewModel.showGreenCardFieldGroup
        flag 14 (0x4000L): viewModel.residentLastName
        flag 15 (0x8000L): viewModel.temporaryAddressLineOneAddress
        flag 16 (0x10000L): viewModel.passportNumber
        flag 17 (0x20000L): viewModel.residentFirstName
        flag 18 (0x40000L): viewModel.passportFirstName
        flag 19 (0x80000L): activity
        flag 20 (0x100000L): viewModel
        flag 21 (0x200000L): null
        flag 22 (0x400000L): viewModel.showGreenCardFieldGroup.getValue() is false
        flag 23 (0x800000L): viewModel.showGreenCardFieldGroup.getValue() is true
        flag 24 (0x1000000L): viewModel.temporaryAddressAreFieldsVisible.getValue() is false
        flag 25 (0x2000000L): viewModel.temporaryAddressAreFieldsVisible.getValue() is true
        flag 26 (0x4000000L): viewModel.isInEditMode.getValue() is false
        flag 27 (0x8000000L): viewModel.isInEditMode.getValue() is true
        flag 28 (0x10000000L): viewModel.isInEditMode.getValue() is false
        flag 29 (0x20000000L): viewModel.isInEditMode.getValue() is true
    flag mapping end*/
}
