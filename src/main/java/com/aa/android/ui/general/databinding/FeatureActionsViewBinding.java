/*
 * Holds the views of the feature_actions_view layout: a handle image, top and bottom views, and
 * two LinearLayouts for key and general actions, all found by ID under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind looks up each child in a fixed order and
 * breaks out at the first miss, so the thrown message names that ID. featureActionsViewContainer
 * needs no lookup because it is the root itself, and the private constructor sets all fields once.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class FeatureActionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionViewHandle;

  /**
   * Declared as plain View, so a view of any type with this ID passes the lookup.
   */
  @NonNull
  public final View featureActionsViewBottom;

  @NonNull
  public final LinearLayout featureActionsViewContainer;

  @NonNull
  public final View featureActionsViewTop;

  @NonNull
  public final LinearLayout generalActions;

  @NonNull
  public final LinearLayout keyActions;

  private FeatureActionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionViewHandle, @NonNull View featureActionsViewBottom,
      @NonNull LinearLayout featureActionsViewContainer, @NonNull View featureActionsViewTop,
      @NonNull LinearLayout generalActions, @NonNull LinearLayout keyActions) {
    this.rootView = rootView;
    this.actionViewHandle = actionViewHandle;
    this.featureActionsViewBottom = featureActionsViewBottom;
    this.featureActionsViewContainer = featureActionsViewContainer;
    this.featureActionsViewTop = featureActionsViewTop;
    this.generalActions = generalActions;
    this.keyActions = keyActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureActionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureActionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.feature_actions_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureActionsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // Lookups run handle, bottom, top, general, key; if both general_actions and key_actions are
      // missing, the message names general_actions because its check comes first.
      id = R.id.action_view_handle;
      ImageView actionViewHandle = ViewBindings.findChildViewById(rootView, id);
      if (actionViewHandle == null) {
        break missingId;
      }

      id = R.id.feature_actions_view_bottom;
      View featureActionsViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (featureActionsViewBottom == null) {
        break missingId;
      }

      // The container is the root view, so rootView and featureActionsViewContainer refer to the
      // same LinearLayout.
      LinearLayout featureActionsViewContainer = (LinearLayout) rootView;

      id = R.id.feature_actions_view_top;
      View featureActionsViewTop = ViewBindings.findChildViewById(rootView, id);
      if (featureActionsViewTop == null) {
        break missingId;
      }

      id = R.id.general_actions;
      LinearLayout generalActions = ViewBindings.findChildViewById(rootView, id);
      if (generalActions == null) {
        break missingId;
      }

      id = R.id.key_actions;
      LinearLayout keyActions = ViewBindings.findChildViewById(rootView, id);
      if (keyActions == null) {
        break missingId;
      }

      return new FeatureActionsViewBinding((LinearLayout) rootView, actionViewHandle,
          featureActionsViewBottom, featureActionsViewContainer, featureActionsViewTop,
          generalActions, keyActions);
    }
    // Reached only through break missingId, with id holding the last ID looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
