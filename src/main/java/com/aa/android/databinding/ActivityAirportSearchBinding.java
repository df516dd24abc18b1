/*
 * Typed holder for the airport search screen layout. Each view with an id is a final field, and
 * the holder keeps two bindable variables, the search model and the view model. Static inflate and
 * bind factories create an instance for R.layout.activity_airport_search, either with the default
 * DataBindingComponent or with one passed in. A concrete subclass implements the two setters and
 * pushes model values into the views.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.booking.model.AirportSearchModel;
import com.aa.android.booking.viewModel.AirportSearchViewModel;
import com.aa.android.widget.textview.AATextView;
import com.aa.android.widget.textview.SearchEditTextClearable;

public abstract class ActivityAirportSearchBinding extends ViewDataBinding {
  @NonNull
  public final ListView airportList;

  @NonNull
  public final SearchEditTextClearable airportName;

  @NonNull
  public final AATextView airportSearchHeader;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final AATextView label;

  @NonNull
  public final AATextView recentSearches;

  @NonNull
  public final ListView recentSearchesList;

  @NonNull
  public final CardView searchContainer;

  @NonNull
  public final View topSeparator;

  /**
   * Current search model, which may be null. It is changed only through setAirportData, so the
   * subclass can start observing the new model before storing it.
   */
  @Bindable
  protected AirportSearchModel mAirportData;

  /**
   * View model last passed to setViewModel. The getter returns it as is, which may be null.
   */
  @Bindable
  protected AirportSearchViewModel mViewModel;

  /**
   * Views arrive already looked up by the subclass, in the order of the parameters.
   * _localFieldCount tells the base how many observable fields it must track.
   */
  protected ActivityAirportSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ListView airportList, SearchEditTextClearable airportName,
      AATextView airportSearchHeader, ImageView cancel, AATextView label,
      AATextView recentSearches, ListView recentSearchesList, CardView searchContainer,
      View topSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airportList = airportList;
    this.airportName = airportName;
    this.airportSearchHeader = airportSearchHeader;
    this.cancel = cancel;
    this.label = label;
    this.recentSearches = recentSearches;
    this.recentSearchesList = recentSearchesList;
    this.searchContainer = searchContainer;
    this.topSeparator = topSeparator;
  }

  public abstract void setAirportData(@Nullable AirportSearchModel airportData);

  @Nullable
  public AirportSearchModel getAirportData() {
    return mAirportData;
  }

  public abstract void setViewModel(@Nullable AirportSearchViewModel viewModel);

  @Nullable
  public AirportSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAirportSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. If attachToRoot is true, the inflated layout is added
    // to root, following the rules of LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAirportSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil picks the binding class from the layout id, and this
    // layout maps to this type.
    return ((ActivityAirportSearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_airport_search, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static ActivityAirportSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAirportSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the layout is not attached to anything and does not get layout
    // params from a parent.
    return ((ActivityAirportSearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_airport_search, null, false, bindingComponent));
  }

  public static ActivityAirportSearchBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAirportSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of activity_airport_search, since the lookup is made with that
    // layout id.
    return (ActivityAirportSearchBinding)bind(bindingComponent, view, R.layout.activity_airport_search);
  }
}
