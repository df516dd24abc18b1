/*
 * Holds the views of the passport_confirm layout: a confirm Button, three AAEditText inputs for
 * date of birth, expiration date and passport number, and a text view for the passenger name, all
 * under a LinearLayout root. inflate creates the tree and passes it to bind. bind resolves each
 * child in declaration order and either returns a holder with every field set or throws naming the
 * first id it could not find. The holder only gives access to views and holds no state of its own.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.international.R;
import com.aa.android.widget.textview.AAEditText;

public final class PassportConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final AAEditText dateOfBirth;

  @NonNull
  public final AAEditText expirationDate;

  @NonNull
  public final AppCompatTextView passengerName;

  @NonNull
  public final AAEditText passportNumberEdit;

  private PassportConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button confirm,
      @NonNull AAEditText dateOfBirth, @NonNull AAEditText expirationDate,
      @NonNull AppCompatTextView passengerName, @NonNull AAEditText passportNumberEdit) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dateOfBirth = dateOfBirth;
    this.expirationDate = expirationDate;
    this.passengerName = passengerName;
    this.passportNumberEdit = passportNumberEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassportConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassportConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflater call so that attaching happens only
    // through addView below. That call needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.passport_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassportConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // Five lookups run in the order confirm, date of birth, expiration date, name, passport
      // number. Any null jumps straight to the error with id pointing at that view.
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.date_of_birth;
      // Bound as AAEditText, so the layout's date_of_birth view must be that class or a subclass,
      // or the unchecked cast fails here.
      AAEditText dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      AAEditText expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      AppCompatTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passport_number_edit;
      AAEditText passportNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (passportNumberEdit == null) {
        break missingId;
      }

      // Every lookup succeeded. The root must be a LinearLayout, or this cast throws before the
      // holder is built.
      return new PassportConfirmBinding((LinearLayout) rootView, confirm, dateOfBirth,
          expirationDate, passengerName, passportNumberEdit);
    }
    // For example, if only passport_number_edit is missing, the first four lookups pass and the
    // message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
