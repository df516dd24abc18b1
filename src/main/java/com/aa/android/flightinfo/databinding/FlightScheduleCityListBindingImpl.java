/*
 * Implements the city card binding by tracking, in one dirty-flag word, which view-model
 * properties changed and copying only those values into their text views. Setting the view model,
 * or receiving a property change from it, sets flag bits and requests a rebind. executeBindings
 * later takes and clears the flags under the lock, reads the needed getters, and calls setText for
 * each affected view. invalidateAll marks everything dirty, and the constructor calls it so that
 * the first pass fills every view.
 */
package com.aa.android.flightinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.R;

public class FlightScheduleCityListBindingImpl extends FlightScheduleCityListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.city_to_arrow, 8);
    }
    // bit 0: cardFlightDisplay, bits 1-7: its bound properties, bit 8: full rebind
    private long mDirtyFlags = -1L;

    public FlightScheduleCityListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a nine-element array. The private
        // constructor below casts each slot to its view type and hands the views to the base class
        // in field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FlightScheduleCityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, used for the view model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the binding tags on the mapped views now that they have been resolved, then tags
        // the root so the binding can be found from it later.
        this.arrivalAirport.setTag(null);
        this.arrivalTime.setTag(null);
        this.connections.setTag(null);
        this.departureAirport.setTag(null);
        this.departureTime.setTag(null);
        this.flightNumberList.setTag(null);
        this.flightScheduleItemContainer.setTag(null);
        this.lateArrival.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is included in every mask in executeBindings, so this single bit refreshes
                // all seven text views on the next pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view is still waiting for a binding pass, including the
            // initial state after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable ID other than cardFlightDisplay, so callers can tell that
        // the variable was not accepted.
        boolean variableSet = true;
        if (BR.cardFlightDisplay == variableId) {
            setCardFlightDisplay((com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListCityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardFlightDisplay(@Nullable com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListCityViewModel CardFlightDisplay) {
        // updateRegistration moves the property-change listener in slot 0 to the new view model,
        // so its later notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, CardFlightDisplay);
        this.mCardFlightDisplay = CardFlightDisplay;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new view model refreshes all seven text views. If the
            // argument is null, they are cleared to null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cardFlightDisplay);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed. Only slot 0 exists, so any
        // other ID returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCardFlightDisplay((com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListCityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardFlightDisplay(com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListCityViewModel CardFlightDisplay, int fieldId) {
        // BR._all marks the whole object as changed and maps to the same bit as replacing the view
        // model. Each named property sets its own bit, and unknown property IDs return false, so
        // no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.departureCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.departureTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.flightStoppage) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.arrivalCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.arrivalTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.flightArrives) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.interconnectingFlights) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the flags under the lock means a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardFlightDisplayFlightStoppage = null;
        java.lang.String cardFlightDisplayInterconnectingFlights = null;
        java.lang.String cardFlightDisplayArrivalCode = null;
        java.lang.String cardFlightDisplayDepartureTime = null;
        java.lang.String cardFlightDisplayDepartureCode = null;
        java.lang.String cardFlightDisplayArrivalTime = null;
        java.lang.String cardFlightDisplayFlightArrives = null;
        com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListCityViewModel cardFlightDisplay = mCardFlightDisplay;

        // 0x1ff covers all nine bits. Each mask below is 0x100 plus 0x1 plus one property bit, so
        // a getter runs only for its own change, a new view model or a full rebind. For example,
        // if only departureCode changed, dirtyFlags is 0x2: 0x103 & 0x2 is nonzero, so
        // departureAirport is updated, while 0x105 & 0x2 is zero, so departureTime keeps its text.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if (((dirtyFlags & 0x105L) != 0)) {
                    if (cardFlightDisplay != null) {
                        // read cardFlightDisplay.departureTime
                        cardFlightDisplayDepartureTime = cardFlightDisplay.getDepartureTime();
                    }
            }
            if (((dirtyFlags & 0x103L) != 0)) {
                    if (cardFlightDisplay != null) {
                        // read cardFlightDisplay.departureCode
                        cardFlightDisplayDepartureCode = cardFlightDisplay.getDepartureCode();
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                    if (cardFlightDisplay != null) {
                        // read cardFlightDisplay.arrivalCode
                        cardFlightDisplayArrivalCode = cardFlightDisplay.getArrivalCode();
                    }
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                    if (cardFlightDisplay != null) {
                        // read cardFlightDisplay.flightArrives
                        cardFlightDisplayFlightArrives = cardFlightDisplay.getFlightArrives();
                    }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                    if (cardFlightDisplay != null) {
                        // read cardFlightDisplay.flightStoppage
                        cardFlightDisplayFlightStoppage = cardFlightDisplay.getFlightStoppage();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                    if (cardFlightDisplay != null) {
                        // read cardFlightDisplay.arrivalTime
                        cardFlightDisplayArrivalTime = cardFlightDisplay.getArrivalTime();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                    if (cardFlightDisplay != null) {
                        // read cardFlightDisplay.interconnectingFlights
                        cardFlightDisplayInterconnectingFlights = cardFlightDisplay.getInterconnectingFlights();
                    }
            }
        }
        // Each setText uses the same mask as its getter, so a view is written only when its value
        // was read. When the view model is null, the value stays null and the text is cleared.
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalAirport, cardFlightDisplayArrivalCode);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalTime, cardFlightDisplayArrivalTime);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // connections is filled from flightStoppage, not from interconnectingFlights, which
            // goes to flightNumberList further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connections, cardFlightDisplayFlightStoppage);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureAirport, cardFlightDisplayDepartureCode);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureTime, cardFlightDisplayDepartureTime);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightNumberList, cardFlightDisplayInterconnectingFlights);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lateArrival, cardFlightDisplayFlightArrives);
        }
    }
}
