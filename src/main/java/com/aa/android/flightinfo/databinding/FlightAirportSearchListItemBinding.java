/*
 * Typed view holder for one row of flight_airport_search_list_item, which shows airport codes, an
 * arrow and a departure date inside a LinearLayout. inflate builds the row and hands it to bind,
 * which resolves six required children in a fixed order. bind returns a binding only when all six
 * are present and otherwise throws, naming the first missing ID. The fields are final, so each
 * instance stays tied to the row views it was created from.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.flightinfo.R;

public final class FlightAirportSearchListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrivalArrow;

    @NonNull
    public final AppCompatTextView arrivalCode;

    /**
     * A nested LinearLayout found by ID, separate from the root that getRoot returns.
     */
    @NonNull
    public final LinearLayout cityPairHeader;

    @NonNull
    public final AppCompatTextView departureDate;

    @NonNull
    public final AppCompatTextView destinationCode;

    @NonNull
    public final AppCompatTextView originCode;

    private FlightAirportSearchListItemBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView arrivalArrow, @NonNull AppCompatTextView arrivalCode,
                                               @NonNull LinearLayout cityPairHeader, @NonNull AppCompatTextView departureDate,
                                               @NonNull AppCompatTextView destinationCode, @NonNull AppCompatTextView originCode) {
        this.rootView = rootView;
        this.arrivalArrow = arrivalArrow;
        this.arrivalCode = arrivalCode;
        this.cityPairHeader = cityPairHeader;
        this.departureDate = departureDate;
        this.destinationCode = destinationCode;
        this.originCode = originCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightAirportSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row, so the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightAirportSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching is a separate
        // step, so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.flight_airport_search_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightAirportSearchListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID before searching, so the shared error path knows which one
        // failed. For example, if arrival_arrow and departure_date are both absent, only
        // arrival_arrow is reported, because the lookups stop at the first miss.
        missingId:
        {
            id = R.id.arrival_arrow;
            ImageView arrivalArrow = ViewBindings.findChildViewById(rootView, id);
            if (arrivalArrow == null) {
                break missingId;
            }

            id = R.id.arrival_code;
            AppCompatTextView arrivalCode = ViewBindings.findChildViewById(rootView, id);
            if (arrivalCode == null) {
                break missingId;
            }

            id = R.id.city_pair_header;
            LinearLayout cityPairHeader = ViewBindings.findChildViewById(rootView, id);
            if (cityPairHeader == null) {
                break missingId;
            }

            id = R.id.departure_date;
            AppCompatTextView departureDate = ViewBindings.findChildViewById(rootView, id);
            if (departureDate == null) {
                break missingId;
            }

            id = R.id.destination_code;
            AppCompatTextView destinationCode = ViewBindings.findChildViewById(rootView, id);
            if (destinationCode == null) {
                break missingId;
            }

            id = R.id.origin_code;
            AppCompatTextView originCode = ViewBindings.findChildViewById(rootView, id);
            if (originCode == null) {
                break missingId;
            }

            // All six children are present by this point; the cast requires the root to be a
            // LinearLayout.
            return new FlightAirportSearchListItemBinding((LinearLayout) rootView, arrivalArrow,
                    arrivalCode, cityPairHeader, departureDate, destinationCode, originCode);
        }
        // Reached only through a break. The message carries the resource entry name, and the
        // NullPointerException propagates to whoever called inflate or bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
