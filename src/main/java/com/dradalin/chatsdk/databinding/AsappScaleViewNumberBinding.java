/*
 * Binds the five-step number scale layout to one text view per step from one to five. inflate
 * builds the tree from R.layout.asapp_scale_view_number, adds it to a parent if asked, and passes
 * the root to bind. bind resolves each id and throws on the first one it cannot find. The root is
 * cast to ConstraintLayout, and all fields are set once in the private constructor.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

public final class AsappScaleViewNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ASAPPTextView scaleFive;

  @NonNull
  public final ASAPPTextView scaleFour;

  @NonNull
  public final ASAPPTextView scaleOne;

  @NonNull
  public final ASAPPTextView scaleThree;

  @NonNull
  public final ASAPPTextView scaleTwo;

  private AsappScaleViewNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ASAPPTextView scaleFive, @NonNull ASAPPTextView scaleFour,
      @NonNull ASAPPTextView scaleOne, @NonNull ASAPPTextView scaleThree,
      @NonNull ASAPPTextView scaleTwo) {
    this.rootView = rootView;
    this.scaleFive = scaleFive;
    this.scaleFour = scaleFour;
    this.scaleOne = scaleOne;
    this.scaleThree = scaleThree;
    this.scaleTwo = scaleTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappScaleViewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_* attributes stay unresolved until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappScaleViewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asapp_scale_view_number, parent, false);
    // If attachToParent is true, the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappScaleViewNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.scale_five;
      ASAPPTextView scaleFive = ViewBindings.findChildViewById(rootView, id);
      if (scaleFive == null) {
        break missingId;
      }

      id = R.id.scale_four;
      ASAPPTextView scaleFour = ViewBindings.findChildViewById(rootView, id);
      if (scaleFour == null) {
        break missingId;
      }

      id = R.id.scale_one;
      ASAPPTextView scaleOne = ViewBindings.findChildViewById(rootView, id);
      if (scaleOne == null) {
        break missingId;
      }

      id = R.id.scale_three;
      ASAPPTextView scaleThree = ViewBindings.findChildViewById(rootView, id);
      if (scaleThree == null) {
        break missingId;
      }

      id = R.id.scale_two;
      ASAPPTextView scaleTwo = ViewBindings.findChildViewById(rootView, id);
      if (scaleTwo == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups succeed, so a wrong root type fails as a
      // ClassCastException.
      return new AsappScaleViewNumberBinding((ConstraintLayout) rootView, scaleFive, scaleFour,
          scaleOne, scaleThree, scaleTwo);
    }
    // The id is turned into its resource name for the message, so the error names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
