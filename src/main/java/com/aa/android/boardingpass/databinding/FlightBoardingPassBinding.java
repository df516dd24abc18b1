/*
 * Exposes the 26 views of the flight boarding pass layout as public final fields. They include
 * images, LinearLayout containers, a Guideline, a ScrollView, and text views of three kinds, among
 * them MultilineSpannableTextView and AutoMinimizeTextView. The protected constructor takes those
 * views in alphabetical order of field name and stores each one, so a subclass must pass them in
 * exactly that order. Static bind and inflate methods resolve the binding for the
 * flight_boarding_pass layout resource. The overloads without a component fill in
 * DataBindingUtil's default component and forward to deprecated overloads that call
 * ViewDataBinding and cast the result.
 */
package com.aa.android.boardingpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.boardingpass.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;
import com.aa.android.widget.textview.MultilineSpannableTextView;

public abstract class FlightBoardingPassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airpass;

  @NonNull
  public final MultilineSpannableTextView airportText;

  @NonNull
  public final ImageView americanLogo;

  @NonNull
  public final ImageView boardingPassImage;

  @NonNull
  public final LinearLayout boardingPassLayout;

  @NonNull
  public final MultilineSpannableTextView boardingText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView drink;

  @NonNull
  public final AppCompatTextView flightDuration;

  @NonNull
  public final MultilineSpannableTextView flightNumberText;

  @NonNull
  public final MultilineSpannableTextView gateText;

  @NonNull
  public final LinearLayout groupText;

  @NonNull
  public final AutoMinimizeTextView groupTextLine1;

  @NonNull
  public final AutoMinimizeTextView groupTextLine2;

  @NonNull
  public final AutoMinimizeTextView groupTextLine3;

  /**
   * A ConstraintLayout Guideline positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout mbpContent;

  @NonNull
  public final ImageView oneworldLogo;

  @NonNull
  public final MultilineSpannableTextView passengerText;

  @NonNull
  public final AppCompatTextView recordLocatorText;

  /**
   * The subclass fills this from slot 0 of its bindings array, the root of the layout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MultilineSpannableTextView seatText;

  @NonNull
  public final MultilineSpannableTextView statusText;

  @NonNull
  public final MultilineSpannableTextView terminalText;

  @NonNull
  public final ImageView tsaPrecheck;

  @NonNull
  public final AppCompatTextView wifi;

  /**
   * Parameters follow the field names alphabetically, not the layout order. Each argument is
   * stored unchanged, and _localFieldCount goes to ViewDataBinding as given.
   */
  protected FlightBoardingPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airpass, MultilineSpannableTextView airportText, ImageView americanLogo,
      ImageView boardingPassImage, LinearLayout boardingPassLayout,
      MultilineSpannableTextView boardingText, AppCompatTextView dateText, AppCompatTextView drink,
      AppCompatTextView flightDuration, MultilineSpannableTextView flightNumberText,
      MultilineSpannableTextView gateText, LinearLayout groupText, AutoMinimizeTextView groupTextLine1,
      AutoMinimizeTextView groupTextLine2, AutoMinimizeTextView groupTextLine3, Guideline guideline,
      LinearLayout mbpContent, ImageView oneworldLogo, MultilineSpannableTextView passengerText,
      AppCompatTextView recordLocatorText, ScrollView scrollView, MultilineSpannableTextView
      seatText, MultilineSpannableTextView statusText, MultilineSpannableTextView terminalText,
      ImageView tsaPrecheck, AppCompatTextView wifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airpass = airpass;
    this.airportText = airportText;
    this.americanLogo = americanLogo;
    this.boardingPassImage = boardingPassImage;
    this.boardingPassLayout = boardingPassLayout;
    this.boardingText = boardingText;
    this.dateText = dateText;
    this.drink = drink;
    this.flightDuration = flightDuration;
    this.flightNumberText = flightNumberText;
    this.gateText = gateText;
    this.groupText = groupText;
    this.groupTextLine1 = groupTextLine1;
    this.groupTextLine2 = groupTextLine2;
    this.groupTextLine3 = groupTextLine3;
    this.guideline = guideline;
    this.mbpContent = mbpContent;
    this.oneworldLogo = oneworldLogo;
    this.passengerText = passengerText;
    this.recordLocatorText = recordLocatorText;
    this.scrollView = scrollView;
    this.seatText = seatText;
    this.statusText = statusText;
    this.terminalText = terminalText;
    this.tsaPrecheck = tsaPrecheck;
    this.wifi = wifi;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has set one.
   */
  public static FlightBoardingPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged, and with a null root nothing can be attached
    // and no parent layout params apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightBoardingPassBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this view under the flight_boarding_pass layout id, so the view is
    // expected to come from that layout, since the result is cast to this type.
    return (FlightBoardingPassBinding)bind(component, view, R.layout.flight_boarding_pass);
  }

  @Deprecated
  @NonNull
  public static FlightBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource with the given parent and attach flag, and the
    // result is cast to this type.
    return (FlightBoardingPassBinding)inflateInternal(inflater, R.layout.flight_boarding_pass, root, attachToRoot, component);
  }

  @NonNull
  public static FlightBoardingPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the detached form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without parent layout params,
    // and the caller must add getRoot() to a hierarchy.
    return (FlightBoardingPassBinding)inflateInternal(inflater, R.layout.flight_boarding_pass, null, false, component);
  }
}
