/*
 * Gives typed access to the views of the activity_validate_passport layout and carries two
 * bindable variables, a ValidatePassportActivity and a ValidatePassportViewModel. Callers get an
 * instance from one of the static inflate methods, which inflate that layout, or from bind, which
 * wraps a view already inflated from it. Every one of these paths ends in a ViewDataBinding helper
 * given R.layout.activity_validate_passport. After that, callers read the public view fields and
 * pass the activity and view model in through the abstract setters. The getters read those values
 * back from the protected fields.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;
import com.aa.android.international.view.ValidatePassportActivity;
import com.aa.android.international.viewModel.ValidatePassportViewModel;
import com.aa.android.widget.AATextInputLayout;
import com.aa.android.widget.CalloutView;
import com.aa.android.widget.textview.AAEditText;

/**
 * Abstract, so nothing here creates an instance with new: the static factories return some
 * concrete subtype, and Java requires that subtype to implement setActivity and setViewModel.
 * Tracking and refreshing bound values comes from ViewDataBinding.
 */
public abstract class ActivityValidatePassportBinding extends ViewDataBinding {
  @Bindable
  protected ValidatePassportActivity mActivity;

  @Bindable
  protected ValidatePassportViewModel mViewModel;

  @NonNull
  public final AAEditText addressEdit;

  @NonNull
  public final AATextInputLayout addressError;

  @NonNull
  public final AppCompatTextView addressLabel;

  @NonNull
  public final AppCompatTextView addressUsLabel;

  /**
   * This is a LinearLayout container, not a single control, so changing its visibility affects
   * whatever views the layout nests inside it.
   */
  @NonNull
  public final LinearLayout addressUsLayout;

  @NonNull
  public final AAEditText cityEdit;

  @NonNull
  public final AATextInputLayout cityError;

  @NonNull
  public final AppCompatTextView cityLabel;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CardView countryOfResidenceCardview;

  @NonNull
  public final AppCompatTextView countryResidenceLabel;

  /**
   * Drop-down selections (country of residence, the nationalities, state) use a Spinner with
   * companion fields named Divider and Error or DividerError. Those companions are typed as plain
   * View, so only View methods such as setVisibility are available on them without a cast.
   */
  @NonNull
  public final Spinner countryResidenceSelect;

  @NonNull
  public final View countryResidenceSelectDivider;

  @NonNull
  public final View countryResidenceSelectError;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final AppCompatTextView nameOnPassport;

  @NonNull
  public final AppCompatTextView passportBirthDateLabel;

  /**
   * Birth date, expiry date and passport nationality each have both a Select field and a
   * SelectDisabled field. These are distinct views, so changing one leaves the other as it was.
   */
  @NonNull
  public final AppCompatTextView passportBirthDateSelect;

  @NonNull
  public final AppCompatTextView passportBirthDateSelectDisabled;

  @NonNull
  public final View passportBirthDateSelectDivider;

  @NonNull
  public final View passportBirthDateSelectDividerError;

  @NonNull
  public final RelativeLayout passportConfirmationTopLevel;

  @NonNull
  public final AppCompatTextView passportEditButton;

  /**
   * The passport expiry date has both an AAEditText and a Select text view. The birth date, by
   * contrast, has no edit field.
   */
  @NonNull
  public final AAEditText passportExpireDateEdit;

  @NonNull
  public final AppCompatTextView passportExpireDateLabel;

  @NonNull
  public final AppCompatTextView passportExpireDateSelect;

  @NonNull
  public final AppCompatTextView passportExpireDateSelectDisabled;

  @NonNull
  public final View passportExpireDateSelectDivider;

  @NonNull
  public final View passportExpireDateSelectDividerError;

  @NonNull
  public final AAEditText passportFirstNameEdit;

  @NonNull
  public final AATextInputLayout passportFirstNameError;

  @NonNull
  public final AppCompatTextView passportFirstNameLabel;

  @NonNull
  public final AppCompatTextView passportInfoTitle;

  @NonNull
  public final AAEditText passportLastNameEdit;

  @NonNull
  public final AATextInputLayout passportLastNameError;

  @NonNull
  public final AppCompatTextView passportLastNameLabel;

  @NonNull
  public final AAEditText passportMiddleNameEdit;

  @NonNull
  public final AATextInputLayout passportMiddleNameError;

  @NonNull
  public final AppCompatTextView passportMiddleNameLabel;

  @NonNull
  public final AppCompatTextView passportNationalityLabel;

  @NonNull
  public final Spinner passportNationalitySelect;

  @NonNull
  public final AppCompatTextView passportNationalitySelectDisabled;

