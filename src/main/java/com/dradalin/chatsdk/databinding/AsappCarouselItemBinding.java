/*
 * Binds the asapp_carousel_item layout: a FrameLayout root holding a card, a constraint container,
 * a component view and a button container, each exposed as a final field. inflate builds the tree
 * from the layout resource and hands the root to bind. bind looks up the four children by id in a
 * fixed order, and either returns a binding holding all of them or throws naming the first id it
 * could not find. The fields are set once in the constructor, so a binding always refers to one
 * inflated tree.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.chat.MessageButtonContainer;
import com.dradalin.chatsdk.views.cui.ComponentView;

/** A view binding class for the layout {@code asapp_carousel_item}. */
@SuppressWarnings("unused")
public final class AsappCarouselItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the interface's View type to
   * FrameLayout.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final MessageButtonContainer buttonsContainer;

  @NonNull public final ComponentView componentView;

  @NonNull public final ConstraintLayout componentViewContainer;

  @NonNull public final CardView componentViewContainerParentCard;

  private AsappCarouselItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull MessageButtonContainer buttonsContainer,
      @NonNull ComponentView componentView,
      @NonNull ConstraintLayout componentViewContainer,
      @NonNull CardView componentViewContainerParentCard) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.componentView = componentView;
    this.componentViewContainer = componentViewContainer;
    this.componentViewContainerParentCard = componentViewContainerParentCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappCarouselItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params for the root, while
    // inflate still returns the root itself rather than parent.
    View root = inflater.inflate(R.layout.asapp_carousel_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappCarouselItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonsContainer;
      // findChildViewById searches below rootView and returns null when no view has the id; a view
      // of another type fails with ClassCastException at this assignment.
      MessageButtonContainer buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        // Leaves the labelled block, skipping the later lookups and the return, so only the first
        // missing id is reported.
        break missingId;
      }

      id = R.id.componentView;
      ComponentView componentView = ViewBindings.findChildViewById(rootView, id);
      if (componentView == null) {
        break missingId;
      }

      id = R.id.componentViewContainer;
      ConstraintLayout componentViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (componentViewContainer == null) {
        break missingId;
      }

      id = R.id.componentViewContainerParentCard;
      CardView componentViewContainerParentCard = ViewBindings.findChildViewById(rootView, id);
      if (componentViewContainerParentCard == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AsappCarouselItemBinding((FrameLayout) rootView, buttonsContainer, componentView,
          componentViewContainer, componentViewContainerParentCard);
    }
    // getResourceName returns package:type/entry, so the message reads like "Missing required view
    // with ID: com.dradalin.chatsdk:id/componentView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
