/*
 * Wraps the image message list item: a LinearLayout root holding a detail text view and an image
 * view. inflate builds the layout, attaches it only on request, and hands the new root to bind.
 * bind exposes the root as both rootView and container and throws if either child is missing.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.chat.ASAPPChatMessageImageView;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

public final class AsappListItemChatMessageImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ASAPPTextView detailTextView;

  @NonNull
  public final ASAPPChatMessageImageView imageView;

  private AsappListItemChatMessageImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ASAPPTextView detailTextView,
      @NonNull ASAPPChatMessageImageView imageView) {
    this.rootView = rootView;
    this.container = container;
    this.detailTextView = detailTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappListItemChatMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappListItemChatMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asapp_list_item_chat_message_image, parent, false);
    // attachToParent set with a null parent reaches parent.addView and fails there. Callers that
    // attach must pass the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappListItemChatMessageImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any id is assigned. A root that is not a LinearLayout fails here
      // with ClassCastException and never reaches the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.detailTextView;
      ASAPPTextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ASAPPChatMessageImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new AsappListItemChatMessageImageBinding((LinearLayout) rootView, container,
          detailTextView, imageView);
    }
    // Converts the id held at the break into its resource name. If detailTextView is present but
    // imageView is not, the message names imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
