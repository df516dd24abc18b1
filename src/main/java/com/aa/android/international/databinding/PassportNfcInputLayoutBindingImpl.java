/*
 * Binds the passport number, birth date and expiration date input layout to a
 * PassportNfcInputDataViewModel and sends three clicks to a PassportNfcInputDataActivity. Setters
 * and observed LiveData or Observable changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads just the view-model
 * values whose bits are set, re-registers observers on them, and writes text or visibility to the
 * views. Clicks reach _internalCallbackOnClick with a source id of 1, 2 or 3, which reads the
 * current activity at click time.
 */
package com.aa.android.international.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.international.BR;
import com.aa.android.international.R;

/**
 * Bits in mDirtyFlags: 0x1 to 0x80 are the eight observed view-model values in onFieldChange slot
 * order, 0x100 is the activity, 0x200 is the view model and 0x400 is a full invalidation. During
 * executeBindings, 0x800 or 0x1000 records whether the plain or the masked passport number must be
 * read.
 */
public class PassportNfcInputLayoutBindingImpl extends PassportNfcInputLayoutBinding implements com.aa.android.international.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout maps no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view ids that are looked up by id to their slot in the bindings array, slots 12
        // to 18; slots 0 to 11 are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nfc_input_card, 12);
        sViewsWithIds.put(R.id.nfc_input_passport_icon, 13);
        sViewsWithIds.put(R.id.nfc_input_passport_number_label, 14);
        sViewsWithIds.put(R.id.nfc_input_passport_number_group, 15);
        sViewsWithIds.put(R.id.nfc_input_passport_dob_label, 16);
        sViewsWithIds.put(R.id.nfc_input_passport_expiration_label, 17);
        sViewsWithIds.put(R.id.nfc_scan_more_options, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Maps the inflated tree into a 19-slot array, one slot for each index 0 to 18 read by the
     * private constructor, then hands it on.
     */
    public PassportNfcInputLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PassportNfcInputLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed to the superclass is the number of observed local fields, matching cases 0
        // to 7 of onFieldChange and the registration slots used in executeBindings.
        super(bindingComponent, root, 8
            , (com.aa.android.widget.AACardView) bindings[12]
            , (com.aa.android.widget.AATextInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (com.aa.android.widget.AATextInputLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (com.aa.android.widget.AATextInputLayout) bindings[15]
            , (com.aa.android.widget.textview.AAEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Setting all bits keeps hasPendingBindings true while the constructor runs; invalidateAll
        // below narrows the flags to the full-invalidation bit.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to find the views while mapping, so those views carry no leftover
        // tag.
        this.mboundView0.setTag(null);
        this.nfcInputPassportDobInGroup.setTag(null);
        this.nfcInputPassportDobSelect.setTag(null);
        this.nfcInputPassportDobSelectDivider.setTag(null);
        this.nfcInputPassportDobSelectDividerError.setTag(null);
        this.nfcInputPassportExpirationDividerError.setTag(null);
        this.nfcInputPassportExpirationInGroup.setTag(null);
        this.nfcInputPassportExpirationSelect.setTag(null);
        this.nfcInputPassportExpirationSelectDivider.setTag(null);
        // This input is given the tag "passport number" rather than null, so it is the one mapped
        // view that keeps a tag.
        this.nfcInputPassportNumberInput.setTag("passport number");
        this.nfcInputPassportSubmitButton.setTag(null);
        this.passengerName.setTag(null);
        // Stores this binding on the root view so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback9 = new com.aa.android.international.generated.callback.OnClickListener(this, 3);
        // Each listener carries this binding and a source id: id 1 is the birth date row, 2 the
        // expiration row and 3 the submit button. These ids match the cases in
        // _internalCallbackOnClick and the setOnClickListener calls in executeBindings.
        mCallback8 = new com.aa.android.international.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.aa.android.international.generated.callback.OnClickListener(this, 1);
        // Must run after the callbacks exist, because the first executeBindings pass installs them
        // on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. 0x400 alone is enough because every mask
                // tested in executeBindings other than 0x800 and 0x1000 includes it, and one of
                // those two is set during the pass from the mask flag.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits set while a pass is already queued, means the views lag
            // behind the view model or activity.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than activity or viewModel, so the caller knows the
        // variable does not belong to this layout; a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.activity == variableId) {
            setActivity((com.aa.android.nfc.view.PassportNfcInputDataActivity) variable);
        }
        else   if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.nfc.viewmodel.PassportNfcInputDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.aa.android.nfc.view.PassportNfcInputDataActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // No executeBindings mask tests 0x100, so a new activity changes no view; it only
            // takes effect when a click handler reads mActivity.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.nfc.viewmodel.PassportNfcInputDataViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every view-model mask, so a new view model makes the next pass
            // re-read all its values and move every observer registration to the new LiveData and
            // traveler.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings. Each case sets the matching single bit from 0x1 to 0x80 and reports
        // whether a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassportNumberInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassportNumberShouldMask((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPassportNumberMaskedInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelExpirationDateInput((androidx.lifecycle.MutableLiveData<com.aa.android.nfc.model.PassportInputDate>) object, fieldId);
            case 4 :
                return onChangeViewModelDobFieldHasError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelExpirationFieldHasError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTraveler((com.aa.android.international.model.TravelerModel) object, fieldId);
            case 7 :
                return onChangeViewModelDobDateInput((androidx.lifecycle.MutableLiveData<com.aa.android.nfc.model.PassportInputDate>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassportNumberInput(androidx.lifecycle.MutableLiveData<String> ViewModelPassportNumberInput, int fieldId) {
        // Only an all-properties change marks the field dirty; any specific property id returns
        // false and sets no bit. The other seven handlers follow the same rule with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassportNumberShouldMask(androidx.lifecycle.MutableLiveData<Boolean> ViewModelPassportNumberShouldMask, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassportNumberMaskedInput(androidx.lifecycle.MutableLiveData<String> ViewModelPassportNumberMaskedInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpirationDateInput(androidx.lifecycle.MutableLiveData<com.aa.android.nfc.model.PassportInputDate> ViewModelExpirationDateInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDobFieldHasError(androidx.lifecycle.MutableLiveData<Boolean> ViewModelDobFieldHasError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpirationFieldHasError(androidx.lifecycle.MutableLiveData<Boolean> ViewModelExpirationFieldHasError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTraveler(com.aa.android.international.model.TravelerModel ViewModelTraveler, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDobDateInput(androidx.lifecycle.MutableLiveData<com.aa.android.nfc.model.PassportInputDate> ViewModelDobDateInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a change that arrives during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.nfc.viewmodel.PassportNfcInputDataViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPassportNumberShouldMask = null;
        java.lang.Boolean viewModelPassportNumberShouldMaskGetValue = null;
        boolean passportNumberShouldMask = false;
        androidx.lifecycle.LiveData<com.aa.android.nfc.model.PassportInputDate> viewModelExpirationDateInput = null;
        com.aa.android.nfc.model.PassportInputDate viewModelExpirationDateInputGet = null;
        java.lang.String viewModelExpirationDateInputToString = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDobFieldHasError = null;
        java.lang.Boolean viewModelDobFieldHasErrorGetValue = null;
        boolean dobFieldHasError = false;
        int viewModelDobFieldHasErrorViewGONEViewVISIBLE = 0;
        int viewModelDobFieldHasErrorViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelExpirationFieldHasError = null;
        java.lang.Boolean viewModelExpirationFieldHasErrorGetValue = null;
        boolean expirationFieldHasError = false;
        int viewModelExpirationFieldHasErrorViewGONEViewVISIBLE = 0;
        int viewModelExpirationFieldHasErrorViewVISIBLEViewGONE = 0;
        com.aa.android.international.model.TravelerModel viewModelTraveler = null;
        java.lang.String viewModelTravelerGetFullName = null;
        androidx.lifecycle.LiveData<com.aa.android.nfc.model.PassportInputDate> viewModelDobDateInput = null;
        com.aa.android.nfc.model.PassportInputDate viewModelDobDateInputGet = null;
        java.lang.String viewModelDobDateInputToString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPassportNumberInput = null;
        java.lang.String viewModelPassportNumberInputGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPassportNumberMaskedInput = null;
        java.lang.String viewModelPassportNumberMaskedInputGetValue = null;
        java.lang.String viewModelANDViewModelPassportNumberShouldOrViewModelPassportNumberShouldMa = null;


        // 0x6ff covers every view-model bit plus 0x200 and 0x400 but not the activity bit 0x100,
        // so an activity-only change skips all these reads.
        if ((dirtyFlags & 0x6ffL) != 0) {


                // The shown number must be recomputed when either source string, the mask flag,
                // the view model or a full invalidation changed.
                if ((dirtyFlags & 0x607L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.passportNumberShouldMask
                            viewModelPassportNumberShouldMask = viewModel.getPassportNumberShouldMask();
                        }
                    // Re-registering on each pass moves the observer to the current LiveData, or
                    // clears the slot when the view model or its getter gives null.
                    updateLiveDataRegistration(1, viewModelPassportNumberShouldMask);


                    if (viewModelPassportNumberShouldMask != null) {
                        // read viewModel.passportNumberShouldMask.getValue()
                        viewModelPassportNumberShouldMaskGetValue = viewModelPassportNumberShouldMask.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.passportNumberShouldMask.getValue())
                    passportNumberShouldMask = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPassportNumberShouldMaskGetValue);

                    // Sets 0x1000 when masking and 0x800 otherwise, so only the one source string
                    // that will be shown is read below. For example, a mask value of null unboxes
                    // to false, sets 0x800 and shows the plain passportNumberInput value.
                    if ((dirtyFlags & 0x607L) != 0) {
                        if (passportNumberShouldMask) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                }

                if ((dirtyFlags & 0x608L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.expirationDateInput
                            viewModelExpirationDateInput = viewModel.getExpirationDateInput();
                        }
                    updateLiveDataRegistration(3, viewModelExpirationDateInput);


                    if (viewModelExpirationDateInput != null) {
                        // read viewModel.expirationDateInput.getValue()
                        viewModelExpirationDateInputGet = viewModelExpirationDateInput.getValue();
                    }


                    // A null date leaves the text string null rather than calling toString on it.
                    if (viewModelExpirationDateInputGet != null) {
                        // read viewModel.expirationDateInput.getValue().toString()
                        viewModelExpirationDateInputToString = viewModelExpirationDateInputGet.toString();
                    }
                }

                // 8 and 0 are View.GONE and View.VISIBLE. With dobFieldHasError true the normal
                // divider gets 8 and the error divider gets 0, so exactly one of the two dividers
                // shows; a null error value unboxes to false and shows the normal divider.
                if ((dirtyFlags & 0x610L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dobFieldHasError
                            viewModelDobFieldHasError = viewModel.getDobFieldHasError();
                        }
                    updateLiveDataRegistration(4, viewModelDobFieldHasError);


                    if (viewModelDobFieldHasError != null) {
                        // read viewModel.dobFieldHasError.getValue()
                        viewModelDobFieldHasErrorGetValue = viewModelDobFieldHasError.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dobFieldHasError.getValue())
                    dobFieldHasError = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDobFieldHasErrorGetValue);

                    if ((dirtyFlags & 0x610L) != 0) {
                        if (dobFieldHasError) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x80000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dobFieldHasError.getValue()) ? View.GONE : View.VISIBLE
                    viewModelDobFieldHasErrorViewGONEViewVISIBLE = (dobFieldHasError) ? (8) : (0);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dobFieldHasError.getValue()) ? View.VISIBLE : View.GONE
                    viewModelDobFieldHasErrorViewVISIBLEViewGONE = (dobFieldHasError) ? (0) : (8);
                }

                // Same rule for expiration: an error hides the normal divider and shows the error
                // divider, and no error or null does the reverse.
                if ((dirtyFlags & 0x620L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.expirationFieldHasError
                            viewModelExpirationFieldHasError = viewModel.getExpirationFieldHasError();
                        }
                    updateLiveDataRegistration(5, viewModelExpirationFieldHasError);


                    if (viewModelExpirationFieldHasError != null) {
                        // read viewModel.expirationFieldHasError.getValue()
                        viewModelExpirationFieldHasErrorGetValue = viewModelExpirationFieldHasError.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expirationFieldHasError.getValue())
                    expirationFieldHasError = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpirationFieldHasErrorGetValue);

                    if ((dirtyFlags & 0x620L) != 0) {
                        if (expirationFieldHasError) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expirationFieldHasError.getValue()) ? View.GONE : View.VISIBLE
                    viewModelExpirationFieldHasErrorViewGONEViewVISIBLE = (expirationFieldHasError) ? (8) : (0);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expirationFieldHasError.getValue()) ? View.VISIBLE : View.GONE
                    viewModelExpirationFieldHasErrorViewVISIBLEViewGONE = (expirationFieldHasError) ? (0) : (8);
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.traveler
                            viewModelTraveler = viewModel.getTraveler();
                        }
                    // The traveler is a plain Observable rather than LiveData, so it uses
                    // updateRegistration; its full name is read only when the traveler is
                    // non-null.
                    updateRegistration(6, viewModelTraveler);


                    if (viewModelTraveler != null) {
                        // read viewModel.traveler.getFullName()
                        viewModelTravelerGetFullName = viewModelTraveler.getFullName();
                    }
                }

                if ((dirtyFlags & 0x680L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dobDateInput
                            viewModelDobDateInput = viewModel.getDobDateInput();
                        }
                    updateLiveDataRegistration(7, viewModelDobDateInput);


                    if (viewModelDobDateInput != null) {
                        // read viewModel.dobDateInput.getValue()
                        viewModelDobDateInputGet = viewModelDobDateInput.getValue();
                    }


                    if (viewModelDobDateInputGet != null) {
                        // read viewModel.dobDateInput.getValue().toString()
                        viewModelDobDateInputToString = viewModelDobDateInputGet.toString();
                    }
                }
        }

        // Reached only when the mask flag was false in this pass; the plain passport number
        // LiveData is then read and registered in slot 0.
        if ((dirtyFlags & 0x800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passportNumberInput
                    viewModelPassportNumberInput = viewModel.getPassportNumberInput();
                }
            updateLiveDataRegistration(0, viewModelPassportNumberInput);


            if (viewModelPassportNumberInput != null) {
                // read viewModel.passportNumberInput.getValue()
                viewModelPassportNumberInputGetValue = viewModelPassportNumberInput.getValue();
            }
        }

        // Reached only when the mask flag was true; the masked LiveData is read and registered in
        // slot 2.
        if ((dirtyFlags & 0x1000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passportNumberMaskedInput
                    viewModelPassportNumberMaskedInput = viewModel.getPassportNumberMaskedInput();
                }
            updateLiveDataRegistration(2, viewModelPassportNumberMaskedInput);


            if (viewModelPassportNumberMaskedInput != null) {
                // read viewModel.passportNumberMaskedInput.getValue()
                viewModelPassportNumberMaskedInputGetValue = viewModelPassportNumberMaskedInput.getValue();
            }
        }

        // Example: with mask true, masked value A and plain value B, the input shows A; with mask
        // false it shows B. The source that was not chosen stays null and is not used.
        if ((dirtyFlags & 0x607L) != 0) {
                // read safeUnbox(viewModel.passportNumberShouldMask.getValue()) ? viewModel.passportNumberMaskedInput.getValue() : viewModel.passportNumberInput.getValue()
                viewModelANDViewModelPassportNumberShouldOrViewModelPassportNumberShouldMa = (passportNumberShouldMask) ? (viewModelPassportNumberMaskedInputGetValue) : (viewModelPassportNumberInputGetValue);
        }


        // Listeners are set only on a full invalidation, which the constructor triggers once. They
        // need no rebinding later because each one reads the activity at click time.
        if ((dirtyFlags & 0x400) != 0) {
                this.nfcInputPassportDobInGroup.setOnClickListener(mCallback7);
                this.nfcInputPassportExpirationInGroup.setOnClickListener(mCallback8);
                this.nfcInputPassportSubmitButton.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x680L) != 0) {
                // Each view write is guarded by the same mask as its read above, so views whose
                // inputs did not change are left alone.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nfcInputPassportDobSelect, viewModelDobDateInputToString);
        }
        if ((dirtyFlags & 0x610L) != 0) {
                this.nfcInputPassportDobSelectDivider.setVisibility(viewModelDobFieldHasErrorViewGONEViewVISIBLE);
                this.nfcInputPassportDobSelectDividerError.setVisibility(viewModelDobFieldHasErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x620L) != 0) {
                this.nfcInputPassportExpirationDividerError.setVisibility(viewModelExpirationFieldHasErrorViewVISIBLEViewGONE);
                this.nfcInputPassportExpirationSelectDivider.setVisibility(viewModelExpirationFieldHasErrorViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x608L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nfcInputPassportExpirationSelect, viewModelExpirationDateInputToString);
        }
        if ((dirtyFlags & 0x607L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nfcInputPassportNumberInput, viewModelANDViewModelPassportNumberShouldOrViewModelPassportNumberShouldMa);
        }
        if ((dirtyFlags & 0x640L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerName, viewModelTravelerGetFullName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; an id outside 1 to 3 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.aa.android.nfc.view.PassportNfcInputDataActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // mActivity is copied to a local before the null check so a concurrent setActivity
                // cannot null it between the check and the call; with no activity set, the click
                // is ignored.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onDobDateClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.aa.android.nfc.view.PassportNfcInputDataActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onExpirationDateClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.aa.android.nfc.view.PassportNfcInputDataActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onSubmitClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
