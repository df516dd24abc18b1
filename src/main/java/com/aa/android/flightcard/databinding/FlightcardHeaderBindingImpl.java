/*
 * Binds a FlightCardHeaderViewModel to the flight card header views. A new view model or a
 * reported change sets a bit in mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings later takes and clears those bits, reads the view model's LiveData model and its
 * current value, and registers for changes to both. It then writes airport codes, header text,
 * colors and styles into the origin, destination, arrow and date views. Change callbacks come back
 * through onFieldChange, which sets more dirty bits, so each model update leads to another
 * executeBindings pass.
 */
package com.aa.android.flightcard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.BR;
import com.aa.android.flightcard.R;

public class FlightcardHeaderBindingImpl extends FlightcardHeaderBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array. Slots 0 to 4 are not listed here, so
     * mapBindings finds those views by their tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.last_updated, 5);
        sViewsWithIds.put(R.id.city_pair_container, 6);
        sViewsWithIds.put(R.id.reservation_info_holder, 7);
        sViewsWithIds.put(R.id.pager_indicator, 8);
        sViewsWithIds.put(R.id.flightcard_header_travel_alert, 9);
    }

    public FlightcardHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 10-slot array, one slot per view
        // this binding tracks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FlightcardHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observed slots handled in onFieldChange: slot
        // 0 for the LiveData and slot 1 for its value. Each array slot is cast to the view type
        // expected at that position of the superclass constructor.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.RadioGroup) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        // These five views carried tags only so mapBindings could find them, so the tags are reset
        // to null once the references are held.
        this.cityToArrow.setTag(null);
        this.destCity.setTag(null);
        this.flightcardHeader.setTag(null);
        this.ordCity.setTag(null);
        this.reservationDateWithRecordLocator.setTag(null);
        // Tags the root so the same binding can be found from the root view later.
        setRootTag(root);
        // Sets the initial dirty bit so the first executeBindings pass writes every view, even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in flag 3 (0x8). This bit falls inside the 0xf mask in
                // executeBindings, so it forces a full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setViewModel call or field change until the next executeBindings
            // clears the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised. Any other id returns false and leaves the
        // binding untouched.
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.flightcard.viewmodel.FlightCardHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.flightcard.viewmodel.FlightCardHeaderViewModel ViewModel) {
        // The field is written outside the lock, and only the dirty bit (flag 2, 0x4) is set
        // inside it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding first, then schedules executeBindings to push the new
        // view model's values into the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used in executeBindings: 0 is the LiveData and 1
        // is its current value. An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelModel((androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardHeaderModel>) object, fieldId);
            case 1 :
                return onChangeViewModelModelGetValue((com.aa.android.flightcard.model.FlightCardHeaderModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelModel(androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardHeaderModel> ViewModelModel, int fieldId) {
        // Only BR._all counts. For example, fieldId BR._all sets 0x1 and returns true, which makes
        // the base class rebind, while a single property id returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelModelGetValue(com.aa.android.flightcard.model.FlightCardHeaderModel ViewModelModelGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0 and null) are what the views receive when the view model, its LiveData
        // or the LiveData's value is null.
        int viewModelModelDateTextColor = 0;
        java.lang.String viewModelModelOriginAirportCode = null;
        int viewModelModelCityToArrowColor = 0;
        java.lang.String viewModelModelFlightCardHeaderInfo = null;
        int viewModelModelAirportCodeTextColor = 0;
        int viewModelModelAirportCodeTextStyle = 0;
        com.aa.android.flightcard.viewmodel.FlightCardHeaderViewModel viewModel = mViewModel;
        int viewModelModelDateTextStyle = 0;
        com.aa.android.flightcard.model.FlightCardHeaderModel viewModelModelGetValue = null;
        java.lang.String viewModelModelDestinationAirportCode = null;
        androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardHeaderModel> viewModelModel = null;

        // The 0xf mask covers all four flags, so any dirty bit re-reads the whole chain. For
        // example, dirtyFlags 0x2 & 0xf = 0x2, which is non-zero, so the chain is read.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }
                // Keeps slot 0 pointed at the LiveData read in this pass. A replaced model object
                // is then the one whose changes call onFieldChange(0, ...).
                updateLiveDataRegistration(0, viewModelModel);


                if (viewModelModel != null) {
                    // read viewModel.model.getValue()
                    viewModelModelGetValue = viewModelModel.getValue();
                }
                // Slot 1 follows the LiveData's current value in the same way, so a change on that
                // value reaches onChangeViewModelModelGetValue.
                updateRegistration(1, viewModelModelGetValue);


                if (viewModelModelGetValue != null) {
                    // read viewModel.model.getValue().dateTextColor
                    viewModelModelDateTextColor = viewModelModelGetValue.getDateTextColor();
                    // read viewModel.model.getValue().originAirportCode
                    viewModelModelOriginAirportCode = viewModelModelGetValue.getOriginAirportCode();
                    // read viewModel.model.getValue().cityToArrowColor
                    viewModelModelCityToArrowColor = viewModelModelGetValue.getCityToArrowColor();
                    // read viewModel.model.getValue().airportCodeTextStyle
                    viewModelModelAirportCodeTextStyle = viewModelModelGetValue.getAirportCodeTextStyle();
                    // read viewModel.model.getValue().flightCardHeaderInfo
                    viewModelModelFlightCardHeaderInfo = viewModelModelGetValue.getFlightCardHeaderInfo();
                    // read viewModel.model.getValue().destinationAirportCode
                    viewModelModelDestinationAirportCode = viewModelModelGetValue.getDestinationAirportCode();
                    // read viewModel.model.getValue().airportCodeTextColor
                    viewModelModelAirportCodeTextColor = viewModelModelGetValue.getAirportCodeTextColor();
                    // read viewModel.model.getValue().dateTextStyle
                    viewModelModelDateTextStyle = viewModelModelGetValue.getDateTextStyle();
                }
        }
        // Uses the same mask, so every view is rewritten on each pass, even when only one value
        // changed.
        if ((dirtyFlags & 0xfL) != 0) {
            com.aa.android.flightcard.view.FlightCardHeaderBindingAdapterKt.setCityToArrowTintColor(this.cityToArrow, viewModelModelCityToArrowColor);
            // Destination and origin share one text style and one text color. Only their text
            // differs.
            com.aa.android.flightcard.view.FlightCardHeaderBindingAdapterKt.setAirportCodeStyle(this.destCity, viewModelModelAirportCodeTextStyle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destCity, viewModelModelDestinationAirportCode);
            this.destCity.setTextColor(viewModelModelAirportCodeTextColor);
            com.aa.android.flightcard.view.FlightCardHeaderBindingAdapterKt.setAirportCodeStyle(this.ordCity, viewModelModelAirportCodeTextStyle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ordCity, viewModelModelOriginAirportCode);
            this.ordCity.setTextColor(viewModelModelAirportCodeTextColor);
            // The header info string and the date color and style all go to the one reservation
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationDateWithRecordLocator, viewModelModelFlightCardHeaderInfo);
            this.reservationDateWithRecordLocator.setTextColor(viewModelModelDateTextColor);
            com.aa.android.flightcard.view.FlightCardHeaderBindingAdapterKt.setDepartDateTextStyle(this.reservationDateWithRecordLocator, viewModelModelDateTextStyle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.model
        flag 1 (0x2L): viewModel.model.getValue()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
