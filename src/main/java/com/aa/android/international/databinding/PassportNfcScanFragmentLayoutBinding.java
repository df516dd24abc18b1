/*
 * Declares the binding for passport_nfc_scan_fragment_layout: one ImageView field plus a fragment
 * variable and a viewModel variable. The setters are left to the implementation. The static
 * inflate and bind helpers go through ViewDataBinding with the default binding component.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;
import com.aa.android.nfc.view.PassportNfcScanFragment;
import com.aa.android.nfc.viewmodel.PassportNfcScanViewModel;

/**
 * Binding for passport_nfc_scan_fragment_layout (written for part checkin): the animated scan
 * picture, with the fragment and its view model as variables.
 */
public abstract class PassportNfcScanFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView scanPassportGif;

  @Bindable
  protected PassportNfcScanFragment mFragment;

  @Bindable
  protected PassportNfcScanViewModel mViewModel;

  protected PassportNfcScanFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView scanPassportGif) {
    // _localFieldCount is the number of observable slots a subclass may register; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.scanPassportGif = scanPassportGif;
  }

  public abstract void setFragment(@Nullable PassportNfcScanFragment fragment);

  @Nullable
  public PassportNfcScanFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable PassportNfcScanViewModel viewModel);

  @Nullable
  public PassportNfcScanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PassportNfcScanFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<PassportNfcScanFragmentLayoutBinding>inflateInternal(inflater, R.layout.passport_nfc_scan_fragment_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassportNfcScanFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller adds the
    // returned root view itself.
    return ViewDataBinding.<PassportNfcScanFragmentLayoutBinding>inflateInternal(inflater, R.layout.passport_nfc_scan_fragment_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PassportNfcScanFragmentLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from passport_nfc_scan_fragment_layout, looking it up under
    // that layout id. The cast expects a binding of this type back.
    return (PassportNfcScanFragmentLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.passport_nfc_scan_fragment_layout);
  }
}
