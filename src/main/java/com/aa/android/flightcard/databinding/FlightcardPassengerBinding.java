/*
 * Wraps a layout whose root is itself an AutoMinimizeTextView. There are no child views to look
 * up, so bind only checks the view for null and casts it.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.flightcard.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public final class FlightcardPassengerBinding implements ViewBinding {
    @NonNull
    private final AutoMinimizeTextView rootView;

    private FlightcardPassengerBinding(@NonNull AutoMinimizeTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AutoMinimizeTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightcardPassengerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightcardPassengerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout's root is inflated without attaching it. The parent, if given, only supplies
        // the layout params.
        View root = inflater.inflate(R.layout.flightcard_passenger, parent, false);
        // The parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightcardPassengerBinding bind(@NonNull View rootView) {
        // Rejects a null view with a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails this cast.
        return new FlightcardPassengerBinding((AutoMinimizeTextView) rootView);
    }
}
