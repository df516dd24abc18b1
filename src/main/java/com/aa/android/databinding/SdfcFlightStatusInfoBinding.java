/*
 * Binds the sdfc_flight_status_info layout to typed fields for its date label, origin and
 * destination text views and the flight pair container. The root is a
 * SameDayFlightChangeFlightStatusInfo. Either inflate overload produces the root view and passes
 * it to bind. bind checks the four children in order and returns a binding only when all of them
 * exist, otherwise it throws. SdfcNewFlightSliceViewCardBinding also calls bind on a child it
 * found in its own layout.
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
import com.aa.android.sdfc.SameDayFlightChangeFlightStatusInfo;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public final class SdfcFlightStatusInfoBinding implements ViewBinding {
    @NonNull
    private final SameDayFlightChangeFlightStatusInfo rootView;

    @NonNull
    public final AutoMinimizeTextView dateLabel;

    @NonNull
    public final AutoMinimizeTextView flightDestination;

    @NonNull
    public final AutoMinimizeTextView flightOrigin;

    @NonNull
    public final LinearLayout flightPairLayout;

    /**
     * Same object as rootView, taken by cast in bind.
     */
    @NonNull
    public final SameDayFlightChangeFlightStatusInfo sdfcFlightStatusInfo;

    private SdfcFlightStatusInfoBinding(@NonNull SameDayFlightChangeFlightStatusInfo rootView,
            @NonNull AutoMinimizeTextView dateLabel, @NonNull AutoMinimizeTextView flightDestination,
            @NonNull AutoMinimizeTextView flightOrigin, @NonNull LinearLayout flightPairLayout,
            @NonNull SameDayFlightChangeFlightStatusInfo sdfcFlightStatusInfo) {
        this.rootView = rootView;
        this.dateLabel = dateLabel;
        this.flightDestination = flightDestination;
        this.flightOrigin = flightOrigin;
        this.flightPairLayout = flightPairLayout;
        this.sdfcFlightStatusInfo = sdfcFlightStatusInfo;
    }

    @Override
    @NonNull
    public SameDayFlightChangeFlightStatusInfo getRoot() {
        return rootView;
    }

    @NonNull
    public static SdfcFlightStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SdfcFlightStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root, not the parent, comes back because attachToRoot is false. Adding to the
        // parent happens separately.
        View root = inflater.inflate(R.layout.sdfc_flight_status_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SdfcFlightStatusInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Order is date_label, flight_destination, flight_origin, flight_pair_layout. A layout
        // missing only flight_pair_layout passes three lookups, and the fourth break leaves id
        // equal to R.id.flight_pair_layout.
        missingId: {
            id = R.id.date_label;
            AutoMinimizeTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) {
                break missingId;
            }

            id = R.id.flight_destination;
            AutoMinimizeTextView flightDestination = ViewBindings.findChildViewById(rootView, id);
            if (flightDestination == null) {
                break missingId;
            }

            id = R.id.flight_origin;
            AutoMinimizeTextView flightOrigin = ViewBindings.findChildViewById(rootView, id);
            if (flightOrigin == null) {
                break missingId;
            }

            id = R.id.flight_pair_layout;
            LinearLayout flightPairLayout = ViewBindings.findChildViewById(rootView, id);
            if (flightPairLayout == null) {
                break missingId;
            }

            // The root is not searched for by id, since findChildViewById looks only at
            // descendants; a wrong root type raises ClassCastException.
            SameDayFlightChangeFlightStatusInfo sdfcFlightStatusInfo = (SameDayFlightChangeFlightStatusInfo) rootView;

            return new SdfcFlightStatusInfoBinding((SameDayFlightChangeFlightStatusInfo) rootView, dateLabel, flightDestination, flightOrigin, flightPairLayout, sdfcFlightStatusInfo);
        }
        // The message is the fixed prefix followed by the resource name of the id left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
