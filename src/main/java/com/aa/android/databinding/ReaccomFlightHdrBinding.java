/*
 * Declares the binding for the reaccom_flight_hdr layout, which exposes its two text views as
 * final fields. Every inflate overload ends in DataBindingUtil.inflate with that layout id, and
 * the overloads without a component fill in DataBindingUtil's default one. The bind overloads
 * instead wrap a view that has already been inflated. Concrete subclasses supply the views through
 * the protected constructor.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.widget.textview.AATextView;

public abstract class ReaccomFlightHdrBinding extends ViewDataBinding {

    @NonNull
    public final AATextView flightDatetime;

    @NonNull
    public final AATextView flightHeader;

    /**
     * The views are assigned once here and never replaced, so callers can cache the fields for the
     * binding's lifetime.
     */
    protected ReaccomFlightHdrBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      AATextView flightDatetime, AATextView flightHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flightDatetime = flightDatetime;
        this.flightHeader = flightHeader;
    }

    @NonNull
    public static ReaccomFlightHdrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReaccomFlightHdrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root;
        // otherwise root, if given, only supplies layout parameters.
        return DataBindingUtil.<ReaccomFlightHdrBinding>inflate(inflater, R.layout.reaccom_flight_hdr, root, attachToRoot, component);
    }

    @NonNull
    public static ReaccomFlightHdrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReaccomFlightHdrBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the root view gets no layout parameters from a container until it is
        // added to one.
        return DataBindingUtil.<ReaccomFlightHdrBinding>inflate(inflater, R.layout.reaccom_flight_hdr, null, false, component);
    }

    public static ReaccomFlightHdrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReaccomFlightHdrBinding bind(@NonNull View view,
                                               @Nullable DataBindingComponent component) {
        // Wraps an already inflated view; the result is cast to this type, so the view must come
        // from reaccom_flight_hdr.
        return (ReaccomFlightHdrBinding)bind(component, view, R.layout.reaccom_flight_hdr);
    }
}
