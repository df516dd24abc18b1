/*
 * Wraps an inflated asapp_message_button layout, whose root is a ConstraintLayout holding a text
 * view, a divider view and a ProgressBar. inflate builds the tree and passes its root to bind.
 * bind requires all three children by id and throws, naming the first missing one, if any is
 * absent.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

public final class AsappMessageButtonBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ASAPPTextView actionText;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  private AsappMessageButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ASAPPTextView actionText, @NonNull View divider, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.divider = divider;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappMessageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappMessageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; the
    // caller's attachToParent flag controls the addView below.
    View root = inflater.inflate(R.layout.asapp_message_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappMessageButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run actionText, divider, progressBar; id holds the id being tried, so a break leaves
    // the failing id for the message after the block.
    missingId: {
      id = R.id.actionText;
      ASAPPTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than the missing-view message.
      return new AsappMessageButtonBinding((ConstraintLayout) rootView, actionText, divider,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
