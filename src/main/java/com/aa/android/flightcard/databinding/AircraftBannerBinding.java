/*
 * Declares the data-binding class for the aircraft_banner layout: it holds direct references to
 * the aircraft-type text view and the wifi icon, stores the bound AircraftBannerViewModel, and
 * creates instances either by inflating the layout or by attaching to an already inflated view.
 * Subclasses implement setViewModel, which is responsible for assigning mViewModel and scheduling
 * a rebind.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.R;
import com.aa.android.flightcard.viewmodel.AircraftBannerViewModel;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class AircraftBannerBinding extends ViewDataBinding {
  @NonNull
  public final AutoMinimizeTextView airplaneTypeValue;

  @NonNull
  public final ImageView wifiButton;

  /**
   * Read by getViewModel and by the implementation when it reads the LiveData model during
   * binding; it stays null until setViewModel is called.
   */
  @Bindable
  protected AircraftBannerViewModel mViewModel;

  protected AircraftBannerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AutoMinimizeTextView airplaneTypeValue, ImageView wifiButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airplaneTypeValue = airplaneTypeValue;
    this.wifiButton = wifiButton;
  }

  /**
   * Implementations must store the argument in mViewModel and trigger a rebind, because
   * getViewModel only returns that field.
   */
  public abstract void setViewModel(@Nullable AircraftBannerViewModel viewModel);

  @Nullable
  public AircraftBannerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AircraftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component, so callers that need no custom
    // binding adapters can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AircraftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<AircraftBannerBinding>inflate(inflater, R.layout.aircraft_banner, root, attachToRoot, component);
  }

  @NonNull
  public static AircraftBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AircraftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy itself.
    return DataBindingUtil.<AircraftBannerBinding>inflate(inflater, R.layout.aircraft_banner, null, false, component);
  }

  public static AircraftBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AircraftBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from aircraft_banner; the cast assumes the layout id maps
    // to this binding class.
    return (AircraftBannerBinding)bind(component, view, R.layout.aircraft_banner);
  }
}
