/*
 * Binds the sdfc_new_flight_slice_view_card layout, a CardView root holding a segment count, a
 * wifi icon and two carrier texts. It also holds two included layouts, which are exposed as their
 * own bindings rather than as plain views. bind finds each included child by id and then calls
 * that layout's own bind on it, so one call checks both the card's views and the views inside each
 * include. A missing view at either level ends in an exception, and no partial binding is
 * returned.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public final class SdfcNewFlightSliceViewCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView newFlightSegmentCount;

    @NonNull
    public final ImageView newFlightWifi;

    /**
     * Same object as rootView; bind casts the root to fill it.
     */
    @NonNull
    public final CardView otherFlightsView;

    @NonNull
    public final AutoMinimizeTextView sdfcCarrierCodeText;

    /**
     * Nested binding built over the child with id sdfc_flight_information_view, so its arrival,
     * departure and other fields are reached through this one.
     */
    @NonNull
    public final SdfcFlightInformationViewBinding sdfcFlightInformationView;

    /**
     * Nested binding over the child with id sdfc_flight_status_info, giving access to its date,
     * origin and destination views.
     */
    @NonNull
    public final SdfcFlightStatusInfoBinding sdfcFlightStatusInfo;

    @NonNull
    public final AppCompatTextView sdfcOtherFlightsCarrierText;

    private SdfcNewFlightSliceViewCardBinding(@NonNull CardView rootView,
            @NonNull AppCompatTextView newFlightSegmentCount, @NonNull ImageView newFlightWifi,
            @NonNull CardView otherFlightsView, @NonNull AutoMinimizeTextView sdfcCarrierCodeText,
            @NonNull SdfcFlightInformationViewBinding sdfcFlightInformationView,
            @NonNull SdfcFlightStatusInfoBinding sdfcFlightStatusInfo,
            @NonNull AppCompatTextView sdfcOtherFlightsCarrierText) {
        this.rootView = rootView;
        this.newFlightSegmentCount = newFlightSegmentCount;
        this.newFlightWifi = newFlightWifi;
        this.otherFlightsView = otherFlightsView;
        this.sdfcCarrierCodeText = sdfcCarrierCodeText;
        this.sdfcFlightInformationView = sdfcFlightInformationView;
        this.sdfcFlightStatusInfo = sdfcFlightStatusInfo;
        this.sdfcOtherFlightsCarrierText = sdfcOtherFlightsCarrierText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SdfcNewFlightSliceViewCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SdfcNewFlightSliceViewCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the CardView root comes back even when a parent is given. The
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.sdfc_new_flight_slice_view_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SdfcNewFlightSliceViewCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups follow field order. The first null breaks out with id set to that view's id, so
        // later views are never checked.
        missingId: {
            id = R.id.new_flight_segment_count;
            AppCompatTextView newFlightSegmentCount = ViewBindings.findChildViewById(rootView, id);
            if (newFlightSegmentCount == null) {
                break missingId;
            }

            id = R.id.new_flight_wifi;
            ImageView newFlightWifi = ViewBindings.findChildViewById(rootView, id);
            if (newFlightWifi == null) {
                break missingId;
            }

            // Taken by cast because the search covers only descendants; a root that is not a
            // CardView raises ClassCastException.
            CardView otherFlightsView = (CardView) rootView;

            id = R.id.sdfc_carrier_code_text;
            AutoMinimizeTextView sdfcCarrierCodeText = ViewBindings.findChildViewById(rootView, id);
            if (sdfcCarrierCodeText == null) {
                break missingId;
            }

            id = R.id.sdfc_flight_information_view;
            // Found as a plain View because the typed access comes from the nested binding built
            // just below.
            View sdfcFlightInformationView = ViewBindings.findChildViewById(rootView, id);
            if (sdfcFlightInformationView == null) {
                break missingId;
            }
            // The nested bind checks its own children and casts the child to
            // SameDayFlightChangeFlightInformationView. Its exception names the nested id and
            // passes straight out of this method, since nothing here catches it.
            SdfcFlightInformationViewBinding binding_sdfcFlightInformationView = SdfcFlightInformationViewBinding.bind(sdfcFlightInformationView);

            id = R.id.sdfc_flight_status_info;
            View sdfcFlightStatusInfo = ViewBindings.findChildViewById(rootView, id);
            if (sdfcFlightStatusInfo == null) {
                break missingId;
            }
            // Same pattern for the status info include. Any failure inside
            // SdfcFlightStatusInfoBinding.bind propagates unchanged, before the last lookup runs.
            SdfcFlightStatusInfoBinding binding_sdfcFlightStatusInfo = SdfcFlightStatusInfoBinding.bind(sdfcFlightStatusInfo);

            id = R.id.sdfc_other_flights_carrier_text;
            AppCompatTextView sdfcOtherFlightsCarrierText = ViewBindings.findChildViewById(rootView, id);
            if (sdfcOtherFlightsCarrierText == null) {
                break missingId;
            }

            return new SdfcNewFlightSliceViewCardBinding((CardView) rootView, newFlightSegmentCount, newFlightWifi, otherFlightsView, sdfcCarrierCodeText, binding_sdfcFlightInformationView, binding_sdfcFlightStatusInfo, sdfcOtherFlightsCarrierText);
        }
        // Reached only when a lookup in this layout returned null. Failures inside the nested
        // bindings throw before this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
