/*
 * Declares the data-binding type for the incoming-flight layout, holding final references to its
 * seven views. A subclass supplies these views through the protected constructor. The static
 * inflate and bind methods pass DataBindingUtil's default component to the component-taking
 * variants, which call ViewDataBinding.inflateInternal or bind with R.layout.flightcard_incoming
 * and cast the result.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.R;
import com.aa.android.flightcard.view.FlightCardRow;
import com.aa.android.flightinfo.flightStatus.FlightStatusInfo;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class FlightcardIncomingBinding extends ViewDataBinding {
    @NonNull
    public final FlightCardRow incomingArrival;

    @NonNull
    public final FlightCardRow incomingDeparture;

    @NonNull
    public final FlightStatusInfo incomingFlightCardStatusInfo;

    @NonNull
    public final AppCompatImageView incomingFlightExpanded;

    @NonNull
    public final FrameLayout incomingFlightInfoButton;

    @NonNull
    public final LinearLayout incomingFlightInfoLayout;

    @NonNull
    public final AutoMinimizeTextView incomingFlightLabel;

    /**
     * _localFieldCount sets how many observable slots the base class tracks. The view arguments
     * are stored as given.
     */
    protected FlightcardIncomingBinding(Object _bindingComponent, View _root, int _localFieldCount,
          FlightCardRow incomingArrival, FlightCardRow incomingDeparture,
          FlightStatusInfo incomingFlightCardStatusInfo, AppCompatImageView incomingFlightExpanded,
          FrameLayout incomingFlightInfoButton, LinearLayout incomingFlightInfoLayout,
          AutoMinimizeTextView incomingFlightLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.incomingArrival = incomingArrival;
        this.incomingDeparture = incomingDeparture;
        this.incomingFlightCardStatusInfo = incomingFlightCardStatusInfo;
        this.incomingFlightExpanded = incomingFlightExpanded;
        this.incomingFlightInfoButton = incomingFlightInfoButton;
        this.incomingFlightInfoLayout = incomingFlightInfoLayout;
        this.incomingFlightLabel = incomingFlightLabel;
    }

    @NonNull
    public static FlightcardIncomingBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fill it in with DataBindingUtil.getDefaultComponent()
        // and delegate to the deprecated component-taking variants.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightcardIncomingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view rather than inflating a new one.
     */
    public static FlightcardIncomingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlightcardIncomingBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.flightcard_incoming into root, honouring attachToRoot,
        // and returns the binding created for it.
        return ViewDataBinding.<FlightcardIncomingBinding>inflateInternal(inflater, R.layout.flightcard_incoming, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FlightcardIncomingBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<FlightcardIncomingBinding>inflateInternal(inflater, R.layout.flightcard_incoming, null, false, component);
    }

    @Deprecated
    public static FlightcardIncomingBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general binding for the view and this layout id, which is cast
        // to this type.
        return (FlightcardIncomingBinding)bind(component, view, R.layout.flightcard_incoming);
    }
}
