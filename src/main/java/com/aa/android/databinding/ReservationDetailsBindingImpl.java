/*
 * Binds a ReservationDetails object and a TravelCueInteractor to a reservation card with sixteen
 * views: route airports, dates, record locator, reservation name, passenger name, and the hold,
 * travel-alert and banner views. Each setter stores its variable, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, reads each
 * ReservationDetails getter once, and derives texts, visibilities and airport text colors before
 * writing them to the views. Only the details bit (0x2) and the full-rebind bit (0x4) lead to view
 * writes. The interactor is read only when the root view is clicked: the click goes through
 * mCallback19 into _internalCallbackOnClick, which passes the passenger and locator data to the
 * interactor.
 */
package com.aa.android.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.R;
import com.aa.android.generated.callback.OnClickListener;
import com.aa.android.home.v2.ReservationDetails;
import com.aa.android.home.v2.TravelCueInteractor;

import unnamed.ComposeLayoutHelpers;

/**
 * Implements OnClickListener.Listener so that the listener created with source id 1 can call back
 * into _internalCallbackOnClick on this instance.
 */
public class ReservationDetailsBindingImpl extends ReservationDetailsBinding implements OnClickListener.Listener {

    /**
     * No included layouts and no id-only view table are passed to mapBindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback19;

    /**
     * Collects the root's views into a 16-element array. Index 0 is the root ConstraintLayout, and
     * indexes 1 to 15 feed the superclass view fields in the order the private constructor casts
     * them.
     */
    public ReservationDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ReservationDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle. The indexes are not in sequence (bindings[12] is the second view passed), so a
        // layout change must keep each index matched to its superclass parameter.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[15]
            , (ImageView) bindings[6]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[7]
            , (ImageView) bindings[8]
            );
        // Each bound view's tag is reset to null once the superclass has stored the view in its
        // field.
        this.arrow.setTag(null);
        this.flightDates.setTag(null);
        this.flightDestination.setTag(null);
        this.flightName.setTag(null);
        this.flightOnHold.setTag(null);
        this.flightOrigin.setTag(null);
        this.flightPassengerName.setTag(null);
        this.flightPnr.setTag(null);
        this.flightTravelAlert.setTag(null);
        this.fourthAirport.setTag(null);
        // The root container is kept in its own field because it is the view that receives the
        // click listener.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rtfHubBanner.setTag(null);
        this.secondArrow.setTag(null);
        this.separator.setTag(null);
        this.thirdAirport.setTag(null);
        this.thirdArrow.setTag(null);
        // Registers this binding on the root view, and does so only after every view has been
        // captured.
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x4 alone. Every update block tests either 0x6 or 0x4, so
     * this single bit is enough to rewrite every view and reattach the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. That covers the time after a setter or
     * invalidateAll and before the next executeBindings clears the flags.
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
     * Routes by variable id: 194 goes to setTravelCueInteractor and 148 to setReservationDetails.
     * Both cast the Object argument, so a value of the wrong type throws ClassCastException. Any
     * other id returns false and leaves all state untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (194 == variableId) {
            setTravelCueInteractor((TravelCueInteractor) variable);
        }
        else if (148 == variableId) {
            setReservationDetails((ReservationDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the interactor and sets bit 0x1. No block in executeBindings tests that bit, so the
     * views do not change. A new interactor takes effect at the next click, because
     * _internalCallbackOnClick reads the field at that moment.
     */
    @Override
    public void setTravelCueInteractor(@Nullable TravelCueInteractor TravelCueInteractor) {
        this.mTravelCueInteractor = TravelCueInteractor;
        // mDirtyFlags is guarded by this object's monitor, the same lock executeBindings holds
        // while it takes and clears the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    /**
     * Stores the details and sets bit 0x2, which falls inside the 0x6 mask, so the next pass
     * rewrites every reservation view. Passing null is accepted and binds the empty state: null
     * texts, hidden optional views and the primary color.
     */
    @Override
    public void setReservationDetails(@Nullable ReservationDetails ReservationDetails) {
        this.mReservationDetails = ReservationDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    /**
     * Returns false in every case, because the binding was built with zero observable local
     * fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Performs one bind pass. Copying and zeroing mDirtyFlags under the lock means a setter that
     * runs during the pass sets fresh bits for the next pass and is not lost. The local defaults
     * (null strings, 0 ints, false booleans) are what the views receive when reservationDetails is
     * null. A visibility left at 0 is View.VISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String passengerName = null;
        boolean reservationDetailsJavaLangObjectNull = false;
        int flightNameVisibility = 0;
        int routeVisibility = 0;
        int flightTravelAlertVisibility = 0;
        String reservationDetailsDestination = null;
        String reservationDetailsOrigin = null;
        String reservationDetailsThirdAirport = null;
        int rtfHubBannerVisibility = 0;
        int separatorVisibility = 0;
        String reservationDetailsReservationName = null;
        int flightOnHoldVisibility = 0;
        int flightPassengerNameVisibility = 0;
        String reservationDetailsDate = null;
        String reservationDetailsRtfCellText = null;
        String reservationDetailsRecordLocator = null;
        String reservationDetailsFourthAirport = null;
        int fourthAirportVisibility = 0;
        int thirdAirportVisibility = 0;
        int reservationDetailsAirportColor = 0;
        int contextAirportColor = 0;
        int flightOriginTextColor = 0;
        int fourthAirportTextColor = 0;
        int thirdAirportTextColor = 0;
        int flightDestinationTextColor = 0;
        // The field is read once into a local so the whole pass works on one object, even if
        // setReservationDetails runs at the same time.
        ReservationDetails reservationDetails = mReservationDetails;

        // This block runs when the details changed (0x2) or on a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                boolean reservationDetailsIsGuestReservation = false;
                String reservationDetailsPassengerFirstName = null;
                boolean reservationDetailsShowThirdAirport = false;
                boolean reservationDetailsHasTravelAlert = false;
                String reservationDetailsPassengerLastName = null;
                boolean reservationDetailsOnHold = false;
                boolean reservationDetailsShowFourthAirport = false;

                // When the details are null, every value below keeps its default: strings stay
                // null and flags stay false.
                if (reservationDetails != null) {
                    // read reservationDetails.guestReservation
                    reservationDetailsIsGuestReservation = reservationDetails.isGuestReservation();
                    // read reservationDetails.passengerFirstName
                    reservationDetailsPassengerFirstName = reservationDetails.getPassengerFirstName();
                    // read reservationDetails.fourthAirport
                    reservationDetailsFourthAirport = reservationDetails.getFourthAirport();
                    // read reservationDetails.reservationName
                    reservationDetailsReservationName = reservationDetails.getReservationName();
                    // read reservationDetails.showThirdAirport()
                    reservationDetailsShowThirdAirport = reservationDetails.showThirdAirport();
                    // read reservationDetails.hasTravelAlert
                    reservationDetailsHasTravelAlert = reservationDetails.getHasTravelAlert();
                    // read reservationDetails.passengerLastName
                    reservationDetailsPassengerLastName = reservationDetails.getPassengerLastName();
                    // read reservationDetails.onHold
                    reservationDetailsOnHold = reservationDetails.getOnHold();
                    // read reservationDetails.recordLocator
                    reservationDetailsRecordLocator = reservationDetails.getRecordLocator();
                    // read reservationDetails.destination
                    reservationDetailsDestination = reservationDetails.getDestination();
                    // read reservationDetails.origin
                    reservationDetailsOrigin = reservationDetails.getOrigin();
                    // read reservationDetails.rtfCellText
                    reservationDetailsRtfCellText = reservationDetails.getRtfCellText();
                    // read reservationDetails.date()
                    reservationDetailsDate = reservationDetails.date();
                    // read reservationDetails.thirdAirport
                    reservationDetailsThirdAirport = reservationDetails.getThirdAirport();
                    // read reservationDetails.showFourthAirport()
                    reservationDetailsShowFourthAirport = reservationDetails.showFourthAirport();
                }
                // These branch bits record which side of each condition was taken. They are added
                // only to the local copy, never back into mDirtyFlags.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (reservationDetailsIsGuestReservation) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (reservationDetailsShowThirdAirport) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (reservationDetailsHasTravelAlert) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (reservationDetailsOnHold) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (reservationDetailsShowFourthAirport) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            // read reservationDetails == null
                reservationDetailsJavaLangObjectNull = (reservationDetails) == (null);
                // The four bits set for non-null details (0x20, 0x800, 0x2000000, 0x8000000) add
                // up to the mask 0xa000820 tested further down, which gates the airport color
                // lookup. The null side sets a separate group of bits.
                if((dirtyFlags & 0x6L) != 0) {
                    if(reservationDetailsJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }

            // read reservationDetails.guestReservation ? View.VISIBLE : View.GONE
            flightPassengerNameVisibility = ((reservationDetailsIsGuestReservation) ? (View.VISIBLE) : (View.GONE));
            // read concat(reservationDetails.passengerFirstName, " ")
            String firstNameWithSpace = ComposeLayoutHelpers.concat(reservationDetailsPassengerFirstName, " ");
            // read reservationDetails.reservationName != null
            boolean reservationDetailsReservationNameNotNull = (reservationDetailsReservationName) != (null);
            // read reservationDetails.showThirdAirport() ? View.VISIBLE : View.GONE
            thirdAirportVisibility = ((reservationDetailsShowThirdAirport) ? (View.VISIBLE) : (View.GONE));
            // read reservationDetails.hasTravelAlert ? View.VISIBLE : View.GONE
            flightTravelAlertVisibility = ((reservationDetailsHasTravelAlert) ? (View.VISIBLE) : (View.GONE));
            // read reservationDetails.onHold ? View.VISIBLE : View.GONE
            flightOnHoldVisibility = ((reservationDetailsOnHold) ? (View.VISIBLE) : (View.GONE));
            // read reservationDetails.recordLocator is empty
            boolean reservationDetailsRecordLocatorIsEmpty = TextUtils.isEmpty(reservationDetailsRecordLocator);
            // read reservationDetails.rtfCellText is empty
            boolean reservationDetailsRtfCellTextIsEmpty = TextUtils.isEmpty(reservationDetailsRtfCellText);
            // read reservationDetails.showFourthAirport() ? View.VISIBLE : View.GONE
            fourthAirportVisibility = ((reservationDetailsShowFourthAirport) ? (View.VISIBLE) : (View.GONE));

            // Example: a reservationName of "X" makes the not-null flag true, so flightName
            // becomes VISIBLE while the arrow, origin and destination get routeVisibility GONE. A
            // null name does the reverse. An empty but non-null name still counts as present.
            if((dirtyFlags & 0x6L) != 0) {
                if(reservationDetailsReservationNameNotNull) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            // TextUtils.isEmpty is true for null or zero length, so a null or "" record locator
            // hides the separator. flightPnr still receives that same text.
            if((dirtyFlags & 0x6L) != 0) {
                if(reservationDetailsRecordLocatorIsEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // read concat(firstNameWithSpace, reservationDetails.passengerLastName)
            passengerName = ComposeLayoutHelpers.concat(firstNameWithSpace, reservationDetailsPassengerLastName);
            // read (reservationDetails.reservationName != null) ? View.VISIBLE : View.GONE
            flightNameVisibility = ((reservationDetailsReservationNameNotNull) ? (View.VISIBLE) : (View.GONE));
            // read (reservationDetails.reservationName != null) ? View.GONE : View.VISIBLE
            routeVisibility = ((reservationDetailsReservationNameNotNull) ? (View.GONE) : (View.VISIBLE));
            // read reservationDetails.recordLocator is empty ? View.GONE : View.VISIBLE
            separatorVisibility = ((reservationDetailsRecordLocatorIsEmpty) ? (View.GONE) : (View.VISIBLE));
            // read !(reservationDetails.rtfCellText is empty)
            boolean reservationDetailsRtfCellTextNotEmpty = !reservationDetailsRtfCellTextIsEmpty;
            // The banner is VISIBLE only when rtfCellText has at least one character, but its text
            // is set in every case.
            if ((dirtyFlags & 0x6L) != 0) {
                if(reservationDetailsRtfCellTextNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read !(reservationDetails.rtfCellText is empty) ? View.VISIBLE : View.GONE
            rtfHubBannerVisibility = ((reservationDetailsRtfCellTextNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // bits set when reservationDetails is not null
        if ((dirtyFlags & 0xa000820L) != 0) {
                // getAirportColor is passed to Context.getColor as a color resource id and
                // resolved to a color value. An id that matches no resource makes getColor throw
                // Resources.NotFoundException.
                if (reservationDetails != null) {
                    // read reservationDetails.airportColor
                    reservationDetailsAirportColor = reservationDetails.getAirportColor();
                }
                // read context.getColor(reservationDetails.airportColor)
                contextAirportColor = getRoot().getContext().getColor(reservationDetailsAirportColor);
        }
        // All four airport text views share one color. With null details each view gets
        // R.color.primary through getColorFromResource; otherwise each gets the resolved airport
        // color. The mask above matches whenever details are non-null here, so the 0 default of
        // contextAirportColor is never applied.
        if ((dirtyFlags & 0x6L) != 0) {
            // read (reservationDetails == null) ? R.color.primary : context.getColor(reservationDetails.airportColor)
            flightOriginTextColor = ((reservationDetailsJavaLangObjectNull) ? (getColorFromResource(this.flightOrigin, R.color.primary)) : (contextAirportColor));
            fourthAirportTextColor = ((reservationDetailsJavaLangObjectNull) ? (getColorFromResource(this.fourthAirport, R.color.primary)) : (contextAirportColor));
            thirdAirportTextColor = ((reservationDetailsJavaLangObjectNull) ? (getColorFromResource(this.thirdAirport, R.color.primary)) : (contextAirportColor));
            flightDestinationTextColor = ((reservationDetailsJavaLangObjectNull) ? (getColorFromResource(this.flightDestination, R.color.primary)) : (contextAirportColor));
        }
        // All view writes sit under the same 0x6 mask, so views are touched only after a details
        // change or a full rebind, never after an interactor change alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // The arrow and both route ends share routeVisibility, the inverse of flightName's
            // visibility, so the card shows either the route or the reservation name.
            this.arrow.setVisibility(routeVisibility);
            TextViewBindingAdapter.setText(this.flightDates, reservationDetailsDate);
            TextViewBindingAdapter.setText(this.flightDestination, reservationDetailsDestination);
            this.flightDestination.setTextColor(flightDestinationTextColor);
            this.flightDestination.setVisibility(routeVisibility);
            TextViewBindingAdapter.setText(this.flightName, reservationDetailsReservationName);
            this.flightName.setVisibility(flightNameVisibility);
            this.flightOnHold.setVisibility(flightOnHoldVisibility);
            TextViewBindingAdapter.setText(this.flightOrigin, reservationDetailsOrigin);
            this.flightOrigin.setTextColor(flightOriginTextColor);
            this.flightOrigin.setVisibility(routeVisibility);
            TextViewBindingAdapter.setText(this.flightPassengerName, passengerName);
            this.flightPassengerName.setVisibility(flightPassengerNameVisibility);
            TextViewBindingAdapter.setText(this.flightPnr, reservationDetailsRecordLocator);
            this.flightTravelAlert.setVisibility(flightTravelAlertVisibility);
            TextViewBindingAdapter.setText(this.fourthAirport, reservationDetailsFourthAirport);
            this.fourthAirport.setTextColor(fourthAirportTextColor);
            this.fourthAirport.setVisibility(fourthAirportVisibility);
            this.rtfHubBanner.setVisibility(rtfHubBannerVisibility);
            TextViewBindingAdapter.setText(this.rtfHubBanner, reservationDetailsRtfCellText);
            // secondArrow follows the third airport's visibility, and thirdArrow likewise follows
            // the fourth airport's.
            this.secondArrow.setVisibility(thirdAirportVisibility);
            this.separator.setVisibility(separatorVisibility);
            TextViewBindingAdapter.setText(this.thirdAirport, reservationDetailsThirdAirport);
            this.thirdAirport.setTextColor(thirdAirportTextColor);
            this.thirdAirport.setVisibility(thirdAirportVisibility);
            this.thirdArrow.setVisibility(fourthAirportVisibility);
        }
        // Only bit 0x4 attaches the listener, and invalidateAll sets that bit, including the call
        // made by the constructor. A details change alone does not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback19);
        }
    }
    /**
     * Fields are copied to locals so the null checks and the call see the same objects. Nothing
     * happens unless both the interactor and the details are non-null. If both are present, the
     * interactor receives the first name, last name, record locator and guest flag, read at click
     * time rather than taken from the last bind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // travelCueInteractor
        TravelCueInteractor travelCueInteractor = mTravelCueInteractor;
        // reservationDetails
        ReservationDetails reservationDetails = mReservationDetails;

        boolean travelCueInteractorJavaLangObjectNull = false;
        boolean reservationDetailsJavaLangObjectNull = false;



        // Each of these two flags holds true when its object is non-null.
        travelCueInteractorJavaLangObjectNull = (travelCueInteractor) != (null);
        reservationDetailsJavaLangObjectNull = (reservationDetails) != (null);
        if (travelCueInteractorJavaLangObjectNull) {
            if (reservationDetailsJavaLangObjectNull) {



                travelCueInteractor.viewReservation(reservationDetails.getPassengerFirstName(), reservationDetails.getPassengerLastName(), reservationDetails.getRecordLocator(), reservationDetails.isGuestReservation());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
