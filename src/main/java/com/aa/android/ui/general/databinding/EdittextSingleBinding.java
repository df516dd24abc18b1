/*
 * Holds the views of the edittext_single layout: a FrameLayout root with one AAEditText under the
 * input ID. inflate creates the view tree and bind validates it. bind throws a
 * NullPointerException carrying the resource name when input is missing, and otherwise returns the
 * holder.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;
import com.aa.android.widget.textview.AAEditText;

public final class EdittextSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AAEditText input;

  /**
   * Refers to the same FrameLayout as rootView; both come from the one cast in bind.
   */
  @NonNull
  public final FrameLayout root;

  private EdittextSingleBinding(@NonNull FrameLayout rootView, @NonNull AAEditText input,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.input = input;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdittextSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but attach false, the inflater only borrows its layout params;
    // attachToParent true requires a non-null parent for the add below.
    View root = inflater.inflate(R.layout.edittext_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextSingleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.input;
      // findChildViewById searches the root's descendants for the ID; a null result sends control
      // to the throw after the block.
      AAEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      return new EdittextSingleBinding((FrameLayout) rootView, input, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
