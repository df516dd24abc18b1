/*
 * Declares the typed view holder for the passport status passenger row layout: one final field for
 * each view the layout exposes, plus the bound view model. Callers get an instance through the
 * static inflate or bind factories, which all resolve to DataBindingUtil with the
 * passport_status_passenger layout. They then supply a view model through the abstract setter,
 * which the concrete subclass implements.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;
import com.aa.android.international.viewModel.PassportStatusPassengerViewModel;
import com.aa.android.widget.textview.AATextView;

public abstract class PassportStatusPassengerBinding extends ViewDataBinding {
  @NonNull
  public final AATextView completeStatus;

  @NonNull
  public final View divider;

  @NonNull
  public final AATextView incompleteStatus;

  @NonNull
  public final LinearLayout nameSelectLayout;

  @NonNull
  public final AATextView passengerName;

  @NonNull
  public final AppCompatRadioButton passengerSelect;

  @NonNull
  public final ImageView passengerStatusCaret;

  @NonNull
  public final RelativeLayout passengerStatusLayout;

  /**
   * Holds the last view model passed to the setter; the subclass writes it and reads it again each
   * time it rebinds.
   */
  @Bindable
  protected PassportStatusPassengerViewModel mViewModel;

  /**
   * Receives views the subclass has already located and stores them in the final fields; the local
   * field count passes through to the base binding unchanged.
   */
  protected PassportStatusPassengerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AATextView completeStatus, View divider, AATextView incompleteStatus,
      LinearLayout nameSelectLayout, AATextView passengerName, AppCompatRadioButton passengerSelect,
      ImageView passengerStatusCaret, RelativeLayout passengerStatusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeStatus = completeStatus;
    this.divider = divider;
    this.incompleteStatus = incompleteStatus;
    this.nameSelectLayout = nameSelectLayout;
    this.passengerName = passengerName;
    this.passengerSelect = passengerSelect;
    this.passengerStatusCaret = passengerStatusCaret;
    this.passengerStatusLayout = passengerStatusLayout;
  }

  public abstract void setViewModel(@Nullable PassportStatusPassengerViewModel viewModel);

  /**
   * Returns null until a view model has been set, and again after null is set explicitly.
   */
  @Nullable
  public PassportStatusPassengerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated row is added to
   * root.
   */
  @NonNull
  public static PassportStatusPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassportStatusPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PassportStatusPassengerBinding>inflate(inflater, R.layout.passport_status_passenger, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static PassportStatusPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassportStatusPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PassportStatusPassengerBinding>inflate(inflater, R.layout.passport_status_passenger, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one.
   */
  public static PassportStatusPassengerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PassportStatusPassengerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (PassportStatusPassengerBinding)bind(component, view, R.layout.passport_status_passenger);
  }
}
