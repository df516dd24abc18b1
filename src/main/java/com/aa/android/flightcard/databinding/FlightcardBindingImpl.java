/*
 * Concrete binding for the flightcard layout. It locates the root CardView, an inner LinearLayout
 * holding two included layouts, and fourteen views with ids, but binds no expressions of its own.
 * Its job is coordination: invalidateAll, hasPendingBindings and setLifecycleOwner are passed on
 * to the two included bindings. executeBindings clears this binding's own flags and then runs the
 * included bindings' pending work. Changes of the model or of either included binding set bits 0
 * to 2 of mDirtyFlags, while setModel itself only stores the reference.
 */
package com.aa.android.flightcard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.BR;
import com.aa.android.flightcard.R;

public class FlightcardBindingImpl extends FlightcardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 matches the slot count. setIncludes(1, ...) says both included layouts sit inside the
        // view at slot 1 and take slots 2 and 3, where mapBindings places their binding objects.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"flight_card_flight_details_view", "flightcard_incoming"},
            new int[] {2, 3},
            new int[] { R.layout.flight_card_flight_details_view,
                R.layout.flightcard_incoming});
        // Ids of views bound by id only, mapped to slots 4 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flight_card_container, 4);
        sViewsWithIds.put(R.id.flight_on_hold_container, 5);
        sViewsWithIds.put(R.id.flight_on_hold_label, 6);
        sViewsWithIds.put(R.id.flight_on_hold_expires, 7);
        sViewsWithIds.put(R.id.on_hold_divider, 8);
        sViewsWithIds.put(R.id.flight_card_status_info, 9);
        sViewsWithIds.put(R.id.flight_card_trip_info_list, 10);
        sViewsWithIds.put(R.id.flight_card_additional_trip_info, 11);
        sViewsWithIds.put(R.id.departure, 12);
        sViewsWithIds.put(R.id.arrival, 13);
        sViewsWithIds.put(R.id.passenger_row_container, 14);
        sViewsWithIds.put(R.id.airplane_info_button, 15);
        sViewsWithIds.put(R.id.paid_bags_section, 16);
        sViewsWithIds.put(R.id.bags_count, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FlightcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots cover indices 0 to 17; slot 0 is the root CardView, passed on as
        // flightCardview.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FlightcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed local fields: 0 is the model, 1 is flightDetails and 2 is
        // incomingFlightContainer, matching onFieldChange.
        super(bindingComponent, root, 3
            , (com.aa.android.flightcard.view.AircraftBanner) bindings[15]
            , (com.aa.android.flightcard.view.FlightCardRow) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.aa.android.flightcard.view.FlightCardRow) bindings[12]
            , (com.aa.android.flightcard.view.FlightCardAdditionalTripInfo) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (com.aa.android.flightinfo.flightStatus.FlightStatusInfo) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.aa.android.flightcard.databinding.FlightCardFlightDetailsViewBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.aa.android.flightcard.databinding.FlightcardIncomingBinding) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (com.aa.android.flightcard.view.FlightCardPassengers) bindings[14]
            );
        this.flightCardview.setTag(null);
        // Makes each included binding route its rebind requests to this binding, so their views
        // update during this binding's executeBindings.
        setContainedBinding(this.flightDetails);
        setContainedBinding(this.incomingFlightContainer);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 marks a full rebind of this binding.
            mDirtyFlags = 8L;
        }
        // The included bindings are invalidated too, so the next pass rebinds their views fully
        // and does more than reset this binding's flags.
        flightDetails.invalidateAll();
        incomingFlightContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (flightDetails.hasPendingBindings()) {
            return true;
        }
        if (incomingFlightContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.model, and any other id returns false. A value that is not a
     * FlightCardSegmentModel makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.aa.android.flightcard.model.FlightCardSegmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.aa.android.flightcard.model.FlightCardSegmentModel Model) {
        // Only stores the reference. executeBindings never reads mModel, so no dirty bit, change
        // notification or rebind is requested.
        this.mModel = Model;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, which LiveData they bind needs in order to be
        // observed.
        super.setLifecycleOwner(lifecycleOwner);
        flightDetails.setLifecycleOwner(lifecycleOwner);
        incomingFlightContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.aa.android.flightcard.model.FlightCardSegmentModel) object, fieldId);
            case 1 :
                return onChangeFlightDetails((com.aa.android.flightcard.databinding.FlightCardFlightDetailsViewBinding) object, fieldId);
            case 2 :
                return onChangeIncomingFlightContainer((com.aa.android.flightcard.databinding.FlightcardIncomingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its own bit only for BR._all: the model sets bit 0, flightDetails bit 1
     * and incomingFlightContainer bit 2. Returning true makes the base class request a rebind.
     */
    private boolean onChangeModel(com.aa.android.flightcard.model.FlightCardSegmentModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlightDetails(com.aa.android.flightcard.databinding.FlightCardFlightDetailsViewBinding FlightDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncomingFlightContainer(com.aa.android.flightcard.databinding.FlightcardIncomingBinding IncomingFlightContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // All bits are cleared without being read, because this layout has no expressions of its
        // own to update, whatever changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work within this pass, flightDetails first and then
        // incomingFlightContainer.
        executeBindingsOn(flightDetails);
        executeBindingsOn(incomingFlightContainer);
    }
    // dirty flag: bit 0 model, bit 1 flightDetails, bit 2 incomingFlightContainer, bit 3 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
