/*
 * Binds the asapp_activity_image_viewer layout, whose RelativeLayout root holds a single
 * PhotoView. inflate() builds the tree, and bind() checks for that one child, throwing with its
 * resource name when it is absent.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.lib.photoview.PhotoView;

public final class AsappActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind() reuses the root instead of searching for a
   * child by id.
   */
  @NonNull
  public final RelativeLayout asappActivityFullScreenImage;

  @NonNull
  public final PhotoView imageView;

  private AsappActivityImageViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout asappActivityFullScreenImage, @NonNull PhotoView imageView) {
    this.rootView = rootView;
    this.asappActivityFullScreenImage = asappActivityFullScreenImage;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asapp_activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappActivityImageViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is not a lookup, so it cannot trigger the missing-id path. A root of another type
      // throws ClassCastException here instead.
      RelativeLayout asappActivityFullScreenImage = (RelativeLayout) rootView;

      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new AsappActivityImageViewerBinding((RelativeLayout) rootView,
          asappActivityFullScreenImage, imageView);
    }
    // Only R.id.imageView can reach this point, since it is the one id assigned in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
