/*
 * Builds a view binding for the lap-infant prompt, whose LinearLayout root holds a content
 * RelativeLayout and yes and no buttons. bind looks up each required child by ID in a fixed order.
 * The first missing child aborts the labeled block so its resource name can be put into the
 * exception.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class TravelingWithLapInfantBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout RelativeLayoutContent;

  @NonNull
  public final Button infantNo;

  @NonNull
  public final Button infantYes;

  @NonNull
  private final LinearLayout rootView;

  private TravelingWithLapInfantBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayoutContent, @NonNull Button infantNo,
      @NonNull Button infantYes) {
    this.rootView = rootView;
    this.RelativeLayoutContent = RelativeLayoutContent;
    this.infantNo = infantNo;
    this.infantYes = infantYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelingWithLapInfantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelingWithLapInfantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.traveling_with_lap_infant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelingWithLapInfantBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, named in the error if it is missing
    int id;
    // Leaving this block by break skips the return and reaches the error path with id still set to
    // the view that was not found. For example, if infant_yes is absent, id equals R.id.infant_yes
    // and the message names that resource.
    missingId: {
      id = R.id.RelativeLayout_Content;
      RelativeLayout RelativeLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutContent == null) {
        break missingId;
      }

      id = R.id.infant_no;
      Button infantNo = ViewBindings.findChildViewById(rootView, id);
      if (infantNo == null) {
        break missingId;
      }

      id = R.id.infant_yes;
      Button infantYes = ViewBindings.findChildViewById(rootView, id);
      if (infantYes == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a LinearLayout; anything else
      // throws ClassCastException.
      return new TravelingWithLapInfantBinding((LinearLayout) rootView, RelativeLayoutContent,
          infantNo, infantYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
