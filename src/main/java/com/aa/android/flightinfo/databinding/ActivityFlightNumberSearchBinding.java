/*
 * Base type for the data-bound flight number search layout: it holds the views that carry IDs in
 * activity_flight_number_search and two bound variables, a FlightNumberSelectorModel and a
 * FlightNumberSelectorViewModel. Callers get an instance through the static inflate or bind
 * methods, which pass this layout's resource ID to the data binding runtime; the runtime returns a
 * concrete subclass that implements setModel and setViewModel. Once the variables are set, the
 * subclass refreshes the views on its next rebind pass.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.flightNumber.model.FlightNumberSelectorModel;
import com.aa.android.flightinfo.flightNumber.viewmodel.FlightNumberSelectorViewModel;
import com.aa.android.widget.textview.SearchEditTextClearable;

public abstract class ActivityFlightNumberSearchBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView airportSearchHeader;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final ListView flightList;

    @NonNull
    public final SearchEditTextClearable flightNumberEditText;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatTextView recentSearches;

    @NonNull
    public final CardView searchContainer;

    @Bindable
    protected FlightNumberSelectorModel mModel;

    /**
     * Stored by setViewModel; in the shown subclass, replacing it neither marks anything dirty nor
     * requests a rebind.
     */
    @Bindable
    protected FlightNumberSelectorViewModel mViewModel;

    /**
     * The runtime passes the views it located in the inflated hierarchy; _localFieldCount is how
     * many observable objects the binding can watch, and the subclass passes 1, for the model.
     */
    protected ActivityFlightNumberSearchBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount,
                                                AppCompatTextView airportSearchHeader,
                                                ImageView cancel,
                                                ListView flightList,
                                                SearchEditTextClearable flightNumberEditText,
                                                AppCompatTextView label,
                                                AppCompatTextView recentSearches,
                                                CardView searchContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airportSearchHeader = airportSearchHeader;
        this.cancel = cancel;
        this.flightList = flightList;
        this.flightNumberEditText = flightNumberEditText;
        this.label = label;
        this.recentSearches = recentSearches;
        this.searchContainer = searchContainer;
    }

    /**
     * Implementations store the model, start observing it and schedule a rebind so the views show
     * its values.
     */
    public abstract void setModel(@Nullable FlightNumberSelectorModel model);

    @Nullable
    public FlightNumberSelectorModel getModel() {
        return mModel;
    }

    public abstract void setViewModel(@Nullable FlightNumberSelectorViewModel viewModel);

    @Nullable
    public FlightNumberSelectorViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the process-wide default DataBindingComponent. With a null root nothing is attached and
     * no parent layout params apply, whatever attachToRoot says.
     */
    @NonNull
    public static ActivityFlightNumberSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the runtime mapping this layout ID to a subclass of this type.
     */
    @Deprecated
    @NonNull
    public static ActivityFlightNumberSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot,
                                                            @Nullable Object bindingComponent) {
        return (ActivityFlightNumberSearchBinding) ViewDataBinding.<ActivityFlightNumberSearchBinding>inflateInternal(inflater, R.layout.activity_flight_number_search, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the caller must add the returned root to a hierarchy itself.
     */
    @NonNull
    public static ActivityFlightNumberSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFlightNumberSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object bindingComponent) {
        return (ActivityFlightNumberSearchBinding) ViewDataBinding.<ActivityFlightNumberSearchBinding>inflateInternal(inflater, R.layout.activity_flight_number_search, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, again using
     * the default component.
     */
    public static ActivityFlightNumberSearchBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFlightNumberSearchBinding bind(@NonNull android.view.View view,
                                                         @Nullable Object bindingComponent) {
        return (ActivityFlightNumberSearchBinding) ViewDataBinding.<ActivityFlightNumberSearchBinding>bind(bindingComponent, view, R.layout.activity_flight_number_search);
    }
}
