/*
 * Declares view references for the instantupsell_unavailable_segment_layout layout, which has the
 * same seven views as the cities header. It also holds two bindable values: an UnavailableSlice
 * and an isVisible flag. Both setters are abstract and left to a subclass that writes the
 * protected fields and refreshes the views; the getters return the stored values. The static
 * inflate and bind methods end in ViewDataBinding calls with this layout's resource id, and the
 * shorter overloads pass the default component.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.instantupsell.model.UnavailableSlice;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class InstantupsellUnavailableSegmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cityPairContainer;

  @NonNull
  public final ImageView cityToArrow;

  @NonNull
  public final AutoMinimizeTextView destCity;

  @NonNull
  public final AppCompatTextView flightBound;

  @NonNull
  public final AppCompatTextView ordCity;

  @NonNull
  public final AppCompatTextView reservationDate;

  @NonNull
  public final LinearLayout reservationDateInfo;

  /**
   * Null until setUnavailableSlice stores a value.
   */
  @Bindable
  protected UnavailableSlice mUnavailableSlice;

  /**
   * Starts false, as any boolean field does, until setIsVisible is called.
   */
  @Bindable
  protected boolean mIsVisible;

  protected InstantupsellUnavailableSegmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cityPairContainer, ImageView cityToArrow,
      AutoMinimizeTextView destCity, AppCompatTextView flightBound, AppCompatTextView ordCity,
      AppCompatTextView reservationDate, LinearLayout reservationDateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityPairContainer = cityPairContainer;
    this.cityToArrow = cityToArrow;
    this.destCity = destCity;
    this.flightBound = flightBound;
    this.ordCity = ordCity;
    this.reservationDate = reservationDate;
    this.reservationDateInfo = reservationDateInfo;
  }

  public abstract void setUnavailableSlice(@Nullable UnavailableSlice unavailableSlice);

  @Nullable
  public UnavailableSlice getUnavailableSlice() {
    return mUnavailableSlice;
  }

  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  /**
   * With attachToRoot false the view comes back unattached, and root supplies only layout
   * parameters.
   */
  @NonNull
  public static InstantupsellUnavailableSegmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both non-deprecated overloads add DataBindingUtil.getDefaultComponent() and delegate to a
   * deprecated form that takes an explicit component.
   */
  @NonNull
  public static InstantupsellUnavailableSegmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstantupsellUnavailableSegmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstantupsellUnavailableSegmentLayoutBinding>inflateInternal(inflater, R.layout.instantupsell_unavailable_segment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InstantupsellUnavailableSegmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InstantupsellUnavailableSegmentLayoutBinding>inflateInternal(inflater, R.layout.instantupsell_unavailable_segment_layout, null, false, component);
  }

  /**
   * The view must be the root of an instantupsell_unavailable_segment_layout layout; the result is
   * cast to this type.
   */
  public static InstantupsellUnavailableSegmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstantupsellUnavailableSegmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (InstantupsellUnavailableSegmentLayoutBinding)bind(component, view, R.layout.instantupsell_unavailable_segment_layout);
  }
}
