/*
 * Binds the views of the dropdown layout to typed fields: a spinner, an icon, and three text views
 * for label, assistive and error text. inflate expands the layout directly into the given parent
 * and then binds the parent itself, so the parent becomes the binding's root. bind can also be
 * called on its own with a view that already holds these children.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

import java.util.Objects;

/**
 * Each public field is set once in the constructor, and a successful bind leaves none of them
 * null.
 */
public final class AsappDropdownLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSpinner dropdown;

  @NonNull
  public final ASAPPTextView dropdownAssistiveText;

  @NonNull
  public final ASAPPTextView dropdownErrorText;

  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final ASAPPTextView dropdownLabel;

  private AsappDropdownLayoutBinding(@NonNull View rootView, @NonNull AppCompatSpinner dropdown,
      @NonNull ASAPPTextView dropdownAssistiveText, @NonNull ASAPPTextView dropdownErrorText,
      @NonNull ImageView dropdownIcon, @NonNull ASAPPTextView dropdownLabel) {
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.dropdownAssistiveText = dropdownAssistiveText;
    this.dropdownErrorText = dropdownErrorText;
    this.dropdownIcon = dropdownIcon;
    this.dropdownLabel = dropdownLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappDropdownLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call. id still holds
    // the id searched last, so the error names the first missing view in lookup order. For
    // example, if the icon is absent, the label is never searched and the message ends with the
    // resource name of R.id.dropdownIcon.
    missingId: {
      id = R.id.dropdown;
      AppCompatSpinner dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.dropdownAssistiveText;
      ASAPPTextView dropdownAssistiveText = ViewBindings.findChildViewById(rootView, id);
      if (dropdownAssistiveText == null) {
        break missingId;
      }

      id = R.id.dropdownErrorText;
      ASAPPTextView dropdownErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dropdownErrorText == null) {
        break missingId;
      }

      id = R.id.dropdownIcon;
      ImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }

      id = R.id.dropdownLabel;
      ASAPPTextView dropdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (dropdownLabel == null) {
        break missingId;
      }

      return new AsappDropdownLayoutBinding(rootView, dropdown, dropdownAssistiveText,
          dropdownErrorText, dropdownIcon, dropdownLabel);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the fixed
    // message text of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AsappDropdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and then bound as the root. A null
    // parent fails here with the message "parent" instead of later inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind run
    // over parent's children.
    inflater.inflate(R.layout.asapp_dropdown_layout, parent);
    return bind(parent);
  }
}
