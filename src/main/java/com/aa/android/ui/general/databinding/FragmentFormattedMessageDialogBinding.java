/*
 * Gives typed access to the title, message and three button text views of the
 * fragment_formatted_message_dialog layout, whose root must be a RelativeLayout. Both inflate
 * overloads inflate the layout and hand the view to bind. bind finds all five children before it
 * builds the binding, so a returned binding never holds a missing view. bind can also be called
 * directly on a view inflated elsewhere.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class FragmentFormattedMessageDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView formattedMessageDialogMessage;

  /**
   * All three button fields are required. A layout must declare each button's view, even a button
   * it never shows, or bind fails.
   */
  @NonNull
  public final AppCompatTextView formattedMessageDialogNegativeButton;

  @NonNull
  public final AppCompatTextView formattedMessageDialogNeutralButton;

  @NonNull
  public final AppCompatTextView formattedMessageDialogPositiveButton;

  @NonNull
  public final AppCompatTextView formattedMessageDialogTitle;

  private FragmentFormattedMessageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView formattedMessageDialogMessage,
      @NonNull AppCompatTextView formattedMessageDialogNegativeButton,
      @NonNull AppCompatTextView formattedMessageDialogNeutralButton,
      @NonNull AppCompatTextView formattedMessageDialogPositiveButton,
      @NonNull AppCompatTextView formattedMessageDialogTitle) {
    this.rootView = rootView;
    this.formattedMessageDialogMessage = formattedMessageDialogMessage;
    this.formattedMessageDialogNegativeButton = formattedMessageDialogNegativeButton;
    this.formattedMessageDialogNeutralButton = formattedMessageDialogNeutralButton;
    this.formattedMessageDialogPositiveButton = formattedMessageDialogPositiveButton;
    this.formattedMessageDialogTitle = formattedMessageDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormattedMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the dialog root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormattedMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the dialog view itself, while parent still supplies
    // layout parameters. The optional addView follows, so a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_formatted_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormattedMessageDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // Lookups run in field order: message, negative, neutral, positive, title. If both the
      // neutral button and the title are absent, only the neutral button's id is reported, because
      // the block is left at the first null.
      id = R.id.formatted_message_dialog_message;
      AppCompatTextView formattedMessageDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (formattedMessageDialogMessage == null) {
        break missingId;
      }

      id = R.id.formatted_message_dialog_negative_button;
      AppCompatTextView formattedMessageDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (formattedMessageDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.formatted_message_dialog_neutral_button;
      AppCompatTextView formattedMessageDialogNeutralButton = ViewBindings.findChildViewById(rootView, id);
      if (formattedMessageDialogNeutralButton == null) {
        break missingId;
      }

      id = R.id.formatted_message_dialog_positive_button;
      AppCompatTextView formattedMessageDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (formattedMessageDialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.formatted_message_dialog_title;
      AppCompatTextView formattedMessageDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (formattedMessageDialogTitle == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds. A root that has all five children but is
      // not a RelativeLayout therefore fails here with ClassCastException, not with the
      // missing-view error.
      return new FragmentFormattedMessageDialogBinding((RelativeLayout) rootView,
          formattedMessageDialogMessage, formattedMessageDialogNegativeButton,
          formattedMessageDialogNeutralButton, formattedMessageDialogPositiveButton,
          formattedMessageDialogTitle);
    }
    // id names the view that stopped the block. For example, it is
    // R.id.formatted_message_dialog_title when only the title is missing, and getResourceName
    // turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
