/*
 * Binds a booking search screen's views to a BookingSearchModel and a BookingSearchViewModel,
 * using a bit set of dirty flags so that only the view updates whose inputs changed are redone.
 * Setters and the model's property notifications set bits under the instance lock and request a
 * rebind. executeBindings later takes and clears the bits in one step, reads only the model values
 * its masks call for, and pushes them into the views. Clicks on the two checkboxes come back
 * through the callback Listener with a source id, and are forwarded to the view model with the
 * checkbox's checked state.
 */
package com.aa.android.booking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.booking.BR;
import com.aa.android.booking.R;

public class FragmentBookingSearchBindingImpl extends FragmentBookingSearchBinding implements com.aa.android.booking.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get fixed slots 7 to 12 in the bindings array, and slots 0 to 6 hold
        // the tagged views cast in the private constructor, so both ranges must stay inside the 13
        // slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.round_trip_tab, 8);
        sViewsWithIds.put(R.id.one_way_tab, 9);
        sViewsWithIds.put(R.id.passenger_count, 10);
        sViewsWithIds.put(R.id.cabin_class, 11);
        sViewsWithIds.put(R.id.search, 12);
    }
    /**
     * Click listener with source id 2, attached to refundableOnly; mCallback1 carries id 1 and
     * goes to bookWithMiles, and these ids are what _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentBookingSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into a 13-slot array before the private constructor casts each slot
        // to its widget type, so a layout edit that moves a view must keep these indexes and casts
        // in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBookingSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base binding one observed field slot, which setBookingData fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (com.aa.android.widget.textview.AACheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.aa.android.view.widget.LabelEditText) bindings[11]
            , (com.aa.android.view.widget.LabelEditText) bindings[3]
            , (com.aa.android.view.widget.LabelEditText) bindings[1]
            , (com.google.android.material.tabs.TabItem) bindings[9]
            , (com.aa.android.view.widget.LabelEditText) bindings[10]
            , (com.aa.android.widget.textview.AACheckBox) bindings[6]
            , (com.aa.android.view.widget.LabelEditText) bindings[4]
            , (com.google.android.material.tabs.TabItem) bindings[8]
            , (com.aa.android.widget.textview.AAButton) bindings[12]
            , (com.aa.android.widget.AATabLayout) bindings[7]
            , (com.aa.android.view.widget.LabelEditText) bindings[2]
            );
        // Tags on the data-bound views are cleared once they are mapped, and setRootTag links the
        // root back to this binding.
        this.bookWithMiles.setTag(null);
        this.bookingSearchContainer.setTag(null);
        this.departDate.setTag(null);
        this.fromAirport.setTag(null);
        this.refundableOnly.setTag(null);
        this.returnDate.setTag(null);
        this.toAirport.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.aa.android.booking.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.aa.android.booking.generated.callback.OnClickListener(this, 1);
        // Runs last so the first rebind sees both listeners; it leaves only the 0x100 bit set,
        // which makes executeBindings attach the listeners and refresh every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 is part of every mask that
                // executeBindings tests, so this bit alone forces a full refresh that includes
                // attaching the listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind was requested but executeBindings has not yet
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was not taken.
        boolean variableSet = true;
        if (BR.bookingData == variableId) {
            setBookingData((com.aa.android.booking.model.BookingSearchModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.booking.viewModel.BookingSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBookingData(@Nullable com.aa.android.booking.model.BookingSearchModel BookingData) {
        // Registers the model in observed slot 0 so its property notifications reach
        // onFieldChange, and bit 0x1 then marks every view that depends on bookingData as dirty.
        updateRegistration(0, BookingData);
        this.mBookingData = BookingData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bookingData);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.aa.android.booking.viewModel.BookingSearchViewModel ViewModel) {
        // The view model is not registered for change tracking, so its isBookWithMiles is re-read
        // only when this setter sets bit 0x2 or invalidateAll sets 0x100.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBookingData((com.aa.android.booking.model.BookingSearchModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookingData(com.aa.android.booking.model.BookingSearchModel BookingData, int fieldId) {
        // BR._all marks the whole model dirty, while each named property sets its own bit so only
        // the views that depend on it are updated; an unknown property returns false and leaves
        // the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.fromAirport) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.toAirport) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.departureDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.returnDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.isRoundTrip) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.isRefundableOptionAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the updates
            // below sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.booking.model.BookingSearchModel bookingData = mBookingData;
        java.lang.String bookingDataReturnDate = null;
        java.lang.String bookingDataToAirport = null;
        java.lang.String bookingDataFromAirport = null;
        boolean bookingDataIsRoundTrip = false;
        java.lang.String bookingDataDepartureDate = null;
        boolean viewModelIsBookWithMiles = false;
        com.aa.android.booking.viewModel.BookingSearchViewModel viewModel = mViewModel;
        int viewModelIsRefundableOptionAvailableViewVISIBLEViewINVISIBLE = 0;
        int bookingDataIsRoundTripViewVISIBLEViewGONE = 0;
        boolean bookingDataIsRefundableOptionAvailable = false;

        // 0x1fd is every bit except the view model's 0x2, so model values are read only when the
        // model or one of its properties is dirty.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // Each mask is the property's own bit plus 0x1 for the whole model and 0x100 for a
            // full refresh. For example, a toAirport notification sets 0x8, which matches 0x109
            // here and at the toAirport update below but misses 0x105, so fromAirport is left as
            // it is.
            if (((dirtyFlags & 0x109L) != 0)) {

                    // With a null model the local stays null, and the bound field is then set to
                    // null rather than skipped.
                    if (bookingData != null) {
                        // read bookingData.toAirport
                        bookingDataToAirport = bookingData.getToAirport();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (bookingData != null) {
                        // read bookingData.returnDate
                        bookingDataReturnDate = bookingData.getReturnDate();
                    }
            }
            // With no model, isRoundTrip stays false, so the return date is hidden with GONE and
            // marked as not required.
            if (((dirtyFlags & 0x141L) != 0)) {

                    if (bookingData != null) {
                        // read bookingData.isRoundTrip
                        bookingDataIsRoundTrip = bookingData.getIsRoundTrip();
                    }
                if((dirtyFlags & 0x141L) != 0) {
                    if(bookingDataIsRoundTrip) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read isRoundTrip ? View.VISIBLE : View.GONE
                    bookingDataIsRoundTripViewVISIBLEViewGONE = ((bookingDataIsRoundTrip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x105L) != 0)) {

                    if (bookingData != null) {
                        // read bookingData.fromAirport
                        bookingDataFromAirport = bookingData.getFromAirport();
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {

                    if (bookingData != null) {
                        // read bookingData.departureDate
                        bookingDataDepartureDate = bookingData.getDepartureDate();
                    }
            }
            // Refundable-only uses INVISIBLE rather than GONE, so the checkbox keeps its space
            // while hidden; with no model it is hidden, because the flag defaults to false.
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (bookingData != null) {
                        // read bookingData.isRefundableOptionAvailable
                        bookingDataIsRefundableOptionAvailable = bookingData.getIsRefundableOptionAvailable();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(bookingDataIsRefundableOptionAvailable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read isRefundableOptionAvailable ? View.VISIBLE : View.INVISIBLE
                    viewModelIsRefundableOptionAvailableViewVISIBLEViewINVISIBLE = ((bookingDataIsRefundableOptionAvailable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // bookWithMiles follows the view model, not the booking model, and with no view model it
        // becomes unchecked.
        if ((dirtyFlags & 0x102L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isBookWithMiles
                    viewModelIsBookWithMiles = viewModel.getIsBookWithMiles();
                }
        }
        // Listeners are attached only on a full refresh, since they do not change after
        // construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.bookWithMiles.setOnClickListener(mCallback1);
            this.refundableOnly.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.bookWithMiles, viewModelIsBookWithMiles);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            com.aa.android.view.widget.LabelEditText.setFieldText(this.departDate, bookingDataDepartureDate);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            com.aa.android.view.widget.LabelEditText.setFieldText(this.fromAirport, bookingDataFromAirport);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.refundableOnly.setVisibility(viewModelIsRefundableOptionAvailableViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            com.aa.android.view.widget.LabelEditText.setFieldText(this.returnDate, bookingDataReturnDate);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.returnDate.setVisibility(bookingDataIsRoundTripViewVISIBLEViewGONE);
            // The return date's required state follows the same round-trip flag as its visibility.
            com.aa.android.view.widget.LabelEditText.setIsRequired(this.returnDate, bookingDataIsRoundTrip);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            com.aa.android.view.widget.LabelEditText.setFieldText(this.toAirport, bookingDataToAirport);
        }
    }
    /**
     * Source 1 is the bookWithMiles click and 2 is the refundableOnly click. Each case reads
     * mViewModel once into a local, does nothing when it is null, and passes the clicked view's
     * checked state to the matching view model method. The view is cast to CheckBox, so any other
     * view type throws ClassCastException here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.aa.android.booking.viewModel.BookingSearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // callbackArg_0.isChecked()
        boolean callbackArg_0IsChecked = false;
        // callbackArg_0 != null
        boolean callbackArg_0JavaLangObjectNull = false;
        // callbackArg_0 as a CheckBox
        android.widget.CheckBox callbackArg_01 = null;


        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    callbackArg_01 = ((android.widget.CheckBox) (callbackArg_0));
                    // callbackArg_0 != null
                    callbackArg_0JavaLangObjectNull = (callbackArg_01) != (null);
                    if (callbackArg_0JavaLangObjectNull) {
                        // callbackArg_0.isChecked()
                        callbackArg_0IsChecked = callbackArg_01.isChecked();

                        viewModel.bookWithMilesClick(callbackArg_0IsChecked);
                    }
                }
            }
            break;
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    callbackArg_01 = ((android.widget.CheckBox) (callbackArg_0));
                    // callbackArg_0 != null
                    callbackArg_0JavaLangObjectNull = (callbackArg_01) != (null);
                    if (callbackArg_0JavaLangObjectNull) {
                        // callbackArg_0.isChecked()
                        callbackArg_0IsChecked = callbackArg_01.isChecked();

                        viewModel.refundableOnlyClick(callbackArg_0IsChecked);
                    }
                }
            }
            break;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x100 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
