/*
 * Binds the asapp_dropdown_item layout, a single ASAPPTextView serving as both root and itemText.
 * inflate creates it and calls bind, which rejects a null view and casts the root with no child
 * lookups.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

/** A view binding class for the layout {@code asapp_dropdown_item}. */
@SuppressWarnings("unused")
public final class AsappDropdownItemBinding implements ViewBinding {
  @NonNull private final ASAPPTextView rootView;

  @NonNull public final ASAPPTextView itemText;

  private AsappDropdownItemBinding(
      @NonNull ASAPPTextView rootView,
      @NonNull ASAPPTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ASAPPTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the text view itself; attaching to parent, when
    // requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.asapp_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappDropdownItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here; itemText and rootView are the same
    // object.
    ASAPPTextView itemText = (ASAPPTextView) rootView;

    return new AsappDropdownItemBinding((ASAPPTextView) rootView, itemText);
  }
}
