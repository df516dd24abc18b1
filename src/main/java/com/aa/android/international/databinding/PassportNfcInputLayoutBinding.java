/*
 * Holds one final reference per view of the passport_nfc_input_layout layout, passed in through
 * the constructor, plus two bindable variables: the activity and the view model. The setters are
 * abstract and left to a subclass, while the getters read the protected fields directly. Each
 * static inflate and bind method resolves the layout by its resource id through ViewDataBinding,
 * and the forms without a component argument pass DataBindingUtil's default component.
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

/**
 * Binding for passport_nfc_input_layout, with one field per view that has an id (written from PassportNfcInputLayoutBindingImpl, part checkin).
 */
public abstract class PassportNfcInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.aa.android.widget.AACardView nfcInputCard;

  @NonNull
  public final com.aa.android.widget.AATextInputLayout nfcInputPassportDobInGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nfcInputPassportDobLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nfcInputPassportDobSelect;

  /**
   * Typed as a plain View, so only View methods are available on this and the other View fields
   * without a cast.
   */
  @NonNull
  public final android.view.View nfcInputPassportDobSelectDivider;

  @NonNull
  public final android.view.View nfcInputPassportDobSelectDividerError;

  @NonNull
  public final android.view.View nfcInputPassportExpirationDividerError;

  @NonNull
  public final com.aa.android.widget.AATextInputLayout nfcInputPassportExpirationInGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nfcInputPassportExpirationLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nfcInputPassportExpirationSelect;

  @NonNull
  public final android.view.View nfcInputPassportExpirationSelectDivider;

  /**
   * The only ImageView among the fields.
   */
  @NonNull
  public final android.widget.ImageView nfcInputPassportIcon;

  @NonNull
  public final com.aa.android.widget.AATextInputLayout nfcInputPassportNumberGroup;

  /**
   * AAEditText is the only editable type here; the other text fields are AppCompatTextView.
   */
  @NonNull
  public final com.aa.android.widget.textview.AAEditText nfcInputPassportNumberInput;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nfcInputPassportNumberLabel;

  /**
   * Declared as an AppCompatTextView, not a Button, so clicks are handled through View listeners.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nfcInputPassportSubmitButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nfcScanMoreOptions;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView passengerName;

  @Bindable
  protected com.aa.android.nfc.view.PassportNfcInputDataActivity mActivity;

  @Bindable
  protected com.aa.android.nfc.viewmodel.PassportNfcInputDataViewModel mViewModel;

  /**
   * Arguments come in the same order as the fields, so a caller must pass the views in that order.
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected PassportNfcInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.aa.android.widget.AACardView nfcInputCard, com.aa.android.widget.AATextInputLayout nfcInputPassportDobInGroup, androidx.appcompat.widget.AppCompatTextView nfcInputPassportDobLabel, androidx.appcompat.widget.AppCompatTextView nfcInputPassportDobSelect, android.view.View nfcInputPassportDobSelectDivider, android.view.View nfcInputPassportDobSelectDividerError, android.view.View nfcInputPassportExpirationDividerError, com.aa.android.widget.AATextInputLayout nfcInputPassportExpirationInGroup, androidx.appcompat.widget.AppCompatTextView nfcInputPassportExpirationLabel, androidx.appcompat.widget.AppCompatTextView nfcInputPassportExpirationSelect, android.view.View nfcInputPassportExpirationSelectDivider, android.widget.ImageView nfcInputPassportIcon, com.aa.android.widget.AATextInputLayout nfcInputPassportNumberGroup, com.aa.android.widget.textview.AAEditText nfcInputPassportNumberInput, androidx.appcompat.widget.AppCompatTextView nfcInputPassportNumberLabel, androidx.appcompat.widget.AppCompatTextView nfcInputPassportSubmitButton, androidx.appcompat.widget.AppCompatTextView nfcScanMoreOptions, androidx.appcompat.widget.AppCompatTextView passengerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nfcInputCard = nfcInputCard;
    this.nfcInputPassportDobInGroup = nfcInputPassportDobInGroup;
    this.nfcInputPassportDobLabel = nfcInputPassportDobLabel;
    this.nfcInputPassportDobSelect = nfcInputPassportDobSelect;
    this.nfcInputPassportDobSelectDivider = nfcInputPassportDobSelectDivider;
    this.nfcInputPassportDobSelectDividerError = nfcInputPassportDobSelectDividerError;
    this.nfcInputPassportExpirationDividerError = nfcInputPassportExpirationDividerError;
    this.nfcInputPassportExpirationInGroup = nfcInputPassportExpirationInGroup;
    this.nfcInputPassportExpirationLabel = nfcInputPassportExpirationLabel;
    this.nfcInputPassportExpirationSelect = nfcInputPassportExpirationSelect;
    this.nfcInputPassportExpirationSelectDivider = nfcInputPassportExpirationSelectDivider;
    this.nfcInputPassportIcon = nfcInputPassportIcon;
    this.nfcInputPassportNumberGroup = nfcInputPassportNumberGroup;
    this.nfcInputPassportNumberInput = nfcInputPassportNumberInput;
    this.nfcInputPassportNumberLabel = nfcInputPassportNumberLabel;
    this.nfcInputPassportSubmitButton = nfcInputPassportSubmitButton;
    this.nfcScanMoreOptions = nfcScanMoreOptions;
    this.passengerName = passengerName;
  }

  /**
   * Abstract, so the subclass decides how setting the activity affects bindings.
   */
  public abstract void setActivity(@Nullable com.aa.android.nfc.view.PassportNfcInputDataActivity activity);

  @Nullable
  public com.aa.android.nfc.view.PassportNfcInputDataActivity getActivity() {
    // Null until an activity is set.
    return mActivity;
  }

  public abstract void setViewModel(@Nullable com.aa.android.nfc.viewmodel.PassportNfcInputDataViewModel viewModel);

  @Nullable
  public com.aa.android.nfc.viewmodel.PassportNfcInputDataViewModel getViewModel() {
    // Null until a view model is set.
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component.
   */
  @NonNull
  public static PassportNfcInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassportNfcInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id, attached to root when attachToRoot is true.
    return ViewDataBinding.<PassportNfcInputLayoutBinding>inflateInternal(inflater, com.aa.android.international.R.layout.passport_nfc_input_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PassportNfcInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassportNfcInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated without being attached anywhere.
    return ViewDataBinding.<PassportNfcInputLayoutBinding>inflateInternal(inflater, com.aa.android.international.R.layout.passport_nfc_input_layout, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static PassportNfcInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassportNfcInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout id is cast to this type.
    return (PassportNfcInputLayoutBinding) bind(component, view, com.aa.android.international.R.layout.passport_nfc_input_layout);
  }
}
