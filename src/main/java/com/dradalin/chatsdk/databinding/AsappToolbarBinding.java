/*
 * Binds the toolbar layout to its root AppBarLayout, the Toolbar inside it, an icon and a title
 * text view. inflate builds the tree from R.layout.asapp_toolbar, adds it to a parent if asked,
 * and passes the root to bind. bind resolves three children by id, and uses the root itself as
 * toolbarContainer, so that field and getRoot return the same object.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class AsappToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is the same object as rootView, not a separate child, because bind fills it from the
   * root.
   */
  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final ImageView toolbarIcon;

  @NonNull
  public final ASAPPTextView toolbarTitle;

  private AsappToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarContainer, @NonNull ImageView toolbarIcon,
      @NonNull ASAPPTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the root get layout params from that parent
    // before any addView.
    View root = inflater.inflate(R.layout.asapp_toolbar, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // No id lookup is made for the container. The root is cast directly, and a root that is not
      // an AppBarLayout throws a ClassCastException before the icon and title checks run.
      AppBarLayout toolbarContainer = (AppBarLayout) rootView;

      id = R.id.toolbarIcon;
      ImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      ASAPPTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new AsappToolbarBinding((AppBarLayout) rootView, toolbar, toolbarContainer, toolbarIcon,
          toolbarTitle);
    }
    // The int id becomes its resource name, so the message names which of toolbar, toolbarIcon or
    // toolbarTitle was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
