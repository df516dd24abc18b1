/*
 * Wraps the asapp_calendar_view_item layout, whose root is itself the CalendarView, so the binding
 * holds one view under two names. inflate builds the view tree and passes it to bind, which only
 * casts the root. bind can also be called directly on a view that is already inflated.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradalin.chatsdk.R;

/** A view binding class for the layout {@code asapp_calendar_view_item}. */
@SuppressWarnings("unused")
public final class AsappCalendarViewItemBinding implements ViewBinding {
  @NonNull private final CalendarView rootView;

  @NonNull public final CalendarView simpleCalendarView;

  private AsappCalendarViewItemBinding(
      @NonNull CalendarView rootView,
      @NonNull CalendarView simpleCalendarView) {
    this.rootView = rootView;
    this.simpleCalendarView = simpleCalendarView;
  }

  @Override
  @NonNull
  public CalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappCalendarViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappCalendarViewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params, while the
    // returned view stays the layout root rather than the parent.
    View root = inflater.inflate(R.layout.asapp_calendar_view_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappCalendarViewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CalendarView fails here with ClassCastException.
    CalendarView simpleCalendarView = (CalendarView) rootView;

    return new AsappCalendarViewItemBinding((CalendarView) rootView, simpleCalendarView);
  }
}
