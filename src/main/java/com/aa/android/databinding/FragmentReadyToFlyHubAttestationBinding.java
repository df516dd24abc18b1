/*
 * Declares the binding type for R.layout.fragment_ready_to_fly_hub_attestation. It holds the
 * RecyclerView found in that layout and two bindable slots, a fragment and a view model, whose
 * setters are left abstract for a subclass to implement. The static inflate methods create an
 * instance and bind attaches one to an existing view. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the forms marked deprecated, which call
 * inflateInternal or the base bind with this layout id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Holds the attestation question list of R.layout.fragment_ready_to_fly_hub_attestation, its fragment and view model.
 */
public abstract class FragmentReadyToFlyHubAttestationBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor from the view mapped out of the layout, so it stays the
   * same object for the life of the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView passengerConfirmSubmit;

  /**
   * Read by getFragment and written by the subclass's setFragment, which also flags a rebind and
   * notifies observers; it is null until that setter runs.
   */
  @Bindable
  protected com.aa.android.readytotravelhub.view.ReadyToFlyHubAttestationFragment mFragment;

  @Bindable
  protected com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel mViewModel;

  protected FragmentReadyToFlyHubAttestationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView passengerConfirmSubmit) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.passengerConfirmSubmit = passengerConfirmSubmit;
  }

  public abstract void setFragment(@Nullable com.aa.android.readytotravelhub.view.ReadyToFlyHubAttestationFragment fragment);

  @Nullable
  public com.aa.android.readytotravelhub.view.ReadyToFlyHubAttestationFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel viewModel);

  @Nullable
  public com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReadyToFlyHubAttestationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default component, which DataBindingUtil returns as null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadyToFlyHubAttestationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching the result to root only when
    // attachToRoot is true, and returns the binding built for that layout.
    return ViewDataBinding.<FragmentReadyToFlyHubAttestationBinding>inflateInternal(inflater, R.layout.fragment_ready_to_fly_hub_attestation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadyToFlyHubAttestationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadyToFlyHubAttestationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view receives no layout params from a
    // parent.
    return ViewDataBinding.<FragmentReadyToFlyHubAttestationBinding>inflateInternal(inflater, R.layout.fragment_ready_to_fly_hub_attestation, null, false, component);
  }

  public static FragmentReadyToFlyHubAttestationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadyToFlyHubAttestationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on a view that is already inflated, instead of
    // inflating anything.
    return (FragmentReadyToFlyHubAttestationBinding)bind(component, view, R.layout.fragment_ready_to_fly_hub_attestation);
  }
}
