/*
 * Binds the asapp_chat_composer layout, whose ConstraintLayout root holds an image button, a send
 * button, a text input and a divider. inflate creates the tree and delegates to bind. bind finds
 * each child by id in that order and builds the binding only when all four exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPEditText;

/** A view binding class for the layout {@code asapp_chat_composer}. */
@SuppressWarnings("unused")
public final class AsappChatComposerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageButton chatImageButton;

  @NonNull public final ImageButton chatSendButton;

  @NonNull public final ASAPPEditText chatTextInput;

  @NonNull public final View divider;

  private AsappChatComposerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageButton chatImageButton,
      @NonNull ImageButton chatSendButton,
      @NonNull ASAPPEditText chatTextInput,
      @NonNull View divider) {
    this.rootView = rootView;
    this.chatImageButton = chatImageButton;
    this.chatSendButton = chatSendButton;
    this.chatTextInput = chatTextInput;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappChatComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappChatComposerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching, when asked, happens on the next line, so the return
    // value stays the composer root instead of parent.
    View root = inflater.inflate(R.layout.asapp_chat_composer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappChatComposerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chatImageButton;
      // The generic lookup casts to ImageButton, so a view of another kind under this id throws
      // ClassCastException.
      ImageButton chatImageButton = ViewBindings.findChildViewById(rootView, id);
      if (chatImageButton == null) {
        break missingId;
      }

      id = R.id.chatSendButton;
      ImageButton chatSendButton = ViewBindings.findChildViewById(rootView, id);
      if (chatSendButton == null) {
        break missingId;
      }

      id = R.id.chatTextInput;
      ASAPPEditText chatTextInput = ViewBindings.findChildViewById(rootView, id);
      if (chatTextInput == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so any view type is accepted under this id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a differently typed root throws ClassCastException
      // only after all lookups pass.
      return new AsappChatComposerBinding((ConstraintLayout) rootView, chatImageButton,
          chatSendButton, chatTextInput, divider);
    }
    // A missing chatSendButton yields "Missing required view with ID:
    // com.dradalin.chatsdk:id/chatSendButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
