/*
 * Wraps the required_indicator layout, a RelativeLayout root holding two text views, left_parens
 * and required. inflate builds the tree and hands it to bind. bind resolves the children in that
 * order and throws on the first missing one, naming it by resource name.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class RequiredIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView leftParens;

  @NonNull
  public final AppCompatTextView required;

  private RequiredIndicatorBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatTextView leftParens, @NonNull final AppCompatTextView required) {
    this.rootView = rootView;
    this.leftParens = leftParens;
    this.required = required;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequiredIndicatorBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequiredIndicatorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so bind receives the layout root;
    // attachToParent true requires a non-null parent.
    final View root = inflater.inflate(R.layout.required_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequiredIndicatorBinding bind(@NonNull final View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id naming the failed view; if
    // left_parens is missing, required is never searched.
    missingId: {
      id = R.id.left_parens;
      final AppCompatTextView leftParens = ViewBindings.findChildViewById(rootView, id);
      if (leftParens == null) {
        break missingId;
      }

      id = R.id.required;
      final AppCompatTextView required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new RequiredIndicatorBinding((RelativeLayout) rootView, leftParens, required);
    }
    // Reached only through a break, and converts the failing id into its resource name for the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
