/*
 * Wraps the image reply list item. Its LinearLayout root holds a detail text view and an image
 * view, and it is built exactly like the plain image item but from a different layout resource.
 * inflate creates the root, adds it to parent only when asked, and calls bind. bind reuses the
 * root as container and requires both children.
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

public final class AsappListItemChatMessageImageReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ASAPPTextView detailTextView;

  @NonNull
  public final ASAPPChatMessageImageView imageView;

  private AsappListItemChatMessageImageReplyBinding(@NonNull LinearLayout rootView,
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
  public static AsappListItemChatMessageImageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the returned root is detached
    // and has no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappListItemChatMessageImageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps inflate from attaching. The conditional addView below does
    // the attaching so both paths share one bind call on the new root.
    View root = inflater.inflate(R.layout.asapp_list_item_chat_message_image_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappListItemChatMessageImageReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // container aliases the root view. Casting before the lookups means a wrongly typed root
      // throws ClassCastException instead of the missing-view NullPointerException.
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

      return new AsappListItemChatMessageImageReplyBinding((LinearLayout) rootView, container,
          detailTextView, imageView);
    }
    // Only runs after a break. id then names the first of detailTextView or imageView that was not
    // found, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
