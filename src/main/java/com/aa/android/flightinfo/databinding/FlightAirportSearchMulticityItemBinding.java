/*
 * Typed view holder for flight_airport_search_multicity_item, a LinearLayout row holding a city
 * pair header and a text view for a recent multi-city entry. inflate builds the row and delegates
 * to bind. bind requires both children and otherwise throws with the name of the missing ID.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.flightinfo.R;

public final class FlightAirportSearchMulticityItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Uses the same city_pair_header ID as the single-route list item, but the lookup searches
     * only within this row.
     */
    @NonNull
    public final LinearLayout cityPairHeader;

    @NonNull
    public final AppCompatTextView multicityRecentText;

    private FlightAirportSearchMulticityItemBinding(@NonNull LinearLayout rootView,
                                                    @NonNull LinearLayout cityPairHeader, @NonNull AppCompatTextView multicityRecentText) {
        this.rootView = rootView;
        this.cityPairHeader = cityPairHeader;
        this.multicityRecentText = multicityRecentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightAirportSearchMulticityItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no container layout params are applied, and the caller must attach the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightAirportSearchMulticityItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.flight_airport_search_multicity_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightAirportSearchMulticityItemBinding bind(@NonNull View rootView) {
        int id;
        // city_pair_header is checked first, then multicity_recent_text; id holds whichever lookup
        // failed.
        missingId:
        {
            id = R.id.city_pair_header;
            LinearLayout cityPairHeader = ViewBindings.findChildViewById(rootView, id);
            if (cityPairHeader == null) {
                break missingId;
            }

            id = R.id.multicity_recent_text;
            AppCompatTextView multicityRecentText = ViewBindings.findChildViewById(rootView, id);
            if (multicityRecentText == null) {
                break missingId;
            }

            // Constructed only when both lookups succeed; the root must be a LinearLayout for the
            // cast.
            return new FlightAirportSearchMulticityItemBinding((LinearLayout) rootView,
                    cityPairHeader, multicityRecentText);
        }
        // getResourceName gives a readable name for the failed ID in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
