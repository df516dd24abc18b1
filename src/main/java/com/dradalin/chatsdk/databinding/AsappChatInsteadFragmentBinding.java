/*
 * Binds the asapp_chat_instead_fragment layout, a ConstraintLayout root with a RecyclerView of
 * channels, a header text and a progress bar. inflate builds the tree and calls bind, which looks
 * up the three children by id in order and throws naming the first one missing. The root is also
 * exposed as the container field.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;

/** A view binding class for the layout {@code asapp_chat_instead_fragment}. */
@SuppressWarnings("unused")
public final class AsappChatInsteadFragmentBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RecyclerView channels;

  /**
   * Same object as the root view; bind assigns it by cast, not by lookup.
   */
  @NonNull public final ConstraintLayout container;

  @NonNull public final TextView header;

  @NonNull public final ProgressBar progressBar;

  private AsappChatInsteadFragmentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView channels,
      @NonNull ConstraintLayout container,
      @NonNull TextView header,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.channels = channels;
    this.container = container;
    this.header = header;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappChatInsteadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappChatInsteadFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent while
    // returning the root itself.
    View root = inflater.inflate(R.layout.asapp_chat_instead_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappChatInsteadFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.channels;
      RecyclerView channels = ViewBindings.findChildViewById(rootView, id);
      if (channels == null) {
        break missingId;
      }

      // No lookup and no null check for container: the root is cast, so id is left at
      // R.id.channels until the header step.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new AsappChatInsteadFragmentBinding((ConstraintLayout) rootView, channels, container,
          header, progressBar);
    }
    // After the break, id is the last one assigned, so a missing header yields "Missing required
    // view with ID: com.dradalin.chatsdk:id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
