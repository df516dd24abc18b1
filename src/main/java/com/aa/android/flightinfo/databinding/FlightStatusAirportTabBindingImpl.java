/*
 * Keeps the airport search tab's from, to and departure-date fields in step with a
 * FlightStatusAirportSearchModel. setSearchData or a property change on the model ORs bits into
 * mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits, reads only the
 * flagged properties and writes them through LabelEditText.setFieldText. Bits 0x1 (model replaced
 * or all properties changed) and 0x10 (invalidateAll) are in every mask, so either refreshes all
 * three fields.
 */
package com.aa.android.flightinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.R;

public class FlightStatusAirportTabBindingImpl extends FlightStatusAirportTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 6 go to id-mapped views with no binding expression. Slots 0 to 3 are found by
     * their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.from_to_container, 4);
        sViewsWithIds.put(R.id.swap_location_button, 5);
        sViewsWithIds.put(R.id.search_airport_button, 6);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlightStatusAirportTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array that the private constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlightStatusAirportTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot layout: 0 searchContainer (the root), 1 fromAirport, 2 toAirport, 3 departureDate,
        // 4 fromToContainer, 5 swapLocationButton and 6 searchAirportButton. The 1 is the single
        // observable slot, used for the search model.
        super(bindingComponent, root, 1
            , (com.aa.android.ui.american.widget.LabelEditText) bindings[3]
            , (com.aa.android.ui.american.widget.LabelEditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (com.aa.android.ui.american.widget.LabelEditText) bindings[2]
            );
        // Clears the lookup tags on bound views, tags the root with this binding, and forces a
        // first full pass.
        this.departureDate.setTag(null);
        this.fromAirport.setTag(null);
        this.searchContainer.setTag(null);
        this.toAirport.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three field masks (0x13, 0x15, 0x19), so the next pass sets every
                // field whether or not a model is present.
                mDirtyFlags = 0x10L;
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
        // Returns false for any other id so a caller can tell this layout does not declare that
        // variable.
        if (BR.searchData == variableId) {
            setSearchData((com.aa.android.flightinfo.search.model.FlightStatusAirportSearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchData(@Nullable com.aa.android.flightinfo.search.model.FlightStatusAirportSearchModel SearchData) {
        // Moves observable slot 0 to the new model, so its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, SearchData);
        this.mSearchData = SearchData;
        synchronized(this) {
            // 0x1 is part of every mask, so a new model rewrites all three fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchData((com.aa.android.flightinfo.search.model.FlightStatusAirportSearchModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit table: fromAirport 0x2, toAirport 0x4, departureDate 0x8, and BR._all 0x1. Returning
     * true asks for a rebind. An unlisted property returns false and nothing is redrawn.
     */
    private boolean onChangeSearchData(com.aa.android.flightinfo.search.model.FlightStatusAirportSearchModel SearchData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.fromAirport) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.toAirport) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.departureDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change made mid-pass sets new bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchDataToAirport = null;
        java.lang.String searchDataDepartureDate = null;
        com.aa.android.flightinfo.search.model.FlightStatusAirportSearchModel searchData = mSearchData;
        java.lang.String searchDataFromAirport = null;

        // 0x1f spans the five bits 0x1 to 0x10. When none is set, no property is read.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x15 is 0x10 plus toAirport 0x4 plus model 0x1. A null model leaves the value
                // null, and null is what the field receives.
                if ((dirtyFlags & 0x15L) != 0) {
                        if (searchData != null) {
                            // read searchData.toAirport
                            searchDataToAirport = searchData.getToAirport();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                        if (searchData != null) {
                            // read searchData.departureDate
                            searchDataDepartureDate = searchData.getDepartureDate();
                        }
                }
                if ((dirtyFlags & 0x13L) != 0) {
                        if (searchData != null) {
                            // read searchData.fromAirport
                            searchDataFromAirport = searchData.getFromAirport();
                        }
                }
        }
        // Writes reuse the read masks. For example, a lone departureDate change leaves 0x8, which
        // matches only 0x19, so only the date field is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {

            com.aa.android.ui.american.widget.LabelEditText.setFieldText(this.departureDate, searchDataDepartureDate);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.aa.android.ui.american.widget.LabelEditText.setFieldText(this.fromAirport, searchDataFromAirport);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.aa.android.ui.american.widget.LabelEditText.setFieldText(this.toAirport, searchDataToAirport);
        }
    }
}
