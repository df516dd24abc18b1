/*
 * Pushes a FlightCardRowViewModel's row model, held in LiveData, into a horizontal flight-card
 * row. It sets the text for city, times, gate, terminal and bag claim, and it also sets
 * visibility, text color, bottom padding and a highlight background. The constructor locates the
 * views from the inflated root and then invalidates everything so that a first bind is scheduled.
 * setViewModel and LiveData updates only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-registers the LiveData observer, reads the
 * model's current value and writes every view. mDirtyFlags is the state these methods share, and
 * each method that touches it does so under synchronized(this).
 */
package com.aa.android.flightcard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.BR;
import com.aa.android.flightcard.R;

public class FlightCardRowHorizBindingImpl extends FlightCardRowHorizBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and only plain views fill the
     * bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots for the four views that carry an id but no bound
     * expression. Slots 1 to 11 hold the views found through their binding tags, and slot 0 is the
     * root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flight_card_gate_info, 12);
        sViewsWithIds.put(R.id.gate_label, 13);
        sViewsWithIds.put(R.id.terminal_label, 14);
        sViewsWithIds.put(R.id.terminal_map, 15);
    }
    /**
     * Root LinearLayout from slot 0; no value is bound to it, and it is kept only so its tag can
     * be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FlightCardRowHorizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, covering indices 0 to 15 used below and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FlightCardRowHorizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model's LiveData,
        // handled in onFieldChange. A view of the wrong type at any slot fails here with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.gridlayout.widget.GridLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[15]
            );
        // Clears the binding tags that mapBindings used to find each bound view, so those views
        // carry no leftover tag.
        this.airportCity.setTag(null);
        this.bagClaim.setTag(null);
        this.bagClaimLabel.setTag(null);
        this.gate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextDayLabel.setTag(null);
        this.rowTime.setTag(null);
        this.rowTypeLabel.setTag(null);
        this.scheduledTime.setTag(null);
        this.scheduledTimeContainer.setTag(null);
        this.scheduledTimeLabel.setTag(null);
        this.terminal.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind; no view shows model data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone is enough, because executeBindings recomputes everything when any of
            // bits 0 to 2 is set. Assigning instead of OR-ing also drops the all-ones start value.
            mDirtyFlags = 4L;
        }
        // Only schedules executeBindings; the views change on that later pass, not before this
        // method returns.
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

    /**
     * Generic setter keyed by BR id; it returns false for any id other than viewModel. A value of
     * the wrong type makes the cast throw ClassCastException.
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
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        // Tells observers of this binding's viewModel property about the change, then schedules a
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelModel((androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardRowModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0, and any other field id is ignored.
     * Returning true makes the base class request a rebind.
     */
    private boolean onChangeViewModelModel(androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardRowModel> ViewModelModel, int fieldId) {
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
        // The flags are copied and cleared under the same lock the setters use. A change that
        // arrives mid-pass therefore sets fresh bits and causes another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelModelAirportCity = null;
        int viewModelModelShowBagClaimColumnViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardRowModel> ViewModelModel = null;
        com.aa.android.flightcard.model.FlightCardRowModel viewModelModelGetValue = null;
        java.lang.String viewModelModelRowTypeLabel = null;
        java.lang.String viewModelModelRowTime = null;
        java.lang.String viewModelModelTerminal = null;
        boolean viewModelModelShowBagClaimColumn = false;
        java.lang.String viewModelModelGate = null;
        java.lang.String viewModelModelScheduledTime = null;
        java.lang.String viewModelModelScheduledTimeLabel = null;
        int viewModelModelShowNextDayLabelViewVISIBLEViewGONE = 0;
        boolean viewModelModelShowNextDayLabel = false;
        float viewModelModelIsTimeHighlightedScheduledTimeGetResourcesGetDimensionFlightCardHighlightMarginScheduledTimeGetResourcesGetDimensionFlightCardZeroMargin = 0f;
        boolean viewModelModelIsTimeHighlighted = false;
        android.graphics.drawable.Drawable viewModelModelIsTimeHighlightedScheduledTimeGetContextGetDrawableR2drawableSelector_highlight_med_hug_textScheduledTimeGetContextGetDrawableR2drawableSelector_highlight_med_hug_textViewAaAndroidResourcesAndroidRDrawableSelector_highlight_med_hug_text = null;
        int viewModelModelShowScheduledTimeViewVISIBLEViewGONE = 0;
        boolean viewModelModelShowScheduledTime = false;
        java.lang.String viewModelModelNextDayLabel = null;
        int viewModelModelRowTimeColor = 0;
        java.lang.String viewModelModelBagClaimOrSeatLabel = null;
        java.lang.String viewModelModelBagClaimOrSeatNum = null;
        // Read once so that the whole pass works on one view model, even if setViewModel runs
        // meanwhile.
        com.aa.android.flightcard.viewmodel.FlightCardRowViewModel viewModel = mViewModel;

        // Bits 0 to 2 all lead to the same full recompute. There is no per-property tracking, so
        // any model change rewrites every view.
        if ((dirtyFlags & 7L) != 0) {



                // With a null view model, every value below keeps its default: null text, false
                // flags and color 0. The views are then cleared rather than left stale.
                if (viewModel != null) {
                    // read viewModel.model
                    ViewModelModel = viewModel.getModel();
                }
                // Moves the slot-0 observer to the current LiveData, or drops it when that is
                // null. Updates from a previously set view model's LiveData then stop triggering
                // rebinds.
                updateLiveDataRegistration(0, ViewModelModel);


                // getValue can be null before the LiveData holds a value; that case falls through
                // to the same defaults as a null view model.
                if (ViewModelModel != null) {
                    // read viewModel.model.getValue()
                    viewModelModelGetValue = ViewModelModel.getValue();
                }


                if (viewModelModelGetValue != null) {
                    // read viewModel.model.airportCity
                    viewModelModelAirportCity = viewModelModelGetValue.getAirportCity();
                    // read viewModel.model.rowTypeLabel
                    viewModelModelRowTypeLabel = viewModelModelGetValue.getRowTypeLabel();
                    // read viewModel.model.rowTime
                    viewModelModelRowTime = viewModelModelGetValue.getRowTime();
                    // read viewModel.model.terminal
                    viewModelModelTerminal = viewModelModelGetValue.getTerminal();
                    // read viewModel.model.showBagClaimColumn
                    viewModelModelShowBagClaimColumn = viewModelModelGetValue.getShowBagClaimColumn();
                    // read viewModel.model.gate
                    viewModelModelGate = viewModelModelGetValue.getGate();
                    // read viewModel.model.scheduledTime
                    viewModelModelScheduledTime = viewModelModelGetValue.getScheduledTime();
                    // read viewModel.model.scheduledTimeLabel
                    viewModelModelScheduledTimeLabel = viewModelModelGetValue.getScheduledTimeLabel();
                    // read viewModel.model.showNextDayLabel
                    viewModelModelShowNextDayLabel = viewModelModelGetValue.getShowNextDayLabel();
                    // read viewModel.model.isTimeHighlighted
                    viewModelModelIsTimeHighlighted = viewModelModelGetValue.isTimeHighlighted();
                    // read viewModel.model.showScheduledTime
                    viewModelModelShowScheduledTime = viewModelModelGetValue.getShowScheduledTime();
                    // read viewModel.model.nextDayLabel
                    viewModelModelNextDayLabel = viewModelModelGetValue.getNextDayLabel();
                    // read viewModel.model.rowTimeColor
                    viewModelModelRowTimeColor = viewModelModelGetValue.getRowTimeColor();
                    // read viewModel.model.bagClaimOrSeatLabel
                    viewModelModelBagClaimOrSeatLabel = viewModelModelGetValue.getBagClaimOrSeatLabel();
                    // read viewModel.model.bagClaimOrSeatNum
                    viewModelModelBagClaimOrSeatNum = viewModelModelGetValue.getBagClaimOrSeatNum();
                }


                // Branch bits are OR-ed into the local snapshot only. mDirtyFlags is untouched,
                // and the write-out below tests just bits 0 to 2.
                if((dirtyFlags & 7L) != 0) {
                    if(viewModelModelShowBagClaimColumn) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 7L) != 0) {
                    if(viewModelModelShowNextDayLabel) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 7L) != 0) {
                    if(viewModelModelIsTimeHighlighted) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 7L) != 0) {
                    if(viewModelModelShowScheduledTime) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.model.showBagClaimColumn ? View.VISIBLE : View.INVISIBLE
                    viewModelModelShowBagClaimColumnViewVISIBLEViewINVISIBLE = ((viewModelModelShowBagClaimColumn) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read viewModel.model.showNextDayLabel ? View.VISIBLE : View.GONE
                    viewModelModelShowNextDayLabelViewVISIBLEViewGONE = ((viewModelModelShowNextDayLabel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // getDimension returns pixels as a float. A highlighted time gets the highlight
                // margin as bottom padding, and otherwise gets the zero-margin dimension, so
                // turning the highlight off removes the extra padding.
                viewModelModelIsTimeHighlightedScheduledTimeGetResourcesGetDimensionFlightCardHighlightMarginScheduledTimeGetResourcesGetDimensionFlightCardZeroMargin = scheduledTime.getResources().getDimension((viewModelModelIsTimeHighlighted) ? (R.dimen.flight_card_highlight_margin) : (R.dimen.flight_card_zero_margin));
                // The drawable is loaded only when the time is highlighted; otherwise the value
                // stays null and setBackground below clears any earlier background. For example,
                // highlighted true on one pass and false on the next gives the selector, then no
                // background.
                if(viewModelModelIsTimeHighlighted) {
                        // read viewModel.model.isTimeHighlighted ? selector_highlight_med_hug_text : null
                        viewModelModelIsTimeHighlightedScheduledTimeGetContextGetDrawableR2drawableSelector_highlight_med_hug_textScheduledTimeGetContextGetDrawableR2drawableSelector_highlight_med_hug_textViewAaAndroidResourcesAndroidRDrawableSelector_highlight_med_hug_text =
                                AppCompatResources.getDrawable(scheduledTime.getContext(),
                                        com.aa.android.flightcard.R.drawable.selector_highlight_med_hug_text);
                }
                    // read viewModel.model.showScheduledTime ? View.VISIBLE : View.GONE
                    viewModelModelShowScheduledTimeViewVISIBLEViewGONE = ((viewModelModelShowScheduledTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Every view is written on each pass; TextViewBindingAdapter.setText leaves a view alone
        // when the new text equals its current text.
        if ((dirtyFlags & 7L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airportCity, viewModelModelAirportCity);
                // INVISIBLE keeps the bag claim column's space in the row, while the next-day
                // label and the scheduled-time container use GONE and collapse.
                this.bagClaim.setVisibility(viewModelModelShowBagClaimColumnViewVISIBLEViewINVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bagClaim, viewModelModelBagClaimOrSeatNum);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bagClaimLabel, viewModelModelBagClaimOrSeatLabel);
                this.bagClaimLabel.setVisibility(viewModelModelShowBagClaimColumnViewVISIBLEViewINVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gate, viewModelModelGate);
                this.nextDayLabel.setVisibility(viewModelModelShowNextDayLabelViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextDayLabel, viewModelModelNextDayLabel);
                // With no model the color value is 0, which is fully transparent.
                this.rowTime.setTextColor(viewModelModelRowTimeColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTime, viewModelModelRowTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTypeLabel, viewModelModelRowTypeLabel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduledTime, viewModelModelScheduledTime);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.scheduledTime, viewModelModelIsTimeHighlightedScheduledTimeGetResourcesGetDimensionFlightCardHighlightMarginScheduledTimeGetResourcesGetDimensionFlightCardZeroMargin);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scheduledTime, viewModelModelIsTimeHighlightedScheduledTimeGetContextGetDrawableR2drawableSelector_highlight_med_hug_textScheduledTimeGetContextGetDrawableR2drawableSelector_highlight_med_hug_textViewAaAndroidResourcesAndroidRDrawableSelector_highlight_med_hug_text);
                this.scheduledTimeContainer.setVisibility(viewModelModelShowScheduledTimeViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduledTimeLabel, viewModelModelScheduledTimeLabel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.terminal, viewModelModelTerminal);
        }
    }
    // dirty flag: bit 0 viewModel.model, bit 1 viewModel, bit 2 full rebind;
    // higher bits record which branch each condition took
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
