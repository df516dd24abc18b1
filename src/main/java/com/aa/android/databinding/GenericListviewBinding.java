/*
 * View binding for R.layout.generic_listview, whose root is a single TextView with no child views
 * to find, so the binding holds only that root.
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

public final class GenericListviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private GenericListviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so the returned view is the TextView
    // itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.generic_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListviewBinding bind(@NonNull View rootView) {
    // A null view fails here with the argument's name; a view that is not a TextView fails the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new GenericListviewBinding((TextView)rootView);
  }
}
