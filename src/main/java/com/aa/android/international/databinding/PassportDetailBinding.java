/*
 * Declares the typed binding for the passport_detail layout: one final field per view with an id,
 * plus two @Bindable model slots, a PassportDetailViewModel and a TravelerModel. Callers obtain an
 * instance through the static inflate or bind methods. Those methods route through DataBindingUtil
 * or ViewDataBinding.bind with R.layout.passport_detail and cast the result to this type. The
 * constructor only stores the view references it is handed. The model setters are abstract, and
 * the getters return protected fields that nothing in this class assigns, so they stay null unless
 * a subclass sets them.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.viewModel.PassportDetailViewModel;
import com.aa.android.widget.AATextInputLayout;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AAEditText;
import com.aa.android.widget.textview.AATextView;

/**
 * Abstract, so instances come from the static factories rather than direct construction, and any
 * concrete subclass must implement setViewModel and setTraveler.
 */
public abstract class PassportDetailBinding extends ViewDataBinding {
  /**
   * Text inputs follow a pattern by name stem: an AAEditText for entry, an AATextInputLayout named
   * ...Error and an AATextView named ...Label, as for address here and for city, contactName,
   * contactPhoneNumber, the passport and resident names, passportNumber, residentCardNum and
   * zipcode.
   */
  @NonNull
  public final AAEditText addressEdit;

  @NonNull
  public final AATextInputLayout addressError;

  @NonNull
  public final AATextView addressLabel;

  @NonNull
  public final AATextView addressUsLabel;

  /**
   * A LinearLayout container, so changing its visibility applies to all of its child views at
   * once.
   */
  @NonNull
  public final LinearLayout addressUsLayout;

  @NonNull
  public final AAEditText cityEdit;

  @NonNull
  public final AATextInputLayout cityError;

  @NonNull
  public final AATextView cityLabel;

  @NonNull
  public final AATextInputLayout contactCountryCodeError;

  @NonNull
  public final AATextView contactCountryCodeLabel;

  /**
   * Spinner choices use a different pattern from the text inputs: the selector is paired with
   * plain View fields for a divider and an error view, here contactCountryCodeSelectDiv and
   * contactCountryCodeSelectError. The contact country code also has an AATextInputLayout, which
   * the other spinners lack.
   */
  @NonNull
  public final Spinner contactCountryCodeSelect;

  @NonNull
  public final View contactCountryCodeSelectDiv;

  @NonNull
  public final View contactCountryCodeSelectError;

  @NonNull
  public final AAEditText contactNameEdit;

  @NonNull
  public final AATextInputLayout contactNameError;

  @NonNull
  public final AATextView contactNameLabel;

  @NonNull
  public final AAEditText contactPhoneNumberEdit;

  @NonNull
  public final AATextInputLayout contactPhoneNumberError;

  @NonNull
  public final AATextView contactPhoneNumberLabel;

  @NonNull
  public final AAButton continueButton;

  /**
   * A CardView container, so its visibility and elevation apply to everything placed inside it.
   */
  @NonNull
  public final CardView countryOfResidenceCardview;

  @NonNull
  public final TextView countryResidenceFieldInfo;

  @NonNull
  public final RelativeLayout countryResidenceFieldInfoLayout;

  @NonNull
  public final AATextView countryResidenceLabel;

  /**
   * Same spinner arrangement as the contact country code, with countryResidenceSelectDivider and
   * countryResidenceSelectError as its plain View companions.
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
  public final AATextView nameOnPassport;

  @NonNull
  public final RelativeLayout passportConfirmationTopLevel;

  /**
   * Passport expiry has an AAEditText and an AATextView named ...Select, with divider and
   * divider-error views but no AATextInputLayout, unlike the name fields above it.
   */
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
  public final AAEditText passportFirstNameEdit;

  @NonNull
  public final AATextInputLayout passportFirstNameError;

  @NonNull
  public final AATextView passportFirstNameLabel;

  @NonNull
  public final AAEditText passportLastNameEdit;

  @NonNull
  public final AATextInputLayout passportLastNameError;

  @NonNull
  public final AATextView passportLastNameLabel;

  @NonNull
  public final AAEditText passportMiddleNameEdit;

  @NonNull
  public final AATextInputLayout passportMiddleNameError;

  @NonNull
  public final AATextView passportMiddleNameLabel;

  @NonNull
  public final AATextView passportNationalityLabel;

  @NonNull
  public final Spinner passportNationalitySelect;

  @NonNull
  public final View passportNationalitySelectDivider;

  @NonNull
  public final View passportNationalitySelectDividerError;

  @NonNull
  public final AAEditText passportNumberEdit;

  @NonNull
  public final AATextInputLayout passportNumberError;

  @NonNull
  public final AATextView passportNumberLabel;

  @NonNull
  public final AATextView permResidentLabel;

  @NonNull
  public final LinearLayout permResidentLayout;

  /**
   * The resident-card expiry date repeats the passport expiry arrangement and also has an
   * AATextInputLayout, residentCardExpireError.
   */
  @NonNull
  public final AAEditText residentCardExpireDateEdit;

