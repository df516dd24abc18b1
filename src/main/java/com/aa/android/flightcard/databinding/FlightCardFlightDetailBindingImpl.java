/*
 * Implements the flight-detail binding by copying cabin and flight-time text and colors from the
 * view model's LiveData model into the two text views. A long, mDirtyFlags, records why a rebind
 * is due: 0x1 when the observed LiveData emits, 0x2 when a new view model is set, and 0x4 from
 * invalidateAll. setViewModel and invalidateAll mark bits and call requestRebind. The base class
 * later runs executeBindings, which takes and clears the flags under the lock, re-registers the
 * LiveData observer in slot 0 and writes the views. The constructor ends with invalidateAll, so
 * the first pass always runs.
 */
package com.aa.android.flightcard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.BR;

public class FlightCardFlightDetailBindingImpl extends FlightCardFlightDetailBinding {

    /**
     * Both tables are null: the layout has no included layouts and no views found only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FlightCardFlightDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills an array of 4: index 0 holds the root, 1 the detail layout, 2 cabin
        // and 3 flight time, matching the casts below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private FlightCardFlightDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // One local field: slot 0 is the observed model LiveData registered in executeBindings.
        super(bindingComponent, roots[0], 1
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[3]
            );
        this.cabin.setTag(null);
        this.flightCardDetailLayout.setTag(null);
        this.flightTime.setTag(null);
        mboundView0 = (android.view.View) bindings[0];
        mboundView0.setTag(null);
        setRootTag(roots);
        // Sets 0x4 so the first executeBindings writes the views even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because every bit within 0x7 leads to the same full
                // write, so 0x4 alone is enough.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if (mDirtyFlags != 0) { return true; } }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing, and an
        // object of the wrong type throws in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.flightcard.viewmodel.FlightCardDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.flightcard.viewmodel.FlightCardDetailViewModel ViewModel) {
        // The field is set before the flag, so any pass triggered afterwards reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Informs observers of this binding that viewModel changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, through updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelModel((androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardDetailModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelModel(androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardDetailModel> ViewModelModel, int fieldId) {
        // A LiveData change arrives with BR._all; returning true tells the base class to schedule
        // a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and reset under the lock. A flag set by another thread
            // while the views are being written then causes a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelModelCabin = null;
        int viewModelModelCabinTextColor = 0;
        java.lang.String viewModelModelFlightTime = null;
        int viewModelModelFlightTimeTextColor = 0;
        com.aa.android.flightcard.viewmodel.FlightCardDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardDetailModel> viewModelModel = null;
        com.aa.android.flightcard.model.FlightCardDetailModel viewModelModelValue = null;

        // All three causes lead to the same reads. For example, after setViewModel the flags are
        // 0x2, and 0x2 & 0x7 = 2, so this block runs.
        if ((dirtyFlags & 0x7L) != 0) {

                if(viewModel != null) {
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }
            // Runs even when the model is null, which drops the observer on any earlier LiveData,
            // so a replaced view model no longer triggers rebinds.
            updateLiveDataRegistration(0, viewModelModel);

            if (viewModelModel != null) {
                // read viewModel.model.getValue()
                viewModelModelValue = viewModelModel.getValue();
            }

                // If there is no view model or no model value yet, the strings stay null and the
                // colors stay 0. That gives blank text and a fully transparent text color.
                if (viewModelModelValue != null) {

                        // read viewModel.model.getValue().getCabin()
                        viewModelModelCabin = viewModelModelValue.getCabin();
                        // read viewModel.model.getValue().getFlightTimeTextColor()
                        viewModelModelFlightTimeTextColor = viewModelModelValue.getFlightTimeTextColor();
                        // read viewModel.model.getValue().getFlightTime()
                        viewModelModelFlightTime = viewModelModelValue.getFlightTime();
                        // read viewModel.model.getValue().getCabinTextColor()
                        viewModelModelCabinTextColor = viewModelModelValue.getCabinTextColor();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same mask as above, so every pass that reads the model also writes color
            // and text to both views.
            this.cabin.setTextColor(viewModelModelCabinTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cabin, viewModelModelCabin);
            this.flightTime.setTextColor(viewModelModelFlightTimeTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightTime, viewModelModelFlightTime);
        }
    }
}
