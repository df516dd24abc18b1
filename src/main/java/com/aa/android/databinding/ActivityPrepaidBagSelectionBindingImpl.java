/*
 * Binds a bag selection screen's views to a BagsPricingServiceViewModel and keeps their texts,
 * visibilities and enabled states in step with that view model's fields. The constructor finds
 * every view once from the root and stores it. Each observable field gets a local id from 0 to 18
 * and a matching bit in mDirtyFlags, bit 19 marks a newly set view model, and bit 20 marks a full
 * invalidation. Change callbacks and setters only set bits and request a rebind; executeBindings
 * then takes the bits under a lock, re-reads just the dirty sources, moves listener registrations
 * and writes the affected views. Four click listeners send taps back into the view model through
 * _internalCallbackOnClick.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.generated.callback.OnClickListener;

/**
 * Besides binding views, this object is the OnClickListener.Listener for all four click listeners
 * made in the constructor. Each listener reports a source id, and _internalCallbackOnClick
 * dispatches on that id.
 */
public class ActivityPrepaidBagSelectionBindingImpl extends ActivityPrepaidBagSelectionBinding implements OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 26 to 41, after the bound
        // views in slots 0 to 25. mapBindings puts each view found by id at its slot, and the
        // private constructor reads it back from that same index, so a slot number here must match
        // the index used there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_bag_layout, 26);
        sViewsWithIds.put(R.id.toolbar, 27);
        sViewsWithIds.put(R.id.info_icon, 28);
        sViewsWithIds.put(R.id.card, 29);
        sViewsWithIds.put(R.id.cobrand_ad_view, 30);
        sViewsWithIds.put(R.id.cobrand_banner_view, 31);
        sViewsWithIds.put(R.id.separator_cobrand_banner, 32);
        sViewsWithIds.put(R.id.expand_zone, 33);
        sViewsWithIds.put(R.id.detail_description, 34);
        sViewsWithIds.put(R.id.bag_price_layout, 35);
        sViewsWithIds.put(R.id.citiAdComposeView, 36);
        sViewsWithIds.put(R.id.policy_form_text_view, 37);
        sViewsWithIds.put(R.id.terms_and_conditions_text_view, 38);
        sViewsWithIds.put(R.id.paying_for_bags_text_view, 39);
        sViewsWithIds.put(R.id.container_continue, 40);
        sViewsWithIds.put(R.id.yourTotalText, 41);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * A tap on this image goes through mCallback8, source id 1, to clickBack on the view model.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView14;
    @NonNull
    private final AppCompatTextView mboundView15;
    @NonNull
    private final AppCompatTextView mboundView17;
    /**
     * A plain View whose visibility is always the opposite of advantageMemberMessage's: it is
     * shown when the aadvantage description is null and hidden otherwise.
     */
    @NonNull
    private final View mboundView18;
    @NonNull
    private final AppCompatTextView mboundView21;
    @NonNull
    private final AppCompatTextView mboundView5;
    @NonNull
    private final AppCompatTextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * The callback field numbers do not match their source ids: mCallback8 carries id 1,
     * mCallback9 id 2, mCallback10 id 3 and mCallback11 id 4, as set in the constructor. The
     * switch in _internalCallbackOnClick goes by the id, not by the field name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    // long for in use properties for observables and 1-way bindings
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree into a 42-entry array, one entry per index 0 to 41
     * used by the private constructor. The bound views fill slots 0 to 25, and the views listed in
     * sViewsWithIds fill slots 26 to 41.
     */
    public ActivityPrepaidBagSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityPrepaidBagSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 passed first is the number of observables this binding can listen to, matching
        // local field ids 0 to 18 in onFieldChange. The views follow in the superclass's parameter
        // order, each cast from its slot. A slot that holds a view of a different type would throw
        // ClassCastException here.
        super(bindingComponent, root, 19
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[12]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.compose.ui.platform.ComposeView) bindings[36]
            , (android.widget.LinearLayout) bindings[30]
            , (com.aa.android.cobrand.view.CobrandCardBannerView) bindings[31]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (android.view.View) bindings[32]
            , (android.widget.Button) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.view.View) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            );
        // Clears the tag that mapBindings used to find each bound view. Views reached only through
        // an id in sViewsWithIds are not touched.
        this.actionButton.setTag(null);
        this.addBag.setTag(null);
        this.advantageMemberMessage.setTag(null);
        this.allpax.setTag(null);
        this.appPrice.setTag(null);
        this.bagCount.setTag(null);
        this.bagsDifferentialPricingLayout.setTag(null);
        this.continueAgreementTextView.setTag(null);
        this.discountPpbInfoBanner.setTag(null);
        this.expressBagsTags.setTag(null);
        this.expressBagsTextView.setTag(null);
        this.longOriginDest.setTag(null);
        // Views bound only in this class are kept in mboundViewN fields, where N is the view's
        // slot index. Their tags are cleared the same way.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.subtractBag.setTag(null);
        this.titleDestination.setTag(null);
        this.titleOrigin.setTag(null);
        this.totalprice.setTag(null);
        this.viewBetweenAdvMessage.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        // Each listener holds this object and a source id. The listeners are attached to views
        // only in an executeBindings pass that carries bit 20, which only invalidateAll sets in
        // this class.
        mCallback8 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 3);
        // Queues the first full pass. Without it no view would receive a value from the view
        // model, and the click listeners would never be attached, because bit 20 gates that step.
        invalidateAll();
    }

    /**
     * Sets only bit 20 (0x100000). Every mask in executeBindings includes that bit, so the next
     * pass re-reads every source, refreshes every view and attaches the click listeners. Assigning
     * the value is enough, because bit 20 alone already selects all the work. It also replaces the
     * -1 start value. requestRebind is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is waiting, including bit 19 after setViewModel or bit 20 after
     * invalidateAll. executeBindings resets the field to 0 when it takes the bits.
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
     * Only variable id 198 is accepted, the same id that setViewModel announces through
     * notifyPropertyChanged. A value of another type under that id fails the cast with
     * ClassCastException. Any other id returns false, so the caller can tell that this binding has
     * no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (198 == variableId) {
                setViewModel((com.aa.android.bags.ui.viewmodel.BagsPricingServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before setting bit 19 (0x80000) under the lock. Every mask includes
     * that bit, so the next pass re-reads all fields from the new object and moves each listener
     * registration to its observables. Null is allowed: the pass then clears the texts, applies
     * the false or null case of each visibility, and taps do nothing.
     */
    @Override
    public void setViewModel(@Nullable com.aa.android.bags.ui.viewmodel.BagsPricingServiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Tells observers of this binding that variable 198 changed, before the rebind is
        // requested.
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    /**
     * Receives the local id that an observable was registered under in updateRegistration. Each
     * case casts the object to that field's type and lets its handler mark the bit. The boolean
     * result tells the caller whether a rebind is needed; an unknown local id returns false.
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
                return onChangeViewModelShowDiscountPpbBanner((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDiscountPpbInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLongDestination((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelBagSelectionEnablePlusSign((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsBasicEconomyReservation((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelBagSelectionTotalPriceForSlice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelBagSelectionAirportPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelActionButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelBagSelectionTotalBags((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelAadvantageDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelIsActionButtonVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelShowDifferentialPricing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelBagSelectionOnlineSaving((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelOrigin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelBagSelectionEnableMinusSign((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern. Only field id 0, the whole-value change that an
     * ObservableField reports, sets the bit whose position equals the local id; here local id 0
     * sets 0x1. Any other field id leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelSubTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPriceForAllSlices(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalPriceForAllSlices, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDestination(androidx.databinding.ObservableField<java.lang.String> ViewModelDestination, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDiscountPpbBanner(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowDiscountPpbBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiscountPpbInfo(androidx.databinding.ObservableField<java.lang.String> ViewModelDiscountPpbInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLongDestination(androidx.databinding.ObservableField<java.lang.String> ViewModelLongDestination, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7 sets bit 0x80. executeBindings reads this field through viewModel.bagSelection,
     * not directly from the view model.
     */
    private boolean onChangeViewModelBagSelectionEnablePlusSign(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBagSelectionEnablePlusSign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBasicEconomyReservation(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsBasicEconomyReservation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBagSelectionTotalPriceForSlice(androidx.databinding.ObservableField<java.lang.String> ViewModelBagSelectionTotalPriceForSlice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBagSelectionAirportPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelBagSelectionAirportPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelActionButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBagSelectionTotalBags(androidx.databinding.ObservableField<java.lang.String> ViewModelBagSelectionTotalBags, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAadvantageDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelAadvantageDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsActionButtonVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsActionButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDifferentialPricing(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowDifferentialPricing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBagSelectionOnlineSaving(androidx.databinding.ObservableField<java.lang.String> ViewModelBagSelectionOnlineSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrigin(androidx.databinding.ObservableField<java.lang.String> ViewModelOrigin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 18 sets bit 0x40000, the highest observable bit. Bit 19 above it is the view model
     * itself, and bit 20 is full invalidation.
     */
    private boolean onChangeViewModelBagSelectionEnableMinusSign(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBagSelectionEnableMinusSign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It copies and clears mDirtyFlags under the lock, so a change that
     * arrives during the pass sets a fresh bit for the next pass instead of being lost. It then
     * reads each dirty source into locals and writes only the views whose mask matches. Each mask
     * is a field's own bit plus 0x180000 (bits 19 and 20); for example, destination's mask is 0x4
     * + 0x80000 + 0x100000 = 0x180004.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelSubTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalPriceForAllSlices = null;
        java.lang.String viewModelDestinationGet = null;
        boolean viewModelShowDiscountPpbBannerGet = false;
        int viewModelShowDiscountPpbBannerViewGone = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDiscountPpbInfo = null;
        java.lang.String viewModelTotalPriceForAllSlicesGet = null;
        java.lang.String viewModelSubTitleGet = null;
        java.lang.String viewModelPriceDescription = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelDiscountPpbInfoGet = null;
        java.lang.String viewModelBagSelectionTotalPriceForSliceGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBagSelectionEnablePlusSign = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDestination = null;
        // The view model is read once into a local, so every read in this pass uses the same
        // object even if setViewModel runs meanwhile.
        com.aa.android.bags.ui.viewmodel.BagsPricingServiceViewModel viewModel = mViewModel;
        int viewModelIsMultiPassengerViewVisibleViewGone = 0;
        com.aa.android.bags.ui.viewmodel.BagSelection viewModelBagSelection = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLongDestination = null;
        java.lang.String viewModelLongDestinationGet = null;
        boolean viewModelIsBasicEconomyReservationGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsBasicEconomyReservation = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBagSelectionTotalPriceForSlice = null;
        boolean viewModelIsMultiPassenger = false;
        java.lang.String viewModelBagSelectionAirportPriceGet = null;
        java.lang.String viewModelActionButtonTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBagSelectionAirportPrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelActionButtonText = null;
        java.lang.String viewModelBagsTerms = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBagSelectionTotalBags = null;
        java.lang.String viewModelBagSelectionTotalBagsGet = null;
        java.lang.Boolean viewModelBagSelectionEnableMinusSignGet = null;
        java.lang.String viewModelAadvantageDescriptionGet = null;
        int viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNullViewGone = 0;
        int viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNullViewGone2 = 0;
        java.lang.Boolean viewModelBagSelectionEnablePlusSignGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAadvantageDescription = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsActionButtonVisible = null;
        int viewModelIsActionButtonVisibleViewGone = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBagSelectionEnableMinusSign = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowDiscountPpbBanner = null;
        int viewModelShowDifferentialPricingViewGone = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowDifferentialPricing = null;
        java.lang.String viewModelBagSelectionOnlineSavingGet = null;
        int viewModelIsBasicEconomyReservationViewGone = 0;
        boolean viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNull = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelOrigin = null;
        java.lang.String viewModelOriginGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBagSelectionOnlineSaving = null;
        boolean viewModelIsActionButtonVisibleGet = false;
        boolean viewModelShowDifferentialPricingGet = false;

        // 0x1fffff covers bits 0 to 20, every bit any setter or handler can set. When none of them
        // is set, no source is read and no write below matches, so the pass does nothing.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // With no view model, or no subTitle field, the local stays null, and the text of
            // expressBagsTextView becomes null further down.
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subTitle
                        viewModelSubTitle = viewModel.subTitle;
                    }
                    // Registering under local id 0 sends later changes of this field to
                    // onChangeViewModelSubTitle through onFieldChange. Repeating the registration
                    // on every pass keeps the listener on the object that the current view model
                    // holds. The same pattern repeats for each field below with its own id.
                    updateRegistration(0, viewModelSubTitle);


                    if (viewModelSubTitle != null) {
                        // read viewModel.subTitle.get()
                        viewModelSubTitleGet = viewModelSubTitle.get();
                    }
            }
            // Mask 0x180002. The value becomes the text of totalprice.
            if ((dirtyFlags & 0x180002L) != 0) {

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
            if ((dirtyFlags & 0x180004L) != 0) {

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
            // safeUnbox turns a null Boolean into false. A missing field or missing value
            // therefore hides discountPpbInfoBanner (GONE), and only true shows it.
            if ((dirtyFlags & 0x180008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDiscountPpbBanner
                        viewModelShowDiscountPpbBanner = viewModel.showDiscountPpbBanner;
                    }
                    updateRegistration(3, viewModelShowDiscountPpbBanner);


                    if (viewModelShowDiscountPpbBanner != null) {
                        // read safeUnbox(viewModel.showDiscountPpbBanner.get())
                        viewModelShowDiscountPpbBannerGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDiscountPpbBanner.get());
                    }
                // The branch bits recorded here go only into the local copy for this pass.
                // mDirtyFlags, already cleared above, is not changed.
                if((dirtyFlags & 0x180008L) != 0) {
                    if(viewModelShowDiscountPpbBannerGet) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read viewModel.showDiscountPpbBanner.get() ? View.VISIBLE : View.GONE
                    viewModelShowDiscountPpbBannerViewGone = ((viewModelShowDiscountPpbBannerGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x180010. The title becomes the text of mboundView6.
            if ((dirtyFlags & 0x180010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(4, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // Mask 0x180020. discountPpbInfo becomes the text of mboundView5.
            if ((dirtyFlags & 0x180020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.discountPpbInfo
                        viewModelDiscountPpbInfo = viewModel.discountPpbInfo;
                    }
                    updateRegistration(5, viewModelDiscountPpbInfo);


                    if (viewModelDiscountPpbInfo != null) {
                        // read viewModel.discountPpbInfo.get()
                        viewModelDiscountPpbInfoGet = viewModelDiscountPpbInfo.get();
                    }
            }
        // This block sits inside the outer check. Its mask 0x1d1680 is the OR of the six
        // bagSelection bits (0x80, 0x200, 0x400, 0x1000, 0x10000, 0x40000) with bits 19 and 20.
        // bagSelection is read once here and shared by the inner blocks. If it is null, every
        // inner field and value stays null.
        if ((dirtyFlags & 0x1d1680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bagSelection
                    viewModelBagSelection = viewModel.bagSelection;
                }


                // The value is read as a Boolean and then passed through safeUnbox, so a null
                // field or value becomes false. For example, with no bagSelection the add button
                // ends up disabled.
                if ((dirtyFlags & 0x180080L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.enablePlusSign
                            viewModelBagSelectionEnablePlusSign = viewModelBagSelection.enablePlusSign;
                        }
                        updateRegistration(7, viewModelBagSelectionEnablePlusSign);


                        if (viewModelBagSelectionEnablePlusSign != null) {
                            // read viewModel.bagSelection.enablePlusSign.get()
                            viewModelBagSelectionEnablePlusSignGet = viewModelBagSelectionEnablePlusSign.get();
                        }


                        // read safeUnbox(viewModel.bagSelection.enablePlusSign.get())
                        viewModelBagSelectionEnablePlusSignGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBagSelectionEnablePlusSignGet);
                }
                // Mask 0x180200. totalPriceForSlice becomes the text of appPrice.
                if ((dirtyFlags & 0x180200L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.totalPriceForSlice
                            viewModelBagSelectionTotalPriceForSlice = viewModelBagSelection.totalPriceForSlice;
                        }
                        updateRegistration(9, viewModelBagSelectionTotalPriceForSlice);


                        if (viewModelBagSelectionTotalPriceForSlice != null) {
                            // read viewModel.bagSelection.totalPriceForSlice.get()
                            viewModelBagSelectionTotalPriceForSliceGet = viewModelBagSelectionTotalPriceForSlice.get();
                        }
                }
                // Mask 0x180400. airportPrice becomes the text of mboundView14.
                if ((dirtyFlags & 0x180400L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.airportPrice
                            viewModelBagSelectionAirportPrice = viewModelBagSelection.airportPrice;
                        }
                        updateRegistration(10, viewModelBagSelectionAirportPrice);


                        if (viewModelBagSelectionAirportPrice != null) {
                            // read viewModel.bagSelection.airportPrice.get()
                            viewModelBagSelectionAirportPriceGet = viewModelBagSelectionAirportPrice.get();
                        }
                }
                // Mask 0x181000. totalBags, already a String, becomes the text of bagCount
                // unchanged.
                if ((dirtyFlags & 0x181000L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.totalBags
                            viewModelBagSelectionTotalBags = viewModelBagSelection.totalBags;
                        }
                        updateRegistration(12, viewModelBagSelectionTotalBags);


                        if (viewModelBagSelectionTotalBags != null) {
                            // read viewModel.bagSelection.totalBags.get()
                            viewModelBagSelectionTotalBagsGet = viewModelBagSelectionTotalBags.get();
                        }
                }
                // Mask 0x190000 (0x10000 + 0x180000). onlineSaving becomes the text of
                // mboundView15.
                if ((dirtyFlags & 0x190000L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.onlineSaving
                            viewModelBagSelectionOnlineSaving = viewModelBagSelection.onlineSaving;
                        }
                        updateRegistration(16, viewModelBagSelectionOnlineSaving);


                        if (viewModelBagSelectionOnlineSaving != null) {
                            // read viewModel.bagSelection.onlineSaving.get()
                            viewModelBagSelectionOnlineSavingGet = viewModelBagSelectionOnlineSaving.get();
                        }
                }
                // Mask 0x1c0000 (0x40000 + 0x180000). As with enablePlusSign, a null field or
                // value becomes false, which disables subtractBag.
                if ((dirtyFlags & 0x1c0000L) != 0) {

                        if (viewModelBagSelection != null) {
                            // read viewModel.bagSelection.enableMinusSign
                            viewModelBagSelectionEnableMinusSign = viewModelBagSelection.enableMinusSign;
                        }
                        updateRegistration(18, viewModelBagSelectionEnableMinusSign);


                        if (viewModelBagSelectionEnableMinusSign != null) {
                            // read viewModel.bagSelection.enableMinusSign.get()
                            viewModelBagSelectionEnableMinusSignGet = viewModelBagSelectionEnableMinusSign.get();
                        }


                        // read safeUnbox(viewModel.bagSelection.enableMinusSign.get())
                        viewModelBagSelectionEnableMinusSignGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBagSelectionEnableMinusSignGet);
                }
        }
            // Mask 0x180040. longDestination becomes the text of longOriginDest.
            if ((dirtyFlags & 0x180040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.longDestination
                        viewModelLongDestination = viewModel.longDestination;
                    }
                    updateRegistration(6, viewModelLongDestination);


                    if (viewModelLongDestination != null) {
                        // read viewModel.longDestination.get()
                        viewModelLongDestinationGet = viewModelLongDestination.get();
                    }
            }
            // The visibility is inverted. True hides both expressBagsTags and expressBagsTextView
            // (GONE); false, a null value or a missing field shows them.
            if ((dirtyFlags & 0x180100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBasicEconomyReservation
                        viewModelIsBasicEconomyReservation = viewModel.isBasicEconomyReservation;
                    }
                    updateRegistration(8, viewModelIsBasicEconomyReservation);


                    if (viewModelIsBasicEconomyReservation != null) {
                        // read safeUnbox(viewModel.isBasicEconomyReservation.get())
                        viewModelIsBasicEconomyReservationGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBasicEconomyReservation.get());
                    }
                if((dirtyFlags & 0x180100L) != 0) {
                    if(viewModelIsBasicEconomyReservationGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read viewModel.isBasicEconomyReservation.get() ? View.GONE : View.VISIBLE
                    viewModelIsBasicEconomyReservationViewGone = ((viewModelIsBasicEconomyReservationGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mask 0x180800. actionButtonText becomes the text of actionButton.
            if ((dirtyFlags & 0x180800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionButtonText
                        viewModelActionButtonText = viewModel.actionButtonText;
                    }
                    updateRegistration(11, viewModelActionButtonText);


                    if (viewModelActionButtonText != null) {
                        // read viewModel.actionButtonText.get()
                        viewModelActionButtonTextGet = viewModelActionButtonText.get();
                    }
            }
            // The null test applies to the text, so a missing field counts as null too. A null
            // description gives GONE for advantageMemberMessage and viewBetweenAdvMessage and
            // VISIBLE for mboundView18. Any non-null string flips all three.
            if ((dirtyFlags & 0x182000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aadvantageDescription
                        viewModelAadvantageDescription = viewModel.aadvantageDescription;
                    }
                    updateRegistration(13, viewModelAadvantageDescription);


                    if (viewModelAadvantageDescription != null) {
                        // read viewModel.aadvantageDescription.get()
                        viewModelAadvantageDescriptionGet = viewModelAadvantageDescription.get();
                    }


                    // read (viewModel.aadvantageDescription.get()) == (null)
                    viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNull = ((viewModelAadvantageDescriptionGet) == (null));
                if((dirtyFlags & 0x182000L) != 0) {
                    if(viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNull) {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read (viewModel.aadvantageDescription.get()) == (null) ? View.GONE : View.VISIBLE
                    viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNullViewGone = ((viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read (viewModel.aadvantageDescription.get()) == (null) ? View.VISIBLE : View.GONE
                    viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNullViewGone2 = ((viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This flag drives the visibility of continueAgreementTextView, not of actionButton.
            // True shows it; false or null hides it.
            if ((dirtyFlags & 0x184000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isActionButtonVisible
                        viewModelIsActionButtonVisible = viewModel.isActionButtonVisible;
                    }
                    updateRegistration(14, viewModelIsActionButtonVisible);


                    if (viewModelIsActionButtonVisible != null) {
                        // read safeUnbox(viewModel.isActionButtonVisible.get())
                        viewModelIsActionButtonVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsActionButtonVisible.get());
                    }
                if((dirtyFlags & 0x184000L) != 0) {
                    if(viewModelIsActionButtonVisibleGet) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read viewModel.isActionButtonVisible.get() ? View.VISIBLE : View.GONE
                    viewModelIsActionButtonVisibleViewGone = ((viewModelIsActionButtonVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // True shows bagsDifferentialPricingLayout; false, null or a missing field gives GONE.
            if ((dirtyFlags & 0x188000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDifferentialPricing
                        viewModelShowDifferentialPricing = viewModel.showDifferentialPricing;
                    }
                    updateRegistration(15, viewModelShowDifferentialPricing);


                    if (viewModelShowDifferentialPricing != null) {
                        // read safeUnbox(viewModel.showDifferentialPricing.get())
                        viewModelShowDifferentialPricingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDifferentialPricing.get());
                    }
                if((dirtyFlags & 0x188000L) != 0) {
                    if(viewModelShowDifferentialPricingGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read viewModel.showDifferentialPricing.get() ? View.VISIBLE : View.GONE
                    viewModelShowDifferentialPricingViewGone = ((viewModelShowDifferentialPricingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x1a0000 (0x20000 + 0x180000). origin becomes the text of titleOrigin.
            if ((dirtyFlags & 0x1a0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.origin
                        viewModelOrigin = viewModel.origin;
                    }
                    updateRegistration(17, viewModelOrigin);


                    if (viewModelOrigin != null) {
                        // read viewModel.origin.get()
                        viewModelOriginGet = viewModelOrigin.get();
                    }
            }
            // Mask 0x180000 has no observable bit. priceDescription, isMultiPassenger and
            // bagsTerms come from plain getters and are re-read only when the view model is
            // replaced or everything is invalidated. A change inside the view model alone does not
            // reach allpax, mboundView17 or mboundView21. With no view model, isMultiPassenger
            // stays false and allpax becomes GONE.
            if ((dirtyFlags & 0x180000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceDescription
                        viewModelPriceDescription = viewModel.getPriceDescription();
                        // read viewModel.isMultiPassenger
                        viewModelIsMultiPassenger = viewModel.isMultiPassenger();
                        // read viewModel.bagsTerms
                        viewModelBagsTerms = viewModel.getBagsTerms();
                    }
                if((dirtyFlags & 0x180000L) != 0) {
                    if(viewModelIsMultiPassenger) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.isMultiPassenger ? View.VISIBLE : View.GONE
                    viewModelIsMultiPassengerViewVisibleViewGone = ((viewModelIsMultiPassenger) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x180080L) != 0) {

            // The Boolean is unboxed here. It cannot be null, because the same mask guarantees
            // that the safeUnbox step above ran in this pass.
            this.addBag.setEnabled(viewModelBagSelectionEnablePlusSignGet);
        }
        // Only bit 20 gates this step, so the listeners are attached on an invalidateAll pass,
        // such as the one the constructor starts, and not on field changes. They never need
        // re-attaching, because each click looks up the current view model when it happens.
        if((dirtyFlags & 0x100000L) != 0) {

                this.addBag.setOnClickListener(mCallback10);
                this.mboundView1.setOnClickListener(mCallback8);
                this.actionButton.setOnClickListener(mCallback11);
                this.subtractBag.setOnClickListener(mCallback9);
        }
        // The text setters below pass their value even when it is null, which clears the text. For
        // example, with no view model every bound text ends up empty.
        if ((dirtyFlags & 0x180800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelActionButtonTextGet);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleDestination, viewModelDestinationGet);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleOrigin, viewModelOriginGet);
        }
        // advantageMemberMessage gets both its text and its visibility from the same description.
        // viewBetweenAdvMessage shares its visibility, and mboundView18 gets the opposite value.
        if ((dirtyFlags & 0x182000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.advantageMemberMessage, viewModelAadvantageDescriptionGet);
            this.advantageMemberMessage.setVisibility(viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNullViewGone);
            this.mboundView18.setVisibility(viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNullViewGone2);
            this.viewBetweenAdvMessage.setVisibility(viewModelAadvantageDescriptionViewModelAadvantageDescriptionGetNullViewGone);
        }
        if ((dirtyFlags & 0x180200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appPrice, viewModelBagSelectionTotalPriceForSliceGet);
        }
        if ((dirtyFlags & 0x181000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bagCount, viewModelBagSelectionTotalBagsGet);
        }
        // Mask 0x188000. showDifferentialPricing drives the visibility of
        // bagsDifferentialPricingLayout.
        if ((dirtyFlags & 0x188000L) != 0) {

            this.bagsDifferentialPricingLayout.setVisibility(viewModelShowDifferentialPricingViewGone);
        }
        // actionButton itself receives only its text and its click listener in this method.
        if ((dirtyFlags & 0x184000L) != 0) {

            this.continueAgreementTextView.setVisibility(viewModelIsActionButtonVisibleViewGone);
        }
        if ((dirtyFlags & 0x180008L) != 0) {

            this.discountPpbInfoBanner.setVisibility(viewModelShowDiscountPpbBannerViewGone);
        }
        // Both views share one visibility value computed from isBasicEconomyReservation.
        if ((dirtyFlags & 0x180100L) != 0) {

            this.expressBagsTags.setVisibility(viewModelIsBasicEconomyReservationViewGone);
            this.expressBagsTextView.setVisibility(viewModelIsBasicEconomyReservationViewGone);
        }
        // expressBagsTextView gets its visibility from isBasicEconomyReservation and its text from
        // subTitle. The two come from separate masks, so either one can change without the other.
        if ((dirtyFlags & 0x180001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expressBagsTextView, viewModelSubTitleGet);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.longOriginDest, viewModelLongDestinationGet);
        }
        // All three writes depend only on bits 19 and 20, matching the getter reads above.
        if ((dirtyFlags & 0x180000L) != 0) {

            this.allpax.setVisibility(viewModelIsMultiPassengerViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelPriceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelBagsTerms);
        }
        // Mask 0x180400. The airport price text goes to mboundView14.
        if ((dirtyFlags & 0x180400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelBagSelectionAirportPriceGet);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelBagSelectionOnlineSavingGet);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDiscountPpbInfoGet);
        }
        if ((dirtyFlags & 0x180010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTitleGet);
        }
        // Mask 0x1c0000. The unboxed value cannot be null here for the same reason as addBag's.
        if ((dirtyFlags & 0x1c0000L) != 0) {

            this.subtractBag.setEnabled(viewModelBagSelectionEnableMinusSignGet);
        }
        // Mask 0x180002. The total price for all slices becomes the text of totalprice.
        if ((dirtyFlags & 0x180002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalprice, viewModelTotalPriceForAllSlicesGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with: 1 for mboundView1 (clickBack), 2
        // for subtractBag (onClickSubtract), 3 for addBag (onClickAdd) and 4 for actionButton
        // (clickContinue). The view argument is not used. Each case reads mViewModel into a local
        // once and does nothing when it is null, so taps before setViewModel, or after it is set
        // to null, are ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aa.android.bags.ui.viewmodel.BagsPricingServiceViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from subtractBag through mCallback9.
                    viewModel.onClickSubtract();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aa.android.bags.ui.viewmodel.BagsPricingServiceViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from the mboundView1 image through mCallback8.
                    viewModel.clickBack();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aa.android.bags.ui.viewmodel.BagsPricingServiceViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from actionButton through mCallback11.
                    viewModel.clickContinue();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aa.android.bags.ui.viewmodel.BagsPricingServiceViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from addBag through mCallback10.
                    viewModel.onClickAdd();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.subTitle
        flag 1 (0x2L): viewModel.totalPriceForAllSlices
        flag 2 (0x4L): viewModel.destination
        flag 3 (0x8L): viewModel.showDiscountPpbBanner
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.discountPpbInfo
        flag 6 (0x40L): viewModel.longDestination
        flag 7 (0x80L): viewModel.bagSelection.enablePlusSign
        flag 8 (0x100L): viewModel.isBasicEconomyReservation
        flag 9 (0x200L): viewModel.bagSelection.totalPriceForSlice
        flag 10 (0x400L): viewModel.bagSelection.airportPrice
        flag 11 (0x800L): viewModel.actionButtonText
        flag 12 (0x1000L): viewModel.bagSelection.totalBags
        flag 13 (0x2000L): viewModel.aadvantageDescription
        flag 14 (0x4000L): viewModel.isActionButtonVisible
        flag 15 (0x8000L): viewModel.showDifferentialPricing
        flag 16 (0x10000L): viewModel.bagSelection.onlineSaving
        flag 17 (0x20000L): viewModel.origin
        flag 18 (0x40000L): viewModel.bagSelection.enableMinusSign
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): null
        flag 21 (0x200000L): viewModel.isMultiPassenger ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): viewModel.isMultiPassenger ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): viewModel.showDifferentialPricing.get() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): viewModel.showDifferentialPricing.get() ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): (viewModel.aadvantageDescription.get()) == (null) ? View.GONE : View.VISIBLE
        flag 26 (0x4000000L): (viewModel.aadvantageDescription.get()) == (null) ? View.GONE : View.VISIBLE
        flag 27 (0x8000000L): viewModel.isBasicEconomyReservation.get() ? View.GONE : View.VISIBLE
        flag 28 (0x10000000L): viewModel.isBasicEconomyReservation.get() ? View.GONE : View.VISIBLE
        flag 29 (0x20000000L): (viewModel.aadvantageDescription.get()) == (null) ? View.VISIBLE : View.GONE
        flag 30 (0x40000000L): (viewModel.aadvantageDescription.get()) == (null) ? View.VISIBLE : View.GONE
        flag 31 (0x80000000L): viewModel.isActionButtonVisible.get() ? View.VISIBLE : View.GONE
        flag 32 (0x100000000L): viewModel.isActionButtonVisible.get() ? View.VISIBLE : View.GONE
        flag 33 (0x200000000L): viewModel.showDiscountPpbBanner.get() ? View.VISIBLE : View.GONE
        flag 34 (0x400000000L): viewModel.showDiscountPpbBanner.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