  @NonNull
  public final AATextView residentCardExpireDateLabel;

  @NonNull
  public final AATextView residentCardExpireDateSelect;

  @NonNull
  public final View residentCardExpireDateSelectDivider;

  @NonNull
  public final View residentCardExpireDateSelectDividerError;

  @NonNull
  public final AATextInputLayout residentCardExpireError;

  @NonNull
  public final AAEditText residentCardNumEdit;

  @NonNull
  public final AATextInputLayout residentCardNumError;

  @NonNull
  public final AATextView residentCardNumLabel;

  @NonNull
  public final AAEditText residentFirstNameEdit;

  @NonNull
  public final AATextInputLayout residentFirstNameError;

  @NonNull
  public final AATextView residentFirstNameLabel;

  @NonNull
  public final AAEditText residentLastNameEdit;

  @NonNull
  public final AATextInputLayout residentLastNameError;

  @NonNull
  public final AATextView residentLastNameLabel;

  @NonNull
  public final AAEditText residentMiddleNameEdit;

  @NonNull
  public final AATextInputLayout residentMiddleNameError;

  @NonNull
  public final AATextView residentMiddleNameLabel;

  @NonNull
  public final AATextView residentNationalityLabel;

  @NonNull
  public final Spinner residentNationalitySelect;

  @NonNull
  public final View residentNationalitySelectDivider;

  @NonNull
  public final View residentNationalitySelectDividerError;

  @NonNull
  public final LinearLayout scanYourPassport;

  /**
   * A ScrollView, which the platform allows only one direct child, so the form content must sit
   * inside a single container under it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AATextView stateLabel;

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
  public final AATextView zipcodeLabel;

  @Bindable
  protected PassportDetailViewModel mViewModel;

  /**
   * Held alongside the view model rather than inside it, so the two can be set independently. It
   * is null until assigned.
   */
  @Bindable
  protected TravelerModel mTraveler;

