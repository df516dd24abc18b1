/*
 * Holds typed references to a traveler row from activity_flightcard_traveler_row: a TableRow root
 * with text views for the traveler's name and seat. inflate creates the row and passes it to bind,
 * which looks up each required child by ID. bind either returns a binding or throws with the
 * resource name of the missing ID.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.flightinfo.R;

public final class ActivityFlightcardTravelerRowBinding implements ViewBinding {

    @NonNull
    private final TableRow rootView;

    @NonNull
    public final AppCompatTextView travelerName;

    @NonNull
    public final AppCompatTextView travelerSeat;

    private ActivityFlightcardTravelerRowBinding(@NonNull TableRow rootView,
                                                 @NonNull AppCompatTextView travelerName, @NonNull AppCompatTextView travelerSeat) {
        this.rootView = rootView;
        this.travelerName = travelerName;
        this.travelerSeat = travelerSeat;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlightcardTravelerRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row, so the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlightcardTravelerRowBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params. The row is
        // added afterwards only when requested, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_flightcard_traveler_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlightcardTravelerRowBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path, with id holding the ID
        // that was not found. For example, if traveler_seat is absent, id is R.id.traveler_seat
        // and the exception names that resource.
        missingId:
        {
            id = R.id.traveler_name;
            AppCompatTextView travelerName = ViewBindings.findChildViewById(rootView, id);
            if (travelerName == null) {
                break missingId;
            }

            id = R.id.traveler_seat;
            AppCompatTextView travelerSeat = ViewBindings.findChildViewById(rootView, id);
            if (travelerSeat == null) {
                break missingId;
            }

            // The cast assumes the given view is a TableRow; any other root type throws
            // ClassCastException.
            return new ActivityFlightcardTravelerRowBinding((TableRow) rootView, travelerName,
                    travelerSeat);
        }
        // Reached only after a break; getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
