/*
 * Wraps the section header list item: a RelativeLayout root with a single text view. inflate
 * creates the root, attaches it only when asked, and passes it to bind. bind exposes the root as
 * both rootView and container and requires the textView child.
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
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

public final class AsappListItemChatSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ASAPPTextView textView;

  private AsappListItemChatSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ASAPPTextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappListItemChatSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the header root is returned unattached and the caller adds it
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappListItemChatSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching. The addView below
    // attaches only when requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.asapp_list_item_chat_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappListItemChatSectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // container and rootView end up as the same RelativeLayout. A root of another type throws
      // ClassCastException here, before textView is searched for.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.textView;
      ASAPPTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AsappListItemChatSectionHeaderBinding((RelativeLayout) rootView, container,
          textView);
    }
    // The only id that can reach this point is R.id.textView, so its resource name is what the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
