/*
 * Declares the data binding for the stored_card_row_view layout. It exposes six views as final
 * fields, among them a RadioRelativeLayout container and a RadioButton, plus a bindable Payment. A
 * concrete subclass implements setPayment to push that Payment into the views. The static inflate
 * and bind overloads delegate to ViewDataBinding, using either the default binding component or
 * one passed in.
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

public abstract class StoredCardRowViewBinding extends ViewDataBinding {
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
   * Written by the subclass's setPayment and returned by getPayment; stays null until a payment is
   * set.
   */
  @Bindable
  protected Payment mPayment;

  protected StoredCardRowViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView storedCardEdit, AppCompatTextView storedCardLastFour,
      RadioRelativeLayout storedCardLayout, AppCompatImageView storedCardLogo,
      AppCompatTextView storedCardNick, RadioButton storedCardRadioButton) {
    // _localFieldCount is chosen by the subclass and tells the base class how many observable
    // fields to track.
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
  public static StoredCardRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component so callers need not pass one; the two-argument form is
    // deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoredCardRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the row gets no parent layout params and is not attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.stored_card_row_view, null, false, component);
  }

  @NonNull
  public static StoredCardRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoredCardRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root, which must then be non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.stored_card_row_view, root, attachToRoot, component);
  }

  public static StoredCardRowViewBinding bind(@NonNull View view) {
    // Delegates with the default component; the two-argument form is deprecated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoredCardRowViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding class registered for stored_card_row_view; the cast
    // assumes the view was inflated from that layout.
    return (StoredCardRowViewBinding)bind(component, view, R.layout.stored_card_row_view);
  }
}
