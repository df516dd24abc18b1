/*
 * Wraps one inflated asapp_list_item_chat_srs_component_view layout, whose root is a LinearLayout,
 * and gives typed, final references to eleven of its views. The inflate methods build the view
 * tree and pass its root to bind. bind finds each required child by id, then either builds the
 * holder through the private constructor or throws naming the first absent id. The fields are
 * written once, so a holder always refers to the tree it was bound to.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.chat.ASAPPSnugTextView;
import com.dradalin.chatsdk.views.chat.CarouselView;
import com.dradalin.chatsdk.views.chat.MaxWidthLinearLayout;
import com.dradalin.chatsdk.views.chat.MessageButtonContainer;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;
import com.dradalin.chatsdk.views.cui.ComponentView;

public final class AsappListItemChatSrsComponentViewBinding implements ViewBinding {

  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type from
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final ComponentView componentView;

  @NonNull
  public final RelativeLayout componentViewContainer;

  /**
   * Not found by id: bind assigns the root itself here, so container and getRoot() are the same
   * LinearLayout object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ASAPPTextView detailTextView;

  @NonNull
  public final View gradientAnim;

  @NonNull
  public final MaxWidthLinearLayout messageBubbleContainer;

  /**
   * This and messageButtonContainerComponent share a type but are bound from different ids, so
   * each refers to its own view.
   */
  @NonNull
  public final MessageButtonContainer messageButtonContainerBubble;

  @NonNull
  public final MessageButtonContainer messageButtonContainerComponent;

  @NonNull
  public final Space messageComponentViewSpacer;

  @NonNull
  public final ASAPPSnugTextView textView;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private AsappListItemChatSrsComponentViewBinding(@NonNull LinearLayout rootView,
      @NonNull CarouselView carouselView, @NonNull ComponentView componentView,
      @NonNull RelativeLayout componentViewContainer, @NonNull LinearLayout container,
      @NonNull ASAPPTextView detailTextView, @NonNull View gradientAnim,
      @NonNull MaxWidthLinearLayout messageBubbleContainer,
      @NonNull MessageButtonContainer messageButtonContainerBubble,
      @NonNull MessageButtonContainer messageButtonContainerComponent,
      @NonNull Space messageComponentViewSpacer, @NonNull ASAPPSnugTextView textView) {
    this.rootView = rootView;
    this.carouselView = carouselView;
    this.componentView = componentView;
    this.componentViewContainer = componentViewContainer;
    this.container = container;
    this.detailTextView = detailTextView;
    this.gradientAnim = gradientAnim;
    this.messageBubbleContainer = messageBubbleContainer;
    this.messageButtonContainerBubble = messageButtonContainerBubble;
    this.messageButtonContainerComponent = messageButtonContainerComponent;
    this.messageComponentViewSpacer = messageComponentViewSpacer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappListItemChatSrsComponentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes from the XML are not applied until a parent sets its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappListItemChatSrsComponentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams match its type; attachToRoot stays false so the
    // inflater returns the layout root, not the parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.asapp_list_item_chat_srs_component_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappListItemChatSrsComponentViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read the id of the lookup that
    // failed.
    int id;
    // Each lookup sets id before searching, and a null result breaks out with that id still set;
    // only the return inside the block skips the throw. If several ids are absent, the first in
    // this order is the one reported.
    missingId: {
      id = R.id.carouselView;
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.componentView;
      ComponentView componentView = ViewBindings.findChildViewById(rootView, id);
      if (componentView == null) {
        break missingId;
      }

      id = R.id.componentViewContainer;
      RelativeLayout componentViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (componentViewContainer == null) {
        break missingId;
      }

      // Precondition: the root must be a LinearLayout, or this cast throws ClassCastException
      // before the remaining lookups run.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.detailTextView;
      ASAPPTextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.gradientAnim;
      View gradientAnim = ViewBindings.findChildViewById(rootView, id);
      if (gradientAnim == null) {
        break missingId;
      }

      id = R.id.messageBubbleContainer;
      MaxWidthLinearLayout messageBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleContainer == null) {
        break missingId;
      }

      id = R.id.messageButtonContainerBubble;
      MessageButtonContainer messageButtonContainerBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageButtonContainerBubble == null) {
        break missingId;
      }

      id = R.id.messageButtonContainerComponent;
      MessageButtonContainer messageButtonContainerComponent = ViewBindings.findChildViewById(rootView, id);
      if (messageButtonContainerComponent == null) {
        break missingId;
      }

      id = R.id.messageComponentViewSpacer;
      Space messageComponentViewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (messageComponentViewSpacer == null) {
        break missingId;
      }

      id = R.id.textView;
      ASAPPSnugTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AsappListItemChatSrsComponentViewBinding((LinearLayout) rootView, carouselView,
          componentView, componentViewContainer, container, detailTextView, gradientAnim,
          messageBubbleContainer, messageButtonContainerBubble, messageButtonContainerComponent,
          messageComponentViewSpacer, textView);
    }
    // Turns the numeric id into its resource name for the message; for example, a tree without
    // gradientAnim gets past the first three lookups and fails here naming gradientAnim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
