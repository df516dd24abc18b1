/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views. inflate builds the view,
 * adds it to the parent only on request, and hands it to bind, which checks for null and casts the
 * view to LinearLayout.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.flightcard.R;

/**
 * Suppresses the warning about checking a parameter declared non-null against null.
 */
@SuppressWarnings("ConstantConditions")
public final class FlightcardPassengerRequestsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FlightcardPassengerRequestsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightcardPassengerRequestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightcardPassengerRequestsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflated without attaching. The parent, if given, only provides the layout params.
        View root = inflater.inflate(R.layout.flightcard_passenger_requests, parent, false);
        // The parent must be non-null when attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightcardPassengerRequestsBinding bind(@NonNull View view) {
        // A null view throws a NullPointerException with the message rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails this cast.
        return new FlightcardPassengerRequestsBinding((LinearLayout) view);
    }
}
