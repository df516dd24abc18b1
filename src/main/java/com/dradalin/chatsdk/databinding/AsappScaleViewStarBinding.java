/*
 * Binds the star scale layout to five ImageButtons, one for each rating from one to five. inflate
 * builds the tree from R.layout.asapp_scale_view_star, adds it to a parent if asked, and passes
 * the root to bind. bind resolves the buttons by id and throws on the first one it cannot find.
 * The root is cast to ConstraintLayout, and the fields are set once in the private constructor.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;

public final class AsappScaleViewStarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These are ImageButtons rather than text views, so the steps in this layout carry images, not
   * labels.
   */
  @NonNull
  public final ImageButton scaleFive;

  @NonNull
  public final ImageButton scaleFour;

  @NonNull
  public final ImageButton scaleOne;

  @NonNull
  public final ImageButton scaleThree;

  @NonNull
  public final ImageButton scaleTwo;

  private AsappScaleViewStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton scaleFive, @NonNull ImageButton scaleFour,
      @NonNull ImageButton scaleOne, @NonNull ImageButton scaleThree,
      @NonNull ImageButton scaleTwo) {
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
  public static AsappScaleViewStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappScaleViewStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get layout params from that
    // parent before the add that may follow.
    View root = inflater.inflate(R.layout.asapp_scale_view_star, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappScaleViewStarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.scale_five;
      ImageButton scaleFive = ViewBindings.findChildViewById(rootView, id);
      if (scaleFive == null) {
        break missingId;
      }

      id = R.id.scale_four;
      ImageButton scaleFour = ViewBindings.findChildViewById(rootView, id);
      if (scaleFour == null) {
        break missingId;
      }

      id = R.id.scale_one;
      ImageButton scaleOne = ViewBindings.findChildViewById(rootView, id);
      if (scaleOne == null) {
        break missingId;
      }

      id = R.id.scale_three;
      ImageButton scaleThree = ViewBindings.findChildViewById(rootView, id);
      if (scaleThree == null) {
        break missingId;
      }

      id = R.id.scale_two;
      ImageButton scaleTwo = ViewBindings.findChildViewById(rootView, id);
      if (scaleTwo == null) {
        break missingId;
      }

      // The root cast happens only after all five buttons are found, so a root that is not a
      // ConstraintLayout fails with a ClassCastException.
      return new AsappScaleViewStarBinding((ConstraintLayout) rootView, scaleFive, scaleFour,
          scaleOne, scaleThree, scaleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
