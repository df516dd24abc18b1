/*
 * Binds the prepaid bag selection screen's views to a BagsPricingServiceViewModel: it copies the
 * model's observable texts and flags into view text, enabled state and visibility, and sends seven
 * click targets back to view model methods. Changes arrive through setViewModel, invalidateAll or
 * onFieldChange, and each of these only sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates just the views
 * whose bits are set. Bit 16 (a new view model) and bit 17 (a full invalidate) are part of every
 * value mask, so either one refreshes everything, while bits 0 to 15 each refresh one observable
 * field. Listeners on the observable fields are moved by updateRegistration during each pass, so a
 * field's changes reach this binding only after a pass has read that field.
 */
package com.aa.android.bags.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.bags.BR;
import com.aa.android.bags.R;

/**
 * Implements the click Listener interface so that the seven OnClickListener objects built in the
 * constructor can pass each click back to _internalCallbackOnClick together with their numeric id.
 */
public class ActivityPrepaidBagSelectionBindingImpl extends ActivityPrepaidBagSelectionBinding implements com.aa.android.bags.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so null is passed to mapBindings and only views inside this
     * layout are resolved.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no bound value or listener to fixed slots 25 to 32 of the
     * bindings array, above slots 0 to 24, which hold the views that are bound.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a view id with its array index. The super constructor call below casts
        // bindings[25] to Toolbar, bindings[26] to CardView and so on, so an index changed here
        // must be changed there as well.
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.card, 26);
        sViewsWithIds.put(R.id.cobrand_ad_view, 27);
        sViewsWithIds.put(R.id.cobrand_banner_view, 28);
        sViewsWithIds.put(R.id.separator_cobrand_banner, 29);
        sViewsWithIds.put(R.id.expand_zone, 30);
        sViewsWithIds.put(R.id.detail_description, 31);
        sViewsWithIds.put(R.id.bag_price_layout, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 1 of the bindings array. Its click listener has id 1, which calls clickBack on the view
     * model.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Shows bagSelection.airportPrice and is refreshed on bit 8.
     */
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView11;
    /**
     * Shows bagSelection.onlineSaving and is refreshed on bit 13.
     */
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView12;
    /**
     * Shows getPriceDescription(), which has no listener, so it changes only on bit 16 or bit 17.
     */
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView14;
    /**
     * Plain view that is VISIBLE only while aadvantageDescription holds null, the opposite of
     * advantageMemberMessage.
     */
    @NonNull
    private final android.view.View mboundView16;
    /**
     * Shows getBagsTerms(), which, like the price description, is refreshed only on bit 16 or bit
     * 17.
     */
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView19;
    /**
     * Clicks here go through callback id 5 to gotoTermsAndConditionsForm.
     */
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView20;
    /**
     * Clicks here go through callback id 6 to gotoPolicyForm.
     */
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView21;
    /**
     * Shows the title field and is refreshed on bit 3.
     */
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView4;
    /**
     * Takes its text from subTitle (bit 0) and its visibility from isBasicEconomyReservation (bit
     * 6). It is hidden when that flag is true.
     */
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The listener objects are created once in the constructor and attached in executeBindings
     * only when bit 17 is set. Each one holds its id and nothing from the model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Id 7, attached to actionButton, which calls clickContinue.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Id 6, attached to mboundView21.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Id 5, attached to mboundView20.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Id 4, attached to the expandDescription button, which calls the expandDescription method of
     * the same name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Id 3, attached to addBag, which calls onClickAdd.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Finds the views under root for all 33 slots (indices 0 to 32) via mapBindings, then passes
     * the array to the private constructor.
     */
    public ActivityPrepaidBagSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Stores the bound views (in the superclass or in the mboundView fields), clears their tags,
     * creates the click listeners and ends with invalidateAll, so that the first pass sets every
     * view.
     */
    private ActivityPrepaidBagSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable fields this binding can listen to, one for each local
        // field id 0 to 15 used by updateRegistration and onFieldChange. Each cast must match the
        // view type found at that index, or construction fails with ClassCastException.
        super(bindingComponent, root, 16
            , (com.aa.android.widget.textview.AAButton) bindings[24]
            , (android.widget.Button) bindings[9]
            , (com.aa.android.widget.textview.AATextView) bindings[18]
            , (com.aa.android.widget.textview.AATextView) bindings[23]
            , (com.aa.android.widget.textview.AATextView) bindings[13]
            , (com.aa.android.widget.textview.AATextView) bindings[8]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (com.aa.android.cobrand.view.CobrandCardBannerView) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[30]
            , (com.aa.android.widget.textview.AATextView) bindings[6]
            , (android.view.View) bindings[29]
            , (android.widget.Button) bindings[7]
            , (com.aa.android.widget.textview.AATextView) bindings[3]
            , (com.aa.android.widget.textview.AATextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[25]
            , (com.aa.android.widget.textview.AATextView) bindings[22]
            , (android.view.View) bindings[17]
            );
        // Clears the tag on each view in slots 0 to 24 once that view has been found. The unbound
        // views in slots 25 to 32 are left as they are.
        this.actionButton.setTag(null);
        this.addBag.setTag(null);
        this.advantageMemberMessage.setTag(null);
        this.allpax.setTag(null);
        this.appPrice.setTag(null);
        this.bagCount.setTag(null);
        this.bagsDifferentialPricingLayout.setTag(null);
        this.expandDescription.setTag(null);
        this.longOriginDest.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.aa.android.widget.textview.AATextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.aa.android.widget.textview.AATextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (com.aa.android.widget.textview.AATextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (com.aa.android.widget.textview.AATextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (com.aa.android.widget.textview.AATextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.aa.android.widget.textview.AATextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView4 = (com.aa.android.widget.textview.AATextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.aa.android.widget.textview.AATextView) bindings[5];
        this.mboundView5.setTag(null);
        this.subtractBag.setTag(null);
        this.titleDestination.setTag(null);
        this.titleOrigin.setTag(null);
        this.totalprice.setTag(null);
        this.viewBetweenAdvMessage.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // inflated layout's root.
        setRootTag(root);
        // listeners
        mCallback2 = new com.aa.android.bags.generated.callback.OnClickListener(this, 2);
        // The id given to each listener is the value that _internalCallbackOnClick switches on.
        // Which view gets which id is decided only in the listener block of executeBindings.
        mCallback1 = new com.aa.android.bags.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.aa.android.bags.generated.callback.OnClickListener(this, 7);
        mCallback6 = new com.aa.android.bags.generated.callback.OnClickListener(this, 6);
        mCallback5 = new com.aa.android.bags.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.aa.android.bags.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.aa.android.bags.generated.callback.OnClickListener(this, 3);
        // This call must come last. mDirtyFlags still holds its all-ones starting value until now;
        // invalidateAll replaces it with bit 17, so the first pass reads every field and attaches
        // the listeners created just above.
        invalidateAll();
    }

    /**
     * Forces a full rebind on the next pass, including listener attachment.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending bits. Nothing is lost, because
                // bit 17 alone passes every mask test in executeBindings; for example, 0x20000 &
                // 0x30001 is 0x20000, which is nonzero.
                mDirtyFlags = 0x20000L;
        }
        // Schedules a binding pass rather than running it here, so several calls made before that
        // pass merge into one.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is waiting. Bits are cleared only when executeBindings
     * takes its snapshot.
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
     * Accepts only the viewModel variable id; any other id returns false and changes nothing. A
     * value of the wrong type for that id fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.bags.viewmodel.BagsPricingServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed. Every read in executeBindings checks for null, so texts become
     * null, enabled flags become false and clicks do nothing.
     */
    @Override
    public void setViewModel(@Nullable com.aa.android.bags.viewmodel.BagsPricingServiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 16 is in every value mask of executeBindings but not in the listener mask. A new
            // model therefore re-reads every value and moves every field listener onto the new
            // model's fields, while the listeners stay attached to the views.
            mDirtyFlags |= 0x10000L;
        }
        // Notifies observers of this binding that its viewModel property changed, then schedules
        // the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Receives the local field id that was given to updateRegistration, and that id selects the
     * handler. Each handler sets bit 1 << id; for example, id 12 (showDifferentialPricing) sets
     * 0x1000.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalPriceForAllSlices((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDestination((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLongDestination((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelBagSelectionEnablePlusSign((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsBasicEconomyReservation((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelBagSelectionTotalPriceForSlice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelBagSelectionAirportPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelActionButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelBagSelectionTotalBags((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelAadvantageDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelShowDifferentialPricing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelBagSelectionOnlineSaving((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelOrigin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelBagSelectionEnableMinusSign((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Ids outside 0 to 15 are never registered by this binding, so they report no change and
        // request no rebind.
        return false;
    }
    /**
     * Marks subTitle dirty only for a whole-object change (BR._all), which is what an
     * ObservableField reports when its value is set. Any other property id is ignored and returns
     * false, so no pass is requested.
     */
    private boolean onChangeViewModelSubTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same rule applies for bit 1, which refreshes totalprice.
     */
    private boolean onChangeViewModelTotalPriceForAllSlices(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalPriceForAllSlices, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 refreshes titleDestination.
     */
    private boolean onChangeViewModelDestination(androidx.databinding.ObservableField<java.lang.String> ViewModelDestination, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 refreshes mboundView4.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 refreshes longOriginDest.
     */
    private boolean onChangeViewModelLongDestination(androidx.databinding.ObservableField<java.lang.String> ViewModelLongDestination, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 refreshes the enabled state of addBag.
     */
    private boolean onChangeViewModelBagSelectionEnablePlusSign(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBagSelectionEnablePlusSign, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 refreshes only the visibility of mboundView5, not its text.
     */
    private boolean onChangeViewModelIsBasicEconomyReservation(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsBasicEconomyReservation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 refreshes appPrice.
     */
    private boolean onChangeViewModelBagSelectionTotalPriceForSlice(androidx.databinding.ObservableField<java.lang.String> ViewModelBagSelectionTotalPriceForSlice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 refreshes mboundView11.
     */
    private boolean onChangeViewModelBagSelectionAirportPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelBagSelectionAirportPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 refreshes the text of actionButton.
     */
    private boolean onChangeViewModelActionButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelActionButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 refreshes bagCount.
     */
    private boolean onChangeViewModelBagSelectionTotalBags(androidx.databinding.ObservableField<java.lang.String> ViewModelBagSelectionTotalBags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 refreshes advantageMemberMessage, mboundView16 and viewBetweenAdvMessage together.
     */
    private boolean onChangeViewModelAadvantageDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelAadvantageDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 refreshes the visibility of bagsDifferentialPricingLayout.
     */
    private boolean onChangeViewModelShowDifferentialPricing(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowDifferentialPricing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 refreshes mboundView12.
     */
    private boolean onChangeViewModelBagSelectionOnlineSaving(androidx.databinding.ObservableField<java.lang.String> ViewModelBagSelectionOnlineSaving, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 refreshes titleOrigin.
     */
    private boolean onChangeViewModelOrigin(androidx.databinding.ObservableField<java.lang.String> ViewModelOrigin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 refreshes the enabled state of subtractBag.
     */
    private boolean onChangeViewModelBagSelectionEnableMinusSign(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBagSelectionEnableMinusSign, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two halves. First it reads every value whose bit is set into locals; then it writes
     * the views, with each write guarded by the same mask as its read, so a view is touched only
     * when its value was read in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A field that changes while views are being
        // written sets a fresh bit in mDirtyFlags and gets its own later pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so every section of this pass works on the same object.
        com.aa.android.bags.viewmodel.BagsPricingServiceViewModel viewModel = mViewModel;
        // Locals start as null, false or 0, and View.VISIBLE is 0. A value whose source is null
        // therefore ends up as that default, and skipped sections never write their defaults,
        // because the writes share their masks.
        androidx.databinding.ObservableField<java.lang.String> viewModelSubTitle = null;
        java.lang.String viewModelSubTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalPriceForAllSlices = null;
        java.lang.String viewModelTotalPriceForAllSlicesGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDestination = null;
        java.lang.String viewModelDestinationGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelBagsTerms = null;
        java.lang.String viewModelPriceDescription = null;
        boolean viewModelMultiPassenger = false;
        int viewModelMultiPassengerViewVisibility = 0;
        com.aa.android.bags.viewmodel.BagSelection viewModelBagSelection = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBagSelectionEnablePlusSign = null;
        java.lang.Boolean viewModelBagSelectionEnablePlusSignGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBagSelectionTotalPriceForSlice = null;
        java.lang.String viewModelBagSelectionTotalPriceForSliceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBagSelectionAirportPrice = null;
        java.lang.String viewModelBagSelectionAirportPriceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBagSelectionTotalBags = null;
        java.lang.String viewModelBagSelectionTotalBagsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBagSelectionOnlineSaving = null;
        java.lang.String viewModelBagSelectionOnlineSavingGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBagSelectionEnableMinusSign = null;
        java.lang.Boolean viewModelBagSelectionEnableMinusSignGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLongDestination = null;
        java.lang.String viewModelLongDestinationGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsBasicEconomyReservation = null;
        java.lang.Boolean viewModelIsBasicEconomyReservationGet = null;
        boolean viewModelIsBasicEconomyReservationBoolean = false;
        int viewModelBasicEconomyMessageVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelActionButtonText = null;
        java.lang.String viewModelActionButtonTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAadvantageDescription = null;
        java.lang.String viewModelAadvantageDescriptionGet = null;
        boolean viewModelAadvantageDescriptionIsNull = false;
        int viewModelNoAadvantageDescriptionVisibility = 0;
        int viewModelAadvantageDescriptionMessageVisibility = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowDifferentialPricing = null;
        java.lang.Boolean viewModelShowDifferentialPricingGet = null;
        boolean viewModelShowDifferentialPricingBoolean = false;
        int viewModelShowDifferentialPricingViewVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelOrigin = null;
        java.lang.String viewModelOriginGet = null;

        // 0x3ffff covers bits 0 to 17, which are all the bits set from outside this method: 0 to
        // 15 by onFieldChange, 16 by setViewModel and 17 by invalidateAll.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Each mask is the field's own bit plus 0x30000 (bits 16 and 17). Here, 0x30001 passes
            // for a subTitle change, a new model or a full invalidate.
            if ((dirtyFlags & 0x30001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subTitle
                        viewModelSubTitle = viewModel.subTitle;
                    }
                    // Runs even when the field is null. It moves listener slot 0 onto the current
                    // field, or drops the slot, so that once the model is replaced, changes on the
                    // old model's subTitle no longer reach this binding.
                    updateRegistration(0, viewModelSubTitle);


                    // If the field is null, the local text stays null, so mboundView5 is given
                    // null text.
                    if (viewModelSubTitle != null) {
                        // read viewModel.subTitle.get()
                        viewModelSubTitleGet = viewModelSubTitle.get();
                    }
            }
            // Bit 1 uses the same order: read the field, register slot 1, then get the value.
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalPriceForAllSlices
                        viewModelTotalPriceForAllSlices = viewModel.totalPriceForAllSlices;
                    }
                    updateRegistration(1, viewModelTotalPriceForAllSlices);


                    if (viewModelTotalPriceForAllSlices != null) {
                        // read viewModel.totalPriceForAllSlices.get()
                        viewModelTotalPriceForAllSlicesGet = viewModelTotalPriceForAllSlices.get();
                    }
            }
            // Bit 2 uses slot 2 for destination.
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.destination
                        viewModelDestination = viewModel.destination;
                    }
                    updateRegistration(2, viewModelDestination);


                    if (viewModelDestination != null) {
                        // read viewModel.destination.get()
                        viewModelDestinationGet = viewModelDestination.get();
                    }
            }
            // Bit 3 uses slot 3 for title.
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // Only bits 16 and 17 reach this section. These three getters are plain calls with no
            // listener, so a change behind them shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBagsTerms()
                        viewModelBagsTerms = viewModel.getBagsTerms();
                        // read viewModel.getPriceDescription()
                        viewModelPriceDescription = viewModel.getPriceDescription();
                        // read viewModel.isMultiPassenger()
                        viewModelMultiPassenger = viewModel.isMultiPassenger();
                    }
                if((dirtyFlags & 0x30000L) != 0) {
                    if(viewModelMultiPassenger) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModelMultiPassenger ? View.VISIBLE : View.GONE
                    viewModelMultiPassengerViewVisibility = ((viewModelMultiPassenger) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xa5a0 is the sum of the six bagSelection field bits (5, 7, 8, 10, 13 and 15: 0x20 +
            // 0x80 + 0x100 + 0x400 + 0x2000 + 0x8000), so bagSelection is looked up once if any of
            // them is dirty. bagSelection itself has no listener, so replacing it on the model is
            // seen only on bit 16 or bit 17.
            if ((dirtyFlags & 0x3a5a0L) != 0) {

                    // A null model leaves bagSelection null, and then all six of its fields below
                    // stay null.
                    if (viewModel != null) {
                        // read viewModel.bagSelection
                        viewModelBagSelection = viewModel.bagSelection;
                    }


                // Inner masks repeat the field's bit with 0x30000, so only the dirty fields of
                // bagSelection are read.
                if ((dirtyFlags & 0x30020L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.enablePlusSign
                            viewModelBagSelectionEnablePlusSign = viewModelBagSelection.enablePlusSign;
                        }
                        // Slot 5 follows the field on the current bagSelection. A null field
                        // unregisters the slot.
                        updateRegistration(5, viewModelBagSelectionEnablePlusSign);


                        // get() can return null. safeUnbox later turns that into false, which
                        // disables addBag.
                        if (viewModelBagSelectionEnablePlusSign != null) {
                            // read viewModel.bagSelection.enablePlusSign.get()
                            viewModelBagSelectionEnablePlusSignGet = viewModelBagSelectionEnablePlusSign.get();
                        }
                }
                // Bit 7 uses slot 7 and feeds appPrice.
                if ((dirtyFlags & 0x30080L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.totalPriceForSlice
                            viewModelBagSelectionTotalPriceForSlice = viewModelBagSelection.totalPriceForSlice;
                        }
                        updateRegistration(7, viewModelBagSelectionTotalPriceForSlice);


                        if (viewModelBagSelectionTotalPriceForSlice != null) {
                            // read viewModel.bagSelection.totalPriceForSlice.get()
                            viewModelBagSelectionTotalPriceForSliceGet = viewModelBagSelectionTotalPriceForSlice.get();
                        }
                }
                // Bit 8 uses slot 8 and feeds mboundView11.
                if ((dirtyFlags & 0x30100L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.airportPrice
                            viewModelBagSelectionAirportPrice = viewModelBagSelection.airportPrice;
                        }
                        updateRegistration(8, viewModelBagSelectionAirportPrice);


                        if (viewModelBagSelectionAirportPrice != null) {
                            // read viewModel.bagSelection.airportPrice.get()
                            viewModelBagSelectionAirportPriceGet = viewModelBagSelectionAirportPrice.get();
                        }
                }
                // Bit 10 uses slot 10 and feeds bagCount.
                if ((dirtyFlags & 0x30400L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.totalBags
                            viewModelBagSelectionTotalBags = viewModelBagSelection.totalBags;
                        }
                        updateRegistration(10, viewModelBagSelectionTotalBags);


                        if (viewModelBagSelectionTotalBags != null) {
                            // read viewModel.bagSelection.totalBags.get()
                            viewModelBagSelectionTotalBagsGet = viewModelBagSelectionTotalBags.get();
                        }
                }
                // Bit 13 uses slot 13 and feeds mboundView12.
                if ((dirtyFlags & 0x32000L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.onlineSaving
                            viewModelBagSelectionOnlineSaving = viewModelBagSelection.onlineSaving;
                        }
                        updateRegistration(13, viewModelBagSelectionOnlineSaving);


                        if (viewModelBagSelectionOnlineSaving != null) {
                            // read viewModel.bagSelection.onlineSaving.get()
                            viewModelBagSelectionOnlineSavingGet = viewModelBagSelectionOnlineSaving.get();
                        }
                }
                // Bit 15 uses slot 15 and feeds subtractBag's enabled state.
                if ((dirtyFlags & 0x38000L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.enableMinusSign
                            viewModelBagSelectionEnableMinusSign = viewModelBagSelection.enableMinusSign;
                        }
                        updateRegistration(15, viewModelBagSelectionEnableMinusSign);


                        if (viewModelBagSelectionEnableMinusSign != null) {
                            // read viewModel.bagSelection.enableMinusSign.get()
                            viewModelBagSelectionEnableMinusSignGet = viewModelBagSelectionEnableMinusSign.get();
                        }
                }
            }
            // Bit 4 uses slot 4 and feeds longOriginDest.
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.longDestination
                        viewModelLongDestination = viewModel.longDestination;
                    }
                    updateRegistration(4, viewModelLongDestination);


                    if (viewModelLongDestination != null) {
                        // read viewModel.longDestination.get()
                        viewModelLongDestinationGet = viewModelLongDestination.get();
                    }
            }
            // Bit 6 uses slot 6. Its only output is the visibility of mboundView5.
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBasicEconomyReservation
                        viewModelIsBasicEconomyReservation = viewModel.isBasicEconomyReservation;
                    }
                    updateRegistration(6, viewModelIsBasicEconomyReservation);


                    if (viewModelIsBasicEconomyReservation != null) {
                        // read viewModel.isBasicEconomyReservation.get()
                        viewModelIsBasicEconomyReservationGet = viewModelIsBasicEconomyReservation.get();
                    }


                    // safeUnbox maps a null Boolean to false. An unset reservation flag therefore
                    // counts as not basic economy and leaves mboundView5 VISIBLE.
                    viewModelIsBasicEconomyReservationBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBasicEconomyReservationGet);
                if((dirtyFlags & 0x30040L) != 0) {
                    if(viewModelIsBasicEconomyReservationBoolean) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read viewModelIsBasicEconomyReservationBoolean ? View.GONE : View.VISIBLE
                    viewModelBasicEconomyMessageVisibility = ((viewModelIsBasicEconomyReservationBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Bit 9 uses slot 9 and feeds actionButton's text.
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionButtonText
                        viewModelActionButtonText = viewModel.actionButtonText;
                    }
                    updateRegistration(9, viewModelActionButtonText);


                    if (viewModelActionButtonText != null) {
                        // read viewModel.actionButtonText.get()
                        viewModelActionButtonTextGet = viewModelActionButtonText.get();
                    }
            }
            // Bit 11 uses slot 11. Only the null test on the value chooses the visibilities.
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aadvantageDescription
                        viewModelAadvantageDescription = viewModel.aadvantageDescription;
                    }
                    updateRegistration(11, viewModelAadvantageDescription);


                    if (viewModelAadvantageDescription != null) {
                        // read viewModel.aadvantageDescription.get()
                        viewModelAadvantageDescriptionGet = viewModelAadvantageDescription.get();
                    }


                    // read viewModel.aadvantageDescription.get() == null
                    viewModelAadvantageDescriptionIsNull = (viewModelAadvantageDescriptionGet) == (null);
                // Both visibilities come from one null test and are always opposite. A null
                // description shows mboundView16 and hides the message and viewBetweenAdvMessage;
                // any non-null value does the reverse.
                if((dirtyFlags & 0x30800L) != 0) {
                    if(viewModelAadvantageDescriptionIsNull) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read viewModelAadvantageDescriptionIsNull ? View.VISIBLE : View.GONE
                    viewModelNoAadvantageDescriptionVisibility = ((viewModelAadvantageDescriptionIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModelAadvantageDescriptionIsNull ? View.GONE : View.VISIBLE
                    viewModelAadvantageDescriptionMessageVisibility = ((viewModelAadvantageDescriptionIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Bit 12 uses slot 12 for showDifferentialPricing.
            if ((dirtyFlags & 0x31000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDifferentialPricing
                        viewModelShowDifferentialPricing = viewModel.showDifferentialPricing;
                    }
                    updateRegistration(12, viewModelShowDifferentialPricing);


                    if (viewModelShowDifferentialPricing != null) {
                        // read viewModel.showDifferentialPricing.get()
                        viewModelShowDifferentialPricingGet = viewModelShowDifferentialPricing.get();
                    }


                    // A null value counts as false here, which makes bagsDifferentialPricingLayout
                    // GONE.
                    viewModelShowDifferentialPricingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDifferentialPricingGet);
                if((dirtyFlags & 0x31000L) != 0) {
                    if(viewModelShowDifferentialPricingBoolean) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModelShowDifferentialPricingBoolean ? View.VISIBLE : View.GONE
                    viewModelShowDifferentialPricingViewVisibility = ((viewModelShowDifferentialPricingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x34000 is bit 14 (0x4000) plus bits 16 and 17. Slot 14 follows the model's origin
            // field.
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.origin
                        viewModelOrigin = viewModel.origin;
                    }
                    updateRegistration(14, viewModelOrigin);


                    if (viewModelOrigin != null) {
                        // read viewModel.origin.get()
                        viewModelOriginGet = viewModelOrigin.get();
                    }
            }
        }

        // Listeners are attached only on a full invalidate (bit 17), not on a model change,
        // because each listener reads mViewModel at click time and so already follows the current
        // model.
        if ((dirtyFlags & 0x20000L) != 0) {

            // Ids and views: 7 actionButton, 3 addBag, 4 expandDescription, 1 mboundView1, 5
            // mboundView20, 6 mboundView21, 2 subtractBag.
            this.actionButton.setOnClickListener(mCallback7);
            this.addBag.setOnClickListener(mCallback3);
            this.expandDescription.setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView20.setOnClickListener(mCallback5);
            this.mboundView21.setOnClickListener(mCallback6);
            this.subtractBag.setOnClickListener(mCallback2);
        }

        // Write half. Each guard repeats the mask of its read above, so the local it uses was
        // filled in this pass.
        if ((dirtyFlags & 0x30200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelActionButtonTextGet);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            // A null or unset enablePlusSign yields false, so addBag stays disabled until the
            // model sets it to true.
            this.addBag.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBagSelectionEnablePlusSignGet));
        }
        // advantageMemberMessage and viewBetweenAdvMessage share one visibility, and mboundView16
        // takes the opposite one.
        if ((dirtyFlags & 0x30800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.advantageMemberMessage, viewModelAadvantageDescriptionGet);
            this.advantageMemberMessage.setVisibility(viewModelAadvantageDescriptionMessageVisibility);
            this.mboundView16.setVisibility(viewModelNoAadvantageDescriptionVisibility);
            this.viewBetweenAdvMessage.setVisibility(viewModelAadvantageDescriptionMessageVisibility);
        }
        // allpax is shown only for multi-passenger models. With a null model it is GONE and both
        // texts are null.
        if ((dirtyFlags & 0x30000L) != 0) {

            this.allpax.setVisibility(viewModelMultiPassengerViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelPriceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelBagsTerms);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appPrice, viewModelBagSelectionTotalPriceForSliceGet);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bagCount, viewModelBagSelectionTotalBagsGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            this.bagsDifferentialPricingLayout.setVisibility(viewModelShowDifferentialPricingViewVisibility);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.longOriginDest, viewModelLongDestinationGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelBagSelectionAirportPriceGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelBagSelectionOnlineSavingGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelSubTitleGet);
        }
        // mboundView5's text and visibility come from different fields and masks, so a subTitle
        // change does not alter whether it is shown.
        if ((dirtyFlags & 0x30040L) != 0) {

            this.mboundView5.setVisibility(viewModelBasicEconomyMessageVisibility);
        }
        // A null enableMinusSign disables subtractBag, in the same way as addBag above.
        if ((dirtyFlags & 0x38000L) != 0) {

            this.subtractBag.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBagSelectionEnableMinusSignGet));
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleDestination, viewModelDestinationGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleOrigin, viewModelOriginGet);
        }
        // totalprice takes the all-slices total, while appPrice above shows the per-slice total
        // from bagSelection.
        if ((dirtyFlags & 0x30002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalprice, viewModelTotalPriceForAllSlicesGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.aa.android.bags.viewmodel.BagsPricingServiceViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case checks the local model copy for null, so a click while no model is bound does
        // nothing. An id outside 1 to 7 matches no case and is ignored.
        switch(sourceId) {
            // Id 2 comes from subtractBag.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickSubtract();
                }
                break;
            }
            // Id 7 comes from actionButton.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.clickContinue();
                }
                break;
            }
            // Id 4 comes from the expandDescription button.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.expandDescription();
                }
                break;
            }
            // Id 3 comes from addBag.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickAdd();
                }
                break;
            }
            // Id 5 comes from mboundView20.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.gotoTermsAndConditionsForm();
                }
                break;
            }
            // Id 6 comes from mboundView21.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.gotoPolicyForm();
                }
                break;
            }
            // Id 1 comes from mboundView1.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.clickBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.subTitle
        flag 1 (0x2L): viewModel.totalPriceForAllSlices
        flag 2 (0x4L): viewModel.destination
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.longDestination
        flag 5 (0x20L): viewModel.bagSelection.enablePlusSign
        flag 6 (0x40L): viewModel.isBasicEconomyReservation
        flag 7 (0x80L): viewModel.bagSelection.totalPriceForSlice
        flag 8 (0x100L): viewModel.bagSelection.airportPrice
        flag 9 (0x200L): viewModel.actionButtonText
        flag 10 (0x400L): viewModel.bagSelection.totalBags
        flag 11 (0x800L): viewModel.aadvantageDescription
        flag 12 (0x1000L): viewModel.showDifferentialPricing
        flag 13 (0x2000L): viewModel.bagSelection.onlineSaving
        flag 14 (0x4000L): viewModel.origin
        flag 15 (0x8000L): viewModel.bagSelection.enableMinusSign
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
        flag 18 (0x40000L): viewModel.multiPassenger ? VISIBLE : GONE
        flag 19 (0x80000L): viewModel.multiPassenger ? VISIBLE : GONE
        flag 20 (0x100000L): viewModelShowDifferentialPricingBoolean ? VISIBLE : GONE
        flag 21 (0x200000L): viewModelShowDifferentialPricingBoolean ? VISIBLE : GONE
        flag 22 (0x400000L): viewModelAadvantageDescriptionIsNull ? VISIBLE : GONE
        flag 23 (0x800000L): viewModelAadvantageDescriptionIsNull ? VISIBLE : GONE
        flag 24 (0x1000000L): viewModelIsBasicEconomyReservationBoolean ? GONE : VISIBLE
        flag 25 (0x2000000L): viewModelIsBasicEconomyReservationBoolean ? GONE : VISIBLE
        flag 26 (0x4000000L): viewModelAadvantageDescriptionIsNull ? GONE : VISIBLE
        flag 27 (0x8000000L): viewModelAadvantageDescriptionIsNull ? GONE : VISIBLE
    flag mapping end*/
}
