/*
 * Binds the upload-reports screen's views to a ReadyToFlyHubPassengerStatusViewModel, a
 * ReadyToFlyHubStringProvider and a ReadyToTravelHubUploadReportsFragment. Setters and LiveData
 * change callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, recomputes only the affected visibility, text and
 * enabled values, and writes them to the views. The visibility of the QR-code layout, the
 * vaccination-verification layout and the "or" text is chained from the vaccine-section flag and
 * two upload tokens, with extra branch bits so that a token is read only when an earlier condition
 * leaves it relevant. Clicks on ten views go through one dispatcher, which uses the source id to
 * forward each click to the fragment or view model held at that moment.
 */
package com.aa.android.databinding;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.R;
import com.aa.android.readytotravelhub.util.ReadyToFlyHubStringProvider;
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager;
import com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment;
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel;

/**
 * Implements the click Listener interface so that each of the ten numbered OnClickListener
 * instances can call back into _internalCallbackOnClick with its own id.
 */
public class FragmentReadytotravelhubUploadReportsBindingImpl extends FragmentReadytotravelhubUploadReportsBinding implements com.aa.android.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 23 through 32 of the bindings array; these views carry no binding
     * expressions, so mapBindings finds them by id rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.heading_passenger_attestation, 23);
        sViewsWithIds.put(R.id.attestation_layout, 24);
        sViewsWithIds.put(R.id.attestation_text, 25);
        sViewsWithIds.put(R.id.vaccination_verification_text, 26);
        sViewsWithIds.put(R.id.vaccination_verification_divider, 27);
        sViewsWithIds.put(R.id.qr_code_text, 28);
        sViewsWithIds.put(R.id.qr_code_divider, 29);
        sViewsWithIds.put(R.id.result_verification_text, 30);
        sViewsWithIds.put(R.id.result_verification_divider, 31);
        sViewsWithIds.put(R.id.legal_copy, 32);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Image at slot 11; its visibility is always the opposite of qrCodeUploadButton's, both driven
     * by the QR-code upload token.
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    /**
     * Image at slot 18; its visibility is the opposite of resultVerificationUploadButton's, both
     * driven by the test upload token.
     */
    @NonNull
    private final android.widget.ImageView mboundView18;
    /**
     * Image at slot 4; its visibility is the opposite of vaccinationUploadButton's, both driven by
     * the vaccine upload token.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Each listener passes the number it was built with as sourceId to _internalCallbackOnClick,
     * so that number, not the field name, decides the action.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Number 10 is the only listener whose action goes to the view model (onSubmit) instead of the
     * fragment.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Collects the 33 views of the inflated root into an array, slots 0 to 22 by binding tag and
     * 23 to 32 through sViewsWithIds, then hands the array to the private constructor.
     */
    public FragmentReadytotravelhubUploadReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentReadytotravelhubUploadReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots (0 to 5) this binding can observe, the same ids
        // used by updateLiveDataRegistration and onFieldChange. The casts hand each slot's view to
        // the base class in its field order, so reordering them would wire fields to the wrong
        // views.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.Button) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            );
        // Clears the binding tags used during mapping; three of these buttons receive ScannerType
        // tags later, during the full rebind in executeBindings.
        this.covid19MessageUploadTips.setTag(null);
        this.headingResultVerification.setTag(null);
        this.headingVaccinationVerification.setTag(null);
        // Slots 0, 4, 11 and 18 have no field in the base class, so they are kept here as private
        // fields.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.messageNoQrCodeUploadTips.setTag(null);
        this.messageQrCodeUploadTips.setTag(null);
        this.qrCodeLayout.setTag(null);
        this.qrCodeResultsArrow.setTag(null);
        this.qrCodeUploadButton.setTag(null);
        this.qrCodeUploadTips.setTag(null);
        this.resultVerificationLayout.setTag(null);
        this.resultVerificationUploadButton.setTag(null);
        this.submitButton.setTag(null);
        this.testResultsArrow.setTag(null);
        this.testResultsUploadTips.setTag(null);
        this.textOr.setTag(null);
        this.vaccinationResultsArrow.setTag(null);
        this.vaccinationUploadButton.setTag(null);
        this.vaccinationUploadTips.setTag(null);
        this.vaccinationVerificationLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback5 = new com.aa.android.generated.callback.OnClickListener(this, 5);
        // Listener numbers 1 to 10 must match the case labels in _internalCallbackOnClick. They
        // are attached to views only in the pass driven by bit 0x800.
        mCallback1 = new com.aa.android.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.aa.android.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.aa.android.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.aa.android.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.aa.android.generated.callback.OnClickListener(this, 10);
        mCallback9 = new com.aa.android.generated.callback.OnClickListener(this, 9);
        mCallback3 = new com.aa.android.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.aa.android.generated.callback.OnClickListener(this, 7);
        mCallback4 = new com.aa.android.generated.callback.OnClickListener(this, 4);
        // Sets bit 0x800 and schedules the first executeBindings, which computes every value and
        // also attaches the listeners and tags.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of ORing into them, replacing the all-ones initial value. Bit
     * 0x800 is part of every mask tested in executeBindings, so it alone forces every value to be
     * recomputed and every view to be written. It is also the only bit that attaches the click
     * listeners and ScannerType tags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is, from a setter or LiveData change until
     * executeBindings takes and clears the flags.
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
     * Routes a variable id to its typed setter; the id that reaches setViewModel is the same 198
     * that setViewModel reports through notifyPropertyChanged. Returns false for an id this layout
     * does not declare, so the caller knows nothing was set. A value of the wrong type fails with
     * a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (72 == variableId) {
            setFragment((ReadyToTravelHubUploadReportsFragment) variable);
        }
        else if (166 == variableId) {
            setRtfStringProvider((ReadyToFlyHubStringProvider) variable);
        }
        else if (165 == variableId) {
            setRtfHubManager((ReadyToTravelHubManager) variable);
        }
        else if (163 == variableId) {
            setResultsTag((ReadyToFlyHubPassengerStatusViewModel.ScannerType) variable);
        }
        else if (198 == variableId) {
            setViewModel((ReadyToFlyHubPassengerStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the manager: it sets no dirty bit and requests no rebind, so assigning it never
     * refreshes any view.
     */
    @Override
    public void setRtfHubManager(@Nullable ReadyToTravelHubManager RtfHubManager) {
        this.mRtfHubManager = RtfHubManager;
    }
    /**
     * Like setRtfHubManager, this only stores the value. The upload buttons' tags come from fixed
     * ScannerType constants set during the full rebind, not from this field.
     */
    @Override
    public void setResultsTag(@Nullable ReadyToFlyHubPassengerStatusViewModel.ScannerType ResultsTag) {
        this.mResultsTag = ResultsTag;
    }
    /**
     * Stores the view model before marking bit 0x400, so the scheduled pass sees the new value.
     * Bit 0x400 lies in every view-model mask (0xc01, 0xc16, 0xc04, 0xc08, 0xc10, 0xc20), so a new
     * view model re-reads all six LiveData fields and moves the observers onto them. A null view
     * model drops those observers and makes every read default to null.
     */
    @Override
    public void setViewModel(@Nullable ReadyToFlyHubPassengerStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is tested by no mask in executeBindings. The click dispatcher reads mFragment when
     * a click happens, so a new fragment takes effect on the next click. While the fragment is
     * null, the fragment-bound clicks do nothing.
     */
    @Override
    public void setFragment(@Nullable ReadyToTravelHubUploadReportsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x80 feeds the 0x880 mask, which re-reads the three tip texts from the provider and sets
     * them on the tip views.
     */
    @Override
    public void setRtfStringProvider(@Nullable ReadyToFlyHubStringProvider RtfStringProvider) {
        this.mRtfStringProvider = RtfStringProvider;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration: 0 test section, 1 vaccine section, 2 vaccine token, 3 test
     * token, 4 QR-code token, 5 submit enabled. The matching handler sets bit 1<<slot, so slot 4
     * sets 0x10. Returning true makes the base class schedule a rebind; an unknown slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayTestSection((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayVaccineSection((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelVaccineDocumentsUploadedToken((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTestDocumentsUploadedToken((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVaccineQRCodeDocumentsUploadedToken((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelEnableSubmitButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change, marks the binding dirty; any other id returns false.
     * Bit 0x1 appears only in mask 0xc01, so this change touches just the result-verification
     * heading and layout.
     */
    private boolean onChangeViewModelDisplayTestSection(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDisplayTestSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which lies in masks 0xc02, 0xc06, 0xc12 and 0xc16. A change therefore
     * updates the vaccine heading, the QR-code layout, the vaccination-verification layout and the
     * "or" text.
     */
    private boolean onChangeViewModelDisplayVaccineSection(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDisplayVaccineSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, which lies in masks 0xc04 (mboundView4 and vaccinationUploadButton), 0xc06
     * (qrCodeLayout) and 0xc16 (textOr).
     */
    private boolean onChangeViewModelVaccineDocumentsUploadedToken(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVaccineDocumentsUploadedToken, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, found only in mask 0xc08, so only mboundView18 and
     * resultVerificationUploadButton change.
     */
    private boolean onChangeViewModelTestDocumentsUploadedToken(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTestDocumentsUploadedToken, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which lies in masks 0xc10 (mboundView11 and qrCodeUploadButton), 0xc12
     * (vaccinationVerificationLayout) and 0xc16 (textOr).
     */
    private boolean onChangeViewModelVaccineQRCodeDocumentsUploadedToken(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVaccineQRCodeDocumentsUploadedToken, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, found only in mask 0xc20, which sets submitButton's enabled state.
     */
    private boolean onChangeViewModelEnableSubmitButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableSubmitButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases. It takes and clears the dirty bits, computes values for each group
     * whose mask is hit, then writes only the views whose mask is hit. Bits 0x1000 and above live
     * only in the local copy: they record which side of a condition was taken, so a later block
     * runs only when its value is needed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned rtfStringProviderCovid19ScanReportUploadTips = null;
        Spanned rtfStringProviderQRCodeUploadTips = null;
        Spanned rtfStringProviderNoQRCodeUploadTips = null;
        MutableLiveData<Boolean> viewModelDisplayTestSection = null;
        Boolean viewModelDisplayTestSectionGetValue = null;
        boolean displayTestSection = false;
        int displayTestSectionVisibility = 0;
        MutableLiveData<Boolean> viewModelDisplayVaccineSection = null;
        Boolean viewModelDisplayVaccineSectionGetValue = null;
        boolean displayVaccineSection = false;
        boolean hideVaccineSection = false;
        int displayVaccineSectionVisibility = 0;
        MutableLiveData<String> viewModelVaccineDocumentsUploadedToken = null;
        String viewModelVaccineDocumentsUploadedTokenGetValue = null;
        boolean vaccineDocumentsUploadedTokenEmpty = false;
        boolean vaccineDocumentsUploaded = false;
        int vaccineDocumentsUploadedTokenViewGONEViewVISIBLE = 0;
        int vaccineDocumentsUploadedTokenViewVISIBLEViewGONE = 0;
        MutableLiveData<String> viewModelTestDocumentsUploadedToken = null;
        String viewModelTestDocumentsUploadedTokenGetValue = null;
        boolean testDocumentsUploadedTokenEmpty = false;
        int testDocumentsUploadedTokenViewGONEViewVISIBLE = 0;
        int testDocumentsUploadedTokenViewVISIBLEViewGONE = 0;
        MutableLiveData<String> viewModelVaccineQRCodeDocumentsUploadedToken = null;
        String viewModelVaccineQRCodeDocumentsUploadedTokenGetValue = null;
        boolean vaccineQRCodeDocumentsUploadedTokenEmpty = false;
        boolean vaccineQRCodeDocumentsUploaded = false;
        int vaccineQRCodeDocumentsUploadedTokenViewGONEViewVISIBLE = 0;
        int vaccineQRCodeDocumentsUploadedTokenViewVISIBLEViewGONE = 0;
        MutableLiveData<Boolean> viewModelEnableSubmitButton = null;
        Boolean viewModelEnableSubmitButtonGetValue = null;
        boolean enableSubmitButton = false;
        boolean hideQrCodeLayout = false;
        int qrCodeLayoutVisibility = 0;
        boolean hideVaccinationVerificationLayout = false;
        int vaccinationVerificationLayoutVisibility = 0;
        boolean hideTextOr = false;
        int textOrVisibility = 0;
        // Fields are read once into locals so the whole pass works with one view model and one
        // provider, even if a setter runs meanwhile.
        ReadyToFlyHubStringProvider rtfStringProvider = mRtfStringProvider;
        ReadyToFlyHubPassengerStatusViewModel viewModel = mViewModel;

        // 0xc3f covers the view model (0x400), the full rebind (0x800) and the six LiveData bits
        // 0x1 to 0x20. Without one of these, no LiveData is read at all.
        if ((dirtyFlags & 0xc3fL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayTestSection
                        viewModelDisplayTestSection = viewModel.getDisplayTestSection();
                    }
                    // Registering slot 0 on each pass keeps the observer on the current LiveData.
                    // With a null view model this passes null and drops the old observer.
                    updateLiveDataRegistration(0, viewModelDisplayTestSection);


                    // A null LiveData or a null value leaves the Boolean null, which safeUnbox
                    // turns into false, so the test section is hidden by default.
                    if (viewModelDisplayTestSection != null) {
                        // read viewModel.displayTestSection.getValue()
                        viewModelDisplayTestSectionGetValue = viewModelDisplayTestSection.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayTestSection.getValue())
                    displayTestSection = ViewDataBinding.safeUnbox(viewModelDisplayTestSectionGetValue);
                if((dirtyFlags & 0xc01L) != 0) {
                    if(displayTestSection) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read safeUnbox(viewModel.displayTestSection.getValue()) ? View.VISIBLE : View.GONE
                    displayTestSectionVisibility = ((displayTestSection) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0xc16 also admits vaccine-token and QR-token changes, because
            // hideVaccineSection is needed to recompute the QR-code layout and the "or" text even
            // when the section flag itself did not change.
            if ((dirtyFlags & 0xc16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayVaccineSection
                        viewModelDisplayVaccineSection = viewModel.getDisplayVaccineSection();
                    }
                    updateLiveDataRegistration(1, viewModelDisplayVaccineSection);


                    if (viewModelDisplayVaccineSection != null) {
                        // read viewModel.displayVaccineSection.getValue()
                        viewModelDisplayVaccineSectionGetValue = viewModelDisplayVaccineSection.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayVaccineSection.getValue())
                    displayVaccineSection = ViewDataBinding.safeUnbox(viewModelDisplayVaccineSectionGetValue);
                if((dirtyFlags & 0xc02L) != 0) {
                    if(displayVaccineSection) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }

                    // read !safeUnbox(viewModel.displayVaccineSection.getValue())
                    hideVaccineSection = !displayVaccineSection;
                // Bit 0x40000 (section shown) gates the later re-read of the vaccine token. When
                // the section is hidden, the token cannot affect the result, because
                // hideQrCodeLayout is already true.
                if((dirtyFlags & 0xc16L) != 0) {
                    if(hideVaccineSection) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Bit 0x100000 (section shown, under mask 0xc12) likewise gates the later read of
                // the QR-code token for the vaccination-verification layout.
                if((dirtyFlags & 0xc12L) != 0) {
                    if(hideVaccineSection) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read safeUnbox(viewModel.displayVaccineSection.getValue()) ? View.VISIBLE : View.GONE
                    displayVaccineSectionVisibility = ((displayVaccineSection) ? (View.VISIBLE) : (View.GONE));
            }
            // A null view model, null LiveData, null value or "" all count as not uploaded,
            // because TextUtils.isEmpty is true for each.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vaccineDocumentsUploadedToken
                        viewModelVaccineDocumentsUploadedToken = viewModel.getVaccineDocumentsUploadedToken();
                    }
                    updateLiveDataRegistration(2, viewModelVaccineDocumentsUploadedToken);


                    if (viewModelVaccineDocumentsUploadedToken != null) {
                        // read viewModel.vaccineDocumentsUploadedToken.getValue()
                        viewModelVaccineDocumentsUploadedTokenGetValue = viewModelVaccineDocumentsUploadedToken.getValue();
                    }

                    // read TextUtils.isEmpty(viewModel.vaccineDocumentsUploadedToken.getValue())
                    vaccineDocumentsUploadedTokenEmpty = TextUtils.isEmpty(viewModelVaccineDocumentsUploadedTokenGetValue);
                if((dirtyFlags & 0xc04L) != 0) {
                    if(vaccineDocumentsUploadedTokenEmpty) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.vaccineDocumentsUploadedToken.getValue()) ? View.GONE : View.VISIBLE
                    vaccineDocumentsUploadedTokenViewGONEViewVISIBLE = ((vaccineDocumentsUploadedTokenEmpty) ? (View.GONE) : (View.VISIBLE));


                    // read TextUtils.isEmpty(viewModel.vaccineDocumentsUploadedToken.getValue()) ? View.VISIBLE : View.GONE
                    vaccineDocumentsUploadedTokenViewVISIBLEViewGONE = ((vaccineDocumentsUploadedTokenEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            // Test token: when it is empty, resultVerificationUploadButton is VISIBLE and
            // mboundView18 is GONE. A token such as "x" gives the reverse: button GONE, image
            // VISIBLE.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.testDocumentsUploadedToken
                        viewModelTestDocumentsUploadedToken = viewModel.getTestDocumentsUploadedToken();
                    }
                    updateLiveDataRegistration(3, viewModelTestDocumentsUploadedToken);


                    if (viewModelTestDocumentsUploadedToken != null) {
                        // read viewModel.testDocumentsUploadedToken.getValue()
                        viewModelTestDocumentsUploadedTokenGetValue = viewModelTestDocumentsUploadedToken.getValue();
                    }

                    // read TextUtils.isEmpty(viewModel.testDocumentsUploadedToken.getValue())
                    testDocumentsUploadedTokenEmpty = TextUtils.isEmpty(viewModelTestDocumentsUploadedTokenGetValue);
                if((dirtyFlags & 0xc08L) != 0) {
                    if(testDocumentsUploadedTokenEmpty) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.testDocumentsUploadedToken.getValue()) ? View.VISIBLE : View.GONE
                    testDocumentsUploadedTokenViewVISIBLEViewGONE = ((testDocumentsUploadedTokenEmpty) ? (View.VISIBLE) : (View.GONE));


                    // read TextUtils.isEmpty(viewModel.testDocumentsUploadedToken.getValue()) ? View.GONE : View.VISIBLE
                    testDocumentsUploadedTokenViewGONEViewVISIBLE = ((testDocumentsUploadedTokenEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // QR-code token: empty shows qrCodeUploadButton and hides mboundView11; a non-empty
            // token swaps them.
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vaccineQRCodeDocumentsUploadedToken
                        viewModelVaccineQRCodeDocumentsUploadedToken = viewModel.getVaccineQRCodeDocumentsUploadedToken();
                    }
                    updateLiveDataRegistration(4, viewModelVaccineQRCodeDocumentsUploadedToken);


                    if (viewModelVaccineQRCodeDocumentsUploadedToken != null) {
                        // read viewModel.vaccineQRCodeDocumentsUploadedToken.getValue()
                        viewModelVaccineQRCodeDocumentsUploadedTokenGetValue = viewModelVaccineQRCodeDocumentsUploadedToken.getValue();
                    }

                    // read TextUtils.isEmpty(viewModel.vaccineQRCodeDocumentsUploadedToken.getValue())
                    vaccineQRCodeDocumentsUploadedTokenEmpty = TextUtils.isEmpty(viewModelVaccineQRCodeDocumentsUploadedTokenGetValue);
                if((dirtyFlags & 0xc10L) != 0) {
                    if(vaccineQRCodeDocumentsUploadedTokenEmpty) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.vaccineQRCodeDocumentsUploadedToken.getValue()) ? View.VISIBLE : View.GONE
                    vaccineQRCodeDocumentsUploadedTokenViewVISIBLEViewGONE = ((vaccineQRCodeDocumentsUploadedTokenEmpty) ? (View.VISIBLE) : (View.GONE));


                    // read TextUtils.isEmpty(viewModel.vaccineQRCodeDocumentsUploadedToken.getValue()) ? View.GONE : View.VISIBLE
                    vaccineQRCodeDocumentsUploadedTokenViewGONEViewVISIBLE = ((vaccineQRCodeDocumentsUploadedTokenEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // The submit button is enabled only when the LiveData holds true; a null view model,
            // null LiveData or null value all give false.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableSubmitButton
                        viewModelEnableSubmitButton = viewModel.getEnableSubmitButton();
                    }
                    updateLiveDataRegistration(5, viewModelEnableSubmitButton);


                    if (viewModelEnableSubmitButton != null) {
                        // read viewModel.enableSubmitButton.getValue()
                        viewModelEnableSubmitButtonGetValue = viewModelEnableSubmitButton.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableSubmitButton.getValue())
                    enableSubmitButton = ViewDataBinding.safeUnbox(viewModelEnableSubmitButtonGetValue);
            }
        }

        // Reached whenever the vaccine section is shown. The vaccine token is read again because
        // the earlier vaccine-token block runs only under 0xc04. A QR-token change alone (0x10)
        // still needs vaccineDocumentsUploaded to compute hideQrCodeLayout.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.vaccineDocumentsUploadedToken
                    viewModelVaccineDocumentsUploadedToken = viewModel.getVaccineDocumentsUploadedToken();
                }
                updateLiveDataRegistration(2, viewModelVaccineDocumentsUploadedToken);


                if (viewModelVaccineDocumentsUploadedToken != null) {
                    // read viewModel.vaccineDocumentsUploadedToken.getValue()
                    viewModelVaccineDocumentsUploadedTokenGetValue = viewModelVaccineDocumentsUploadedToken.getValue();
                }

                // read TextUtils.isEmpty(viewModel.vaccineDocumentsUploadedToken.getValue())
                vaccineDocumentsUploadedTokenEmpty = TextUtils.isEmpty(viewModelVaccineDocumentsUploadedTokenGetValue);
            if((dirtyFlags & 0xc04L) != 0) {
                if(vaccineDocumentsUploadedTokenEmpty) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }


                // read !TextUtils.isEmpty(viewModel.vaccineDocumentsUploadedToken.getValue())
                vaccineDocumentsUploaded = !vaccineDocumentsUploadedTokenEmpty;
        }
        // Gate 0x100000 means the section is shown and a vaccine-section, QR-token, view-model or
        // full-rebind bit is set. The QR token is read so the vaccination-verification layout can
        // hide once a QR-code document is uploaded.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.vaccineQRCodeDocumentsUploadedToken
                    viewModelVaccineQRCodeDocumentsUploadedToken = viewModel.getVaccineQRCodeDocumentsUploadedToken();
                }
                updateLiveDataRegistration(4, viewModelVaccineQRCodeDocumentsUploadedToken);


                if (viewModelVaccineQRCodeDocumentsUploadedToken != null) {
                    // read viewModel.vaccineQRCodeDocumentsUploadedToken.getValue()
                    viewModelVaccineQRCodeDocumentsUploadedTokenGetValue = viewModelVaccineQRCodeDocumentsUploadedToken.getValue();
                }

                // read TextUtils.isEmpty(viewModel.vaccineQRCodeDocumentsUploadedToken.getValue())
                vaccineQRCodeDocumentsUploadedTokenEmpty = TextUtils.isEmpty(viewModelVaccineQRCodeDocumentsUploadedTokenGetValue);
            if((dirtyFlags & 0xc10L) != 0) {
                if(vaccineQRCodeDocumentsUploadedTokenEmpty) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x10000000L;
                }
            }


                // read !TextUtils.isEmpty(viewModel.vaccineQRCodeDocumentsUploadedToken.getValue())
                vaccineQRCodeDocumentsUploaded = !vaccineQRCodeDocumentsUploadedTokenEmpty;
        }

        // The QR-code layout hides when the vaccine section is hidden or a vaccine document is
        // uploaded. Example: with the section shown, an empty vaccine token gives hideQrCodeLayout
        // false and VISIBLE, while a token "abc" gives true and GONE.
        if ((dirtyFlags & 0xc16L) != 0) {

                // read hideVaccineSection ? true : vaccineDocumentsUploaded
                hideQrCodeLayout = hideVaccineSection ? true : vaccineDocumentsUploaded;
            // Bit 0x1000000 (QR-code layout shown) gates a further read of the QR-code token for
            // the "or" text.
            if((dirtyFlags & 0xc16L) != 0) {
                if(hideQrCodeLayout) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0xc06L) != 0) {
                if(hideQrCodeLayout) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }


                // read hideQrCodeLayout ? View.GONE : View.VISIBLE
                qrCodeLayoutVisibility = ((hideQrCodeLayout) ? (View.GONE) : (View.VISIBLE));
        }
        // The vaccination-verification layout hides when the vaccine section is hidden or a
        // QR-code document is uploaded.
        if ((dirtyFlags & 0xc12L) != 0) {

                // read hideVaccineSection ? true : vaccineQRCodeDocumentsUploaded
                hideVaccinationVerificationLayout = hideVaccineSection ? true : vaccineQRCodeDocumentsUploaded;
            if((dirtyFlags & 0xc12L) != 0) {
                if(hideVaccinationVerificationLayout) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }


                // read hideVaccinationVerificationLayout ? View.GONE : View.VISIBLE
                vaccinationVerificationLayoutVisibility = ((hideVaccinationVerificationLayout) ? (View.GONE) : (View.VISIBLE));
        }
        // A vaccine-token change alone (0x4) misses the 0xc12 gate, so the QR-code token may not
        // have been read yet in this pass. This block reads it for the "or" text whenever the
        // QR-code layout is shown.
        if ((dirtyFlags & 0x1000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.vaccineQRCodeDocumentsUploadedToken
                    viewModelVaccineQRCodeDocumentsUploadedToken = viewModel.getVaccineQRCodeDocumentsUploadedToken();
                }
                updateLiveDataRegistration(4, viewModelVaccineQRCodeDocumentsUploadedToken);


                if (viewModelVaccineQRCodeDocumentsUploadedToken != null) {
                    // read viewModel.vaccineQRCodeDocumentsUploadedToken.getValue()
                    viewModelVaccineQRCodeDocumentsUploadedTokenGetValue = viewModelVaccineQRCodeDocumentsUploadedToken.getValue();
                }

                // read TextUtils.isEmpty(viewModel.vaccineQRCodeDocumentsUploadedToken.getValue())
                vaccineQRCodeDocumentsUploadedTokenEmpty = TextUtils.isEmpty(viewModelVaccineQRCodeDocumentsUploadedTokenGetValue);
            if((dirtyFlags & 0xc10L) != 0) {
                if(vaccineQRCodeDocumentsUploadedTokenEmpty) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x10000000L;
                }
            }


                // read !TextUtils.isEmpty(viewModel.vaccineQRCodeDocumentsUploadedToken.getValue())
                vaccineQRCodeDocumentsUploaded = !vaccineQRCodeDocumentsUploadedTokenEmpty;
        }
        // The "or" text shows only when the QR-code layout is shown and no QR-code document is
        // uploaded. With the section shown, an empty vaccine token and QR token "abc":
        // hideQrCodeLayout is false and hideTextOr is true, so "or" is GONE while the QR-code
        // layout stays VISIBLE. With both tokens empty, all three views are VISIBLE.
        if ((dirtyFlags & 0xc16L) != 0) {

                // read hideQrCodeLayout ? true : vaccineQRCodeDocumentsUploaded
                hideTextOr = hideQrCodeLayout ? true : vaccineQRCodeDocumentsUploaded;
            if((dirtyFlags & 0xc16L) != 0) {
                if(hideTextOr) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }


                // read hideTextOr ? View.GONE : View.VISIBLE
                textOrVisibility = ((hideTextOr) ? (View.GONE) : (View.VISIBLE));
        }

        // Mask 0x880 means a new string provider or a full rebind. With a null provider, all three
        // texts stay null and the tip views receive null.
        if ((dirtyFlags & 0x880L) != 0) {

                if (rtfStringProvider != null) {
                    // read rtfStringProvider.getCovid19ScanReportUploadTips()
                    rtfStringProviderCovid19ScanReportUploadTips = rtfStringProvider.getCovid19ScanReportUploadTips();
                    // read rtfStringProvider.getQRCodeUploadTips()
                    rtfStringProviderQRCodeUploadTips = rtfStringProvider.getQRCodeUploadTips();
                    // read rtfStringProvider.getNoQRCodeUploadTips()
                    rtfStringProviderNoQRCodeUploadTips = rtfStringProvider.getNoQRCodeUploadTips();
                }
        }

        if ((dirtyFlags & 0x880L) != 0) {

            TextViewBindingAdapter.setText(this.covid19MessageUploadTips, rtfStringProviderCovid19ScanReportUploadTips);
            TextViewBindingAdapter.setText(this.messageNoQrCodeUploadTips, rtfStringProviderNoQRCodeUploadTips);
            TextViewBindingAdapter.setText(this.messageQrCodeUploadTips, rtfStringProviderQRCodeUploadTips);
        }
        // The result-verification heading and layout share one visibility, driven only by the
        // test-section flag.
        if ((dirtyFlags & 0xc01L) != 0) {

            this.headingResultVerification.setVisibility(displayTestSectionVisibility);
            this.resultVerificationLayout.setVisibility(displayTestSectionVisibility);
        }
        // The vaccine heading follows the section flag directly, while the layouts below it also
        // depend on the tokens.
        if ((dirtyFlags & 0xc02L) != 0) {

            this.headingVaccinationVerification.setVisibility(displayVaccineSectionVisibility);
        }
        // The image and the upload button always take opposite visibilities, so exactly one of the
        // pair is visible.
        if ((dirtyFlags & 0xc10L) != 0) {

            this.mboundView11.setVisibility(vaccineQRCodeDocumentsUploadedTokenViewGONEViewVISIBLE);
            this.qrCodeUploadButton.setVisibility(vaccineQRCodeDocumentsUploadedTokenViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.mboundView18.setVisibility(testDocumentsUploadedTokenViewGONEViewVISIBLE);
            this.resultVerificationUploadButton.setVisibility(testDocumentsUploadedTokenViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.mboundView4.setVisibility(vaccineDocumentsUploadedTokenViewGONEViewVISIBLE);
            this.vaccinationUploadButton.setVisibility(vaccineDocumentsUploadedTokenViewVISIBLEViewGONE);
        }
        // Mask 0xc06 matches what hideQrCodeLayout reads: the vaccine section and the vaccine
        // token, not the QR-code token.
        if ((dirtyFlags & 0xc06L) != 0) {

            this.qrCodeLayout.setVisibility(qrCodeLayoutVisibility);
        }
        // Only the full rebind (0x800) attaches listeners and tags; later partial passes leave
        // them in place. Each upload button carries its own ScannerType tag, and the clicked
        // button is the view the dispatcher passes to processUploadButton.
        if ((dirtyFlags & 0x800L) != 0) {

            this.qrCodeResultsArrow.setOnClickListener(mCallback6);
            this.qrCodeUploadButton.setOnClickListener(mCallback4);
            this.qrCodeUploadButton.setTag(com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel.ScannerType.QRCODE_SCANNER);
            this.qrCodeUploadTips.setOnClickListener(mCallback5);
            this.resultVerificationUploadButton.setOnClickListener(mCallback7);
            this.resultVerificationUploadButton.setTag(com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel.ScannerType.VERIFY_TEST_RESULTS);
            this.submitButton.setOnClickListener(mCallback10);
            this.testResultsArrow.setOnClickListener(mCallback9);
            this.testResultsUploadTips.setOnClickListener(mCallback8);
            this.vaccinationResultsArrow.setOnClickListener(mCallback3);
            this.vaccinationUploadButton.setOnClickListener(mCallback1);
            this.vaccinationUploadButton.setTag(com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel.ScannerType.VACCINATION_SCANNER);
            this.vaccinationUploadTips.setOnClickListener(mCallback2);
        }
        // Written only when the submit-enabled LiveData, the view model or the full rebind
        // changed.
        if ((dirtyFlags & 0xc20L) != 0) {

            this.submitButton.setEnabled(enableSubmitButton);
        }
        // Mask 0xc16 is the same one that gated the computation of hideTextOr, so textOr is
        // written only when its value was recomputed.
        if ((dirtyFlags & 0xc16L) != 0) {

            this.textOr.setVisibility(textOrVisibility);
        }
        // Mask 0xc12 is the same one that gated the computation of
        // hideVaccinationVerificationLayout.
        if ((dirtyFlags & 0xc12L) != 0) {

            this.vaccinationVerificationLayout.setVisibility(vaccinationVerificationLayoutVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with. Cases 1, 4 and 7 forward the
        // clicked button to processUploadButton; 2 and 3 toggle the vaccination tips; 5 and 6
        // toggle the QR-code tips; 8 and 9 toggle the COVID-19 upload tips; 10 submits through the
        // view model. Each case reads its field at click time and does nothing when the field is
        // null.
        boolean androidxDatabindingViewDataBindingSafeUnboxFragment = false;
        java.lang.Object fragment = null;

        switch(sourceId) {
            // Cases 5 (qrCodeUploadTips) and 6 (qrCodeResultsArrow) run the same toggle, so
            // tapping either view opens or closes the same tips.
            case 5: {
                // localize variables for thread safety
                // fragment
                fragment = mFragment;
                // fragment != null
                androidxDatabindingViewDataBindingSafeUnboxFragment = ((fragment) != (null));




                if (androidxDatabindingViewDataBindingSafeUnboxFragment) {
                    // fragment.openOrHideQrCodeLearnMoreTips()
                    ((com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment) fragment).openOrHideQrCodeLearnMoreTips();
                }
                break;
            }
            // callbackArg_0 is the clicked vaccinationUploadButton, which carries its
            // VACCINATION_SCANNER tag once the full rebind has run.
            case 1: {
                // localize variables for thread safety
                // fragment
                fragment = mFragment;
                // fragment != null
                androidxDatabindingViewDataBindingSafeUnboxFragment = ((fragment) != (null));


                if (androidxDatabindingViewDataBindingSafeUnboxFragment) {




                    // fragment.processUploadButton(vaccinationUploadButton)
                    ((com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment) fragment).processUploadButton(callbackArg_0);
                }
                break;
            }
            // Cases 8 (testResultsUploadTips) and 9 (testResultsArrow) share the COVID-19 tips
            // toggle.
            case 8: {
                // localize variables for thread safety
                // fragment
                fragment = mFragment;
                // fragment != null
                androidxDatabindingViewDataBindingSafeUnboxFragment = ((fragment) != (null));


                if (androidxDatabindingViewDataBindingSafeUnboxFragment) {
                    // fragment.openOrHideCovid19UploadTips()
                    ((com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment) fragment).openOrHideCovid19UploadTips();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // fragment
                fragment = mFragment;
                // fragment != null
                androidxDatabindingViewDataBindingSafeUnboxFragment = ((fragment) != (null));




                if (androidxDatabindingViewDataBindingSafeUnboxFragment) {
                    // fragment.openOrHideQrCodeLearnMoreTips()
                    ((com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment) fragment).openOrHideQrCodeLearnMoreTips();
                }
                break;
            }
            // Cases 2 (vaccinationUploadTips) and 3 (vaccinationResultsArrow) share the
            // vaccination tips toggle.
            case 2: {
                // localize variables for thread safety
                // fragment
                fragment = mFragment;
                // fragment != null
                androidxDatabindingViewDataBindingSafeUnboxFragment = ((fragment) != (null));


                if (androidxDatabindingViewDataBindingSafeUnboxFragment) {
                    // fragment.openOrHideVaccinationUploadTips()
                    ((com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment) fragment).openOrHideVaccinationUploadTips();
                }
                break;
            }
            // Case 10 checks the view model rather than the fragment, so a missing fragment does
            // not block submit, but a missing view model does.
            case 10: {
                // localize variables for thread safety
                // viewModel
                java.lang.Object viewModel = mViewModel;
                // viewModel != null
                androidxDatabindingViewDataBindingSafeUnboxFragment = ((viewModel) != (null));


                if (androidxDatabindingViewDataBindingSafeUnboxFragment) {
                    // viewModel.onSubmit()
                    ((com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel) viewModel).onSubmit();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // fragment
                fragment = mFragment;
                // fragment != null
                androidxDatabindingViewDataBindingSafeUnboxFragment = ((fragment) != (null));


                if (androidxDatabindingViewDataBindingSafeUnboxFragment) {
                    // fragment.openOrHideCovid19UploadTips()
                    ((com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment) fragment).openOrHideCovid19UploadTips();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                fragment = mFragment;
                // fragment != null
                androidxDatabindingViewDataBindingSafeUnboxFragment = ((fragment) != (null));




                if (androidxDatabindingViewDataBindingSafeUnboxFragment) {
                    // fragment.openOrHideVaccinationUploadTips()
                    ((com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment) fragment).openOrHideVaccinationUploadTips();
                }
                break;
            }
            // Passes the clicked resultVerificationUploadButton, tagged VERIFY_TEST_RESULTS, to
            // the same handler the other two upload buttons use.
            case 7: {
                // localize variables for thread safety
                // fragment
                fragment = mFragment;
                // fragment != null
                androidxDatabindingViewDataBindingSafeUnboxFragment = ((fragment) != (null));


                if (androidxDatabindingViewDataBindingSafeUnboxFragment) {




                    // fragment.processUploadButton(resultVerificationUploadButton)
                    ((com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment) fragment).processUploadButton(callbackArg_0);
                }
                break;
            }
            // Passes the clicked qrCodeUploadButton, tagged QRCODE_SCANNER, to
            // processUploadButton.
            case 4: {
                // localize variables for thread safety
                // fragment
                fragment = mFragment;
                // fragment != null
                androidxDatabindingViewDataBindingSafeUnboxFragment = ((fragment) != (null));




                if (androidxDatabindingViewDataBindingSafeUnboxFragment) {
                    // fragment.processUploadButton(qrCodeUploadButton)
                    ((com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment) fragment).processUploadButton(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
