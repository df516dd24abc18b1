/*
 * Wraps the tooltip_layout layout, a LinearLayout root that also serves as tooltipContainer, with
 * one child text view, tooltip_text. inflate builds the tree and passes it to bind. bind casts the
 * root, resolves the single child, and throws with the child's resource name if it is missing.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class TooltipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tooltipContainer;

  @NonNull
  public final TextView tooltipText;

  private TooltipLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout tooltipContainer, @NonNull final TextView tooltipText) {
    this.rootView = rootView;
    this.tooltipContainer = tooltipContainer;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so bind receives the layout root;
    // attachToParent true requires a non-null parent.
    final View root = inflater.inflate(R.layout.tooltip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipLayoutBinding bind(@NonNull final View rootView) {
    // The root view itself is the tooltip container.
    final LinearLayout tooltipContainer = (LinearLayout) rootView;

    // With only one child to find, the failure is reported inline and needs no labeled block.
    final int id = R.id.tooltip_text;
    final TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
    if (tooltipText == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and tooltipContainer are the same object, so both fields refer to one LinearLayout.
    return new TooltipLayoutBinding((LinearLayout) rootView, tooltipContainer, tooltipText);
  }
}
