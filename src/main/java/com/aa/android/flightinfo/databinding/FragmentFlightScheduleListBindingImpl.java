/*
 * Binds a FlightScheduleListModel to a header row. Depending on the search type it shows either
 * the city-pair header or the flight-number header, and it fills the origin, destination,
 * flight-number and date texts. Setting the model, or a change to one of its observed properties,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings later takes those bits, clears
 * them, reads only the properties whose bits are set, and writes the results to the views.
 * mDirtyFlags is read and written only inside synchronized(this) blocks, so setters, change
 * callbacks and the bind pass share it under one lock.
 */
package com.aa.android.flightinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.R;

public class FragmentFlightScheduleListBindingImpl extends FragmentFlightScheduleListBinding {

    /**
     * The layout includes no other layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id and the slot each takes in the bindings array; the other views
     * are found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list view is looked up by its id and placed in slot 6, the last of the seven slots.
        sViewsWithIds.put(R.id.flightListView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFlightScheduleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size: slot 0 is the root LinearLayout and slots 1 to 6 are the
        // child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFlightScheduleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can register: only the list model,
        // at local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags that were used to locate these views while mapping, so the views no
        // longer carry them.
        this.cityPairHeader.setTag(null);
        this.departureDate.setTag(null);
        this.destinationCode.setTag(null);
        this.flightNumberHeader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.originCode.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to read and write every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 6 rather than OR-ing it. Every mask tested in executeBindings (0x43,
                // 0x45, 0x49, 0x51, 0x61) includes 0x40, so all views refresh on the next pass.
                mDirtyFlags = 0x40L;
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

    /**
     * Returns false for any variable id other than BR.listView so the caller can tell the variable
     * was not taken. A value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.listView == variableId) {
            setListView((com.aa.android.flightinfo.searchResults.model.FlightScheduleListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListView(@Nullable com.aa.android.flightinfo.searchResults.model.FlightScheduleListModel ListView) {
        // Registers the new model under local field id 0, so its property changes come back
        // through onFieldChange with that id.
        updateRegistration(0, ListView);
        this.mListView = ListView;
        synchronized(this) {
            // Bit 0 means the whole model changed. Every mask in executeBindings includes it, so
            // all views are recomputed from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only one registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeListView((com.aa.android.flightinfo.searchResults.model.FlightScheduleListModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property to its own dirty bit, for example dateTime to 0x20. Returning
     * true reports the change as relevant; any unrecognised property id sets nothing and returns
     * false.
     */
    private boolean onChangeListView(com.aa.android.flightinfo.searchResults.model.FlightScheduleListModel ListView, int fieldId) {
        // BR._all means any property may have changed, so it is treated like replacing the model
        // (bit 0).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.flightSearchType) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.departureAirportCode) {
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
        else if (fieldId == BR.flightNumberHeader) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dateTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // then sets fresh bits and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidXDatabindingModelViewAdaptersViewVISIBLEFlightNumberHeaderJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBERAndroidVISIBLEAndroidGONE = 0;
        int androidXDatabindingModelViewAdaptersViewVISIBLECityPairHeaderJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeCITYAndroidVISIBLEAndroidGONE = 0;
        com.aa.android.flightinfo.search.model.FlightSearchType flightSearchTypeJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeCITY = null;
        com.aa.android.flightinfo.searchResults.model.FlightScheduleListModel listView = mListView;
        java.lang.String dateTime = null;
        java.lang.String flightNumberHeader = null;
        java.lang.String departureAirportCode = null;
        boolean androidXDatabindingModelViewAdaptersViewVISIBLEFlightNumberHeaderJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBERAndroidVISIBLEAndroidGONEJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBER = false;
        java.lang.String destinationAirportCode = null;
        boolean flightSearchTypeJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeCITYComAaAndroidFlightinfoSearchModelFlightSearchTypeCITY = false;
        com.aa.android.flightinfo.search.model.FlightSearchType flightSearchTypeJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBER = null;

        // 0x7f covers bits 0 to 6, the only bits set from outside; bits 7 to 10 are only added to
        // the local copy below.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is bits 0, 5 and 6: model replaced, dateTime changed, or full invalidation.
            // With a null model, dateTime stays null and the date view receives null text.
            if (((dirtyFlags & 0x61L) != 0)) {

                    if (listView != null) {
                        // read listView.dateTime
                        dateTime = listView.getDateTime();
                    }
            }
            // 0x43 is bits 0, 1 and 6. With a null model the search type stays null, so both
            // equality tests below are false and both headers become GONE.
            if (((dirtyFlags & 0x43L) != 0)) {

                    if (listView != null) {
                        // read listView.flightSearchType
                        flightSearchTypeJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeCITY = listView.getFlightSearchType();
                    }


                    // read (flightSearchType) == (FlightSearchType.CITY)
                    flightSearchTypeJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeCITYComAaAndroidFlightinfoSearchModelFlightSearchTypeCITY = (flightSearchTypeJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeCITY) == (com.aa.android.flightinfo.search.model.FlightSearchType.CITY);
                // Records which branch of the CITY test was taken: bit 8 when true, bit 7 when
                // false. It is set only in the local copy.
                if((dirtyFlags & 0x43L) != 0) {
                    if(flightSearchTypeJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeCITYComAaAndroidFlightinfoSearchModelFlightSearchTypeCITY) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read (flightSearchType) == (FlightSearchType.CITY) ? View.VISIBLE : View.GONE
                    androidXDatabindingModelViewAdaptersViewVISIBLECityPairHeaderJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeCITYAndroidVISIBLEAndroidGONE = ((flightSearchTypeJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeCITYComAaAndroidFlightinfoSearchModelFlightSearchTypeCITY)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read FlightSearchType.NUMBER
                    flightSearchTypeJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBER = com.aa.android.flightinfo.search.model.FlightSearchType.NUMBER;


                    // read (flightSearchType) == (FlightSearchType.NUMBER)
                    androidXDatabindingModelViewAdaptersViewVISIBLEFlightNumberHeaderJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBERAndroidVISIBLEAndroidGONEJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBER = (flightSearchTypeJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeCITY) == (flightSearchTypeJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBER);
                // Likewise records the NUMBER test: bit 10 when true, bit 9 when false.
                if((dirtyFlags & 0x43L) != 0) {
                    if(androidXDatabindingModelViewAdaptersViewVISIBLEFlightNumberHeaderJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBERAndroidVISIBLEAndroidGONEJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBER) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (flightSearchType) == (FlightSearchType.NUMBER) ? View.VISIBLE : View.GONE
                    androidXDatabindingModelViewAdaptersViewVISIBLEFlightNumberHeaderJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBERAndroidVISIBLEAndroidGONE = ((androidXDatabindingModelViewAdaptersViewVISIBLEFlightNumberHeaderJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBERAndroidVISIBLEAndroidGONEJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBER)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // 0x45 is bits 0, 2 and 6; the departure code is read only when it, the model or
            // everything is dirty.
            if (((dirtyFlags & 0x45L) != 0)) {

                    if (listView != null) {
                        // read listView.departureAirportCode
                        departureAirportCode = listView.getDepartureAirportCode();
                    }
            }
            // 0x49 is bits 0, 3 and 6, for the destination code.
            if (((dirtyFlags & 0x49L) != 0)) {

                    if (listView != null) {
                        // read listView.destinationAirportCode
                        destinationAirportCode = listView.getDestinationAirportCode();
                    }
            }
            // 0x51 is bits 0, 4 and 6, for the flight-number header text.
            if (((dirtyFlags & 0x51L) != 0)) {

                    if (listView != null) {
                        // read listView.flightNumberHeader
                        flightNumberHeader = listView.getFlightNumberHeader();
                    }
            }
        }
        // Example: with type NUMBER the city-pair header is GONE and the flight-number header is
        // VISIBLE; CITY gives the reverse; null or any other type hides both.
        if ((dirtyFlags & 0x43L) != 0) {

            this.cityPairHeader.setVisibility(androidXDatabindingModelViewAdaptersViewVISIBLECityPairHeaderJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeCITYAndroidVISIBLEAndroidGONE);
            this.flightNumberHeader.setVisibility(androidXDatabindingModelViewAdaptersViewVISIBLEFlightNumberHeaderJavaLangObjectNULLComAaAndroidFlightinfoSearchModelFlightSearchTypeNUMBERAndroidVISIBLEAndroidGONE);
        }
        // Each text view is written only when its own mask matches, so a change to dateTime alone
        // (0x20) touches only the date view.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDate, dateTime);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationCode, destinationAirportCode);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The target is the flightNumberHeader view field, while the argument is the local
            // String of the same name read from the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightNumberHeader, flightNumberHeader);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originCode, departureAirportCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listView
        flag 1 (0x2L): listView.flightSearchType
        flag 2 (0x4L): listView.departureAirportCode
        flag 3 (0x8L): listView.destinationAirportCode
        flag 4 (0x10L): listView.flightNumberHeader
        flag 5 (0x20L): listView.dateTime
        flag 6 (0x40L): null
        flag 7 (0x80L): (flightSearchType) == (FlightSearchType.CITY) is false
        flag 8 (0x100L): (flightSearchType) == (FlightSearchType.CITY) is true
        flag 9 (0x200L): (flightSearchType) == (FlightSearchType.NUMBER) is false
        flag 10 (0x400L): (flightSearchType) == (FlightSearchType.NUMBER) is true
    flag mapping end*/
}
