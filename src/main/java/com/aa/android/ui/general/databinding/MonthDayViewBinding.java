/*
 * Wraps the month_day_view layout, whose root is a single SquareTextView that is returned both by
 * getRoot() and as dayOfMonth, and each inflate overload ends in bind, which casts that root, so a
 * root of any other view type fails there with a ClassCastException.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.ui.general.R;
import com.aa.android.widget.textview.SquareTextView;

public final class MonthDayViewBinding implements ViewBinding {
  @NonNull
  private final SquareTextView rootView;

  @NonNull
  public final SquareTextView dayOfMonth;

  private MonthDayViewBinding(@NonNull SquareTextView rootView,
      @NonNull SquareTextView dayOfMonth) {
    this.rootView = rootView;
    this.dayOfMonth = dayOfMonth;
  }

  @Override
  @NonNull
  public SquareTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the view; attaching happens below only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.month_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthDayViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root view is the day text view itself.
    SquareTextView dayOfMonth = (SquareTextView) rootView;

    return new MonthDayViewBinding((SquareTextView) rootView, dayOfMonth);
  }
}
