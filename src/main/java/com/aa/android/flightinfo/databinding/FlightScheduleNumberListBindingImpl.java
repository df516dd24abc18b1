/*
 * Keeps the flight schedule row's ten views in step with a FlightScheduleNumberViewModel. Setting
 * the model or a property change on it ORs bits into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits, reads only the view-model properties whose
 * bits are set, and writes them into the matching text views or late-label visibilities. Bit 0x1
 * (model replaced or all properties changed) and bit 0x200 (invalidateAll) are part of every mask,
 * so either one refreshes the whole row. mDirtyFlags is shared state: each read and write of it
 * happens under the binding's own lock.
 */
package com.aa.android.flightinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.flightStatus.FlightStatusInfo;

public class FlightScheduleNumberListBindingImpl extends FlightScheduleNumberListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slots 7 to 10 in the
     * bindings array. Slots 0 to 6 hold the views with expressions, which mapBindings finds by
     * their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flight_information_view, 7);
        sViewsWithIds.put(R.id.city_to_arrow, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.flight_status_info, 10);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlightScheduleNumberListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 11-slot array. The private
        // constructor then casts each slot by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FlightScheduleNumberListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot layout: 0 is the root CardView, 1 departureAirport, 2 departureTime, 3
        // lateDeparture, 4 arrivalAirport, 5 arrivalTime, 6 lateArrival, and 7 to 10 are the
        // id-mapped views. The 1 is the single observable slot, used for the view model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[9]
            , (com.aa.android.widget.FlightInformationView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (FlightStatusInfo) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags that located the bound views, tags the root with this binding so bind
        // can find it, and forces a first full pass.
        this.arrivalAirport.setTag(null);
        this.arrivalTime.setTag(null);
        this.departureAirport.setTag(null);
        this.departureTime.setTag(null);
        this.flightScheduleItemContainer.setTag(null);
        this.lateArrival.setTag(null);
        this.lateDeparture.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs. 0x200 appears in every read and write mask in
                // executeBindings, so the next pass refreshes every view, even with no view model
                // set.
                mDirtyFlags = 0x200L;
        }
        // Only schedules executeBindings and does not run it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due. The field starts at all ones and is narrowed to
            // 0x200 by the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so a caller setting variables by id can tell this
        // layout does not declare it.
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleNumberViewModel ViewModel) {
        // Points observable slot 0 at the new model. The old model's listener is dropped, and
        // changes on the new one arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the model re-reads all eight properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other id reports that nothing changed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleNumberViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each property owns one bit: departureCode 0x2, departureTime 0x4, showLateDeparture 0x8,
     * lateDeparture 0x10, arrivalCode 0x20, arrivalTime 0x40, showLateArrival 0x80 and lateArrival
     * 0x100. BR._all sets 0x1 and so refreshes everything. Returning true asks for a rebind. An
     * unknown field id returns false and leaves the views alone.
     */
    private boolean onChangeViewModel(com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleNumberViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.departureCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.departureTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.showLateDeparture) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.lateDeparture) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.arrivalCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.arrivalTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.showLateArrival) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BR.lateArrival) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during the pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelShowLateArrivalViewVISIBLEViewGONE = 0;
        int viewmodelShowLateDepartureViewVISIBLEViewGONE = 0;
        // Reads the field once into a local, so the whole pass uses the same model even if
        // setViewModel runs meanwhile.
        com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleNumberViewModel viewModel = mViewModel;
        java.lang.String viewmodelArrivalCode = null;
        java.lang.String viewmodelArrivalTime = null;
        java.lang.String viewmodelLateArrival = null;
        boolean viewModelShowLateArrival = false;
        java.lang.String viewmodelLateDeparture = null;
        boolean viewModelShowLateDeparture = false;
        java.lang.String viewmodelDepartureCode = null;
        java.lang.String viewmodelDepartureTime = null;

        // 0x3ff covers the ten bits from 0x1 to 0x200. When none of them is set, no property is
        // read.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // 0x281 is 0x200 plus showLateArrival 0x80 plus model 0x1. With a null model the
                // flag stays false, so lateArrival becomes GONE.
                if ((dirtyFlags & 0x281L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showLateArrival
                            viewModelShowLateArrival = viewModel.getShowLateArrival();
                        }
                    if((dirtyFlags & 0x281L) != 0) {
                        if(viewModelShowLateArrival) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // read viewModel.showLateArrival ? View.VISIBLE : View.GONE
                        viewmodelShowLateArrivalViewVISIBLEViewGONE = ((viewModelShowLateArrival) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Each remaining read uses 0x201 plus the property's own bit, for example
                // arrivalCode 0x20 gives 0x221. With a null model the string stays null and the
                // view gets null text.
                if ((dirtyFlags & 0x221L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.arrivalCode
                            viewmodelArrivalCode = viewModel.getArrivalCode();
                        }
                }
                if ((dirtyFlags & 0x241L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.arrivalTime
                            viewmodelArrivalTime = viewModel.getArrivalTime();
                        }
                }
                if ((dirtyFlags & 0x301L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lateArrival
                            viewmodelLateArrival = viewModel.getLateArrival();
                        }
                }
                if ((dirtyFlags & 0x209L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showLateDeparture
                            viewModelShowLateDeparture = viewModel.getShowLateDeparture();
                        }
                    if((dirtyFlags & 0x209L) != 0) {
                        if(viewModelShowLateDeparture) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        // read viewModel.showLateDeparture ? View.VISIBLE : View.GONE
                        viewmodelShowLateDepartureViewVISIBLEViewGONE = ((viewModelShowLateDeparture) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x211L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lateDeparture
                            viewmodelLateDeparture = viewModel.getLateDeparture();
                        }
                }
                if ((dirtyFlags & 0x203L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.departureCode
                            viewmodelDepartureCode = viewModel.getDepartureCode();
                        }
                }
                if ((dirtyFlags & 0x205L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.departureTime
                            viewmodelDepartureTime = viewModel.getDepartureTime();
                        }
                }
        }
        // Each write repeats the mask of its read, so a view is touched only when its value was
        // just read. For example, a lone arrivalTime change leaves 0x40; only the 0x241 tests
        // match, so only arrivalTime is read and rewritten.
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalAirport, viewmodelArrivalCode);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalTime, viewmodelArrivalTime);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureAirport, viewmodelDepartureCode);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureTime, viewmodelDepartureTime);
        }
        // Each late label has separate bits for visibility and text, so toggling showLateArrival
        // resets visibility without resetting the label text.
        if ((dirtyFlags & 0x281L) != 0) {

            this.lateArrival.setVisibility(viewmodelShowLateArrivalViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lateArrival, viewmodelLateArrival);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.lateDeparture.setVisibility(viewmodelShowLateDepartureViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lateDeparture, viewmodelLateDeparture);
        }
    }
}
