/*
 * Binds the push debug messages layout to typed fields: inflate loads the layout, then bind finds
 * the message list and its swipe-to-refresh container by id and wraps them with the root. The
 * constructor is private, so bind is the only way to get an instance, and it returns one only when
 * every required view exists.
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

public final class FragmentPushDebugMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  private FragmentPushDebugMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView messagesRecyclerView, @NonNull SwipeRefreshLayout swipeRefresher) {
    this.rootView = rootView;
    this.messagesRecyclerView = messagesRecyclerView;
    this.swipeRefresher = swipeRefresher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushDebugMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushDebugMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so root is always the layout's own top view and never
    // parent. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_push_debug_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushDebugMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id naming the first
    // view that was not found, checked in field order: the list first, then the refresher.
    missingId: {
      id = R.id.messages_recycler_view;
      RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresher;
      SwipeRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresher == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeeded, which is what keeps the @NonNull
      // fields non-null. The cast requires the layout's top view to be a LinearLayout.
      return new FragmentPushDebugMessagesBinding((LinearLayout) rootView, messagesRecyclerView,
          swipeRefresher);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
