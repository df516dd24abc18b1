/*
 * Wraps the sent message list item: a ConstraintLayout root with an indicator view, a
 * LinearLayout, a detail text view, a MaxWidthLinearLayout bubble container and a text view.
 * inflate creates the root, optionally adds it to parent, and calls bind. bind finds all five
 * children by id in a fixed order and fails on the first absent one. Unlike the image and header
 * items, container here is a child found by id rather than the root itself.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.chat.ASAPPSnugTextView;
import com.dradalin.chatsdk.views.chat.MaxWidthLinearLayout;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

public final class AsappListItemChatMessageSentBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout because bind casts the root to that type when constructing the
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View chatMessageSentBlinky;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ASAPPTextView detailTextView;

  @NonNull
  public final MaxWidthLinearLayout messageBubbleContainer;

  @NonNull
  public final ASAPPSnugTextView textView;

  private AsappListItemChatMessageSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chatMessageSentBlinky, @NonNull LinearLayout container,
      @NonNull ASAPPTextView detailTextView,
      @NonNull MaxWidthLinearLayout messageBubbleContainer, @NonNull ASAPPSnugTextView textView) {
    this.rootView = rootView;
    this.chatMessageSentBlinky = chatMessageSentBlinky;
    this.container = container;
    this.detailTextView = detailTextView;
    this.messageBubbleContainer = messageBubbleContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappListItemChatMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappListItemChatMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so attaching stays under the caller's control. With attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.asapp_list_item_chat_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappListItemChatMessageSentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves the failing id in place for the error
      // message.
      id = R.id.chat_message_sent_blinky;
      View chatMessageSentBlinky = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageSentBlinky == null) {
        break missingId;
      }

      // Here container is looked up as a child by id, unlike the other list item bindings, where
      // container is the root cast to its layout type.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      ASAPPTextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.messageBubbleContainer;
      MaxWidthLinearLayout messageBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      ASAPPSnugTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all five lookups succeed. A root of another
      // type therefore passes every check and then throws ClassCastException here.
      return new AsappListItemChatMessageSentBinding((ConstraintLayout) rootView, chatMessageSentBlinky,
          container, detailTextView, messageBubbleContainer, textView);
    }
    // For example, if only textView is missing, four lookups succeed and the message names
    // textView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
