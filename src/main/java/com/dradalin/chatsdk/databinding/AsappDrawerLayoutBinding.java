/*
 * Binds the asapp_drawer_layout layout, a LinearLayout root exposed both as rootView and as
 * drawerContainer, plus a title container found beneath it. inflate creates the tree and calls
 * bind, which casts the root and then does the single id lookup, throwing with the resource name
 * when it fails.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;

/** A view binding class for the layout {@code asapp_drawer_layout}. */
@SuppressWarnings("unused")
public final class AsappDrawerLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull public final LinearLayout drawerContainer;

  @NonNull public final LinearLayout drawerTitleContainer;

  private AsappDrawerLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerContainer,
      @NonNull LinearLayout drawerTitleContainer) {
    this.rootView = rootView;
    this.drawerContainer = drawerContainer;
    this.drawerTitleContainer = drawerTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappDrawerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the inflated root and not parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.asapp_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappDrawerLayoutBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a LinearLayout throws ClassCastException before
    // the title lookup.
    LinearLayout drawerContainer = (LinearLayout) rootView;

    int id = R.id.drawerTitleContainer;
    // Only one view is looked up, so no labelled block is needed; the null check below handles the
    // failure directly.
    LinearLayout drawerTitleContainer = ViewBindings.findChildViewById(rootView, id);
    // A missing title container is reported by resource name, for example "Missing required view
    // with ID: com.dradalin.chatsdk:id/drawerTitleContainer".
    if (drawerTitleContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AsappDrawerLayoutBinding((LinearLayout) rootView, drawerContainer,
        drawerTitleContainer);
  }
}
