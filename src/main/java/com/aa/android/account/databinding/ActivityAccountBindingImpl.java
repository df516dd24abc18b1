/*
 * Binds the account screen's layout to an AccountViewModel, an AccountInteractor and an included
 * citiAdView child binding that has its own view model and interactor. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, re-reads each dirty LiveData, re-registers its
 * observer, and pushes text and visibility into the views. Bits 0–11 track the observed LiveData
 * fields, bits 13–16 the bound variables, and bit 17 a full refresh that also attaches the click
 * listeners. Clicks on the close, buy and how-to-qualify views arrive through numbered callbacks
 * and are forwarded to whichever interactor is set at that moment.
 */
package com.aa.android.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.account.BR;

/**
 * Implements the shared click Listener so the three numbered OnClickListener callbacks built in
 * the constructor report back to _internalCallbackOnClick with their source id.
 */
public class ActivityAccountBindingImpl extends com.aa.android.account.databinding.ActivityAccountBinding implements com.aa.android.account.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: inside the view at binding index 6 (accountLayout),
     * citi_ad_view is inflated as its own binding and stored at index 22.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 32 here must match the slot count passed to mapBindings, covering indexes 0 to 31.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // The arrays are read in parallel, so they must stay the same length: the layout tag name,
        // the slot the child binding lands in (22), and the layout resource to inflate for it.
        sIncludes.setIncludes(6, 
            new String[] {"citi_ad_view"},
            new int[] {22},
            new int[] {com.aa.android.ui.american.R.layout.citi_ad_view});
        // Maps view ids to binding slots 23 to 31 for views that the layout identifies only by id
        // and that carry no binding expression, so mapBindings can still place them in the array
        // that fills the superclass fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.account.R.id.scrollView, 23);
        sViewsWithIds.put(com.aa.android.account.R.id.main_layout, 24);
        sViewsWithIds.put(com.aa.android.account.R.id.divider, 25);
        sViewsWithIds.put(com.aa.android.account.R.id.miles_label, 26);
        sViewsWithIds.put(com.aa.android.account.R.id.header_500_mile_upgrades, 27);
        sViewsWithIds.put(com.aa.android.account.R.id.card_view, 28);
        sViewsWithIds.put(com.aa.android.account.R.id.elite_status_qulification_container, 29);
        sViewsWithIds.put(com.aa.android.account.R.id.eqdBannerIcon, 30);
        // Slot 31 is the highest index used, which is why the binding array is sized 32.
        sViewsWithIds.put(com.aa.android.account.R.id.pinned_banner, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Progress indicator shown only while viewModel.loading is true; accountLayout gets the
     * opposite value in the same step, so one of the two is visible after each loading update.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    /**
     * Shows mile500UpgradeBalance as formatted by AATextUtils.commaString.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    /**
     * Takes the same showTotal500MileBalance visibility as mboundView9.
     */
    @NonNull
    private final android.view.View mboundView12;
    /**
     * Shown or hidden together with mboundView15 from hasSystemWideUpgrades.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    /**
     * Receives the totalSystemwideUpgradesBalance string unchanged, with no formatting.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    /**
     * Shows millionMilerMileage as formatted by AATextUtils.commaString.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView16;
    /**
     * Takes the same showTotal500MileBalance visibility as mboundView12.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Attached to closeButton with source id 1, which leads to interactor.close(); mCallback2
     * above goes to buyButton with id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Attached to howToQualifyLinkTextview with source id 3, which leads to
     * interactor.howToQualifyClicked().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated root and fills a 32-slot array using the view tags, sIncludes
     * and sViewsWithIds; the private constructor then takes every view out of that array.
     */
    public ActivityAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot in the layout; a mismatch throws
     * ClassCastException during construction.
     */
    private ActivityAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 tells the superclass how many local observer slots to keep, one per localFieldId
        // 0 to 12 handled in onFieldChange. The remaining arguments fill the superclass view
        // fields in its parameter order, so reordering them would bind the wrong views.
        super(bindingComponent, root, 13
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (com.aa.android.ui.american.databinding.CitiAdViewBinding) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[25]
            , (android.widget.FrameLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.aa.android.notifications.airship.view.InAppNotificationView) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view, so the
        // tag no longer holds binding data.
        this.accountLabel.setTag(null);
        this.accountLayout.setTag(null);
        this.buyButton.setTag(null);
        // Marks citiAdView as contained in this binding, so rebind requests from the child are
        // routed through this one.
        setContainedBinding(this.citiAdView);
        this.closeButton.setTag(null);
        this.eqdBanner.setTag(null);
        this.eqdBannerDivider.setTag(null);
        this.eqdBannerLink.setTag(null);
        this.eqdBannerMessage.setTag(null);
        this.expiryTxt.setTag(null);
        this.howToQualifyLinkTextview.setTag(null);
        // Views 0, 1, 9 and 11 to 16 have binding expressions but no superclass field, so they are
        // kept in the private fields declared above.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.miles.setTag(null);
        this.milesExpiryTxt.setTag(null);
        this.name.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up from the root
        // later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.aa.android.account.generated.callback.OnClickListener(this, 2);
        // Each callback carries its source id (2 for buy, 1 for close, 3 for how-to-qualify) and
        // forwards clicks to _internalCallbackOnClick on this object.
        mCallback1 = new com.aa.android.account.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.aa.android.account.generated.callback.OnClickListener(this, 3);
        // Must run after the callbacks exist: it sets bit 17 and requests a rebind, so the first
        // executeBindings reads every value and attaches these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because every test in executeBindings
                // includes 0x20000; for example 0x20000 & 0x30001 is nonzero, so each view update
                // runs.
                mDirtyFlags = 0x20000L;
        }
        // The child is invalidated as well, so its values are re-read when executeBindingsOn runs
        // at the end of executeBindings.
        citiAdView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock the setters and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (citiAdView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.citiAdViewModel == variableId) {
            setCitiAdViewModel((com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel) variable);
        }
        else if (BR.interactor == variableId) {
            setInteractor((com.aa.android.account.viewModel.AccountInteractor) variable);
        }
        else if (BR.citiAdInteractor == variableId) {
            setCitiAdInteractor((com.aa.android.ui.american.citiad.viewmodel.CitiAdInteractor) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.account.viewModel.AccountViewModel) variable);
        }
        else {
            // An unknown id is reported rather than ignored, so callers can tell the variable was
            // not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCitiAdViewModel(@Nullable com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel CitiAdViewModel) {
        this.mCitiAdViewModel = CitiAdViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.citiAdViewModel);
        super.requestRebind();
    }
    @Override
    public void setInteractor(@Nullable com.aa.android.account.viewModel.AccountInteractor Interactor) {
        this.mInteractor = Interactor;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.interactor);
        super.requestRebind();
    }
    @Override
    public void setCitiAdInteractor(@Nullable com.aa.android.ui.american.citiad.viewmodel.CitiAdInteractor CitiAdInteractor) {
        this.mCitiAdInteractor = CitiAdInteractor;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.citiAdInteractor);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.account.viewModel.AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        citiAdView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Example: the loading LiveData is registered as id 3, so a new value arrives here as
            // case 3, sets 0x8, and the next pass runs only the blocks whose mask includes 0x8.
            case 0 :
                return onChangeViewModelShowEqdAlertBanner((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAvailableAwardMilesExpiryLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAdvantageTierExpiryLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTotalSystemwideUpgradesBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAadvantageInfo((androidx.lifecycle.MutableLiveData<com.aa.android.model.user.AadvantageInfo>) object, fieldId);
            case 6 :
                return onChangeViewModelShowTotal500MileBalance((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelAccountHeader((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelHasSystemWideUpgrades((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelEqdAlertBanner((androidx.lifecycle.MutableLiveData<com.aa.data2.entity.loyalty.AlertBanner>) object, fieldId);
            case 10 :
                return onChangeViewModelCapitalizedName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelShowBuyButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeCitiAdView((com.aa.android.ui.american.databinding.CitiAdViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowEqdAlertBanner(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowEqdAlertBanner, int fieldId) {
        // LiveData reports changes with fieldId BR._all, meaning the whole value changed; any
        // narrower field id is ignored and returns false. Bit 0 (0x1) drives eqdBanner and
        // eqdBannerDivider visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) re-derives milesExpiryTxt's text and visibility.
     */
    private boolean onChangeViewModelAvailableAwardMilesExpiryLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAvailableAwardMilesExpiryLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) re-derives expiryTxt's text and visibility.
     */
    private boolean onChangeViewModelAdvantageTierExpiryLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAdvantageTierExpiryLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) swaps the visibility of accountLayout and the progress bar.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) refreshes only mboundView14's text.
     */
    private boolean onChangeViewModelTotalSystemwideUpgradesBalance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalSystemwideUpgradesBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) re-formats all three mileage texts together, since all three come from one
     * AadvantageInfo value.
     */
    private boolean onChangeViewModelAadvantageInfo(androidx.lifecycle.MutableLiveData<com.aa.android.model.user.AadvantageInfo> ViewModelAadvantageInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) updates the visibility of both mboundView9 and mboundView12.
     */
    private boolean onChangeViewModelShowTotal500MileBalance(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTotal500MileBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) refreshes accountLabel's text.
     */
    private boolean onChangeViewModelAccountHeader(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAccountHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) updates the visibility of mboundView13 and mboundView15.
     */
    private boolean onChangeViewModelHasSystemWideUpgrades(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasSystemWideUpgrades, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) refreshes eqdBannerMessage and eqdBannerLink texts; the banner's visibility
     * comes from showEqdAlertBanner (bit 0) instead.
     */
    private boolean onChangeViewModelEqdAlertBanner(androidx.lifecycle.MutableLiveData<com.aa.data2.entity.loyalty.AlertBanner> ViewModelEqdAlertBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) refreshes the name text.
     */
    private boolean onChangeViewModelCapitalizedName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCapitalizedName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) updates buyButton's visibility.
     */
    private boolean onChangeViewModelShowBuyButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowBuyButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000) falls inside the 0x30fff outer test, but no individual view test below
     * includes it, so it triggers no view update in this class; the child's own values are applied
     * by executeBindingsOn.
     */
    private boolean onChangeCitiAdView(com.aa.android.ui.american.databinding.CitiAdViewBinding CitiAdView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that lands while views are being
            // updated sets fresh bits and is handled on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so a setter called from another thread during the pass
        // cannot mix two models in one update.
        com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel citiAdViewModel = mCitiAdViewModel;
        com.aa.android.ui.american.citiad.viewmodel.CitiAdInteractor citiAdInteractor = mCitiAdInteractor;
        com.aa.android.account.viewModel.AccountViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowEqdAlertBanner = null;
        java.lang.Boolean viewModelShowEqdAlertBannerGetValue = null;
        int viewModelShowEqdAlertBannerViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvailableAwardMilesExpiryLabel = null;
        java.lang.String viewModelAvailableAwardMilesExpiryLabelGetValue = null;
        int viewModelAvailableAwardMilesExpiryLabelIsEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAdvantageTierExpiryLabel = null;
        java.lang.String viewModelAdvantageTierExpiryLabelGetValue = null;
        int viewModelAdvantageTierExpiryLabelIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelShowCitiAdBanner = false;
        boolean viewModelShowHowToQualify = false;
        int viewModelShowCitiAdBannerViewVISIBLEViewGONE = 0;
        int viewModelShowHowToQualifyViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        int mboundView1ViewVISIBLEViewGONE = 0;
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalSystemwideUpgradesBalance = null;
        java.lang.String viewModelTotalSystemwideUpgradesBalanceGetValue = null;
        androidx.lifecycle.MutableLiveData<com.aa.android.model.user.AadvantageInfo> viewModelAadvantageInfo = null;
        com.aa.android.model.user.AadvantageInfo viewModelAadvantageInfoGetValue = null;
        int viewModelAadvantageInfoMile500UpgradeBalance = 0;
        int viewModelAadvantageInfoTotalAwardMileage = 0;
        int viewModelAadvantageInfoMillionMilerMileage = 0;
        java.lang.String mboundView11TextCommaStringViewModelAadvantageInfoGetValueMile500UpgradeBalance = null;
        java.lang.String mboundView16TextCommaStringViewModelAadvantageInfoGetValueMillionMilerMileage = null;
        java.lang.String milesTextCommaStringViewModelAadvantageInfoGetValueTotalAwardMileage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowTotal500MileBalance = null;
        java.lang.Boolean viewModelShowTotal500MileBalanceGetValue = null;
        int viewModelShowTotal500MileBalanceViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAccountHeader = null;
        java.lang.String viewModelAccountHeaderGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasSystemWideUpgrades = null;
        java.lang.Boolean viewModelHasSystemWideUpgradesGetValue = null;
        int viewModelHasSystemWideUpgradesViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.aa.data2.entity.loyalty.AlertBanner> viewModelEqdAlertBanner = null;
        com.aa.data2.entity.loyalty.AlertBanner viewModelEqdAlertBannerGetValue = null;
        java.lang.String viewModelEqdAlertBannerMessage = null;
        java.lang.String viewModelEqdAlertBannerLinkText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCapitalizedName = null;
        java.lang.String viewModelCapitalizedNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowBuyButton = null;
        java.lang.Boolean viewModelShowBuyButtonGetValue = null;
        int viewModelShowBuyButtonViewVISIBLEViewGONE = 0;

        // 0x30fff covers bits 0–11 plus 16 (viewModel) and 17 (full refresh); any of them means at
        // least one LiveData group must be read.
        if ((dirtyFlags & 0x30fffL) != 0) {


            // Every LiveData group is tested with its own bit OR-ed with 0x30000, so it also runs
            // when the viewModel changes or on a full refresh.
            if ((dirtyFlags & 0x30001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showEqdAlertBanner
                        viewModelShowEqdAlertBanner = viewModel.getShowEqdAlertBanner();
                    }
                    // Points observer slot 0 at the current LiveData. A different instance moves
                    // the observer, and null, when there is no viewModel, removes it, so an old
                    // viewModel's LiveData no longer reaches this binding.
                    updateLiveDataRegistration(0, viewModelShowEqdAlertBanner);


                    if (viewModelShowEqdAlertBanner != null) {
                        // read viewModel.showEqdAlertBanner.getValue()
                        viewModelShowEqdAlertBannerGetValue = viewModelShowEqdAlertBanner.getValue();
                    }
                    // read safeUnbox(viewModel.showEqdAlertBanner.getValue())
                    boolean viewModelShowEqdAlertBannerSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowEqdAlertBannerGetValue);
                // The branch bits set here (flags 30 and 31 in the mapping) live only in the local
                // copy and are dropped when the method returns.
                if((dirtyFlags & 0x30001L) != 0) {
                    if(viewModelShowEqdAlertBannerSafeUnbox) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                    // read safeUnbox(viewModel.showEqdAlertBanner.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowEqdAlertBannerViewVISIBLEViewGONE = ((viewModelShowEqdAlertBannerSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // TextUtils.isEmpty is true for null as well as "". A missing viewModel, a null value
            // or an empty label therefore hides milesExpiryTxt, while "x" keeps it VISIBLE.
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.availableAwardMilesExpiryLabel
                        viewModelAvailableAwardMilesExpiryLabel = viewModel.getAvailableAwardMilesExpiryLabel();
                    }
                    // Observer slot 1 must match case 1 in onFieldChange, which sets bit 0x2 when
                    // this LiveData changes.
                    updateLiveDataRegistration(1, viewModelAvailableAwardMilesExpiryLabel);


                    if (viewModelAvailableAwardMilesExpiryLabel != null) {
                        // read viewModel.availableAwardMilesExpiryLabel.getValue()
                        viewModelAvailableAwardMilesExpiryLabelGetValue = viewModelAvailableAwardMilesExpiryLabel.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.availableAwardMilesExpiryLabel.getValue())
                    boolean viewModelAvailableAwardMilesExpiryLabelGetValueIsEmpty = android.text.TextUtils.isEmpty(viewModelAvailableAwardMilesExpiryLabelGetValue);
                if((dirtyFlags & 0x30002L) != 0) {
                    if(viewModelAvailableAwardMilesExpiryLabelGetValueIsEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read TextUtils.isEmpty(viewModel.availableAwardMilesExpiryLabel.getValue()) ? View.GONE : View.VISIBLE
                    viewModelAvailableAwardMilesExpiryLabelIsEmptyViewGONEViewVISIBLE = ((viewModelAvailableAwardMilesExpiryLabelGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Same rule for the tier expiry label: null or empty hides expiryTxt, and any other
            // text shows it.
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.advantageTierExpiryLabel
                        viewModelAdvantageTierExpiryLabel = viewModel.getAdvantageTierExpiryLabel();
                    }
                    updateLiveDataRegistration(2, viewModelAdvantageTierExpiryLabel);


                    if (viewModelAdvantageTierExpiryLabel != null) {
                        // read viewModel.advantageTierExpiryLabel.getValue()
                        viewModelAdvantageTierExpiryLabelGetValue = viewModelAdvantageTierExpiryLabel.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.advantageTierExpiryLabel.getValue())
                    boolean viewModelAdvantageTierExpiryLabelGetValueIsEmpty = android.text.TextUtils.isEmpty(viewModelAdvantageTierExpiryLabelGetValue);
                if((dirtyFlags & 0x30004L) != 0) {
                    if(viewModelAdvantageTierExpiryLabelGetValueIsEmpty) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                    // read TextUtils.isEmpty(viewModel.advantageTierExpiryLabel.getValue()) ? View.GONE : View.VISIBLE
                    viewModelAdvantageTierExpiryLabelIsEmptyViewGONEViewVISIBLE = ((viewModelAdvantageTierExpiryLabelGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // showCitiAdBanner() and showHowToQualify are read directly, not through LiveData, so
            // nothing observes them. They are re-read only when viewModel is set again or on a
            // full refresh. A null viewModel leaves both false, hiding the ad root and the
            // how-to-qualify link.
            if ((dirtyFlags & 0x30000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCitiAdBanner()
                        viewModelShowCitiAdBanner = viewModel.showCitiAdBanner();
                        // read viewModel.showHowToQualify
                        viewModelShowHowToQualify = viewModel.getShowHowToQualify();
                    }

                // Records branch bits 36 or 37 and 34 or 35 in the local copy, as listed in the
                // flag mapping.
                if((dirtyFlags & 0x30000L) != 0) {
                    if(viewModelShowCitiAdBanner) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0x30000L) != 0) {
                    if(viewModelShowHowToQualify) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                    // read viewModel.showCitiAdBanner() ? View.VISIBLE : View.GONE
                    viewModelShowCitiAdBannerViewVISIBLEViewGONE = ((viewModelShowCitiAdBanner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.showHowToQualify ? View.VISIBLE : View.GONE
                    viewModelShowHowToQualifyViewVISIBLEViewGONE = ((viewModelShowHowToQualify) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // A null or false loading value unboxes to false, so the progress bar is GONE and
            // accountLayout VISIBLE; true swaps them.
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(3, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
                    // read safeUnbox(viewModel.loading.getValue())
                    boolean viewModelLoadingGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                // Two pairs of branch bits are set because two separate expressions branch on the
                // same loading value.
                if((dirtyFlags & 0x30008L) != 0) {
                    if(viewModelLoadingGetValue1) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                    mboundView1ViewVISIBLEViewGONE = ((viewModelLoadingGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read safeUnbox(viewModel.loading.getValue()) ? View.GONE : View.VISIBLE
                    viewModelLoadingViewGONEViewVISIBLE = ((viewModelLoadingGetValue1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Only the text is derived here; this group sets no visibility.
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalSystemwideUpgradesBalance
                        viewModelTotalSystemwideUpgradesBalance = viewModel.getTotalSystemwideUpgradesBalance();
                    }
                    updateLiveDataRegistration(4, viewModelTotalSystemwideUpgradesBalance);


                    if (viewModelTotalSystemwideUpgradesBalance != null) {
                        // read viewModel.totalSystemwideUpgradesBalance.getValue()
                        viewModelTotalSystemwideUpgradesBalanceGetValue = viewModelTotalSystemwideUpgradesBalance.getValue();
                    }
            }

            // If the viewModel, the LiveData or its value is null, the three ints stay 0 and
            // commaString is still called with 0, so the mileage texts are never set to null.
            if ((dirtyFlags & 0x30020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aadvantageInfo
                        viewModelAadvantageInfo = viewModel.getAadvantageInfo();
                    }
                    updateLiveDataRegistration(5, viewModelAadvantageInfo);


                    if (viewModelAadvantageInfo != null) {
                        // read viewModel.aadvantageInfo.getValue()
                        viewModelAadvantageInfoGetValue = viewModelAadvantageInfo.getValue();
                    }


                    // Skipping the getters on a null value avoids a NullPointerException and keeps
                    // the zero defaults.
                    if (viewModelAadvantageInfoGetValue != null) {
                        // read viewModel.aadvantageInfo.getValue().mile500UpgradeBalance
                        viewModelAadvantageInfoMile500UpgradeBalance = viewModelAadvantageInfoGetValue.getMile500UpgradeBalance();
                        // read viewModel.aadvantageInfo.getValue().milesBalance (the award mileage)
                        viewModelAadvantageInfoTotalAwardMileage = viewModelAadvantageInfoGetValue.getMilesBalance();
                        // read viewModel.aadvantageInfo.getValue().millionMilerMileage
                        viewModelAadvantageInfoMillionMilerMileage = viewModelAadvantageInfoGetValue.getMillionMilerMileage();
                    }


                    // read com.aa.android.aabase.util.AATextUtils.commaString(viewModel.aadvantageInfo.getValue().mile500UpgradeBalance)
                    mboundView11TextCommaStringViewModelAadvantageInfoGetValueMile500UpgradeBalance = com.aa.android.aabase.util.AATextUtils.commaString(viewModelAadvantageInfoMile500UpgradeBalance);
                    // read com.aa.android.aabase.util.AATextUtils.commaString(viewModel.aadvantageInfo.getValue().totalAwardMileage)
                    milesTextCommaStringViewModelAadvantageInfoGetValueTotalAwardMileage = com.aa.android.aabase.util.AATextUtils.commaString(viewModelAadvantageInfoTotalAwardMileage);
                    // read com.aa.android.aabase.util.AATextUtils.commaString(viewModel.aadvantageInfo.getValue().millionMilerMileage)
                    mboundView16TextCommaStringViewModelAadvantageInfoGetValueMillionMilerMileage = com.aa.android.aabase.util.AATextUtils.commaString(viewModelAadvantageInfoMillionMilerMileage);
            }

            // One boolean drives two views, mboundView9 and mboundView12.
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTotal500MileBalance
                        viewModelShowTotal500MileBalance = viewModel.getShowTotal500MileBalance();
                    }
                    updateLiveDataRegistration(6, viewModelShowTotal500MileBalance);


                    if (viewModelShowTotal500MileBalance != null) {
                        // read viewModel.showTotal500MileBalance.getValue()
                        viewModelShowTotal500MileBalanceGetValue = viewModelShowTotal500MileBalance.getValue();
                    }
                    // read safeUnbox(viewModel.showTotal500MileBalance.getValue())
                    boolean viewModelShowTotal500MileBalanceSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTotal500MileBalanceGetValue);
                if((dirtyFlags & 0x30040L) != 0) {
                    if(viewModelShowTotal500MileBalanceSafeUnbox) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read safeUnbox(viewModel.showTotal500MileBalance.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowTotal500MileBalanceViewVISIBLEViewGONE = ((viewModelShowTotal500MileBalanceSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // A null viewModel or value passes null on to accountLabel's text.
            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accountHeader
                        viewModelAccountHeader = viewModel.getAccountHeader();
                    }
                    updateLiveDataRegistration(7, viewModelAccountHeader);


                    if (viewModelAccountHeader != null) {
                        // read viewModel.accountHeader.getValue()
                        viewModelAccountHeaderGetValue = viewModelAccountHeader.getValue();
                    }
            }

            // A null or false value hides both mboundView13 and mboundView15.
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasSystemWideUpgrades
                        viewModelHasSystemWideUpgrades = viewModel.getHasSystemWideUpgrades();
                    }
                    updateLiveDataRegistration(8, viewModelHasSystemWideUpgrades);


                    if (viewModelHasSystemWideUpgrades != null) {
                        // read viewModel.hasSystemWideUpgrades.getValue()
                        viewModelHasSystemWideUpgradesGetValue = viewModelHasSystemWideUpgrades.getValue();
                    }
                    // read safeUnbox(viewModel.hasSystemWideUpgrades.getValue())
                    boolean viewModelHasSystemWideUpgradesSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasSystemWideUpgradesGetValue);
                if((dirtyFlags & 0x30100L) != 0) {
                    if(viewModelHasSystemWideUpgradesSafeUnbox) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read safeUnbox(viewModel.hasSystemWideUpgrades.getValue()) ? View.VISIBLE : View.GONE
                    viewModelHasSystemWideUpgradesViewVISIBLEViewGONE = ((viewModelHasSystemWideUpgradesSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // With no banner value, message and link text stay null, which clears both texts;
            // whether the banner is visible is decided separately by bit 0.
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eqdAlertBanner
                        viewModelEqdAlertBanner = viewModel.getEqdAlertBanner();
                    }
                    updateLiveDataRegistration(9, viewModelEqdAlertBanner);


                    if (viewModelEqdAlertBanner != null) {
                        // read viewModel.eqdAlertBanner.getValue()
                        viewModelEqdAlertBannerGetValue = viewModelEqdAlertBanner.getValue();
                    }


                    // Both strings come from the same AlertBanner instance, so message and link
                    // are always updated as a pair.
                    if (viewModelEqdAlertBannerGetValue != null) {
                        // read viewModel.eqdAlertBanner.getValue().message
                        viewModelEqdAlertBannerMessage = viewModelEqdAlertBannerGetValue.getMessage();
                        // read viewModel.eqdAlertBanner.getValue().linkText
                        viewModelEqdAlertBannerLinkText = viewModelEqdAlertBannerGetValue.getLinkText();
                    }
            }

            // The name text is passed through as stored in the LiveData, with no formatting here.
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.capitalizedName
                        viewModelCapitalizedName = viewModel.getCapitalizedName();
                    }
                    updateLiveDataRegistration(10, viewModelCapitalizedName);


                    if (viewModelCapitalizedName != null) {
                        // read viewModel.capitalizedName.getValue()
                        viewModelCapitalizedNameGetValue = viewModelCapitalizedName.getValue();
                    }
            }

            // A null or false showBuyButton value hides buyButton.
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showBuyButton
                        viewModelShowBuyButton = viewModel.getShowBuyButton();
                    }
                    updateLiveDataRegistration(11, viewModelShowBuyButton);


                    if (viewModelShowBuyButton != null) {
                        // read viewModel.showBuyButton.getValue()
                        viewModelShowBuyButtonGetValue = viewModelShowBuyButton.getValue();
                    }
                    // read safeUnbox(viewModel.showBuyButton.getValue())
                    boolean viewModelShowBuyButtonSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBuyButtonGetValue);
                if((dirtyFlags & 0x30800L) != 0) {
                    if(viewModelShowBuyButtonSafeUnbox) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                    // read safeUnbox(viewModel.showBuyButton.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowBuyButtonViewVISIBLEViewGONE = ((viewModelShowBuyButtonSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // From here on, each view changes only when its own group bit, the viewModel bit or the
        // full-refresh bit is set, using the values computed above.
        if ((dirtyFlags & 0x30080L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // one, which avoids needless layout work.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountLabel, viewModelAccountHeaderGetValue);
        }
        // Both visibilities come from the same loading value and are set together.
        if ((dirtyFlags & 0x30008L) != 0) {

            this.accountLayout.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(mboundView1ViewVISIBLEViewGONE);
        }
        // Only a full refresh (bit 17) attaches the listeners. They are created once in the
        // constructor and never replaced, so other passes skip this.
        if ((dirtyFlags & 0x20000L) != 0) {

            this.buyButton.setOnClickListener(mCallback2);
            this.closeButton.setOnClickListener(mCallback1);
            this.howToQualifyLinkTextview.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            this.buyButton.setVisibility(viewModelShowBuyButtonViewVISIBLEViewGONE);
        }
        // Only the child's root view is hidden; citiAdView still receives its variables below and
        // still runs its own bindings.
        if ((dirtyFlags & 0x30000L) != 0) {

            this.citiAdView.getRoot().setVisibility(viewModelShowCitiAdBannerViewVISIBLEViewGONE);
            this.howToQualifyLinkTextview.setVisibility(viewModelShowHowToQualifyViewVISIBLEViewGONE);
        }
        // 0x28000 means a new citiAdInteractor or a full refresh; a null interactor is passed on
        // as is.
        if ((dirtyFlags & 0x28000L) != 0) {

            this.citiAdView.setCitiAdInteractor(citiAdInteractor);
        }
        // 0x22000 means a new citiAdViewModel or a full refresh.
        if ((dirtyFlags & 0x22000L) != 0) {

            this.citiAdView.setCitiAdViewModel(citiAdViewModel);
        }
        // The banner and its divider share one visibility value, so they appear and disappear
        // together.
        if ((dirtyFlags & 0x30001L) != 0) {

            this.eqdBanner.setVisibility(viewModelShowEqdAlertBannerViewVISIBLEViewGONE);
            this.eqdBannerDivider.setVisibility(viewModelShowEqdAlertBannerViewVISIBLEViewGONE);
        }
        // Both texts come from the same banner value computed in the 0x30200 group.
        if ((dirtyFlags & 0x30200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eqdBannerLink, viewModelEqdAlertBannerLinkText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eqdBannerMessage, viewModelEqdAlertBannerMessage);
        }
        // Text and visibility are set in the same step from the same label value.
        if ((dirtyFlags & 0x30004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryTxt, viewModelAdvantageTierExpiryLabelGetValue);
            this.expiryTxt.setVisibility(viewModelAdvantageTierExpiryLabelIsEmptyViewGONEViewVISIBLE);
        }
        // All three mileage texts come from one AadvantageInfo value and are refreshed together.
        if ((dirtyFlags & 0x30020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, mboundView11TextCommaStringViewModelAadvantageInfoGetValueMile500UpgradeBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, mboundView16TextCommaStringViewModelAadvantageInfoGetValueMillionMilerMileage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.miles, milesTextCommaStringViewModelAadvantageInfoGetValueTotalAwardMileage);
        }
        // Bit 6, bit 16 or bit 17 updates both views from one visibility value.
        if ((dirtyFlags & 0x30040L) != 0) {

            this.mboundView12.setVisibility(viewModelShowTotal500MileBalanceViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(viewModelShowTotal500MileBalanceViewVISIBLEViewGONE);
        }
        // Bit 8, bit 16 or bit 17 updates both views from one visibility value.
        if ((dirtyFlags & 0x30100L) != 0) {

            this.mboundView13.setVisibility(viewModelHasSystemWideUpgradesViewVISIBLEViewGONE);
            this.mboundView15.setVisibility(viewModelHasSystemWideUpgradesViewVISIBLEViewGONE);
        }
        // Text comes straight from the totalSystemwideUpgradesBalance LiveData.
        if ((dirtyFlags & 0x30010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelTotalSystemwideUpgradesBalanceGetValue);
        }
        // Text and visibility are set in the same step from the same label value.
        if ((dirtyFlags & 0x30002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.milesExpiryTxt, viewModelAvailableAwardMilesExpiryLabelGetValue);
            this.milesExpiryTxt.setVisibility(viewModelAvailableAwardMilesExpiryLabelIsEmptyViewGONEViewVISIBLE);
        }
        // Only the name text depends on bit 10.
        if ((dirtyFlags & 0x30400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelCapitalizedNameGetValue);
        }
        // Runs the included binding's pending work after it has received this pass's variables, so
        // the child sees the current values.
        executeBindingsOn(citiAdView);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aa.android.account.viewModel.AccountInteractor interactor = mInteractor;


        switch(sourceId) {
            // closeButton click.
            case 1: {
                // interactor != null
                boolean interactorJavaLangObjectNull = false;

                // A null interactor means the click is dropped without error.
                interactorJavaLangObjectNull = (interactor) != (null);
                if (interactorJavaLangObjectNull) {


                    interactor.close();
                }
                break;
            }
            // buyButton click.
            case 2: {
                // interactor != null
                boolean interactorJavaLangObjectNull = false;

                interactorJavaLangObjectNull = (interactor) != (null);
                if (interactorJavaLangObjectNull) {


                    // Forwarded only when an interactor is set.
                    interactor.buy();
                }
                break;
            }
            // howToQualifyLinkTextview click.
            case 3: {
                // interactor != null
                boolean interactorJavaLangObjectNull = false;

                interactorJavaLangObjectNull = (interactor) != (null);
                if (interactorJavaLangObjectNull) {


                    // Forwarded only when an interactor is set.
                    interactor.howToQualifyClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showEqdAlertBanner
        flag 1 (0x2L): viewModel.availableAwardMilesExpiryLabel
        flag 2 (0x4L): viewModel.advantageTierExpiryLabel
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): viewModel.totalSystemwideUpgradesBalance
        flag 5 (0x20L): viewModel.aadvantageInfo
        flag 6 (0x40L): viewModel.showTotal500MileBalance
        flag 7 (0x80L): viewModel.accountHeader
        flag 8 (0x100L): viewModel.hasSystemWideUpgrades
        flag 9 (0x200L): viewModel.eqdAlertBanner
        flag 10 (0x400L): viewModel.capitalizedName
        flag 11 (0x800L): viewModel.showBuyButton
        flag 12 (0x1000L): citiAdView
        flag 13 (0x2000L): citiAdViewModel
        flag 14 (0x4000L): interactor
        flag 15 (0x8000L): citiAdInteractor
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
        flag 18 (0x40000L): TextUtils.isEmpty(viewModel.availableAwardMilesExpiryLabel.getValue()) is false
        flag 19 (0x80000L): TextUtils.isEmpty(viewModel.availableAwardMilesExpiryLabel.getValue()) is true
        flag 20 (0x100000L): safeUnbox(viewModel.showTotal500MileBalance.getValue()) is false
        flag 21 (0x200000L): safeUnbox(viewModel.showTotal500MileBalance.getValue()) is true
        flag 22 (0x400000L): safeUnbox(viewModel.hasSystemWideUpgrades.getValue()) is false
        flag 23 (0x800000L): safeUnbox(viewModel.hasSystemWideUpgrades.getValue()) is true
        flag 24 (0x1000000L): safeUnbox(viewModel.loading.getValue()) is false
        flag 25 (0x2000000L): safeUnbox(viewModel.loading.getValue()) is true
        flag 26 (0x4000000L): safeUnbox(viewModel.loading.getValue()) is false
        flag 27 (0x8000000L): safeUnbox(viewModel.loading.getValue()) is true
        flag 28 (0x10000000L): TextUtils.isEmpty(viewModel.advantageTierExpiryLabel.getValue()) is false
        flag 29 (0x20000000L): TextUtils.isEmpty(viewModel.advantageTierExpiryLabel.getValue()) is true
        flag 30 (0x40000000L): safeUnbox(viewModel.showEqdAlertBanner.getValue()) is false
        flag 31 (0x80000000L): safeUnbox(viewModel.showEqdAlertBanner.getValue()) is true
        flag 32 (0x100000000L): safeUnbox(viewModel.showBuyButton.getValue()) is false
        flag 33 (0x200000000L): safeUnbox(viewModel.showBuyButton.getValue()) is true
        flag 34 (0x400000000L): viewModel.showHowToQualify is false
        flag 35 (0x800000000L): viewModel.showHowToQualify is true
        flag 36 (0x1000000000L): viewModel.showCitiAdBanner() is false
        flag 37 (0x2000000000L): viewModel.showCitiAdBanner() is true
    flag mapping end*/
}
