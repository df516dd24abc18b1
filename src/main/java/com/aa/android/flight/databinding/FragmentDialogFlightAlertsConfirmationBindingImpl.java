/*
 * Connects a flight-alert model to the text views of the confirmation dialog layout. Setting the
 * model, or a property change reported by it, marks bits in a dirty-flag mask and requests a
 * rebind. When the rebind runs, executeBindings reads the flags and updates only the text views
 * whose bits are set. The view model is stored but never read, so it does not drive any view.
 */
package com.aa.android.flight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.flight.BR;
import com.aa.android.flight.R;

public class FragmentDialogFlightAlertsConfirmationBindingImpl extends FragmentDialogFlightAlertsConfirmationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 7 to 10 of the bindings array, after
     * the expression-bound views in slots 0 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.same_day_flight_change_confirmation_container, 7);
        sViewsWithIds.put(R.id.confirmation_dialog_icon, 8);
        sViewsWithIds.put(R.id.confirmation_dialog_title_text, 9);
        sViewsWithIds.put(R.id.confirmation_dialog_positive_button, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView3;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView4;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView5;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView6;

    public FragmentDialogFlightAlertsConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root's 11 tagged or id-bearing views into an array indexed by slot, then
        // hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDialogFlightAlertsConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 reserves one observed local field; flightAlertData uses local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (com.aa.android.widget.textview.AAButton) bindings[10]
            , (com.aa.android.widget.textview.AATextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        // Clears the tag that marked this view for binding lookup, once it has been captured in a
        // field.
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.aa.android.widget.textview.AATextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.aa.android.widget.textview.AATextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.aa.android.widget.textview.AATextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.aa.android.widget.textview.AATextView) bindings[6];
        this.mboundView6.setTag(null);
        this.sameDayFlightChangeConfirmationInnerContainer.setTag(null);
        this.sdfcConfirmationCardview.setTag(null);
        setRootTag(root);
        // Forces a full first pass so every text view is filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 appears in every mask tested in executeBindings, so all four text views
                // are refreshed on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left over from an earlier change, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.flightAlertData == variableId) {
            setFlightAlertData((com.aa.android.flight.model.FlightAlertsModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.flight.viewModel.FlightAlertsViewModel) variable);
        }
        else {
            // Unknown ids return false so a generic caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlightAlertData(@Nullable com.aa.android.flight.model.FlightAlertsModel FlightAlertData) {
        // Swaps the property-change listener onto the new model (slot 0) so that later property
        // changes reach onFieldChange.
        updateRegistration(0, FlightAlertData);
        this.mFlightAlertData = FlightAlertData;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so replacing the model rewrites all four texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.flightAlertData);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.aa.android.flight.viewModel.FlightAlertsViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFlightAlertData((com.aa.android.flight.model.FlightAlertsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlightAlertData(com.aa.android.flight.model.FlightAlertsModel FlightAlertData, int fieldId) {
        // Each recognised property sets its own bit. For example, a change to originAirportCode
        // sets 0x4, which matches only mask 0x45, so only the origin text is rewritten.
        // Unrecognised properties return false and do not trigger a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.originAirportCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.destinationAirportCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.departureDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.flightId) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A change that arrives
            // during binding sets fresh bits and is handled on the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String flightAlertDataOriginAirportCode = null;
        java.lang.String stringFormatFlightIdAndFlightAlertDataFlightId = null;
        java.lang.String flightAlertDataDepartureDate = null;
        java.lang.String flightAlertDataDestinationAirportCode = null;
        com.aa.android.flight.model.FlightAlertsModel flightAlertData = mFlightAlertData;
        java.lang.String flightAlertDataFlightId = null;

        // Mask 0x61 combines the model swap (0x1), flightId (0x20) and invalidateAll (0x40).
        if ((dirtyFlags & 0x61L) != 0) {


                // When the model is null, the id stays null but is still passed through the format
                // resource.
                if (flightAlertData != null) {
                    // read flightAlertData.flightId
                    flightAlertDataFlightId = flightAlertData.getFlightId();
                }


                // read @string/flight_alerts_dialog_flightid
                stringFormatFlightIdAndFlightAlertDataFlightId = java.lang.String.format(mboundView6.getResources().getString(R.string.flight_alerts_dialog_flightid), flightAlertDataFlightId);
        }
        // Mask 0x51 covers the model swap, departureDate and invalidateAll.
        if ((dirtyFlags & 0x51L) != 0) {



                if (flightAlertData != null) {
                    // read flightAlertData.departureDate
                    flightAlertDataDepartureDate = flightAlertData.getDepartureDate();
                }
        }
        // Mask 0x45 covers the model swap, originAirportCode and invalidateAll.
        if ((dirtyFlags & 0x45L) != 0) {



                if (flightAlertData != null) {
                    // read flightAlertData.originAirportCode
                    flightAlertDataOriginAirportCode = flightAlertData.getOriginAirportCode();
                }
        }
        // Mask 0x49 covers the model swap, destinationAirportCode and invalidateAll.
        if ((dirtyFlags & 0x49L) != 0) {



                if (flightAlertData != null) {
                    // read flightAlertData.destinationAirportCode
                    flightAlertDataDestinationAirportCode = flightAlertData.getDestinationAirportCode();
                }
        }
        // Views are written only after all values are read, using the same masks, so an untouched
        // view keeps its current text.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, flightAlertDataOriginAirportCode);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, flightAlertDataDestinationAirportCode);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, flightAlertDataDepartureDate);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringFormatFlightIdAndFlightAlertDataFlightId);
        }
    }
    /**
     * Starts with every bit set, so bindings count as pending until the first pass clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: flightAlertData (and flightAlertData._all)
        0x4L: flightAlertData.originAirportCode
        0x8L: flightAlertData.destinationAirportCode
        0x10L: flightAlertData.departureDate
        0x20L: flightAlertData.flightId
        0x40L: invalidateAll
    */
}
