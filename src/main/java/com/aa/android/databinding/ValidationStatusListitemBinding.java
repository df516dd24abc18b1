/*
 * Declares the binding type for the validation_status_listitem layout: six view references set by
 * a subclass constructor and a bindable passenger field. Every inflate overload ends in
 * inflateInternal with that layout, and the default binding component is used when none is given.
 * bind looks up or creates the binding for a view that is already inflated and casts it to this
 * type. setPassenger is abstract, so an implementing class decides how a new passenger marks views
 * dirty.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus;

public abstract class ValidationStatusListitemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardCaret;

  @NonNull
  public final AppCompatTextView exemptPassenger;

  @NonNull
  public final ConstraintLayout passengerContent;

  @NonNull
  public final AppCompatTextView passengerNameTv;

  @NonNull
  public final AppCompatTextView validationStatus;

  @NonNull
  public final View view;

  /**
   * getPassenger returns this field as is. It is null until an implementation assigns it.
   */
  @Bindable
  protected RtthPassengerStatus mPassenger;

  protected ValidationStatusListitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardCaret, AppCompatTextView exemptPassenger, ConstraintLayout passengerContent,
      AppCompatTextView passengerNameTv, AppCompatTextView validationStatus, View view) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCaret = cardCaret;
    this.exemptPassenger = exemptPassenger;
    this.passengerContent = passengerContent;
    this.passengerNameTv = passengerNameTv;
    this.validationStatus = validationStatus;
    this.view = view;
  }

  public abstract void setPassenger(@Nullable RtthPassengerStatus passenger);

  @Nullable
  public RtthPassengerStatus getPassenger() {
    return mPassenger;
  }

  @NonNull
  public static ValidationStatusListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ValidationStatusListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the item view is returned unattached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ValidationStatusListitemBinding>inflateInternal(inflater, R.layout.validation_status_listitem, null, false, component);
  }

  @NonNull
  public static ValidationStatusListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ValidationStatusListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, the parent supplies layout params but the view
    // is not added to it.
    return ViewDataBinding.<ValidationStatusListitemBinding>inflateInternal(inflater, R.layout.validation_status_listitem, root, attachToRoot, component);
  }

  public static ValidationStatusListitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ValidationStatusListitemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from validation_status_listitem. If it was not, the
    // lookup yields another binding type and the cast fails.
    return (ValidationStatusListitemBinding)bind(component, view, R.layout.validation_status_listitem);
  }
}
