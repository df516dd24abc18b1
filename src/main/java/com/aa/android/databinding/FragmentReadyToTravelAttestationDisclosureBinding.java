/*
 * Declares the binding type for R.layout.fragment_ready_to_travel_attestation_disclosure, exposing
 * only its RecyclerView and no variables. Callers use inflate, which inflates the layout and
 * builds the matching binding, or bind, which wraps a view already inflated from that layout. The
 * overloads without a component pass DataBindingUtil's default one to the forms marked deprecated.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Holds the disclosure list of R.layout.fragment_ready_to_travel_attestation_disclosure.
 */
public abstract class FragmentReadyToTravelAttestationDisclosureBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; code may configure the list but can't replace the reference.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView disclosureRecyclerView;

  protected FragmentReadyToTravelAttestationDisclosureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView disclosureRecyclerView) {
    // The count of observable fields is passed straight to the base class, which sizes its change
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.disclosureRecyclerView = disclosureRecyclerView;
  }

  @NonNull
  public static FragmentReadyToTravelAttestationDisclosureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns null when the app never set one, and inflation then proceeds
    // without a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadyToTravelAttestationDisclosureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the inflated view to root only when root is not null.
    return ViewDataBinding.<FragmentReadyToTravelAttestationDisclosureBinding>inflateInternal(inflater, R.layout.fragment_ready_to_travel_attestation_disclosure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadyToTravelAttestationDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadyToTravelAttestationDisclosureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so nothing is attached and the caller must add the returned root itself.
    return ViewDataBinding.<FragmentReadyToTravelAttestationDisclosureBinding>inflateInternal(inflater, R.layout.fragment_ready_to_travel_attestation_disclosure, null, false, component);
  }

  public static FragmentReadyToTravelAttestationDisclosureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadyToTravelAttestationDisclosureBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view and looks its binding up by this layout id.
    return (FragmentReadyToTravelAttestationDisclosureBinding)bind(component, view, R.layout.fragment_ready_to_travel_attestation_disclosure);
  }
}
