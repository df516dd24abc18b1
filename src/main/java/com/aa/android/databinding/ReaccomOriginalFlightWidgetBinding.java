/*
 * Declares the binding for the reaccom_original_flight_widget layout and exposes eight of its
 * views as final fields: the card root, header and body containers, the close indicator, a label,
 * a status view, a plain information view and a continue button. Each inflate overload reaches
 * DataBindingUtil.inflate with the layout id, and the overloads with no component use
 * DataBindingUtil's default one. The bind overloads wrap a view tree that has already been
 * inflated. A subclass passes the views to the protected constructor.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.dr.view.OriginalFlightWidget;
import com.aa.android.dr.view.ReaccomStatusInfo;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public abstract class ReaccomOriginalFlightWidgetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIndicator;

    /**
     * Per the implementation's slot mapping, this is the layout's root view.
     */
    @NonNull
    public final OriginalFlightWidget flightCardview;

    @NonNull
    public final AAButton flightContinue;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View flightInformationView;

    /**
     * The body container has no id entry in the implementation's id table.
     */
    @NonNull
    public final LinearLayout originalFlightBody;

    @NonNull
    public final LinearLayout originalFlightHeader;

    @NonNull
    public final AATextView reaccomDropYourflightLabel;

    @NonNull
    public final ReaccomStatusInfo reaccomOriginalFlightStatus;

    /**
     * Parameter order here fixes the order in which the subclass must pass the views; swapping two
     * of the same type would compile but point the fields at the wrong views.
     */
    protected ReaccomOriginalFlightWidgetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                                 ImageView closeIndicator, OriginalFlightWidget flightCardview, AAButton flightContinue,
                                                 View flightInformationView, LinearLayout originalFlightBody, LinearLayout originalFlightHeader,
                                                 AATextView reaccomDropYourflightLabel, ReaccomStatusInfo reaccomOriginalFlightStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIndicator = closeIndicator;
        this.flightCardview = flightCardview;
        this.flightContinue = flightContinue;
        this.flightInformationView = flightInformationView;
        this.originalFlightBody = originalFlightBody;
        this.originalFlightHeader = originalFlightHeader;
        this.reaccomDropYourflightLabel = reaccomDropYourflightLabel;
        this.reaccomOriginalFlightStatus = reaccomOriginalFlightStatus;
    }

    @NonNull
    public static ReaccomOriginalFlightWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on the default component, so this behaves like the four-argument form with that
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReaccomOriginalFlightWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // attachToRoot true with a non-null root adds the inflated card to root; otherwise root,
        // if given, only supplies layout parameters.
        return DataBindingUtil.<ReaccomOriginalFlightWidgetBinding>inflate(inflater,
                R.layout.reaccom_original_flight_widget, root, attachToRoot, component);
    }

    @NonNull
    public static ReaccomOriginalFlightWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters until it is added to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReaccomOriginalFlightWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ReaccomOriginalFlightWidgetBinding>inflate(inflater,
                R.layout.reaccom_original_flight_widget, null, false, component);
    }

    public static ReaccomOriginalFlightWidgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReaccomOriginalFlightWidgetBinding bind(@NonNull View view,
                                                          @Nullable DataBindingComponent component) {
        // The result is cast to this type, so the view must come from
        // reaccom_original_flight_widget.
        return (ReaccomOriginalFlightWidgetBinding)bind(component, view,
                R.layout.reaccom_original_flight_widget);
    }
}
