/*
 * Binds the booking-search form to a BookingSearchModel and a BookingSearchViewModel. Setters and
 * model property changes OR bits into mDirtyFlags and schedule a rebind. executeBindings then
 * takes and clears those bits, reads only the model values whose bits are set, works out
 * visibilities, colors and checked states, and writes them to the views. Checkbox clicks come back
 * through the callback listeners to _internalCallbackOnClick, which passes the new checked state
 * to the view model. All reads and writes of mDirtyFlags are guarded by the instance lock, so a
 * change made during a binding pass sets fresh bits for the next pass.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

/**
 * Implementing the callback Listener lets one object serve as the target of all three click
 * listeners, which tell themselves apart only by the integer source id passed to
 * _internalCallbackOnClick.
 */
public class FragmentBookingSearchBindingImpl extends FragmentBookingSearchBinding implements com.aa.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expressions to slots 12 to 22 of the bindings
        // array; the expression-bound views fill slots 0 to 11, which is why the array has 23
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 12);
        sViewsWithIds.put(R.id.round_trip_tab, 13);
        sViewsWithIds.put(R.id.one_way_tab, 14);
        sViewsWithIds.put(R.id.multi_city_tab, 15);
        sViewsWithIds.put(R.id.swap_location_button, 16);
        sViewsWithIds.put(R.id.smb_compose_view, 17);
        sViewsWithIds.put(R.id.add_another_flight, 18);
        sViewsWithIds.put(R.id.plus_sign, 19);
        sViewsWithIds.put(R.id.passenger_count, 20);
        sViewsWithIds.put(R.id.cabin_class, 21);
        sViewsWithIds.put(R.id.search, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * The three listeners are built once in the constructor and attached only when a full rebind
     * flag is present, so they survive later partial rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Walks the inflated view tree once and puts every needed view into a 23-slot array, which the
     * private constructor then unpacks by index.
     */
    public FragmentBookingSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentBookingSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: only bookingData is observed, under local
        // field id 0, matching updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.aa.android.ui.american.widget.LabelEditText) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (com.aa.android.ui.american.widget.LabelEditText) bindings[4]
            , (com.aa.android.ui.american.widget.LabelEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.tabs.TabItem) bindings[15]
            , (com.google.android.material.tabs.TabItem) bindings[14]
            , (com.aa.android.ui.american.widget.LabelEditText) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (com.aa.android.ui.american.widget.LabelEditText) bindings[5]
            , (com.google.android.material.tabs.TabItem) bindings[13]
            , (android.widget.Button) bindings[22]
            , (androidx.compose.ui.platform.ComposeView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (com.aa.android.widget.AATabLayout) bindings[12]
            , (com.aa.android.ui.american.widget.LabelEditText) bindings[3]
            );
        // Clears the tags that mapBindings used to find each expression-bound view, so the views
        // hold no stale lookup data.
        this.addAnotherFlightButton.setTag(null);
        this.bookWithMiles.setTag(null);
        this.bookingSearchContainer.setTag(null);
        this.corporatBookingLayout.setTag(null);
        this.corporateBooking.setTag(null);
        this.departDate.setTag(null);
        this.fromAirport.setTag(null);
        // The single-city container has no id of its own, so it is kept only in this class, in
        // slot 1, and toggled against the multi-city list.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.multiCityRecyclerview.setTag(null);
        this.refundableOnly.setTag(null);
        this.returnDate.setTag(null);
        this.toAirport.setTag(null);
        // Ties the root view to this binding object so that binding lookups on the root can find
        // it later.
        setRootTag(root);
        // listeners
        mCallback5 = new com.aa.android.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.aa.android.generated.callback.OnClickListener(this, 2);
        // Source ids 3, 2 and 1 must match the case labels in _internalCallbackOnClick: 1 is
        // book-with-miles, 2 is refundable-only and 3 is corporate booking.
        mCallback3 = new com.aa.android.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind flag so the first pass computes every value and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1000 alone is part of every mask in
                // executeBindings and so forces each block to run.
                mDirtyFlags = 0x1000L;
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
        if (22 == variableId) {
            setBookingData((com.aa.android.booking.BookingSearchModel) variable);
        }
        else if (198 == variableId) {
            setViewModel((com.aa.android.booking.BookingSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBookingData(@Nullable com.aa.android.booking.BookingSearchModel BookingData) {
        // Registers the new model as the observable at local field 0, which drops the listener on
        // any previous model, so its property changes reach onFieldChange.
        updateRegistration(0, BookingData);
        this.mBookingData = BookingData;
        synchronized(this) {
            // Bit 0x1 makes every bookingData block in executeBindings run, because every one of
            // those masks includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.booking.BookingSearchViewModel ViewModel) {
        // The view model is not registered for observation, so changes inside it rebind nothing;
        // only a new call here marks bit 0x2 and rereads its corporate flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object; any other id returns false, which means no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeBookingData((com.aa.android.booking.BookingSearchModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into its dirty bit. Id 0 means the whole object changed and sets
     * 0x1, which reruns every model-dependent block. Unknown ids return false so the change is
     * ignored.
     */
    private boolean onChangeBookingData(com.aa.android.booking.BookingSearchModel BookingData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 188) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that arrives while views are
        // being set marks new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.booking.BookingSearchModel bookingData = mBookingData;
        com.aa.android.booking.BookingSearchViewModel viewModel = mViewModel;
        java.lang.String bookingDataFromAirport = null;
        java.lang.String bookingDataDepartureDate = null;
        java.lang.String bookingDataReturnDate = null;
        java.lang.String bookingDataToAirport = null;
        boolean bookingDataIsMultiCity = false;
        boolean bookingDataRefundableOnly = false;
        boolean bookingDataIsBookWithMiles = false;
        boolean bookingDataIsRoundTrip = false;
        boolean notMultiCity = false;
        boolean viewModelCorporateVisibility = false;
        boolean viewModelCorporateCheckbox = false;
        boolean showCorporateBooking = false;
        boolean corporateBookingChecked = false;
        boolean canAddFlight = false;
        int corporateBookingTextColor = 0;
        int refundableOnlyTextColor = 0;
        int multiCityVisibility = 0;
        int singleCityVisibility = 0;
        int returnDateVisibility = 0;
        int corporateLayoutVisibility = 0;
        int addAnotherFlightVisibility = 0;
        // 0x1ffd covers the full-rebind bit and every model bit, but not the view model bit 0x2,
        // so a view-model-only change skips all model reads.
        if ((dirtyFlags & 0x1ffdL) != 0) {


            // Each mask is the model bit, one property bit and the full-rebind bit; for example,
            // 0x1021 is 0x1000, 0x20 and 0x1, so only a departure-date change, a new model or a
            // full rebind reads the date again.
            if ((dirtyFlags & 0x1021L) != 0) {

                    if (bookingData != null) {
                        // read bookingData.departureDate
                        bookingDataDepartureDate = bookingData.getDepartureDate();
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (bookingData != null) {
                        // read bookingData.isBookWithMiles
                        bookingDataIsBookWithMiles = bookingData.getIsBookWithMiles();
                    }
                    // read !bookingData.isBookWithMiles
                boolean notBookWithMiles = !bookingDataIsBookWithMiles;
                // Bits above 0x1000 are set only on the local copy and record which branch a
                // ternary took within this pass; they never go back to mDirtyFlags.
                if((dirtyFlags & 0x1401L) != 0) {
                    if(notBookWithMiles) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read !bookingData.isBookWithMiles ? @color/american_dark_blue_grey : @color/american_dark_blue_grey_transparent
                corporateBookingTextColor = ((notBookWithMiles) ? (getColorFromResource(this.corporateBooking, R.color.american_dark_blue_grey)) : (getColorFromResource(this.corporateBooking, R.color.american_dark_blue_grey_transparent)));
                refundableOnlyTextColor = ((notBookWithMiles) ? (getColorFromResource(this.refundableOnly, R.color.american_dark_blue_grey)) : (getColorFromResource(this.refundableOnly, R.color.american_dark_blue_grey_transparent)));
            }
            if ((dirtyFlags & 0x1305L) != 0) {

                    if (bookingData != null) {
                        // read bookingData.isMultiCity
                        bookingDataIsMultiCity = bookingData.getIsMultiCity();
                    }
                // The inner masks are narrower than the 0x1305 guard, so a change to only the
                // flight count or maximum (0x100 or 0x200) rereads isMultiCity without recomputing
                // the two container visibilities.
                if((dirtyFlags & 0x1005L) != 0) {
                    if(bookingDataIsMultiCity) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x1305L) != 0) {
                    if(bookingDataIsMultiCity) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x1005L) != 0) {

                        // read bookingData.isMultiCity ? android.view.View.VISIBLE : android.view.View.GONE
                    multiCityVisibility = ((bookingDataIsMultiCity) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read !bookingData.isMultiCity
                    notMultiCity = !bookingDataIsMultiCity;
                    if((dirtyFlags & 0x1005L) != 0) {
                        if(notMultiCity) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                        // read !bookingData.isMultiCity ? android.view.View.VISIBLE : android.view.View.GONE
                    singleCityVisibility = ((notMultiCity) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // No derived value depends on refundable-only, so the raw flag is simply carried to
            // the checkbox.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (bookingData != null) {
                        // read bookingData.refundableOnly
                        bookingDataRefundableOnly = bookingData.getIsRefundableOnly();
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {

                    if (bookingData != null) {
                        // read bookingData.toAirport
                        bookingDataToAirport = bookingData.getToAirport();
                    }
            }
            if ((dirtyFlags & 0x1041L) != 0) {

                    if (bookingData != null) {
                        // read bookingData.returnDate
                        bookingDataReturnDate = bookingData.getReturnDate();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {

                    if (bookingData != null) {
                        // read bookingData.isRoundTrip
                        bookingDataIsRoundTrip = bookingData.getIsRoundTrip();
                    }
                if((dirtyFlags & 0x1081L) != 0) {
                    if(bookingDataIsRoundTrip) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read bookingData.isRoundTrip ? android.view.View.VISIBLE : android.view.View.GONE
                returnDateVisibility = ((bookingDataIsRoundTrip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1009L) != 0) {

                    if (bookingData != null) {
                        // read bookingData.fromAirport
                        bookingDataFromAirport = bookingData.getFromAirport();
                    }
            }
        }
        // The mask includes both the model bit and the isMultiCity bit, because the corporate
        // results combine view model flags with !isMultiCity.
        if ((dirtyFlags & 0x1007L) != 0) {

                if (viewModel != null) {
                    // read viewModel.corporateCheckbox()
                    viewModelCorporateCheckbox = viewModel.corporateCheckbox();
                    // read viewModel.corporateVisibility()
                    viewModelCorporateVisibility = viewModel.corporateVisibility();
                }
            if((dirtyFlags & 0x1007L) != 0) {
                if(viewModelCorporateCheckbox) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x1007L) != 0) {
                if(viewModelCorporateVisibility) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
        }
        // the corporate flags depend on !bookingData.isMultiCity, which may not have been read yet
        if (((dirtyFlags & 0x140000000L) != 0)) {

                if (bookingData != null) {
                    // read bookingData.isMultiCity
                    bookingDataIsMultiCity = bookingData.getIsMultiCity();
                }
                if((dirtyFlags & 0x1005L) != 0) {
                    if(bookingDataIsMultiCity) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x1305L) != 0) {
                    if(bookingDataIsMultiCity) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                // read !bookingData.isMultiCity
                notMultiCity = !bookingDataIsMultiCity;
            if((dirtyFlags & 0x1005L) != 0) {
                if(notMultiCity) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // For example, corporateVisibility true with isMultiCity false shows the corporate layout;
        // the same view model in multi-city mode hides it and leaves the checkbox unchecked.
        if ((dirtyFlags & 0x1007L) != 0) {

                // read viewModel.corporateVisibility() && !bookingData.isMultiCity
                showCorporateBooking = ((viewModelCorporateVisibility) && (notMultiCity));
                // read viewModel.corporateCheckbox() && !bookingData.isMultiCity
                corporateBookingChecked = ((viewModelCorporateCheckbox) && (notMultiCity));
            if((dirtyFlags & 0x1007L) != 0) {
                if(showCorporateBooking) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read viewModel.corporateVisibility() && !bookingData.isMultiCity ? android.view.View.VISIBLE : android.view.View.GONE
                corporateLayoutVisibility = ((showCorporateBooking) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x4000000 is set only when isMultiCity is true, so the flight counts are read only
        // in multi-city mode; otherwise canAddFlight stays false.
        if ((dirtyFlags & 0x4000000L) != 0) {

                int bookingDataMultiCityFlightCount = 0;
                int bookingDataMaxNumberOfMulticitySearch = 0;
                if (bookingData != null) {
                    // read bookingData.multiCityFlightCount
                    bookingDataMultiCityFlightCount = bookingData.getMultiCityFlightCount();
                    // read bookingData.maxNumberOfMulticitySearch
                    bookingDataMaxNumberOfMulticitySearch = bookingData.getMaxNumberOfMulticitySearch();
                }
                // read bookingData.multiCityFlightCount < bookingData.maxNumberOfMulticitySearch
                canAddFlight = bookingDataMultiCityFlightCount < bookingDataMaxNumberOfMulticitySearch;
        }
        // For example, with two flights and a maximum of three in multi-city mode, 2 < 3 gives
        // VISIBLE; at three of three, or outside multi-city mode, the button is GONE.
        if ((dirtyFlags & 0x1305L) != 0) {

                // read bookingData.isMultiCity && bookingData.multiCityFlightCount < bookingData.maxNumberOfMulticitySearch
                canAddFlight = bookingDataIsMultiCity && canAddFlight;
            if((dirtyFlags & 0x1305L) != 0) {
                if(canAddFlight) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                // read bookingData.isMultiCity && bookingData.multiCityFlightCount < bookingData.maxNumberOfMulticitySearch ? android.view.View.VISIBLE : android.view.View.GONE
                addAnotherFlightVisibility = ((canAddFlight) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The view writes follow the same masks as the reads above, so each view is touched only
        // when an input it depends on changed.
        if ((dirtyFlags & 0x1401L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.bookWithMiles, bookingDataIsBookWithMiles);
            this.corporateBooking.setTextColor(corporateBookingTextColor);
            this.refundableOnly.setTextColor(refundableOnlyTextColor);
        }
        // Only a full rebind attaches the listeners; since they never change, setting them again
        // on partial passes would do nothing useful.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.bookWithMiles.setOnClickListener(mCallback3);
            this.corporateBooking.setOnClickListener(mCallback5);
            this.refundableOnly.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1007L) != 0) {

            this.corporatBookingLayout.setVisibility(corporateLayoutVisibility);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.corporateBooking, corporateBookingChecked);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            com.aa.android.ui.american.widget.LabelEditText.setFieldText(this.departDate, bookingDataDepartureDate);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            com.aa.android.ui.american.widget.LabelEditText.setFieldText(this.fromAirport, bookingDataFromAirport);
        }
        // Both containers are set together so they never show at the same time.
        if ((dirtyFlags & 0x1005L) != 0) {

            this.mboundView1.setVisibility(singleCityVisibility);
            this.multiCityRecyclerview.setVisibility(multiCityVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.refundableOnly, bookingDataRefundableOnly);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            com.aa.android.ui.american.widget.LabelEditText.setFieldText(this.returnDate, bookingDataReturnDate);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.returnDate.setVisibility(returnDateVisibility);
            // The return date is shown and required only for round trips, so a one-way search does
            // not demand it.
            com.aa.android.ui.american.widget.LabelEditText.setIsRequired(this.returnDate, bookingDataIsRoundTrip);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            com.aa.android.ui.american.widget.LabelEditText.setFieldText(this.toAirport, bookingDataToAirport);
        }
        // Uses the broad multi-city mask because the button depends on the mode and on both the
        // count and the maximum.
        if ((dirtyFlags & 0x1305L) != 0) {

            this.addAnotherFlightButton.setVisibility(addAnotherFlightVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel into a local once, so the null check and the call use the
        // same reference even if setViewModel runs at the same time. A null view model makes the
        // click do nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aa.android.booking.BookingSearchViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The cast assumes the clicked view is a CheckBox, which holds for the three
                    // checkboxes these listeners are attached to.
                    android.widget.CompoundButton checkBox = (android.widget.CheckBox) callbackArg_0;
                    if (checkBox != null) {
                        checkBox.isChecked();
                        // A CompoundButton toggles itself before its click listener runs, so
                        // isChecked already reports the new state passed to the view model.
                        viewModel.corporateBookingClick(checkBox.isChecked());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aa.android.booking.BookingSearchViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    android.widget.CompoundButton checkBox = (android.widget.CheckBox) callbackArg_0;
                    if (checkBox != null) {
                        checkBox.isChecked();
                        viewModel.refundableOnlyClick(checkBox.isChecked());
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aa.android.booking.BookingSearchViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    android.widget.CompoundButton checkBox = (android.widget.CheckBox) callbackArg_0;
                    if (checkBox != null) {
                        checkBox.isChecked();
                        viewModel.bookWithMilesClick(checkBox.isChecked());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookingData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): bookingData.isMultiCity
        flag 3 (0x8L): bookingData.fromAirport
        flag 4 (0x10L): bookingData.toAirport
        flag 5 (0x20L): bookingData.departureDate
        flag 6 (0x40L): bookingData.returnDate
        flag 7 (0x80L): bookingData.isRoundTrip
        flag 8 (0x100L), flag 9 (0x200L): bookingData multi-city flight count and maximum
        flag 10 (0x400L): bookingData.isBookWithMiles
        flag 11 (0x800L): bookingData.refundableOnly
        flag 12 (0x1000L): null
    flag mapping end*/
}
