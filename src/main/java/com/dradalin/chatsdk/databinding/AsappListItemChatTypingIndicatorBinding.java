/*
 * Wraps an inflated asapp_list_item_chat_typing_indicator layout with a RelativeLayout root and
 * one required TypingIndicatorView child. inflate builds the tree and calls bind, which checks for
 * the child and either returns the holder or throws naming the missing id.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.chat.TypingIndicatorView;

public final class AsappListItemChatTypingIndicatorBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; bind assigns it from the root cast, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TypingIndicatorView typingIndicator;

  private AsappListItemChatTypingIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TypingIndicatorView typingIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.typingIndicator = typingIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappListItemChatTypingIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappListItemChatTypingIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; the attach step below only runs when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.asapp_list_item_chat_typing_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappListItemChatTypingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Precondition: the root must be a RelativeLayout, or this cast throws ClassCastException
      // before typingIndicator is looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.typingIndicator;
      // The only lookup, so on failure the message always names typingIndicator.
      TypingIndicatorView typingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (typingIndicator == null) {
        break missingId;
      }

      return new AsappListItemChatTypingIndicatorBinding((RelativeLayout) rootView, container,
          typingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
