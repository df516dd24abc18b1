/*
 * Binds the text-input layout into an existing parent, giving typed references to its label, edit
 * field, masked text, assistive and error texts, error icon and inner container. Unlike the other
 * bindings, inflate takes a required parent, inflates directly into it, and binds the parent
 * itself, so the parent becomes the root. bind searches rootView for each of the seven children by
 * id and throws, naming the first one it cannot find. No cast is applied to the root, so any View
 * type is accepted.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPEditText;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

public final class AsappTextInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ASAPPTextView maskedText;

  @NonNull
  public final ASAPPEditText textInput;

  @NonNull
  public final ASAPPTextView textInputAssistiveText;

  /**
   * Unlike the root, this container is a child found by id, so it must exist inside the layout.
   */
  @NonNull
  public final ConstraintLayout textInputContainer;

  @NonNull
  public final ImageView textInputErrorIcon;

  @NonNull
  public final ASAPPTextView textInputErrorText;

  @NonNull
  public final ASAPPTextView textInputLabel;

  private AsappTextInputBinding(@NonNull View rootView, @NonNull ASAPPTextView maskedText,
      @NonNull ASAPPEditText textInput, @NonNull ASAPPTextView textInputAssistiveText,
      @NonNull ConstraintLayout textInputContainer, @NonNull ImageView textInputErrorIcon,
      @NonNull ASAPPTextView textInputErrorText, @NonNull ASAPPTextView textInputLabel) {
    this.rootView = rootView;
    this.maskedText = maskedText;
    this.textInput = textInput;
    this.textInputAssistiveText = textInputAssistiveText;
    this.textInputContainer = textInputContainer;
    this.textInputErrorIcon = textInputErrorIcon;
    this.textInputErrorText = textInputErrorText;
    this.textInputLabel = textInputLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails at once with the message "parent", before the inflater is ever
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to the non-null parent, so the layout's children join the
    // parent directly and no separate addView is needed.
    inflater.inflate(R.layout.asapp_text_input, parent);
    // The parent is bound instead of the inflater's return value, so the lookups search the whole
    // parent, including any children it held before this call.
    return bind(parent);
  }

  @NonNull
  public static AsappTextInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.maskedText;
      ASAPPTextView maskedText = ViewBindings.findChildViewById(rootView, id);
      if (maskedText == null) {
        break missingId;
      }

      id = R.id.textInput;
      ASAPPEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textInputAssistiveText;
      ASAPPTextView textInputAssistiveText = ViewBindings.findChildViewById(rootView, id);
      if (textInputAssistiveText == null) {
        break missingId;
      }

      id = R.id.textInputContainer;
      ConstraintLayout textInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (textInputContainer == null) {
        break missingId;
      }

      id = R.id.textInputErrorIcon;
      ImageView textInputErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (textInputErrorIcon == null) {
        break missingId;
      }

      id = R.id.textInputErrorText;
      ASAPPTextView textInputErrorText = ViewBindings.findChildViewById(rootView, id);
      if (textInputErrorText == null) {
        break missingId;
      }

      id = R.id.textInputLabel;
      ASAPPTextView textInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (textInputLabel == null) {
        break missingId;
      }

      // rootView is passed through uncast, so a binding made by bind keeps whatever view it was
      // given as its root.
      return new AsappTextInputBinding(rootView, maskedText, textInput, textInputAssistiveText,
          textInputContainer, textInputErrorIcon, textInputErrorText, textInputLabel);
    }
    // Converts the int id into its resource name, so the exception names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
