/*
 * Declares typed references to the views of the passport_confirm2 layout, together with two
 * bindable variables: a PassportConfirmViewModel and a TravelerModel. It also provides static
 * factories that inflate or bind that layout through DataBindingUtil. The setters are abstract
 * here and implemented by PassportConfirm2BindingImpl, which hands the views to the protected
 * constructor. Callers inflate or bind first, then call setTraveler and setViewModel. The getters
 * return whatever the last setter call stored.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.viewModel.PassportConfirmViewModel;
import com.aa.android.widget.AATextInputLayout;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AAEditText;
import com.aa.android.widget.textview.AATextView;

public abstract class PassportConfirm2Binding extends ViewDataBinding {
  /**
   * View fields are final and assigned once in the constructor. Only the number, date-of-birth and
   * expiration edit and select views receive text from bindings; the rest are plain references for
   * the caller.
   */
  @NonNull
  public final AAButton continueButton;

  @NonNull
  public final RelativeLayout passportConfirmationTopLevel;

  @NonNull
  public final AAEditText passportDateOfBirthEdit;

  @NonNull
  public final AATextView passportDateOfBirthLabel;

  @NonNull
  public final AATextView passportDateOfBirthSelect;

  @NonNull
  public final View passportDateOfBirthSelectDivider;

  @NonNull
  public final View passportDateOfBirthSelectDividerError;

  @NonNull
  public final AAEditText passportExpireDateEdit;

  @NonNull
  public final AATextView passportExpireDateLabel;

  @NonNull
  public final AATextView passportExpireDateSelect;

  @NonNull
  public final View passportExpireDateSelectDivider;

  @NonNull
  public final View passportExpireDateSelectDividerError;

  @NonNull
  public final AAEditText passportNumberEdit;

  @NonNull
  public final AATextInputLayout passportNumberError;

  @NonNull
  public final AATextView passportNumberLabel;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected PassportConfirmViewModel mViewModel;

  @Bindable
  protected TravelerModel mTraveler;

  /**
   * Stores each view in the order given. _localFieldCount tells ViewDataBinding how many
   * observables the subclass tracks. PassportConfirm2BindingImpl passes 2, for the traveler and
   * its passport.
   */
  protected PassportConfirm2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AAButton continueButton, RelativeLayout passportConfirmationTopLevel,
      AAEditText passportDateOfBirthEdit, AATextView passportDateOfBirthLabel,
      AATextView passportDateOfBirthSelect, View passportDateOfBirthSelectDivider,
      View passportDateOfBirthSelectDividerError, AAEditText passportExpireDateEdit,
      AATextView passportExpireDateLabel, AATextView passportExpireDateSelect,
      View passportExpireDateSelectDivider, View passportExpireDateSelectDividerError,
      AAEditText passportNumberEdit, AATextInputLayout passportNumberError,
      AATextView passportNumberLabel, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.passportConfirmationTopLevel = passportConfirmationTopLevel;
    this.passportDateOfBirthEdit = passportDateOfBirthEdit;
    this.passportDateOfBirthLabel = passportDateOfBirthLabel;
    this.passportDateOfBirthSelect = passportDateOfBirthSelect;
    this.passportDateOfBirthSelectDivider = passportDateOfBirthSelectDivider;
    this.passportDateOfBirthSelectDividerError = passportDateOfBirthSelectDividerError;
    this.passportExpireDateEdit = passportExpireDateEdit;
    this.passportExpireDateLabel = passportExpireDateLabel;
    this.passportExpireDateSelect = passportExpireDateSelect;
    this.passportExpireDateSelectDivider = passportExpireDateSelectDivider;
    this.passportExpireDateSelectDividerError = passportExpireDateSelectDividerError;
    this.passportNumberEdit = passportNumberEdit;
    this.passportNumberError = passportNumberError;
    this.passportNumberLabel = passportNumberLabel;
    this.scrollView = scrollView;
  }

  /**
   * In PassportConfirm2BindingImpl this only stores the model and requests no rebind, unlike
   * setTraveler.
   */
  public abstract void setViewModel(@Nullable PassportConfirmViewModel viewModel);

  @Nullable
  public PassportConfirmViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTraveler(@Nullable TravelerModel traveler);

  @Nullable
  public TravelerModel getTraveler() {
    return mTraveler;
  }

  /**
   * Delegates with DataBindingUtil's default component, which stays null unless the app has set
   * one.
   */
  @NonNull
  public static PassportConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params when non-null; when attachToRoot is true, the new view is also
   * added to it.
   */
  @NonNull
  public static PassportConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PassportConfirm2Binding>inflate(inflater, R.layout.passport_confirm2, root, attachToRoot, component);
  }

  @NonNull
  public static PassportConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root has no layout params until it is added to
   * a container.
   */
  @NonNull
  public static PassportConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PassportConfirm2Binding>inflate(inflater, R.layout.passport_confirm2, null, false, component);
  }

  public static PassportConfirm2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from passport_confirm2; bind looks up the binding for
   * that layout id.
   */
  public static PassportConfirm2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (PassportConfirm2Binding)bind(component, view, R.layout.passport_confirm2);
  }
}
