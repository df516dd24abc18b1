/*
 * Wraps the sdfc_original_flight_widget layout, whose root is a
 * SameDayFlightChangeOriginalFlightWidget with no child views bound, so bind only checks the root
 * for null and casts it.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;
import com.aa.android.sdfc.SameDayFlightChangeOriginalFlightWidget;

public final class SdfcOriginalFlightWidgetBinding implements ViewBinding {
    @NonNull
    private final SameDayFlightChangeOriginalFlightWidget rootView;

    /**
     * Same object as rootView, exposed under the root's id name.
     */
    @NonNull
    public final SameDayFlightChangeOriginalFlightWidget flightCardview;

    private SdfcOriginalFlightWidgetBinding(
            @NonNull SameDayFlightChangeOriginalFlightWidget rootView,
            @NonNull SameDayFlightChangeOriginalFlightWidget flightCardview) {
        this.rootView = rootView;
        this.flightCardview = flightCardview;
    }

    @Override
    @NonNull
    public SameDayFlightChangeOriginalFlightWidget getRoot() {
        return rootView;
    }

    @NonNull
    public static SdfcOriginalFlightWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SdfcOriginalFlightWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the widget itself is returned and any attaching is done by the
        // following step.
        View root = inflater.inflate(R.layout.sdfc_original_flight_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SdfcOriginalFlightWidgetBinding bind(@NonNull View rootView) {
        // With no children to look up, a null root is the only failure checked. The message is the
        // parameter name, since there is no resource id to report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type raises ClassCastException here.
        SameDayFlightChangeOriginalFlightWidget flightCardview = (SameDayFlightChangeOriginalFlightWidget) rootView;

        return new SdfcOriginalFlightWidgetBinding((SameDayFlightChangeOriginalFlightWidget) rootView, flightCardview);
    }
}
