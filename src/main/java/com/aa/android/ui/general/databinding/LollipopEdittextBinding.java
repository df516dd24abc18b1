/*
 * Binds the lollipop_edittext layout's three child views to typed fields: the error text, the
 * input field and the label. inflate attaches the layout to a parent and binds from that parent.
 * bind looks up each child by id and fails with the name of the first one it cannot find.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;
import com.aa.android.widget.textview.AAEditText;

import java.util.Objects;

public final class LollipopEdittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView edittextError;

  @NonNull
  public final AAEditText edittextInput;

  @NonNull
  public final AppCompatTextView edittextLabel;

  private LollipopEdittextBinding(@NonNull View rootView,
      @NonNull AppCompatTextView edittextError, @NonNull AAEditText edittextInput,
      @NonNull AppCompatTextView edittextLabel) {
    this.rootView = rootView;
    this.edittextError = edittextError;
    this.edittextInput = edittextInput;
    this.edittextLabel = edittextLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LollipopEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked first because the layout is attached to it and it becomes the
    // binding's root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the new views to it; the returned
    // view is ignored because bind works from the parent.
    inflater.inflate(R.layout.lollipop_edittext, parent);
    return bind(parent);
  }

  @NonNull
  public static LollipopEdittextBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out with id still holding that view's id, which skips the
    // constructor. For example, if edittext_error is found but edittext_input is not, id is
    // R.id.edittext_input and the message names it.
    missingId: {
      id = R.id.edittext_error;
      AppCompatTextView edittextError = ViewBindings.findChildViewById(rootView, id);
      if (edittextError == null) {
        break missingId;
      }

      id = R.id.edittext_input;
      AAEditText edittextInput = ViewBindings.findChildViewById(rootView, id);
      if (edittextInput == null) {
        break missingId;
      }

      id = R.id.edittext_label;
      AppCompatTextView edittextLabel = ViewBindings.findChildViewById(rootView, id);
      if (edittextLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new LollipopEdittextBinding(rootView, edittextError, edittextInput, edittextLabel);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
