/*
 * Plain view binding for activity_qrcode_cam, with no data-binding machinery: inflate builds the
 * view tree and bind looks up the ImageView and the camera PreviewView by id, failing fast if
 * either is missing. The constructor is private, so bind is the only way to build an instance, and
 * getRoot returns the ConstraintLayout root.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class ActivityQrcodeCamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PreviewView pvMain;

  private ActivityQrcodeCamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull PreviewView pvMain) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pvMain = pvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeCamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself, so the binding wraps the new view
    // rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcode_cam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeCamBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block leaves the id of the first view it cannot find in id; breaking out skips
    // the return, so the exception names, for example, pvMain when only it is absent.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pvMain;
      PreviewView pvMain = ViewBindings.findChildViewById(rootView, id);
      if (pvMain == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityQrcodeCamBinding((ConstraintLayout) rootView, imageView, pvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
