/*
 * Binds the asapp_chat_debug_view layout: a FrameLayout root with a ConstraintLayout container and
 * five text views for auth, conversation, socket, UI and event state. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind resolves the six children by id, top
 * to bottom, stops at the first one absent and throws with that id's resource name. When all
 * resolve, it returns a binding whose final fields point into that single tree.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

/** A view binding class for the layout {@code asapp_chat_debug_view}. */
@SuppressWarnings("unused")
public final class AsappChatDebugViewBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; the public fields are views found beneath this one.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final ASAPPTextView debugDebugAuthState;

  @NonNull public final ConstraintLayout debugDebugContainer;

  @NonNull public final ASAPPTextView debugDebugConversationState;

  @NonNull public final ASAPPTextView debugDebugEvent;

  @NonNull public final ASAPPTextView debugDebugSocketState;

  @NonNull public final ASAPPTextView debugDebugUiState;

  private AsappChatDebugViewBinding(
      @NonNull FrameLayout rootView,
      @NonNull ASAPPTextView debugDebugAuthState,
      @NonNull ConstraintLayout debugDebugContainer,
      @NonNull ASAPPTextView debugDebugConversationState,
      @NonNull ASAPPTextView debugDebugEvent,
      @NonNull ASAPPTextView debugDebugSocketState,
      @NonNull ASAPPTextView debugDebugUiState) {
    this.rootView = rootView;
    this.debugDebugAuthState = debugDebugAuthState;
    this.debugDebugContainer = debugDebugContainer;
    this.debugDebugConversationState = debugDebugConversationState;
    this.debugDebugEvent = debugDebugEvent;
    this.debugDebugSocketState = debugDebugSocketState;
    this.debugDebugUiState = debugDebugUiState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappChatDebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappChatDebugViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root; with true it would return parent
    // instead.
    View root = inflater.inflate(R.layout.asapp_chat_debug_view, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappChatDebugViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The block label and the later local String share the name missingId without clash, since
    // labels and variables live in separate namespaces.
    missingId: {
      id = R.id.debugDebugAuthState;
      ASAPPTextView debugDebugAuthState = ViewBindings.findChildViewById(rootView, id);
      if (debugDebugAuthState == null) {
        break missingId;
      }

      id = R.id.debugDebugContainer;
      // The container is looked up below the root like the text views, not taken from the root
      // itself.
      ConstraintLayout debugDebugContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugDebugContainer == null) {
        break missingId;
      }

      id = R.id.debugDebugConversationState;
      ASAPPTextView debugDebugConversationState = ViewBindings.findChildViewById(rootView, id);
      if (debugDebugConversationState == null) {
        break missingId;
      }

      id = R.id.debugDebugEvent;
      ASAPPTextView debugDebugEvent = ViewBindings.findChildViewById(rootView, id);
      if (debugDebugEvent == null) {
        break missingId;
      }

      id = R.id.debugDebugSocketState;
      ASAPPTextView debugDebugSocketState = ViewBindings.findChildViewById(rootView, id);
      if (debugDebugSocketState == null) {
        break missingId;
      }

      id = R.id.debugDebugUiState;
      ASAPPTextView debugDebugUiState = ViewBindings.findChildViewById(rootView, id);
      if (debugDebugUiState == null) {
        break missingId;
      }

      // Casting the root happens last, so a layout whose root is not a FrameLayout fails with
      // ClassCastException only after every id was found.
      return new AsappChatDebugViewBinding((FrameLayout) rootView, debugDebugAuthState,
          debugDebugContainer, debugDebugConversationState, debugDebugEvent, debugDebugSocketState,
          debugDebugUiState);
    }
    // A missing event view yields "Missing required view with ID:
    // com.dradalin.chatsdk:id/debugDebugEvent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
