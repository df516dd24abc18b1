/*
 * Gives typed access to the views of tooltip_top_layout. inflate builds the view tree without
 * attaching it, adds it to the parent when asked, then hands it to bind. bind looks up both
 * required children, in order, and wraps them with the root. If a child is missing, bind throws an
 * exception that names it.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

/**
 * Binding for tooltip_top_layout. It has the same two required children as the bottom variant but
 * its own layout.
 */
public final class TooltipTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tooltipNavUp;

  @NonNull
  public final TextView tooltipText;

  private TooltipTopLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView tooltipNavUp, @NonNull final TextView tooltipText) {
    this.rootView = rootView;
    this.tooltipNavUp = tooltipNavUp;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipTopLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipTopLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attachToParent false so that the inflated root, not the parent, is returned;
    // attaching is done separately below.
    final View root = inflater.inflate(R.layout.tooltip_top_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipTopLayoutBinding bind(@NonNull final View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared error path; id still holds the
    // id that failed, so the message names the missing child.
    missingId: {
      id = R.id.tooltip_nav_up;
      final ImageView tooltipNavUp = ViewBindings.findChildViewById(rootView, id);
      if (tooltipNavUp == null) {
        break missingId;
      }

      id = R.id.tooltip_text;
      final TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new TooltipTopLayoutBinding((LinearLayout) rootView, tooltipNavUp, tooltipText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // For example, a root without tooltip_nav_up fails here with that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
