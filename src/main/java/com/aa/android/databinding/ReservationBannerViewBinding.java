/*
 * Declares the typed binding for the reservation_banner_view layout, exposing its text views and
 * the FrameLayout and LinearLayout that hold some of them. It declares no bindable variables, so
 * the binding only gives typed access to views. The bind overloads wrap a view that is already
 * inflated, and the inflate overloads create one. Every path reaches an overload that takes a
 * component and casts ViewDataBinding's result to this type.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class ReservationBannerViewBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once, from views the subclass found while mapping.
     */
    @NonNull
    
    public final AppCompatTextView flightDates;
    @NonNull
    
    public final AppCompatTextView flightDestination;
    @NonNull
    
    public final AppCompatTextView flightName;
    @NonNull
    
    public final FrameLayout flightNameLayout;
    @NonNull
    
    public final AppCompatTextView flightOnHold;
    @NonNull
    
    public final AppCompatTextView flightOrigin;
    @NonNull
    
    public final LinearLayout flightPairLayout;
    @NonNull
    
    public final AppCompatTextView flightPassengerName;
    @NonNull
    
    public final AppCompatTextView flightTravelAlert;

    /**
     * Takes every view up front, so the argument order here must match the order in which the
     * subclass passes its mapped slots.
     */
    protected ReservationBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView flightDates, AppCompatTextView flightDestination, AppCompatTextView flightName, FrameLayout flightNameLayout, AppCompatTextView flightOnHold, AppCompatTextView flightOrigin, LinearLayout flightPairLayout, AppCompatTextView flightPassengerName, AppCompatTextView flightTravelAlert) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flightDates = flightDates;
        this.flightDestination = flightDestination;
        this.flightName = flightName;
        this.flightNameLayout = flightNameLayout;
        this.flightOnHold = flightOnHold;
        this.flightOrigin = flightOrigin;
        this.flightPairLayout = flightPairLayout;
        this.flightPassengerName = flightPassengerName;
        this.flightTravelAlert = flightTravelAlert;
    }

    

    

    public static ReservationBannerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ReservationBannerViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so the view must come from
        // reservation_banner_view.
        return (ReservationBannerViewBinding)bind(component, view, R.layout.reservation_banner_view);
    }

    @NonNull
    public static ReservationBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReservationBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout with no parent through the component overload, using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReservationBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ReservationBannerViewBinding)inflateInternal(inflater, R.layout.reservation_banner_view, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ReservationBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both component-taking inflate overloads call inflateInternal with this layout id; the
        // other overloads reach them using the default component.
        return (ReservationBannerViewBinding)inflateInternal(inflater, R.layout.reservation_banner_view, root, attachToRoot, component);
    }
}
