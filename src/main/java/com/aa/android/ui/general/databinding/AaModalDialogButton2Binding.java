/*
 * Binds a layout whose only view is a Button, so getRoot and modalButton2 return the same object.
 * inflate creates the view detached, adds it to the parent when asked, and then binds it.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.ui.general.R;

public final class AaModalDialogButton2Binding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button modalButton2;

  private AaModalDialogButton2Binding(@NonNull Button rootView, @NonNull Button modalButton2) {
    this.rootView = rootView;
    this.modalButton2 = modalButton2;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static AaModalDialogButton2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaModalDialogButton2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.aa_modal_dialog_button2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaModalDialogButton2Binding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message "rootView" before any cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button fails here with ClassCastException.
    Button button = (Button) rootView;

    return new AaModalDialogButton2Binding((Button) rootView, button);
  }
}