  /**
   * Takes the base binding arguments first: the component, the root view and a count of observed
   * local fields, all passed straight to ViewDataBinding. After them comes one view per field, in
   * alphabetical order of field name. Arguments are positional, and many share a type such as View
   * or AATextView, so swapping two would still compile but bind the wrong view to a field.
   */
  protected PassportDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AAEditText addressEdit, AATextInputLayout addressError,
      AATextView addressLabel, AATextView addressUsLabel, LinearLayout addressUsLayout,
      AAEditText cityEdit, AATextInputLayout cityError, AATextView cityLabel,
      AATextInputLayout contactCountryCodeError, AATextView contactCountryCodeLabel,
      Spinner contactCountryCodeSelect, View contactCountryCodeSelectDiv,
      View contactCountryCodeSelectError, AAEditText contactNameEdit,
      AATextInputLayout contactNameError, AATextView contactNameLabel,
      AAEditText contactPhoneNumberEdit, AATextInputLayout contactPhoneNumberError,
      AATextView contactPhoneNumberLabel, AAButton continueButton,
      CardView countryOfResidenceCardview, TextView countryResidenceFieldInfo,
      RelativeLayout countryResidenceFieldInfoLayout, AATextView countryResidenceLabel,
      Spinner countryResidenceSelect, View countryResidenceSelectDivider,
      View countryResidenceSelectError, ImageView infoIcon, AATextView nameOnPassport,
      RelativeLayout passportConfirmationTopLevel, AAEditText passportExpireDateEdit,
      AATextView passportExpireDateLabel, AATextView passportExpireDateSelect,
      View passportExpireDateSelectDivider, View passportExpireDateSelectDividerError,
      AAEditText passportFirstNameEdit, AATextInputLayout passportFirstNameError,
      AATextView passportFirstNameLabel, AAEditText passportLastNameEdit,
      AATextInputLayout passportLastNameError, AATextView passportLastNameLabel,
      AAEditText passportMiddleNameEdit, AATextInputLayout passportMiddleNameError,
      AATextView passportMiddleNameLabel, AATextView passportNationalityLabel,
      Spinner passportNationalitySelect, View passportNationalitySelectDivider,
      View passportNationalitySelectDividerError, AAEditText passportNumberEdit,
      AATextInputLayout passportNumberError, AATextView passportNumberLabel,
      AATextView permResidentLabel, LinearLayout permResidentLayout,
      AAEditText residentCardExpireDateEdit, AATextView residentCardExpireDateLabel,
      AATextView residentCardExpireDateSelect, View residentCardExpireDateSelectDivider,
      View residentCardExpireDateSelectDividerError, AATextInputLayout residentCardExpireError,
      AAEditText residentCardNumEdit, AATextInputLayout residentCardNumError,
      AATextView residentCardNumLabel, AAEditText residentFirstNameEdit,
      AATextInputLayout residentFirstNameError, AATextView residentFirstNameLabel,
      AAEditText residentLastNameEdit, AATextInputLayout residentLastNameError,
      AATextView residentLastNameLabel, AAEditText residentMiddleNameEdit,
      AATextInputLayout residentMiddleNameError, AATextView residentMiddleNameLabel,
      AATextView residentNationalityLabel, Spinner residentNationalitySelect,
      View residentNationalitySelectDivider, View residentNationalitySelectDividerError,
      LinearLayout scanYourPassport, ScrollView scrollView, AATextView stateLabel,
      Spinner stateSelect, View stateSelectDivider, View stateSelectDividerError,
      RelativeLayout whoBanner, AAEditText zipcodeEdit, AATextInputLayout zipcodeError,
      AATextView zipcodeLabel) {
    // The base constructor must run first. The assignments that follow do no null checks, so the
    // @NonNull on each field is a promise from the caller and is not enforced here.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEdit = addressEdit;
    this.addressError = addressError;
    this.addressLabel = addressLabel;
    this.addressUsLabel = addressUsLabel;
    this.addressUsLayout = addressUsLayout;
    this.cityEdit = cityEdit;
    this.cityError = cityError;
    this.cityLabel = cityLabel;
    this.contactCountryCodeError = contactCountryCodeError;
    this.contactCountryCodeLabel = contactCountryCodeLabel;
    this.contactCountryCodeSelect = contactCountryCodeSelect;
    this.contactCountryCodeSelectDiv = contactCountryCodeSelectDiv;
    this.contactCountryCodeSelectError = contactCountryCodeSelectError;
    this.contactNameEdit = contactNameEdit;
    this.contactNameError = contactNameError;
    this.contactNameLabel = contactNameLabel;
    this.contactPhoneNumberEdit = contactPhoneNumberEdit;
    this.contactPhoneNumberError = contactPhoneNumberError;
    this.contactPhoneNumberLabel = contactPhoneNumberLabel;
    this.continueButton = continueButton;
    this.countryOfResidenceCardview = countryOfResidenceCardview;
    this.countryResidenceFieldInfo = countryResidenceFieldInfo;
    this.countryResidenceFieldInfoLayout = countryResidenceFieldInfoLayout;
    this.countryResidenceLabel = countryResidenceLabel;
    this.countryResidenceSelect = countryResidenceSelect;
    this.countryResidenceSelectDivider = countryResidenceSelectDivider;
    this.countryResidenceSelectError = countryResidenceSelectError;
    this.infoIcon = infoIcon;
    this.nameOnPassport = nameOnPassport;
    this.passportConfirmationTopLevel = passportConfirmationTopLevel;
    this.passportExpireDateEdit = passportExpireDateEdit;
    this.passportExpireDateLabel = passportExpireDateLabel;
    this.passportExpireDateSelect = passportExpireDateSelect;
    this.passportExpireDateSelectDivider = passportExpireDateSelectDivider;
    this.passportExpireDateSelectDividerError = passportExpireDateSelectDividerError;
    this.passportFirstNameEdit = passportFirstNameEdit;
    this.passportFirstNameError = passportFirstNameError;
    this.passportFirstNameLabel = passportFirstNameLabel;
    this.passportLastNameEdit = passportLastNameEdit;
    this.passportLastNameError = passportLastNameError;
    this.passportLastNameLabel = passportLastNameLabel;
    this.passportMiddleNameEdit = passportMiddleNameEdit;
    this.passportMiddleNameError = passportMiddleNameError;
    this.passportMiddleNameLabel = passportMiddleNameLabel;
    this.passportNationalityLabel = passportNationalityLabel;
    this.passportNationalitySelect = passportNationalitySelect;
    this.passportNationalitySelectDivider = passportNationalitySelectDivider;
    this.passportNationalitySelectDividerError = passportNationalitySelectDividerError;
    this.passportNumberEdit = passportNumberEdit;
    this.passportNumberError = passportNumberError;
    this.passportNumberLabel = passportNumberLabel;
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
    this.scanYourPassport = scanYourPassport;
    this.scrollView = scrollView;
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
   * Accepts null. Any effect beyond storing the value, such as refreshing views, depends on the
   * subclass that implements it.
   */
  public abstract void setViewModel(@Nullable PassportDetailViewModel viewModel);

  @Nullable
  public PassportDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Accepts null, like setViewModel, and is implemented by a subclass.
   */
  public abstract void setTraveler(@Nullable TravelerModel traveler);

  @Nullable
  public TravelerModel getTraveler() {
    return mTraveler;
  }

  @NonNull
  public static PassportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (PassportDetailBinding)DataBindingUtil.inflate(inflater, R.layout.passport_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PassportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (PassportDetailBinding)DataBindingUtil.inflate(inflater, R.layout.passport_detail, null, false, component);
  }

  /**
   * For a view hierarchy already inflated from passport_detail, for example through
   * setContentView, using the default component.
   */
  public static PassportDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding's protected static bind with this layout id and casts the
   * returned binding to this type.
   */
  public static PassportDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (PassportDetailBinding)bind(component, view, R.layout.passport_detail);
  }
}
