/*
 * Wraps stored_value_callout, a CardView holding an icon, a title and two lines of text. inflate
 * hands the new root to bind, which looks up the four children by id and casts the root to
 * CardView. The returned binding exposes the children as fields, and getRoot returns the card.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

/**
 * A view binding for {@link View} instances using the layout {@code R.layout.stored_value_callout}.
 */
public final class StoredValueCalloutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView calloutIcon;

  @NonNull
  public final TextView calloutLineOne;

  @NonNull
  public final TextView calloutLineTwo;

  @NonNull
  public final TextView calloutTitle;

  private StoredValueCalloutBinding(@NonNull CardView rootView, @NonNull ImageView calloutIcon,
      @NonNull TextView calloutLineOne, @NonNull TextView calloutLineTwo,
      @NonNull TextView calloutTitle) {
    this.rootView = rootView;
    this.calloutIcon = calloutIcon;
    this.calloutLineOne = calloutLineOne;
    this.calloutLineTwo = calloutLineTwo;
    this.calloutTitle = calloutTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoredValueCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoredValueCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params only; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stored_value_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoredValueCalloutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a view is missing the break leaves
    // id naming that view. Lookups run icon, line one, line two, then title, and only the first
    // missing one is reported.
    missingId: {
      id = R.id.calloutIcon;
      ImageView calloutIcon = ViewBindings.findChildViewById(rootView, id);
      if (calloutIcon == null) {
        break missingId;
      }

      id = R.id.calloutLineOne;
      TextView calloutLineOne = ViewBindings.findChildViewById(rootView, id);
      if (calloutLineOne == null) {
        break missingId;
      }

      id = R.id.calloutLineTwo;
      TextView calloutLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (calloutLineTwo == null) {
        break missingId;
      }

      id = R.id.calloutTitle;
      TextView calloutTitle = ViewBindings.findChildViewById(rootView, id);
      if (calloutTitle == null) {
        break missingId;
      }

      return new StoredValueCalloutBinding((CardView) rootView, calloutIcon, calloutLineOne,
          calloutLineTwo, calloutTitle);
    }
    // getResourceName turns the id into its full resource name, so the failure names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
