/*
 * Binds the full-screen layout to typed fields. The layout is a ConstraintLayout root with a
 * title, body text, an image, a guideline, and an action button container wrapped in a nested
 * AsappButtonBinding. inflate creates the layout detached, adds it to a parent only when asked,
 * and passes the root to bind. bind checks each child in order and throws on the first missing
 * one. The root is exposed twice, through getRoot and as fullScreenContainer.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

public final class AsappFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AsappButtonBinding actionContainer;

  @NonNull
  public final ASAPPTextView body;

  @NonNull
  public final ConstraintLayout fullScreenContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ASAPPTextView title;

  private AsappFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsappButtonBinding actionContainer, @NonNull ASAPPTextView body,
      @NonNull ConstraintLayout fullScreenContainer, @NonNull Guideline guideline,
      @NonNull ImageView image, @NonNull ASAPPTextView title) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.body = body;
    this.fullScreenContainer = fullScreenContainer;
    this.guideline = guideline;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappFullScreenBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // A break leaves id at the last searched view. For example, a missing image stops the search
    // before title, and the message reports image.
    missingId: {
      id = R.id.actionContainer;
      View actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }
      // The action container is bound as a nested binding right after it is found, so its own view
      // checks run inside that call.
      AsappButtonBinding binding_actionContainer = AsappButtonBinding.bind(actionContainer);

      id = R.id.body;
      ASAPPTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // fullScreenContainer is the root cast, with no id lookup, so it and getRoot return the same
      // object.
      ConstraintLayout fullScreenContainer = (ConstraintLayout) rootView;

      id = R.id.guideline;
      // The guideline is required like any other child; without it the whole bind fails.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      ASAPPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AsappFullScreenBinding((ConstraintLayout) rootView, binding_actionContainer, body,
          fullScreenContainer, guideline, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AsappFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated ConstraintLayout itself for bind. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.asapp_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
