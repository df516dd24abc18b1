/*
 * Binds the push debug registrations layout: inflate loads the layout, and bind resolves the
 * registrations list and the swipe-to-refresh container by id. It returns a holder whose three
 * views, the root included, are all non-null. Construction goes only through bind, which throws
 * instead of returning a partly filled binding.
 */
package com.aa.android.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.notifications.R;

public final class FragmentPushDebugRegistrationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView registrationsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  private FragmentPushDebugRegistrationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView registrationsRecyclerView, @NonNull SwipeRefreshLayout swipeRefresher) {
    this.rootView = rootView;
    this.registrationsRecyclerView = registrationsRecyclerView;
    this.swipeRefresher = swipeRefresher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushDebugRegistrationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushDebugRegistrationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout parameters only. Attaching happens below, so bind always
    // receives the inflated top view. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_push_debug_registrations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushDebugRegistrationsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id just before each lookup lets the single exit after the block report exactly the
    // first missing view. The registrations list is checked before the refresher.
    missingId: {
      id = R.id.registrations_recycler_view;
      RecyclerView registrationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (registrationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresher;
      SwipeRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresher == null) {
        break missingId;
      }

      // Both views were found by this point. The cast assumes the layout's top view is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentPushDebugRegistrationsBinding((LinearLayout) rootView,
          registrationsRecyclerView, swipeRefresher);
    }
    // The message uses the resource name, not the raw integer, so a missing view can be traced to
    // its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
