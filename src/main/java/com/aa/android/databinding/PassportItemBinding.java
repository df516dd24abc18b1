/*
 * Holds typed references to the views of the passport item layout, found once by id and kept in
 * final fields. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent afterwards if asked, and pass the root to bind. bind looks up each required child in turn
 * and either builds the binding or throws, naming the first view it could not find. The root view
 * must be a LinearLayout; getRoot returns it and it also serves as passportData.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.widget.textview.AAEditText;

public final class PassportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView passengerName;

  @NonNull
  public final AAEditText passportBirthDate;

  @NonNull
  public final AppCompatTextView passportBirthDateDescription;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout passportData;

  @NonNull
  public final AAEditText passportExpireDateEdit;

  @NonNull
  public final AppCompatTextView passportExpireDateLabel;

  @NonNull
  public final AAEditText passportNumberEdit;

  @NonNull
  public final AppCompatTextView passportNumberLabel;

  private PassportItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView passengerName, @NonNull AAEditText passportBirthDate,
      @NonNull AppCompatTextView passportBirthDateDescription,
      @NonNull LinearLayout passportData, @NonNull AAEditText passportExpireDateEdit,
      @NonNull AppCompatTextView passportExpireDateLabel,
      @NonNull AAEditText passportNumberEdit, @NonNull AppCompatTextView passportNumberLabel) {
    this.rootView = rootView;
    this.passengerName = passengerName;
    this.passportBirthDate = passportBirthDate;
    this.passportBirthDateDescription = passportBirthDateDescription;
    this.passportData = passportData;
    this.passportExpireDateEdit = passportExpireDateEdit;
    this.passportExpireDateLabel = passportExpireDateLabel;
    this.passportNumberEdit = passportNumberEdit;
    this.passportNumberLabel = passportNumberLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout parameters; attaching
    // happens separately below, and a true attachToParent with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.passport_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassportItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so the lookup order decides what is reported;
    // for example, if passport_number_edit is absent, the passport_number_label lookup after it
    // never runs and the message names passport_number_edit.
    missingId: {
      id = R.id.passenger_name;
      // findChildViewById takes its return type from the assignment, so a view with this id but of
      // another class fails with ClassCastException rather than breaking out.
      AppCompatTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passport_birth_date;
      AAEditText passportBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (passportBirthDate == null) {
        break missingId;
      }

      id = R.id.passport_birth_date_description;
      AppCompatTextView passportBirthDateDescription = ViewBindings.findChildViewById(rootView, id);
      if (passportBirthDateDescription == null) {
        break missingId;
      }

      // Casts the root itself rather than searching; a root that is not a LinearLayout throws
      // ClassCastException here, after the first three lookups have already succeeded.
      LinearLayout passportData = (LinearLayout) rootView;

      id = R.id.passport_expire_date_edit;
      AAEditText passportExpireDateEdit = ViewBindings.findChildViewById(rootView, id);
      if (passportExpireDateEdit == null) {
        break missingId;
      }

      id = R.id.passport_expire_date_label;
      AppCompatTextView passportExpireDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (passportExpireDateLabel == null) {
        break missingId;
      }

      id = R.id.passport_number_edit;
      AAEditText passportNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (passportNumberEdit == null) {
        break missingId;
      }

      id = R.id.passport_number_label;
      AppCompatTextView passportNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (passportNumberLabel == null) {
        break missingId;
      }

      // Only reached when all seven child lookups returned non-null views.
      return new PassportItemBinding((LinearLayout) rootView, passengerName, passportBirthDate,
          passportBirthDateDescription, passportData, passportExpireDateEdit,
          passportExpireDateLabel, passportNumberEdit, passportNumberLabel);
    }
    // getResourceName gives the full name in package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/passport_birth_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
