/*
 * Data-binding base class for the connection_info_details layout. It exposes the container, the
 * banner card and two text views, and it holds three nullable variables: a ConnectionInfo, a
 * TravelCueInteractor and a TravelCueViewModelV2. Each variable has a getter here and an abstract
 * setter that the generated subclass implements. The static bind and inflate overloads supply the
 * default component when none is given, then delegate to ViewDataBinding with this layout id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.data.ConnectionInfo;
import com.aa.android.home.v2.TravelCueInteractor;
import com.aa.android.home.v2.TravelCueViewModelV2;

public abstract class ConnectionInfoDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout connectInfoLl;

  @NonNull
  public final CardView connectionInfoBanner;

  @NonNull
  public final AppCompatTextView connectionInfoText;

  @NonNull
  public final AppCompatTextView connectionTime;

  @Bindable
  protected ConnectionInfo mConnectionInfo;

  @Bindable
  protected TravelCueInteractor mTravelCueInteractor;

  @Bindable
  protected TravelCueViewModelV2 mViewModel;

  /**
   * The subclass supplies the four mapped views in this parameter order, along with its count of
   * observable local fields.
   */
  protected ConnectionInfoDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout connectInfoLl, CardView connectionInfoBanner,
      AppCompatTextView connectionInfoText, AppCompatTextView connectionTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectInfoLl = connectInfoLl;
    this.connectionInfoBanner = connectionInfoBanner;
    this.connectionInfoText = connectionInfoText;
    this.connectionTime = connectionTime;
  }

  /**
   * Works only on a view inflated from connection_info_details; it uses the default component.
   */
  public static ConnectionInfoDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConnectionInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller adds the root to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ConnectionInfo getConnectionInfo() {
    // Returns null until setConnectionInfo has been called.
    return mConnectionInfo;
  }

  /**
   * Abstract so that the subclass can attach rebind or dirty-flag handling to the assignment.
   */
  public abstract void setConnectionInfo(@Nullable ConnectionInfo connectionInfo);

  @Nullable
  public TravelCueInteractor getTravelCueInteractor() {
    // Returns null until an interactor has been set.
    return mTravelCueInteractor;
  }

  public abstract void setTravelCueInteractor(@Nullable TravelCueInteractor travelCueInteractor);

  @Nullable
  public TravelCueViewModelV2 getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TravelCueViewModelV2 viewModel);

  @NonNull
  public static ConnectionInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectionInfoDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library creates the binding class registered for this layout id.
    return (ConnectionInfoDetailsBinding) ViewDataBinding.bind(component, view, R.layout.connection_info_details);
  }

  @Deprecated
  @NonNull
  public static ConnectionInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding together, so the view fields are filled as soon
    // as the call returns.
    return ViewDataBinding.<ConnectionInfoDetailsBinding>inflateInternal(inflater, R.layout.connection_info_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ConnectionInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, no parent layout params are applied and the view is
    // not attached.
    return ViewDataBinding.<ConnectionInfoDetailsBinding>inflateInternal(inflater, R.layout.connection_info_details, null, false, component);
  }
}
