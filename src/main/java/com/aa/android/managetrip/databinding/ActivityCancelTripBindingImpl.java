/*
 * Binds a cancel-trip screen's views to the LiveData fields of a CancelTripViewModel and routes
 * five button clicks to a CancelTripInteractor. All pending work is held in one long bitmask,
 * mDirtyFlags. Setters and LiveData change callbacks OR bits into it and request a rebind.
 * executeBindings later copies and clears the mask under the instance lock, then recomputes and
 * applies only the text and visibility updates whose bits were set. Values are read
 * null-tolerantly: a missing view model, LiveData or nested object gives null text, and a missing
 * Boolean gives GONE.
 */
package com.aa.android.managetrip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.managetrip.BR;
import com.aa.android.managetrip.R;
import com.aa.android.managetrip.generated.callback.OnClickListener;

/**
 * Both the binding and the click dispatcher: each of the five OnClickListener instances calls back
 * into _internalCallbackOnClick with its own source id, so one method handles every button.
 */
public class ActivityCancelTripBindingImpl extends ActivityCancelTripBinding implements OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other layouts, so mapBindings has no nested
     * bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag; both views carry no expressions and are only exposed to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 15 and 16 are the last two of the 17 slots passed to mapBindings, after the 15
        // tagged views in slots 0 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.segmentRecyclerView, 15);
        sViewsWithIds.put(R.id.warningSection, 16);
    }
    /**
     * The layout root from slot 0; it has no bound expressions and is kept only so its tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A view without an id from slot 3, whose visibility follows showCardBreak1.
     */
    @NonNull
    private final android.view.View mboundView3;
    /**
     * A view without an id from slot 5, whose visibility follows showCardBreak2.
     */
    @NonNull
    private final android.view.View mboundView5;
    /**
     * The card from slot 8, whose visibility follows showCalloutCard.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView8;
    /**
     * Source id 2, attached to ctaCardButton2; it routes to interactor.ctaClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 5, attached to ctaModalButton2; it routes to interactor.ctaClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 1, attached to ctaCardButton1; it routes to interactor.ctaClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 4, attached to ctaModalButton1; it routes to interactor.ctaClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 3, attached to calloutButton; it is the only one that routes to
     * interactor.calloutCtaClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Starts with every bit set, but the constructor's final invalidateAll replaces it with 0x1000
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityCancelTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's view tree and fills a 17-element array: slots 0 to 14 come from tagged
        // views, and slots 15 and 16 come from the sViewsWithIds lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The array indices must match the view order the base class constructor expects; a swapped
     * index would bind text or visibility to the wrong widget or fail the cast.
     */
    private ActivityCancelTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable local fields, matching the LiveData registration
        // slots 0 to 9 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.Button) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            );
        // Clears each bound view's tag once the view has been located, so the tag slot is free
        // again after mapping.
        this.calloutButton.setTag(null);
        this.calloutMessage.setTag(null);
        this.cancelButton.setTag(null);
        this.cancelDetail.setTag(null);
        this.cancelInstructions.setTag(null);
        this.cardContentTitle.setTag(null);
        this.ctaCardButton1.setTag(null);
        this.ctaCardButton2.setTag(null);
        this.ctaModalButton1.setTag(null);
        this.ctaModalButton2.setTag(null);
        this.header.setTag(null);
        // Casts for views not exposed by the base class are done here, after super returns, since
        // these final fields belong only to this class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        // Associates this binding with the root view so a lookup starting from the root can find
        // this binding.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Must run last, after every final field and callback is assigned, because the rebind it
        // requests reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask instead of ORing into it. Bit 12 (0x1000) is part of every
                // mask tested in executeBindings, for example 0x1801 & 0x1000 is non-zero, so the
                // next pass recomputes everything and also attaches the click listeners.
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings rather than running it inline; the flag must be set first so
        // the scheduled pass sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writers of mDirtyFlags, so a bit set on another thread is seen
        // here.
        synchronized(this) {
            // Any set bit, whether from a setter, a LiveData change or invalidateAll, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.interactor == variableId) {
            // The cast throws ClassCastException if the value has the wrong type; null passes
            // through and clears the interactor.
            setInteractor((com.aa.android.managetrip.cancel.CancelTripInteractor) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.managetrip.cancel.CancelTripViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInteractor(@Nullable com.aa.android.managetrip.cancel.CancelTripInteractor Interactor) {
        this.mInteractor = Interactor;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.interactor);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.managetrip.cancel.CancelTripViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies property observers of this binding before scheduling the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowModalButton2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCancelTripEligibilityDetails((androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.cancel.CancelTripEligibility>) object, fieldId);
            case 2 :
                return onChangeViewModelShowCalloutCard((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowCardBreak1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowCardButton1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCalloutWithCta((androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.cancel.CalloutWithCta>) object, fieldId);
            case 6 :
                return onChangeViewModelShowCardMessage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelShowModalButton1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelShowCardBreak2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelShowCardButton2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot marks nothing dirty, and returning false tells the caller no rebind is
        // needed.
        return false;
    }
    /**
     * A LiveData change arrives with fieldId BR._all. Only then does it set bit 0 (0x1), which
     * drives ctaModalButton2's visibility, and return true so a rebind is scheduled.
     */
    private boolean onChangeViewModelShowModalButton2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowModalButton2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 (0x2). This single bit refreshes all seven texts taken from the eligibility
     * details, because the nested objects inside the value are not observed on their own.
     */
    private boolean onChangeViewModelCancelTripEligibilityDetails(androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.cancel.CancelTripEligibility> ViewModelCancelTripEligibilityDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 (0x4), which drives the visibility of the callout card in slot 8.
     */
    private boolean onChangeViewModelShowCalloutCard(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCalloutCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 3 (0x8), which drives the visibility of the view in slot 3.
     */
    private boolean onChangeViewModelShowCardBreak1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCardBreak1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 4 (0x10), which drives ctaCardButton1's visibility.
     */
    private boolean onChangeViewModelShowCardButton1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCardButton1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 5 (0x20), which refreshes the callout message and callout button texts.
     */
    private boolean onChangeViewModelCalloutWithCta(androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.cancel.CalloutWithCta> ViewModelCalloutWithCta, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 6 (0x40), which drives cancelDetail's visibility.
     */
    private boolean onChangeViewModelShowCardMessage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCardMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 7 (0x80), which drives ctaModalButton1's visibility.
     */
    private boolean onChangeViewModelShowModalButton1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowModalButton1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 8 (0x100), which drives the visibility of the view in slot 5.
     */
    private boolean onChangeViewModelShowCardBreak2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCardBreak2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 9 (0x200), which drives ctaCardButton2's visibility.
     */
    private boolean onChangeViewModelShowCardButton2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCardButton2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock means a change that arrives mid-pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null or 0, which is what a view receives when its chain of reads
        // breaks at a null: null text, or 0 visibility.
        int viewModelShowCalloutCardViewVISIBLEViewGONE = 0;
        com.aa.data2.entity.manage.cancel.CancelTripEligibility viewModelCancelTripEligibilityDetails = null;
        java.lang.String viewModelCalloutWithCtaTextText = null;
        int viewModelShowCardBreak1ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCancelTripEligibilityDetailsModalContentCallToActionText = null;
        java.lang.Boolean viewModelShowModalButton2Value = null;
        androidx.lifecycle.LiveData<com.aa.data2.entity.manage.cancel.CancelTripEligibility> viewModelCancelTripEligibilityDetails1 = null;
        com.aa.data2.entity.manage.cancel.ModalContent viewModelCancelTripEligibilityDetailsModalContent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowCardBreak1 = null;
        int viewModelShowCardButton1ViewVISIBLEViewGONE = 0;
        java.util.List<com.aa.data2.entity.manage.cancel.CardContent> viewModelCancelTripEligibilityDetailsModalContentCardContent = null;
        java.lang.String viewModelCancelTripEligibilityDetailsModalContentCardContent0MessageText = null;
        java.lang.String viewModelCancelTripEligibilityDetailsModalContentFooterText = null;
        java.lang.String viewModelCancelTripEligibilityDetailsModalContentHeaderText = null;
        int viewModelShowCardMessageViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowModalButton20 = null;
        com.aa.data2.entity.manage.cancel.ButtonContent viewModelCalloutWithCtaCallToAction = null;
        int viewModelShowModalButton1ViewVISIBLEViewGONE = 0;
        // The view model is read once, so the whole pass uses one instance even if setViewModel
        // runs concurrently.
        com.aa.android.managetrip.cancel.CancelTripViewModel viewModel = mViewModel;
        com.aa.data2.entity.manage.cancel.CardContent viewModelCancelTripEligibilityDetailsModalContentCardContent0 = null;
        com.aa.data2.entity.manage.cancel.CalloutWithCta viewModelCalloutWithCtaValue1 = null;
        java.lang.String viewModelCancelTripEligibilityDetailsModalContentCardContent0TitleText = null;
        int viewModelShowCardBreak2ViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelShowCalloutCardValue = null;
        java.lang.Boolean viewModelShowCardMessageValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowModalButton11 = null;
        java.lang.Boolean viewModelShowCardButton2Value = null;
        java.lang.String viewModelCalloutWithCtaCallToActionText = null;
        androidx.lifecycle.LiveData<com.aa.data2.entity.manage.cancel.CalloutWithCta> viewModelCalloutWithCta1 = null;
        int viewModelShowCardButton2ViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelShowCardBreak1Value = null;
        java.lang.String viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons0TextText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowCardMessage1 = null;
        java.lang.Boolean viewModelShowCardButton1Value = null;
        java.lang.Boolean viewModelShowModalButton1Value = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowCardButton2 = null;
        java.util.List<com.aa.data2.entity.manage.cancel.ButtonContent> viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1Buttons = null;
        int viewModelShowModalButton2ViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowCalloutCard1 = null;
        com.aa.data2.entity.manage.cancel.ButtonContent viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons0 = null;
        com.aa.data2.entity.manage.cancel.ButtonContent viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons1 = null;
        java.lang.String viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons1ButtonsButtons1Text = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowCardButton11 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowCardBreak2 = null;
        java.lang.Boolean viewModelShowCardBreak2Value = null;

        // 0x1bff gates all value reads: any LiveData bit, the view model bit or the invalidate
        // bit. Only the interactor bit alone skips this block.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // The mask combines this field's bit 0 with the view model bit and the invalidate bit.
            // Every per-field block below follows the same pattern with its own low bit.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showModalButton2
                        viewModelShowModalButton20 = viewModel.getShowModalButton2();
                    }
                    // Runs even when the view model is null. Registering null removes any observer
                    // left on a previous LiveData in slot 0, so a replaced view model stops
                    // triggering rebinds.
                    updateLiveDataRegistration(0, viewModelShowModalButton20);


                    if (viewModelShowModalButton20 != null) {
                        // read viewModel.showModalButton2.getValue()
                        viewModelShowModalButton2Value = viewModelShowModalButton20.getValue();
                    }


                    // safeUnbox turns a null Boolean into false. An unset showModalButton2, a null
                    // LiveData or a null view model therefore all give GONE.
                    if((dirtyFlags & 0x1801L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowModalButton2Value)) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showModalButton2.getValue())
                    viewModelShowModalButton2ViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowModalButton2Value)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Walks eligibility details, then modal content, then the card list, then the buttons
            // list. Each step is guarded, so a null anywhere leaves every text below it null.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cancelTripEligibilityDetails
                        viewModelCancelTripEligibilityDetails1 = viewModel.getCancelTripEligibilityDetails();
                    }
                    // Only the outer LiveData is observed. Replacing a nested object without
                    // posting a new value to this LiveData does not refresh the texts.
                    updateLiveDataRegistration(1, viewModelCancelTripEligibilityDetails1);


                    if (viewModelCancelTripEligibilityDetails1 != null) {
                        // read viewModel.cancelTripEligibilityDetails.getValue()
                        viewModelCancelTripEligibilityDetails = viewModelCancelTripEligibilityDetails1.getValue();
                    }


                    // The header, call-to-action and footer texts all come from this one modal
                    // content object.
                    if (viewModelCancelTripEligibilityDetails != null) {
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent()
                        viewModelCancelTripEligibilityDetailsModalContent = viewModelCancelTripEligibilityDetails.getModalContent();
                    }


                    if (viewModelCancelTripEligibilityDetailsModalContent != null) {
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getHeader()
                        viewModelCancelTripEligibilityDetailsModalContentHeaderText = viewModelCancelTripEligibilityDetailsModalContent.getHeader();
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getCardContent()
                        viewModelCancelTripEligibilityDetailsModalContentCardContent = viewModelCancelTripEligibilityDetailsModalContent.getCardContent();
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getCallToAction()
                        viewModelCancelTripEligibilityDetailsModalContentCallToActionText = viewModelCancelTripEligibilityDetailsModalContent.getCallToAction();
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getFooter()
                        viewModelCancelTripEligibilityDetailsModalContentFooterText = viewModelCancelTripEligibilityDetailsModalContent.getFooter();
                    }


                    // getFromList returns null when the list is too short, so an empty card list
                    // leaves the card title, message and both button texts null.
                    if (viewModelCancelTripEligibilityDetailsModalContentCardContent != null) {
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getCardContent().get(0)
                        viewModelCancelTripEligibilityDetailsModalContentCardContent0 = androidx.databinding.ViewDataBinding.getFromList(viewModelCancelTripEligibilityDetailsModalContentCardContent, 0);
                    }


                    // Only the first card is ever shown; later entries in the card list are not
                    // read.
                    if (viewModelCancelTripEligibilityDetailsModalContentCardContent0 != null) {
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getCardContent().get(0).getMessage()
                        viewModelCancelTripEligibilityDetailsModalContentCardContent0MessageText = viewModelCancelTripEligibilityDetailsModalContentCardContent0.getMessage();
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getCardContent().get(0).getTitle()
                        viewModelCancelTripEligibilityDetailsModalContentCardContent0TitleText = viewModelCancelTripEligibilityDetailsModalContentCardContent0.getTitle();
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getCardContent().get(0).getButtons()
                        viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1Buttons = viewModelCancelTripEligibilityDetailsModalContentCardContent0.getButtons();
                    }


                    // With a buttons list of size 1, button 0 is found and button 1 is null, so
                    // ctaCardButton1 gets text while ctaCardButton2 gets null text.
                    if (viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1Buttons != null) {
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getCardContent().get(0).getButtons().get(1)
                        viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons1 = androidx.databinding.ViewDataBinding.getFromList(viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1Buttons, 1);
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getCardContent().get(0).getButtons().get(0)
                        viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons0 = androidx.databinding.ViewDataBinding.getFromList(viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1Buttons, 0);
                    }


                    // Button index 1 feeds ctaCardButton2.
                    if (viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons1 != null) {
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getCardContent().get(0).getButtons().get(1).getText()
                        viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons1ButtonsButtons1Text = viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons1.getText();
                    }


                    // Button index 0 feeds ctaCardButton1.
                    if (viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons0 != null) {
                        // read viewModel.cancelTripEligibilityDetails.getValue().getModalContent().getCardContent().get(0).getButtons().get(0).getText()
                        viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons0TextText = viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons0.getText();
                    }
            }
            // Bit 2 plus the view model and invalidate bits; the result becomes the slot 8 card's
            // visibility.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCalloutCard
                        viewModelShowCalloutCard1 = viewModel.getShowCalloutCard();
                    }
                    // Slot 2 matches case 2 in onFieldChange.
                    updateLiveDataRegistration(2, viewModelShowCalloutCard1);


                    if (viewModelShowCalloutCard1 != null) {
                        // read viewModel.showCalloutCard.getValue()
                        viewModelShowCalloutCardValue = viewModelShowCalloutCard1.getValue();
                    }


                    if((dirtyFlags & 0x1804L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCalloutCardValue)) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCalloutCard.getValue())
                    viewModelShowCalloutCardViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCalloutCardValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 3 plus the view model and invalidate bits; the result becomes the slot 3 view's
            // visibility.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCardBreak1
                        viewModelShowCardBreak1 = viewModel.getShowCardBreak1();
                    }
                    updateLiveDataRegistration(3, viewModelShowCardBreak1);


                    if (viewModelShowCardBreak1 != null) {
                        // read viewModel.showCardBreak1.getValue()
                        viewModelShowCardBreak1Value = viewModelShowCardBreak1.getValue();
                    }


                    if((dirtyFlags & 0x1808L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCardBreak1Value)) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCardBreak1.getValue())
                    viewModelShowCardBreak1ViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCardBreak1Value)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 4 plus the view model and invalidate bits; the result becomes ctaCardButton1's
            // visibility.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCardButton1
                        viewModelShowCardButton11 = viewModel.getShowCardButton1();
                    }
                    updateLiveDataRegistration(4, viewModelShowCardButton11);


                    if (viewModelShowCardButton11 != null) {
                        // read viewModel.showCardButton1.getValue()
                        viewModelShowCardButton1Value = viewModelShowCardButton11.getValue();
                    }


                    if((dirtyFlags & 0x1810L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCardButton1Value)) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCardButton1.getValue())
                    viewModelShowCardButton1ViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCardButton1Value)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Unlike the Boolean fields, this block produces only text: the callout message and
            // the text of its call-to-action button.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.calloutWithCta
                        viewModelCalloutWithCta1 = viewModel.getCalloutWithCta();
                    }
                    updateLiveDataRegistration(5, viewModelCalloutWithCta1);


                    if (viewModelCalloutWithCta1 != null) {
                        // read viewModel.calloutWithCta.getValue()
                        viewModelCalloutWithCtaValue1 = viewModelCalloutWithCta1.getValue();
                    }


                    // Only the value is null-checked. A non-null callout with a null
                    // call-to-action still sets the message text while the button text stays null.
                    if (viewModelCalloutWithCtaValue1 != null) {
                        // read viewModel.calloutWithCta.getValue().getCallToAction()
                        viewModelCalloutWithCtaCallToAction = viewModelCalloutWithCtaValue1.getCallToAction();
                        // read viewModel.calloutWithCta.getValue().getText()
                        viewModelCalloutWithCtaTextText = viewModelCalloutWithCtaValue1.getText();
                    }


                    if (viewModelCalloutWithCtaCallToAction != null) {
                        // read viewModel.calloutWithCta.getValue().getCallToAction().getText()
                        viewModelCalloutWithCtaCallToActionText = viewModelCalloutWithCtaCallToAction.getText();
                    }
            }
            // Bit 6 plus the view model and invalidate bits; the result becomes cancelDetail's
            // visibility.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCardMessage
                        viewModelShowCardMessage1 = viewModel.getShowCardMessage();
                    }
                    updateLiveDataRegistration(6, viewModelShowCardMessage1);


                    if (viewModelShowCardMessage1 != null) {
                        // read viewModel.showCardMessage.getValue()
                        viewModelShowCardMessageValue = viewModelShowCardMessage1.getValue();
                    }


                    if((dirtyFlags & 0x1840L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCardMessageValue)) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCardMessage.getValue())
                    viewModelShowCardMessageViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCardMessageValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 7 plus the view model and invalidate bits; the result becomes ctaModalButton1's
            // visibility.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showModalButton1
                        viewModelShowModalButton11 = viewModel.getShowModalButton1();
                    }
                    updateLiveDataRegistration(7, viewModelShowModalButton11);


                    if (viewModelShowModalButton11 != null) {
                        // read viewModel.showModalButton1.getValue()
                        viewModelShowModalButton1Value = viewModelShowModalButton11.getValue();
                    }


                    if((dirtyFlags & 0x1880L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowModalButton1Value)) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showModalButton1.getValue())
                    viewModelShowModalButton1ViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowModalButton1Value)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 8 plus the view model and invalidate bits; the result becomes the slot 5 view's
            // visibility.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCardBreak2
                        viewModelShowCardBreak2 = viewModel.getShowCardBreak2();
                    }
                    updateLiveDataRegistration(8, viewModelShowCardBreak2);


                    if (viewModelShowCardBreak2 != null) {
                        // read viewModel.showCardBreak2.getValue()
                        viewModelShowCardBreak2Value = viewModelShowCardBreak2.getValue();
                    }


                    if((dirtyFlags & 0x1900L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCardBreak2Value)) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCardBreak2.getValue())
                    viewModelShowCardBreak2ViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCardBreak2Value)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 9 plus the view model and invalidate bits; the result becomes ctaCardButton2's
            // visibility.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCardButton2
                        viewModelShowCardButton2 = viewModel.getShowCardButton2();
                    }
                    updateLiveDataRegistration(9, viewModelShowCardButton2);


                    if (viewModelShowCardButton2 != null) {
                        // read viewModel.showCardButton2.getValue()
                        viewModelShowCardButton2Value = viewModelShowCardButton2.getValue();
                    }


                    if((dirtyFlags & 0x1a00L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCardButton2Value)) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCardButton2.getValue())
                    viewModelShowCardButton2ViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCardButton2Value)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are attached only on a full invalidation. They never need reattaching, because
        // each callback reads the current interactor when clicked.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.calloutButton.setOnClickListener(mCallback3);
            this.ctaCardButton1.setOnClickListener(mCallback1);
            this.ctaCardButton2.setOnClickListener(mCallback2);
            this.ctaModalButton1.setOnClickListener(mCallback4);
            this.ctaModalButton2.setOnClickListener(mCallback5);
        }
        // The adapter skips setText when the new text matches what the view already shows,
        // avoiding needless redraws; null clears the text.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.calloutButton, viewModelCalloutWithCtaCallToActionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.calloutMessage, viewModelCalloutWithCtaTextText);
        }
        // One bit refreshes seven views at once, so any change to the eligibility LiveData
        // rewrites all of them from the same snapshot.
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, viewModelCancelTripEligibilityDetailsModalContentCallToActionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelDetail, viewModelCancelTripEligibilityDetailsModalContentCardContent0MessageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelInstructions, viewModelCancelTripEligibilityDetailsModalContentFooterText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardContentTitle, viewModelCancelTripEligibilityDetailsModalContentCardContent0TitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctaCardButton1, viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons0TextText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctaCardButton2, viewModelCancelTripEligibilityDetailsModalContentCardContent0ButtonsButtons1ButtonsButtons1ButtonsButtons1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelCancelTripEligibilityDetailsModalContentHeaderText);
        }
        // Visibility is applied in a separate step from text. cancelDetail can receive new text
        // while staying GONE, with its text and visibility driven by different fields.
        if ((dirtyFlags & 0x1840L) != 0) {

            this.cancelDetail.setVisibility(viewModelShowCardMessageViewVISIBLEViewGONE);
        }
        // ctaCardButton1's text comes from eligibility details, but its visibility comes from
        // showCardButton1.
        if ((dirtyFlags & 0x1810L) != 0) {

            this.ctaCardButton1.setVisibility(viewModelShowCardButton1ViewVISIBLEViewGONE);
        }
        // ctaCardButton2's text comes from eligibility details, but its visibility comes from
        // showCardButton2.
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.ctaCardButton2.setVisibility(viewModelShowCardButton2ViewVISIBLEViewGONE);
        }
        // The modal buttons get no text here; only their visibility and click listener are bound.
        if ((dirtyFlags & 0x1880L) != 0) {

            this.ctaModalButton1.setVisibility(viewModelShowModalButton1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.ctaModalButton2.setVisibility(viewModelShowModalButton2ViewVISIBLEViewGONE);
        }
        // The slot 3 view is hidden unless showCardBreak1 holds true.
        if ((dirtyFlags & 0x1808L) != 0) {

            this.mboundView3.setVisibility(viewModelShowCardBreak1ViewVISIBLEViewGONE);
        }
        // The slot 5 view is hidden unless showCardBreak2 holds true.
        if ((dirtyFlags & 0x1900L) != 0) {

            this.mboundView5.setVisibility(viewModelShowCardBreak2ViewVISIBLEViewGONE);
        }
        // Hiding the slot 8 card hides the callout message and button it contains, whatever text
        // they hold.
        if ((dirtyFlags & 0x1804L) != 0) {

            this.mboundView8.setVisibility(viewModelShowCalloutCardViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // interactor
        com.aa.android.managetrip.cancel.CancelTripInteractor interactor = mInteractor;
        // interactor != null

        boolean interactorJavaLangObjectNull = false;



        // The interactor is read once into a local, so a concurrent setInteractor cannot turn it
        // null between this check and the call.
        interactorJavaLangObjectNull = (interactor) != (null);
        // With no interactor set, every click is ignored.
        if (interactorJavaLangObjectNull) {




            // sourceId is the id given to each OnClickListener in the constructor; an id outside 1
            // to 5 does nothing.
            switch(sourceId) {
                // Ids 5, 1, 4 and 2 all call ctaClick with the clicked view, so the interactor
                // must tell the four buttons apart by that view.
                case 5: {
                    interactor.ctaClick(callbackArg_0);
                    break;
                }
                case 1: {
                    interactor.ctaClick(callbackArg_0);
                    break;
                }
                case 4: {
                    interactor.ctaClick(callbackArg_0);
                    break;
                }
                case 2: {
                    interactor.ctaClick(callbackArg_0);
                    break;
                }
                // Id 3 is the only callout button and the only case that calls calloutCtaClick.
                case 3: {
                    interactor.calloutCtaClick(callbackArg_0);
                    break;
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showModalButton2
        flag 1 (0x2L): viewModel.cancelTripEligibilityDetails
        flag 2 (0x4L): viewModel.showCalloutCard
        flag 3 (0x8L): viewModel.showCardBreak1
        flag 4 (0x10L): viewModel.showCardButton1
        flag 5 (0x20L): viewModel.calloutWithCta
        flag 6 (0x40L): viewModel.showCardMessage
        flag 7 (0x80L): viewModel.showModalButton1
        flag 8 (0x100L): viewModel.showCardBreak2
        flag 9 (0x200L): viewModel.showCardButton2
        flag 10 (0x400L): interactor
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): viewModel.showCardButton2.getValue() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.showCardButton2.getValue() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.showModalButton2.getValue() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.showModalButton2.getValue() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.showCardMessage.getValue() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.showCardMessage.getValue() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.showCardButton1.getValue() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.showCardButton1.getValue() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): viewModel.showCardBreak1.getValue() ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): viewModel.showCardBreak1.getValue() ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): viewModel.showCalloutCard.getValue() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): viewModel.showCalloutCard.getValue() ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): viewModel.showCardBreak2.getValue() ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): viewModel.showCardBreak2.getValue() ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): viewModel.showModalButton1.getValue() ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): viewModel.showModalButton1.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
