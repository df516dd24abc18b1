/*
 * Binds the sdfc_flight_information_view layout to typed fields for its arrival, departure,
 * connections and flight time text views and its card indicator container. The layout's root is a
 * SameDayFlightChangeFlightInformationView. inflate builds the view tree, optionally adds it to a
 * parent, and hands it to bind. bind looks up each child in a fixed order and either builds the
 * binding or throws with the first id it could not find. SdfcNewFlightSliceViewCardBinding calls
 * bind on a child view it has already located, so the same checks apply when this layout is
 * included inside that card.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.sdfc.SameDayFlightChangeFlightInformationView;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public final class SdfcFlightInformationViewBinding implements ViewBinding {
    @NonNull
    private final SameDayFlightChangeFlightInformationView rootView;

    @NonNull
    public final AutoMinimizeTextView arrivalTime;

    @NonNull
    public final LinearLayout cardIndicator;

    @NonNull
    public final AutoMinimizeTextView connections;

    @NonNull
    public final AutoMinimizeTextView departureTime;

    @NonNull
    public final AutoMinimizeTextView flightTimeLabel;

    /**
     * Same object as rootView, exposed under the name of the root's id.
     */
    @NonNull
    public final SameDayFlightChangeFlightInformationView sdfcFlightInformationView;

    private SdfcFlightInformationViewBinding(@NonNull SameDayFlightChangeFlightInformationView rootView,
            @NonNull AutoMinimizeTextView arrivalTime, @NonNull LinearLayout cardIndicator,
            @NonNull AutoMinimizeTextView connections, @NonNull AutoMinimizeTextView departureTime,
            @NonNull AutoMinimizeTextView flightTimeLabel,
            @NonNull SameDayFlightChangeFlightInformationView sdfcFlightInformationView) {
        this.rootView = rootView;
        this.arrivalTime = arrivalTime;
        this.cardIndicator = cardIndicator;
        this.connections = connections;
        this.departureTime = departureTime;
        this.flightTimeLabel = flightTimeLabel;
        this.sdfcFlightInformationView = sdfcFlightInformationView;
    }

    @Override
    @NonNull
    public SameDayFlightChangeFlightInformationView getRoot() {
        return rootView;
    }

    @NonNull
    public static SdfcFlightInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SdfcFlightInformationViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root, which bind expects.
        // The parent still provides layout params.
        View root = inflater.inflate(R.layout.sdfc_flight_information_view, parent, false);
        if (attachToParent) {
            // Attaching here rather than through inflate keeps root pointing at the layout root.
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SdfcFlightInformationViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order and the first break ends the block. If both arrivalTime and
        // connections are absent, the exception names arrivalTime only.
        missingId: {
            id = R.id.arrivalTime;
            AutoMinimizeTextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (arrivalTime == null) {
                break missingId;
            }

            id = R.id.card_indicator;
            LinearLayout cardIndicator = ViewBindings.findChildViewById(rootView, id);
            if (cardIndicator == null) {
                break missingId;
            }

            id = R.id.connections;
            AutoMinimizeTextView connections = ViewBindings.findChildViewById(rootView, id);
            if (connections == null) {
                break missingId;
            }

            id = R.id.departureTime;
            AutoMinimizeTextView departureTime = ViewBindings.findChildViewById(rootView, id);
            if (departureTime == null) {
                break missingId;
            }

            id = R.id.flight_time_label;
            AutoMinimizeTextView flightTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (flightTimeLabel == null) {
                break missingId;
            }

            // Taken by cast because findChildViewById never returns rootView itself; a root of
            // another type raises ClassCastException.
            SameDayFlightChangeFlightInformationView sdfcFlightInformationView = (SameDayFlightChangeFlightInformationView) rootView;

            return new SdfcFlightInformationViewBinding((SameDayFlightChangeFlightInformationView) rootView, arrivalTime, cardIndicator, connections, departureTime, flightTimeLabel, sdfcFlightInformationView);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
