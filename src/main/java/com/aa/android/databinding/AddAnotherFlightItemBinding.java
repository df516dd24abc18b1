/*
 * Declares the typed view fields and factory methods for the add_another_flight_item layout and
 * leaves setModel to a subclass. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the forms that take one. Those forms either inflate
 * R.layout.add_another_flight_item or bind an existing view, and cast the result to this type.
 * mModel holds the MultiCitySearchModel for the row, and getModel returns it, or null until one is
 * set.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.booking.MultiCitySearchModel;
import com.aa.android.ui.american.widget.LabelEditText;

public abstract class AddAnotherFlightItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout citiesLaytout;

  @NonNull
  public final AppCompatTextView deleteFlight;

  @NonNull
  public final LabelEditText departDate;

  @NonNull
  public final FrameLayout departDateViewgroup;

  @NonNull
  public final RelativeLayout fieldsLaytout;

  @NonNull
  public final RelativeLayout flightHeader;

  @NonNull
  public final AppCompatTextView flightTitle;

  @NonNull
  public final LabelEditText fromAirport;

  @NonNull
  public final ImageView swapLocationButton;

  @NonNull
  public final LabelEditText toAirport;

  @Bindable
  protected MultiCitySearchModel mModel;

  /**
   * Assigns each resolved view to its field in parameter order; _localFieldCount goes to the
   * superclass as the number of observed slots.
   */
  protected AddAnotherFlightItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayout citiesLaytout, AppCompatTextView deleteFlight,
      LabelEditText departDate, FrameLayout departDateViewgroup, RelativeLayout fieldsLaytout,
      RelativeLayout flightHeader, AppCompatTextView flightTitle, LabelEditText fromAirport,
      ImageView swapLocationButton, LabelEditText toAirport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.citiesLaytout = citiesLaytout;
    this.deleteFlight = deleteFlight;
    this.departDate = departDate;
    this.departDateViewgroup = departDateViewgroup;
    this.fieldsLaytout = fieldsLaytout;
    this.flightHeader = flightHeader;
    this.flightTitle = flightTitle;
    this.fromAirport = fromAirport;
    this.swapLocationButton = swapLocationButton;
    this.toAirport = toAirport;
  }

  public abstract void setModel(@Nullable MultiCitySearchModel model);

  @Nullable
  public MultiCitySearchModel getModel() {
    return mModel;
  }

  @NonNull
  public static AddAnotherFlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddAnotherFlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<AddAnotherFlightItemBinding>inflateInternal(inflater, R.layout.add_another_flight_item, null, false, component);
  }

  @NonNull
  public static AddAnotherFlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddAnotherFlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root is only passed
    // to inflateInternal and the view is left unattached.
    return ViewDataBinding.<AddAnotherFlightItemBinding>inflateInternal(inflater, R.layout.add_another_flight_item, root, attachToRoot, component);
  }

  public static AddAnotherFlightItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddAnotherFlightItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from add_another_flight_item and casts the result to this
    // type.
    return (AddAnotherFlightItemBinding)bind(component, view, R.layout.add_another_flight_item);
  }
}
