/*
 * Binds a layout whose root is a MonthView and exposes nothing but that root through getRoot.
 * There are no child lookups, so bind only checks for null and casts.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.ui.general.R;
import com.aa.android.widget.MonthView;

public final class AacalendarViewBinding implements ViewBinding {
  @NonNull
  private final MonthView rootView;

  private AacalendarViewBinding(@NonNull MonthView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MonthView getRoot() {
    return rootView;
  }

  @NonNull
  public static AacalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AacalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.aacalendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AacalendarViewBinding bind(@NonNull View rootView) {
    // The check throws a NullPointerException with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MonthView throws ClassCastException.
    return new AacalendarViewBinding((MonthView) rootView);
  }
}
