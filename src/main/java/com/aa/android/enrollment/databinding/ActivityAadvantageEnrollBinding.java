/*
 * Declares an abstract binding that holds a final reference to each view of the enrollment form
 * layout. A subclass constructor supplies those views and stores them once. The static inflate and
 * bind factories all resolve through DataBindingUtil against R.layout.activity_aadvantage_enroll.
 * The overloads without a component fill in DataBindingUtil's default component. No binding
 * variables are declared, so callers reach the form only through these view fields.
 */
package com.aa.android.enrollment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.enrollment.R;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AACheckBox;
import com.aa.android.widget.textview.AALollipopEditText;
import com.aa.android.widget.textview.AATextView;

/**
 * Callers get an instance only through the static inflate or bind methods, since the constructor
 * is protected and the class is abstract.
 */
public abstract class ActivityAadvantageEnrollBinding extends ViewDataBinding {
  @NonNull
  public final AATextView coppaComplianceMessage;

  /**
   * A plain CheckBox, unlike stayLoggedIn, which is an AACheckBox.
   */
  @NonNull
  public final CheckBox enrollAcceptTerms;

  @NonNull
  public final AALollipopEditText enrollAddressCity;

  /**
   * The country, state, name suffix, phone country code and phone type fields are Spinners, so
   * they take adapters rather than typed text.
   */
  @NonNull
  public final Spinner enrollAddressCountry;

  @NonNull
  public final Spinner enrollAddressState;

  @NonNull
  public final AALollipopEditText enrollAddressStreet1;

  @NonNull
  public final AALollipopEditText enrollAddressStreet2;

  @NonNull
  public final AALollipopEditText enrollAddressZip;

  @NonNull
  public final AALollipopEditText enrollBirthdateDate;

  /**
   * Email and password each come as a numbered pair of separate edit text fields.
   */
  @NonNull
  public final AALollipopEditText enrollEmail1;

  @NonNull
  public final AALollipopEditText enrollEmail2;

  @NonNull
  public final AALollipopEditText enrollNameFirst;

  @NonNull
  public final AALollipopEditText enrollNameLast;

  @NonNull
  public final AALollipopEditText enrollNameMiddle;

  @NonNull
  public final Spinner enrollNameSuffix;

  @NonNull
  public final AALollipopEditText enrollPassword1;

  @NonNull
  public final AALollipopEditText enrollPassword2;

  @NonNull
  public final AALollipopEditText enrollPhoneAreaCode;

  @NonNull
  public final Spinner enrollPhoneCountryCode;

  @NonNull
  public final AALollipopEditText enrollPhoneExt;

  @NonNull
  public final AALollipopEditText enrollPhoneNumber;

  @NonNull
  public final Spinner enrollPhoneType;

  @NonNull
  public final AALollipopEditText enrollUsername;

  @NonNull
  public final AACheckBox stayLoggedIn;

  @NonNull
  public final AAButton submit;

  @NonNull
  public final AATextView termsAndConditions;

  protected ActivityAadvantageEnrollBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AATextView coppaComplianceMessage, CheckBox enrollAcceptTerms,
      AALollipopEditText enrollAddressCity, Spinner enrollAddressCountry, Spinner enrollAddressState,
      AALollipopEditText enrollAddressStreet1, AALollipopEditText enrollAddressStreet2,
      AALollipopEditText enrollAddressZip, AALollipopEditText enrollBirthdateDate,
      AALollipopEditText enrollEmail1, AALollipopEditText enrollEmail2,
      AALollipopEditText enrollNameFirst, AALollipopEditText enrollNameLast,
      AALollipopEditText enrollNameMiddle, Spinner enrollNameSuffix,
      AALollipopEditText enrollPassword1, AALollipopEditText enrollPassword2,
      AALollipopEditText enrollPhoneAreaCode, Spinner enrollPhoneCountryCode,
      AALollipopEditText enrollPhoneExt, AALollipopEditText enrollPhoneNumber,
      Spinner enrollPhoneType, AALollipopEditText enrollUsername, AACheckBox stayLoggedIn,
      AAButton submit, AATextView termsAndConditions) {
    // Must run first, as Java requires, before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.coppaComplianceMessage = coppaComplianceMessage;
    this.enrollAcceptTerms = enrollAcceptTerms;
    this.enrollAddressCity = enrollAddressCity;
    this.enrollAddressCountry = enrollAddressCountry;
    this.enrollAddressState = enrollAddressState;
    this.enrollAddressStreet1 = enrollAddressStreet1;
    this.enrollAddressStreet2 = enrollAddressStreet2;
    this.enrollAddressZip = enrollAddressZip;
    this.enrollBirthdateDate = enrollBirthdateDate;
    this.enrollEmail1 = enrollEmail1;
    this.enrollEmail2 = enrollEmail2;
    this.enrollNameFirst = enrollNameFirst;
    this.enrollNameLast = enrollNameLast;
    this.enrollNameMiddle = enrollNameMiddle;
    this.enrollNameSuffix = enrollNameSuffix;
    this.enrollPassword1 = enrollPassword1;
    this.enrollPassword2 = enrollPassword2;
    this.enrollPhoneAreaCode = enrollPhoneAreaCode;
    this.enrollPhoneCountryCode = enrollPhoneCountryCode;
    this.enrollPhoneExt = enrollPhoneExt;
    this.enrollPhoneNumber = enrollPhoneNumber;
    this.enrollPhoneType = enrollPhoneType;
    this.enrollUsername = enrollUsername;
    this.stayLoggedIn = stayLoggedIn;
    this.submit = submit;
    this.termsAndConditions = termsAndConditions;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityAadvantageEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAadvantageEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The generic return of DataBindingUtil.inflate is inferred as this type. When attachToRoot is
    // true, the inflated view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_aadvantage_enroll, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAadvantageEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAadvantageEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the inflater cannot resolve the root's XML layout
    // parameters against any parent, and the view stays detached.
    return DataBindingUtil.inflate(inflater, R.layout.activity_aadvantage_enroll, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, using the default component.
   */
  public static ActivityAadvantageEnrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAadvantageEnrollBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The inherited static bind looks up a binding for this layout id. The cast assumes the lookup
    // produces an ActivityAadvantageEnrollBinding.
    return (ActivityAadvantageEnrollBinding)bind(component, view, R.layout.activity_aadvantage_enroll);
  }
}
