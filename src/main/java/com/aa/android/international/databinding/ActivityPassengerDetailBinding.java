/*
 * Binds the passenger detail screen's layout to typed view references so callers avoid repeated id
 * lookups. The inflate overloads inflate the layout, optionally add it to a parent, and pass the
 * root to bind. bind resolves every required child by id and builds one immutable holder. If any
 * child is missing, bind throws instead of returning a partial result. One child, the
 * all-passenger warning divider, is exposed as a nested DividerBinding rather than as a view, so
 * its own children are reached through that binding.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.international.R;
import com.aa.android.widget.AATextInputLayout;
import com.aa.android.widget.textview.AAEditText;

/**
 * Instances come only from bind or the inflate overloads, because the constructor is private;
 * every public field is final and set once.
 */
public final class ActivityPassengerDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contactInfoLayout;

  @NonNull
  public final AppCompatTextView contactInfoLegal;

  @NonNull
  public final Spinner countryCode;

  @NonNull
  public final AATextInputLayout countryCodeError;

  @NonNull
  public final AppCompatTextView countryCodeLabel;

  /**
   * Declared as plain View, so bind accepts any widget type under this id.
   */
  @NonNull
  public final View countryCodeSelectDiv;

  /**
   * Also a plain View, looked up without any narrower type.
   */
  @NonNull
  public final View countryCodeSelectError;

  @NonNull
  public final AppCompatTextView dataRatesDisclaimer;

  @NonNull
  public final AAEditText emailEdit;

  @NonNull
  public final AATextInputLayout emailError;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final AppCompatTextView multiPaxAllPassWarning;

  /**
   * A nested binding, not a view: bind finds the divider's root by id and wraps it with
   * DividerBinding.bind.
   */
  @NonNull
  public final DividerBinding multiPaxAllPassWarningDivider;

  @NonNull
  public final CardView multiPaxCard;

  @NonNull
  public final LinearLayout multiPaxLayout;

  @NonNull
  public final LinearLayout multiPaxList;

  @NonNull
  public final AppCompatTextView multiPaxSubtitle;

  @NonNull
  public final AAEditText phoneEdit;

  @NonNull
  public final AATextInputLayout phoneError;

  @NonNull
  public final ImageView phoneHintUsFormat;

  @NonNull
  public final AppCompatTextView phoneNumberLabel;

  @NonNull
  public final Button submit;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field ever
   * holds null.
   */
  private ActivityPassengerDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contactInfoLayout, @NonNull AppCompatTextView contactInfoLegal,
      @NonNull Spinner countryCode, @NonNull AATextInputLayout countryCodeError,
      @NonNull AppCompatTextView countryCodeLabel, @NonNull View countryCodeSelectDiv,
      @NonNull View countryCodeSelectError, @NonNull AppCompatTextView dataRatesDisclaimer,
      @NonNull AAEditText emailEdit, @NonNull AATextInputLayout emailError,
      @NonNull AppCompatTextView emailLabel, @NonNull AppCompatTextView multiPaxAllPassWarning,
      @NonNull DividerBinding multiPaxAllPassWarningDivider, @NonNull CardView multiPaxCard,
      @NonNull LinearLayout multiPaxLayout, @NonNull LinearLayout multiPaxList,
      @NonNull AppCompatTextView multiPaxSubtitle, @NonNull AAEditText phoneEdit,
      @NonNull AATextInputLayout phoneError, @NonNull ImageView phoneHintUsFormat,
      @NonNull AppCompatTextView phoneNumberLabel, @NonNull Button submit) {
    this.rootView = rootView;
    this.contactInfoLayout = contactInfoLayout;
    this.contactInfoLegal = contactInfoLegal;
    this.countryCode = countryCode;
    this.countryCodeError = countryCodeError;
    this.countryCodeLabel = countryCodeLabel;
    this.countryCodeSelectDiv = countryCodeSelectDiv;
    this.countryCodeSelectError = countryCodeSelectError;
    this.dataRatesDisclaimer = dataRatesDisclaimer;
    this.emailEdit = emailEdit;
    this.emailError = emailError;
    this.emailLabel = emailLabel;
    this.multiPaxAllPassWarning = multiPaxAllPassWarning;
    this.multiPaxAllPassWarningDivider = multiPaxAllPassWarningDivider;
    this.multiPaxCard = multiPaxCard;
    this.multiPaxLayout = multiPaxLayout;
    this.multiPaxList = multiPaxList;
    this.multiPaxSubtitle = multiPaxSubtitle;
    this.phoneEdit = phoneEdit;
    this.phoneError = phoneError;
    this.phoneHintUsFormat = phoneHintUsFormat;
    this.phoneNumberLabel = phoneNumberLabel;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call; no new view is built here.
    return rootView;
  }

  @NonNull
  public static ActivityPassengerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated standalone and its XML layout_
    // attributes get no parent to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassengerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_passenger_detail, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child fails here even though the view may
    // already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPassengerDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block.
    int id;
    // The labeled block lets each failed lookup jump past the return with id still holding the id
    // that failed. For example, if email_edit is absent, the break leaves id equal to
    // R.id.email_edit, and that id is what the error message names.
    missingId: {
      id = R.id.contact_info_layout;
      // ViewBindings.findChildViewById searches the root's descendants and yields null when no
      // view carries the id; each result is narrowed to the declared type by the generic return.
      LinearLayout contactInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLayout == null) {
        break missingId;
      }

      id = R.id.contact_info_legal;
      AppCompatTextView contactInfoLegal = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLegal == null) {
        break missingId;
      }

      id = R.id.country_code;
      Spinner countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.country_code_error;
      AATextInputLayout countryCodeError = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeError == null) {
        break missingId;
      }

      id = R.id.country_code_label;
      AppCompatTextView countryCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeLabel == null) {
        break missingId;
      }

      id = R.id.country_code_select_div;
      View countryCodeSelectDiv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeSelectDiv == null) {
        break missingId;
      }

      id = R.id.country_code_select_error;
      View countryCodeSelectError = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeSelectError == null) {
        break missingId;
      }

      id = R.id.data_rates_disclaimer;
      AppCompatTextView dataRatesDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (dataRatesDisclaimer == null) {
        break missingId;
      }

      id = R.id.email_edit;
      AAEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.email_error;
      AATextInputLayout emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.email_label;
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.multi_pax_all_pass_warning;
      AppCompatTextView multiPaxAllPassWarning = ViewBindings.findChildViewById(rootView, id);
      if (multiPaxAllPassWarning == null) {
        break missingId;
      }

      id = R.id.multi_pax_all_pass_warning_divider;
      // Fetched as a plain View because only its existence is checked here; its typed children are
      // bound by DividerBinding.
      View multiPaxAllPassWarningDivider = ViewBindings.findChildViewById(rootView, id);
      if (multiPaxAllPassWarningDivider == null) {
        break missingId;
      }
      // The divider is wrapped as soon as it is found, so later failures discard this nested
      // binding along with the other locals.
      DividerBinding binding_multiPaxAllPassWarningDivider = DividerBinding.bind(multiPaxAllPassWarningDivider);

      id = R.id.multi_pax_card;
      CardView multiPaxCard = ViewBindings.findChildViewById(rootView, id);
      if (multiPaxCard == null) {
        break missingId;
      }

      id = R.id.multi_pax_layout;
      LinearLayout multiPaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiPaxLayout == null) {
        break missingId;
      }

      id = R.id.multi_pax_list;
      LinearLayout multiPaxList = ViewBindings.findChildViewById(rootView, id);
      if (multiPaxList == null) {
        break missingId;
      }

      id = R.id.multi_pax_subtitle;
      AppCompatTextView multiPaxSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (multiPaxSubtitle == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      AAEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_error;
      AATextInputLayout phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = R.id.phone_hint_us_format;
      ImageView phoneHintUsFormat = ViewBindings.findChildViewById(rootView, id);
      if (phoneHintUsFormat == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      AppCompatTextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.submit;
      // Last lookup; reaching the return means all twenty-two children were found.
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Casts the root only after every child is found, so a non-ScrollView root would fail with
      // ClassCastException here rather than with the missing-id error.
      return new ActivityPassengerDetailBinding((ScrollView) rootView, contactInfoLayout,
          contactInfoLegal, countryCode, countryCodeError, countryCodeLabel, countryCodeSelectDiv,
          countryCodeSelectError, dataRatesDisclaimer, emailEdit, emailError, emailLabel,
          multiPaxAllPassWarning, binding_multiPaxAllPassWarningDivider, multiPaxCard,
          multiPaxLayout, multiPaxList, multiPaxSubtitle, phoneEdit, phoneError, phoneHintUsFormat,
          phoneNumberLabel, submit);
    }
    // Turns the numeric id into its resource name string, so the message shows a readable package,
    // type and entry name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with absent views;
    // this path runs only when a break above left the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
