/*
 * Keeps a flight alerts screen in step with a FlightAlertsModel: it shows the origin and
 * destination airport codes, the departure date and a formatted flight id, and shows either the
 * text container or the email container. A bitmask of dirty flags links the two sides. Setters and
 * property-change callbacks only set bits and request a rebind. executeBindings later takes a
 * snapshot of the bits and refreshes just the views whose masks match. Four included divider
 * bindings are driven alongside this one through invalidation, pending checks, lifecycle and
 * execution.
 */
package com.aa.android.flight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.flight.BR;

public class FragmentFlightAlertsBindingImpl extends FragmentFlightAlertsBinding {

    /**
     * Describes which slots of the 27-entry bindings array hold included layouts. mapBindings uses
     * it to create the child bindings while it walks the view tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 27 slots must match the count passed to mapBindings and the highest index read in
        // the constructor, which is 26.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The view at index 5 hosts one include_divider, whose binding is stored at index 10.
        // Likewise 6 maps to 11, 7 maps to 13 and 8 maps to 12. The constructor reads those same
        // indices.
        sIncludes.setIncludes(5, 
            new String[] {"include_divider"},
            new int[] {10},
            new int[] {com.aa.android.ui.american.R.layout.include_divider});
        sIncludes.setIncludes(6, 
            new String[] {"include_divider"},
            new int[] {11},
            new int[] {com.aa.android.ui.american.R.layout.include_divider});
        sIncludes.setIncludes(7, 
            new String[] {"include_divider"},
            new int[] {13},
            new int[] {com.aa.android.ui.american.R.layout.include_divider});
        sIncludes.setIncludes(8, 
            new String[] {"include_divider"},
            new int[] {12},
            new int[] {com.aa.android.ui.american.R.layout.include_divider});
        // Maps layout view ids to binding indices 14 through 26. These views carry no binding
        // expressions, but they must still be found and passed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.flight.R.id.focussed_Layout, 14);
        sViewsWithIds.put(com.aa.android.flight.R.id.departure_updates, 15);
        sViewsWithIds.put(com.aa.android.flight.R.id.arrival_updates, 16);
        sViewsWithIds.put(com.aa.android.flight.R.id.tab_layout, 17);
        sViewsWithIds.put(com.aa.android.flight.R.id.text_tab, 18);
        sViewsWithIds.put(com.aa.android.flight.R.id.email_tab, 19);
        sViewsWithIds.put(com.aa.android.flight.R.id.country_code, 20);
        sViewsWithIds.put(com.aa.android.flight.R.id.phone_number, 21);
        sViewsWithIds.put(com.aa.android.flight.R.id.terms_and_conditions_check, 22);
        sViewsWithIds.put(com.aa.android.flight.R.id.terms_and_conditions, 23);
        sViewsWithIds.put(com.aa.android.flight.R.id.flight_alerts_email, 24);
        sViewsWithIds.put(com.aa.android.flight.R.id.flight_alerts_confirm_email, 25);
        sViewsWithIds.put(com.aa.android.flight.R.id.submit, 26);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Child binding for the divider inside the view at index 5. It and the other three divider
     * bindings are invalidated, checked, given the lifecycle owner and executed together with this
     * binding.
     */
    @Nullable
    private final com.aa.android.ui.american.databinding.IncludeDividerBinding mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @Nullable
    private final com.aa.android.ui.american.databinding.IncludeDividerBinding mboundView11;
    @Nullable
    private final com.aa.android.ui.american.databinding.IncludeDividerBinding mboundView13;
    @Nullable
    private final com.aa.android.ui.american.databinding.IncludeDividerBinding mboundView12;

