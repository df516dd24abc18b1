/*
 * Holds typed references to the views of the fragment_same_day_flight_change layout, whose root
 * must be a LinearLayout. The inflate overloads inflate that layout and pass the result to bind.
 * bind resolves eight required children in order, wrapping the included original-flight widget in
 * its own SdfcOriginalFlightWidgetBinding. A missing id aborts with a NullPointerException naming
 * the resource. All fields are final and tied to one view tree.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class FragmentSameDayFlightChangeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final NestedScrollView homeMainScrollview;

    /**
     * Typed as LinearLayout, so ProgressBar methods are not available through this field; the
     * ProgressBar type is on progressBar2.
     */
    @NonNull
    public final LinearLayout loadingProgressBar;

    @NonNull
    public final LinearLayout noFlightSection;

    @NonNull
    public final RecyclerView otherFlights;

    @NonNull
    public final AppCompatTextView otherFlightsTitle;

    @NonNull
    public final ProgressBar progressBar2;

    /**
     * A nested binding for the included widget layout; its views are reached through its fields
     * rather than through findViewById on this root.
     */
    @NonNull
    public final SdfcOriginalFlightWidgetBinding sdfcOriginalFlightWidget;

    /**
     * Private so that instances come only from bind, which has verified every argument is
     * non-null.
     */
    private FragmentSameDayFlightChangeBinding(@NonNull LinearLayout rootView,
                                               @NonNull LinearLayout container,
                                               @NonNull NestedScrollView homeMainScrollview,
                                               @NonNull LinearLayout loadingProgressBar,
                                               @NonNull LinearLayout noFlightSection,
                                               @NonNull RecyclerView otherFlights,
                                               @NonNull AppCompatTextView otherFlightsTitle,
                                               @NonNull ProgressBar progressBar2,
                                               @NonNull SdfcOriginalFlightWidgetBinding sdfcOriginalFlightWidget) {
        this.rootView = rootView;
        this.container = container;
        this.homeMainScrollview = homeMainScrollview;
        this.loadingProgressBar = loadingProgressBar;
        this.noFlightSection = noFlightSection;
        this.otherFlights = otherFlights;
        this.otherFlightsTitle = otherFlightsTitle;
        this.progressBar2 = progressBar2;
        this.sdfcOriginalFlightWidget = sdfcOriginalFlightWidget;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSameDayFlightChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSameDayFlightChangeBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachToParent is true, so bind receives the layout's own
        // root; the view is then added manually, and a null parent with attachToParent true throws
        // a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_same_day_flight_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSameDayFlightChangeBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out with id left on the failing resource, so falling past this
        // block always means a missing view; the order of lookups decides which id is reported.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.home_main_scrollview;
            NestedScrollView homeMainScrollview = ViewBindings.findChildViewById(rootView, id);
            if (homeMainScrollview == null) {
                break missingId;
            }

            id = R.id.loading_progress_bar;
            LinearLayout loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.no_flight_section;
            LinearLayout noFlightSection = ViewBindings.findChildViewById(rootView, id);
            if (noFlightSection == null) {
                break missingId;
            }

            id = R.id.other_flights;
            RecyclerView otherFlights = ViewBindings.findChildViewById(rootView, id);
            if (otherFlights == null) {
                break missingId;
            }

            id = R.id.other_flights_title;
            AppCompatTextView otherFlightsTitle = ViewBindings.findChildViewById(rootView, id);
            if (otherFlightsTitle == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.sdfc_original_flight_widget;
            // Fetched as a plain View because SdfcOriginalFlightWidgetBinding.bind performs its
            // own lookups on the included root and may throw for a missing view inside the widget.
            View sdfcOriginalFlightWidget = ViewBindings.findChildViewById(rootView, id);
            if (sdfcOriginalFlightWidget == null) {
                break missingId;
            }
            SdfcOriginalFlightWidgetBinding binding_sdfcOriginalFlightWidget = SdfcOriginalFlightWidgetBinding.bind(sdfcOriginalFlightWidget);

            // rootView must be a LinearLayout; any other type fails with a ClassCastException
            // here, after all children were found.
            return new FragmentSameDayFlightChangeBinding((LinearLayout) rootView, container,
                    homeMainScrollview, loadingProgressBar, noFlightSection, otherFlights,
                    otherFlightsTitle, progressBar2, binding_sdfcOriginalFlightWidget);
        }
        // getResourceName turns the id into a name such as com.aa.android:id/progressBar2 for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
