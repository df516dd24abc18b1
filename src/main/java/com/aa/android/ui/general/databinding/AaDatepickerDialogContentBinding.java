/*
 * Wraps the date-picker dialog content layout so callers reach its RelativeLayout root and the
 * DatePicker inside it through typed fields. Both inflate overloads end in bind. bind looks the
 * DatePicker up by id once and stores it in an immutable instance. A missing view makes bind
 * throw, so any returned instance holds both views.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class AaDatepickerDialogContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker aaDatepickerWidget;

  private AaDatepickerDialogContentBinding(@NonNull RelativeLayout rootView,
      @NonNull DatePicker aaDatepickerWidget) {
    this.rootView = rootView;
    this.aaDatepickerWidget = aaDatepickerWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the view with no parent, so no layout params from a container are applied.
   */
  @NonNull
  public static AaDatepickerDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaDatepickerDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // params. Attaching happens in the next step, and passing true there requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.aa_datepicker_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaDatepickerDialogContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets a failed lookup jump past the return with id still holding the id
    // that was searched for.
    missingId: {
      id = R.id.aa_datepicker_widget;
      DatePicker aaDatepickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (aaDatepickerWidget == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AaDatepickerDialogContentBinding((RelativeLayout) rootView, aaDatepickerWidget);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
