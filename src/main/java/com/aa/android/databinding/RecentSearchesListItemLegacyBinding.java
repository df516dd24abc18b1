/*
 * Wraps the recent_searches_list_item_legacy layout: a LinearLayout root with two text views,
 * dateTimeText and searchedByText. Inflation always goes through bind, which checks that both
 * children exist before building the binding.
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

public final class RecentSearchesListItemLegacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dateTimeText;

  @NonNull
  public final AppCompatTextView searchedByText;

  private RecentSearchesListItemLegacyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dateTimeText, @NonNull AppCompatTextView searchedByText) {
    this.rootView = rootView;
    this.dateTimeText = dateTimeText;
    this.searchedByText = searchedByText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchesListItemLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchesListItemLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root only when attachToParent is true; in that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.recent_searches_list_item_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchesListItemLegacyBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, and the first missing view breaks out of the block. For
    // example, if only searchedByText is absent, id holds its resource id and the exception names
    // searchedByText. rootView must also be a LinearLayout for the cast.
    missingId: {
      id = R.id.dateTimeText;
      AppCompatTextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.searchedByText;
      AppCompatTextView searchedByText = ViewBindings.findChildViewById(rootView, id);
      if (searchedByText == null) {
        break missingId;
      }

      return new RecentSearchesListItemLegacyBinding((LinearLayout) rootView, dateTimeText,
          searchedByText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
