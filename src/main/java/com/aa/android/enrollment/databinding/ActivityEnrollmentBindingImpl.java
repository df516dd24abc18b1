/*
 * Connects the enrollment form layout to an EnrollmentViewModel in both directions. When the view
 * model or any of its LiveData values changes, a bit is set in mDirtyFlags and a rebind is
 * requested. executeBindings then reads only the values whose bits are set, re-registers observers
 * on the LiveData it read, and pushes text, checked state, visibility, max length, input type and
 * enabled state into the views. In the other direction, text watchers and a checked listener are
 * installed on a full pass; they copy what the user types or ticks back into the matching
 * MutableLiveData on the form data. The dirty-flag word is the shared state, guarded by
 * synchronizing on the binding.
 */
package com.aa.android.enrollment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.aa.android.enrollment.BR;
import com.aa.android.enrollment.R;

/**
 * Binds one layout whose views sit in 33 numbered slots. Slot 0 is the root scroll view and slots
 * 1 to 16 hold the views that carry binding expressions. Slots 17 to 32 hold input layouts and
 * spinners that are only looked up by resource id and passed to the superclass unchanged.
 */
public class ActivityEnrollmentBindingImpl extends ActivityEnrollmentBinding  {

    /**
     * Stays null because the layout pulls in no included layouts, so mapBindings has nothing of
     * that kind to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slot indexes for views that have an id but no binding expression.
     * mapBindings uses it to place each such view in its slot while scanning the hierarchy.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id firstNameTextInputLayout lands in slot 17 and reaches the
        // superclass constructor as bindings[17]. Changing a slot number here without changing the
        // matching cast in the private constructor hands the wrong view to that field.
        sViewsWithIds.put(R.id.firstNameTextInputLayout, 17);
        sViewsWithIds.put(R.id.middleNameTextInputLayout, 18);
        sViewsWithIds.put(R.id.lastNameTextInputLayout, 19);
        sViewsWithIds.put(R.id.suffixSpinner, 20);
        sViewsWithIds.put(R.id.birthDateTextInputLayout, 21);
        sViewsWithIds.put(R.id.emailTextInputLayout, 22);
        sViewsWithIds.put(R.id.emailVerifyTextInputLayout, 23);
        sViewsWithIds.put(R.id.phoneCountryCodeSpinner, 24);
        sViewsWithIds.put(R.id.phoneNumberTextInputLayout, 25);
        sViewsWithIds.put(R.id.countryCodeSpinner, 26);
        sViewsWithIds.put(R.id.addressLineOneTextInputLayout, 27);
        sViewsWithIds.put(R.id.addressLineTwoTextInputLayout, 28);
        sViewsWithIds.put(R.id.cityTextInputLayout, 29);
        sViewsWithIds.put(R.id.stateCodeSpinner, 30);
        sViewsWithIds.put(R.id.zipCodeTextInputLayout, 31);
        sViewsWithIds.put(R.id.passwordTextInputLayout, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    // Inverse Binding Event Handlers
    private InverseBindingListener acceptTermsCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Called when the checkbox's checked state changes. It reads isChecked, then walks
        // mViewModel, getFormData() and getHasAcceptedTerms(), and writes the value only if every
        // link is non-null, so a tick made while no view model is bound is dropped rather than
        // throwing. Setting the LiveData notifies its observer, which sets bit 14 and leads
        // executeBindings back to setChecked. That adapter does nothing when the box already shows
        // the value, so the round trip stops there.
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.hasAcceptedTerms
            //         is viewModelFormDataHasAcceptedTerms((boolean) callbackArg_0)
            boolean callbackArg_0 = acceptTermsCheckBox.isChecked();
            // viewModelFormDataHasAcceptedTerms
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFormDataHasAcceptedTerms = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            // The flag is reused: it first records whether a view model is bound and is then
            // overwritten with whether that view model has form data.
            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataHasAcceptedTerms = viewModelFormData.getHasAcceptedTerms();

                    boolean viewModelFormDataHasAcceptedTermsJavaLangObjectNull = (viewModelFormDataHasAcceptedTerms) != (null);
                    if (viewModelFormDataHasAcceptedTermsJavaLangObjectNull) {




                        // The primitive is boxed into the Boolean the LiveData holds.
                        // MutableLiveData.setValue must be called on the main thread, and that
                        // holds here because the checkbox reports changes on the thread that owns
                        // the view.
                        viewModelFormDataHasAcceptedTerms.setValue(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies the first address line from addressLineOneEditText into formData.addressLineOne on
     * every text change, after the same three null checks as the checkbox listener. getTextString
     * turns the widget's text into a String. The write sets bit 5 through the LiveData observer,
     * and the resulting setText is skipped because the widget already shows that text.
     */
    private InverseBindingListener addressLineOneEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.addressLineOne
            //         is viewModelFormDataAddressLineOne((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressLineOneEditText);
            // viewModelFormDataAddressLineOne
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataAddressLineOne = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataAddressLineOne = viewModelFormData.getAddressLineOne();

