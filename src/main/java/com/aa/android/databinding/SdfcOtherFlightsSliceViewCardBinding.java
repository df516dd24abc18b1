/*
 * Binds the sdfc_other_flights_slice_view_card layout, a CardView root holding a divider include,
 * a flight information include and four text views. The two includes are bound through
 * IncludeDividerBinding and FlightInformationViewBinding, which come from other packages. inflate
 * builds the tree and passes it to bind. bind finds each child in field order, wraps each include
 * in its own binding, and either returns a binding with every field set or throws. The root is
 * reachable both through getRoot and through otherFlightsView.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.ui.american.databinding.IncludeDividerBinding;
import com.aa.android.ui.general.databinding.FlightInformationViewBinding;

public final class SdfcOtherFlightsSliceViewCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Binding over the included divider view, built by IncludeDividerBinding.bind on the child
     * with id carrier_divider.
     */
    @NonNull
    public final IncludeDividerBinding carrierDivider;

    /**
     * Binding over the child with id flight_information_view, giving typed access to that
     * include's own views.
     */
    @NonNull
    public final FlightInformationViewBinding flightInformationView;

    /**
     * Same object as rootView, taken by cast in bind.
     */
    @NonNull
    public final CardView otherFlightsView;

    @NonNull
    public final AppCompatTextView sdfcConfirmedPrice;

    @NonNull
    public final AppCompatTextView sdfcOtherFlightsCarrierText;

    @NonNull
    public final AppCompatTextView sdfcStandbyOnlyPrice;

    @NonNull
    public final AppCompatTextView sdfcStandbyWithConfirmedPrice;

    private SdfcOtherFlightsSliceViewCardBinding(@NonNull CardView rootView,
            @NonNull IncludeDividerBinding carrierDivider,
            @NonNull FlightInformationViewBinding flightInformationView,
            @NonNull CardView otherFlightsView, @NonNull AppCompatTextView sdfcConfirmedPrice,
            @NonNull AppCompatTextView sdfcOtherFlightsCarrierText,
            @NonNull AppCompatTextView sdfcStandbyOnlyPrice,
            @NonNull AppCompatTextView sdfcStandbyWithConfirmedPrice) {
        this.rootView = rootView;
        this.carrierDivider = carrierDivider;
        this.flightInformationView = flightInformationView;
        this.otherFlightsView = otherFlightsView;
        this.sdfcConfirmedPrice = sdfcConfirmedPrice;
        this.sdfcOtherFlightsCarrierText = sdfcOtherFlightsCarrierText;
        this.sdfcStandbyOnlyPrice = sdfcStandbyOnlyPrice;
        this.sdfcStandbyWithConfirmedPrice = sdfcStandbyWithConfirmedPrice;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SdfcOtherFlightsSliceViewCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SdfcOtherFlightsSliceViewCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the CardView root is returned; the parent only lends layout
        // params until the manual add below.
        View root = inflater.inflate(R.layout.sdfc_other_flights_slice_view_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SdfcOtherFlightsSliceViewCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Checks run in field order: the two includes first, then the four text views. If the
        // divider and the confirmed price are both missing, only carrier_divider is reported.
        missingId: {
            id = R.id.carrier_divider;
            // Found as a plain View; the typed access comes from the nested binding built just
            // below.
            View carrierDivider = ViewBindings.findChildViewById(rootView, id);
            if (carrierDivider == null) {
                break missingId;
            }
            // IncludeDividerBinding.bind runs its own checks on the child. Any exception it throws
            // leaves this method directly, before flight_information_view is searched.
            IncludeDividerBinding binding_carrierDivider = IncludeDividerBinding.bind(carrierDivider);

            id = R.id.flight_information_view;
            View flightInformationView = ViewBindings.findChildViewById(rootView, id);
            if (flightInformationView == null) {
                break missingId;
            }
            // A failure inside FlightInformationViewBinding.bind propagates unchanged and names
            // that layout's missing id, not one from this card.
            FlightInformationViewBinding binding_flightInformationView = FlightInformationViewBinding.bind(flightInformationView);

            // The root is taken by cast because findChildViewById does not return rootView itself;
            // a non-CardView root raises ClassCastException.
            CardView otherFlightsView = (CardView) rootView;

            id = R.id.sdfc_confirmed_price;
            AppCompatTextView sdfcConfirmedPrice = ViewBindings.findChildViewById(rootView, id);
            if (sdfcConfirmedPrice == null) {
                break missingId;
            }

            id = R.id.sdfc_other_flights_carrier_text;
            AppCompatTextView sdfcOtherFlightsCarrierText = ViewBindings.findChildViewById(rootView, id);
            if (sdfcOtherFlightsCarrierText == null) {
                break missingId;
            }

            id = R.id.sdfc_standby_only_price;
            AppCompatTextView sdfcStandbyOnlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (sdfcStandbyOnlyPrice == null) {
                break missingId;
            }

            id = R.id.sdfc_standby_with_confirmed_price;
            AppCompatTextView sdfcStandbyWithConfirmedPrice = ViewBindings.findChildViewById(rootView, id);
            if (sdfcStandbyWithConfirmedPrice == null) {
                break missingId;
            }

            // rootView and otherFlightsView are passed as the same object, so both fields refer to
            // the one CardView.
            return new SdfcOtherFlightsSliceViewCardBinding((CardView) rootView, binding_carrierDivider, binding_flightInformationView, otherFlightsView, sdfcConfirmedPrice, sdfcOtherFlightsCarrierText, sdfcStandbyOnlyPrice, sdfcStandbyWithConfirmedPrice);
        }
        // Reached only after a break. id holds the first id in this layout whose lookup returned
        // null, and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
