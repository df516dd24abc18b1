/*
 * Gives typed access to the label, spinner, assistive text, error text and icon of the date
 * spinner layout. inflate adds the layout's views directly to the supplied parent, then binds
 * against that parent, so getRoot returns the parent rather than an inflated view. bind looks up
 * the five children in a fixed order and throws on the first one it cannot find.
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

public final class AsappInputDateSpinnerBinding implements ViewBinding {
  /**
   * The view searched by bind. After inflate, this is the caller's parent, which may hold other
   * views besides these five.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ASAPPTextView dateLabel;

  @NonNull
  public final AppCompatSpinner dateSpinner;

  @NonNull
  public final ASAPPTextView dateSpinnerAssistiveText;

  @NonNull
  public final ASAPPTextView dateSpinnerErrorText;

  @NonNull
  public final ImageView dateSpinnerIcon;

  private AsappInputDateSpinnerBinding(@NonNull View rootView, @NonNull ASAPPTextView dateLabel,
      @NonNull AppCompatSpinner dateSpinner, @NonNull ASAPPTextView dateSpinnerAssistiveText,
      @NonNull ASAPPTextView dateSpinnerErrorText, @NonNull ImageView dateSpinnerIcon) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.dateSpinner = dateSpinner;
    this.dateSpinnerAssistiveText = dateSpinnerAssistiveText;
    this.dateSpinnerErrorText = dateSpinnerErrorText;
    this.dateSpinnerIcon = dateSpinnerIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappInputDateSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because inflate below must add the
    // views to it and bind must search it.
    Objects.requireNonNull(parent, "parent");
    // With a parent and no attach flag, the inflater adds the inflated views to parent at once, so
    // no separate addView is needed.
    inflater.inflate(R.layout.asapp_input_date_spinner, parent);
    return bind(parent);
  }

  @NonNull
  public static AsappInputDateSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated ahead of every lookup so the failure path can report exactly which child was
      // absent.
      id = R.id.dateLabel;
      ASAPPTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateSpinner;
      AppCompatSpinner dateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinner == null) {
        break missingId;
      }

      id = R.id.dateSpinnerAssistiveText;
      ASAPPTextView dateSpinnerAssistiveText = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinnerAssistiveText == null) {
        break missingId;
      }

      id = R.id.dateSpinnerErrorText;
      ASAPPTextView dateSpinnerErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinnerErrorText == null) {
        break missingId;
      }

      id = R.id.dateSpinnerIcon;
      ImageView dateSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinnerIcon == null) {
        break missingId;
      }

      return new AsappInputDateSpinnerBinding(rootView, dateLabel, dateSpinner,
          dateSpinnerAssistiveText, dateSpinnerErrorText, dateSpinnerIcon);
    }
    // Reached only through a break. The missing id is converted to its resource name for the
    // exception text, e.g. a layout lacking dateSpinnerIcon fails only after the first four
    // lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
