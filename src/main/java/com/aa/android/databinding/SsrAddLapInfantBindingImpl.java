/*
 * Finds the add-lap-infant layout's views, watches two LiveData values of the view model, and
 * copies text from them into six views. Setting the model, or a change in either LiveData, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under
 * the object's lock, reads only the values whose bits are set, and writes them out with
 * TextViewBindingAdapter.setText. The eligibility details feed five views from the review modal,
 * its first card-content entry and its first button, and the passenger name feeds one view. Every
 * read and write of the flags is done inside a block synchronized on this.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class SsrAddLapInfantBindingImpl extends SsrAddLapInfantBinding {

    /**
     * sIncludes is null because the layout has no included layouts. sViewsWithIds maps view ids to
     * slots in the bindings array: slots 7 to 22 are found by id, while slots 0 to 6 are views
     * that mapBindings finds by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry fixes where a view lands. For example, R.id.dobField maps to slot 22, which
        // the constructor casts to TextInputEditText and passes as the dobField argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addLapInfantLayout, 7);
        sViewsWithIds.put(R.id.infoCard, 8);
        sViewsWithIds.put(R.id.formCard, 9);
        sViewsWithIds.put(R.id.infantInfoTitle, 10);
        sViewsWithIds.put(R.id.firstNameErrorIcon, 11);
        sViewsWithIds.put(R.id.firstNameTitle, 12);
        sViewsWithIds.put(R.id.firstNameLayout, 13);
        sViewsWithIds.put(R.id.firstNameField, 14);
        sViewsWithIds.put(R.id.lastNameErrorIcon, 15);
        sViewsWithIds.put(R.id.lastNameTitle, 16);
        sViewsWithIds.put(R.id.lastNameLayout, 17);
        sViewsWithIds.put(R.id.lastNameField, 18);
        sViewsWithIds.put(R.id.dobErrorIcon, 19);
        sViewsWithIds.put(R.id.dobTitle, 20);
        sViewsWithIds.put(R.id.dobLayout, 21);
        sViewsWithIds.put(R.id.dobField, 22);
    }
    /**
     * Holds the root LinearLayout from slot 0. In the shown code it is used only to clear that
     * view's tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public SsrAddLapInfantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array, covering slots 0 to 22, which matches the highest
        // index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SsrAddLapInfantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched LiveData fields: slot 0 for the eligibility details and
        // slot 1 for the passenger name, matching the updateLiveDataRegistration calls and the
        // cases in onFieldChange. Each cast must match the view type at its index. For example,
        // bindings[3] goes to cardDescription and bindings[1] goes to passengerName.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // mapBindings located these views by their tags, so the tags are cleared once the views
        // are held in fields. setRootTag then records this binding on the root view.
        this.cardDescription.setTag(null);
        this.cardTitle.setTag(null);
        this.continueButton.setTag(null);
        this.footer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passengerName.setTag(null);
        this.url.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass reads every value and fills every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. 0x8 alone passes both masks: 0x8 & 0xd = 8 and 0x8 & 0xe =
        // 8, so both groups of views are refreshed. The assignment also replaces the field's
        // all-ones starting value.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings copies the flags and resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 198 is accepted; any other id returns false so the caller knows this
        // layout has no such variable. An object of the wrong type for id 198 throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 198 is the generated id of the viewModel variable
        if (198 == variableId) {
            setViewModel((com.aa.android.ssr.SSRAddLapInfantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.ssr.SSRAddLapInfantViewModel ViewModel) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // model. Bit 0x4 passes both 0xd and 0xe, so both branches re-read the model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that property 198 changed before the rebind is
        // requested.
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true reports
        // that the change dirtied the bindings, so the base class schedules a rebind. Unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLapInfantEligibilityDetails((androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse>) object, fieldId);
            case 1 :
                return onChangeViewModelPassengerName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLapInfantEligibilityDetails(androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse> ViewModelLapInfantEligibilityDetails, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in mask 0xd but not in 0xe (0x1 & 0xe = 0), so only the five
                    // eligibility views are redone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassengerName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassengerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0xe but not in 0xd (0x2 & 0xd = 0), so only the passenger
                    // name view is redone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a bit set while this pass runs is
        // kept for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse> viewModelLapInfantEligibilityDetails = null;
        java.lang.String callToAction = null;
        com.aa.data2.entity.manage.lapinfant.LapInfantReviewModal viewModelLapInfantEligibilityDetailsReviewModal = null;
        com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse viewModelLapInfantEligibilityDetailsGetValue = null;
        com.aa.data2.entity.manage.lapinfant.LapInfantCardContent viewModelLapInfantEligibilityDetailsReviewModalCardContentGetZero = null;
        com.aa.android.ssr.SSRAddLapInfantViewModel viewModel = mViewModel;
        java.util.List<com.aa.data2.entity.manage.ssr.SSRButton> viewModelLapInfantEligibilityDetailsReviewModalButtons = null;
        java.lang.String viewModelLapInfantEligibilityDetailsReviewModalButtonsGetZeroText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassengerName = null;
        java.lang.String viewModelLapInfantEligibilityDetailsReviewModalCardContentGetZeroMessage = null;
        java.lang.String viewModelPassengerNameGetValue = null;
        java.lang.String viewModelLapInfantEligibilityDetailsReviewModalCardContentGetZeroTitle = null;
        com.aa.data2.entity.manage.ssr.SSRButton viewModelLapInfantEligibilityDetailsReviewModalButtonsGetZero = null;
        java.util.List<com.aa.data2.entity.manage.lapinfant.LapInfantCardContent> viewModelLapInfantEligibilityDetailsReviewModalCardContent = null;
        java.lang.String footer = null;

        // 0xf covers all four flags; the inner checks then choose which group to read.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is bits 0x1, 0x4 and 0x8, meaning the details changed, the model was
            // replaced, or a full refresh was asked for.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lapInfantEligibilityDetails
                        viewModelLapInfantEligibilityDetails = viewModel.getLapInfantEligibilityDetails();
                    }
                    // Registering in slot 0 moves the observer to the current LiveData, or drops
                    // it when the model gives no LiveData, so later changes reach case 0 of
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelLapInfantEligibilityDetails);


                    // Each step is null-guarded: a missing model, value or modal leaves every
                    // later local null, and those views then get null text.
                    if (viewModelLapInfantEligibilityDetails != null) {
                        // read viewModel.lapInfantEligibilityDetails.getValue()
                        viewModelLapInfantEligibilityDetailsGetValue = viewModelLapInfantEligibilityDetails.getValue();
                    }

                    if (viewModelLapInfantEligibilityDetailsGetValue != null) {
                        // read viewModel.lapInfantEligibilityDetails.getValue().getReviewModal()
                        viewModelLapInfantEligibilityDetailsReviewModal = viewModelLapInfantEligibilityDetailsGetValue.getReviewModal();
                    }

                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModelLapInfantEligibilityDetailsReviewModal != null) {
                            // read viewModel.lapInfantEligibilityDetails.getValue().getReviewModal().getFooter()
                            footer = viewModelLapInfantEligibilityDetailsReviewModal.getFooter();
                            // read viewModel.lapInfantEligibilityDetails.getValue().getReviewModal().getCardContent()
                            viewModelLapInfantEligibilityDetailsReviewModalCardContent = viewModelLapInfantEligibilityDetailsReviewModal.getCardContent();
                            // read viewModel.lapInfantEligibilityDetails.getValue().getReviewModal().getButtons()
                            viewModelLapInfantEligibilityDetailsReviewModalButtons = viewModelLapInfantEligibilityDetailsReviewModal.getButtons();
                            // read viewModel.lapInfantEligibilityDetails.getValue().getReviewModal().getCallToAction()
                            callToAction = viewModelLapInfantEligibilityDetailsReviewModal.getCallToAction();
                        }


                        // An empty cardContent leaves its title and message null, like a null
                        // list.
                        if (viewModelLapInfantEligibilityDetailsReviewModalCardContent != null && !viewModelLapInfantEligibilityDetailsReviewModalCardContent.isEmpty()) {
                            // read viewModel.lapInfantEligibilityDetails.getValue().getReviewModal().getCardContent().get(0)
                            viewModelLapInfantEligibilityDetailsReviewModalCardContentGetZero = viewModelLapInfantEligibilityDetailsReviewModalCardContent.get(0);
                        }
                        // Only the first button is read, and its text goes to the url view. For
                        // example, buttons [A, B] make url show A's text, while a null or empty
                        // list leaves it null.
                        if (viewModelLapInfantEligibilityDetailsReviewModalButtons != null && !viewModelLapInfantEligibilityDetailsReviewModalButtons.isEmpty()) {
                            // read viewModel.lapInfantEligibilityDetails.getValue().getReviewModal().getButtons().get(0)
                            viewModelLapInfantEligibilityDetailsReviewModalButtonsGetZero = viewModelLapInfantEligibilityDetailsReviewModalButtons.get(0);
                        }


                        if (viewModelLapInfantEligibilityDetailsReviewModalCardContentGetZero != null) {
                            // read viewModel.lapInfantEligibilityDetails.getValue().getReviewModal().getCardContent().get(0).getMessage()
                            viewModelLapInfantEligibilityDetailsReviewModalCardContentGetZeroMessage = viewModelLapInfantEligibilityDetailsReviewModalCardContentGetZero.getMessage();
                            // read viewModel.lapInfantEligibilityDetails.getValue().getReviewModal().getCardContent().get(0).getTitle()
                            viewModelLapInfantEligibilityDetailsReviewModalCardContentGetZeroTitle = viewModelLapInfantEligibilityDetailsReviewModalCardContentGetZero.getTitle();
                        }
                        if (viewModelLapInfantEligibilityDetailsReviewModalButtonsGetZero != null) {
                            // read viewModel.lapInfantEligibilityDetails.getValue().getReviewModal().getButtons().get(0).getText()
                            viewModelLapInfantEligibilityDetailsReviewModalButtonsGetZeroText = viewModelLapInfantEligibilityDetailsReviewModalButtonsGetZero.getText();
                        }
                }
            }
            // Mask 0xe is bits 0x2, 0x4 and 0x8, meaning the name changed, the model was replaced,
            // or a full refresh was asked for.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passengerName
                        viewModelPassengerName = viewModel.getPassengerName();
                    }
                    // Registering in slot 1 tracks the passenger name LiveData the same way,
                    // routing its changes to case 1.
                    updateLiveDataRegistration(1, viewModelPassengerName);


                    if (viewModelPassengerName != null) {
                        // read viewModel.passengerName.getValue()
                        viewModelPassengerNameGetValue = viewModelPassengerName.getValue();
                    }
            }
        }
        // Views are written outside the lock from locals read in this pass. A change to the name
        // alone (0x2) fails this mask, so these five views are left as they are.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardDescription, viewModelLapInfantEligibilityDetailsReviewModalCardContentGetZeroMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTitle, viewModelLapInfantEligibilityDetailsReviewModalCardContentGetZeroTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, callToAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footer, footer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.url, viewModelLapInfantEligibilityDetailsReviewModalButtonsGetZeroText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Shows the LiveData's current value, which is null when no value has been set yet or
            // the model is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerName, viewModelPassengerNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lapInfantEligibilityDetails
        flag 1 (0x2L): viewModel.passengerName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
