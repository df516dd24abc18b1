/*
 * Holds the root LinearLayout and the origin and destination text views of the seat map app bar
 * title. Both inflate overloads inflate the layout without attaching it, add it to the parent only
 * when asked, and pass the root to bind. bind looks up each required child by id and throws on the
 * first one it cannot find.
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

/**
 * Exposes the title views directly; nothing here sets their text.
 */
public final class ViewSeatmapAppBarTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView seatmapHeaderDestination;

  @NonNull
  public final AppCompatTextView seatmapHeaderOrigin;

  private ViewSeatmapAppBarTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView seatmapHeaderDestination,
      @NonNull AppCompatTextView seatmapHeaderOrigin) {
    this.rootView = rootView;
    this.seatmapHeaderDestination = seatmapHeaderDestination;
    this.seatmapHeaderOrigin = seatmapHeaderOrigin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatmapAppBarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatmapAppBarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, while the parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.view_seatmap_app_bar_title, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatmapAppBarTitleBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out of this block with id still holding the id being searched for,
    // so the message below names that view; reaching the return means both were found.
    missingId: {
      id = R.id.seatmapHeaderDestination;
      AppCompatTextView seatmapHeaderDestination = ViewBindings.findChildViewById(rootView, id);
      if (seatmapHeaderDestination == null) {
        break missingId;
      }

      id = R.id.seatmapHeaderOrigin;
      AppCompatTextView seatmapHeaderOrigin = ViewBindings.findChildViewById(rootView, id);
      if (seatmapHeaderOrigin == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewSeatmapAppBarTitleBinding((LinearLayout) rootView, seatmapHeaderDestination,
          seatmapHeaderOrigin);
    }
    // Converts the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
