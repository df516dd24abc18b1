/*
 * Binds the asapp_chat_instead_item layout: a ConstraintLayout root with a divider image, an icon,
 * and label, subtitle and title texts. inflate creates the views from the layout and passes the
 * root to bind. bind finds the five children by id in declaration order and returns a binding only
 * if every one is present. The first absent id stops the search and is thrown as a
 * NullPointerException with its resource name.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;

/** A view binding class for the layout {@code asapp_chat_instead_item}. */
@SuppressWarnings("unused")
public final class AsappChatInsteadItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Typed ImageView, so the layout's divider must be an ImageView for bind to succeed.
   */
  @NonNull public final ImageView divider;

  @NonNull public final ImageView icon;

  @NonNull public final TextView label;

  @NonNull public final TextView subtitle;

  @NonNull public final TextView title;

  private AsappChatInsteadItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView divider,
      @NonNull ImageView icon,
      @NonNull TextView label,
      @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappChatInsteadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappChatInsteadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asapp_chat_instead_item, parent, false);
    if (attachToParent) {
      // Requires parent non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappChatInsteadItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById returns null for an absent id, which triggers the break below, and its
      // generic return is cast to ImageView on assignment.
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups succeed.
      return new AsappChatInsteadItemBinding((ConstraintLayout) rootView, divider, icon, label,
          subtitle, title);
    }
    // A missing subtitle yields "Missing required view with ID: com.dradalin.chatsdk:id/subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
