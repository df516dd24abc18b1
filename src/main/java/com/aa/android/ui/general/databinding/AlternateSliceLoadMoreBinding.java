/*
 * Binds the load-more layout, exposing its LinearLayout root and the AppCompatTextView named
 * departureAirport inside it. inflate creates the tree detached, optionally attaches it, then
 * calls bind. bind finds the text view by id and throws if it is absent, so a returned instance
 * always holds both views.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class AlternateSliceLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView departureAirport;

  private AlternateSliceLoadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView departureAirport) {
    this.rootView = rootView;
    this.departureAirport = departureAirport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlternateSliceLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlternateSliceLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the flag check below; true requires a non-null parent.
    View root = inflater.inflate(R.layout.alternate_slice_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlternateSliceLoadMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets the failed lookup skip the return while id keeps the id that was
    // searched for.
    missingId: {
      id = R.id.departureAirport;
      AppCompatTextView departureAirport = ViewBindings.findChildViewById(rootView, id);
      if (departureAirport == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new AlternateSliceLoadMoreBinding((LinearLayout) rootView, departureAirport);
    }
    // getResourceName turns the id into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
