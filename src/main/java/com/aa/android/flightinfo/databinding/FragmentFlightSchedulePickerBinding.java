/*
 * Abstract binding for the schedule picker layout. It exposes the view pager and sliding tab views
 * as final fields and holds the viewModel variable for subclasses to set. The static inflate and
 * bind methods all end in ViewDataBinding calls tied to the fragment_flight_schedule_picker
 * layout. The shorter overloads fill in DataBindingUtil's default component.
 */
package com.aa.android.flightinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentFlightSchedulePickerBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @androidx.databinding.Bindable
    protected com.aa.android.flightinfo.search.viewmodel.FlightSearchViewModel mViewModel;
    /**
     * localFieldCount is handed to ViewDataBinding as the number of observable fields the concrete
     * binding may register.
     */
    protected FragmentFlightSchedulePickerBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.viewpager.widget.ViewPager bindingFlightStatusPager
        , com.aa.android.widget.SlidingTabLayout bindingSlidingTabs
        ) {
        super(bindingComponent, root, localFieldCount);
        this.flightStatusPager = bindingFlightStatusPager;
        this.slidingTabs = bindingSlidingTabs;
    }
    /**
     * Abstract so each concrete binding decides whether setting the model registers it or triggers
     * a rebind.
     */
    public abstract void setViewModel(@Nullable com.aa.android.flightinfo.search.viewmodel.FlightSearchViewModel ViewModel);
    @Nullable
    public com.aa.android.flightinfo.search.viewmodel.FlightSearchViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentFlightSchedulePickerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default binding
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFlightSchedulePickerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentFlightSchedulePickerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFlightSchedulePickerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the picker layout into the given parent and returns the typed
        // binding for it.
        return androidx.databinding.ViewDataBinding.<FragmentFlightSchedulePickerBinding>inflateInternal(inflater, com.aa.android.flightinfo.R.layout.fragment_flight_schedule_picker, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentFlightSchedulePickerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentFlightSchedulePickerBinding>inflateInternal(inflater, com.aa.android.flightinfo.R.layout.fragment_flight_schedule_picker, null, false, bindingComponent);
    }
    @Deprecated
    public static FragmentFlightSchedulePickerBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for an existing view under the picker layout id and casts it to
        // this type.
        return (FragmentFlightSchedulePickerBinding)bind(bindingComponent, view, com.aa.android.flightinfo.R.layout.fragment_flight_schedule_picker);
    }
    // base fields
    @NonNull
    public final androidx.viewpager.widget.ViewPager flightStatusPager;
    @NonNull
    public final com.aa.android.widget.SlidingTabLayout slidingTabs;
}
