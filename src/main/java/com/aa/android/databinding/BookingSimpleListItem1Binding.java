/*
 * Wraps the booking_simple_list_item_1 layout, whose root is a single AppCompatTextView exposed
 * both by getRoot and as text1. The inflate overloads inflate the layout and hand it to bind.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

import java.util.Objects;

public final class BookingSimpleListItem1Binding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text1;

  private BookingSimpleListItem1Binding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingSimpleListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingSimpleListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and is only added by hand when attachToParent is true; in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.booking_simple_list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingSimpleListItem1Binding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // text1 is the root view itself, not a child, so both fields reference one object. A root of
    // any other type throws ClassCastException.
    AppCompatTextView text1 = (AppCompatTextView) rootView;

    return new BookingSimpleListItem1Binding((AppCompatTextView) rootView, text1);
  }
}
