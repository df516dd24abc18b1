/*
 * Binds the add-payment screen's inflated layout to typed view references. A static inflate method
 * loads R.layout.activity_add_payment and hands the root to bind, which looks up each required
 * child by id and only then calls the private constructor. Every field is final and set once, so
 * an instance holds all of its views or is never created. The root must be a ScrollView; it is
 * returned by getRoot and is also stored as scrollLayout. If the layout lacks any expected id,
 * bind throws a NullPointerException that names the first missing id in lookup order.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.widget.AAEditTextClearable;
import com.aa.android.widget.textview.AAEditText;

/**
 * Instances come only from bind, either called directly or reached through inflate, because the
 * constructor is private. Callers therefore never see a partly populated binding.
 */
public final class ActivityAddPaymentBinding implements ViewBinding {
  /**
   * This is the inflated layout's top view. bind casts it to ScrollView, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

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
  public final AAEditTextClearable ccNumber;

  @NonNull
  public final AppCompatTextView ccNumberCountDown;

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
  public final Button scanCardButton;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, so no missing-id check covers it.
   */
  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final RelativeLayout storeCcToAaProfileLayout;

  @NonNull
  public final AppCompatTextView termsText;

  /**
   * Only stores the references. All lookups and null checks have already happened in bind before
   * this runs.
   */
  private ActivityAddPaymentBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView addressLabel, @NonNull AAEditTextClearable ccAddress1,
      @NonNull AAEditTextClearable ccAddress2, @NonNull AAEditTextClearable ccAddressCity,
      @NonNull Spinner ccAddressStateSpinner, @NonNull AAEditTextClearable ccAddressZip,
      @NonNull TableLayout ccDetailsLayout, @NonNull AAEditTextClearable ccExpiry,
      @NonNull ImageView ccExpiryValidation, @NonNull AAEditTextClearable ccName,
      @NonNull AAEditTextClearable ccNickname, @NonNull AAEditTextClearable ccNumber,
      @NonNull AppCompatTextView ccNumberCountDown, @NonNull AAEditText ccNumberMasked,
      @NonNull ImageView ccNumberValidation, @NonNull CheckBox ccStoreToAaProfileCheckbox,
      @NonNull ImageView creditCardType, @NonNull Button doneButton,
      @NonNull LinearLayout mainLayout, @NonNull AppCompatTextView nameAsItAppears,
      @NonNull Button scanCardButton, @NonNull ScrollView scrollLayout,
      @NonNull RelativeLayout storeCcToAaProfileLayout, @NonNull AppCompatTextView termsText) {
    this.rootView = rootView;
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
    this.ccNumber = ccNumber;
    this.ccNumberCountDown = ccNumberCountDown;
    this.ccNumberMasked = ccNumberMasked;
    this.ccNumberValidation = ccNumberValidation;
    this.ccStoreToAaProfileCheckbox = ccStoreToAaProfileCheckbox;
    this.creditCardType = creditCardType;
    this.doneButton = doneButton;
    this.mainLayout = mainLayout;
    this.nameAsItAppears = nameAsItAppears;
    this.scanCardButton = scanCardButton;
    this.scrollLayout = scrollLayout;
    this.storeCcToAaProfileLayout = storeCcToAaProfileLayout;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static ActivityAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, when asked, adds the root to parent afterwards,
   * so bind works on the same root view in both cases. Passing attachToParent true needs a
   * non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here still lets the root's layout params be built for that container, even
    // though attaching is deferred to the next step.
    View root = inflater.inflate(R.layout.activity_add_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of rootView by id. On success it builds the binding; if any
   * lookup fails, control falls through to the exception at the end.
   */
  @NonNull
  public static ActivityAddPaymentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies exactly the view that
    // was not found.
    int id;
    // Every null check breaks out of this labeled block and skips the return, so the statements
    // after the block run only when a view is missing.
    missingId: {
      id = R.id.address_label;
      // findChildViewById returns null when no view with this id exists under rootView. The target
      // type comes from the generic return, so a view of a different class fails here with a
      // ClassCastException rather than at the null check.
      AppCompatTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.cc_address1;
      AAEditTextClearable ccAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (ccAddress1 == null) {
        break missingId;
      }

      id = R.id.cc_address2;
      AAEditTextClearable ccAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (ccAddress2 == null) {
        break missingId;
      }

      id = R.id.cc_address_city;
      AAEditTextClearable ccAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (ccAddressCity == null) {
        break missingId;
      }

      id = R.id.cc_address_state_spinner;
      Spinner ccAddressStateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ccAddressStateSpinner == null) {
        break missingId;
      }

      id = R.id.cc_address_zip;
      AAEditTextClearable ccAddressZip = ViewBindings.findChildViewById(rootView, id);
      if (ccAddressZip == null) {
        break missingId;
      }

      id = R.id.cc_details_layout;
      TableLayout ccDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ccDetailsLayout == null) {
        break missingId;
      }

      id = R.id.cc_expiry;
      AAEditTextClearable ccExpiry = ViewBindings.findChildViewById(rootView, id);
      if (ccExpiry == null) {
        break missingId;
      }

      id = R.id.cc_expiry_validation;
      ImageView ccExpiryValidation = ViewBindings.findChildViewById(rootView, id);
      if (ccExpiryValidation == null) {
        break missingId;
      }

      id = R.id.cc_name;
      AAEditTextClearable ccName = ViewBindings.findChildViewById(rootView, id);
      if (ccName == null) {
        break missingId;
      }

      id = R.id.cc_nickname;
      AAEditTextClearable ccNickname = ViewBindings.findChildViewById(rootView, id);
      if (ccNickname == null) {
        break missingId;
      }

      id = R.id.cc_number;
      AAEditTextClearable ccNumber = ViewBindings.findChildViewById(rootView, id);
      if (ccNumber == null) {
        break missingId;
      }

      id = R.id.cc_number_count_down;
      AppCompatTextView ccNumberCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ccNumberCountDown == null) {
        break missingId;
      }

      id = R.id.cc_number_masked;
      AAEditText ccNumberMasked = ViewBindings.findChildViewById(rootView, id);
      if (ccNumberMasked == null) {
        break missingId;
      }

      id = R.id.cc_number_validation;
      ImageView ccNumberValidation = ViewBindings.findChildViewById(rootView, id);
      if (ccNumberValidation == null) {
        break missingId;
      }

      id = R.id.cc_store_to_aa_profile_checkbox;
      CheckBox ccStoreToAaProfileCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ccStoreToAaProfileCheckbox == null) {
        break missingId;
      }

      id = R.id.credit_card_type;
      ImageView creditCardType = ViewBindings.findChildViewById(rootView, id);
      if (creditCardType == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.name_as_it_appears;
      AppCompatTextView nameAsItAppears = ViewBindings.findChildViewById(rootView, id);
      if (nameAsItAppears == null) {
        break missingId;
      }

      id = R.id.scan_card_button;
      Button scanCardButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCardButton == null) {
        break missingId;
      }

      // No lookup is done here because the root itself is the scroll view. This cast cannot yield
      // null, so the missing-id path does not apply to it.
      ScrollView scrollLayout = (ScrollView) rootView;

      id = R.id.store_cc_to_aa_profile_layout;
      RelativeLayout storeCcToAaProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeCcToAaProfileLayout == null) {
        break missingId;
      }

      id = R.id.terms_text;
      AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // Reached only after all 23 id lookups succeed. Argument order must match the constructor's
      // parameter order, and rootView and scrollLayout receive the same object.
      return new ActivityAddPaymentBinding((ScrollView) rootView, addressLabel, ccAddress1,
          ccAddress2, ccAddressCity, ccAddressStateSpinner, ccAddressZip, ccDetailsLayout,
          ccExpiry, ccExpiryValidation, ccName, ccNickname, ccNumber, ccNumberCountDown,
          ccNumberMasked, ccNumberValidation, ccStoreToAaProfileCheckbox, creditCardType,
          doneButton, mainLayout, nameAsItAppears, scanCardButton, scrollLayout,
          storeCcToAaProfileLayout, termsText);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // cc_expiry is absent, id was last set to R.id.cc_expiry, so the message names that entry and
    // not the earlier views that were found.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is how callers learn that the layout lacks a required view. No
    // binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