                    boolean viewModelFormDataAddressLineOneJavaLangObjectNull = (viewModelFormDataAddressLineOne) != (null);
                    if (viewModelFormDataAddressLineOneJavaLangObjectNull) {




                        viewModelFormDataAddressLineOne.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Follows the same pattern for the second address line, writing into formData.addressLineTwo,
     * which id 6 and bit 0x40 track on the way back.
     */
    private InverseBindingListener addressLineTwoEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.addressLineTwo
            //         is viewModelFormDataAddressLineTwo((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressLineTwoEditText);
            // viewModelFormDataAddressLineTwo
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataAddressLineTwo = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataAddressLineTwo = viewModelFormData.getAddressLineTwo();

                    boolean viewModelFormDataAddressLineTwoJavaLangObjectNull = (viewModelFormDataAddressLineTwo) != (null);
                    if (viewModelFormDataAddressLineTwoJavaLangObjectNull) {




                        viewModelFormDataAddressLineTwo.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies cityEditText into formData.addressCity. The view and LiveData names differ, so a
     * rename on either side must keep this pairing in step with the matching read in
     * executeBindings, gated by mask 0xc0800.
     */
    private InverseBindingListener cityEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.addressCity
            //         is viewModelFormDataAddressCity((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cityEditText);
            // viewModelFormDataAddressCity
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataAddressCity = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataAddressCity = viewModelFormData.getAddressCity();

                    boolean viewModelFormDataAddressCityJavaLangObjectNull = (viewModelFormDataAddressCity) != (null);
                    if (viewModelFormDataAddressCityJavaLangObjectNull) {




                        viewModelFormDataAddressCity.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies emailEditText into formData.emailAddress. On the way back that value is gated by mask
     * 0xe0000, which is bit 17 plus the view-model and full-pass bits.
     */
    private InverseBindingListener emailEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.emailAddress
            //         is viewModelFormDataEmailAddress((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
            // viewModelFormDataEmailAddress
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataEmailAddress = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataEmailAddress = viewModelFormData.getEmailAddress();

                    boolean viewModelFormDataEmailAddressJavaLangObjectNull = (viewModelFormDataEmailAddress) != (null);
                    if (viewModelFormDataEmailAddressJavaLangObjectNull) {




                        viewModelFormDataEmailAddress.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies emailVerifyEditText into its own LiveData, formData.emailAddressVerify, which is
     * stored apart from emailAddress. This class never compares the two.
     */
    private InverseBindingListener emailVerifyEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.emailAddressVerify
            //         is viewModelFormDataEmailAddressVerify((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailVerifyEditText);
            // viewModelFormDataEmailAddressVerify
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataEmailAddressVerify = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataEmailAddressVerify = viewModelFormData.getEmailAddressVerify();

                    boolean viewModelFormDataEmailAddressVerifyJavaLangObjectNull = (viewModelFormDataEmailAddressVerify) != (null);
                    if (viewModelFormDataEmailAddressVerifyJavaLangObjectNull) {




                        viewModelFormDataEmailAddressVerify.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies firstNameEditText into formData.firstName. If the LiveData getter returns null, the
     * typed name is dropped without error and the field keeps showing what was typed, since
     * nothing rebinds it.
     */
    private InverseBindingListener firstNameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.firstName
            //         is viewModelFormDataFirstName((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameEditText);
            // viewModelFormDataFirstName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataFirstName = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataFirstName = viewModelFormData.getFirstName();

                    boolean viewModelFormDataFirstNameJavaLangObjectNull = (viewModelFormDataFirstName) != (null);
                    if (viewModelFormDataFirstNameJavaLangObjectNull) {




                        viewModelFormDataFirstName.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies lastNameEditText into formData.lastName, which is tracked back through id 7 and bit
     * 0x80.
     */
    private InverseBindingListener lastNameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.lastName
            //         is viewModelFormDataLastName((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameEditText);
            // viewModelFormDataLastName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataLastName = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataLastName = viewModelFormData.getLastName();

                    boolean viewModelFormDataLastNameJavaLangObjectNull = (viewModelFormDataLastName) != (null);
                    if (viewModelFormDataLastNameJavaLangObjectNull) {




                        viewModelFormDataLastName.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies middleNameEditText into formData.middleName. An emptied field is stored as an empty
     * string, because the value comes from the widget's text and not from a null.
     */
    private InverseBindingListener middleNameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.middleName
            //         is viewModelFormDataMiddleName((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(middleNameEditText);
            // viewModelFormDataMiddleName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataMiddleName = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataMiddleName = viewModelFormData.getMiddleName();

                    boolean viewModelFormDataMiddleNameJavaLangObjectNull = (viewModelFormDataMiddleName) != (null);
                    if (viewModelFormDataMiddleNameJavaLangObjectNull) {




                        viewModelFormDataMiddleName.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies passwordEditText into formData.password. The same String comes back to the widget
     * through setText under mask 0xc2000, and the adapter skips that when the text is unchanged.
     */
    private InverseBindingListener passwordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.password
            //         is viewModelFormDataPassword((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            // viewModelFormDataPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataPassword = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataPassword = viewModelFormData.getPassword();

                    boolean viewModelFormDataPasswordJavaLangObjectNull = (viewModelFormDataPassword) != (null);
                    if (viewModelFormDataPasswordJavaLangObjectNull) {




                        viewModelFormDataPassword.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies phoneNumberEditText into formData.phoneNumber. Only the number is written back;
     * phoneNumberMaxLength, which limits the field, is a separate view-model value that flows one
     * way into the view.
     */
    private InverseBindingListener phoneNumberEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.phoneNumber
            //         is viewModelFormDataPhoneNumber((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumberEditText);
            // viewModelFormDataPhoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataPhoneNumber = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataPhoneNumber = viewModelFormData.getPhoneNumber();

                    boolean viewModelFormDataPhoneNumberJavaLangObjectNull = (viewModelFormDataPhoneNumber) != (null);
                    if (viewModelFormDataPhoneNumberJavaLangObjectNull) {




                        viewModelFormDataPhoneNumber.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies zipCodeEditText into formData.addressZipCode. The widget's input type comes one way
     * from zipCodeTextInputType and does not pass through this listener.
     */
    private InverseBindingListener zipCodeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.formData.addressZipCode
            //         is viewModelFormDataAddressZipCode((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(zipCodeEditText);
            // viewModelFormDataAddressZipCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataAddressZipCode = null;
            // viewModel.formData
            com.aa.android.model.EnrollmentFormData viewModelFormData = null;
            // viewModel.formData != null
            boolean viewModelFormDataJavaLangObjectNull = false;
            // viewModel
            com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;



            viewModelFormDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormDataJavaLangObjectNull) {


                viewModelFormData = viewModel.getFormData();

                viewModelFormDataJavaLangObjectNull = (viewModelFormData) != (null);
                if (viewModelFormDataJavaLangObjectNull) {




                    viewModelFormDataAddressZipCode = viewModelFormData.getAddressZipCode();

                    boolean viewModelFormDataAddressZipCodeJavaLangObjectNull = (viewModelFormDataAddressZipCode) != (null);
                    if (viewModelFormDataAddressZipCodeJavaLangObjectNull) {




                        viewModelFormDataAddressZipCode.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Field ids for LiveData
    private static final int LIVE_DATA_STATECODELAYOUTVISIBILITY = 0;
    /**
     * Each id n has two roles: it is the slot passed to updateLiveDataRegistration and the bit
     * position its change handler sets. For example, id 1 sets 1L << 1 = 0x2 and id 17 sets
     * 0x20000. The 18 ids, 0 to 17, match the 18 that the private constructor passes to the
     * superclass.
     */
    private static final int LIVE_DATA_PHONENUMBERMAXLENGTH = 1;
    private static final int LIVE_DATA_FORMDATAEMAILADDRESSVERIFY = 2;
    private static final int LIVE_DATA_FORMDATAFIRSTNAME = 3;
    private static final int LIVE_DATA_DISPLAYBIRTHDATE = 4;
    private static final int LIVE_DATA_FORMDATAADDRESSLINEONE = 5;
    private static final int LIVE_DATA_FORMDATAADDRESSLINETWO = 6;
    private static final int LIVE_DATA_FORMDATALASTNAME = 7;
    private static final int LIVE_DATA_FORMDATAMIDDLENAME = 8;
    private static final int LIVE_DATA_COPPAMESSAGEVISIBILITY = 9;
    /**
     * Unlike the others, this id observes the MediatorLiveData returned by isFormValid(). That
     * value is fetched again on each pass that has bit 10, 18 or 19 set.
     */
    private static final int LIVE_DATA_FORMDATAISFORMVALID = 10;
    private static final int LIVE_DATA_FORMDATAADDRESSCITY = 11;
    private static final int LIVE_DATA_ZIPCODETEXTINPUTTYPE = 12;
    private static final int LIVE_DATA_FORMDATAPASSWORD = 13;
    private static final int LIVE_DATA_FORMDATAHASACCEPTEDTERMS = 14;
    private static final int LIVE_DATA_FORMDATAADDRESSZIPCODE = 15;
    private static final int LIVE_DATA_FORMDATAPHONENUMBER = 16;
    private static final int LIVE_DATA_FORMDATAEMAILADDRESS = 17;

    /**
     * Holds one bit per observed value (bits 0 to 17), bit 18 for the view model and bit 19 for a
     * full pass. Starting at -1 marks everything pending before the constructor runs
     * invalidateAll, which overwrites it with bit 19 alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings scans the inflated hierarchy and fills a 33-slot array with the tagged views and
     * the views listed in sViewsWithIds. 33 must stay one more than the highest slot, 32, which
     * passwordTextInputLayout uses.
     */
    public ActivityEnrollmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    /**
     * The 18 passed up is the number of LiveData slots, ids 0 to 17. Each argument casts one array
     * slot to the widget type of the matching superclass field, in the superclass's parameter
     * order. A misplaced index gives a field the wrong view or throws ClassCastException during
     * construction.
     */
    private ActivityEnrollmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18,
                (android.widget.CheckBox) bindings[14],
                (com.google.android.material.textfield.TextInputEditText) bindings[8],
                (com.google.android.material.textfield.TextInputLayout) bindings[27],
                (com.google.android.material.textfield.TextInputEditText) bindings[9],
                (com.google.android.material.textfield.TextInputLayout) bindings[28],
                (com.google.android.material.textfield.TextInputEditText) bindings[4],
                (com.google.android.material.textfield.TextInputLayout) bindings[21],
                (com.google.android.material.textfield.TextInputEditText) bindings[10],
                (com.google.android.material.textfield.TextInputLayout) bindings[29],
                (androidx.appcompat.widget.AppCompatTextView) bindings[15],
                (android.widget.Spinner) bindings[26],
                (com.google.android.material.textfield.TextInputEditText) bindings[5],
                (com.google.android.material.textfield.TextInputLayout) bindings[22],
                (com.google.android.material.textfield.TextInputEditText) bindings[6],
                (com.google.android.material.textfield.TextInputLayout) bindings[23],
                (com.google.android.material.textfield.TextInputEditText) bindings[1],
                (com.google.android.material.textfield.TextInputLayout) bindings[17],
                (android.widget.ScrollView) bindings[0],
                (com.google.android.material.textfield.TextInputEditText) bindings[3],
                (com.google.android.material.textfield.TextInputLayout) bindings[19],
                (com.google.android.material.textfield.TextInputEditText) bindings[2],
                (com.google.android.material.textfield.TextInputLayout) bindings[18],
                (com.google.android.material.textfield.TextInputEditText) bindings[13],
                (com.google.android.material.textfield.TextInputLayout) bindings[32],
                (android.widget.Spinner) bindings[24],
                (com.google.android.material.textfield.TextInputEditText) bindings[7],
                (com.google.android.material.textfield.TextInputLayout) bindings[25],
                (android.widget.Spinner) bindings[30],
                (android.widget.Button) bindings[16],
                (android.widget.Spinner) bindings[20],
                (com.google.android.material.textfield.TextInputEditText) bindings[12],
                (com.google.android.material.textfield.TextInputLayout) bindings[31]
        );
        // Views with binding expressions carry tags from the layout so that mapBindings can find
        // them. Clearing the tags afterwards frees them for ordinary use. Views found only by id
        // are not touched.
        this.acceptTermsCheckBox.setTag(null);
        this.addressLineOneEditText.setTag(null);
        this.addressLineTwoEditText.setTag(null);
        this.birthDateEditText.setTag(null);
        this.cityEditText.setTag(null);
        this.coppaComplianceMessage.setTag(null);
        this.emailEditText.setTag(null);
        this.emailVerifyEditText.setTag(null);
        this.firstNameEditText.setTag(null);
        this.joinAdvantageLayout.setTag(null);
        this.lastNameEditText.setTag(null);
        // Slot 11 is not among the superclass fields, so it is held here. executeBindings sets its
        // visibility from stateCodeLayoutVisibility.
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.middleNameEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.phoneNumberEditText.setTag(null);
        this.submit.setTag(null);
        this.zipCodeEditText.setTag(null);
        // setRootTag links the root view to this binding, which lets DataBindingUtil.getBinding
        // find the binding from the view later.
        setRootTag(root);
        // invalidateAll comes last, so the first pass it requests sees every view field already
        // assigned.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of OR-ing into them. 0x80000 is bit 19, and every value mask in
     * executeBindings includes it, so the next pass refreshes all views. That pass also installs
     * the two-way listeners, whose block tests bit 19 alone. requestRebind runs outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work when any bit is set. The flags are read under the same monitor that
     * every writer uses, so a bit set by a handler or by setViewModel is seen here.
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
     * Routes the generic variable id to setViewModel. Only BR.viewModel is recognised: any other
     * id returns false and changes nothing. A value of the wrong type for that id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.viewmodel.EnrollmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, then sets bit 18. Every value mask in executeBindings includes
     * bit 18, so the next pass re-reads each LiveData from the new view model and moves each
     * observer registration onto it. With null, every getter result stays null, so that pass
     * removes all observers and writes defaults: null text, visibility 0, max length 0, an
     * unchecked box and a disabled button. notifyPropertyChanged informs anything observing this
     * binding's own viewModel property.
     */
    @Override
    public void setViewModel(@Nullable com.aa.android.viewmodel.EnrollmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called by the base class when a LiveData registered under localFieldId reports a change. The
     * switch casts object back to the type registered for that id and delegates. Returning true
     * makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case LIVE_DATA_STATECODELAYOUTVISIBILITY :
                return onChangeViewModelStateCodeLayoutVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case LIVE_DATA_PHONENUMBERMAXLENGTH :
                return onChangeViewModelPhoneNumberMaxLength((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case LIVE_DATA_FORMDATAEMAILADDRESSVERIFY :
                return onChangeViewModelFormDataEmailAddressVerify((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case LIVE_DATA_FORMDATAFIRSTNAME :
                return onChangeViewModelFormDataFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case LIVE_DATA_DISPLAYBIRTHDATE :
                return onChangeViewModelDisplayBirthDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case LIVE_DATA_FORMDATAADDRESSLINEONE :
                return onChangeViewModelFormDataAddressLineOne((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case LIVE_DATA_FORMDATAADDRESSLINETWO :
                return onChangeViewModelFormDataAddressLineTwo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case LIVE_DATA_FORMDATALASTNAME :
                return onChangeViewModelFormDataLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case LIVE_DATA_FORMDATAMIDDLENAME :
                return onChangeViewModelFormDataMiddleName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case LIVE_DATA_COPPAMESSAGEVISIBILITY :
                return onChangeViewModelCoppaMessageVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case LIVE_DATA_FORMDATAISFORMVALID :
                return onChangeViewModelFormDataIsFormValid((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case LIVE_DATA_FORMDATAADDRESSCITY :
                return onChangeViewModelFormDataAddressCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case LIVE_DATA_ZIPCODETEXTINPUTTYPE :
                return onChangeViewModelZipCodeTextInputType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case LIVE_DATA_FORMDATAPASSWORD :
                return onChangeViewModelFormDataPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case LIVE_DATA_FORMDATAHASACCEPTEDTERMS :
                return onChangeViewModelFormDataHasAcceptedTerms((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case LIVE_DATA_FORMDATAADDRESSZIPCODE :
                return onChangeViewModelFormDataAddressZipCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case LIVE_DATA_FORMDATAPHONENUMBER :
                return onChangeViewModelFormDataPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case LIVE_DATA_FORMDATAEMAILADDRESS :
                return onChangeViewModelFormDataEmailAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Reached only for an id outside 0 to 17, which no registration in this class uses.
        return false;
    }
    /**
     * LiveData changes are reported with fieldId BR._all, so any other property id is ignored. A
     * match sets bit 0, which executeBindings tests with mask 0xc0001 before re-reading the
     * visibility of the state-code row.
     */
    private boolean onChangeViewModelStateCodeLayoutVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelStateCodeLayoutVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 marks the phone length limit. Mask 0xc0002 gates both its read and the setMaxLength
     * call.
     */
    private boolean onChangeViewModelPhoneNumberMaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPhoneNumberMaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 marks emailAddressVerify. Returning true is what tells the base class to request a
     * rebind; the handler itself never calls requestRebind.
     */
    private boolean onChangeViewModelFormDataEmailAddressVerify(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFormDataEmailAddressVerify, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 marks firstName. A user edit also arrives here: the inverse listener's setValue
     * notifies this observer, so each keystroke schedules a pass that touches only
     * firstNameEditText.
     */
    private boolean onChangeViewModelFormDataFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFormDataFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 marks displayBirthDate, the only text value here that reaches its view with no
     * listener feeding edits back.
     */
    private boolean onChangeViewModelDisplayBirthDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelDisplayBirthDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 marks addressLineOne. Mask 0xc0020 gates its re-read and the setText on
     * addressLineOneEditText.
     */
    private boolean onChangeViewModelFormDataAddressLineOne(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFormDataAddressLineOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 marks addressLineTwo. Because each value has its own bit, a change to this one leaves
     * the other fields' views untouched during the pass.
     */
    private boolean onChangeViewModelFormDataAddressLineTwo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFormDataAddressLineTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 marks lastName, which is read and written under mask 0xc0080.
     */
    private boolean onChangeViewModelFormDataLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFormDataLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 marks middleName, which is read and written under mask 0xc0100.
     */
    private boolean onChangeViewModelFormDataMiddleName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFormDataMiddleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 marks coppaMessageVisibility. Since 0x200 & 0xc0200 is nonzero, only
     * coppaComplianceMessage's visibility is redone.
     */
    private boolean onChangeViewModelCoppaMessageVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCoppaMessageVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 marks the result of isFormValid(), the value that enables or disables the submit
     * button.
     */
    private boolean onChangeViewModelFormDataIsFormValid(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelFormDataIsFormValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 marks addressCity, which is read and written under mask 0xc0800.
     */
    private boolean onChangeViewModelFormDataAddressCity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFormDataAddressCity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 marks zipCodeTextInputType, which sets the input type of zipCodeEditText.
     */
    private boolean onChangeViewModelZipCodeTextInputType(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelZipCodeTextInputType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 marks password. Its read sits inside the form-data block, whose outer mask 0xfedec
     * includes 0x2000.
     */
    private boolean onChangeViewModelFormDataPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFormDataPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 marks hasAcceptedTerms. A tick on the checkbox comes back through here and then into
     * setChecked, which does nothing because the box already matches.
     */
    private boolean onChangeViewModelFormDataHasAcceptedTerms(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFormDataHasAcceptedTerms, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 marks addressZipCode, which is read and written under mask 0xc8000.
     */
    private boolean onChangeViewModelFormDataAddressZipCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFormDataAddressZipCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 marks phoneNumber. Its mask, 0xd0000, is 0x10000 plus 0xc0000.
     */
    private boolean onChangeViewModelFormDataPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFormDataPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 marks emailAddress, the highest value bit. Its mask, 0xe0000, is 0x20000 plus
     * 0xc0000.
     */
    private boolean onChangeViewModelFormDataEmailAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFormDataEmailAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the pending bits, then runs two phases. The first phase reads each needed LiveData and
     * its current value into locals and re-registers observers as it goes. The second phase writes
     * those locals into the views. Each value is gated by a mask of its own bit plus bits 18 and
     * 19, so a single field change touches one view, while a new view model or a full pass touches
     * them all.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside one locked block means a bit set after this point
            // belongs to the next pass. A change arriving during the pass therefore schedules
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false. A read block skipped because its bit is clear leaves
        // its locals that way, but the view write for the same value uses the same mask and is
        // skipped too, so those defaults never reach a view.
        java.lang.String viewModelDisplayBirthDate = null;
        com.aa.android.viewmodel.EnrollmentViewModel viewModel = mViewModel;
        java.lang.String viewModelFormDataAddressLineOneGetValue = null;
        java.lang.String viewModelFormDataFirstNameGetValue = null;
        java.lang.Boolean viewModelFormDataHasAcceptedTermsGetValue = null;
        java.lang.String viewModelFormDataEmailAddressVerifyGetValue = null;
        java.lang.Integer viewModelCoppaMessageVisibilityGetValue = null;
        java.lang.Integer viewModelStateCodeLayoutVisibilityGetValue = null;
        java.lang.String viewModelFormDataAddressCityGetValue = null;
        java.lang.Boolean viewModelFormDataIsFormValidGetValue = null;
        java.lang.String viewModelFormDataAddressLineTwoGetValue = null;
        int viewModelZipCodeTextInputType = 0;
        java.lang.Integer viewModelZipCodeTextInputTypeGetValue = null;
        java.lang.String viewModelFormDataPasswordGetValue = null;
        java.lang.String viewModelFormDataLastNameGetValue = null;
        java.lang.String viewModelFormDataAddressZipCodeGetValue = null;
        java.lang.String viewModelFormDataPhoneNumberGetValue = null;
        java.lang.String viewModelFormDataEmailAddressGetValue = null;
        java.lang.String viewModelFormDataMiddleNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDisplayBirthDate1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataAddressLineOne = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataEmailAddressVerify1 = null;
        int viewModelCoppaMessageVisibility = 0;
        int viewModelStateCodeLayoutVisibility = 0;
        com.aa.android.model.EnrollmentFormData viewModelFormData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataAddressCity = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFormDataIsFormValid = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataAddressLineTwo = null;
        int viewModelPhoneNumberMaxLength = 0;
        java.lang.Integer viewModelPhoneNumberMaxLengthGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataFirstName1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFormDataHasAcceptedTerms = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataLastName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCoppaMessageVisibility1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataAddressZipCode = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelStateCodeLayoutVisibility1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPhoneNumberMaxLength1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelZipCodeTextInputType1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataPhoneNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataEmailAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormDataMiddleName = null;

        // 0xfffff covers all 20 bits, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // Mask 0xc0001 is bit 0 plus bits 18 and 19. For example, a new view model leaves
            // 0x40000 in the snapshot; 0x40000 & 0xc0001 = 0x40000, which is nonzero, so this
            // value is fetched again from the new view model.
            if ((dirtyFlags & 0xc0001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.stateCodeLayoutVisibility
                        viewModelStateCodeLayoutVisibility1 = viewModel.getStateCodeLayoutVisibility();
                    }
                    // Registers this binding as the observer of the LiveData under id 0, replacing
                    // whatever that id held before. With a null LiveData the earlier observer is
                    // removed, so a discarded view model stops driving the layout.
                    updateLiveDataRegistration(LIVE_DATA_STATECODELAYOUTVISIBILITY, viewModelStateCodeLayoutVisibility1);


                    // safeUnbox below turns a missing value into 0, which is View.VISIBLE, so the
                    // state-code row shows until the LiveData holds a value.
                    if (viewModelStateCodeLayoutVisibility1 != null) {
                        // read viewModel.stateCodeLayoutVisibility.getValue()
                        viewModelStateCodeLayoutVisibilityGetValue = viewModelStateCodeLayoutVisibility1.getValue();
                    }


                    // read safeUnbox(viewModel.stateCodeLayoutVisibility.getValue())
                    viewModelStateCodeLayoutVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStateCodeLayoutVisibilityGetValue);
            }
            // Same pattern for the phone length limit: a null LiveData or a null value becomes 0
            // through safeUnbox, and that 0 is what setMaxLength receives.
            if ((dirtyFlags & 0xc0002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phoneNumberMaxLength
                        viewModelPhoneNumberMaxLength1 = viewModel.getPhoneNumberMaxLength();
                    }
                    updateLiveDataRegistration(LIVE_DATA_PHONENUMBERMAXLENGTH, viewModelPhoneNumberMaxLength1);


                    if (viewModelPhoneNumberMaxLength1 != null) {
                        // read viewModel.phoneNumberMaxLength.getValue()
                        viewModelPhoneNumberMaxLengthGetValue = viewModelPhoneNumberMaxLength1.getValue();
                    }


                    // read safeUnbox(viewModel.phoneNumberMaxLength.getValue())
                    viewModelPhoneNumberMaxLength = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhoneNumberMaxLengthGetValue);
            }
            // displayBirthDate is passed on as a String without unboxing. A null stays null, and
            // setText receives it unchanged.
            if ((dirtyFlags & 0xc0010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.displayBirthDate
                        viewModelDisplayBirthDate1 = viewModel.getDisplayBirthDate();
                    }
                    updateLiveDataRegistration(LIVE_DATA_DISPLAYBIRTHDATE, viewModelDisplayBirthDate1);


                    if (viewModelDisplayBirthDate1 != null) {
                        // read viewModel.displayBirthDate.getValue()
                        viewModelDisplayBirthDate = viewModelDisplayBirthDate1.getValue();
                    }
            }
            // 0xfedec sets bits 2, 3, 5, 6, 7, 8, 10, 11, 13, 14, 15, 16 and 17, which are every
            // value reached through formData, plus bits 18 and 19. It leaves out bits 0, 1, 4, 9
            // and 12, which are read straight from the view model, so a change to one of those
            // skips the getFormData() call.
            if ((dirtyFlags & 0xfedecL) != 0) {

                    // getFormData() is called once per pass and shared by every form-data read
                    // below. If it returns null, each field keeps its null default and each
                    // registration below removes its observer.
                    if (viewModel != null) {
                        // read viewModel.formData
                        viewModelFormData = viewModel.getFormData();
                    }


                    // Each inner mask is one field bit plus 0xc0000 and is a subset of the outer
                    // 0xfedec. A new form-data field needs its bit in both.
                    if ((dirtyFlags & 0xc0020L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.addressLineOne
                                viewModelFormDataAddressLineOne = viewModelFormData.getAddressLineOne();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAADDRESSLINEONE, viewModelFormDataAddressLineOne);


                            if (viewModelFormDataAddressLineOne != null) {
                                // read viewModel.formData.addressLineOne.getValue()
                                viewModelFormDataAddressLineOneGetValue = viewModelFormDataAddressLineOne.getValue();
                            }
                    }
                    // These blocks run in an order unrelated to the id numbers. Each stands alone,
                    // so their order does not matter as long as each mask stays paired with its
                    // id.
                    if ((dirtyFlags & 0xd0000L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.phoneNumber
                                viewModelFormDataPhoneNumber = viewModelFormData.getPhoneNumber();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAPHONENUMBER, viewModelFormDataPhoneNumber);


                            if (viewModelFormDataPhoneNumber != null) {
                                // read viewModel.formData.phoneNumber.getValue()
                                viewModelFormDataPhoneNumberGetValue = viewModelFormDataPhoneNumber.getValue();
                            }
                    }
                    if ((dirtyFlags & 0xc0008L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.firstName
                                viewModelFormDataFirstName1 = viewModelFormData.getFirstName();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAFIRSTNAME, viewModelFormDataFirstName1);


                            if (viewModelFormDataFirstName1 != null) {
                                // read viewModel.formData.firstName.getValue()
                                viewModelFormDataFirstNameGetValue = viewModelFormDataFirstName1.getValue();
                            }
                    }
                    if ((dirtyFlags & 0xc0004L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.emailAddressVerify
                                viewModelFormDataEmailAddressVerify1 = viewModelFormData.getEmailAddressVerify();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAEMAILADDRESSVERIFY, viewModelFormDataEmailAddressVerify1);


                            if (viewModelFormDataEmailAddressVerify1 != null) {
                                // read viewModel.formData.emailAddressVerify.getValue()
                                viewModelFormDataEmailAddressVerifyGetValue = viewModelFormDataEmailAddressVerify1.getValue();
                            }
                    }
                    if ((dirtyFlags & 0xc0080L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.lastName
                                viewModelFormDataLastName = viewModelFormData.getLastName();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATALASTNAME, viewModelFormDataLastName);


                            if (viewModelFormDataLastName != null) {
                                // read viewModel.formData.lastName.getValue()
                                viewModelFormDataLastNameGetValue = viewModelFormDataLastName.getValue();
                            }
                    }
                    if ((dirtyFlags & 0xc0100L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.middleName
                                viewModelFormDataMiddleName = viewModelFormData.getMiddleName();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAMIDDLENAME, viewModelFormDataMiddleName);


                            if (viewModelFormDataMiddleName != null) {
                                // read viewModel.formData.middleName.getValue()
                                viewModelFormDataMiddleNameGetValue = viewModelFormDataMiddleName.getValue();
                            }
                    }
                    // isFormValid() is called on each pass that needs it. Whatever LiveData it
                    // returns is registered under id 10, replacing the previous registration.
                    if ((dirtyFlags & 0xc0400L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.isFormValid()
                                viewModelFormDataIsFormValid = viewModelFormData.isFormValid();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAISFORMVALID, viewModelFormDataIsFormValid);


                            // safeUnbox below maps a null value to false and the result is boxed
                            // back into the Boolean local. setEnabled therefore always gets a
                            // non-null value, and the button stays disabled until validity is
                            // known.
                            if (viewModelFormDataIsFormValid != null) {
                                // read viewModel.formData.isFormValid().getValue()
                                viewModelFormDataIsFormValidGetValue = viewModelFormDataIsFormValid.getValue();
                            }


                            // read safeUnbox(viewModel.formData.isFormValid().getValue())
                            viewModelFormDataIsFormValidGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFormDataIsFormValidGetValue);
                    }
                    if ((dirtyFlags & 0xc0800L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.addressCity
                                viewModelFormDataAddressCity = viewModelFormData.getAddressCity();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAADDRESSCITY, viewModelFormDataAddressCity);


                            if (viewModelFormDataAddressCity != null) {
                                // read viewModel.formData.addressCity.getValue()
                                viewModelFormDataAddressCityGetValue = viewModelFormDataAddressCity.getValue();
                            }
                    }
                    if ((dirtyFlags & 0xc2000L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.password
                                viewModelFormDataPassword = viewModelFormData.getPassword();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAPASSWORD, viewModelFormDataPassword);


                            if (viewModelFormDataPassword != null) {
                                // read viewModel.formData.password.getValue()
                                viewModelFormDataPasswordGetValue = viewModelFormDataPassword.getValue();
                            }
                    }
                    // The checkbox value is unboxed the same way: a null becomes false, so
                    // setChecked gets a non-null Boolean and the box shows unchecked until a value
                    // is set.
                    if ((dirtyFlags & 0xc4000L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.hasAcceptedTerms
                                viewModelFormDataHasAcceptedTerms = viewModelFormData.getHasAcceptedTerms();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAHASACCEPTEDTERMS, viewModelFormDataHasAcceptedTerms);


                            if (viewModelFormDataHasAcceptedTerms != null) {
                                // read viewModel.formData.hasAcceptedTerms.getValue()
                                viewModelFormDataHasAcceptedTermsGetValue = viewModelFormDataHasAcceptedTerms.getValue();
                            }


                            // read safeUnbox(viewModel.formData.hasAcceptedTerms.getValue())
                            viewModelFormDataHasAcceptedTermsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFormDataHasAcceptedTermsGetValue);
                    }
                    // The zip code text is read here. Its input type comes from a separate
                    // view-model value read later under mask 0xc1000.
                    if ((dirtyFlags & 0xc8000L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.addressZipCode
                                viewModelFormDataAddressZipCode = viewModelFormData.getAddressZipCode();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAADDRESSZIPCODE, viewModelFormDataAddressZipCode);


                            if (viewModelFormDataAddressZipCode != null) {
                                // read viewModel.formData.addressZipCode.getValue()
                                viewModelFormDataAddressZipCodeGetValue = viewModelFormDataAddressZipCode.getValue();
                            }
                    }
                    if ((dirtyFlags & 0xc0040L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.addressLineTwo
                                viewModelFormDataAddressLineTwo = viewModelFormData.getAddressLineTwo();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAADDRESSLINETWO, viewModelFormDataAddressLineTwo);


                            if (viewModelFormDataAddressLineTwo != null) {
                                // read viewModel.formData.addressLineTwo.getValue()
                                viewModelFormDataAddressLineTwoGetValue = viewModelFormDataAddressLineTwo.getValue();
                            }
                    }
                    // 0xe0000 is bit 17 plus 0xc0000, and the email write below uses the same
                    // mask.
                    if ((dirtyFlags & 0xe0000L) != 0) {

                            if (viewModelFormData != null) {
                                // read viewModel.formData.emailAddress
                                viewModelFormDataEmailAddress = viewModelFormData.getEmailAddress();
                            }
                            updateLiveDataRegistration(LIVE_DATA_FORMDATAEMAILADDRESS, viewModelFormDataEmailAddress);


                            if (viewModelFormDataEmailAddress != null) {
                                // read viewModel.formData.emailAddress.getValue()
                                viewModelFormDataEmailAddressGetValue = viewModelFormDataEmailAddress.getValue();
                            }
                    }
            }
            // This read sits outside the form-data block because coppaMessageVisibility comes
            // straight from the view model. A null value becomes 0, which is View.VISIBLE.
            if ((dirtyFlags & 0xc0200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.coppaMessageVisibility
                        viewModelCoppaMessageVisibility1 = viewModel.getCoppaMessageVisibility();
                    }
                    updateLiveDataRegistration(LIVE_DATA_COPPAMESSAGEVISIBILITY, viewModelCoppaMessageVisibility1);


                    if (viewModelCoppaMessageVisibility1 != null) {
                        // read viewModel.coppaMessageVisibility.getValue()
                        viewModelCoppaMessageVisibilityGetValue = viewModelCoppaMessageVisibility1.getValue();
                    }


                    // read safeUnbox(viewModel.coppaMessageVisibility.getValue())
                    viewModelCoppaMessageVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoppaMessageVisibilityGetValue);
            }
            // zipCodeTextInputType is unboxed the same way, so a null value yields input type 0.
            if ((dirtyFlags & 0xc1000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.zipCodeTextInputType
                        viewModelZipCodeTextInputType1 = viewModel.getZipCodeTextInputType();
                    }
                    updateLiveDataRegistration(LIVE_DATA_ZIPCODETEXTINPUTTYPE, viewModelZipCodeTextInputType1);


                    if (viewModelZipCodeTextInputType1 != null) {
                        // read viewModel.zipCodeTextInputType.getValue()
                        viewModelZipCodeTextInputTypeGetValue = viewModelZipCodeTextInputType1.getValue();
                    }


                    // read safeUnbox(viewModel.zipCodeTextInputType.getValue())
                    viewModelZipCodeTextInputType = androidx.databinding.ViewDataBinding.safeUnbox(viewModelZipCodeTextInputTypeGetValue);
            }
        }
        // Starts the write phase, where each view update uses the same mask as the read that
        // produced its value. setChecked changes the box only when its state differs, which ends
        // the round trip started by the checked listener.
        if ((dirtyFlags & 0xc4000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.acceptTermsCheckBox, viewModelFormDataHasAcceptedTermsGetValue);
        }
        // Only bit 19 selects this block, so the listeners are installed on full passes and not on
        // field changes or a view-model swap. Each adapter call replaces the listener it set on
        // that view before, so repeated full passes do not stack listeners. The listeners read
        // mViewModel when they fire, so they follow a later view model without being installed
        // again.
        if ((dirtyFlags & 0x80000L) != 0) {

            // Passing null as the plain checked-change callback means the inverse listener is the
            // only thing notified when the box is toggled.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.acceptTermsCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, acceptTermsCheckBoxandroidCheckedAttrChanged);
            // The three optional text callbacks are null, and the last argument is the inverse
            // listener that copies text back. birthDateEditText gets no watcher, so its text is
            // never written back from here.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressLineOneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressLineOneEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressLineTwoEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressLineTwoEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailVerifyEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailVerifyEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.middleNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, middleNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipCodeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipCodeEditTextandroidTextAttrChanged);
        }
        // setText leaves the widget alone when its contents already equal the value, which stops
        // text the user just typed from being written back into the same widget.
        if ((dirtyFlags & 0xc0020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLineOneEditText, viewModelFormDataAddressLineOneGetValue);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLineTwoEditText, viewModelFormDataAddressLineTwoGetValue);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {

            // The birth date goes into its field one way, taken from displayBirthDate and not from
            // formData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthDateEditText, viewModelDisplayBirthDate);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityEditText, viewModelFormDataAddressCityGetValue);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            // The unboxed integer is passed straight to setVisibility without being checked
            // against the View visibility constants.
            this.coppaComplianceMessage.setVisibility(viewModelCoppaMessageVisibility);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, viewModelFormDataEmailAddressGetValue);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailVerifyEditText, viewModelFormDataEmailAddressVerifyGetValue);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEditText, viewModelFormDataFirstNameGetValue);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEditText, viewModelFormDataLastNameGetValue);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            // mboundView11 has no field in the superclass; it is shown or hidden here from
            // stateCodeLayoutVisibility.
            this.mboundView11.setVisibility(viewModelStateCodeLayoutVisibility);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.middleNameEditText, viewModelFormDataMiddleNameGetValue);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, viewModelFormDataPasswordGetValue);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            // The phone field's length limit is applied before its text in the same pass, under
            // its own mask 0xc0002.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.phoneNumberEditText, viewModelPhoneNumberMaxLength);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {

            // The phone text is written under 0xd0000. On a full pass both this write and the
            // length limit run, with the limit first.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberEditText, viewModelFormDataPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            // submit gets the unboxed validity value, so it stays disabled until isFormValid()
            // reports true.
            this.submit.setEnabled(viewModelFormDataIsFormValidGetValue);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {

            // The input type is set only when the running SDK level is at least 3. Below that, the
            // zip field keeps the input type its layout gives it.
            if (getBuildSdkInt() >= 3) {
                this.zipCodeEditText.setInputType(viewModelZipCodeTextInputType);
            }
        }
        if ((dirtyFlags & 0xc8000L) != 0) {

            // The zip text is written after its input type in the same pass, so a full pass or a
            // view-model swap applies the type first.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipCodeEditText, viewModelFormDataAddressZipCodeGetValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.stateCodeLayoutVisibility
        flag 1 (0x2L): viewModel.phoneNumberMaxLength
        flag 2 (0x4L): viewModel.formData.emailAddressVerify
        flag 3 (0x8L): viewModel.formData.firstName
        flag 4 (0x10L): viewModel.displayBirthDate
        flag 5 (0x20L): viewModel.formData.addressLineOne
        flag 6 (0x40L): viewModel.formData.addressLineTwo
        flag 7 (0x80L): viewModel.formData.lastName
        flag 8 (0x100L): viewModel.formData.middleName
        flag 9 (0x200L): viewModel.coppaMessageVisibility
        flag 10 (0x400L): viewModel.formData.isFormValid()
        flag 11 (0x800L): viewModel.formData.addressCity
        flag 12 (0x1000L): viewModel.zipCodeTextInputType
        flag 13 (0x2000L): viewModel.formData.password
        flag 14 (0x4000L): viewModel.formData.hasAcceptedTerms
        flag 15 (0x8000L): viewModel.formData.addressZipCode
        flag 16 (0x10000L): viewModel.formData.phoneNumber
        flag 17 (0x20000L): viewModel.formData.emailAddress
        flag 18 (0x40000L): viewModel
        flag 19 (0x80000L): null
    flag mapping end*/
}
