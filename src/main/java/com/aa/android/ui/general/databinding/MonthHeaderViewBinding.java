/*
 * Wraps the month_header_view layout, whose root is one AppCompatTextView that serves as both
 * getRoot() and monthHeader, and each inflate overload builds the view and hands it to bind, which
 * rejects null and casts the root.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aa.android.ui.general.R;

public final class MonthHeaderViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView monthHeader;

  private MonthHeaderViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView monthHeader) {
    this.rootView = rootView;
    this.monthHeader = monthHeader;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating; the view is attached separately
    // below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.month_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthHeaderViewBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root view is the header text view itself.
    AppCompatTextView monthHeader = (AppCompatTextView) rootView;

    return new MonthHeaderViewBinding((AppCompatTextView) rootView, monthHeader);
  }
}
