/*
 * Declares the binding type for the view_payment_option layout: six view references set by a
 * subclass constructor and a bindable Payment field. Each inflate overload ends in inflateInternal
 * with that layout, and the default binding component fills in when none is passed. bind looks up
 * or creates the binding for an already inflated view and casts it to this type. setPayment is
 * abstract, so an implementing class controls how a new payment is stored and marked for
 * rebinding.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.store.ui.model.Payment;
import com.aa.android.widget.RadioRelativeLayout;

public abstract class ViewPaymentOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView storedCardEdit;

  @NonNull
  public final AppCompatTextView storedCardLastFour;

  @NonNull
  public final RadioRelativeLayout storedCardLayout;

  @NonNull
  public final AppCompatImageView storedCardLogo;

  @NonNull
  public final AppCompatTextView storedCardNick;

  @NonNull
  public final RadioButton storedCardRadioButton;

  /**
   * getPayment returns this field as is. It is null until an implementation assigns it.
   */
  @Bindable
  protected Payment mPayment;

  protected ViewPaymentOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView storedCardEdit, AppCompatTextView storedCardLastFour,
      RadioRelativeLayout storedCardLayout, AppCompatImageView storedCardLogo,
      AppCompatTextView storedCardNick, RadioButton storedCardRadioButton) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.storedCardEdit = storedCardEdit;
    this.storedCardLastFour = storedCardLastFour;
    this.storedCardLayout = storedCardLayout;
    this.storedCardLogo = storedCardLogo;
    this.storedCardNick = storedCardNick;
    this.storedCardRadioButton = storedCardRadioButton;
  }

  public abstract void setPayment(@Nullable Payment payment);

  @Nullable
  public Payment getPayment() {
    return mPayment;
  }

  @NonNull
  public static ViewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the view unattached, with no layout params taken
    // from a parent.
    return ViewDataBinding.<ViewPaymentOptionBinding>inflateInternal(inflater, R.layout.view_payment_option, null, false, component);
  }

  @NonNull
  public static ViewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, the parent supplies layout params but does not
    // receive the view.
    return ViewDataBinding.<ViewPaymentOptionBinding>inflateInternal(inflater, R.layout.view_payment_option, root, attachToRoot, component);
  }

  public static ViewPaymentOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPaymentOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_payment_option. A view from any other
    // layout yields a different binding type and the cast fails.
    return (ViewPaymentOptionBinding)bind(component, view, R.layout.view_payment_option);
  }
}
