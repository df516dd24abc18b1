/*
 * Binds a TravelCueBannerViewModel to a nine-view banner layout: a status banner, a secondary
 * status line, and a travel cue with three lines whose second line sits in a ViewFlipper.
 * Assigning the view model or changing any of its twelve observed LiveData values sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * same lock, re-reads only the LiveData groups whose bits are set, and re-registers their
 * observers. It then pushes the new values into the views. The constructor ends with
 * invalidateAll, so the first pass binds every view.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.R;
import com.aa.android.home.viewmodel.TravelCueBannerViewModel;
import com.aa.android.home.viewmodel.TravelCueBindingAdapterKt;
import com.aa.android.relevancy.TravelCue;
import com.aa.android.widget.StatusBanner;
import com.aa.android.widget.StatusBannerKt;
import com.aa.android.widget.textview.AATextView;
import com.aa.android.widget.textview.AutoMinimizeTextView;

/**
 * Each view field and mViewModel come from TravelCueBinding; this class adds the dirty-bit
 * bookkeeping and the code that copies view-model values into those views.
 */
public class TravelCueBindingImpl extends TravelCueBinding  {

    /**
     * Null because the layout includes no other layouts that need their own binding objects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is reached through its layout tag, not through a separate
     * view-id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks the root's view tree and fills an array of 9 slots, one per tagged view;
     * the private constructor below casts each slot to its expected view type.
     */
    public TravelCueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TravelCueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots the base class reserves, matching local field ids 0
        // to 11 used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 12
            , (StatusBanner) bindings[2]
            , (AATextView) bindings[4]
            , (FrameLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AATextView) bindings[1]
            , (AATextView) bindings[8]
            , (ViewFlipper) bindings[5]
            , (AutoMinimizeTextView) bindings[6]
            , (AutoMinimizeTextView) bindings[7]
            );
        // Layout tags are cleared once the views are found, so they carry no binding marker after
        // mapping; only the root gets a tag back below.
        this.flightStatus.setTag(null);
        this.secondaryStatus.setTag(null);
        this.secondaryStatusContainer.setTag(null);
        this.travelCueLayout.setTag(null);
        this.travelCueLineOne.setTag(null);
        this.travelCueLineThree.setTag(null);
        this.travelCueLineTwoFlipper.setTag(null);
        this.travelCueLineTwoPrimary.setTag(null);
        this.travelCueLineTwoSecondary.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from that view.
        setRootTag(root);
        // Must come last: it needs the views and the fields above to be set, and it schedules the
        // first full pass over every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bits; that is enough because every
                // view check in executeBindings uses a mask that includes 0x2000, for example
                // 0x3001 = 0x2000 | 0x1000 | 0x1.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // A non-TravelCueBannerViewModel value under id 3 throws ClassCastException here; null
            // is allowed and clears the view model.
            setViewModel((TravelCueBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TravelCueBannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 appears in every group mask, so a new view model causes all twelve
            // LiveData getters to be read again and re-registered.
            mDirtyFlags |= 0x1000L;
        }
        // Tells any observer of this binding that the property with id 3, the view model, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the LiveData type stored in that slot, so a slot number must keep the
        // same type in both places.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondaryStatus((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelBannerColor((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelViewFlipperActive((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShouldShowFlightStatus((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTravelCueLineTwoSecondary((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSecondaryColor((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelShouldShowTravelCue((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelStatus((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelTravelCue((MutableLiveData<TravelCue>) object, fieldId);
            case 9 :
                return onChangeViewModelNowBoarding((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelResetViewFlipper((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelShouldShowSecondaryStatus((MutableLiveData<Boolean>) object, fieldId);
        }
        // Unknown slot ids mark nothing dirty, so no rebind follows.
        return false;
    }
    /**
     * Slot 0 maps to bit 0x1; each following handler maps slot n to bit 1 << n, up to slot 11 at
     * 0x800.
     */
    private boolean onChangeViewModelSecondaryStatus(MutableLiveData<String> ViewModelSecondaryStatus, int fieldId) {
        // Only field id 0, a change of the whole LiveData value, marks the slot dirty; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerColor(MutableLiveData<String> ViewModelBannerColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 shares its view with slot 10: both 0x4 and 0x400 fall inside mask 0x3404, so either
     * change re-reads both flipper values.
     */
    private boolean onChangeViewModelViewFlipperActive(MutableLiveData<Boolean> ViewModelViewFlipperActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowFlightStatus(MutableLiveData<Boolean> ViewModelShouldShowFlightStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTravelCueLineTwoSecondary(MutableLiveData<String> ViewModelTravelCueLineTwoSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryColor(MutableLiveData<String> ViewModelSecondaryColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowTravelCue(MutableLiveData<Boolean> ViewModelShouldShowTravelCue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(MutableLiveData<String> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new TravelCue value sets 0x100 and refreshes all three cue lines together, since they come
     * from one object.
     */
    private boolean onChangeViewModelTravelCue(MutableLiveData<TravelCue> ViewModelTravelCue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNowBoarding(MutableLiveData<Boolean> ViewModelNowBoarding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400, feeds only the flipper update, together with slot 2.
     */
    private boolean onChangeViewModelResetViewFlipper(MutableLiveData<Boolean> ViewModelResetViewFlipper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowSecondaryStatus(MutableLiveData<Boolean> ViewModelShouldShowSecondaryStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are copied and cleared in one locked step, so a change arriving during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSecondaryStatusGetValue = null;
        int viewModelShouldShowFlightStatusViewVISIBLEViewGONE = 0;
        String viewModelBannerColorGetValue = null;
        int viewModelShouldShowSecondaryStatusViewVISIBLEViewGONE = 0;
        int viewModelShouldShowTravelCueViewVISIBLEViewGONE = 0;
        Boolean viewModelViewFlipperActiveGetValue = null;
        MutableLiveData<Boolean> viewModelNowBoarding = null;
        int viewModelNowBoardingViewColorGetColorViewModelTravelCueLineTwoPrimaryAmericanDarkGreenViewColorGetColorViewModelTravelCueLineTwoPrimarySlate = 0;
        MutableLiveData<String> viewModelBannerColor = null;
        String viewModelStatusGetValue = null;
        MutableLiveData<Boolean> viewModelShouldShowSecondaryStatus = null;
        Boolean viewModelShouldShowSecondaryStatusGetValue = null;
        MutableLiveData<Boolean> viewModelShouldShowFlightStatus = null;
        Boolean viewModelShouldShowFlightStatusGetValue = null;
        String viewModelTravelCueLineTwoSecondaryGetValue = null;
        MutableLiveData<String> viewModelSecondaryStatus = null;
        String viewModelTravelCueLineThree = null;
        String viewModelSecondaryColorGetValue = null;
        TravelCue viewModelTravelCueGetValue = null;
        String viewModelTravelCueLineOne = null;
        MutableLiveData<Boolean> viewModelViewFlipperActive = null;
        String viewModelTravelCueLineTwo = null;
        MutableLiveData<TravelCue> viewModelTravelCue = null;
        MutableLiveData<String> viewModelSecondaryColor = null;
        Boolean viewModelShouldShowTravelCueViewModelGetValue = null;
        MutableLiveData<Boolean> viewModelShouldShowTravelCue = null;
        MutableLiveData<String> viewModelTravelCueLineTwoSecondary = null;
        MutableLiveData<String> viewModelStatus = null;
        MutableLiveData<Boolean> viewModelResetViewFlipper = null;
        Boolean viewModelNowBoardingGetValue = null;
        // Read once into a local, so one pass uses a single model even if setViewModel runs during
        // the pass; a null model leaves every LiveData and value null.
        TravelCueBannerViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelViewFlipperActiveGetValue = false;
        Boolean viewModelResetViewFlipperViewModelResetViewFlipperGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNowBoardingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowTravelCueGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowSecondaryStatusGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowFlightStatusGetValue = false;

        // 0x3fff covers the twelve slot bits plus 0x1000 and 0x2000; if none is set, every block
        // below is skipped and no view is touched.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each block re-reads its LiveData from the model before registering it, so a model
            // that returns a different LiveData instance is observed in place of the old one.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryStatus
                        viewModelSecondaryStatus = viewModel.getSecondaryStatus();
                    }
                    // Passing the slot number ties this LiveData to onFieldChange case 0; when the
                    // model is null, null is registered and the slot stops observing anything.
                    updateLiveDataRegistration(0, viewModelSecondaryStatus);


                    // A registered LiveData with no value yet also yields null, so the secondary
                    // status text is then set to null.
                    if (viewModelSecondaryStatus != null) {
                        // read viewModel.secondaryStatus.getValue()
                        viewModelSecondaryStatusGetValue = viewModelSecondaryStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bannerColor
                        viewModelBannerColor = viewModel.getBannerColor();
                    }
                    updateLiveDataRegistration(1, viewModelBannerColor);


                    if (viewModelBannerColor != null) {
                        // read viewModel.bannerColor.getValue()
                        viewModelBannerColorGetValue = viewModelBannerColor.getValue();
                    }
            }
            // 0x3404 joins flipper-active (0x4) and reset (0x400), because toggleViewFlipper needs
            // both values in one call.
            if ((dirtyFlags & 0x3404L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.viewFlipperActive
                        viewModelViewFlipperActive = viewModel.getViewFlipperActive();
                        // read viewModel.resetViewFlipper
                        viewModelResetViewFlipper = viewModel.getResetViewFlipper();
                    }
                    updateLiveDataRegistration(2, viewModelViewFlipperActive);
                    updateLiveDataRegistration(10, viewModelResetViewFlipper);


                    // Unlike the active flag, the reset value is later passed to toggleViewFlipper
                    // without unboxing, so it may reach that adapter as null.
                    if (viewModelViewFlipperActive != null) {
                        // read viewModel.viewFlipperActive.getValue()
                        viewModelViewFlipperActiveGetValue = viewModelViewFlipperActive.getValue();
                    }
                    // Read only when the LiveData exists; with a null model this stays null.
                    if (viewModelResetViewFlipper != null) {
                        // read viewModel.resetViewFlipper.getValue()
                        viewModelResetViewFlipperViewModelResetViewFlipperGetValue = viewModelResetViewFlipper.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewFlipperActive.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelViewFlipperActiveGetValue = ViewDataBinding.safeUnbox(viewModelViewFlipperActiveGetValue);
            }
            // Visibility blocks map a Boolean to VISIBLE or GONE after safeUnbox, which turns null
            // into false: a null model, or a LiveData with no value, hides the flight status
            // banner.
            if ((dirtyFlags & 0x3008L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.shouldShowFlightStatus
                        viewModelShouldShowFlightStatus = viewModel.getShouldShowFlightStatus();
                    }
                    updateLiveDataRegistration(3, viewModelShouldShowFlightStatus);


                    if (viewModelShouldShowFlightStatus != null) {
                        // read viewModel.shouldShowFlightStatus.getValue()
                        viewModelShouldShowFlightStatusGetValue = viewModelShouldShowFlightStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShowFlightStatus.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowFlightStatusGetValue = ViewDataBinding.safeUnbox(viewModelShouldShowFlightStatusGetValue);
                // Records which branch the value took as bit 0x20000 or 0x10000 on the local copy
                // only; mDirtyFlags is not changed.
                if((dirtyFlags & 0x3008L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowFlightStatusGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShowFlightStatus.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShouldShowFlightStatusViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowFlightStatusGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.travelCueLineTwoSecondary
                        viewModelTravelCueLineTwoSecondary = viewModel.getTravelCueLineTwoSecondary();
                    }
                    updateLiveDataRegistration(4, viewModelTravelCueLineTwoSecondary);


                    if (viewModelTravelCueLineTwoSecondary != null) {
                        // read viewModel.travelCueLineTwoSecondary.getValue()
                        viewModelTravelCueLineTwoSecondaryGetValue = viewModelTravelCueLineTwoSecondary.getValue();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryColor
                        viewModelSecondaryColor = viewModel.getSecondaryColor();
                    }
                    updateLiveDataRegistration(5, viewModelSecondaryColor);


                    if (viewModelSecondaryColor != null) {
                        // read viewModel.secondaryColor.getValue()
                        viewModelSecondaryColorGetValue = viewModelSecondaryColor.getValue();
                    }
            }
            // Same pattern for the whole travel cue layout: true shows it, and false or null gives
            // View.GONE.
            if ((dirtyFlags & 0x3040L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.shouldShowTravelCue
                        viewModelShouldShowTravelCue = viewModel.getShouldShowTravelCue();
                    }
                    updateLiveDataRegistration(6, viewModelShouldShowTravelCue);


                    if (viewModelShouldShowTravelCue != null) {
                        // read viewModel.shouldShowTravelCue.getValue()
                        viewModelShouldShowTravelCueViewModelGetValue = viewModelShouldShowTravelCue.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShowTravelCue.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowTravelCueGetValue = ViewDataBinding.safeUnbox(viewModelShouldShowTravelCueViewModelGetValue);
                // Branch bits 0x200000 and 0x100000 are set on the local copy only.
                if((dirtyFlags & 0x3040L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowTravelCueGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShowTravelCue.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShouldShowTravelCueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowTravelCueGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getStatus();
                    }
                    updateLiveDataRegistration(7, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read viewModel.status.getValue()
                        viewModelStatusGetValue = viewModelStatus.getValue();
                    }
            }
            // The three cue lines come from one TravelCue value, not from three LiveData, so one
            // slot, 8, drives all three text views.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.travelCue
                        viewModelTravelCue = viewModel.getTravelCue();
                    }
                    updateLiveDataRegistration(8, viewModelTravelCue);


                    if (viewModelTravelCue != null) {
                        // read viewModel.travelCue.getValue()
                        viewModelTravelCueGetValue = viewModelTravelCue.getValue();
                    }


                    // If the LiveData holds no TravelCue, all three line strings stay null and
                    // every cue text view is cleared.
                    if (viewModelTravelCueGetValue != null) {
                        // read viewModel.travelCue.getValue().getLine3()
                        viewModelTravelCueLineThree = viewModelTravelCueGetValue.getLine3();
                        // read viewModel.travelCue.getValue().getLine1()
                        viewModelTravelCueLineOne = viewModelTravelCueGetValue.getLine1();
                        // read viewModel.travelCue.getValue().getLine2()
                        viewModelTravelCueLineTwo = viewModelTravelCueGetValue.getLine2();
                    }
            }
            // Picks the text color of the primary second line from the boarding flag: true gives
            // american_dark_green, and false or null gives slate, resolved through that view's
            // resources.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nowBoarding
                        viewModelNowBoarding = viewModel.getNowBoarding();
                    }
                    updateLiveDataRegistration(9, viewModelNowBoarding);


                    if (viewModelNowBoarding != null) {
                        // read viewModel.nowBoarding.getValue()
                        viewModelNowBoardingGetValue = viewModelNowBoarding.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nowBoarding.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNowBoardingGetValue = ViewDataBinding.safeUnbox(viewModelNowBoardingGetValue);
                // Bits 0x80000 and 0x40000 mark the chosen color branch on the local copy only.
                if((dirtyFlags & 0x3200L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelNowBoardingGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nowBoarding.getValue()) ? @color/american_dark_green : @color/slate
                    viewModelNowBoardingViewColorGetColorViewModelTravelCueLineTwoPrimaryAmericanDarkGreenViewColorGetColorViewModelTravelCueLineTwoPrimarySlate = ((androidxDatabindingViewDataBindingSafeUnboxViewModelNowBoardingGetValue) ? (getColorFromResource(this.travelCueLineTwoPrimary, R.color.american_dark_green)) : (getColorFromResource(this.travelCueLineTwoPrimary, R.color.slate)));
            }
            // Controls the container, not the secondary text itself, so hiding it removes the
            // secondary status and its background together.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShowSecondaryStatus
                        viewModelShouldShowSecondaryStatus = viewModel.getShouldShowSecondaryStatus();
                    }
                    updateLiveDataRegistration(11, viewModelShouldShowSecondaryStatus);


                    if (viewModelShouldShowSecondaryStatus != null) {
                        // read viewModel.shouldShowSecondaryStatus.getValue()
                        viewModelShouldShowSecondaryStatusGetValue = viewModelShouldShowSecondaryStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShowSecondaryStatus.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowSecondaryStatusGetValue = ViewDataBinding.safeUnbox(viewModelShouldShowSecondaryStatusGetValue);
                if((dirtyFlags & 0x3800L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowSecondaryStatusGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShowSecondaryStatus.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShouldShowSecondaryStatusViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowSecondaryStatusGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The apply steps reuse the same masks as the read blocks, so a view is touched only when
        // its own slot, the model or a full invalidation is dirty; for example, only bit 0x80
        // updates the status text and leaves banner color and visibility alone.
        if ((dirtyFlags & 0x3008L) != 0) {

            this.flightStatus.setVisibility(viewModelShouldShowFlightStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // Status text and banner color go through separate StatusBanner adapters, so a color
            // change alone does not reset the text.
            StatusBannerKt.statusText(this.flightStatus, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            StatusBannerKt.bannerColor(this.flightStatus, viewModelBannerColorGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // TextViewBindingAdapter.setText receives the raw value, which may be null when the
            // model or the value is missing.
            TextViewBindingAdapter.setText(this.secondaryStatus, viewModelSecondaryStatusGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // The secondary color string goes to a custom adapter on the same text view that gets
            // the secondary text above.
            TravelCueBindingAdapterKt.loadFlightStatusSecondaryBannerColor(this.secondaryStatus, viewModelSecondaryColorGetValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            this.secondaryStatusContainer.setVisibility(viewModelShouldShowSecondaryStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.travelCueLayout.setVisibility(viewModelShouldShowTravelCueViewVISIBLEViewGONE);
        }
        // The line-two string from the TravelCue goes to the primary text inside the flipper,
        // while the flipper's secondary text comes from its own LiveData, slot 4.
        if ((dirtyFlags & 0x3100L) != 0) {

            TextViewBindingAdapter.setText(this.travelCueLineOne, viewModelTravelCueLineOne);
            TextViewBindingAdapter.setText(this.travelCueLineThree, viewModelTravelCueLineThree);
            TextViewBindingAdapter.setText(this.travelCueLineTwoPrimary, viewModelTravelCueLineTwo);
        }
        if ((dirtyFlags & 0x3404L) != 0) {

            // Gets the unboxed active flag, false when null, and the reset value as a possibly
            // null Boolean, so the adapter must handle a missing reset value.
            TravelCueBindingAdapterKt.toggleViewFlipper(this.travelCueLineTwoFlipper, androidxDatabindingViewDataBindingSafeUnboxViewModelViewFlipperActiveGetValue, viewModelResetViewFlipperViewModelResetViewFlipperGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // The color was resolved while the values were read, so this only applies the chosen
            // int.
            this.travelCueLineTwoPrimary.setTextColor(viewModelNowBoardingViewColorGetColorViewModelTravelCueLineTwoPrimaryAmericanDarkGreenViewColorGetColorViewModelTravelCueLineTwoPrimarySlate);
        }
        // Updates the second text inside the flipper independently of the TravelCue lines; a null
        // value clears it.
        if ((dirtyFlags & 0x3010L) != 0) {

            TextViewBindingAdapter.setText(this.travelCueLineTwoSecondary, viewModelTravelCueLineTwoSecondaryGetValue);
        }
    }
    // one bit per observed LiveData (0x1 to 0x800), 0x1000 for the view model itself
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
