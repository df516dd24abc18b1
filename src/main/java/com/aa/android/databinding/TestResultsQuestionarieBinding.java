/*
 * Declares the data binding type for the test_results_questionarie layout, holding 21 view fields
 * and a bindable ReadyToTravelHubTestResultsViewModel. Callers create it through an inflate
 * overload or attach it to an existing view with bind. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent(), and every path ends in inflateInternal or
 * ViewDataBinding.bind with this layout's id. The caller then passes a view model through
 * setViewModel, which subclasses implement, and reads it back with getViewModel.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubTestResultsViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TestResultsQuestionarieBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backArrow;

  @NonNull
  public final ImageView backArrowImage;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatTextView headingLabInfo;

  /**
   * The lab name, address, email and phone entries each pair a TextInputLayout with the
   * TextInputEditText it wraps. The edit field holds the text, and its layout wraps it.
   */
  @NonNull
  public final TextInputEditText labAddressField;

  @NonNull
  public final TextInputLayout labAddressLayout;

  @NonNull
  public final TextInputEditText labEmailField;

  @NonNull
  public final TextInputLayout labEmailLayout;

  @NonNull
  public final LinearLayout labInfoLayout;

  @NonNull
  public final AppCompatTextView labInfoSubtext;

  @NonNull
  public final TextInputEditText labNameField;

  @NonNull
  public final TextInputLayout labNameLayout;

  @NonNull
  public final TextInputEditText labPhoneField;

  @NonNull
  public final TextInputLayout labPhoneLayout;

  @NonNull
  public final View spinnerDivider;

  @NonNull
  public final LinearLayout testDateLayout;

  @NonNull
  public final Spinner testDateSpinner;

  @NonNull
  public final LinearLayout testInfoLayout;

  @NonNull
  public final TextView titleBottomSheet;

  @NonNull
  public final LinearLayout tvTravelerName;

  @NonNull
  public final Button verifyButton;

  @Bindable
  protected ReadyToTravelHubTestResultsViewModel mViewModel;

  /**
   * _localFieldCount tells the superclass how many observable fields to track. Each view argument
   * is stored unchanged in the matching final field.
   */
  protected TestResultsQuestionarieBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout backArrow, ImageView backArrowImage, RelativeLayout header,
      AppCompatTextView headingLabInfo, TextInputEditText labAddressField,
      TextInputLayout labAddressLayout, TextInputEditText labEmailField,
      TextInputLayout labEmailLayout, LinearLayout labInfoLayout, AppCompatTextView labInfoSubtext,
      TextInputEditText labNameField, TextInputLayout labNameLayout,
      TextInputEditText labPhoneField, TextInputLayout labPhoneLayout, View spinnerDivider,
      LinearLayout testDateLayout, Spinner testDateSpinner, LinearLayout testInfoLayout,
      TextView titleBottomSheet, LinearLayout tvTravelerName, Button verifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.backArrowImage = backArrowImage;
    this.header = header;
    this.headingLabInfo = headingLabInfo;
    this.labAddressField = labAddressField;
    this.labAddressLayout = labAddressLayout;
    this.labEmailField = labEmailField;
    this.labEmailLayout = labEmailLayout;
    this.labInfoLayout = labInfoLayout;
    this.labInfoSubtext = labInfoSubtext;
    this.labNameField = labNameField;
    this.labNameLayout = labNameLayout;
    this.labPhoneField = labPhoneField;
    this.labPhoneLayout = labPhoneLayout;
    this.spinnerDivider = spinnerDivider;
    this.testDateLayout = testDateLayout;
    this.testDateSpinner = testDateSpinner;
    this.testInfoLayout = testInfoLayout;
    this.titleBottomSheet = titleBottomSheet;
    this.tvTravelerName = tvTravelerName;
    this.verifyButton = verifyButton;
  }

  /**
   * Abstract, so the implementing subclass decides how a new model is stored and how the views are
   * rebound; null is accepted.
   */
  public abstract void setViewModel(@Nullable ReadyToTravelHubTestResultsViewModel viewModel);

  @Nullable
  public ReadyToTravelHubTestResultsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TestResultsQuestionarieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestResultsQuestionarieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestResultsQuestionarieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates test_results_questionarie and attaches it to parent only when attachToParent is
    // true. The binding instance comes from the data binding runtime for this layout id.
    return ViewDataBinding.<TestResultsQuestionarieBinding>inflateInternal(inflater, R.layout.test_results_questionarie, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static TestResultsQuestionarieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the root comes back detached.
    return ViewDataBinding.<TestResultsQuestionarieBinding>inflateInternal(inflater, R.layout.test_results_questionarie, null, false, component);
  }

  public static TestResultsQuestionarieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestResultsQuestionarieBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime returns the binding registered for this layout id. The cast succeeds only when
    // view is the root of an inflated test_results_questionarie layout.
    return (TestResultsQuestionarieBinding)bind(component, view, R.layout.test_results_questionarie);
  }
}
