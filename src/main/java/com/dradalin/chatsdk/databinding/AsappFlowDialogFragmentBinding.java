/*
 * Binds the flow dialog layout to typed fields. The layout is a RelativeLayout root holding a
 * title row with close button and divider, a component view, a progress bar, and a failure area
 * with title, message and two button containers. bind looks up each child by id and wraps the
 * cancel and reload containers in nested AsappButtonBinding objects. It stops at the first missing
 * view with a NullPointerException that names it. The root serves both as getRoot and as
 * componentViewContainer.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;
import com.dradalin.chatsdk.views.cui.ComponentView;

/**
 * All views are fixed at construction. The two AsappButtonBinding fields give typed access to the
 * views inside each button container.
 */
public final class AsappFlowDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AsappButtonBinding cancelButtonContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ComponentView componentView;

  @NonNull
  public final RelativeLayout componentViewContainer;

  @NonNull
  public final LinearLayout failureContainer;

  @NonNull
  public final ASAPPTextView failureTextMessage;

  @NonNull
  public final ASAPPTextView failureTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AsappButtonBinding reloadButtonContainer;

  @NonNull
  public final ASAPPTextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final View titleDivider;

  private AsappFlowDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AsappButtonBinding cancelButtonContainer, @NonNull ImageButton closeButton,
      @NonNull ComponentView componentView, @NonNull RelativeLayout componentViewContainer,
      @NonNull LinearLayout failureContainer, @NonNull ASAPPTextView failureTextMessage,
      @NonNull ASAPPTextView failureTitle, @NonNull ProgressBar progressBar,
      @NonNull AsappButtonBinding reloadButtonContainer, @NonNull ASAPPTextView title,
      @NonNull LinearLayout titleContainer, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.cancelButtonContainer = cancelButtonContainer;
    this.closeButton = closeButton;
    this.componentView = componentView;
    this.componentViewContainer = componentViewContainer;
    this.failureContainer = failureContainer;
    this.failureTextMessage = failureTextMessage;
    this.failureTitle = failureTitle;
    this.progressBar = progressBar;
    this.reloadButtonContainer = reloadButtonContainer;
    this.title = title;
    this.titleContainer = titleContainer;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappFlowDialogFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Each lookup sets id first, so a break reports the id just searched. The order is: cancel
    // container, close button, component view, failure container, failure message, failure title,
    // progress bar, reload container, title, title container, divider.
    missingId: {
      id = R.id.cancelButtonContainer;
      View cancelButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonContainer == null) {
        break missingId;
      }
      // The nested bind runs on the found container before the next lookup. Any failure inside it
      // propagates from that call rather than through missingId.
      AsappButtonBinding binding_cancelButtonContainer = AsappButtonBinding.bind(cancelButtonContainer);

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.componentView;
      ComponentView componentView = ViewBindings.findChildViewById(rootView, id);
      if (componentView == null) {
        break missingId;
      }

      // componentViewContainer is the root itself, not a separate lookup. No id is checked for it,
      // and it refers to the same object as getRoot.
      RelativeLayout componentViewContainer = (RelativeLayout) rootView;

      id = R.id.failureContainer;
      LinearLayout failureContainer = ViewBindings.findChildViewById(rootView, id);
      if (failureContainer == null) {
        break missingId;
      }

      id = R.id.failureTextMessage;
      ASAPPTextView failureTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (failureTextMessage == null) {
        break missingId;
      }

      id = R.id.failureTitle;
      ASAPPTextView failureTitle = ViewBindings.findChildViewById(rootView, id);
      if (failureTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reloadButtonContainer;
      View reloadButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reloadButtonContainer == null) {
        break missingId;
      }
      // This nests the same way as the cancel container: the reload container must exist and is
      // bound before title is searched.
      AsappButtonBinding binding_reloadButtonContainer = AsappButtonBinding.bind(reloadButtonContainer);

      id = R.id.title;
      ASAPPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The constructor arguments follow the field order. The two nested bindings are passed in
      // place of the raw container views.
      return new AsappFlowDialogFragmentBinding((RelativeLayout) rootView,
          binding_cancelButtonContainer, closeButton, componentView, componentViewContainer,
          failureContainer, failureTextMessage, failureTitle, progressBar,
          binding_reloadButtonContainer, title, titleContainer, titleDivider);
    }
    // This is reached only through a break, when id holds the id of the lookup that returned null.
    // For example, a missing titleDivider after all others were found gives a message ending in
    // the name of R.id.titleDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AsappFlowDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappFlowDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated RelativeLayout itself is returned and bound. addView
    // attaches it afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.asapp_flow_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
