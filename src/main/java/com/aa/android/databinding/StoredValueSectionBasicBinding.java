/*
 * Wraps stored_value_section_basic, a LinearLayout with a title TextView above or beside a value
 * TextView. bind looks up both by id under the root and casts the root to LinearLayout; a missing
 * child ends in a NullPointerException naming it. Both inflate overloads finish by calling bind.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

/**
 * A view binding for {@link View} instances using the layout {@code R.layout.stored_value_section_basic}.
 */
public final class StoredValueSectionBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView basicSectionTitle;

  @NonNull
  public final TextView basicSectionValue;

  private StoredValueSectionBasicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView basicSectionTitle, @NonNull TextView basicSectionValue) {
    this.rootView = rootView;
    this.basicSectionTitle = basicSectionTitle;
    this.basicSectionValue = basicSectionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoredValueSectionBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoredValueSectionBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the view joins parent through addView when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.stored_value_section_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoredValueSectionBasicBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still set
    // to the view it was seeking. The title is searched first, then the value.
    missingId: {
      id = R.id.basicSectionTitle;
      TextView basicSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicSectionTitle == null) {
        break missingId;
      }

      id = R.id.basicSectionValue;
      TextView basicSectionValue = ViewBindings.findChildViewById(rootView, id);
      if (basicSectionValue == null) {
        break missingId;
      }

      return new StoredValueSectionBasicBinding((LinearLayout) rootView, basicSectionTitle,
          basicSectionValue);
    }
    // The message names the missing view by its resource name, not by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
