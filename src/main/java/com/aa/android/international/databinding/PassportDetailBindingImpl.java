/*
 * Binds one traveler record's passport, resident card, emergency contact and temporary address
 * data to the views of a passport detail form. It also copies edits made in nine text fields back
 * into those models. Setting a traveler, or a property change reported by one of five observed
 * objects, sets bits in the shared dirty-flag word and asks for a rebind. executeBindings then
 * takes a snapshot of the flags, clears them, reads only the model values the set bits depend on,
 * re-registers each nested model it reads, and writes only the views whose masks match. All reads
 * and writes of the flag word synchronize on the binding itself.
 */
package com.aa.android.international.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.international.BR;
import com.aa.android.international.R;
import com.aa.android.international.model.EmergencyContactModel;
import com.aa.android.international.model.PassportModel;
import com.aa.android.international.model.ResidentCardModel;
import com.aa.android.international.model.TemporaryAddressModel;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.viewModel.PassportDetailViewModel;

/**
 * Fills in the view fields declared by PassportDetailBinding, along with mTraveler and mViewModel,
 * and keeps those views current. The flag mapping at the end of the class gives the meaning of
 * each bit that the masks below test.
 */
public class PassportDetailBindingImpl extends PassportDetailBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array. These
     * are slots 23 to 86. The lower slots 0 to 22 hold the views that take part in expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index must be unique and below 87, the array size passed to mapBindings. A repeated
        // index would make two fields point at one view, and 87 or more would fall outside the
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.who_banner, 23);
        sViewsWithIds.put(R.id.scroll_view, 24);
        // Slot 25 is cast to a LinearLayout in the constructor, and slot 24 to the ScrollView.
        sViewsWithIds.put(R.id.scan_your_passport, 25);
        sViewsWithIds.put(R.id.passport_first_name_label, 26);
        sViewsWithIds.put(R.id.passport_first_name_error, 27);
        sViewsWithIds.put(R.id.passport_middle_name_label, 28);
        sViewsWithIds.put(R.id.passport_middle_name_error, 29);
        sViewsWithIds.put(R.id.passport_last_name_label, 30);
        sViewsWithIds.put(R.id.passport_last_name_error, 31);
        sViewsWithIds.put(R.id.passport_number_label, 32);
        // Slots 41 to 47 form the country-of-residence card. The constructor casts slot 46 to an
        // ImageView and slot 47 to a plain TextView.
        sViewsWithIds.put(R.id.passport_number_error, 33);
        sViewsWithIds.put(R.id.passport_expire_date_label, 34);
        sViewsWithIds.put(R.id.passport_expire_date_select_divider, 35);
        sViewsWithIds.put(R.id.passport_expire_date_select_divider_error, 36);
        sViewsWithIds.put(R.id.passport_nationality_label, 37);
        sViewsWithIds.put(R.id.passport_nationality_select, 38);
        sViewsWithIds.put(R.id.passport_nationality_select_divider, 39);
        sViewsWithIds.put(R.id.passport_nationality_select_divider_error, 40);
        // Slots 49 to 65 cover the permanent resident card labels, errors, expiry views and
        // nationality spinner. The resident edit fields themselves sit in the low slots because
        // they are bound.
        sViewsWithIds.put(R.id.country_of_residence_cardview, 41);
        sViewsWithIds.put(R.id.country_residence_label, 42);
        sViewsWithIds.put(R.id.country_residence_select, 43);
        sViewsWithIds.put(R.id.country_residence_select_divider, 44);
        sViewsWithIds.put(R.id.country_residence_select_error, 45);
        sViewsWithIds.put(R.id.info_icon, 46);
        sViewsWithIds.put(R.id.country_residence_field_info, 47);
        sViewsWithIds.put(R.id.perm_resident_label, 48);
        sViewsWithIds.put(R.id.resident_first_name_label, 49);
        sViewsWithIds.put(R.id.resident_first_name_error, 50);
        sViewsWithIds.put(R.id.resident_middle_name_label, 51);
        sViewsWithIds.put(R.id.resident_middle_name_error, 52);
        sViewsWithIds.put(R.id.resident_last_name_label, 53);
        sViewsWithIds.put(R.id.resident_last_name_error, 54);
        sViewsWithIds.put(R.id.resident_card_num_label, 55);
        sViewsWithIds.put(R.id.resident_card_num_error, 56);
        sViewsWithIds.put(R.id.resident_card_expire_date_label, 57);
        // Slots 66 to 76 belong to the temporary address block, whose edit fields are bound in
        // slots 17 to 20.
        sViewsWithIds.put(R.id.resident_card_expire_error, 58);
        sViewsWithIds.put(R.id.resident_card_expire_date_edit, 59);
        sViewsWithIds.put(R.id.resident_card_expire_date_select_divider, 60);
        sViewsWithIds.put(R.id.resident_card_expire_date_select_divider_error, 61);
        sViewsWithIds.put(R.id.resident_nationality_label, 62);
        sViewsWithIds.put(R.id.resident_nationality_select, 63);
        sViewsWithIds.put(R.id.resident_nationality_select_divider, 64);
        sViewsWithIds.put(R.id.resident_nationality_select_divider_error, 65);
        sViewsWithIds.put(R.id.address_us_label, 66);
        sViewsWithIds.put(R.id.address_label, 67);
        sViewsWithIds.put(R.id.address_error, 68);
        // Slots 77 to 85 are the emergency contact labels, errors and the country-code spinner
        // with its dividers.
        sViewsWithIds.put(R.id.city_label, 69);
        sViewsWithIds.put(R.id.city_error, 70);
        sViewsWithIds.put(R.id.state_label, 71);
        sViewsWithIds.put(R.id.state_select, 72);
        sViewsWithIds.put(R.id.state_select_divider, 73);
        sViewsWithIds.put(R.id.state_select_divider_error, 74);
        sViewsWithIds.put(R.id.zipcode_label, 75);
        sViewsWithIds.put(R.id.zipcode_error, 76);
        sViewsWithIds.put(R.id.contact_name_label, 77);
        sViewsWithIds.put(R.id.contact_name_error, 78);
        sViewsWithIds.put(R.id.contact_country_code_label, 79);
        sViewsWithIds.put(R.id.contact_country_code_error, 80);
        sViewsWithIds.put(R.id.contact_country_code_select, 81);
        sViewsWithIds.put(R.id.contact_country_code_select_div, 82);
        sViewsWithIds.put(R.id.contact_country_code_select_error, 83);
        sViewsWithIds.put(R.id.contact_phone_number_label, 84);
        sViewsWithIds.put(R.id.contact_phone_number_error, 85);
        // Slot 86 is the last slot, one below the array size of 87.
        sViewsWithIds.put(R.id.continue_button, 86);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * mboundView2 and mboundView3 have no id in the layout, so they are held here rather than in
     * the base class. mboundView3's visibility follows passportSwiped(), while mboundView2 only
     * has its tag cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener addressEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change in addressEdit, through the watcher attached in
        // executeBindings, and copies the field text into the traveler's temporary address.
        @Override
        public void onChange() {
            // Inverse of traveler.temporaryAddress.addressLine1
            String travelerDataGetTemporaryAddressAddressLine1 = TextViewBindingAdapter.getTextString(addressEdit);
            // mTraveler is read at call time, so edits go to whichever traveler is bound now.
            // Before setTraveler is first called, the edit is dropped.
            TravelerModel viewModelTravelerData = mTraveler;
            TemporaryAddressModel viewModelTravelerDataTemporaryAddress = null;
            boolean viewModelTravelerDataTemporaryAddressJavaLangObjectNull = false;
            boolean passportDetailViewModelJavaLangObjectNull = false;

            // Each level of traveler.temporaryAddress is checked for null before the setter runs.
            // If either level is null, the typed text stays only in the view.
            passportDetailViewModelJavaLangObjectNull = (viewModelTravelerData) != (null);
            if (passportDetailViewModelJavaLangObjectNull) {


                viewModelTravelerDataTemporaryAddress = viewModelTravelerData.getTemporaryAddress();

                viewModelTravelerDataTemporaryAddressJavaLangObjectNull = (viewModelTravelerDataTemporaryAddress) != (null);
                if (viewModelTravelerDataTemporaryAddressJavaLangObjectNull) {




                    // If setAddressLine1 raises a change notification, flag 22 is set and
                    // executeBindings writes the same text back. TextViewBindingAdapter.setText
                    // skips text that already matches, so the cursor is not moved.
                    viewModelTravelerDataTemporaryAddress.setAddressLine1(((String) (travelerDataGetTemporaryAddressAddressLine1)));
                }
            }
        }
    };
    private InverseBindingListener cityEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies cityEdit text into traveler.temporaryAddress.city, under the same two null checks
        // as the address line.
        @Override
        public void onChange() {
            // Inverse of traveler.temporaryAddress.city
            String travelerDataGetTemporaryAddressCity = TextViewBindingAdapter.getTextString(cityEdit);
            // Taken fresh on each change, so a later setTraveler redirects these writes without
            // re-attaching the watcher.
            TravelerModel viewModelTravelerData = mTraveler;
            TemporaryAddressModel viewModelTravelerDataTemporaryAddress = null;
            boolean viewModelTravelerDataTemporaryAddressJavaLangObjectNull = false;
            boolean passportDetailViewModelJavaLangObjectNull = false;

            passportDetailViewModelJavaLangObjectNull = (viewModelTravelerData) != (null);
            if (passportDetailViewModelJavaLangObjectNull) {


                viewModelTravelerDataTemporaryAddress = viewModelTravelerData.getTemporaryAddress();

                viewModelTravelerDataTemporaryAddressJavaLangObjectNull = (viewModelTravelerDataTemporaryAddress) != (null);
                if (viewModelTravelerDataTemporaryAddressJavaLangObjectNull) {




                    // A city change notification sets flag 23, which maps back only to cityEdit.
                    viewModelTravelerDataTemporaryAddress.setCity(((String) (travelerDataGetTemporaryAddressCity)));
                }
            }
        }
    };
    private InverseBindingListener passportFirstNameEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies passportFirstNameEdit text into the passport that traveler.getPassport() returns
        // at this moment. That passport can differ from the one registered in slot 0 until the
        // next executeBindings re-registers it.
        @Override
        public void onChange() {
            // Inverse of traveler.passport.passportFirstName
            String travelerDataGetPassportPassportFirstName = TextViewBindingAdapter.getTextString(passportFirstNameEdit);
            TravelerModel viewModelTravelerData = mTraveler;
            PassportModel viewModelTravelerDataPassport = null;
            boolean viewModelTravelerDataPassportJavaLangObjectNull = false;
            boolean passportDetailViewModelJavaLangObjectNull = false;

            passportDetailViewModelJavaLangObjectNull = (viewModelTravelerData) != (null);
            if (passportDetailViewModelJavaLangObjectNull) {


                viewModelTravelerDataPassport = viewModelTravelerData.getPassport();

                // With no passport object, the first name typed is kept only in the view.
                viewModelTravelerDataPassportJavaLangObjectNull = (viewModelTravelerDataPassport) != (null);
                if (viewModelTravelerDataPassportJavaLangObjectNull) {




                    viewModelTravelerDataPassport.setPassportFirstName(((String) (travelerDataGetPassportPassportFirstName)));
                }
            }
        }
    };
    private InverseBindingListener passportLastNameEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies passportLastNameEdit text into traveler.passport. Its change notification sets
        // flag 8.
        @Override
        public void onChange() {
            // Inverse of traveler.passport.passportLastName
            String travelerDataGetPassportPassportLastName = TextViewBindingAdapter.getTextString(passportLastNameEdit);
            TravelerModel viewModelTravelerData = mTraveler;
            PassportModel viewModelTravelerDataPassport = null;
            boolean viewModelTravelerDataPassportJavaLangObjectNull = false;
            boolean passportDetailViewModelJavaLangObjectNull = false;

            passportDetailViewModelJavaLangObjectNull = (viewModelTravelerData) != (null);
            if (passportDetailViewModelJavaLangObjectNull) {


                viewModelTravelerDataPassport = viewModelTravelerData.getPassport();

                viewModelTravelerDataPassportJavaLangObjectNull = (viewModelTravelerDataPassport) != (null);
                if (viewModelTravelerDataPassportJavaLangObjectNull) {




                    // The value is passed through without trimming or validation here.
                    viewModelTravelerDataPassport.setPassportLastName(((String) (travelerDataGetPassportPassportLastName)));
                }
            }
        }
    };
    private InverseBindingListener passportMiddleNameEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies passportMiddleNameEdit text into traveler.passport. Flag 7 carries the reverse
        // direction.
        @Override
        public void onChange() {
            // Inverse of traveler.passport.passportMiddleName
            String travelerDataGetPassportPassportMiddleName = TextViewBindingAdapter.getTextString(passportMiddleNameEdit);
            TravelerModel viewModelTravelerData = mTraveler;
            PassportModel viewModelTravelerDataPassport = null;
            boolean viewModelTravelerDataPassportJavaLangObjectNull = false;
            boolean passportDetailViewModelJavaLangObjectNull = false;

            passportDetailViewModelJavaLangObjectNull = (viewModelTravelerData) != (null);
            if (passportDetailViewModelJavaLangObjectNull) {


                viewModelTravelerDataPassport = viewModelTravelerData.getPassport();

                viewModelTravelerDataPassportJavaLangObjectNull = (viewModelTravelerDataPassport) != (null);
                if (viewModelTravelerDataPassportJavaLangObjectNull) {




                    viewModelTravelerDataPassport.setPassportMiddleName(((String) (travelerDataGetPassportPassportMiddleName)));
                }
            }
        }
    };
    private InverseBindingListener residentFirstNameEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies residentFirstNameEdit text into traveler.residentCard. The three resident name
        // fields are two-way, while residentCardNumEdit and the resident expiry view are only
        // filled from the model.
        @Override
        public void onChange() {
            // Inverse of traveler.residentCard.residentFirstName
            String travelerDataGetResidentCardResidentFirstName = TextViewBindingAdapter.getTextString(residentFirstNameEdit);
            TravelerModel viewModelTravelerData = mTraveler;
            ResidentCardModel viewModelTravelerDataResidentCard = null;
            boolean viewModelTravelerDataResidentCardJavaLangObjectNull = false;
            boolean passportDetailViewModelJavaLangObjectNull = false;

            passportDetailViewModelJavaLangObjectNull = (viewModelTravelerData) != (null);
            if (passportDetailViewModelJavaLangObjectNull) {


                viewModelTravelerDataResidentCard = viewModelTravelerData.getResidentCard();

                // A traveler without a resident card drops the text, even while the resident
                // section is visible.
                viewModelTravelerDataResidentCardJavaLangObjectNull = (viewModelTravelerDataResidentCard) != (null);
                if (viewModelTravelerDataResidentCardJavaLangObjectNull) {




                    viewModelTravelerDataResidentCard.setResidentFirstName(((String) (travelerDataGetResidentCardResidentFirstName)));
                }
            }
        }
    };
    private InverseBindingListener residentLastNameEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies residentLastNameEdit text into traveler.residentCard. Flag 17 carries the reverse
        // direction.
        @Override
        public void onChange() {
            // Inverse of traveler.residentCard.residentLastName
            String travelerDataGetResidentCardResidentLastName = TextViewBindingAdapter.getTextString(residentLastNameEdit);
            TravelerModel viewModelTravelerData = mTraveler;
            ResidentCardModel viewModelTravelerDataResidentCard = null;
            boolean viewModelTravelerDataResidentCardJavaLangObjectNull = false;
            boolean passportDetailViewModelJavaLangObjectNull = false;

            passportDetailViewModelJavaLangObjectNull = (viewModelTravelerData) != (null);
            if (passportDetailViewModelJavaLangObjectNull) {


                viewModelTravelerDataResidentCard = viewModelTravelerData.getResidentCard();

                viewModelTravelerDataResidentCardJavaLangObjectNull = (viewModelTravelerDataResidentCard) != (null);
                if (viewModelTravelerDataResidentCardJavaLangObjectNull) {




                    viewModelTravelerDataResidentCard.setResidentLastName(((String) (travelerDataGetResidentCardResidentLastName)));
                }
            }
        }
    };
    private InverseBindingListener residentMiddleNameEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies residentMiddleNameEdit text into traveler.residentCard. Flag 16 carries the
        // reverse direction.
        @Override
        public void onChange() {
            // Inverse of traveler.residentCard.residentMiddleName
            String travelerDataGetResidentCardResidentMiddleName = TextViewBindingAdapter.getTextString(residentMiddleNameEdit);
            TravelerModel viewModelTravelerData = mTraveler;
            ResidentCardModel viewModelTravelerDataResidentCard = null;
            boolean viewModelTravelerDataResidentCardJavaLangObjectNull = false;
            boolean passportDetailViewModelJavaLangObjectNull = false;

            passportDetailViewModelJavaLangObjectNull = (viewModelTravelerData) != (null);
            if (passportDetailViewModelJavaLangObjectNull) {


                viewModelTravelerDataResidentCard = viewModelTravelerData.getResidentCard();

                viewModelTravelerDataResidentCardJavaLangObjectNull = (viewModelTravelerDataResidentCard) != (null);
                if (viewModelTravelerDataResidentCardJavaLangObjectNull) {




                    viewModelTravelerDataResidentCard.setResidentMiddleName(((String) (travelerDataGetResidentCardResidentMiddleName)));
                }
            }
        }
    };
    private InverseBindingListener zipcodeEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies zipcodeEdit text into traveler.temporaryAddress. It is the last of the nine
        // two-way fields, all attached together when bit 25 is set.
        @Override
        public void onChange() {
            // Inverse of traveler.temporaryAddress.zipCode
            String travelerDataGetTemporaryAddressZipCode = TextViewBindingAdapter.getTextString(zipcodeEdit);
            TravelerModel viewModelTravelerData = mTraveler;
            TemporaryAddressModel viewModelTravelerDataTemporaryAddress = null;
            boolean viewModelTravelerDataTemporaryAddressJavaLangObjectNull = false;
            boolean passportDetailViewModelJavaLangObjectNull = false;

            passportDetailViewModelJavaLangObjectNull = (viewModelTravelerData) != (null);
            if (passportDetailViewModelJavaLangObjectNull) {


                viewModelTravelerDataTemporaryAddress = viewModelTravelerData.getTemporaryAddress();

                viewModelTravelerDataTemporaryAddressJavaLangObjectNull = (viewModelTravelerDataTemporaryAddress) != (null);
                if (viewModelTravelerDataTemporaryAddressJavaLangObjectNull) {




                    viewModelTravelerDataTemporaryAddress.setZipCode(((String) (travelerDataGetTemporaryAddressZipCode)));
                }
            }
        }
    };
    /**
     * One bit per watched value, as laid out in the flag mapping. It starts at -1, all bits set,
     * so the binding counts as pending until invalidateAll narrows it to bit 25. It is only read
     * or written inside synchronized(this).
     */
    private   long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree once and returns an array of 87 views. Bound views
     * fill the low slots, and the ids listed in sViewsWithIds fill slots 23 to 86.
     */
    public PassportDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 87, sIncludes, sViewsWithIds));
    }
    /**
     * Passes each slot to the base class in the order its constructor declares. The 5 is the
     * number of observable slots, ids 0 to 4, used by updateRegistration and routed by
     * onFieldChange.
     */
    private PassportDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.aa.android.widget.textview.AAEditText) bindings[18]
            , (com.aa.android.widget.AATextInputLayout) bindings[68]
            , (com.aa.android.widget.textview.AATextView) bindings[67]
            , (com.aa.android.widget.textview.AATextView) bindings[66]
            , (android.widget.LinearLayout) bindings[17]
            , (com.aa.android.widget.textview.AAEditText) bindings[19]
            , (com.aa.android.widget.AATextInputLayout) bindings[70]
            , (com.aa.android.widget.textview.AATextView) bindings[69]
            , (com.aa.android.widget.AATextInputLayout) bindings[80]
            , (com.aa.android.widget.textview.AATextView) bindings[79]
            , (android.widget.Spinner) bindings[81]
            , (android.view.View) bindings[82]
            , (android.view.View) bindings[83]
            , (com.aa.android.widget.textview.AAEditText) bindings[21]
            , (com.aa.android.widget.AATextInputLayout) bindings[78]
            , (com.aa.android.widget.textview.AATextView) bindings[77]
            , (com.aa.android.widget.textview.AAEditText) bindings[22]
            , (com.aa.android.widget.AATextInputLayout) bindings[85]
            , (com.aa.android.widget.textview.AATextView) bindings[84]
            , (com.aa.android.widget.textview.AAButton) bindings[86]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (android.widget.TextView) bindings[47]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.aa.android.widget.textview.AATextView) bindings[42]
            , (android.widget.Spinner) bindings[43]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.aa.android.widget.textview.AAEditText) bindings[9]
            , (com.aa.android.widget.textview.AATextView) bindings[34]
            , (com.aa.android.widget.textview.AATextView) bindings[8]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[36]
            , (com.aa.android.widget.textview.AAEditText) bindings[4]
            , (com.aa.android.widget.AATextInputLayout) bindings[27]
            , (com.aa.android.widget.textview.AATextView) bindings[26]
            , (com.aa.android.widget.textview.AAEditText) bindings[6]
            , (com.aa.android.widget.AATextInputLayout) bindings[31]
            , (com.aa.android.widget.textview.AATextView) bindings[30]
            , (com.aa.android.widget.textview.AAEditText) bindings[5]
            , (com.aa.android.widget.AATextInputLayout) bindings[29]
            , (com.aa.android.widget.textview.AATextView) bindings[28]
            , (com.aa.android.widget.textview.AATextView) bindings[37]
            , (android.widget.Spinner) bindings[38]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[40]
            , (com.aa.android.widget.textview.AAEditText) bindings[7]
            , (com.aa.android.widget.AATextInputLayout) bindings[33]
            , (com.aa.android.widget.textview.AATextView) bindings[32]
            , (com.aa.android.widget.textview.AATextView) bindings[48]
            , (android.widget.LinearLayout) bindings[11]
            , (com.aa.android.widget.textview.AAEditText) bindings[59]
            , (com.aa.android.widget.textview.AATextView) bindings[57]
            , (com.aa.android.widget.textview.AATextView) bindings[16]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[61]
            , (com.aa.android.widget.AATextInputLayout) bindings[58]
            , (com.aa.android.widget.textview.AAEditText) bindings[15]
            , (com.aa.android.widget.AATextInputLayout) bindings[56]
            , (com.aa.android.widget.textview.AATextView) bindings[55]
            , (com.aa.android.widget.textview.AAEditText) bindings[12]
            , (com.aa.android.widget.AATextInputLayout) bindings[50]
            , (com.aa.android.widget.textview.AATextView) bindings[49]
            , (com.aa.android.widget.textview.AAEditText) bindings[14]
            , (com.aa.android.widget.AATextInputLayout) bindings[54]
            , (com.aa.android.widget.textview.AATextView) bindings[53]
            , (com.aa.android.widget.textview.AAEditText) bindings[13]
            , (com.aa.android.widget.AATextInputLayout) bindings[52]
            , (com.aa.android.widget.textview.AATextView) bindings[51]
            , (com.aa.android.widget.textview.AATextView) bindings[62]
            , (android.widget.Spinner) bindings[63]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[65]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ScrollView) bindings[24]
            , (com.aa.android.widget.textview.AATextView) bindings[71]
            , (android.widget.Spinner) bindings[72]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[74]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.aa.android.widget.textview.AAEditText) bindings[20]
            , (com.aa.android.widget.AATextInputLayout) bindings[76]
            , (com.aa.android.widget.textview.AATextView) bindings[75]
            );
        // Now that each bound view is held in a field, its tag is replaced. Some get a fixed label
        // string and the others get null.
        this.addressEdit.setTag("temporary address1");
        this.addressUsLayout.setTag(null);
        this.cityEdit.setTag("temporary city");
        this.contactNameEdit.setTag("contact name");
        this.contactPhoneNumberEdit.setTag("contact phone number");
        this.countryResidenceFieldInfoLayout.setTag(null);
        // Slots 2 and 3 are taken here because the base class has no field for these two layouts.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.nameOnPassport.setTag(null);
        this.passportConfirmationTopLevel.setTag(null);
        this.passportExpireDateEdit.setTag("passport expire date");
        this.passportExpireDateSelect.setTag(null);
        this.passportFirstNameEdit.setTag("passport first name");
        this.passportLastNameEdit.setTag("passport last name");
        this.passportMiddleNameEdit.setTag("passport middle name");
        this.passportNumberEdit.setTag("passport number");
        this.permResidentLayout.setTag(null);
        this.residentCardExpireDateSelect.setTag(null);
        this.residentCardNumEdit.setTag(null);
        this.residentFirstNameEdit.setTag(null);
        this.residentLastNameEdit.setTag(null);
        this.residentMiddleNameEdit.setTag(null);
        this.zipcodeEdit.setTag("temporary zipcode");
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 25 and schedules the first executeBindings, which fills every bound view and
        // attaches the nine text watchers.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 25 alone. Every mask in executeBindings includes 0x2000000, so
     * that one bit forces a full refresh, and it is the only bit that attaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2000000L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true while a change has been recorded that executeBindings has not yet consumed.
     * executeBindings resets the word to 0 at its start.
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
     * Routes a BR variable id to its typed setter. Any id other than traveler or viewModel returns
     * false and the value is ignored. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.traveler == variableId) {
            setTraveler((com.aa.android.international.model.TravelerModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.international.viewModel.PassportDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTraveler(@Nullable TravelerModel Traveler) {
        // Registers the new traveler in observable slot 1 before storing it, which removes the
        // listener from the previous traveler. With null, only the old registration is removed.
        updateRegistration(1, Traveler);
        this.mTraveler = Traveler;
        synchronized(this) {
            // Bit 1 is in every section mask of executeBindings. Replacing the traveler therefore
            // refreshes every traveler-driven view and re-registers all four sub-models.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its traveler variable changed.
        notifyPropertyChanged(BR.traveler);
        // With a null traveler, the next pass writes null text to every bound field and GONE to
        // the four visibility-bound layouts.
        super.requestRebind();
    }
    /**
     * Only stores the view model, with no flag, registration or rebind. executeBindings never
     * reads mViewModel, so changing it leaves the views as they are.
     */
    @Override
    public void setViewModel(@Nullable PassportDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Called when an object registered in a slot reports a change. The slot id chooses the model
     * type. A true result means a flag was set, which makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the first argument of each updateRegistration call. Slot 1 is
        // set in setTraveler and slots 0, 2, 3 and 4 in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTravelerPassport((com.aa.android.international.model.PassportModel) object, fieldId);
            case 1 :
                return onChangeTraveler((com.aa.android.international.model.TravelerModel) object, fieldId);
            case 2 :
                return onChangeTravelerResidentCard((com.aa.android.international.model.ResidentCardModel) object, fieldId);
            case 3 :
                return onChangeTravelerEmergencyContact((com.aa.android.international.model.EmergencyContactModel) object, fieldId);
            case 4 :
                return onChangeTravelerTemporaryAddress((com.aa.android.international.model.TemporaryAddressModel) object, fieldId);
        }
        // An unknown slot records nothing and causes no rebind.
        return false;
    }
    /**
     * BR._all, a change on the whole passport, sets bit 0, which is in every passport mask. A
     * single property sets only its own bit. For example, a passportFirstName change sets 0x40,
     * and in executeBindings only the 0x2003fc3 block and the 0x2000043 test match, so only
     * passportFirstNameEdit is rewritten.
     */
    private boolean onChangeTravelerPassport(PassportModel TravelerPassport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        else if (fieldId == BR.passportFirstName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        else if (fieldId == BR.passportMiddleName) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        else if (fieldId == BR.passportLastName) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        else if (fieldId == BR.shouldMaskPassportNumber) {
            // shouldMaskPassportNumber and both forms of the number all fall under mask 0x2000e03.
            // A change to any of the three re-chooses the number that passportNumberEdit shows.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        else if (fieldId == BR.passportDocumentNumberMasked) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
        }
        else if (fieldId == BR.passportDocumentNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
        }
        else if (fieldId == BR.passportExpirationDateFormatted) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
        }
        else if (fieldId == BR.isResidentSectionVisible) {
            synchronized(this) {
                    // Bit 13 drives only permResidentLayout's visibility.
                    mDirtyFlags |= 0x2000L;
                }
                return true;
        }
        // Passport properties not listed here, such as whatever passportSwiped() reads, return
        // false and do not trigger a rebind.
        return false;
    }
    /**
     * Only two properties of the traveler itself are watched. A property notification naming
     * passport, residentCard or another sub-object is not handled, so a swapped sub-object is
     * picked up only through _all or a new setTraveler.
     */
    private boolean onChangeTraveler(TravelerModel Traveler, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        else if (fieldId == BR.isCountryResidenceFieldInfoVisible) {
            synchronized(this) {
                    // Bit 14 drives only countryResidenceFieldInfoLayout's visibility.
                    mDirtyFlags |= 0x4000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Four resident card properties have bits. The masked document number has none, so
     * residentCardNumEdit is refreshed only when bit 1, 2 or 25 is set.
     */
    private boolean onChangeTravelerResidentCard(ResidentCardModel TravelerResidentCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        else if (fieldId == BR.residentFirstName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
        }
        else if (fieldId == BR.residentMiddleName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
        }
        else if (fieldId == BR.residentLastName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
        }
        else if (fieldId == BR.residentExpireDateFormatted) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Only the masked name and masked phone number are watched. They feed one-way text on the
     * contact fields, and nothing writes those fields back to the model.
     */
    private boolean onChangeTravelerEmergencyContact(EmergencyContactModel TravelerEmergencyContact, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        else if (fieldId == BR.emergencyContactNameMasked) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
        }
        else if (fieldId == BR.emergencyContactPhoneNumberMasked) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
        }
        return false;
    }
    /**
     * isTemporaryAddressVisible, bit 21, drives addressUsLayout, while addressLine1, city and
     * zipCode each refresh their own field. For example, a city change sets 0x800000, which
     * matches the 0x3e00012 section and the 0x2800012 test, so only cityEdit is written.
     */
    private boolean onChangeTravelerTemporaryAddress(TemporaryAddressModel TravelerTemporaryAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        else if (fieldId == BR.isTemporaryAddressVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
                }
                return true;
        }
        else if (fieldId == BR.addressLine1) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
                }
                return true;
        }
        else if (fieldId == BR.city) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
                }
                return true;
        }
        else if (fieldId == BR.zipCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Consumes the recorded flags, reads only the model values those flags depend on, re-registers
     * sub-models as it reads them, and then writes the matching views. Each mask is the OR of the
     * bits a view depends on plus bit 25.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the clear happen together under the lock. A change reported while views are
        // being written sets a fresh bit and triggers another pass instead of being wiped by this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. A view whose model path reaches a null object
        // therefore gets null text, and a boolean left false selects GONE.
        java.lang.String travelerTemporaryAddressAddressLine1 = null;
        // Read once, so every section of this pass sees the same traveler even if setTraveler runs
        // from another thread meanwhile.
        com.aa.android.international.model.TravelerModel traveler = mTraveler;
        boolean travelerTemporaryAddressIsTemporaryAddressVisible = false;
        java.lang.String travelerResidentCardResidentMiddleName = null;
        java.lang.String travelerTemporaryAddressCity = null;
        java.lang.String travelerEmergencyContactPhoneNumberMasked = null;
        java.lang.String travelerPassportPassportExpirationDateFormatted = null;
        java.lang.String travelerEmergencyContactNameMasked = null;
        java.lang.String travelerPassportPassportFirstName = null;
        java.lang.String travelerPassportPassportLastName = null;
        java.lang.String travelerPassportPassportMiddleName = null;
        com.aa.android.international.model.PassportModel travelerPassport = null;
        java.lang.String travelerPassportPassportDocumentNumber = null;
        boolean traveler0isCountryResidenceFieldInfoVisible = false;
        com.aa.android.international.model.ResidentCardModel travelerResidentCard = null;
        java.lang.String travelerResidentCardResidentExpireDateFormatted = null;
        java.lang.String travelerFullName = null;
        java.lang.String travelerTemporaryAddressZipCode = null;
        java.lang.String travelerResidentCardResidentDocumentNumberMasked = null;
        boolean travelerShouldMaskPassportNumber = false;
        java.lang.String travelerResidentCardResidentFirstName = null;
        java.lang.String travelerResidentCardResidentLastName = null;
        java.lang.String travelerPassportPassportDocumentNumberMasked = null;
        int travelerPassportPassportSwipedGoneGroup0trueVisible = 0;
        com.aa.android.international.model.EmergencyContactModel travelerEmergencyContact = null;
        boolean travelerPassportPassportSwiped = false;
        int traveler0isCountryResidenceFieldInfoVisibleGoneGroup0falseGone = 0;
        com.aa.android.international.model.TemporaryAddressModel travelerTemporaryAddress = null;
        boolean travelerIsResidentSectionVisible = false;
        int travelerTemporaryAddressIsTemporaryAddressVisibleGoneGroup0falseGone = 0;
        int travelerIsResidentSectionVisibleGoneGroup0trueVisible = 0;
        java.lang.String textViewPassportDocumentNumber = null;

        // Models are read only when one of bits 0 to 25 is set. Bits 26 to 35 are set further down
        // in this local copy only and are never stored back into mDirtyFlags.
        if ((dirtyFlags & 0x3ffffdfL) != 0) {


            // 0x2003fc3 holds bits 0, 1, 6 to 13 and 25: the passport, the traveler, each watched
            // passport property, and invalidateAll.
            if ((dirtyFlags & 0x2003fc3L) != 0) {


                    // read traveler.passport

                if (traveler != null) {
                    // read traveler.passport
                    travelerPassport = traveler.getPassport();
                }
                // Registers the passport just read in slot 0, which moves the listener off any
                // previous passport. A null passport only removes the old registration.
                updateRegistration(0, travelerPassport);
                // 0x2000e03 is the passport number group: bits 0, 1, 9, 10, 11 and 25.
                if ((dirtyFlags & 0x2000e03L) != 0) {
                    if (travelerPassport != null) {
                        // read traveler.passport.shouldMaskPassportNumber
                        travelerShouldMaskPassportNumber = travelerPassport.isShouldMaskPassportNumber();
                    }
                    // The choice is recorded as bit 27 for masked or bit 26 for plain. Further
                    // down, that bit decides which of the two number getters is called, and only
                    // one of them runs.
                    if((dirtyFlags & 0x2000e03L) != 0) {
                        if(travelerShouldMaskPassportNumber) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                }
                // 0x2000043 holds the passport, the traveler, invalidateAll and bit 6 for the
                // first name.
                if ((dirtyFlags & 0x2000043L) != 0) {

                        if (travelerPassport != null) {
                            // read traveler.passport.passportFirstName
                            travelerPassportPassportFirstName = travelerPassport.getPassportFirstName();
                        }
                }
                // 0x2002003 adds bit 13. A null passport leaves the boolean false, which hides the
                // resident section.
                if ((dirtyFlags & 0x2002003L) != 0) {


                    if (travelerPassport != null) {
                        // read traveler.passport.isResidentSectionVisible
                        travelerIsResidentSectionVisible = travelerPassport.getIsResidentSectionVisible();
                    }
                        if((dirtyFlags & 0x2002003L) != 0) {
                            if(travelerIsResidentSectionVisible) {
                                    dirtyFlags |= 0x80000000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000000L;
                            }
                        }
                    // read traveler.passport.isResidentSectionVisible ? View.VISIBLE : View.GONE
                    travelerIsResidentSectionVisibleGoneGroup0trueVisible = (travelerIsResidentSectionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                // The formatted expiry read here feeds two views, passportExpireDateEdit and
                // passportExpireDateSelect.
                if ((dirtyFlags & 0x2001003L) != 0) {

                        if (travelerPassport != null) {
                            // read traveler.passport.passportExpirationDateFormatted
                            travelerPassportPassportExpirationDateFormatted = travelerPassport.getPassportExpirationDateFormatted();
                        }
                }
                if ((dirtyFlags & 0x2000083L) != 0) {

                        if (travelerPassport != null) {
                            // read traveler.passport.passportMiddleName
                            travelerPassportPassportMiddleName = travelerPassport.getPassportMiddleName();
                        }
                }
                // passportSwiped() has no property bit. It is evaluated again only when the
                // passport or traveler changes as a whole, or on invalidateAll, and its result
                // shows or hides mboundView3.
                if ((dirtyFlags & 0x2000003L) != 0) {


                    if (travelerPassport != null) {
                        // read traveler.passport.passportSwiped()
                        travelerPassportPassportSwiped = travelerPassport.passportSwiped();
                    }
                        if((dirtyFlags & 0x2000003L) != 0) {
                            if(travelerPassportPassportSwiped) {
                                    dirtyFlags |= 0x800000000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000000L;
                            }
                        }
                    // read traveler.passport.passportSwiped() ? View.VISIBLE : View.GONE
                    travelerPassportPassportSwipedGoneGroup0trueVisible = (travelerPassportPassportSwiped) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                // 0x2000103 adds bit 8 for the last name. Like the other name reads, it needs the
                // passport block above to have filled travelerPassport first.
                if ((dirtyFlags & 0x2000103L) != 0) {

                        if (travelerPassport != null) {
                            // read traveler.passport.passportLastName
                            travelerPassportPassportLastName = travelerPassport.getPassportLastName();
                        }
                }
            }
            // 0x2078006 holds bits 1, 2, 15 to 18 and 25: the traveler, the resident card, its
            // four watched properties, and invalidateAll.
            if ((dirtyFlags & 0x2078006L) != 0) {


                    // read traveler.residentCard
                if (traveler != null) {
                    // read traveler.residentCard
                    travelerResidentCard = traveler.getResidentCard();
                }
                // Slot 2 now follows the resident card just read, so its next notification reaches
                // onChangeTravelerResidentCard.
                updateRegistration(2, travelerResidentCard);
                // Reached only through bits 1, 2 or 25, because no property bit covers the masked
                // document number.
                if ((dirtyFlags & 0x2000006L) != 0) {

                        if (travelerResidentCard != null) {
                            // read traveler.residentCard.residentDocumentNumberMasked
                            travelerResidentCardResidentDocumentNumberMasked = travelerResidentCard.getResidentDocumentNumberMasked();
                        }
                }
                // Bit 18 covers the formatted resident expiry, which goes to
                // residentCardExpireDateSelect.
                if ((dirtyFlags & 0x2040006L) != 0) {

                        if (travelerResidentCard != null) {
                            // read traveler.residentCard.residentExpireDateFormatted
                            travelerResidentCardResidentExpireDateFormatted = travelerResidentCard.getResidentExpireDateFormatted();
                        }
                }
                if ((dirtyFlags & 0x2010006L) != 0) {

                        if (travelerResidentCard != null) {
                            // read traveler.residentCard.residentMiddleName
                            travelerResidentCardResidentMiddleName = travelerResidentCard.getResidentMiddleName();
                        }
                }
                if ((dirtyFlags & 0x2008006L) != 0) {

                        if (travelerResidentCard != null) {
                            // read traveler.residentCard.residentFirstName
                            travelerResidentCardResidentFirstName = travelerResidentCard.getResidentFirstName();
                        }
                }
                if ((dirtyFlags & 0x2020006L) != 0) {

                        if (travelerResidentCard != null) {
                            // read traveler.residentCard.residentLastName
                            travelerResidentCardResidentLastName = travelerResidentCard.getResidentLastName();
                        }
                }
            }
            // getFullName() has no watched property. nameOnPassport is rewritten only when the
            // traveler is replaced, announces _all, or invalidateAll runs.
            if ((dirtyFlags & 0x2000002L) != 0) {


                    // read traveler.getFullName()
                if (traveler != null) {
                    // read traveler.getFullName()
                    travelerFullName = traveler.getFullName();
                }
            }
            // 0x218000a holds bits 1, 3, 19, 20 and 25.
            if ((dirtyFlags & 0x218000aL) != 0) {


                    // read traveler.emergencyContact
                if (traveler != null) {
                    // read traveler.emergencyContact
                    travelerEmergencyContact = traveler.getEmergencyContact();
                }
                // Slot 3 now watches the current emergency contact. If the contact is null, only
                // the old registration is removed.
                updateRegistration(3, travelerEmergencyContact);
                if ((dirtyFlags & 0x210000aL) != 0) {

                        if (travelerEmergencyContact != null) {
                            // read traveler.emergencyContact.emergencyContactPhoneNumberMasked
                            travelerEmergencyContactPhoneNumberMasked = travelerEmergencyContact.getEmergencyContactPhoneNumberMasked();
                        }
                }
                if ((dirtyFlags & 0x208000aL) != 0) {

                        if (travelerEmergencyContact != null) {
                            // read traveler.emergencyContact.emergencyContactNameMasked
                            travelerEmergencyContactNameMasked = travelerEmergencyContact.getEmergencyContactNameMasked();
                        }
                }
            }
            // 0x2004002 holds bits 1, 14 and 25. The boolean becomes VISIBLE or GONE for
            // countryResidenceFieldInfoLayout, and a null traveler leaves it GONE.
            if ((dirtyFlags & 0x2004002L) != 0) {


                if (traveler != null) {
                    // read traveler.isCountryResidenceFieldInfoVisible
                    traveler0isCountryResidenceFieldInfoVisible = traveler.getIsCountryResidenceFieldInfoVisible();
                }
                if((dirtyFlags & 0x2004002L) != 0) {
                    if(traveler0isCountryResidenceFieldInfoVisible) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                    // read traveler.isCountryResidenceFieldInfoVisible ? View.VISIBLE : View.GONE
                    traveler0isCountryResidenceFieldInfoVisibleGoneGroup0falseGone = (traveler0isCountryResidenceFieldInfoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // 0x3e00012 holds bits 1, 4, 21 to 24 and 25: the traveler, the temporary address, its
            // four watched properties, and invalidateAll.
            if ((dirtyFlags & 0x3e00012L) != 0) {


                    // read traveler.temporaryAddress
                if (traveler != null) {
                    // read traveler.temporaryAddress
                    travelerTemporaryAddress = traveler.getTemporaryAddress();
                }
                // Slot 4 now watches the temporary address read in this pass.
                updateRegistration(4, travelerTemporaryAddress);
                if ((dirtyFlags & 0x2400012L) != 0) {

                        if (travelerTemporaryAddress != null) {
                            // read traveler.temporaryAddress.addressLine1
                            travelerTemporaryAddressAddressLine1 = travelerTemporaryAddress.getAddressLine1();
                        }
                }
                if ((dirtyFlags & 0x3000012L) != 0) {

                        if (travelerTemporaryAddress != null) {
                            // read traveler.temporaryAddress.zipCode
                            travelerTemporaryAddressZipCode = travelerTemporaryAddress.getZipCode();
                        }
                }
                // isTemporaryAddressVisible becomes VISIBLE or GONE for addressUsLayout. A null
                // address yields GONE.
                if ((dirtyFlags & 0x2200012L) != 0) {


                    if (travelerTemporaryAddress != null) {
                        // read traveler.temporaryAddress.isTemporaryAddressVisible
                        travelerTemporaryAddressIsTemporaryAddressVisible = travelerTemporaryAddress.getIsTemporaryAddressVisible();
                    }
                        if((dirtyFlags & 0x2200012L) != 0) {
                            if(travelerTemporaryAddressIsTemporaryAddressVisible) {
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000000L;
                            }
                        }
                    // read traveler.temporaryAddress.isTemporaryAddressVisible ? View.VISIBLE : View.GONE
                    travelerTemporaryAddressIsTemporaryAddressVisibleGoneGroup0falseGone = (travelerTemporaryAddressIsTemporaryAddressVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                if ((dirtyFlags & 0x2800012L) != 0) {

                        if (travelerTemporaryAddress != null) {
                            // read traveler.temporaryAddress.city
                            travelerTemporaryAddressCity = travelerTemporaryAddress.getCity();
                        }
                }
            }

            // Bit 26 was set above when masking is off, so getPassportDocumentNumber is called
            // only in that case.
            if ((dirtyFlags & 0x4000000L) != 0) {

                    if (travelerPassport != null) {
                        // read traveler.passport.passportDocumentNumber
                        travelerPassportPassportDocumentNumber = travelerPassport.getPassportDocumentNumber();
                    }
            }
            // Bit 27 was set above when masking is on, so only then is the masked getter called.
            if ((dirtyFlags & 0x8000000L) != 0) {

                    if (travelerPassport != null) {
                        // read traveler.passport.passportDocumentNumberMasked
                        travelerPassportPassportDocumentNumberMasked = travelerPassport.getPassportDocumentNumberMasked();
                    }
            }
            // When shouldMaskPassportNumber is true, bit 27 is set, the masked getter runs, and
            // passportNumberEdit shows the masked string. When it is false, bit 26 is set and the
            // plain number is shown. With a null passport the boolean stays false, bit 26 is set,
            // the getter is skipped, and the field gets null.
            if ((dirtyFlags & 0x2000e03L) != 0) {

                    // read traveler.passport.shouldMaskPassportNumber ? traveler.passport.passportDocumentNumberMasked : traveler.passport.passportDocumentNumber
                    textViewPassportDocumentNumber = ((travelerShouldMaskPassportNumber) ? (travelerPassportPassportDocumentNumberMasked) : (travelerPassportPassportDocumentNumber));
            }
        }
        // View writes start here. They reuse the masks from the reading phase, so each view is
        // written only when its inputs were read in this pass.
        if ((dirtyFlags & 0x2000003L) != 0) {
            this.mboundView3.setVisibility(travelerPassportPassportSwipedGoneGroup0trueVisible);
        }
        if ((dirtyFlags & 0x2000002L) != 0) {
            // The full name goes to a plain text view with no inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameOnPassport, travelerFullName);
        }
        if ((dirtyFlags & 0x2400012L) != 0) {
            // Written before the watchers below are attached on the first pass. On later passes
            // the watcher is already present and passes this text on to
            // addressEditandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, travelerTemporaryAddressAddressLine1);
        }
        // Watchers are attached only on a pass that carries bit 25, which happens after the
        // constructor's invalidateAll or a later invalidateAll. setTextWatcher removes the watcher
        // it added before, so repeated calls do not stack.
        if ((dirtyFlags & 0x2000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passportFirstNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passportFirstNameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passportLastNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passportLastNameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passportMiddleNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passportMiddleNameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentFirstNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentFirstNameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentLastNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentLastNameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentMiddleNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentMiddleNameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipcodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipcodeEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2200012L) != 0) {
            // Visibility of the whole temporary address block comes from the model's
            // isTemporaryAddressVisible.
            this.addressUsLayout.setVisibility(travelerTemporaryAddressIsTemporaryAddressVisibleGoneGroup0falseGone);
        }
        if ((dirtyFlags & 0x2800012L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityEdit, travelerTemporaryAddressCity);
        }
        if ((dirtyFlags & 0x208000aL) != 0) {
            // The contact fields show masked values only, and no inverse listener exists for them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactNameEdit, travelerEmergencyContactNameMasked);
        }
        if ((dirtyFlags & 0x210000aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactPhoneNumberEdit, travelerEmergencyContactPhoneNumberMasked);
        }
        if ((dirtyFlags & 0x2004002L) != 0) {
            // GONE unless the traveler reports isCountryResidenceFieldInfoVisible as true.
            this.countryResidenceFieldInfoLayout.setVisibility(traveler0isCountryResidenceFieldInfoVisibleGoneGroup0falseGone);
        }
        if ((dirtyFlags & 0x2000043L) != 0) {
            // The two-way first name field receives model text here and sends edits back through
            // passportFirstNameEditandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportFirstNameEdit, travelerPassportPassportFirstName);
        }
        if ((dirtyFlags & 0x2000103L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportLastNameEdit, travelerPassportPassportLastName);
        }
        if ((dirtyFlags & 0x2000083L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportMiddleNameEdit, travelerPassportPassportMiddleName);
        }
        if ((dirtyFlags & 0x2001003L) != 0) {
            // Both expiry views get the same formatted string, so either one shows the passport
            // expiry.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportExpireDateEdit, travelerPassportPassportExpirationDateFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportExpireDateSelect, travelerPassportPassportExpirationDateFormatted);
        }
        if ((dirtyFlags & 0x2000e03L) != 0) {
            // Shows the masked or plain number chosen above, or null when no passport exists.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportNumberEdit, textViewPassportDocumentNumber);
        }
        if ((dirtyFlags & 0x2002003L) != 0) {
            // Hides or shows the permanent resident section based on the passport's
            // isResidentSectionVisible.
            this.permResidentLayout.setVisibility(travelerIsResidentSectionVisibleGoneGroup0trueVisible);
        }
        if ((dirtyFlags & 0x2040006L) != 0) {
            // The resident expiry is written only to the select view and has no inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentCardExpireDateSelect, travelerResidentCardResidentExpireDateFormatted);
        }
        if ((dirtyFlags & 0x2000006L) != 0) {
            // Masked resident card number, written one way from the resident card.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentCardNumEdit, travelerResidentCardResidentDocumentNumberMasked);
        }
        if ((dirtyFlags & 0x2008006L) != 0) {
            // The resident name fields are two-way, with edits returned through their own inverse
            // listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentFirstNameEdit, travelerResidentCardResidentFirstName);
        }
        if ((dirtyFlags & 0x2020006L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentLastNameEdit, travelerResidentCardResidentLastName);
        }
        if ((dirtyFlags & 0x2010006L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentMiddleNameEdit, travelerResidentCardResidentMiddleName);
        }
        if ((dirtyFlags & 0x3000012L) != 0) {
            // The last view write of the pass. After this, mDirtyFlags holds only changes that
            // arrived during the pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipcodeEdit, travelerTemporaryAddressZipCode);
        }
    }
    /* flag mapping
        flag 0 (0x1L): traveler.passport
        flag 1 (0x2L): traveler
        flag 2 (0x4L): traveler.residentCard
        flag 3 (0x8L): traveler.emergencyContact
        flag 4 (0x10L): traveler.temporaryAddress
        flag 6 (0x40L): traveler.passport.passportFirstName
        flag 7 (0x80L): traveler.passport.passportMiddleName
        flag 8 (0x100L): traveler.passport.passportLastName
        flag 9 (0x200L): traveler.passport.shouldMaskPassportNumber
        flag 10 (0x400L): traveler.passport.passportDocumentNumberMasked
        flag 11 (0x800L): traveler.passport.passportDocumentNumber
        flag 12 (0x1000L): traveler.passport.passportExpirationDateFormatted
        flag 13 (0x2000L): traveler.passport.isResidentSectionVisible
        flag 14 (0x4000L): traveler.isCountryResidenceFieldInfoVisible
        flag 15 (0x8000L): traveler.residentCard.residentFirstName
        flag 16 (0x10000L): traveler.residentCard.residentMiddleName
        flag 17 (0x20000L): traveler.residentCard.residentLastName
        flag 18 (0x40000L): traveler.residentCard.residentExpireDateFormatted
        flag 19 (0x80000L): traveler.emergencyContact.emergencyContactNameMasked
        flag 20 (0x100000L): traveler.emergencyContact.emergencyContactPhoneNumberMasked
        flag 21 (0x200000L): traveler.temporaryAddress.isTemporaryAddressVisible
        flag 22 (0x400000L): traveler.temporaryAddress.addressLine1
        flag 23 (0x800000L): traveler.temporaryAddress.city
        flag 24 (0x1000000L): traveler.temporaryAddress.zipCode
        flag 25 (0x2000000L): invalidateAll
        flag 26 (0x4000000L): traveler.passport.shouldMaskPassportNumber is false
        flag 27 (0x8000000L): traveler.passport.shouldMaskPassportNumber is true
        flag 28 (0x10000000L): traveler.temporaryAddress.isTemporaryAddressVisible is false
        flag 29 (0x20000000L): traveler.temporaryAddress.isTemporaryAddressVisible is true
        flag 30 (0x40000000L): traveler.passport.isResidentSectionVisible is false
        flag 31 (0x80000000L): traveler.passport.isResidentSectionVisible is true
        flag 32 (0x100000000L): traveler.isCountryResidenceFieldInfoVisible is false
        flag 33 (0x200000000L): traveler.isCountryResidenceFieldInfoVisible is true
        flag 34 (0x400000000L): traveler.passport.passportSwiped() is false
        flag 35 (0x800000000L): traveler.passport.passportSwiped() is true
    */
}