    // dirty flags
    private long mDirtyFlags = -1;
    /**
     * Fills a fresh 27-slot array from the inflated view tree, then hands it to the private
     * constructor.
     */
    public FragmentFlightAlertsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentFlightAlertsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local field slots. Only slot 0 is used, and it tracks
        // flightAlertData through updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.aa.android.widget.textview.AACheckBox) bindings[16]
            , (com.aa.android.widget.AATextInputLayout) bindings[8]
            , (android.widget.Spinner) bindings[20]
            , (com.aa.android.widget.textview.AACheckBox) bindings[15]
            , (com.google.android.material.tabs.TabItem) bindings[19]
            , (com.aa.android.view.widget.LabelEditTextClearable) bindings[25]
            , (com.aa.android.view.widget.LabelEditTextClearable) bindings[24]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (com.aa.android.view.widget.LabelEditTextClearable) bindings[21]
            , (com.aa.android.widget.textview.AAButton) bindings[26]
            , (com.aa.android.widget.AATabLayout) bindings[17]
            , (com.aa.android.widget.textview.AATextView) bindings[23]
            , (com.aa.android.widget.textview.AACheckBox) bindings[22]
            , (com.google.android.material.tabs.TabItem) bindings[18]
            );
        // Clearing the tags that mapBindings used to locate bound views leaves these views with no
        // stray tag after binding.
        this.contactCountryCodeError.setTag(null);
        this.flightAlertsEmailContainer.setTag(null);
        this.flightAlertsTextContainer.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView10 = (com.aa.android.ui.american.databinding.IncludeDividerBinding) bindings[10];
        // Registers the divider binding as a child so the framework treats it as part of this
        // binding.
        setContainedBinding(this.mboundView10);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView11 = (com.aa.android.ui.american.databinding.IncludeDividerBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView13 = (com.aa.android.ui.american.databinding.IncludeDividerBinding) bindings[13];
        setContainedBinding(this.mboundView13);
        this.mboundView12 = (com.aa.android.ui.american.databinding.IncludeDividerBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        // Tags the root so the binding can later be looked up from its view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every bound view.
        invalidateAll();
    }

    /**
     * Assigns 0x100 rather than OR-ing it in. That bit appears in every mask that executeBindings
     * tests, so the next pass recomputes all expressions. The call then also invalidates each
     * divider.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if any of the four dividers still
     * has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable id to its setter and returns false for ids this layout does not
     * declare. A value of the wrong type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.flightAlertData == variableId) {
            setFlightAlertData((com.aa.android.flight.model.FlightAlertsModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.flight.viewModel.FlightAlertsViewModel) variable);
        }
        else if (BR.FightStatusNotificationData == variableId) {
            setFightStatusNotificationData((com.aa.android.flight.model.FSNData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Slot 0 is re-registered so property changes on the new model reach onChangeFlightAlertData.
     * Bit 0x1 is part of every expression mask, so replacing the model, or setting it to null,
     * refreshes all five bound views.
     */
    public void setFlightAlertData(@Nullable com.aa.android.flight.model.FlightAlertsModel FlightAlertData) {
        updateRegistration(0, FlightAlertData);
        this.mFlightAlertData = FlightAlertData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.flightAlertData);
        super.requestRebind();
    }
    /**
     * Only stores the field. It sets no dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable com.aa.android.flight.viewModel.FlightAlertsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    /**
     * Only stores the field. It sets no dirty bit and requests no rebind.
     */
    public void setFightStatusNotificationData(@Nullable com.aa.android.flight.model.FSNData FightStatusNotificationData) {
        this.mFightStatusNotificationData = FightStatusNotificationData;
    }

    /**
     * Forwards the owner to all four dividers so that each has the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the flightAlertData registration. Any other id returns false, which causes
     * no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlightAlertData((com.aa.android.flight.model.FlightAlertsModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property change into one dirty bit. The bits are 0x1 for all properties, 0x8
     * for the origin code, 0x10 for the destination code, 0x20 for the departure date, 0x40 for
     * the flight id and 0x80 for the text-tab flag. An unknown fieldId returns false, so no rebind
     * follows.
     */
    private boolean onChangeFlightAlertData(com.aa.android.flight.model.FlightAlertsModel FlightAlertData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.originAirportCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.destinationAirportCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.departureDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.flightId) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.isTextTabSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes the values for the dirty bits and then applies them to the views, finishing with
     * the four dividers.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.flight.model.FlightAlertsModel flightAlertData = mFlightAlertData;
        java.lang.String pFlightAlertDataFlightId = null;
        java.lang.String pFlightAlertDataOriginAirportCode = null;
        boolean isTextTabSelectedJavaLangObjectNullFlightAlertDataFlightAlertDataGetIsTextTabSelectedBoolean = false;
        int isTextTabSelectedFlightAlertsEmailContainerAndroidViewViewGONEFlightAlertsEmailContainerAndroidViewViewVISIBLE = 0;
        java.lang.String pFlightAlertDataDepartureDate = null;
        int isTextTabSelectedFlightAlertsTextContainerAndroidViewViewVISIBLEFlightAlertsTextContainerAndroidViewViewGONE = 0;
        java.lang.String pFlightAlertDataDestinationAirportCode = null;
        java.lang.String resourcesJavaLangStringFormatFlightIdViewGetResourcesPFlightAlertDataFlightId = null;
        java.lang.String flightIdViewResourcesFlightIdViewGetResourcesGetStringRColorFlightAlertsFlightid = null;

        // 0x1f9 is the union of 0x100, 0x80, 0x40, 0x20, 0x10, 0x8 and 0x1. If none of these bits
        // is set, no model values are read.
        if ((dirtyFlags & 0x1f9L) != 0) {


            // 0x141 combines the full-invalidate bit, the flight-id bit and the whole-model bit.
            // For example, a flightId change sets only 0x40, which matches this block and the one
            // that sets the text of mboundView4, and nothing else.
            if (((dirtyFlags & 0x141L) != 0)) {
                    if (flightAlertData != null) {
                        // read flightAlertData.flightId
                        pFlightAlertDataFlightId = flightAlertData.getFlightId();
                    }


                    // read @java.lang.String/flight_alerts_flightid with PFlightAlertData.flightId
                    flightIdViewResourcesFlightIdViewGetResourcesGetStringRColorFlightAlertsFlightid = mboundView4.getResources().getString(com.aa.android.flight.R.string.flight_alerts_flightid);
                    // Fills the flight id string resource with the id. When flightAlertData is
                    // null, the null id is passed to String.format.
                    resourcesJavaLangStringFormatFlightIdViewGetResourcesPFlightAlertDataFlightId = String.format(flightIdViewResourcesFlightIdViewGetResourcesGetStringRColorFlightAlertsFlightid, pFlightAlertDataFlightId);
            }
            // 0x109 is matched only by a full invalidate, a model change or an origin code change.
            if (((dirtyFlags & 0x109L) != 0)) {

                    if (flightAlertData != null) {
                        // read flightAlertData.originAirportCode
                        pFlightAlertDataOriginAirportCode = flightAlertData.getOriginAirportCode();
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {

                    if (flightAlertData != null) {
                        // read flightAlertData.destinationAirportCode
                        pFlightAlertDataDestinationAirportCode = flightAlertData.getDestinationAirportCode();
                    }
            }
            // When the model is null the flag stays false. That gives VISIBLE for the email
            // container and GONE for the text container. A true flag swaps the two.
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (flightAlertData != null) {
                        // read flightAlertData.isTextTabSelected
                        isTextTabSelectedJavaLangObjectNullFlightAlertDataFlightAlertDataGetIsTextTabSelectedBoolean = flightAlertData.getIsTextTabSelected();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(isTextTabSelectedJavaLangObjectNullFlightAlertDataFlightAlertDataGetIsTextTabSelectedBoolean) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read isTextTabSelected ? View.GONE : View.VISIBLE
                    isTextTabSelectedFlightAlertsEmailContainerAndroidViewViewGONEFlightAlertsEmailContainerAndroidViewViewVISIBLE = ((isTextTabSelectedJavaLangObjectNullFlightAlertDataFlightAlertDataGetIsTextTabSelectedBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read isTextTabSelected ? View.VISIBLE : View.GONE
                    isTextTabSelectedFlightAlertsTextContainerAndroidViewViewVISIBLEFlightAlertsTextContainerAndroidViewViewGONE = ((isTextTabSelectedJavaLangObjectNullFlightAlertDataFlightAlertDataGetIsTextTabSelectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (flightAlertData != null) {
                        // read flightAlertData.departureDate
                        pFlightAlertDataDepartureDate = flightAlertData.getDepartureDate();
                    }
            }
        }
        // Both containers are updated together from the one flag, so exactly one of them is
        // VISIBLE.
        if ((dirtyFlags & 0x181L) != 0) {

            this.flightAlertsEmailContainer.setVisibility(isTextTabSelectedFlightAlertsEmailContainerAndroidViewViewGONEFlightAlertsEmailContainerAndroidViewViewVISIBLE);
            this.flightAlertsTextContainer.setVisibility(isTextTabSelectedFlightAlertsTextContainerAndroidViewViewVISIBLEFlightAlertsTextContainerAndroidViewViewGONE);
        }
        // Example: after only an origin change the snapshot is 0x8. Then 0x8 & 0x109 is non-zero,
        // while 0x111, 0x121, 0x141 and 0x181 each give zero. So only mboundView1 gets new text.
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pFlightAlertDataOriginAirportCode);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, pFlightAlertDataDestinationAirportCode);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, pFlightAlertDataDepartureDate);
        }
        // Sets the formatted flight id computed in the 0x141 block.
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, resourcesJavaLangStringFormatFlightIdViewGetResourcesPFlightAlertDataFlightId);
        }
        // Runs any pending bindings in each divider after this layout's own views are set.
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
}
