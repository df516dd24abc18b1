/*
 * Concrete binding for flight_details that copies one FlightDetails object into the views.
 * setFlightDetails stores the object, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and, when
 * either bit is set, reads eight getters. It then pushes texts, a text colour and the scheduled
 * time container's visibility into the views. Nothing inside the object is observed, so later
 * changes to the same FlightDetails show only after another set or invalidate.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FlightDetailsBindingImpl extends FlightDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Label and grid views with no expressions are found by id into slots 9 to 12; slots 0 to
        // 8 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.R.id.scheduled_time_label, 9);
        sViewsWithIds.put(com.aa.android.R.id.flight_card_gate_info, 10);
        sViewsWithIds.put(com.aa.android.R.id.gate_label, 11);
        sViewsWithIds.put(com.aa.android.R.id.terminal_label, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FlightDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots in total, indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FlightDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: FlightDetails is not observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.gridlayout.widget.GridLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Clears the binding tags on the views that carry expressions once they are captured.
        this.bagClaimLabel.setTag(null);
        this.bagOrSeat.setTag(null);
        this.gate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowTime.setTag(null);
        this.rowTypeLabel.setTag(null);
        this.scheduledTime.setTag(null);
        this.scheduledTimeContainer.setTag(null);
        this.terminal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which the 0x3 mask in executeBindings accepts, so a full rebind
                // rereads flightDetails.
                mDirtyFlags = 0x2L;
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
        // 64 is the same id that setFlightDetails passes to notifyPropertyChanged; any other id
        // returns false and stores nothing.
        if (64 == variableId) {
            setFlightDetails((com.aa.android.home.v2.FlightDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlightDetails(@Nullable com.aa.android.home.v2.FlightDetails FlightDetails) {
        this.mFlightDetails = FlightDetails;
        synchronized(this) {
            // Bit 0x1 marks the variable dirty, and OR keeps a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that id 64 changed.
        notifyPropertyChanged(64);
        // Schedules executeBindings for a later frame rather than running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a set made during binding raises
            // flags again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.home.v2.FlightDetails flightDetails = mFlightDetails;
        // These defaults apply when flightDetails is null: texts become null and the time colour
        // is 0, fully transparent. Since scheduledTime stays null, the container is hidden.
        java.lang.String flightDetailsScheduledTime = null;
        int flightDetailsTimeColor = 0;
        java.lang.String flightDetailsGate = null;
        java.lang.String flightDetailsColumn4 = null;
        java.lang.String flightDetailsTime = null;
        java.lang.String flightDetailsColumn4Label = null;
        int scheduledTimeContainerVisibility = 0;
        java.lang.String flightDetailsTimeLabel = null;
        java.lang.String flightDetailsTerminal = null;

        // Both flag bits lead to the same work, so any set or invalidate rereads every getter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (flightDetails != null) {
                    // read flightDetails.scheduledTime
                    flightDetailsScheduledTime = flightDetails.getScheduledTime();
                    // read flightDetails.column4
                    flightDetailsColumn4 = flightDetails.getColumn4();
                    // read flightDetails.column4Label
                    flightDetailsColumn4Label = flightDetails.getColumn4Label();
                    // read flightDetails.time
                    flightDetailsTime = flightDetails.getTime();
                    // read flightDetails.timeLabel
                    flightDetailsTimeLabel = flightDetails.getTimeLabel();
                    // read flightDetails.timeColor
                    flightDetailsTimeColor = flightDetails.getTimeColor();
                    // read flightDetails.terminal
                    flightDetailsTerminal = flightDetails.getTerminal();
                    // read flightDetails.gate
                    flightDetailsGate = flightDetails.getGate();
                }


                // read (flightDetails.scheduledTime) != null
                boolean scheduledTimeFlightDetailsNull = (flightDetailsScheduledTime) != (null);


                // read (flightDetails.scheduledTime != null) ? View.VISIBLE : View.GONE
                scheduledTimeContainerVisibility = ((scheduledTimeFlightDetailsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same mask again, so the reads above and the view updates below run together or not at
        // all.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bagClaimLabel, flightDetailsColumn4Label);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bagOrSeat, flightDetailsColumn4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gate, flightDetailsGate);
            // The value from getTimeColor is applied directly as a colour int, not looked up as a
            // resource.
            this.rowTime.setTextColor(flightDetailsTimeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTime, flightDetailsTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTypeLabel, flightDetailsTimeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduledTime, flightDetailsScheduledTime);
            // Example: a scheduledTime of "10:05" gives VISIBLE and null gives GONE; an empty
            // string is not null, so it also shows the container.
            this.scheduledTimeContainer.setVisibility(scheduledTimeContainerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.terminal, flightDetailsTerminal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flightDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
