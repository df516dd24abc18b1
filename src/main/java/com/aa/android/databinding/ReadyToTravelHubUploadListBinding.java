/*
 * Wraps the ready_to_travel_hub_upload_list layout, whose root is a CardView that holds one
 * RecyclerView. Both inflate overloads end in bind, which looks up the RecyclerView by id and
 * fails with an exception if it is absent.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class ReadyToTravelHubUploadListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView uploadRecyclerView;

  private ReadyToTravelHubUploadListBinding(@NonNull CardView rootView,
      @NonNull RecyclerView uploadRecyclerView) {
    this.rootView = rootView;
    this.uploadRecyclerView = uploadRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadyToTravelHubUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadyToTravelHubUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards. parent
    // must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ready_to_travel_hub_upload_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadyToTravelHubUploadListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the lookup; a missing view jumps out to the throw, which names the
    // missing id's resource. The cast also requires rootView itself to be a CardView.
    missingId: {
      id = R.id.upload_recycler_view;
      RecyclerView uploadRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uploadRecyclerView == null) {
        break missingId;
      }

      return new ReadyToTravelHubUploadListBinding((CardView) rootView, uploadRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
