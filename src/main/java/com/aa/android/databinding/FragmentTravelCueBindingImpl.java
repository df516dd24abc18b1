/*
 * Binds a view hierarchy of a trip status card to a view model that exposes seventeen LiveData
 * values and to an interactor that handles taps. The constructor maps the views into typed fields
 * and links five included sub-bindings, then marks everything dirty. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits, recomputes only the values whose bits are set, pushes them into text, color,
 * visibility and the sub-bindings, and finally runs the sub-bindings' own passes. LiveData values
 * are only observed once setLifecycleOwner has supplied an owner, and a tap on the card layout
 * forwards the current reservation's passenger name, record locator and guest flag to the
 * interactor.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

/**
 * Implementing the Listener interface lets the callback OnClickListener built in the constructor
 * route clicks back into _internalCallbackOnClick, along with the source id it was created with.
 */
public class FragmentTravelCueBindingImpl extends FragmentTravelCueBinding implements com.aa.android.generated.callback.OnClickListener.Listener {

    /**
     * Static and built once for all instances; it tells mapBindings which included layouts sit
     * under which parent slot and which slot each included binding should occupy.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that carry an id but no binding expression, so
     * mapBindings can still place them in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-five entries, matching the binding array length that the public constructor
        // passes to mapBindings, so every slot index used in the casts below is in range.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // The root at slot 0 includes one layout whose binding goes into slot 17. The three arrays
        // are parallel: include tag, target slot and layout resource are matched by position.
        sIncludes.setIncludes(0, 
            new String[] {"home_grab"},
            new int[] {17},
            new int[] {R.layout.home_grab});
        // The LinearLayout in slot 2 hosts four includes placed into slots 13 to 16 in the listed
        // order. Reordering one array without the others would cast a binding to the wrong type in
        // the private constructor.
        sIncludes.setIncludes(2, 
            new String[] {"reservation_details", "connection_experience", "flight_details", "reservation_buttons"},
            new int[] {13, 14, 15, 16},
            new int[] {R.layout.reservation_details,
                R.layout.connection_experience,
                R.layout.flight_details,
                R.layout.reservation_buttons});
        // Slots 18 to 24 follow, one per put call; the constructor casts each to its view type,
        // for example slot 18 to StatusBanner and slot 20 to CalloutView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flight_status, 18);
        sViewsWithIds.put(R.id.upcoming_trips_callout_top_spacer, 19);
        sViewsWithIds.put(R.id.upcoming_trips_callout, 20);
        sViewsWithIds.put(R.id.later_trips_container, 21);
        sViewsWithIds.put(R.id.later_trips_layout, 22);
        // Slots 23 and 24 hold Compose hosts; this class only hands them to the base constructor
        // and sets no values on them.
        sViewsWithIds.put(R.id.cobrandAdComposeView, 23);
        sViewsWithIds.put(R.id.ecmBannerParent, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The CardView in slot 1, whose visibility executeBindings drives from the shouldShowTravelCue
     * value.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * mapBindings walks the root view once and returns a 25-slot array of views and included
     * bindings, which the private constructor then casts by index.
     */
    public FragmentTravelCueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentTravelCueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 22 passed to the base class is the number of observable slots, and it matches
        // localFieldId values 0 to 21 handled in onFieldChange. The casts rely on the slot layout
        // from sIncludes and sViewsWithIds, so any change to those tables has to be mirrored here.
        super(bindingComponent, root, 22
            , (androidx.compose.ui.platform.ComposeView) bindings[23]
            , (ConnectionExperienceBinding) bindings[14]
            , (androidx.compose.ui.platform.ComposeView) bindings[24]
            , (FlightDetailsBinding) bindings[15]
            , (com.aa.android.widget.StatusBanner) bindings[18]
            , (HomeGrabBinding) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (ReservationButtonsBinding) bindings[16]
            , (ReservationDetailsBinding) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.ViewFlipper) bindings[7]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[8]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.aa.android.widget.CalloutView) bindings[20]
            , (androidx.legacy.widget.Space) bindings[19]
            );
        // Marks each included binding as contained by this one, so that a rebind request raised by
        // the child is routed through this parent instead of being scheduled on its own.
        setContainedBinding(this.connectionInfoDetails);
        setContainedBinding(this.flightDetails);
        setContainedBinding(this.homeGrabFood);
        // The root and the card are kept in private fields, because the base constructor call
        // above does not receive them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to locate this view leaves the view's tag free
        // for other uses; the same holds for each setTag(null) that follows.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.reservationButtons);
        setContainedBinding(this.reservationDetails);
        this.secondaryStatus.setTag(null);
        this.secondaryStatusContainer.setTag(null);
        this.travelCueContainer.setTag(null);
        this.travelCueLayout.setTag(null);
        this.travelCueLineOne.setTag(null);
        this.travelCueLineThree.setTag(null);
        this.travelCueLineTwoFlipper.setTag(null);
        this.travelCueLineTwoPrimary.setTag(null);
        this.travelCueLineTwoSecondary.setTag(null);
        this.upcomingLine1.setTag(null);
        this.upcomingLine2.setTag(null);
        // Stores this binding on the root view, so that the root can later be used to look the
        // binding up again.
        setRootTag(root);
        // listeners
        mCallback6 = new com.aa.android.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback6 is assigned: the resulting bit 24 is what makes the first
        // executeBindings pass attach that listener to travelCueLayout.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 24 alone instead of ORing bits in. That is enough because
     * every mask tested in executeBindings includes 0x1000000, so the next pass recomputes and
     * reapplies every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // Included bindings keep their own dirty flags, so each one is invalidated here as well.
        // Otherwise their views would keep stale values after a full refresh.
        reservationDetails.invalidateAll();
        connectionInfoDetails.invalidateAll();
        flightDetails.invalidateAll();
        reservationButtons.invalidateAll();
        homeGrabFood.invalidateAll();
        // Schedules an executeBindings pass rather than running it now, so several invalidations
        // or setter calls made in a row collapse into one pass.
        requestRebind();
    }

    /**
     * Reports pending work if any bit of this binding is set, or if any of the five included
     * bindings reports pending work. It checks in order and returns at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one taken by the writers of mDirtyFlags, so this read cannot see a
        // half-updated value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (reservationDetails.hasPendingBindings()) {
            return true;
        }
        if (connectionInfoDetails.hasPendingBindings()) {
            return true;
        }
        if (flightDetails.hasPendingBindings()) {
            return true;
        }
        if (reservationButtons.hasPendingBindings()) {
            return true;
        }
        if (homeGrabFood.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. It returns false for any other id, so a caller can
     * tell that this layout has no variable with that id. A value of the wrong type fails at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id 194 selects the interactor and 198 the view model; the same ids are passed to
        // notifyPropertyChanged in the two setters below.
        if (194 == variableId) {
            setTravelCueInteractor((com.aa.android.home.v2.TravelCueInteractor) variable);
        }
        else if (198 == variableId) {
            setViewModel((com.aa.android.home.v2.TravelCueViewModelV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. A null interactor is passed on to the four included bindings, and it makes
     * taps on the card do nothing.
     */
    public void setTravelCueInteractor(@Nullable com.aa.android.home.v2.TravelCueInteractor TravelCueInteractor) {
        // The field is written before the dirty bit is set, so a pass triggered by the bit always
        // reads the new interactor.
        this.mTravelCueInteractor = TravelCueInteractor;
        synchronized(this) {
            // Bit 22 is tested only by the block in executeBindings that passes the interactor to
            // the included bindings, together with bit 24 in mask 0x1400000.
            mDirtyFlags |= 0x400000L;
        }
        // Notifies anything observing this binding's own property 194, then asks for a rebind.
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    /**
     * Accepts null. With a null view model, every LiveData read in executeBindings stays null, so
     * texts are cleared, visibilities fall to GONE, colors fall to slate and the observers are
     * unregistered.
     */
    public void setViewModel(@Nullable com.aa.android.home.v2.TravelCueViewModelV2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 23 is included in every view-model mask, such as 0x1800001. So swapping the view
            // model re-reads all seventeen LiveData fields and moves the observers onto the new
            // ones.
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    /**
     * LiveData in this binding and in its included bindings is only observed once an owner is set,
     * so the owner is passed down to all five children as well as to the base class.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        reservationDetails.setLifecycleOwner(lifecycleOwner);
        connectionInfoDetails.setLifecycleOwner(lifecycleOwner);
        flightDetails.setLifecycleOwner(lifecycleOwner);
        reservationButtons.setLifecycleOwner(lifecycleOwner);
        homeGrabFood.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change notification by observable slot. The slot numbers match the first
     * argument of each updateLiveDataRegistration call in executeBindings. Slots 7, 8, 12, 13 and
     * 20 carry changes from included bindings. An unknown slot returns false, which means no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each cast assumes the object registered in that slot has the type shown. The
                // slot numbers in executeBindings keep this true.
                return onChangeViewModelSecondaryStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGrabBannerAirportCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNowBoarding((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelViewFlipperActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLine2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRelevantFlightDetails((androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.FlightDetails>) object, fieldId);
            case 6 :
                return onChangeViewModelRelevantReservationDetails((androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.ReservationDetails>) object, fieldId);
            case 7 :
                return onChangeFlightDetails((FlightDetailsBinding) object, fieldId);
            case 8 :
                return onChangeReservationButtons((ReservationButtonsBinding) object, fieldId);
            case 9 :
                return onChangeViewModelConnectionInfo((androidx.lifecycle.MutableLiveData<com.aa.android.data.ConnectionInfo>) object, fieldId);
            case 10 :
                return onChangeViewModelReservationButtons((androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.ReservationButtons>) object, fieldId);
            case 11 :
                return onChangeViewModelTravelCueLineTwoSecondary((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeReservationDetails((ReservationDetailsBinding) object, fieldId);
            case 13 :
                return onChangeConnectionInfoDetails((ConnectionExperienceBinding) object, fieldId);
            case 14 :
                return onChangeViewModelSecondaryColor((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelShouldShowSecondaryStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelTrackYourBagsDetails((androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.TrackYourBagsDetails>) object, fieldId);
            case 17 :
                return onChangeViewModelLine1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelShouldShowTravelCue((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelLine3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeHomeGrabFood((HomeGrabBinding) object, fieldId);
            case 21 :
                return onChangeViewModelUpcomingTrips((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that LiveData reports, sets the bit. Returning true
     * tells the base class a rebind is needed. Every onChange method below follows this pattern
     * with its own bit, from 0x1 for slot 0 up to 0x200000 for slot 21.
     */
    private boolean onChangeViewModelSecondaryStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondaryStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 is tested by mask 0x1800001, which re-reads the secondary status text
                    // and sets it on the secondaryStatus view.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGrabBannerAirportCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGrabBannerAirportCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNowBoarding(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNowBoarding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewFlipperActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelViewFlipperActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLine2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLine2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRelevantFlightDetails(androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.FlightDetails> ViewModelRelevantFlightDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRelevantReservationDetails(androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.ReservationDetails> ViewModelRelevantReservationDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The bit makes mDirtyFlags non-zero, so hasPendingBindings reports true. The included
     * binding's own views are refreshed by the executeBindingsOn calls at the end of
     * executeBindings.
     */
    private boolean onChangeFlightDetails(FlightDetailsBinding FlightDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReservationButtons(ReservationButtonsBinding ReservationButtons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectionInfo(androidx.lifecycle.MutableLiveData<com.aa.android.data.ConnectionInfo> ViewModelConnectionInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReservationButtons(androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.ReservationButtons> ViewModelReservationButtons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTravelCueLineTwoSecondary(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTravelCueLineTwoSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReservationDetails(ReservationDetailsBinding ReservationDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionInfoDetails(ConnectionExperienceBinding ConnectionInfoDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryColor(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondaryColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowSecondaryStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShouldShowSecondaryStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrackYourBagsDetails(androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.TrackYourBagsDetails> ViewModelTrackYourBagsDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLine1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLine1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowTravelCue(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShouldShowTravelCue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLine3(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLine3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeGrabFood(HomeGrabBinding HomeGrabFood, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 feeds mask 0x1a00000, which recomputes both the plural trip text and the visibility
     * of the two upcoming-trip lines.
     */
    private boolean onChangeViewModelUpcomingTrips(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUpcomingTrips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: compute the values whose bits are set, apply them to the views, then
     * run the included bindings' passes. The locals start as null, false or 0, which are the
     * values applied when the view model or a LiveData is absent.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while the pass is
        // running sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, so a setter running on another thread during the
        // pass cannot mix the old and new interactor or view model.
        com.aa.android.home.v2.TravelCueInteractor travelCueInteractor = mTravelCueInteractor;
        com.aa.android.home.v2.TravelCueViewModelV2 viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondaryStatus = null;
        java.lang.String viewModelSecondaryStatusGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGrabBannerAirportCode = null;
        java.lang.String viewModelGrabBannerAirportCodeGetValue = null;
        boolean viewModelGrabBannerAirportCodeGetValueNotNull = false;
        int grabBannerVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNowBoarding = null;
        boolean viewModelNowBoardingGetValue = false;
        int travelCueLineTwoPrimaryTextColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelViewFlipperActive = null;
        boolean viewModelViewFlipperActiveGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLine2 = null;
        java.lang.String viewModelLine2GetValue = null;
        androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.FlightDetails> viewModelRelevantFlightDetails = null;
        com.aa.android.home.v2.FlightDetails viewModelRelevantFlightDetailsGetValue = null;
        androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.ReservationDetails> viewModelRelevantReservationDetails = null;
        com.aa.android.home.v2.ReservationDetails viewModelRelevantReservationDetailsGetValue = null;
        androidx.lifecycle.MutableLiveData<com.aa.android.data.ConnectionInfo> viewModelConnectionInfo = null;
        com.aa.android.data.ConnectionInfo viewModelConnectionInfoGetValue = null;
        boolean viewModelConnectionInfoGetValueNotNull = false;
        int connectionInfoDetailsVisibility = 0;
        androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.ReservationButtons> viewModelReservationButtons = null;
        com.aa.android.home.v2.ReservationButtons viewModelReservationButtonsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTravelCueLineTwoSecondary = null;
        java.lang.String viewModelTravelCueLineTwoSecondaryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondaryColor = null;
        java.lang.String viewModelSecondaryColorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShouldShowSecondaryStatus = null;
        boolean viewModelShouldShowSecondaryStatusGetValue = false;
        int viewModelShouldShowSecondaryStatusViewVisibleGone = 0;
        androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.TrackYourBagsDetails> viewModelTrackYourBagsDetails = null;
        com.aa.android.home.v2.TrackYourBagsDetails viewModelTrackYourBagsDetailsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLine1 = null;
        java.lang.String viewModelLine1GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShouldShowTravelCue = null;
        boolean viewModelShouldShowTravelCueGetValue = false;
        int viewModelShouldShowTravelCueViewVisibleGone = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLine3 = null;
        java.lang.String viewModelLine3GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUpcomingTrips = null;
        java.lang.Integer viewModelUpcomingTripsGetValue = null;
        java.lang.String upcomingTripsText = null;
        boolean viewModelUpcomingTripsGreaterThanZero = false;
        int upcomingTripsVisibility = 0;

        // This guard skips all view-model reads when only non-view-model bits are set. Mask
        // 0x1afce7f covers slots 0 to 6, 9 to 11, 14 to 19 and 21, plus bits 23 and 24. It leaves
        // out the included-binding slots and the interactor bit 22, so a change coming only from
        // flightDetails (0x80) computes nothing here.
        if ((dirtyFlags & 0x1afce7fL) != 0) {


            // Each block tests its own slot bit plus bits 23 and 24. For example, flags equal to
            // 0x1 (secondaryStatus changed) give 0x1 & 0x1800001 = 0x1, so this block runs. Flags
            // equal to 0x10 do not match it and skip it.
            if ((dirtyFlags & 0x1800001L) != 0) {

                    // A null view model leaves the LiveData reference null, and the null check
                    // below then leaves the text null as well.
                    if (viewModel != null) {
                        // read viewModel.secondaryStatus
                        viewModelSecondaryStatus = viewModel.getSecondaryStatus();
                    }
                    // Re-registers observable slot 0 against the current LiveData. Passing null
                    // removes the previous observer, so an old view model stops triggering
                    // onFieldChange for this slot.
                    updateLiveDataRegistration(0, viewModelSecondaryStatus);


                    if (viewModelSecondaryStatus != null) {
                        // read viewModel.secondaryStatus.getValue()
                        viewModelSecondaryStatusGetValue = viewModelSecondaryStatus.getValue();
                    }
            }
            // The grab banner is visible exactly when the airport code value is non-null. A
            // missing view model, a missing LiveData or a null value all give GONE.
            if ((dirtyFlags & 0x1800002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.grabBannerAirportCode
                        viewModelGrabBannerAirportCode = viewModel.getGrabBannerAirportCode();
                    }
                    // Slot 1 must match case 1 in onFieldChange, which casts the observed object
                    // to a String LiveData.
                    updateLiveDataRegistration(1, viewModelGrabBannerAirportCode);


                    if (viewModelGrabBannerAirportCode != null) {
                        // read viewModel.grabBannerAirportCode.getValue()
                        viewModelGrabBannerAirportCodeGetValue = viewModelGrabBannerAirportCode.getValue();
                    }


                    // read viewModel.grabBannerAirportCode.getValue() != null
                    viewModelGrabBannerAirportCodeGetValueNotNull = (viewModelGrabBannerAirportCodeGetValue) != (null);

                if((dirtyFlags & 0x1800002L) != 0) {
                    if(viewModelGrabBannerAirportCodeGetValueNotNull) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                    // read viewModel.grabBannerAirportCode.getValue() != null ? View.VISIBLE : View.GONE
                    grabBannerVisibility = ((viewModelGrabBannerAirportCodeGetValueNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // safeUnbox turns a null Boolean into false. So only a value of true selects the green
            // color, and null or false selects slate; the color is read through the text view's
            // context.
            if ((dirtyFlags & 0x1800004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nowBoarding
                        viewModelNowBoarding = viewModel.getNowBoarding();
                    }
                    updateLiveDataRegistration(2, viewModelNowBoarding);


                    // read safeUnbox(viewModel.nowBoarding.getValue())
                    viewModelNowBoardingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNowBoarding != null ? viewModelNowBoarding.getValue() : null);

                if((dirtyFlags & 0x1800004L) != 0) {
                    if(viewModelNowBoardingGetValue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read safeUnbox(viewModel.nowBoarding.getValue()) ? R.color.american_dark_green : R.color.slate
                    travelCueLineTwoPrimaryTextColor = ((viewModelNowBoardingGetValue) ? (getColorFromResource(travelCueLineTwoPrimary, R.color.american_dark_green)) : (getColorFromResource(travelCueLineTwoPrimary, R.color.slate)));
            }
            // Only the unboxed flag is computed here. toggleViewFlipper receives false when the
            // value or the view model is missing.
            if ((dirtyFlags & 0x1800008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewFlipperActive
                        viewModelViewFlipperActive = viewModel.getViewFlipperActive();
                    }
                    updateLiveDataRegistration(3, viewModelViewFlipperActive);


                    // read safeUnbox(viewModel.viewFlipperActive.getValue())
                    viewModelViewFlipperActiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewFlipperActive != null ? viewModelViewFlipperActive.getValue() : null);
            }
            // The primary line-two text. Its color is computed separately from nowBoarding, so a
            // text change does not re-read the color and a color change does not re-read the text.
            if ((dirtyFlags & 0x1800010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.line2
                        viewModelLine2 = viewModel.getLine2();
                    }
                    updateLiveDataRegistration(4, viewModelLine2);


                    if (viewModelLine2 != null) {
                        // read viewModel.line2.getValue()
                        viewModelLine2GetValue = viewModelLine2.getValue();
                    }
            }
            // The flight details value is passed as is, and may be null, into the flightDetails
            // sub-binding when the views are updated.
            if ((dirtyFlags & 0x1800020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.relevantFlightDetails
                        viewModelRelevantFlightDetails = viewModel.getRelevantFlightDetails();
                    }
                    updateLiveDataRegistration(5, viewModelRelevantFlightDetails);


                    if (viewModelRelevantFlightDetails != null) {
                        // read viewModel.relevantFlightDetails.getValue()
                        viewModelRelevantFlightDetailsGetValue = viewModelRelevantFlightDetails.getValue();
                    }
            }
            // This value feeds the reservationDetails sub-binding. The click handler reads the
            // same LiveData again at tap time, instead of using this cached local.
            if ((dirtyFlags & 0x1800040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.relevantReservationDetails
                        viewModelRelevantReservationDetails = viewModel.getRelevantReservationDetails();
                    }
                    updateLiveDataRegistration(6, viewModelRelevantReservationDetails);


                    if (viewModelRelevantReservationDetails != null) {
                        // read viewModel.relevantReservationDetails.getValue()
                        viewModelRelevantReservationDetailsGetValue = viewModelRelevantReservationDetails.getValue();
                    }
            }
            // Connection info drives two outputs. A non-null value shows the included view and is
            // passed in, while null hides it with GONE and passes null.
            if ((dirtyFlags & 0x1800200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.connectionInfo
                        viewModelConnectionInfo = viewModel.getConnectionInfo();
                    }
                    updateLiveDataRegistration(9, viewModelConnectionInfo);


                    if (viewModelConnectionInfo != null) {
                        // read viewModel.connectionInfo.getValue()
                        viewModelConnectionInfoGetValue = viewModelConnectionInfo.getValue();
                    }


                    // read viewModel.connectionInfo.getValue() != null
                    viewModelConnectionInfoGetValueNotNull = (viewModelConnectionInfoGetValue) != (null);

                if((dirtyFlags & 0x1800200L) != 0) {
                    if(viewModelConnectionInfoGetValueNotNull) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read viewModel.connectionInfo.getValue() != null ? View.VISIBLE : View.GONE
                    connectionInfoDetailsVisibility = ((viewModelConnectionInfoGetValueNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The reservation buttons value goes to the reservationButtons sub-binding.
            // Track-your-bags details reach the same sub-binding through a separate slot and bit.
            if ((dirtyFlags & 0x1800400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reservationButtons
                        viewModelReservationButtons = viewModel.getReservationButtons();
                    }
                    updateLiveDataRegistration(10, viewModelReservationButtons);


                    if (viewModelReservationButtons != null) {
                        // read viewModel.reservationButtons.getValue()
                        viewModelReservationButtonsGetValue = viewModelReservationButtons.getValue();
                    }
            }
            // Text for the secondary view in the line-two flipper.
            if ((dirtyFlags & 0x1800800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.travelCueLineTwoSecondary
                        viewModelTravelCueLineTwoSecondary = viewModel.getTravelCueLineTwoSecondary();
                    }
                    updateLiveDataRegistration(11, viewModelTravelCueLineTwoSecondary);


                    if (viewModelTravelCueLineTwoSecondary != null) {
                        // read viewModel.travelCueLineTwoSecondary.getValue()
                        viewModelTravelCueLineTwoSecondaryGetValue = viewModelTravelCueLineTwoSecondary.getValue();
                    }
            }
            // The secondary color string is passed to loadFlightStatusSecondaryBannerColor along
            // with the secondaryStatus view. How it is parsed is left to that adapter.
            if ((dirtyFlags & 0x1804000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryColor
                        viewModelSecondaryColor = viewModel.getSecondaryColor();
                    }
                    updateLiveDataRegistration(14, viewModelSecondaryColor);


                    if (viewModelSecondaryColor != null) {
                        // read viewModel.secondaryColor.getValue()
                        viewModelSecondaryColorGetValue = viewModelSecondaryColor.getValue();
                    }
            }
            // Visibility of the secondary status container. A null value unboxes to false and
            // gives GONE.
            if ((dirtyFlags & 0x1808000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShowSecondaryStatus
                        viewModelShouldShowSecondaryStatus = viewModel.getShouldShowSecondaryStatus();
                    }
                    updateLiveDataRegistration(15, viewModelShouldShowSecondaryStatus);


                    // read safeUnbox(viewModel.shouldShowSecondaryStatus.getValue())
                    viewModelShouldShowSecondaryStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShowSecondaryStatus != null ? viewModelShouldShowSecondaryStatus.getValue() : null);

                if((dirtyFlags & 0x1808000L) != 0) {
                    if(viewModelShouldShowSecondaryStatusGetValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read safeUnbox(viewModel.shouldShowSecondaryStatus.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShouldShowSecondaryStatusViewVisibleGone = ((viewModelShouldShowSecondaryStatusGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Track-your-bags details for the reservationButtons sub-binding; this may be null.
            if ((dirtyFlags & 0x1810000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trackYourBagsDetails
                        viewModelTrackYourBagsDetails = viewModel.getTrackYourBagsDetails();
                    }
                    updateLiveDataRegistration(16, viewModelTrackYourBagsDetails);


                    if (viewModelTrackYourBagsDetails != null) {
                        // read viewModel.trackYourBagsDetails.getValue()
                        viewModelTrackYourBagsDetailsGetValue = viewModelTrackYourBagsDetails.getValue();
                    }
            }
            // Text for the first travel cue line.
            if ((dirtyFlags & 0x1820000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.line1
                        viewModelLine1 = viewModel.getLine1();
                    }
                    updateLiveDataRegistration(17, viewModelLine1);


                    if (viewModelLine1 != null) {
                        // read viewModel.line1.getValue()
                        viewModelLine1GetValue = viewModelLine1.getValue();
                    }
            }
            // Drives the visibility of the whole card in slot 1. A null or false value hides it
            // with GONE.
            if ((dirtyFlags & 0x1840000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShowTravelCue
                        viewModelShouldShowTravelCue = viewModel.getShouldShowTravelCue();
                    }
                    updateLiveDataRegistration(18, viewModelShouldShowTravelCue);


                    // read safeUnbox(viewModel.shouldShowTravelCue.getValue())
                    viewModelShouldShowTravelCueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShowTravelCue != null ? viewModelShouldShowTravelCue.getValue() : null);

                if((dirtyFlags & 0x1840000L) != 0) {
                    if(viewModelShouldShowTravelCueGetValue) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read safeUnbox(viewModel.shouldShowTravelCue.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShouldShowTravelCueViewVisibleGone = ((viewModelShouldShowTravelCueGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Text for the third travel cue line.
            if ((dirtyFlags & 0x1880000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.line3
                        viewModelLine3 = viewModel.getLine3();
                    }
                    updateLiveDataRegistration(19, viewModelLine3);


                    if (viewModelLine3 != null) {
                        // read viewModel.line3.getValue()
                        viewModelLine3GetValue = viewModelLine3.getValue();
                    }
            }
            // Mask 0x1a00000 is bit 21 plus bits 23 and 24. Both the plural text and the
            // visibility depend on the same count, so they are recomputed together.
            if ((dirtyFlags & 0x1a00000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.upcomingTrips
                        viewModelUpcomingTrips = viewModel.getUpcomingTrips();
                    }
                    updateLiveDataRegistration(21, viewModelUpcomingTrips);


                    if (viewModelUpcomingTrips != null) {
                        // read viewModel.upcomingTrips.getValue()
                        viewModelUpcomingTripsGetValue = viewModelUpcomingTrips.getValue();
                    }


                    // read upcomingLine2.getResources().getQuantityString(R.plurals.upcoming_trip, safeUnbox(viewModel.upcomingTrips.getValue()), viewModel.upcomingTrips.getValue())
                    upcomingTripsText = upcomingLine2.getResources().getQuantityString(R.plurals.upcoming_trip, androidx.databinding.ViewDataBinding.safeUnbox(viewModelUpcomingTripsGetValue), viewModelUpcomingTripsGetValue);
                    // read safeUnbox(viewModel.upcomingTrips.getValue()) > 0
                    viewModelUpcomingTripsGreaterThanZero = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelUpcomingTripsGetValue)) > (0);

                if((dirtyFlags & 0x1a00000L) != 0) {
                    if(viewModelUpcomingTripsGreaterThanZero) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read safeUnbox(viewModel.upcomingTrips.getValue()) > 0 ? View.VISIBLE : View.GONE
                    upcomingTripsVisibility = ((viewModelUpcomingTripsGreaterThanZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The apply phase. Each view is touched only when its mask matches, and uses the value
        // computed above under the same mask, so no view receives a default left over from a
        // skipped block.
        if ((dirtyFlags & 0x1800200L) != 0) {
            this.connectionInfoDetails.getRoot().setVisibility(connectionInfoDetailsVisibility);
            this.connectionInfoDetails.setConnectionInfo(viewModelConnectionInfoGetValue);
        }
        // Mask 0x1400000 is the interactor bit plus the full-refresh bit. flightDetails is not
        // given the interactor here.
        if ((dirtyFlags & 0x1400000L) != 0) {
            this.connectionInfoDetails.setTravelCueInteractor(travelCueInteractor);
            this.homeGrabFood.setTravelCueInteractor(travelCueInteractor);
            this.reservationButtons.setTravelCueInteractor(travelCueInteractor);
            this.reservationDetails.setTravelCueInteractor(travelCueInteractor);
        }
        // Only the connection and grab-banner sub-bindings receive the whole view model. The other
        // sub-bindings get individual values.
        if ((dirtyFlags & 0x1800000L) != 0) {
            this.connectionInfoDetails.setViewModel(viewModel);
            this.homeGrabFood.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            this.flightDetails.setFlightDetails(viewModelRelevantFlightDetailsGetValue);
        }
        // Hides or shows the included grab banner's root view, so the sub-binding keeps its own
        // state while it is hidden.
        if ((dirtyFlags & 0x1800002L) != 0) {
            this.homeGrabFood.getRoot().setVisibility(grabBannerVisibility);
        }
        // The card's visibility is applied through the private mboundView1 field, since the card
        // is not passed to the base class.
        if ((dirtyFlags & 0x1840000L) != 0) {
            this.mboundView1.setVisibility(viewModelShouldShowTravelCueViewVisibleGone);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            this.reservationButtons.setReservationButtons(viewModelReservationButtonsGetValue);
        }
        // Written separately from the buttons value, so a bag-tracking change leaves the
        // reservation buttons untouched.
        if ((dirtyFlags & 0x1810000L) != 0) {
            this.reservationButtons.setTrackBagsDetails(viewModelTrackYourBagsDetailsGetValue);
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
            this.reservationDetails.setReservationDetails(viewModelRelevantReservationDetailsGetValue);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            // The binding adapter setText is used instead of a direct setText call; this is the
            // same path used for every text below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryStatus, viewModelSecondaryStatusGetValue);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            // The color is applied after the status text above, on the same view.
            com.aa.android.home.viewmodel.TravelCueBindingAdapterKt.loadFlightStatusSecondaryBannerColor(this.secondaryStatus, viewModelSecondaryColorGetValue);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            this.secondaryStatusContainer.setVisibility(viewModelShouldShowSecondaryStatusViewVisibleGone);
        }
        // The listener never changes after construction, so it is attached only on a full refresh
        // (bit 24). That happens on the first pass after the constructor's invalidateAll, and
        // again after any later invalidateAll.
        if ((dirtyFlags & 0x1000000L) != 0) {
            this.travelCueLayout.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.travelCueLineOne, viewModelLine1GetValue);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.travelCueLineThree, viewModelLine3GetValue);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            // The adapter receives the unboxed flag and decides how the flipper reacts. A missing
            // value passes false.
            com.aa.android.home.viewmodel.TravelCueBindingAdapterKt.toggleViewFlipper(this.travelCueLineTwoFlipper, viewModelViewFlipperActiveGetValue);
        }
        if ((dirtyFlags & 0x1800010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.travelCueLineTwoPrimary, viewModelLine2GetValue);
        }
        // The color is applied independently of the line-two text, so a change in nowBoarding
        // alone recolors the current text.
        if ((dirtyFlags & 0x1800004L) != 0) {
            this.travelCueLineTwoPrimary.setTextColor(travelCueLineTwoPrimaryTextColor);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.travelCueLineTwoSecondary, viewModelTravelCueLineTwoSecondaryGetValue);
        }
        // Both upcoming lines share one visibility, so the label and the count text appear and
        // disappear together.
        if ((dirtyFlags & 0x1a00000L) != 0) {
            this.upcomingLine1.setVisibility(upcomingTripsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upcomingLine2, upcomingTripsText);
            this.upcomingLine2.setVisibility(upcomingTripsVisibility);
        }
        // Runs each included binding's pending pass now, after the values set above. Their views
        // update in the same pass instead of on a later frame.
        executeBindingsOn(reservationDetails);
        executeBindingsOn(connectionInfoDetails);
        executeBindingsOn(flightDetails);
        executeBindingsOn(reservationButtons);
        executeBindingsOn(homeGrabFood);
    }

    /**
     * sourceId is not checked. The one listener built in the constructor uses id 1, so every click
     * arriving here is treated as a tap on the card layout.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // travelCueInteractor
        com.aa.android.home.v2.TravelCueInteractor travelCueInteractor = mTravelCueInteractor;
        // viewModel
        com.aa.android.home.v2.TravelCueViewModelV2 viewModel = mViewModel;
        // viewModel.relevantReservationDetails
        androidx.lifecycle.MutableLiveData<com.aa.android.home.v2.ReservationDetails> viewModelRelevantReservationDetails = null;
        // viewModel.relevantReservationDetails.getValue()
        com.aa.android.home.v2.ReservationDetails viewModelRelevantReservationDetailsGetValue = null;

        // The chain stops quietly if the interactor, the view model, the LiveData or its current
        // value is null. In that case the tap has no effect.
        if (travelCueInteractor != null && viewModel != null) {
            viewModelRelevantReservationDetails = viewModel.getRelevantReservationDetails();
            if (viewModelRelevantReservationDetails != null) {
                viewModelRelevantReservationDetailsGetValue = viewModelRelevantReservationDetails.getValue();
                if (viewModelRelevantReservationDetailsGetValue != null) {
                    // The reservation is read at tap time, not from the last bound value, so a tap
                    // that lands before a pending rebind still uses the latest LiveData value.
                    travelCueInteractor.viewReservation(viewModelRelevantReservationDetailsGetValue.getPassengerFirstName(), viewModelRelevantReservationDetailsGetValue.getPassengerLastName(), viewModelRelevantReservationDetailsGetValue.getRecordLocator(), viewModelRelevantReservationDetailsGetValue.isGuestReservation());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.secondaryStatus
        flag 1 (0x2L): viewModel.grabBannerAirportCode
        flag 2 (0x4L): viewModel.nowBoarding
        flag 3 (0x8L): viewModel.viewFlipperActive
        flag 4 (0x10L): viewModel.line2
        flag 5 (0x20L): viewModel.relevantFlightDetails
        flag 6 (0x40L): viewModel.relevantReservationDetails
        flag 7 (0x80L): flightDetails
        flag 8 (0x100L): reservationButtons
        flag 9 (0x200L): viewModel.connectionInfo
        flag 10 (0x400L): viewModel.reservationButtons
        flag 11 (0x800L): viewModel.travelCueLineTwoSecondary
        flag 12 (0x1000L): reservationDetails
        flag 13 (0x2000L): connectionInfoDetails
        flag 14 (0x4000L): viewModel.secondaryColor
        flag 15 (0x8000L): viewModel.shouldShowSecondaryStatus
        flag 16 (0x10000L): viewModel.trackYourBagsDetails
        flag 17 (0x20000L): viewModel.line1
        flag 18 (0x40000L): viewModel.shouldShowTravelCue
        flag 19 (0x80000L): viewModel.line3
        flag 20 (0x100000L): homeGrabFood
        flag 21 (0x200000L): viewModel.upcomingTrips
        flag 22 (0x400000L): travelCueInteractor
        flag 23 (0x800000L): viewModel
        flag 24 (0x1000000L): null
        flag 25 (0x2000000L): viewModel.upcomingTrips.getValue() > 0 ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): viewModel.upcomingTrips.getValue() > 0 ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): viewModel.shouldShowSecondaryStatus.getValue() ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): viewModel.shouldShowSecondaryStatus.getValue() ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): viewModel.connectionInfo.getValue() != null ? View.VISIBLE : View.GONE
        flag 30 (0x40000000L): viewModel.connectionInfo.getValue() != null ? View.VISIBLE : View.GONE
        flag 31 (0x80000000L): viewModel.nowBoarding.getValue() ? R.color.american_dark_green : R.color.slate
        flag 32 (0x100000000L): viewModel.nowBoarding.getValue() ? R.color.american_dark_green : R.color.slate
        flag 33 (0x200000000L): viewModel.shouldShowTravelCue.getValue() ? View.VISIBLE : View.GONE
        flag 34 (0x400000000L): viewModel.shouldShowTravelCue.getValue() ? View.VISIBLE : View.GONE
        flag 35 (0x800000000L): viewModel.grabBannerAirportCode.getValue() != null ? View.VISIBLE : View.GONE
        flag 36 (0x1000000000L): viewModel.grabBannerAirportCode.getValue() != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
