/*
 * Gives typed access to the five child views of the date picker row layout so callers skip
 * repeated id lookups. inflate adds the layout's views straight into the given parent and then
 * calls bind on that parent. The parent therefore becomes the binding's root. bind either returns
 * a binding holding all five children or throws, naming the first id it could not find.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

import java.util.Objects;

public final class AsappInputDatePickerRowBinding implements ViewBinding {
  /**
   * The view the children were found under. For a binding made by inflate this is the parent that
   * was passed in, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ASAPPTextView datePickerAssistiveText;

  @NonNull
  public final ASAPPTextView datePickerErrorText;

  @NonNull
  public final ASAPPTextView datePickerLabel;

  @NonNull
  public final ASAPPTextView datePickerValue;

  @NonNull
  public final ImageView dateRowPickerIcon;

  private AsappInputDatePickerRowBinding(@NonNull View rootView,
      @NonNull ASAPPTextView datePickerAssistiveText, @NonNull ASAPPTextView datePickerErrorText,
      @NonNull ASAPPTextView datePickerLabel, @NonNull ASAPPTextView datePickerValue,
      @NonNull ImageView dateRowPickerIcon) {
    this.rootView = rootView;
    this.datePickerAssistiveText = datePickerAssistiveText;
    this.datePickerErrorText = datePickerErrorText;
    this.datePickerLabel = datePickerLabel;
    this.datePickerValue = datePickerValue;
    this.dateRowPickerIcon = dateRowPickerIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappInputDatePickerRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message "parent" before inflating, because the
    // two-argument inflate below adds the inflated views to parent and bind then searches that
    // same parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.asapp_input_date_picker_row, parent);
    return bind(parent);
  }

  @NonNull
  public static AsappInputDatePickerRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break, id still holds the one not found.
      // Reordering these pairs changes which view is reported when several are missing.
      id = R.id.datePickerAssistiveText;
      ASAPPTextView datePickerAssistiveText = ViewBindings.findChildViewById(rootView, id);
      if (datePickerAssistiveText == null) {
        break missingId;
      }

      id = R.id.datePickerErrorText;
      ASAPPTextView datePickerErrorText = ViewBindings.findChildViewById(rootView, id);
      if (datePickerErrorText == null) {
        break missingId;
      }

      id = R.id.datePickerLabel;
      ASAPPTextView datePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (datePickerLabel == null) {
        break missingId;
      }

      id = R.id.datePickerValue;
      ASAPPTextView datePickerValue = ViewBindings.findChildViewById(rootView, id);
      if (datePickerValue == null) {
        break missingId;
      }

      id = R.id.dateRowPickerIcon;
      ImageView dateRowPickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateRowPickerIcon == null) {
        break missingId;
      }

      return new AsappInputDatePickerRowBinding(rootView, datePickerAssistiveText,
          datePickerErrorText, datePickerLabel, datePickerValue, dateRowPickerIcon);
    }
    // getResourceName turns the numeric id into its readable resource name. For example, if only
    // datePickerLabel is missing, two lookups succeed, the third breaks with id set to
    // R.id.datePickerLabel, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
