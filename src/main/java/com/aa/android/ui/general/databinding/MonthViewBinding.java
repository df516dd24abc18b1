/*
 * Binds the month_view layout, whose four views are a divider, a title text and two grid layouts
 * for the month and its week header. inflate puts the layout's views straight into the caller's
 * container and then binds against that container, so getRoot() returns the parent rather than a
 * view from the layout. bind looks up each required view by id and stops at the first one it
 * cannot find.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class MonthViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View monthDivider;

  @NonNull
  public final AppCompatTextView monthTitle;

  @NonNull
  public final GridLayout monthView;

  @NonNull
  public final GridLayout weekHeaderView;

  private MonthViewBinding(@NonNull View rootView, @NonNull View monthDivider,
      @NonNull AppCompatTextView monthTitle, @NonNull GridLayout monthView,
      @NonNull GridLayout weekHeaderView) {
    this.rootView = rootView;
    this.monthDivider = monthDivider;
    this.monthTitle = monthTitle;
    this.monthView = monthView;
    this.weekHeaderView = weekHeaderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why parent must be
    // non-null and why bind is handed parent itself.
    inflater.inflate(R.layout.month_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MonthViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. For example, if the title is absent, id is R.id.month_title; the divider is not reported
    // because its lookup came first and succeeded.
    missingId: {
      id = R.id.month_divider;
      View monthDivider = ViewBindings.findChildViewById(rootView, id);
      if (monthDivider == null) {
        break missingId;
      }

      id = R.id.month_title;
      AppCompatTextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.month_view;
      GridLayout monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.week_header_view;
      GridLayout weekHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (weekHeaderView == null) {
        break missingId;
      }

      return new MonthViewBinding(rootView, monthDivider, monthTitle, monthView, weekHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