  @NonNull
  public final View passportNationalitySelectDivider;

  @NonNull
  public final View passportNationalitySelectDividerError;

  @NonNull
  public final AAEditText passportNumberEdit;

  @NonNull
  public final AATextInputLayout passportNumberError;

  @NonNull
  public final AppCompatTextView passportNumberLabel;

  @NonNull
  public final CalloutView passportValidateCallout;

  @NonNull
  public final ScrollView passportValidateScrollview;

  @NonNull
  public final AppCompatTextView permResidentLabel;

  @NonNull
  public final LinearLayout permResidentLayout;

  @NonNull
  public final AAEditText residentCardExpireDateEdit;

  @NonNull
  public final AppCompatTextView residentCardExpireDateLabel;

  @NonNull
  public final AppCompatTextView residentCardExpireDateSelect;

  @NonNull
  public final View residentCardExpireDateSelectDivider;

  @NonNull
  public final View residentCardExpireDateSelectDividerError;

  /**
   * Named residentCardExpireError rather than following the DateError form of its sibling fields,
   * so code that refers to it must use this exact name.
   */
  @NonNull
  public final AATextInputLayout residentCardExpireError;

  @NonNull
  public final AAEditText residentCardNumEdit;

  @NonNull
  public final AATextInputLayout residentCardNumError;

  @NonNull
  public final AppCompatTextView residentCardNumLabel;

  @NonNull
  public final AAEditText residentFirstNameEdit;

  @NonNull
  public final AATextInputLayout residentFirstNameError;

  @NonNull
  public final AppCompatTextView residentFirstNameLabel;

  @NonNull
  public final AAEditText residentLastNameEdit;

  @NonNull
  public final AATextInputLayout residentLastNameError;

  @NonNull
  public final AppCompatTextView residentLastNameLabel;

  @NonNull
  public final AAEditText residentMiddleNameEdit;

  @NonNull
  public final AATextInputLayout residentMiddleNameError;

  @NonNull
  public final AppCompatTextView residentMiddleNameLabel;

  @NonNull
  public final AppCompatTextView residentNationalityLabel;

  @NonNull
  public final Spinner residentNationalitySelect;

  @NonNull
  public final View residentNationalitySelectDivider;

  @NonNull
  public final View residentNationalitySelectDividerError;

  @NonNull
  public final AppCompatTextView stateLabel;

  @NonNull
  public final Spinner stateSelect;

  @NonNull
  public final View stateSelectDivider;

  @NonNull
  public final View stateSelectDividerError;

  @NonNull
  public final RelativeLayout whoBanner;

  @NonNull
  public final AAEditText zipcodeEdit;

  @NonNull
  public final AATextInputLayout zipcodeError;

  @NonNull
  public final AppCompatTextView zipcodeLabel;

