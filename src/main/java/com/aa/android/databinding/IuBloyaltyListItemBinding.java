/*
 * Holds typed references to the two views of the iu_bloyalty_list_item layout: a LinearLayout root
 * and one AppCompatTextView. Both inflate overloads pass the inflated view to bind. bind looks up
 * the text view by id and either builds the holder or throws, so any instance it returns has both
 * references set.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class IuBloyaltyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView iuTeaserListText;

  private IuBloyaltyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView iuTeaserListText) {
    this.rootView = rootView;
    this.iuTeaserListText = iuTeaserListText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IuBloyaltyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IuBloyaltyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root exists before any attach. If attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.iu_bloyalty_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IuBloyaltyListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path with id still holding
    // the view that was not found.
    missingId: {
      id = R.id.iu_teaser_list_text;
      AppCompatTextView iuTeaserListText = ViewBindings.findChildViewById(rootView, id);
      if (iuTeaserListText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new IuBloyaltyListItemBinding((LinearLayout) rootView, iuTeaserListText);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
