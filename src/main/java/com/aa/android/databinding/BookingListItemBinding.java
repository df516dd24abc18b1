/*
 * Wraps the booking_list_item layout, whose root view is a CheckableTextView, behind typed inflate
 * and bind factories. Both inflate overloads end in bind, which casts the root.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;
import com.aa.android.widget.textview.CheckableTextView;

import java.util.Objects;

public final class BookingListItemBinding implements ViewBinding {
  @NonNull
  private final CheckableTextView rootView;

  private BookingListItemBinding(@NonNull CheckableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and addView is called afterwards, so parent can
    // supply layout params without being returned. If attachToParent is true and parent is null, a
    // NullPointerException is thrown.
    View root = inflater.inflate(R.layout.booking_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingListItemBinding bind(@NonNull View rootView) {
    // A root that is not a CheckableTextView fails with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new BookingListItemBinding((CheckableTextView) rootView);
  }
}
