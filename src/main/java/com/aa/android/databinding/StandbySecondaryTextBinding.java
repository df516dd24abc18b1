/*
 * Binds the standby_secondary_text layout, whose entire content is a single AppCompatTextView.
 * There are no children to look up, so bind only null-checks the root and casts it.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

import java.util.Objects;

public final class StandbySecondaryTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private StandbySecondaryTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandbySecondaryTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandbySecondaryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view, so the returned root is the text view
    // itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.standby_secondary_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandbySecondaryTextBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView. A root that is not an
    // AppCompatTextView throws ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");
    return new StandbySecondaryTextBinding((AppCompatTextView) rootView);
  }
}
