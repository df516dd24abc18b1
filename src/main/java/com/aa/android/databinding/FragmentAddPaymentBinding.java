/*
 * Exposes typed handles to the add payment form's views. These cover a card scan row, card number
 * and expiry fields with validation icons, a save-to-profile checkbox row, nickname, name and
 * billing address fields, a state spinner and a done button. The handles are final and set once by
 * the protected constructor, which the concrete subclass fills from its mapped view array. The
 * static inflate and bind overloads go through the data binding runtime with
 * R.layout.fragment_add_payment, using DataBindingUtil.getDefaultComponent() when no component is
 * passed. The binding declares no variables, so callers drive the form through these views
 * directly.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.widget.AAEditTextClearable;
import com.aa.android.widget.textview.AAEditText;

public abstract class FragmentAddPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addressLabel;

  @NonNull
  public final AAEditTextClearable ccAddress1;

  @NonNull
  public final AAEditTextClearable ccAddress2;

  @NonNull
  public final AAEditTextClearable ccAddressCity;

  @NonNull
  public final Spinner ccAddressStateSpinner;

  @NonNull
  public final AAEditTextClearable ccAddressZip;

  @NonNull
  public final TableLayout ccDetailsLayout;

  @NonNull
  public final AAEditTextClearable ccExpiry;

  @NonNull
  public final ImageView ccExpiryValidation;

  @NonNull
  public final AAEditTextClearable ccName;

  @NonNull
  public final AAEditTextClearable ccNickname;

  @NonNull
  public final TableRow ccNicknameRow;

  @NonNull
  public final AAEditTextClearable ccNumber;

  @NonNull
  public final AppCompatTextView ccNumberCountDown;

  /**
   * Unlike the other card input fields, this one is the plain AAEditText type rather than
   * AAEditTextClearable.
   */
  @NonNull
  public final AAEditText ccNumberMasked;

  @NonNull
  public final ImageView ccNumberValidation;

  @NonNull
  public final CheckBox ccStoreToAaProfileCheckbox;

  @NonNull
  public final ImageView creditCardType;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView nameAsItAppears;

  @NonNull
  public final TableRow saveCardTableRow;

  @NonNull
  public final ImageView scanCardButton;

  @NonNull
  public final AppCompatTextView scanCardLabel;

  @NonNull
  public final TableRow scanTableRow;

  /**
   * The layout's root view; the subclass fills it from slot 0 of the mapped array.
   */
  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final AppCompatTextView termsText;

  /**
   * Parameters come in the same order as the field declarations, and the subclass must pass its
   * views in that order. Many share the AAEditTextClearable or ImageView type, so a swap would
   * still compile and bind the wrong view to a field.
   */
  protected FragmentAddPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addressLabel, AAEditTextClearable ccAddress1,
      AAEditTextClearable ccAddress2, AAEditTextClearable ccAddressCity,
      Spinner ccAddressStateSpinner, AAEditTextClearable ccAddressZip, TableLayout ccDetailsLayout,
      AAEditTextClearable ccExpiry, ImageView ccExpiryValidation, AAEditTextClearable ccName,
      AAEditTextClearable ccNickname, TableRow ccNicknameRow, AAEditTextClearable ccNumber,
      AppCompatTextView ccNumberCountDown, AAEditText ccNumberMasked, ImageView ccNumberValidation,
      CheckBox ccStoreToAaProfileCheckbox, ImageView creditCardType, Button doneButton,
      LinearLayout mainLayout, AppCompatTextView nameAsItAppears, TableRow saveCardTableRow,
      ImageView scanCardButton, AppCompatTextView scanCardLabel, TableRow scanTableRow,
      ScrollView scrollLayout, AppCompatTextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLabel = addressLabel;
    this.ccAddress1 = ccAddress1;
    this.ccAddress2 = ccAddress2;
    this.ccAddressCity = ccAddressCity;
    this.ccAddressStateSpinner = ccAddressStateSpinner;
    this.ccAddressZip = ccAddressZip;
    this.ccDetailsLayout = ccDetailsLayout;
    this.ccExpiry = ccExpiry;
    this.ccExpiryValidation = ccExpiryValidation;
    this.ccName = ccName;
    this.ccNickname = ccNickname;
    this.ccNicknameRow = ccNicknameRow;
    this.ccNumber = ccNumber;
    this.ccNumberCountDown = ccNumberCountDown;
    this.ccNumberMasked = ccNumberMasked;
    this.ccNumberValidation = ccNumberValidation;
    this.ccStoreToAaProfileCheckbox = ccStoreToAaProfileCheckbox;
    this.creditCardType = creditCardType;
    this.doneButton = doneButton;
    this.mainLayout = mainLayout;
    this.nameAsItAppears = nameAsItAppears;
    this.saveCardTableRow = saveCardTableRow;
    this.scanCardButton = scanCardButton;
    this.scanCardLabel = scanCardLabel;
    this.scanTableRow = scanTableRow;
    this.scrollLayout = scrollLayout;
    this.termsText = termsText;
  }

  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding runtime inflates the layout and picks the concrete binding. With
    // attachToRoot false, the root is not added to root.
    return ViewDataBinding.<FragmentAddPaymentBinding>inflateInternal(inflater, R.layout.fragment_add_payment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<FragmentAddPaymentBinding>inflateInternal(inflater, R.layout.fragment_add_payment, null, false, component);
  }

  public static FragmentAddPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_add_payment layout.
    return (FragmentAddPaymentBinding)bind(component, view, R.layout.fragment_add_payment);
  }
}
