/*
 * Holds a typed reference to each view in the enrollment layout and a bindable view-model slot,
 * and offers static entry points that build the binding. Each inflate overload ends in
 * inflateInternal and each bind overload ends in the inherited bind, both with
 * R.layout.activity_enrollment. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Because the class is abstract and leaves setViewModel
 * open, the object these calls return is a subclass that supplies that method.
 */
package com.aa.android.enrollment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.enrollment.R;
import com.aa.android.viewmodel.EnrollmentViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * All view fields are final and set once in the constructor, so a binding keeps the same views for
 * its whole life. The only mutable state is mViewModel.
 */
public abstract class ActivityEnrollmentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox acceptTermsCheckBox;

  @NonNull
  public final TextInputEditText addressLineOneEditText;

  @NonNull
  public final TextInputLayout addressLineOneTextInputLayout;

  @NonNull
  public final TextInputEditText addressLineTwoEditText;

  @NonNull
  public final TextInputLayout addressLineTwoTextInputLayout;

  @NonNull
  public final TextInputEditText birthDateEditText;

  @NonNull
  public final TextInputLayout birthDateTextInputLayout;

  @NonNull
  public final TextInputEditText cityEditText;

  @NonNull
  public final TextInputLayout cityTextInputLayout;

  /**
   * This is a plain text view rather than an input, unlike most of the fields around it.
   */
  @NonNull
  public final AppCompatTextView coppaComplianceMessage;

  /**
   * The four Spinner fields are selection controls.
   */
  @NonNull
  public final Spinner countryCodeSpinner;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextInputEditText emailVerifyEditText;

  @NonNull
  public final TextInputLayout emailVerifyTextInputLayout;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameTextInputLayout;

  /**
   * The ScrollView is one of the layout's views; this class does not show whether it is the root.
   */
  @NonNull
  public final ScrollView joinAdvantageLayout;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameTextInputLayout;

  @NonNull
  public final TextInputEditText middleNameEditText;

  @NonNull
  public final TextInputLayout middleNameTextInputLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final Spinner phoneCountryCodeSpinner;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberTextInputLayout;

  @NonNull
  public final Spinner stateCodeSpinner;

  /**
   * The submit button sits beside the inputs.
   */
  @NonNull
  public final Button submit;

  @NonNull
  public final Spinner suffixSpinner;

  @NonNull
  public final TextInputEditText zipCodeEditText;

  @NonNull
  public final TextInputLayout zipCodeTextInputLayout;

  /**
   * Read by getViewModel and marked bindable. It stays null until something assigns it, and
   * nothing in this class does.
   */
  @Bindable
  protected EnrollmentViewModel mViewModel;

  /**
   * Each view argument is stored unchanged. Callers must pass the views in this exact parameter
   * order, since many share a type and a swap would still compile.
   */
  protected ActivityEnrollmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox acceptTermsCheckBox, TextInputEditText addressLineOneEditText,
      TextInputLayout addressLineOneTextInputLayout, TextInputEditText addressLineTwoEditText,
      TextInputLayout addressLineTwoTextInputLayout, TextInputEditText birthDateEditText,
      TextInputLayout birthDateTextInputLayout, TextInputEditText cityEditText,
      TextInputLayout cityTextInputLayout, AppCompatTextView coppaComplianceMessage,
      Spinner countryCodeSpinner, TextInputEditText emailEditText,
      TextInputLayout emailTextInputLayout, TextInputEditText emailVerifyEditText,
      TextInputLayout emailVerifyTextInputLayout, TextInputEditText firstNameEditText,
      TextInputLayout firstNameTextInputLayout, ScrollView joinAdvantageLayout,
      TextInputEditText lastNameEditText, TextInputLayout lastNameTextInputLayout,
      TextInputEditText middleNameEditText, TextInputLayout middleNameTextInputLayout,
      TextInputEditText passwordEditText, TextInputLayout passwordTextInputLayout,
      Spinner phoneCountryCodeSpinner, TextInputEditText phoneNumberEditText,
      TextInputLayout phoneNumberTextInputLayout, Spinner stateCodeSpinner, Button submit,
      Spinner suffixSpinner, TextInputEditText zipCodeEditText,
      TextInputLayout zipCodeTextInputLayout) {
    // The root view, component and local field count go to ViewDataBinding before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptTermsCheckBox = acceptTermsCheckBox;
    this.addressLineOneEditText = addressLineOneEditText;
    this.addressLineOneTextInputLayout = addressLineOneTextInputLayout;
    this.addressLineTwoEditText = addressLineTwoEditText;
    this.addressLineTwoTextInputLayout = addressLineTwoTextInputLayout;
    this.birthDateEditText = birthDateEditText;
    this.birthDateTextInputLayout = birthDateTextInputLayout;
    this.cityEditText = cityEditText;
    this.cityTextInputLayout = cityTextInputLayout;
    this.coppaComplianceMessage = coppaComplianceMessage;
    this.countryCodeSpinner = countryCodeSpinner;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.emailVerifyEditText = emailVerifyEditText;
    this.emailVerifyTextInputLayout = emailVerifyTextInputLayout;
    this.firstNameEditText = firstNameEditText;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.joinAdvantageLayout = joinAdvantageLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.middleNameEditText = middleNameEditText;
    this.middleNameTextInputLayout = middleNameTextInputLayout;
    this.passwordEditText = passwordEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.phoneCountryCodeSpinner = phoneCountryCodeSpinner;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberTextInputLayout = phoneNumberTextInputLayout;
    this.stateCodeSpinner = stateCodeSpinner;
    this.submit = submit;
    this.suffixSpinner = suffixSpinner;
    this.zipCodeEditText = zipCodeEditText;
    this.zipCodeTextInputLayout = zipCodeTextInputLayout;
  }

  /**
   * Subclasses decide how the model is stored and what refreshes when it changes.
   */
  public abstract void setViewModel(@Nullable EnrollmentViewModel viewModel);

  @Nullable
  public EnrollmentViewModel getViewModel() {
    // Returns null if setViewModel has not been called, or if the subclass never writes this
    // field.
    return mViewModel;
  }

  public static ActivityEnrollmentBinding bind(@NonNull View view) {
    // Binds with the default component, so it is the usual choice when no custom binding component
    // is configured.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnrollmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data-binding library which binding to build for the view. The cast
    // assumes that binding is an ActivityEnrollmentBinding.
    return (ActivityEnrollmentBinding)bind(component, view, R.layout.activity_enrollment);
  }

  @NonNull
  public static ActivityEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the caller's root and attach flag, but the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEnrollmentBinding)inflateInternal(inflater, R.layout.activity_enrollment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent is consulted and nothing is attached.
    return (ActivityEnrollmentBinding)inflateInternal(inflater, R.layout.activity_enrollment, null, false, component);
  }
}
