/*
 * Declares the binding type for one bag scan status row, holding six view references. Static
 * factories either inflate the track_your_bags_status_row layout or bind an existing view. Each
 * shortcut overload fills in DataBindingUtil's default component and delegates to the overload
 * that takes an explicit component. That overload calls the ViewDataBinding helpers bind or
 * inflateInternal with the layout ID and casts the result to this type.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class TrackYourBagsStatusRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView bagScanDate;

  @NonNull
  public final TextView bagScanStatus;

  @NonNull
  public final TextView bagScanTime;

  @NonNull
  public final ImageView connectionImage;

  @NonNull
  public final TextView flightDetails;

  @NonNull
  public final TextView scanAirportCode;

  protected TrackYourBagsStatusRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bagScanDate, TextView bagScanStatus, TextView bagScanTime, ImageView connectionImage,
      TextView flightDetails, TextView scanAirportCode) {
    // TrackYourBagsStatusRowBindingImpl passes 0 here because the row observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bagScanDate = bagScanDate;
    this.bagScanStatus = bagScanStatus;
    this.bagScanTime = bagScanTime;
    this.connectionImage = connectionImage;
    this.flightDetails = flightDetails;
    this.scanAirportCode = scanAirportCode;
  }

  public static TrackYourBagsStatusRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackYourBagsStatusRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackYourBagsStatusRowBinding bind(@NonNull android.view.View view,
      @Nullable java.lang.Object bindingComponent) {
    // The layout ID tells the helper which binding class to build, and the cast assumes the view
    // was inflated from track_your_bags_status_row.
    return (TrackYourBagsStatusRowBinding)bind(bindingComponent, view, R.layout.track_your_bags_status_row);
  }

  @Deprecated
  @NonNull
  public static TrackYourBagsStatusRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
    // root and attachToRoot are handed straight to the helper, so the caller decides whether the
    // row is added to root.
    return (TrackYourBagsStatusRowBinding)inflateInternal(inflater, R.layout.track_your_bags_status_row, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TrackYourBagsStatusRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackYourBagsStatusRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable java.lang.Object bindingComponent) {
    // Passes a null root and false, so the row is returned without being attached to any parent.
    return (TrackYourBagsStatusRowBinding)inflateInternal(inflater, R.layout.track_your_bags_status_row, null, false, bindingComponent);
  }
}
