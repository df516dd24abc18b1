/*
 * Holds direct references to the root LinearLayout and two text views of the seat-map tab layout,
 * found by id without data binding. inflate always inflates the layout detached and then calls
 * bind. bind either returns a binding holding both views or throws, naming the first id it could
 * not find.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.widget.textview.AAEllipsisTextView;
import com.aa.android.widget.textview.AATextView;

public final class ViewSeatmapTabWipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AAEllipsisTextView seatmapTabFirstName;

  @NonNull
  public final AATextView seatmapTabLastName;

  private ViewSeatmapTabWipBinding(@NonNull LinearLayout rootView,
      @NonNull AAEllipsisTextView seatmapTabFirstName, @NonNull AATextView seatmapTabLastName) {
    this.rootView = rootView;
    this.seatmapTabFirstName = seatmapTabFirstName;
    this.seatmapTabLastName = seatmapTabLastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatmapTabWipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the id being searched for. For example, a missing last-name view leaves id at
    // R.id.seatmapTabLastName.
    missingId: {
      id = R.id.seatmapTabFirstName;
      AAEllipsisTextView seatmapTabFirstName = ViewBindings.findChildViewById(rootView, id);
      if (seatmapTabFirstName == null) {
        break missingId;
      }

      id = R.id.seatmapTabLastName;
      AATextView seatmapTabLastName = ViewBindings.findChildViewById(rootView, id);
      if (seatmapTabLastName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ViewSeatmapTabWipBinding((LinearLayout) rootView, seatmapTabFirstName,
          seatmapTabLastName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSeatmapTabWipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatmapTabWipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs, while the parent still supplies layout params. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view_seatmap_tab_wip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
