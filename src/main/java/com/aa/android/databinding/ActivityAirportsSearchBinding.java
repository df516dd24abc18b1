/*
 * Declares the typed view references and the view-model variable for the airport search layout,
 * leaving change tracking and rendering to a concrete subclass. Static inflate and bind methods go
 * through the data-binding library, which builds the concrete binding for
 * R.layout.activity_airports_search. The overloads without a component argument fill it in with
 * DataBindingUtil's default component. Callers supply an AirportSearchViewModel2 through
 * setViewModel, and the subclass turns that model's values into view state.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.booking.ui.viewmodel.AirportSearchViewModel2;
import com.aa.android.widget.textview.SearchEditTextClearable;

public abstract class ActivityAirportsSearchBinding extends ViewDataBinding {
  @NonNull
  public final ListView airportList;

  @NonNull
  public final SearchEditTextClearable airportName;

  @NonNull
  public final AppCompatTextView airportSearchHeader;

  @NonNull
  public final RelativeLayout airportSearchLayout;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView noResults;

  @NonNull
  public final View noResultsDivider;

  @NonNull
  public final AppCompatTextView recentSearches;

  @NonNull
  public final ListView recentSearchesList;

  @NonNull
  public final CardView searchContainer;

  @NonNull
  public final View topSeparator;

  @Bindable
  protected AirportSearchViewModel2 mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass watches. The views arrive
   * already located, so this constructor only stores them.
   */
  protected ActivityAirportsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView airportList, SearchEditTextClearable airportName, AppCompatTextView airportSearchHeader,
      RelativeLayout airportSearchLayout, ImageView cancel, AppCompatTextView label,
      AppCompatTextView noResults, View noResultsDivider, AppCompatTextView recentSearches,
      ListView recentSearchesList, CardView searchContainer, View topSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airportList = airportList;
    this.airportName = airportName;
    this.airportSearchHeader = airportSearchHeader;
    this.airportSearchLayout = airportSearchLayout;
    this.cancel = cancel;
    this.label = label;
    this.noResults = noResults;
    this.noResultsDivider = noResultsDivider;
    this.recentSearches = recentSearches;
    this.recentSearchesList = recentSearchesList;
    this.searchContainer = searchContainer;
    this.topSeparator = topSeparator;
  }

  /**
   * Abstract so the subclass can mark itself dirty and schedule a rebind when the model is
   * replaced.
   */
  public abstract void setViewModel(@Nullable AirportSearchViewModel2 viewModel);

  @Nullable
  public AirportSearchViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAirportsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component configured through DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAirportsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment. inflateInternal both inflates the layout and
    // creates its binding.
    return ViewDataBinding.<ActivityAirportsSearchBinding>inflateInternal(inflater, R.layout.activity_airports_search, null, false, component);
  }

  /**
   * root, when given, supplies layout params for the inflated view, and attachToRoot decides
   * whether the view is added to root.
   */
  @NonNull
  public static ActivityAirportsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAirportsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAirportsSearchBinding>inflateInternal(inflater, R.layout.activity_airports_search, root, attachToRoot, component);
  }

  /**
   * Binds a view that has already been inflated. The view must come from this layout, because the
   * library picks the binding class by the layout id passed below.
   */
  public static ActivityAirportsSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAirportsSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class that belongs to
    // R.layout.activity_airports_search.
    return (ActivityAirportsSearchBinding)bind(component, view, R.layout.activity_airports_search);
  }
}
