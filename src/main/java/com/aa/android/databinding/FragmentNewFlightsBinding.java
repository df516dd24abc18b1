/*
 * Holds typed references to the views of the fragment_new_flights layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout and pass the result to bind; callers
 * that already have the inflated view can call bind directly. bind looks up each required child by
 * id in a fixed order and wraps the included divider in its own IncludeDividerBinding. It builds
 * an instance only when every lookup succeeds; the first id that is not found ends the call with a
 * NullPointerException naming that resource. All fields are final, so an instance stays tied to
 * the one view tree it was built from.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.ui.american.databinding.IncludeDividerBinding;

public final class FragmentNewFlightsBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot; it is the same view object that was passed to
     * bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NestedScrollView homeMainScrollview;

    @NonNull
    public final AppCompatTextView newFlightConfirmedPassengerCount;

    @NonNull
    public final AppCompatTextView newFlightConfirmedPriceText;

    @NonNull
    public final LinearLayout newFlightConfirmedRadioLayout;

    @NonNull
    public final RadioButton newFlightPriceConfirmedRadioButton;

    @NonNull
    public final RadioButton newFlightPriceStandbyRadioButton;

    /**
     * This is a binding for the included layout, not a View, so the divider's own views are
     * reached through its fields and its root through its getRoot().
     */
    @NonNull
    public final IncludeDividerBinding newFlightRadioLayoutDivider;

    @NonNull
    public final AppCompatTextView newFlightStandbyPassengerCount;

    @NonNull
    public final AppCompatTextView newFlightStandbyPriceText;

    @NonNull
    public final LinearLayout newFlightStandbyRadioLayout;

    @NonNull
    public final LinearLayout sdfcNewFlightLayout;

    @NonNull
    public final AppCompatTextView sdfcNewFlightsTermsAndConditions;

    @NonNull
    public final RecyclerView sliceSegments;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null before calling here.
     */
    private FragmentNewFlightsBinding(@NonNull LinearLayout rootView,
                                      @NonNull NestedScrollView homeMainScrollview,
                                      @NonNull AppCompatTextView newFlightConfirmedPassengerCount,
                                      @NonNull AppCompatTextView newFlightConfirmedPriceText,
                                      @NonNull LinearLayout newFlightConfirmedRadioLayout,
                                      @NonNull RadioButton newFlightPriceConfirmedRadioButton,
                                      @NonNull RadioButton newFlightPriceStandbyRadioButton,
                                      @NonNull IncludeDividerBinding newFlightRadioLayoutDivider,
                                      @NonNull AppCompatTextView newFlightStandbyPassengerCount,
                                      @NonNull AppCompatTextView newFlightStandbyPriceText,
                                      @NonNull LinearLayout newFlightStandbyRadioLayout,
                                      @NonNull LinearLayout sdfcNewFlightLayout,
                                      @NonNull AppCompatTextView sdfcNewFlightsTermsAndConditions,
                                      @NonNull RecyclerView sliceSegments) {
        this.rootView = rootView;
        this.homeMainScrollview = homeMainScrollview;
        this.newFlightConfirmedPassengerCount = newFlightConfirmedPassengerCount;
        this.newFlightConfirmedPriceText = newFlightConfirmedPriceText;
        this.newFlightConfirmedRadioLayout = newFlightConfirmedRadioLayout;
        this.newFlightPriceConfirmedRadioButton = newFlightPriceConfirmedRadioButton;
        this.newFlightPriceStandbyRadioButton = newFlightPriceStandbyRadioButton;
        this.newFlightRadioLayoutDivider = newFlightRadioLayoutDivider;
        this.newFlightStandbyPassengerCount = newFlightStandbyPassengerCount;
        this.newFlightStandbyPriceText = newFlightStandbyPriceText;
        this.newFlightStandbyRadioLayout = newFlightStandbyRadioLayout;
        this.sdfcNewFlightLayout = sdfcNewFlightLayout;
        this.sdfcNewFlightsTermsAndConditions = sdfcNewFlightsTermsAndConditions;
        this.sliceSegments = sliceSegments;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the returned view is detached and its root layout params are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentNewFlightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewFlightsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so that root is the
        // layout's own root rather than parent, which is what bind must receive; the view is then
        // added by hand. If attachToParent is true and parent is null, parent.addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_new_flights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewFlightsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed, which skips the return; reaching the code after the block therefore always means
        // a required view was missing. When several views are missing, the order of these lookups
        // decides which id is reported.
        missingId: {
            id = R.id.home_main_scrollview;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no view has the id; the inferred generic type means a view of the
            // wrong class fails with a ClassCastException at this assignment.
            NestedScrollView homeMainScrollview = ViewBindings.findChildViewById(rootView, id);
            if (homeMainScrollview == null) {
                break missingId;
            }

            id = R.id.new_flight_confirmed_passenger_count;
            AppCompatTextView newFlightConfirmedPassengerCount = ViewBindings.findChildViewById(rootView, id);
            if (newFlightConfirmedPassengerCount == null) {
                break missingId;
            }

            id = R.id.new_flight_confirmed_priceText;
            AppCompatTextView newFlightConfirmedPriceText = ViewBindings.findChildViewById(rootView, id);
            if (newFlightConfirmedPriceText == null) {
                break missingId;
            }

            id = R.id.new_flight_confirmed_radio_layout;
            LinearLayout newFlightConfirmedRadioLayout = ViewBindings.findChildViewById(rootView, id);
            if (newFlightConfirmedRadioLayout == null) {
                break missingId;
            }

            id = R.id.new_flight_price_confirmed_radio_button;
            RadioButton newFlightPriceConfirmedRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (newFlightPriceConfirmedRadioButton == null) {
                break missingId;
            }

            id = R.id.new_flight_price_standby_radio_button;
            RadioButton newFlightPriceStandbyRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (newFlightPriceStandbyRadioButton == null) {
                break missingId;
            }

            id = R.id.new_flight_radio_layout_divider;
            // Looked up as a plain View because the included layout's root is handed to
            // IncludeDividerBinding.bind, which does its own lookups and can throw for a child
            // missing inside the divider.
            View newFlightRadioLayoutDivider = ViewBindings.findChildViewById(rootView, id);
            if (newFlightRadioLayoutDivider == null) {
                break missingId;
            }
            IncludeDividerBinding binding_newFlightRadioLayoutDivider = IncludeDividerBinding.bind(newFlightRadioLayoutDivider);

            id = R.id.new_flight_standby_passenger_count;
            AppCompatTextView newFlightStandbyPassengerCount = ViewBindings.findChildViewById(rootView, id);
            if (newFlightStandbyPassengerCount == null) {
                break missingId;
            }

            id = R.id.new_flight_standby_priceText;
            AppCompatTextView newFlightStandbyPriceText = ViewBindings.findChildViewById(rootView, id);
            if (newFlightStandbyPriceText == null) {
                break missingId;
            }

            id = R.id.new_flight_standby_radio_layout;
            LinearLayout newFlightStandbyRadioLayout = ViewBindings.findChildViewById(rootView, id);
            if (newFlightStandbyRadioLayout == null) {
                break missingId;
            }

            id = R.id.sdfc_new_flight_layout;
            LinearLayout sdfcNewFlightLayout = ViewBindings.findChildViewById(rootView, id);
            if (sdfcNewFlightLayout == null) {
                break missingId;
            }

            id = R.id.sdfc_new_flights_terms_and_conditions;
            AppCompatTextView sdfcNewFlightsTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
            if (sdfcNewFlightsTermsAndConditions == null) {
                break missingId;
            }

            id = R.id.slice_segments;
            RecyclerView sliceSegments = ViewBindings.findChildViewById(rootView, id);
            if (sliceSegments == null) {
                break missingId;
            }

            // The cast runs only after every child lookup has succeeded, so a rootView that is not
            // a LinearLayout fails here with a ClassCastException rather than with the
            // missing-view message.
            return new FragmentNewFlightsBinding((LinearLayout) rootView, homeMainScrollview,
                    newFlightConfirmedPassengerCount, newFlightConfirmedPriceText,
                    newFlightConfirmedRadioLayout, newFlightPriceConfirmedRadioButton,
                    newFlightPriceStandbyRadioButton, binding_newFlightRadioLayoutDivider,
                    newFlightStandbyPassengerCount, newFlightStandbyPriceText,
                    newFlightStandbyRadioLayout, sdfcNewFlightLayout, sdfcNewFlightsTermsAndConditions,
                    sliceSegments);
        }
        // getResourceName turns the numeric id into a name of the form package:type/entry, for
        // example com.aa.android:id/slice_segments, so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
