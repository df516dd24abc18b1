/*
 * Binds the asapp_bottom_sheet_confirmation_dialog layout: a LinearLayout root carrying title,
 * body and error texts plus cancel and confirm buttons. Each button container is bound as its own
 * AsappButtonBinding, so the button and its progress bar are reached through that nested object.
 * inflate() builds the tree, and bind() resolves the children in order, throwing on the first id
 * not found.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

public final class AsappBottomSheetConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ASAPPTextView bodyText;

  /**
   * Nested binding for the cancel container. AsappButtonBinding.bind checks its button and
   * progressBar while this binding is being built.
   */
  @NonNull
  public final AsappButtonBinding cancelButtonContainer;

  @NonNull
  public final AsappButtonBinding confirmButtonContainer;

  /**
   * The root view itself, exposed under a second name.
   */
  @NonNull
  public final LinearLayout dialogBackground;

  @NonNull
  public final ASAPPTextView errorText;

  @NonNull
  public final ASAPPTextView title;

  private AsappBottomSheetConfirmationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ASAPPTextView bodyText, @NonNull AsappButtonBinding cancelButtonContainer,
      @NonNull AsappButtonBinding confirmButtonContainer,
      @NonNull LinearLayout dialogBackground, @NonNull ASAPPTextView errorText,
      @NonNull ASAPPTextView title) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.cancelButtonContainer = cancelButtonContainer;
    this.confirmButtonContainer = confirmButtonContainer;
    this.dialogBackground = dialogBackground;
    this.errorText = errorText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappBottomSheetConfirmationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappBottomSheetConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind() receives the dialog root. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.asapp_bottom_sheet_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappBottomSheetConfirmationDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bodyText;
      ASAPPTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.cancelButtonContainer;
      View cancelButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonContainer == null) {
        break missingId;
      }
      // The nested bind runs on the found container before any later id is checked. So a missing
      // button or progress bar inside the cancel container surfaces before a missing confirm
      // container, and its exception names the inner id (for example button) rather than
      // cancelButtonContainer.
      AsappButtonBinding binding_cancelButtonContainer = AsappButtonBinding.bind(cancelButtonContainer);

      id = R.id.confirmButtonContainer;
      View confirmButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonContainer == null) {
        break missingId;
      }
      AsappButtonBinding binding_confirmButtonContainer = AsappButtonBinding.bind(confirmButtonContainer);

      // A cast instead of a lookup: this throws ClassCastException if the root is not a
      // LinearLayout, even though the earlier lookups passed.
      LinearLayout dialogBackground = (LinearLayout) rootView;

      id = R.id.errorText;
      ASAPPTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.title;
      ASAPPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AsappBottomSheetConfirmationDialogBinding((LinearLayout) rootView, bodyText,
          binding_cancelButtonContainer, binding_confirmButtonContainer, dialogBackground,
          errorText, title);
    }
    // id holds whichever lookup failed last. For example, with cancelButtonContainer present but
    // confirmButtonContainer absent, the message names confirmButtonContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
