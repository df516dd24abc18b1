/*
 * Gives typed access to the collapsed header layout's views. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, and hands the root to bind. bind looks up the
 * three child views by id and stores them together with the root, which also serves as
 * flightcardHeaderCollapsed. If any child view is absent, bind throws a NullPointerException that
 * names the missing id.
 */
package com.aa.android.flightcard.databinding;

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

import com.aa.android.flightcard.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;

/**
 * Suppresses warnings on the null checks made against lookups of views that are declared non-null.
 */
@SuppressWarnings("ConstantConditions")
public final class FlightcardHeaderCollapsedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cityToArrowCollapsed;

    @NonNull
    public final AutoMinimizeTextView destCityCollapsed;

    @NonNull
    public final LinearLayout flightcardHeaderCollapsed;

    @NonNull
    public final AppCompatTextView ordCityCollapsed;

    private FlightcardHeaderCollapsedBinding(@NonNull LinearLayout rootView,
                                             @NonNull ImageView cityToArrowCollapsed,
                                             @NonNull AutoMinimizeTextView destCityCollapsed,
                                             @NonNull LinearLayout flightcardHeaderCollapsed,
                                             @NonNull AppCompatTextView ordCityCollapsed) {
        this.rootView = rootView;
        this.cityToArrowCollapsed = cityToArrowCollapsed;
        this.destCityCollapsed = destCityCollapsed;
        this.flightcardHeaderCollapsed = flightcardHeaderCollapsed;
        this.ordCityCollapsed = ordCityCollapsed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightcardHeaderCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the new view gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightcardHeaderCollapsedBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the returned view as the layout root rather than the parent.
        // The parent, when given, still supplies the layout params.
        View root = inflater.inflate(R.layout.flightcard_header_collapsed, parent, false);
        // The parent must be non-null when attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightcardHeaderCollapsedBinding bind(@NonNull View rootView) {
        // Holds the last id tried, so after a break the error message names exactly the view that
        // was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below. Only the case
        // where every view is found returns normally.
        missingId: {
            id = R.id.city_to_arrow_collapsed;
            ImageView cityToArrowCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (cityToArrowCollapsed == null) {
                break missingId;
            }

            id = R.id.dest_city_collapsed;
            AutoMinimizeTextView destCityCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (destCityCollapsed == null) {
                break missingId;
            }

            // The root itself is flightcardHeaderCollapsed, so that field and rootView refer to
            // the same LinearLayout. A root of another type fails this cast.
            LinearLayout flightcardHeaderCollapsed = (LinearLayout) rootView;

            id = R.id.ord_city_collapsed;
            AppCompatTextView ordCityCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (ordCityCollapsed == null) {
                break missingId;
            }

            return new FlightcardHeaderCollapsedBinding((LinearLayout) rootView, cityToArrowCollapsed,
                    destCityCollapsed, flightcardHeaderCollapsed, ordCityCollapsed);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
