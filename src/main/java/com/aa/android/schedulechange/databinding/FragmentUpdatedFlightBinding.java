/*
 * Holds the view handles for the updated-flight layout: a flight card header, a pager of flight
 * cards with page indicators, trip-update and disclaimer lists, and a layout holding a button. It
 * declares no bindable variables and no setters. It only gives typed access to views after inflate
 * builds the layout or bind wraps an existing one. The constructor stores each handle in a final
 * field for the concrete binding to fill.
 */
package com.aa.android.schedulechange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.flightcard.view.FlightCardHeader;
import com.aa.android.schedulechange.R;
import com.aa.android.schedulechange.view.WrapContentViewPager;
import com.aa.android.ui.general.databinding.PageIndicatorsBinding;

public abstract class FragmentUpdatedFlightBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout ButtonLayout;
    @NonNull
    public final View disclaimerDivider;
    @NonNull
    public final RecyclerView disclaimerRecycler;
    @NonNull
    public final LinearLayout flightInfoContainer;
    @NonNull
    public final FlightCardHeader flightcardHeader;
    @NonNull
    public final Button gotItBtn;
    /**
     * This field is a nested binding for the included page-indicator layout, not a View. Its views
     * are reached through that binding's fields or its getRoot().
     */
    @NonNull
    public final PageIndicatorsBinding pagerIndicatorView;
    @NonNull
    public final LinearLayout scTripViewLayout;
    @NonNull
    public final WrapContentViewPager schedulechangeFlightcardPager;
    @NonNull
    public final RecyclerView tripUpdatesRecycler;
    @NonNull
    public final CardView tripviewHolderCardview;

    protected FragmentUpdatedFlightBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout ButtonLayout
            , View disclaimerDivider
            , RecyclerView disclaimerRecycler
            , LinearLayout flightInfoContainer
            , FlightCardHeader flightcardHeader
            , Button gotItBtn
            , PageIndicatorsBinding pagerIndicatorView
            , LinearLayout scTripViewLayout
            , WrapContentViewPager schedulechangeFlightcardPager
            , RecyclerView tripUpdatesRecycler
            , CardView tripviewHolderCardview
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ButtonLayout = ButtonLayout;
        this.disclaimerDivider = disclaimerDivider;
        this.disclaimerRecycler = disclaimerRecycler;
        this.flightInfoContainer = flightInfoContainer;
        this.flightcardHeader = flightcardHeader;
        this.gotItBtn = gotItBtn;
        this.pagerIndicatorView = pagerIndicatorView;
        this.scTripViewLayout = scTripViewLayout;
        this.schedulechangeFlightcardPager = schedulechangeFlightcardPager;
        this.tripUpdatesRecycler = tripUpdatesRecycler;
        this.tripviewHolderCardview = tripviewHolderCardview;
    }

    /**
     * Delegates with DataBindingUtil's default component. With attachToRoot false, root only
     * supplies layout params and the view is not added.
     */
    @NonNull
    public static FragmentUpdatedFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentUpdatedFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUpdatedFlightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the layout id fragment_updated_flight being mapped to this binding
        // type.
        return (FragmentUpdatedFlightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_updated_flight, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentUpdatedFlightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (FragmentUpdatedFlightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_updated_flight, null, false, bindingComponent);
    }

    /**
     * The view must have been inflated from fragment_updated_flight, since the lookup goes by that
     * layout id and the result is cast to this type.
     */
    public static FragmentUpdatedFlightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUpdatedFlightBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentUpdatedFlightBinding)bind(bindingComponent, view, R.layout.fragment_updated_flight);
    }
}
