/*
 * Binds a WaitlistViewModel to the waitlist screen's views and updates only the views whose values
 * changed. It resolves the layout's views into typed fields and records pending changes as bits in
 * mDirtyFlags. setViewModel and the ten change handlers set those bits and request a rebind.
 * executeBindings later takes and clears the mask under the same lock, reads the affected values,
 * re-registers listeners on the observables it read, and writes text, visibility and tint. Bits
 * 0x1 to 0x200 belong to observed slots 0 to 9, 0x400 marks a new view model and 0x800 a full
 * invalidation, and either of the last two refreshes every view.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ActivityWaitlistBindingImpl extends ActivityWaitlistBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id, each paired with its slot in the 29-entry bindings array;
     * these fill slots 14 to 28, and the constructor casts every slot to its view type by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.appBarLayout, 15);
        sViewsWithIds.put(R.id.clearedMessageTextView, 16);
        sViewsWithIds.put(R.id.clearedMessageDivider, 17);
        sViewsWithIds.put(R.id.clearedMessageGroup, 18);
        sViewsWithIds.put(R.id.cityPairArrow, 19);
        sViewsWithIds.put(R.id.waitlistTypeSpinner, 20);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 21);
        sViewsWithIds.put(R.id.errorBannerCardView, 22);
        sViewsWithIds.put(R.id.errorBanner, 23);
        sViewsWithIds.put(R.id.passengerListCardView, 24);
        sViewsWithIds.put(R.id.waitlistTypeHeader, 25);
        sViewsWithIds.put(R.id.headerDetailsBarrier, 26);
        sViewsWithIds.put(R.id.headerDivider, 27);
        sViewsWithIds.put(R.id.waitlistRecyclerView, 28);
    }

    /**
     * mapBindings walks the root view and fills a 29-slot array (indices 0 to 28), placing the
     * id-located views at the slots given in sViewsWithIds, then hands the array to the private
     * constructor.
     */
    public ActivityWaitlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 10 as the count of observed local slots, matching ids 0 to 9 in onFieldChange, and
     * the views in the superclass's parameter order; a slot index out of step with that order can
     * cast the wrong view or bind it to the wrong field.
     */
    private ActivityWaitlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (com.aa.android.widget.CalloutView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.Spinner) bindings[20]
            );
        // Clears the tag on each view this binding writes values into, now that mapBindings has
        // already placed them in the array.
        this.emptyListMessage.setTag(null);
        this.flightDate.setTag(null);
        this.flightDestinationCode.setTag(null);
        this.flightGate.setTag(null);
        this.flightNumber.setTag(null);
        this.flightOriginCode.setTag(null);
        this.flightStatusBanner.setTag(null);
        this.lastUpdatedTime.setTag(null);
        this.seatsAvailableLabel.setTag(null);
        this.spinnerLayout.setTag(null);
        this.waitlistLayout.setTag(null);
        this.waitlistPosition.setTag(null);
        this.waitlistSeatCount.setTag(null);
        this.waitlistTermsConditions.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the root.
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones; this call
        // replaces that with 0x800, so the first pass rewrites every view even before any view
        // model is set.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x800; since every update mask in executeBindings includes
     * 0x800, the next pass rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is pending, that is, between a change being recorded and
     * executeBindings clearing the mask; the read takes the same lock as the writers.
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
     * Only variable id 198 is accepted, the same id setViewModel announces through
     * notifyPropertyChanged; the cast throws ClassCastException for a value of another type, while
     * any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (198 == variableId) {
            setViewModel((com.aa.android.upgrades.ui.viewmodel.WaitlistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model (null allowed) and sets 0x400, which lies in every update mask, so the next
     * pass re-reads every value and moves listeners to the new model's observables;
     * notifyPropertyChanged informs listeners on this binding, and requestRebind schedules the
     * pass.
     */
    @Override
    public void setViewModel(@Nullable com.aa.android.upgrades.ui.viewmodel.WaitlistViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
     * executeBindings, and each cast must match the type registered in that slot; ids outside 0 to
     * 9 return false and mark nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSpinnerLayoutVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTermsAndConditionsText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLastUpdatedTextViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelWaitlistPositionVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelSeatsAvailableLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelEmptyListMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelWaitlistPositionMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSeatsAvailableBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelSeatsAvailable((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelSeatsAvailableVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler follows one pattern: only fieldId 0 sets its slot's bit (slot n sets 1 << n,
     * here 0x1) and returns true, while any other fieldId marks nothing and returns false.
     */
    private boolean onChangeViewModelSpinnerLayoutVisibility(androidx.databinding.ObservableInt ViewModelSpinnerLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTermsAndConditionsText(androidx.databinding.ObservableField<java.lang.String> ViewModelTermsAndConditionsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastUpdatedTextViewVisibility(androidx.databinding.ObservableInt ViewModelLastUpdatedTextViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaitlistPositionVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelWaitlistPositionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeatsAvailableLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelSeatsAvailableLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5's bit 0x20 drives both the text and the visibility of emptyListMessage.
     */
    private boolean onChangeViewModelEmptyListMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelEmptyListMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaitlistPositionMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelWaitlistPositionMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeatsAvailableBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSeatsAvailableBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8's bit 0x100 is tested in executeBindings through mask 0xd00, which is 0x100 joined
     * with 0xc00.
     */
    private boolean onChangeViewModelSeatsAvailable(androidx.lifecycle.LiveData<java.lang.String> ViewModelSeatsAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9's bit 0x200 drives the visibility of two views, seatsAvailableLabel and
     * waitlistSeatCount.
     */
    private boolean onChangeViewModelSeatsAvailableVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSeatsAvailableVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every local starts at null or 0 and is computed only when its block's mask matches, and each
     * view is written only under that same mask, so a single observable change touches only its
     * own views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits inside the lock means a change arriving during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSpinnerLayoutVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelSpinnerLayoutVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTermsAndConditionsText = null;
        java.lang.String viewModelTermsAndConditionsTextGet = null;
        int viewModelTermsAndConditionsTextIsEmptyViewVISIBLEViewGONE = 0;
        int flightFlightStatusBannerTintColor = 0;
        java.lang.String flightDestinationCode = null;
        java.lang.String flightOriginCode = null;
        java.lang.String viewModelFlightNumber = null;
        java.lang.String flightStatus = null;
        java.lang.String flightDepartDate = null;
        java.lang.String viewModelFlightDepartGate = null;
        java.lang.String flightNumberText = null;
        java.lang.String flightGateText = null;
        int flightGateVisibility = 0;
        int viewModelLastUpdatedTextViewVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelLastUpdatedTextViewVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelWaitlistPositionVisibility = null;
        int viewModelWaitlistPositionVisibilitySafeUnbox = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSeatsAvailableLabel = null;
        java.lang.String viewModelSeatsAvailableLabelText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmptyListMessage = null;
        java.lang.String viewModelEmptyListMessageGet = null;
        int viewModelEmptyListMessageIsEmptyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelWaitlistPositionMessage = null;
        java.lang.String viewModelWaitlistPositionMessageGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSeatsAvailableBackgroundColor = null;
        java.lang.Integer viewModelSeatsAvailableBackgroundColorValue = null;
        int viewModelSeatsAvailableBackgroundColorSafeUnbox = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSeatsAvailable = null;
        java.lang.String viewModelSeatsAvailableValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSeatsAvailableVisibility = null;
        int viewModelSeatsAvailableVisibilitySafeUnbox = 0;
        // Read once, so every block in this pass works on the same model even if setViewModel runs
        // meanwhile.
        com.aa.android.upgrades.ui.viewmodel.WaitlistViewModel viewModel = mViewModel;

        // 0xfff covers all twelve bits that callers set: the ten slot bits plus 0x400 and 0x800.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each block tests its slot bit joined with 0xc00. Example: a change in
            // termsAndConditionsText sets 0x2; 0x2 & 0xc01 is 0 while 0x2 & 0xc02 is 0x2, so only
            // the terms block and its view update run.
            if ((dirtyFlags & 0xc01L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.spinnerLayoutVisibility
                            viewModelSpinnerLayoutVisibility = viewModel.getSpinnerLayoutVisibility();
                        }
                        // Points slot 0 at the observable just read; when the model or its getter
                        // gives null, the slot is registered with null and stops following the
                        // previous observable.
                        updateRegistration(0, viewModelSpinnerLayoutVisibility);


                        // With no model or observable the value stays 0, which equals
                        // View.VISIBLE, so the spinner layout is shown.
                        if (viewModelSpinnerLayoutVisibility != null) {
                            // read viewModel.spinnerLayoutVisibility.get()
                            viewModelSpinnerLayoutVisibilityGet = viewModelSpinnerLayoutVisibility.get();
                        }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.termsAndConditionsText
                            viewModelTermsAndConditionsText = viewModel.getTermsAndConditionsText();
                        }
                        updateRegistration(1, viewModelTermsAndConditionsText);


                        if (viewModelTermsAndConditionsText != null) {
                            // read viewModel.termsAndConditionsText.get()
                            viewModelTermsAndConditionsTextGet = viewModelTermsAndConditionsText.get();
                        }


                        // A null text counts as not empty, so null leaves the terms view VISIBLE
                        // with no text, while "" hides it with GONE.
                        boolean viewModelTermsAndConditionsTextGetIsEmpty = false;
                        // read viewModel.termsAndConditionsText.get().isEmpty()
                        if (viewModelTermsAndConditionsTextGet != null) {
                            viewModelTermsAndConditionsTextGetIsEmpty = viewModelTermsAndConditionsTextGet.isEmpty();
                        }
                    if((dirtyFlags & 0xc02L) != 0) {
                        if(viewModelTermsAndConditionsTextGetIsEmpty) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read viewModel.termsAndConditionsText.get().isEmpty() ? View.GONE : View.VISIBLE
                        viewModelTermsAndConditionsTextIsEmptyViewVISIBLEViewGONE = (viewModelTermsAndConditionsTextGetIsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // These flight values come from plain getters with no registration, so this block runs
            // only for a new model or a full invalidation (0xc00); changes on the same model reach
            // the views only after one of those.
            if ((dirtyFlags & 0xc00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.flightStatusBannerTintColor
                            flightFlightStatusBannerTintColor = viewModel.getFlightStatusBannerTintColor();
                            // read viewModel.flightDestinationCode
                            flightDestinationCode = viewModel.getFlightDestinationCode();
                            // read viewModel.flightOriginCode
                            flightOriginCode = viewModel.getFlightOriginCode();
                            // read viewModel.flightNumber
                            viewModelFlightNumber = viewModel.getFlightNumber();
                            // read viewModel.flightStatus
                            flightStatus = viewModel.getFlightStatus();
                            // read viewModel.flightDepartDate
                            flightDepartDate = viewModel.getFlightDepartDate();
                            // read viewModel.flightDepartGate
                            viewModelFlightDepartGate = viewModel.getFlightDepartGate();
                        }


                        // read @string/AA_flightNumber(viewModel.flightNumber)
                        flightNumberText = this.flightNumber.getResources().getString(R.string.AA_flightNumber, viewModelFlightNumber);
                        // read @string/Gate_gate(viewModel.flightDepartGate)
                        flightGateText = this.flightGate.getResources().getString(R.string.Gate_gate, viewModelFlightDepartGate);

                        // The gate view shows the formatted resource string, but its visibility
                        // tests the raw gate value: a gate of "" hides the view even though the
                        // formatted text is not empty, and a null gate keeps it VISIBLE.
                        boolean viewModelFlightGateIsEmpty = false;
                        // read viewModel.flightDepartGate.isEmpty()
                        if (viewModelFlightDepartGate != null) {
                            viewModelFlightGateIsEmpty = viewModelFlightDepartGate.isEmpty();
                        }
                    if((dirtyFlags & 0xc00L) != 0) {
                        if(viewModelFlightGateIsEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read viewModel.flightDepartGate.isEmpty() ? View.GONE : View.VISIBLE
                        flightGateVisibility = (viewModelFlightGateIsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lastUpdatedTextViewVisibility
                            viewModelLastUpdatedTextViewVisibility = viewModel.getLastUpdatedTextViewVisibility();
                        }
                        // Slots 0, 1, 2, 5 and 6 are Observable types registered through
                        // updateRegistration, while slots 3, 4, 7, 8 and 9 are LiveData registered
                        // through updateLiveDataRegistration.
                        updateRegistration(2, viewModelLastUpdatedTextViewVisibility);


                        if (viewModelLastUpdatedTextViewVisibility != null) {
                            // read viewModel.lastUpdatedTextViewVisibility.get()
                            viewModelLastUpdatedTextViewVisibilityGet = viewModelLastUpdatedTextViewVisibility.get();
                        }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.waitlistPositionVisibility
                            viewModelWaitlistPositionVisibility = viewModel.getWaitlistPositionVisibility();
                        }
                        // safeUnbox turns a missing LiveData or a null value into 0, which is
                        // View.VISIBLE, so waitlistPosition is shown until the LiveData holds a
                        // value.
                        updateLiveDataRegistration(3, viewModelWaitlistPositionVisibility);


                        // read safeUnbox(viewModel.waitlistPositionVisibility.getValue())
                        viewModelWaitlistPositionVisibilitySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWaitlistPositionVisibility != null ? viewModelWaitlistPositionVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.seatsAvailableLabel
                            viewModelSeatsAvailableLabel = viewModel.getSeatsAvailableLabel();
                        }
                        updateLiveDataRegistration(4, viewModelSeatsAvailableLabel);


                        // A null LiveData or value leaves the label text null.
                        if (viewModelSeatsAvailableLabel != null) {
                            // read viewModel.seatsAvailableLabel.getValue()
                            viewModelSeatsAvailableLabelText = viewModelSeatsAvailableLabel.getValue();
                        }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.emptyListMessage
                            viewModelEmptyListMessage = viewModel.getEmptyListMessage();
                        }
                        updateRegistration(5, viewModelEmptyListMessage);


                        if (viewModelEmptyListMessage != null) {
                            // read viewModel.emptyListMessage.get()
                            viewModelEmptyListMessageGet = viewModelEmptyListMessage.get();
                        }


                        // Same rule as the terms text: "" hides emptyListMessage, while null shows
                        // it with no text.
                        boolean viewModelEmptyListMessageGetIsEmpty = false;
                        // read viewModel.emptyListMessage.get().isEmpty()
                        if (viewModelEmptyListMessageGet != null) {
                            viewModelEmptyListMessageGetIsEmpty = viewModelEmptyListMessageGet.isEmpty();
                        }
                    if((dirtyFlags & 0xc20L) != 0) {
                        if(viewModelEmptyListMessageGetIsEmpty) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read viewModel.emptyListMessage.get().isEmpty() ? View.GONE : View.VISIBLE
                        viewModelEmptyListMessageIsEmptyViewVISIBLEViewGONE = (viewModelEmptyListMessageGetIsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.waitlistPositionMessage
                            viewModelWaitlistPositionMessage = viewModel.getWaitlistPositionMessage();
                        }
                        updateRegistration(6, viewModelWaitlistPositionMessage);


                        if (viewModelWaitlistPositionMessage != null) {
                            // read viewModel.waitlistPositionMessage.get()
                            viewModelWaitlistPositionMessageGet = viewModelWaitlistPositionMessage.get();
                        }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.seatsAvailableBackgroundColor
                            viewModelSeatsAvailableBackgroundColor = viewModel.getSeatsAvailableBackgroundColor();
                        }
                        updateLiveDataRegistration(7, viewModelSeatsAvailableBackgroundColor);


                        // A null color unboxes to 0, so the seat-count tint is then built from
                        // color value 0.
                        if (viewModelSeatsAvailableBackgroundColor != null) {
                            // read viewModel.seatsAvailableBackgroundColor.getValue()
                            viewModelSeatsAvailableBackgroundColorValue = viewModelSeatsAvailableBackgroundColor.getValue();
                        }

                        // read safeUnbox(viewModel.seatsAvailableBackgroundColor.getValue())
                        viewModelSeatsAvailableBackgroundColorSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSeatsAvailableBackgroundColorValue);
            }
            // Mask 0xd00 is 0x100 with 0xc00 and mask 0xe00 is 0x200 with 0xc00, keeping the seat
            // text and seat visibility on separate slots.
            if ((dirtyFlags & 0xd00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.seatsAvailable
                            viewModelSeatsAvailable = viewModel.getSeatsAvailable();
                        }
                        updateLiveDataRegistration(8, viewModelSeatsAvailable);


                        if (viewModelSeatsAvailable != null) {
                            // read viewModel.seatsAvailable.getValue()
                            viewModelSeatsAvailableValue = viewModelSeatsAvailable.getValue();
                        }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.seatsAvailableVisibility
                            viewModelSeatsAvailableVisibility = viewModel.getSeatsAvailableVisibility();
                        }
                        updateLiveDataRegistration(9, viewModelSeatsAvailableVisibility);


                        // read safeUnbox(viewModel.seatsAvailableVisibility.getValue())
                        viewModelSeatsAvailableVisibilitySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSeatsAvailableVisibility != null ? viewModelSeatsAvailableVisibility.getValue() : null);
            }
        }

        // Each view update reuses the mask that gated its computation, so a value left at its
        // default because its block was skipped is never written to a view.
        if ((dirtyFlags & 0xc20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyListMessage, viewModelEmptyListMessageGet);
            this.emptyListMessage.setVisibility(viewModelEmptyListMessageIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightDate, flightDepartDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightDestinationCode, flightDestinationCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightGate, flightGateText);
            this.flightGate.setVisibility(flightGateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightNumber, flightNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightOriginCode, flightOriginCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightStatusBanner, flightStatus);
            // setBackgroundTintList exists only from API 21, so on older versions the status
            // banner's text updates but the tint is not applied.
            if (getBuildSdkInt() >= 21) {

                this.flightStatusBanner.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(flightFlightStatusBannerTintColor));
            }
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.lastUpdatedTime.setVisibility(viewModelLastUpdatedTextViewVisibilityGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatsAvailableLabel, viewModelSeatsAvailableLabelText);
        }
        // seatsAvailableLabel takes its text from slot 4 but its visibility from slot 9, which it
        // shares with waitlistSeatCount, so both views show or hide together.
        if ((dirtyFlags & 0xe00L) != 0) {
            this.seatsAvailableLabel.setVisibility(viewModelSeatsAvailableVisibilitySafeUnbox);
            this.waitlistSeatCount.setVisibility(viewModelSeatsAvailableVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.spinnerLayout.setVisibility(viewModelSpinnerLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waitlistPosition, viewModelWaitlistPositionMessageGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.waitlistPosition.setVisibility(viewModelWaitlistPositionVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // As with the status banner, the seat-count tint is applied only from API 21.
            if (getBuildSdkInt() >= 21) {

                this.waitlistSeatCount.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelSeatsAvailableBackgroundColorSafeUnbox));
            }
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waitlistSeatCount, viewModelSeatsAvailableValue);
        }
        // Text and visibility both come from the same read of termsAndConditionsText, so they
        // cannot disagree within one pass.
        if ((dirtyFlags & 0xc02L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waitlistTermsConditions, viewModelTermsAndConditionsTextGet);
            this.waitlistTermsConditions.setVisibility(viewModelTermsAndConditionsTextIsEmptyViewVISIBLEViewGONE);
        }
    }
    /**
     * Bits 0x1 to 0x200 are the ten observed slots, 0x400 a new view model and 0x800 a full
     * invalidation; every read and write goes through synchronized(this), and the all-ones start
     * is replaced with 0x800 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
