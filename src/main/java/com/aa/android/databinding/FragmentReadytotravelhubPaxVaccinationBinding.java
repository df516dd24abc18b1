/*
 * Declares the binding type for R.layout.fragment_readytotravelhub_pax_vaccination, which exposes
 * one RecyclerView and no bindable variables. The static inflate methods inflate the layout and
 * return its binding, and bind wraps a view already inflated from it. The overloads without a
 * component supply DataBindingUtil's default and forward to the forms marked deprecated.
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
 * Holds the vaccination question list of R.layout.fragment_readytotravelhub_pax_vaccination.
 */
public abstract class FragmentReadytotravelhubPaxVaccinationBinding extends ViewDataBinding {
  /**
   * Final, set by the constructor, and fixed for the binding's lifetime.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView passengerVaccinationQuestion;

  protected FragmentReadytotravelhubPaxVaccinationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView passengerVaccinationQuestion) {
    // The base class keeps the component and root and sizes its field tracking from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.passengerVaccinationQuestion = passengerVaccinationQuestion;
  }

  @NonNull
  public static FragmentReadytotravelhubPaxVaccinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when the app hasn't installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadytotravelhubPaxVaccinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only if attachToRoot is true and root is present.
    return ViewDataBinding.<FragmentReadytotravelhubPaxVaccinationBinding>inflateInternal(inflater, R.layout.fragment_readytotravelhub_pax_vaccination, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadytotravelhubPaxVaccinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadytotravelhubPaxVaccinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root is detached.
    return ViewDataBinding.<FragmentReadytotravelhubPaxVaccinationBinding>inflateInternal(inflater, R.layout.fragment_readytotravelhub_pax_vaccination, null, false, component);
  }

  public static FragmentReadytotravelhubPaxVaccinationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadytotravelhubPaxVaccinationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up on an existing view by this layout id.
    return (FragmentReadytotravelhubPaxVaccinationBinding)bind(component, view, R.layout.fragment_readytotravelhub_pax_vaccination);
  }
}