  /**
   * Receives every view already found in the inflated layout, in the same order as the fields are
   * declared. Many parameters share a type, so two views swapped in the argument list would still
   * compile but would wire the wrong views.
   */
  protected ActivityValidatePassportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AAEditText addressEdit, AATextInputLayout addressError, AppCompatTextView addressLabel,
      AppCompatTextView addressUsLabel, LinearLayout addressUsLayout, AAEditText cityEdit,
      AATextInputLayout cityError, AppCompatTextView cityLabel, Button continueButton,
      CardView countryOfResidenceCardview, AppCompatTextView countryResidenceLabel,
      Spinner countryResidenceSelect, View countryResidenceSelectDivider,
      View countryResidenceSelectError, ImageView infoIcon, AppCompatTextView nameOnPassport,
      AppCompatTextView passportBirthDateLabel, AppCompatTextView passportBirthDateSelect,
      AppCompatTextView passportBirthDateSelectDisabled, View passportBirthDateSelectDivider,
      View passportBirthDateSelectDividerError, RelativeLayout passportConfirmationTopLevel,
      AppCompatTextView passportEditButton, AAEditText passportExpireDateEdit,
      AppCompatTextView passportExpireDateLabel, AppCompatTextView passportExpireDateSelect,
      AppCompatTextView passportExpireDateSelectDisabled, View passportExpireDateSelectDivider,
      View passportExpireDateSelectDividerError, AAEditText passportFirstNameEdit,
      AATextInputLayout passportFirstNameError, AppCompatTextView passportFirstNameLabel,
      AppCompatTextView passportInfoTitle, AAEditText passportLastNameEdit,
      AATextInputLayout passportLastNameError, AppCompatTextView passportLastNameLabel,
      AAEditText passportMiddleNameEdit, AATextInputLayout passportMiddleNameError,
      AppCompatTextView passportMiddleNameLabel, AppCompatTextView passportNationalityLabel,
      Spinner passportNationalitySelect, AppCompatTextView passportNationalitySelectDisabled,
      View passportNationalitySelectDivider, View passportNationalitySelectDividerError,
      AAEditText passportNumberEdit, AATextInputLayout passportNumberError,
      AppCompatTextView passportNumberLabel, CalloutView passportValidateCallout,
      ScrollView passportValidateScrollview, AppCompatTextView permResidentLabel,
      LinearLayout permResidentLayout, AAEditText residentCardExpireDateEdit,
      AppCompatTextView residentCardExpireDateLabel,
      AppCompatTextView residentCardExpireDateSelect, View residentCardExpireDateSelectDivider,
      View residentCardExpireDateSelectDividerError, AATextInputLayout residentCardExpireError,
      AAEditText residentCardNumEdit, AATextInputLayout residentCardNumError,
      AppCompatTextView residentCardNumLabel, AAEditText residentFirstNameEdit,
      AATextInputLayout residentFirstNameError, AppCompatTextView residentFirstNameLabel,
      AAEditText residentLastNameEdit, AATextInputLayout residentLastNameError,
      AppCompatTextView residentLastNameLabel, AAEditText residentMiddleNameEdit,
      AATextInputLayout residentMiddleNameError, AppCompatTextView residentMiddleNameLabel,
      AppCompatTextView residentNationalityLabel, Spinner residentNationalitySelect,
      View residentNationalitySelectDivider, View residentNationalitySelectDividerError,
      AppCompatTextView stateLabel, Spinner stateSelect, View stateSelectDivider,
      View stateSelectDividerError, RelativeLayout whoBanner, AAEditText zipcodeEdit,
      AATextInputLayout zipcodeError, AppCompatTextView zipcodeLabel) {
    // Must run first in Java. ViewDataBinding keeps the binding component and the root view, and
    // _localFieldCount sizes the set of observable values the binding can listen to.
    super(_bindingComponent, _root, _localFieldCount);
    // Java requires each final field to be assigned exactly once before the constructor returns.
    // The references never change afterwards, so they stay valid for the whole life of the
    // binding.
    this.addressEdit = addressEdit;
    this.addressError = addressError;
    this.addressLabel = addressLabel;
    this.addressUsLabel = addressUsLabel;
    this.addressUsLayout = addressUsLayout;
    this.cityEdit = cityEdit;
    this.cityError = cityError;
    this.cityLabel = cityLabel;
    this.continueButton = continueButton;
    this.countryOfResidenceCardview = countryOfResidenceCardview;
    this.countryResidenceLabel = countryResidenceLabel;
    this.countryResidenceSelect = countryResidenceSelect;
    this.countryResidenceSelectDivider = countryResidenceSelectDivider;
    this.countryResidenceSelectError = countryResidenceSelectError;
    this.infoIcon = infoIcon;
    this.nameOnPassport = nameOnPassport;
    this.passportBirthDateLabel = passportBirthDateLabel;
    this.passportBirthDateSelect = passportBirthDateSelect;
    this.passportBirthDateSelectDisabled = passportBirthDateSelectDisabled;
    this.passportBirthDateSelectDivider = passportBirthDateSelectDivider;
    this.passportBirthDateSelectDividerError = passportBirthDateSelectDividerError;
    this.passportConfirmationTopLevel = passportConfirmationTopLevel;
    this.passportEditButton = passportEditButton;
    this.passportExpireDateEdit = passportExpireDateEdit;
    this.passportExpireDateLabel = passportExpireDateLabel;
    this.passportExpireDateSelect = passportExpireDateSelect;
    this.passportExpireDateSelectDisabled = passportExpireDateSelectDisabled;
    this.passportExpireDateSelectDivider = passportExpireDateSelectDivider;
    this.passportExpireDateSelectDividerError = passportExpireDateSelectDividerError;
    this.passportFirstNameEdit = passportFirstNameEdit;
    this.passportFirstNameError = passportFirstNameError;
    this.passportFirstNameLabel = passportFirstNameLabel;
    this.passportInfoTitle = passportInfoTitle;
    this.passportLastNameEdit = passportLastNameEdit;
    this.passportLastNameError = passportLastNameError;
    this.passportLastNameLabel = passportLastNameLabel;
    this.passportMiddleNameEdit = passportMiddleNameEdit;
    this.passportMiddleNameError = passportMiddleNameError;
    this.passportMiddleNameLabel = passportMiddleNameLabel;
    this.passportNationalityLabel = passportNationalityLabel;
    this.passportNationalitySelect = passportNationalitySelect;
    this.passportNationalitySelectDisabled = passportNationalitySelectDisabled;
    this.passportNationalitySelectDivider = passportNationalitySelectDivider;
    this.passportNationalitySelectDividerError = passportNationalitySelectDividerError;
    this.passportNumberEdit = passportNumberEdit;
    this.passportNumberError = passportNumberError;
    this.passportNumberLabel = passportNumberLabel;
    this.passportValidateCallout = passportValidateCallout;
    this.passportValidateScrollview = passportValidateScrollview;
    this.permResidentLabel = permResidentLabel;
    this.permResidentLayout = permResidentLayout;
    this.residentCardExpireDateEdit = residentCardExpireDateEdit;
    this.residentCardExpireDateLabel = residentCardExpireDateLabel;
    this.residentCardExpireDateSelect = residentCardExpireDateSelect;
    this.residentCardExpireDateSelectDivider = residentCardExpireDateSelectDivider;
    this.residentCardExpireDateSelectDividerError = residentCardExpireDateSelectDividerError;
    this.residentCardExpireError = residentCardExpireError;
    this.residentCardNumEdit = residentCardNumEdit;
    this.residentCardNumError = residentCardNumError;
    this.residentCardNumLabel = residentCardNumLabel;
    this.residentFirstNameEdit = residentFirstNameEdit;
    this.residentFirstNameError = residentFirstNameError;
    this.residentFirstNameLabel = residentFirstNameLabel;
    this.residentLastNameEdit = residentLastNameEdit;
    this.residentLastNameError = residentLastNameError;
    this.residentLastNameLabel = residentLastNameLabel;
    this.residentMiddleNameEdit = residentMiddleNameEdit;
    this.residentMiddleNameError = residentMiddleNameError;
    this.residentMiddleNameLabel = residentMiddleNameLabel;
    this.residentNationalityLabel = residentNationalityLabel;
    this.residentNationalitySelect = residentNationalitySelect;
    this.residentNationalitySelectDivider = residentNationalitySelectDivider;
    this.residentNationalitySelectDividerError = residentNationalitySelectDividerError;
    this.stateLabel = stateLabel;
    this.stateSelect = stateSelect;
    this.stateSelectDivider = stateSelectDivider;
    this.stateSelectDividerError = stateSelectDividerError;
    this.whoBanner = whoBanner;
    this.zipcodeEdit = zipcodeEdit;
    this.zipcodeError = zipcodeError;
    this.zipcodeLabel = zipcodeLabel;
  }

  /**
   * Abstract, so the concrete subtype decides how the activity is stored and whether the UI
   * refreshes. The annotation allows a null argument.
   */
  public abstract void setActivity(@Nullable ValidatePassportActivity activity);

  @Nullable
  public ValidatePassportActivity getActivity() {
    // Returns the field directly, so it reflects only what a setter has stored, and it is null for
    // a fresh binding.
    return mActivity;
  }

  /**
   * Like setActivity, this is abstract and accepts null. getViewModel reads whatever value the
   * implementation leaves in mViewModel.
   */
  public abstract void setViewModel(@Nullable ValidatePassportViewModel viewModel);

  @Nullable
  public ValidatePassportViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates activity_validate_passport under root using the default binding component.
   * DataBindingUtil returns that component as null unless one was registered with
   * setDefaultComponent.
   */
  @NonNull
  public static ActivityValidatePassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is not attached anywhere. Because LayoutInflater gets
   * no parent, the layout_ attributes on the layout's root are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityValidatePassportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller pass an explicit binding component in place of the
   * default one.
   */
  @NonNull
  @Deprecated
  public static ActivityValidatePassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes a null parent and attachToRoot false, so this path never adds the view to a
    // hierarchy. The caller must attach getRoot() itself, for example with setContentView.
    return ViewDataBinding.<ActivityValidatePassportBinding>inflateInternal(inflater, R.layout.activity_validate_passport, null, false, component);
  }

  /**
   * The most general inflate. The three-argument overload delegates here, and the one-argument
   * overload delegates to the overload above.
   */
  @NonNull
  @Deprecated
  public static ActivityValidatePassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the new view to root. With
    // root null, attachToRoot has no effect.
    return ViewDataBinding.<ActivityValidatePassportBinding>inflateInternal(inflater, R.layout.activity_validate_passport, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_validate_passport, for example by setContentView,
   * instead of inflating a new one.
   */
  public static ActivityValidatePassportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityValidatePassportBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the lookup resolves the binding for that layout. The cast narrows
    // the ViewDataBinding result to this type.
    return (ActivityValidatePassportBinding)bind(component, view, R.layout.activity_validate_passport);
  }
}
