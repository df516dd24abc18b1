/*
 * Declares the data-binding holder for the passport_nfc_coach_layout layout. Its only bound state
 * is a CoachScreenViewModel variable, which subclasses must accept through setViewModel. The
 * static inflate and bind overloads send their work through ViewDataBinding, and those without a
 * component use the default one from DataBindingUtil.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;
import com.aa.android.ui.american.coaching.CoachScreenViewModel;

public abstract class PassportNfcCoachLayoutBinding extends ViewDataBinding {
  @Bindable
  protected CoachScreenViewModel mViewModel;

  protected PassportNfcCoachLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The abstract setter leaves storing and rebinding to each subclass.
   */
  public abstract void setViewModel(@Nullable CoachScreenViewModel viewModel);

  @Nullable
  public CoachScreenViewModel getViewModel() {
    // Returns mViewModel as last assigned, or null if nothing has assigned it yet.
    return mViewModel;
  }

  @NonNull
  public static PassportNfcCoachLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload, so the result is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassportNfcCoachLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PassportNfcCoachLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the matching binding, attaching it to
    // parent only when attachToParent is true.
    return ViewDataBinding.<PassportNfcCoachLayoutBinding>inflateInternal(inflater, R.layout.passport_nfc_coach_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PassportNfcCoachLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PassportNfcCoachLayoutBinding>inflateInternal(inflater, R.layout.passport_nfc_coach_layout, null, false, component);
  }

  public static PassportNfcCoachLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassportNfcCoachLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the protected ViewDataBinding.bind with this layout id and casts the result to
    // this type.
    return (PassportNfcCoachLayoutBinding)bind(component, view, R.layout.passport_nfc_coach_layout);
  }
}
