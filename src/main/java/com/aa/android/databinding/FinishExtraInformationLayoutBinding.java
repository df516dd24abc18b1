/*
 * View binding for a layout with a LinearLayout root and one AppCompatTextView link. Both inflate
 * overloads end in bind, which looks the link up by id under the given root and wraps the pair. If
 * the link is missing, bind throws a NullPointerException naming the resource.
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

public final class FinishExtraInformationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView finishExtraInformationLink;

  private FinishExtraInformationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView finishExtraInformationLink) {
    this.rootView = rootView;
    this.finishExtraInformationLink = finishExtraInformationLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishExtraInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishExtraInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so root is the inflated LinearLayout and
    // not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.finish_extra_information_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishExtraInformationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives the lookup a single exit to the error path, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.finish_extraInformationLink;
      AppCompatTextView finishExtraInformationLink = ViewBindings.findChildViewById(rootView, id);
      if (finishExtraInformationLink == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout; any other root type throws
      // ClassCastException.
      return new FinishExtraInformationLayoutBinding((LinearLayout) rootView,
          finishExtraInformationLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
