/*
 * Wraps the inline form list item, whose root is a RelativeLayout holding a ComponentView. inflate
 * creates the layout, optionally attaches it, and passes the new root to bind. bind requires the
 * componentView child and exposes the root a second time as container.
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
import com.dradalin.chatsdk.views.cui.ComponentView;

public final class AsappListItemChatInlineFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentView componentView;

  @NonNull
  public final RelativeLayout container;

  private AsappListItemChatInlineFormBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentView componentView, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.componentView = componentView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappListItemChatInlineFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappListItemChatInlineFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. Attaching is done by
    // the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.asapp_list_item_chat_inline_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappListItemChatInlineFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.componentView;
      ComponentView componentView = ViewBindings.findChildViewById(rootView, id);
      if (componentView == null) {
        break missingId;
      }

      // container is the same object as the root, not a separate child. The cast throws
      // ClassCastException if bind receives a view that is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new AsappListItemChatInlineFormBinding((RelativeLayout) rootView, componentView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
