/*
 * Declares the typed view fields of the flight-leg cities layout and holds the header model a
 * subclass renders; setUpgradeHeaderModel is abstract, so the implementing class decides how a new
 * model becomes text. Every inflate and bind overload goes through DataBindingUtil with
 * R.layout.instantupsell_flight_leg_cities, and overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Each result is cast to this type, which assumes that
 * layout maps to it.
 */
package com.aa.android.instantupsell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.R;
import com.aa.android.instantupsell.model.InstantUpsellUpgradeHeaderModel;
import com.aa.android.widget.textview.AATextView;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class InstantupsellFlightLegCitiesBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cityPairContainer;
    @NonNull
    public final ImageView cityToArrow;
    @NonNull
    public final AutoMinimizeTextView destCity;
    @NonNull
    public final AATextView flightBound;
    @NonNull
    public final AATextView ordCity;
    @NonNull
    public final AATextView reservationDate;
    @NonNull
    public final LinearLayout reservationDateInfo;
    @Bindable
    protected InstantUpsellUpgradeHeaderModel mUpgradeHeaderModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and counts the observable fields the
     * subclass tracks. The subclass supplies the views in this parameter order; the three
     * AATextView parameters share a type, so swapping them would still compile but would show the
     * wrong text.
     */
    protected InstantupsellFlightLegCitiesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout cityPairContainer
            , ImageView cityToArrow
            , AutoMinimizeTextView destCity
            , AATextView flightBound
            , AATextView ordCity
            , AATextView reservationDate
            , LinearLayout reservationDateInfo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cityPairContainer = cityPairContainer;
        this.cityToArrow = cityToArrow;
        this.destCity = destCity;
        this.flightBound = flightBound;
        this.ordCity = ordCity;
        this.reservationDate = reservationDate;
        this.reservationDateInfo = reservationDateInfo;
    }

    @NonNull
    public static InstantupsellFlightLegCitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public
    @Nullable
    InstantUpsellUpgradeHeaderModel getUpgradeHeaderModel() {
        return mUpgradeHeaderModel;
    }

    public abstract void setUpgradeHeaderModel(@Nullable InstantUpsellUpgradeHeaderModel UpgradeHeaderModel);

    @NonNull
    public static InstantupsellFlightLegCitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the new view is added to root, and the returned binding still
        // wraps the inflated layout.
        return (InstantupsellFlightLegCitiesBinding) DataBindingUtil.inflate(inflater, R.layout.instantupsell_flight_leg_cities, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InstantupsellFlightLegCitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InstantupsellFlightLegCitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the view is created detached and without layout
        // params from a parent.
        return (InstantupsellFlightLegCitiesBinding) DataBindingUtil.inflate(inflater, R.layout.instantupsell_flight_leg_cities, null, false, bindingComponent);
    }

    public static InstantupsellFlightLegCitiesBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static InstantupsellFlightLegCitiesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (InstantupsellFlightLegCitiesBinding) bind(bindingComponent, view, R.layout.instantupsell_flight_leg_cities);
    }
}
