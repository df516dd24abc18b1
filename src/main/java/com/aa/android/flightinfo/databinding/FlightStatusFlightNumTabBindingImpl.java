/*
 * Binds a flight-number search tab to a FlightNumberSearchModel held in searchData, writing its
 * flight number and departure date into two LabelEditText fields. Setting the model registers a
 * listener on it as local field 0. Its property notifications then arrive through onFieldChange
 * and onChangeSearchData, which set bits in mDirtyFlags. Returning true there lets the base class
 * schedule a rebind. executeBindings takes and clears the flags under the lock on this, then
 * rewrites only the fields whose bits are set, outside the lock.
 */
package com.aa.android.flightinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.R;

public class FlightStatusFlightNumTabBindingImpl extends FlightStatusFlightNumTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The search button is found by its id rather than by a binding tag, so it lands in slot 3
        // of the four-slot bindings array and its tag is not cleared below.
        sViewsWithIds.put(R.id.search_flight_num_button, 3);
    }

    public FlightStatusFlightNumTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: indices 0 to 2 are found through layout tags and index 3 through
        // sViewsWithIds; there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FlightStatusFlightNumTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the search model registered in
        // setSearchData and matched in onFieldChange.
        super(bindingComponent, root, 1
            , (com.aa.android.ui.american.widget.LabelEditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (com.aa.android.ui.american.widget.LabelEditText) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.departureDate.setTag(null);
        this.flightNumberSearchContainer.setTag(null);
        this.searchFlightsFlightNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set by no other path, and both masks 0xd and 0xb include it, so a full
                // invalidate rewrites both fields.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the
            // constructor's invalidateAll narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only searchData is recognised; any other id changes nothing and returns false.
        if (BR.searchData == variableId) {
            setSearchData((com.aa.android.flightinfo.search.model.FlightNumberSearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchData(@Nullable com.aa.android.flightinfo.search.model.FlightNumberSearchModel SearchData) {
        // Registering at local field 0 moves the listener to the new model, so only the current
        // model's notifications reach onFieldChange.
        updateRegistration(0, SearchData);
        this.mSearchData = SearchData;
        synchronized(this) {
            // Bit 0x1 means the whole model changed; it is in both masks, so both fields are
            // refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchData((com.aa.android.flightinfo.search.model.FlightNumberSearchModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all marks the whole model, while a single property sets only its own bit; unknown ids
     * return false and cause no rebind.
     */
    private boolean onChangeSearchData(com.aa.android.flightinfo.search.model.FlightNumberSearchModel SearchData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.flightNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.departureDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving during the view writes sets
        // a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchDataFlightNumber = null;
        java.lang.String searchDataDepartureDate = null;
        com.aa.android.flightinfo.search.model.FlightNumberSearchModel searchData = mSearchData;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 | 0x4 | 0x8: model replaced, departureDate changed, or full invalidate.
            // Example: a flightNumber notification sets only 0x2, 0x2 & 0xd is 0, so the date
            // field keeps its text.
            if ((dirtyFlags & 0xdL) != 0) {
                // With a null model the value stays null and is still written to the field below.
                if (searchData != null) {
                    // read searchData.departureDate
                    searchDataDepartureDate = searchData.getDepartureDate();
                }
            }
            // 0xb is 0x1 | 0x2 | 0x8: model replaced, flightNumber changed, or full invalidate.
            if ((dirtyFlags & 0xbL) != 0) {
                if (searchData != null) {
                    // read searchData.flightNumber
                    searchDataFlightNumber = searchData.getFlightNumber();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs outside the null check, so clearing the model pushes null into the date field.
            com.aa.android.ui.american.widget.LabelEditText.setFieldText(this.departureDate, searchDataDepartureDate);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.aa.android.ui.american.widget.LabelEditText.setFieldText(this.searchFlightsFlightNum, searchDataFlightNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchData
        flag 1 (0x2L): searchData.flightNumber
        flag 2 (0x4L): searchData.departureDate
        flag 3 (0x8L): null
    flag mapping end*/
}
