/*
 * Wraps an inflated asapp_quick_reply layout: a FrameLayout root holding one required
 * ASAPPSnugTextView. inflate builds the tree and passes its root to bind, which looks up that
 * single child and either returns the holder or throws naming the missing id.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.chat.ASAPPSnugTextView;

public final class AsappQuickReplyBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ASAPPSnugTextView quickReplyItem;

  private AsappQuickReplyBinding(@NonNull FrameLayout rootView,
      @NonNull ASAPPSnugTextView quickReplyItem) {
    this.rootView = rootView;
    this.quickReplyItem = quickReplyItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the FrameLayout root; the caller's attachToParent
    // flag decides the addView below.
    View root = inflater.inflate(R.layout.asapp_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is quick_reply_item while the field is quickReplyItem; renaming either
      // side means updating this lookup.
      id = R.id.quick_reply_item;
      ASAPPSnugTextView quickReplyItem = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyItem == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the child is found, so a different root type throws
      // ClassCastException here.
      return new AsappQuickReplyBinding((FrameLayout) rootView, quickReplyItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
