/*
 * Binds the stored_value_section_link layout, whose root is a single TextView, so rootView and
 * link refer to the same view object.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

public final class StoredValueSectionLinkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView link;

  private StoredValueSectionLinkBinding(@NonNull TextView rootView, @NonNull TextView link) {
    this.rootView = rootView;
    this.link = link;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoredValueSectionLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoredValueSectionLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stored_value_section_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoredValueSectionLinkBinding bind(@NonNull View rootView) {
    // Needs an explicit null check because, unlike bindings that search for child views, this
    // method does no lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search: the root itself is the link view, and this cast throws
    // ClassCastException if the root is not a TextView.
    TextView link = (TextView) rootView;

    return new StoredValueSectionLinkBinding((TextView) rootView, link);
  }
}
