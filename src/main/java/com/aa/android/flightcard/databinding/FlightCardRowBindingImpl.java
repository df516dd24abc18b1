/*
 * Pushes the values held in a FlightCardRowViewModel's LiveData model into the row's views, using
 * bits in mDirtyFlags to record that a rebind is owed. setViewModel, invalidateAll and a
 * whole-value change of the observed LiveData each set a bit and lead to a rebind request;
 * executeBindings later snapshots and clears the bits, reads every model property and writes text,
 * colors, visibility, bottom padding and backgrounds to the views. The constructor unpacks the
 * inflated layout into an array of views, hands them to the superclass and ends with invalidateAll
 * so the first pass fills every view. Every change to mDirtyFlags after construction happens
 * inside synchronized(this).
 */
package com.aa.android.flightcard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.BR;
import com.aa.android.flightcard.R;

public class FlightCardRowBindingImpl extends FlightCardRowBinding {

    /**
     * Null, so mapBindings is told of no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 14 to 17 of the bindings array; these four views (both
        // guidelines, gateLabel and terminalLabel) are never written by executeBindings, so
        // mapBindings places them by id only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 14);
        sViewsWithIds.put(R.id.guideline3, 15);
        sViewsWithIds.put(R.id.gate_label, 16);
        sViewsWithIds.put(R.id.terminal_label, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root and returns 18 slots, indices 0 to 17, which the private constructor
     * unpacks and casts.
     */
    public FlightCardRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FlightCardRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only one observable, the model LiveData under
        // local field id 0, is tracked. Each slot is cast to the type of the matching superclass
        // parameter, for example slot 3 becomes airportCity and slot 1 becomes rowTypeLabel.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[13]
            );
        // Tags are cleared on every view in slots 0 to 13; the id-mapped views in slots 14 to 17
        // are left untouched.
        this.airportCity.setTag(null);
        this.bagClaim.setTag(null);
        this.bagClaimLabel.setTag(null);
        this.flightCardGateInfo.setTag(null);
        this.gate.setTag(null);
        // Slot 0 is the root LinearLayout, which has no public field, so it is kept privately.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextDayLabel.setTag(null);
        this.rowTime.setTag(null);
        this.rowTypeLabel.setTag(null);
        this.scheduledTime.setTag(null);
        this.scheduledTimeContainer.setTag(null);
        this.scheduledTimeLabel.setTag(null);
        this.terminal.setTag(null);
        this.terminalMap.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs after every field is assigned, so the first executeBindings pass writes all views,
        // even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier bits with 0x4; that bit alone
                // passes the 0x7 test in executeBindings, so every view is rewritten on the next
                // pass.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings; the flag set above tells it that everything must be redone.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when variableId equals BR.viewModel, after forwarding to setViewModel; any
     * other id is ignored and reported as false. The cast throws ClassCastException if a non-null
     * object of another type is passed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.flightcard.viewmodel.FlightCardRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.aa.android.flightcard.viewmodel.FlightCardRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as replaced, which makes the next pass call
            // getModel() again and move the LiveData observer to the new model.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of the bindable viewModel property about the change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the model LiveData registered in executeBindings; any other id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelModel((androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardRowModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelModel(androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardRowModel> ViewModelModel, int fieldId) {
        // Only a whole-value change (fieldId BR._all) marks bit 0x1; returning true lets the base
        // class schedule a rebind, while false for other field ids leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock, so a bit set while this pass runs is kept for the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at its default: null text, 0 color, false flags. These defaults are
        // what the views receive when the view model, its model or the model's current value is
        // null.
        java.lang.String rowTypeLabel = null;
        androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardRowModel> viewModelModel = null;
        java.lang.String bagClaimOrSeatNum = null;
        com.aa.android.flightcard.model.FlightCardRowModel viewModelModelGetValue = null;
        android.graphics.drawable.Drawable viewModelGateUnderlined1Drawable = null;
        int viewModelAirportCityTextColor = 0;
        boolean viewModelGateUnderlined1 = false;
        com.aa.android.flightcard.viewmodel.FlightCardRowViewModel viewModel = mViewModel;
        java.lang.String viewModelScheduledTime = null;
        android.graphics.drawable.Drawable viewModelTimeHighlighted1Drawable = null;
        int viewModelTerminalMapIsTerminalMapEnabledViewVISIBLEViewGONE = 0;
        boolean viewModelTimeHighlighted1 = false;
        java.lang.String viewModelRowTime = null;
        boolean viewModelShowScheduledTime = false;
        int viewModelShowScheduledTimeViewVISIBLEViewGONE = 0;
        java.lang.String viewModelAirportCity = null;
        float viewModelTimeHighlighted1Float = 0.0f;
        float viewModelGateUnderlined1Float = 0.0f;
        int viewModelNextDayLabelTextColor = 0;
        int viewModelFlightCardGateInfoViewModelShowTerminalInfoViewVISIBLEViewGONE = 0;
        int viewModelNextDayLabelViewModelShowNextDayLabelViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTerminal = null;
        java.lang.String viewModelBagClaimOrSeatLabel = null;
        java.lang.String viewModelScheduledTimeLabel = null;
        boolean viewModelShowBagClaimColumn = false;
        int viewModelRowTimeColor = 0;
        int viewModelBagClaimVisibility = 0;
        boolean viewModelTerminalMapEnabled = false;
        boolean viewModelShowTerminalInfo = false;
        java.lang.String viewModelNextDayLabel = null;
        java.lang.String viewModelGate = null;
        boolean viewModelShowNextDayLabel = false;

        // 0x7 covers bits 0x1 (LiveData changed), 0x2 (view model replaced) and 0x4
        // (invalidateAll); any one of them reloads every property. Example: after setViewModel the
        // snapshot holds 0x2, and 0x2 & 0x7 = 0x2, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }
                // Runs even when viewModelModel is null, so switching to a null view model or a
                // null model drops the observer on the previous LiveData; otherwise the new
                // LiveData is observed under local field id 0. LiveData changes reach this binding
                // only while a lifecycle owner is set on it.
                updateLiveDataRegistration(0, viewModelModel);


                // getValue() is null until the LiveData holds a value; in that case every property
                // keeps its default.
                if (viewModelModel != null) {
                    // read viewModel.model.getValue()
                    viewModelModelGetValue = viewModelModel.getValue();
                }

                if ((dirtyFlags & 0x7L) != 0) {
                    // Every property of the current value is read together, so a change to any of
                    // them refreshes all views.
                    if (viewModelModelGetValue != null) {
                        // read viewModel.model.getValue().rowTypeLabel
                        rowTypeLabel = viewModelModelGetValue.getRowTypeLabel();
                        // read viewModel.model.getValue().scheduledTime
                        viewModelScheduledTime = viewModelModelGetValue.getScheduledTime();
                        // read viewModel.model.getValue().showTerminalInfo
                        viewModelShowTerminalInfo = viewModelModelGetValue.getShowTerminalInfo();
                        // read viewModel.model.getValue().showNextDayLabel
                        viewModelShowNextDayLabel = viewModelModelGetValue.getShowNextDayLabel();
                        // read viewModel.model.getValue().airportCityTextColor
                        viewModelAirportCityTextColor = viewModelModelGetValue.getAirportCityTextColor();
                        // read viewModel.model.getValue().rowTimeColor
                        viewModelRowTimeColor = viewModelModelGetValue.getRowTimeColor();
                        // read viewModel.model.getValue().bagClaimOrSeatLabel
                        viewModelBagClaimOrSeatLabel = viewModelModelGetValue.getBagClaimOrSeatLabel();
                        // read viewModel.model.getValue().airportCity
                        viewModelAirportCity = viewModelModelGetValue.getAirportCity();
                        // read viewModel.model.getValue().nextDayLabelTextColor
                        viewModelNextDayLabelTextColor = viewModelModelGetValue.getNextDayLabelTextColor();
                        // read viewModel.model.getValue().isTerminalMapEnabled()
                        viewModelTerminalMapEnabled = viewModelModelGetValue.isTerminalMapEnabled();
                        // read viewModel.model.getValue().getRowTime()
                        viewModelRowTime = viewModelModelGetValue.getRowTime();
                        // read viewModel.model.getValue().terminal
                        viewModelTerminal = viewModelModelGetValue.getTerminal();
                        // read viewModel.model.getValue().showBagClaimColumn
                        viewModelShowBagClaimColumn = viewModelModelGetValue.getShowBagClaimColumn();
                        // read viewModel.model.getValue().getGate()
                        viewModelGate = viewModelModelGetValue.getGate();
                        // read viewModel.model.getValue().scheduledTimeLabel
                        viewModelScheduledTimeLabel = viewModelModelGetValue.getScheduledTimeLabel();
                        // read viewModel.model.getValue().isTimeHighlighted()
                        viewModelTimeHighlighted1 = viewModelModelGetValue.isTimeHighlighted();
                        // read viewModel.model.getValue().showScheduledTime
                        viewModelShowScheduledTime = viewModelModelGetValue.getShowScheduledTime();
                        // read viewModel.model.getValue().nextDayLabel
                        viewModelNextDayLabel = viewModelModelGetValue.getNextDayLabel();
                        // read viewModel.model.getValue().isGateUnderlined()
                        viewModelGateUnderlined1 = viewModelModelGetValue.isGateUnderlined();
                        // read viewModel.model.getValue().bagClaimOrSeatNum
                        bagClaimOrSeatNum = viewModelModelGetValue.getBagClaimOrSeatNum();
                    }
                }
                // Records in the local copy of the flags which branch showTerminalInfo took, 0x40
                // for true and 0x20 for false; mDirtyFlags itself is not touched.
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelShowTerminalInfo) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelShowNextDayLabel) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelTerminalMapEnabled) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelShowBagClaimColumn) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // A highlighted time sets 0x100 and 0x400, otherwise 0x80 and 0x200, one bit each
                // for the padding choice and the background choice that depend on
                // isTimeHighlighted.
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelTimeHighlighted1) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelShowScheduledTime) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // Same pairing for the gate: 0x1000 and 0x40000 when underlined, 0x800 and 0x20000
                // when not.
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelGateUnderlined1) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                }

            // read (viewModel.model.getValue().showTerminalInfo) ? View.VISIBLE : View.GONE
            viewModelFlightCardGateInfoViewModelShowTerminalInfoViewVISIBLEViewGONE = ((viewModelShowTerminalInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (viewModel.model.getValue().showNextDayLabel) ? View.VISIBLE : View.GONE
            viewModelNextDayLabelViewModelShowNextDayLabelViewVISIBLEViewGONE = ((viewModelShowNextDayLabel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (viewModel.model.getValue().isTerminalMapEnabled()) ? View.VISIBLE : View.GONE
            viewModelTerminalMapIsTerminalMapEnabledViewVISIBLEViewGONE = ((viewModelTerminalMapEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (viewModel.model.getValue().showBagClaimColumn) ? View.VISIBLE : View.INVISIBLE
            viewModelBagClaimVisibility = ((viewModelShowBagClaimColumn) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read (viewModel.model.getValue().isTimeHighlighted()) ? @dimen/flight_card_highlight_margin : @dimen/flight_card_zero_margin
            viewModelTimeHighlighted1Float = ((viewModelTimeHighlighted1) ? (rowTime.getResources().getDimension(R.dimen.flight_card_highlight_margin)) : (rowTime.getResources().getDimension(R.dimen.flight_card_zero_margin)));
            // read (viewModel.model.getValue().isTimeHighlighted()) ? @drawable/selector_highlight_med_hug_text : null
            viewModelTimeHighlighted1Drawable = ((viewModelTimeHighlighted1) ? (AppCompatResources.getDrawable(rowTime.getContext(), R.drawable.selector_highlight_med_hug_text)) : (null));
            // read (viewModel.model.getValue().showScheduledTime) ? View.VISIBLE : View.GONE
            viewModelShowScheduledTimeViewVISIBLEViewGONE = ((viewModelShowScheduledTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (viewModel.model.getValue().isGateUnderlined()) ? @dimen/flight_card_gate_underline_margin : @dimen/flight_card_zero_margin
            viewModelGateUnderlined1Float = ((viewModelGateUnderlined1) ? (gate.getResources().getDimension(R.dimen.flight_card_gate_underline_margin)) : (gate.getResources().getDimension(R.dimen.flight_card_zero_margin)));
            // read (viewModel.model.getValue().isGateUnderlined()) ? @drawable/selector_highlight : null
            viewModelGateUnderlined1Drawable = ((viewModelGateUnderlined1) ? (AppCompatResources.getDrawable(gate.getContext(), R.drawable.selector_highlight)) : (null));
        }

        // Writes every view in one go whenever any of bits 0x1, 0x2 or 0x4 was set. Worked case
        // with a null model value: all text is cleared, colors are 0 (fully transparent), the gate
        // info block, next-day label, scheduled-time container and terminal map become GONE, the
        // bag-claim pair becomes INVISIBLE, and both bottom paddings use flight_card_zero_margin
        // with no background.
        if ((dirtyFlags & 0x7L) != 0) {

            // The model supplies the color as a plain int, so an unset color of 0 draws the city
            // text fully transparent.
            this.airportCity.setTextColor(viewModelAirportCityTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airportCity, viewModelAirportCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bagClaim, bagClaimOrSeatNum);
            // The bag-claim value and its label share one visibility and use INVISIBLE rather than
            // GONE when hidden, so the column keeps its space in the row.
            this.bagClaim.setVisibility(viewModelBagClaimVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bagClaimLabel, viewModelBagClaimOrSeatLabel);
            this.bagClaimLabel.setVisibility(viewModelBagClaimVisibility);
            // Hides the whole gate and terminal block at once when showTerminalInfo is false; the
            // terminal map inside is governed separately by isTerminalMapEnabled.
            this.flightCardGateInfo.setVisibility(viewModelFlightCardGateInfoViewModelShowTerminalInfoViewVISIBLEViewGONE);
            // When isGateUnderlined is true the gate gets the selector_highlight background and
            // flight_card_gate_underline_margin as bottom padding; otherwise it gets no background
            // and flight_card_zero_margin.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.gate, viewModelGateUnderlined1Drawable);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.gate, viewModelGateUnderlined1Float);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gate, viewModelGate);
            // Color and text of the next-day label are written even while it is GONE, so they are
            // already current when showNextDayLabel turns true.
            this.nextDayLabel.setTextColor(viewModelNextDayLabelTextColor);
            this.nextDayLabel.setVisibility(viewModelNextDayLabelViewModelShowNextDayLabelViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextDayLabel, viewModelNextDayLabel);
            // isTimeHighlighted picks both the bottom padding (flight_card_highlight_margin or
            // flight_card_zero_margin, read from rowTime's resources) and the background
            // (selector_highlight_med_hug_text through AppCompatResources, or none).
            this.rowTime.setTextColor(viewModelRowTimeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTime, viewModelRowTime);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rowTime, viewModelTimeHighlighted1Float);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rowTime, viewModelTimeHighlighted1Drawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTypeLabel, rowTypeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduledTime, viewModelScheduledTime);
            // Hiding the container removes the scheduled-time label and value together, while both
            // texts are still updated.
            this.scheduledTimeContainer.setVisibility(viewModelShowScheduledTimeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduledTimeLabel, viewModelScheduledTimeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.terminal, viewModelTerminal);
            // The terminal map is VISIBLE only when isTerminalMapEnabled is true; its text is
            // never set by this binding.
            this.terminalMap.setVisibility(viewModelTerminalMapIsTerminalMapEnabledViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.model
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.model.getValue().showBagClaimColumn ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): viewModel.model.getValue().showBagClaimColumn ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.model.getValue().showTerminalInfo ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.model.getValue().showTerminalInfo ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.model.getValue().isTimeHighlighted() ? @dimen/flight_card_highlight_margin : @dimen/flight_card_zero_margin
        flag 8 (0x100L): viewModel.model.getValue().isTimeHighlighted() ? @dimen/flight_card_highlight_margin : @dimen/flight_card_zero_margin
        flag 9 (0x200L): viewModel.model.getValue().isTimeHighlighted() ? @drawable/selector_highlight_med_hug_text : null
        flag 10 (0x400L): viewModel.model.getValue().isTimeHighlighted() ? @drawable/selector_highlight_med_hug_text : null
        flag 11 (0x800L): viewModel.model.getValue().isGateUnderlined() ? @dimen/flight_card_gate_underline_margin : @dimen/flight_card_zero_margin
        flag 12 (0x1000L): viewModel.model.getValue().isGateUnderlined() ? @dimen/flight_card_gate_underline_margin : @dimen/flight_card_zero_margin
        flag 13 (0x2000L): viewModel.model.getValue().showNextDayLabel ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.model.getValue().showNextDayLabel ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.model.getValue().isTerminalMapEnabled() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.model.getValue().isTerminalMapEnabled() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.model.getValue().isGateUnderlined() ? @drawable/selector_highlight : null
        flag 18 (0x40000L): viewModel.model.getValue().isGateUnderlined() ? @drawable/selector_highlight : null
        flag 19 (0x80000L): viewModel.model.getValue().showScheduledTime ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.model.getValue().showScheduledTime ? View.VISIBLE : View.GONE
    flag mapping end*/
}
