/*
 * Declares the typed handle to the connection_experience layout: a LinearLayout, a CardView banner
 * and two text views, plus three bindable inputs, a ConnectionInfo, a TravelCueInteractor and a
 * TravelCueViewModelV2. Setters are abstract and left to the subclass, which decides how a new
 * value reaches the views; getters return the stored value, null until set. The static inflate and
 * bind methods all go through ViewDataBinding with R.layout.connection_experience, the
 * non-deprecated ones supplying DataBindingUtil's default component.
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

public abstract class ConnectionExperienceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout connectInfoLl;

  @NonNull
  public final CardView connectionInfoBanner;

  @NonNull
  public final AppCompatTextView connectionInfoText;

  @NonNull
  public final AppCompatTextView connectionTime;

  /**
   * The three bindable fields are written by the subclass setters and read back by the getters
   * below.
   */
  @Bindable
  protected ConnectionInfo mConnectionInfo;

  @Bindable
  protected TravelCueInteractor mTravelCueInteractor;

  @Bindable
  protected TravelCueViewModelV2 mViewModel;

  /**
   * Only the view references are assigned; the bindable fields start null.
   */
  protected ConnectionExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout connectInfoLl, CardView connectionInfoBanner,
      AppCompatTextView connectionInfoText, AppCompatTextView connectionTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectInfoLl = connectInfoLl;
    this.connectionInfoBanner = connectionInfoBanner;
    this.connectionInfoText = connectionInfoText;
    this.connectionTime = connectionTime;
  }

  public abstract void setConnectionInfo(@Nullable ConnectionInfo connectionInfo);

  @Nullable
  public ConnectionInfo getConnectionInfo() {
    return mConnectionInfo;
  }

  public abstract void setTravelCueInteractor(@Nullable TravelCueInteractor travelCueInteractor);

  @Nullable
  public TravelCueInteractor getTravelCueInteractor() {
    return mTravelCueInteractor;
  }

  /**
   * The implementation is expected to store the value and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable TravelCueViewModelV2 viewModel);

  @Nullable
  public TravelCueViewModelV2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ConnectionExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component registered with DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConnectionExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so parent layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ConnectionExperienceBinding bind(@NonNull View view) {
    // The view must be the root of a connection_experience layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConnectionExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and lets DataBindingUtil create the binding for this
    // layout id.
    return ViewDataBinding.<ConnectionExperienceBinding>inflateInternal(inflater, R.layout.connection_experience, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ConnectionExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConnectionExperienceBinding>inflateInternal(inflater, R.layout.connection_experience, null, false, component);
  }

  @Deprecated
  public static ConnectionExperienceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type.
    return (ConnectionExperienceBinding)bind(component, view, R.layout.connection_experience);
  }
}
