/*
 * Holds typed references to the children of the feature_key_action_item layout, whose root must be
 * a LinearLayout. Both inflate overloads inflate the layout and hand the view to bind. bind looks
 * up action_badge, action_icon, action_icon_frame_layout, action_item and selected_action by id,
 * and builds the binding only when all five are found. The fields are final and are set once by
 * the private constructor.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;

public final class FeatureKeyActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actionBadge;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final FrameLayout actionIconFrameLayout;

  @NonNull
  public final AppCompatTextView actionItem;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final View selectedAction;

  private FeatureKeyActionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actionBadge, @NonNull ImageView actionIcon,
      @NonNull FrameLayout actionIconFrameLayout, @NonNull AppCompatTextView actionItem,
      @NonNull LinearLayout actionsContainer, @NonNull View selectedAction) {
    this.rootView = rootView;
    this.actionBadge = actionBadge;
    this.actionIcon = actionIcon;
    this.actionIconFrameLayout = actionIconFrameLayout;
    this.actionItem = actionItem;
    this.actionsContainer = actionsContainer;
    this.selectedAction = selectedAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureKeyActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item's root takes no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureKeyActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating with false, so the inflater returns the
    // item view itself rather than the parent. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.feature_key_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureKeyActionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.action_badge;
      AppCompatTextView actionBadge = ViewBindings.findChildViewById(rootView, id);
      if (actionBadge == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_icon_frame_layout;
      FrameLayout actionIconFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionIconFrameLayout == null) {
        break missingId;
      }

      id = R.id.action_item;
      AppCompatTextView actionItem = ViewBindings.findChildViewById(rootView, id);
      if (actionItem == null) {
        break missingId;
      }

      // There is no lookup here. This cast, like the one in the constructor call, throws
      // ClassCastException if rootView is not a LinearLayout.
      LinearLayout actionsContainer = (LinearLayout) rootView;

      id = R.id.selected_action;
      View selectedAction = ViewBindings.findChildViewById(rootView, id);
      if (selectedAction == null) {
        break missingId;
      }

      return new FeatureKeyActionItemBinding((LinearLayout) rootView, actionBadge, actionIcon,
          actionIconFrameLayout, actionItem, actionsContainer, selectedAction);
    }
    // id still holds the last id tried. For example, a layout lacking action_icon reports the
    // resource name of R.id.action_icon, because the badge lookup before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
