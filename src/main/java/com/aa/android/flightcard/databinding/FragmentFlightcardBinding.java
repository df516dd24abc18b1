/*
 * Data-binding class for the fragment_flightcard layout. It exposes a nested scroll container, a
 * header, three CalloutView banners, a standby banner holder, an info container, and two nested
 * binding objects for the flight card and the connection info. It holds an
 * FCConnectionExperienceVM whose setter is left to a concrete subclass. The inflate overloads fill
 * in DataBindingUtil's default component and pass the call to ViewDataBinding.inflateInternal with
 * R.layout.fragment_flightcard. The bind overloads attach to an already inflated view through
 * ViewDataBinding.bind.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.R;
import com.aa.android.flightcard.view.FlightCardHeader;
import com.aa.android.flightcard.viewmodel.FCConnectionExperienceVM;
import com.aa.android.widget.CalloutView;

public abstract class FragmentFlightcardBinding extends ViewDataBinding {
  /**
   * Held as a binding object of type FlightcardBinding rather than as a view, like
   * flightcardConnectionInfo below.
   */
  @NonNull
  public final FlightcardBinding flightCard;

  @NonNull
  public final NestedScrollView flightCardviewContainer;

  @NonNull
  public final LinearLayout flightInfoContainer;

  @NonNull
  public final FlightcardConnectionInfoBinding flightcardConnectionInfo;

  @NonNull
  public final FlightCardHeader flightcardHeader;

  @NonNull
  public final CalloutView flightcardScheduleChangeBanner;

  @NonNull
  public final CalloutView instantUpsellBanner;

  @NonNull
  public final CalloutView primaryFcCallout;

  @NonNull
  public final FrameLayout standbyBannerViewHolder;

  /**
   * Backing field for the bound view model, read by getConnectionExperienceViewModel and written
   * by the subclass's setter.
   */
  @Bindable
  protected FCConnectionExperienceVM mConnectionExperienceViewModel;

  /**
   * Each view reference is final and set only here, so the binding points at the same views for
   * its whole lifetime. _localFieldCount sizes the observable slots the subclass tracks.
   */
  protected FragmentFlightcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlightcardBinding flightCard, NestedScrollView flightCardviewContainer,
      LinearLayout flightInfoContainer, FlightcardConnectionInfoBinding flightcardConnectionInfo,
      FlightCardHeader flightcardHeader, CalloutView flightcardScheduleChangeBanner,
      CalloutView instantUpsellBanner, CalloutView primaryFcCallout,
      FrameLayout standbyBannerViewHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flightCard = flightCard;
    this.flightCardviewContainer = flightCardviewContainer;
    this.flightInfoContainer = flightInfoContainer;
    this.flightcardConnectionInfo = flightcardConnectionInfo;
    this.flightcardHeader = flightcardHeader;
    this.flightcardScheduleChangeBanner = flightcardScheduleChangeBanner;
    this.instantUpsellBanner = instantUpsellBanner;
    this.primaryFcCallout = primaryFcCallout;
    this.standbyBannerViewHolder = standbyBannerViewHolder;
  }

  /**
   * Abstract, so how the value is stored and applied to the views depends on the subclass. The
   * annotation allows null.
   */
  public abstract void setConnectionExperienceViewModel(
      @Nullable FCConnectionExperienceVM connectionExperienceViewModel);

  @Nullable
  public FCConnectionExperienceVM getConnectionExperienceViewModel() {
    return mConnectionExperienceViewModel;
  }

  @NonNull
  public static FragmentFlightcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params. attachToRoot true also adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFlightcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params until a caller adds it
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlightcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // _bindingComponent is passed through unchanged, so binding adapters from that component apply
    // to this layout.
    return ViewDataBinding.<FragmentFlightcardBinding>inflateInternal(inflater, R.layout.fragment_flightcard, null, false, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentFlightcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The same path as above, but with a caller-chosen root and attach flag.
    return ViewDataBinding.<FragmentFlightcardBinding>inflateInternal(inflater, R.layout.fragment_flightcard, root, attachToRoot, _bindingComponent);
  }

  public static FragmentFlightcardBinding bind(@NonNull View view) {
    // Attaches to a view that already holds the inflated fragment_flightcard tree, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlightcardBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes ViewDataBinding.bind resolved the layout id to a FragmentFlightcardBinding
    // subclass. A view inflated from another layout does not match.
    return (FragmentFlightcardBinding)bind(_bindingComponent, view, R.layout.fragment_flightcard);
  }
}
