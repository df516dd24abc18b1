/*
 * Wraps an inflated asapp_new_message_indicator layout, whose root is a ConstraintLayout holding
 * an ImageView and an ASAPPSnugTextView. inflate builds the tree and passes its root to bind,
 * which requires both children by id and returns a holder whose final fields point at them.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.chat.ASAPPSnugTextView;

public final class AsappNewMessageIndicatorBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView newMessageIcon;

  @NonNull
  public final ASAPPSnugTextView newMessageLabel;

  private AsappNewMessageIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView newMessageIcon, @NonNull ASAPPSnugTextView newMessageLabel) {
    this.rootView = rootView;
    this.newMessageIcon = newMessageIcon;
    this.newMessageLabel = newMessageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappNewMessageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappNewMessageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; attaching, when requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.asapp_new_message_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappNewMessageIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // newMessageIcon is checked before newMessageLabel, so if both are absent the error names
    // newMessageIcon.
    missingId: {
      id = R.id.newMessageIcon;
      ImageView newMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (newMessageIcon == null) {
        break missingId;
      }

      id = R.id.newMessageLabel;
      ASAPPSnugTextView newMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (newMessageLabel == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the ConstraintLayout cast runs last and
      // throws ClassCastException for any other root type.
      return new AsappNewMessageIndicatorBinding((ConstraintLayout) rootView, newMessageIcon,
          newMessageLabel);
    }
    // getResourceName converts the failing int id into its full resource name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
