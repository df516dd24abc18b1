/*
 * Binds the scale layout to typed references for one drag layer and eleven text views, one for
 * each step from zero to ten. inflate builds the view tree from R.layout.asapp_scale_view_nrs11,
 * adds it to a parent if asked, and passes the root to bind. bind looks up each child by id and
 * either builds the binding or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it. The constructor is private and sets every field once,
 * so a binding can only come from inflate or bind.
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

public final class AsappScaleViewNrs11Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragLayer;

  @NonNull
  public final ASAPPTextView scaleEight;

  @NonNull
  public final ASAPPTextView scaleFive;

  @NonNull
  public final ASAPPTextView scaleFour;

  @NonNull
  public final ASAPPTextView scaleNine;

  @NonNull
  public final ASAPPTextView scaleOne;

  @NonNull
  public final ASAPPTextView scaleSeven;

  @NonNull
  public final ASAPPTextView scaleSix;

  @NonNull
  public final ASAPPTextView scaleTen;

  @NonNull
  public final ASAPPTextView scaleThree;

  @NonNull
  public final ASAPPTextView scaleTwo;

  @NonNull
  public final ASAPPTextView scaleZero;

  /**
   * The constructor only stores its arguments, because bind has already rejected each missing view
   * before calling it.
   */
  private AsappScaleViewNrs11Binding(@NonNull ConstraintLayout rootView, @NonNull View dragLayer,
      @NonNull ASAPPTextView scaleEight, @NonNull ASAPPTextView scaleFive,
      @NonNull ASAPPTextView scaleFour, @NonNull ASAPPTextView scaleNine,
      @NonNull ASAPPTextView scaleOne, @NonNull ASAPPTextView scaleSeven,
      @NonNull ASAPPTextView scaleSix, @NonNull ASAPPTextView scaleTen,
      @NonNull ASAPPTextView scaleThree, @NonNull ASAPPTextView scaleTwo,
      @NonNull ASAPPTextView scaleZero) {
    this.rootView = rootView;
    this.dragLayer = dragLayer;
    this.scaleEight = scaleEight;
    this.scaleFive = scaleFive;
    this.scaleFour = scaleFour;
    this.scaleNine = scaleNine;
    this.scaleOne = scaleOne;
    this.scaleSeven = scaleSeven;
    this.scaleSix = scaleSix;
    this.scaleTen = scaleTen;
    this.scaleThree = scaleThree;
    this.scaleTwo = scaleTwo;
    this.scaleZero = scaleZero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappScaleViewNrs11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappScaleViewNrs11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false lets the inflater build layout params for
    // the root while leaving the add to the next step.
    View root = inflater.inflate(R.layout.asapp_scale_view_nrs11, parent, false);
    // When attachToParent is true, the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappScaleViewNrs11Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dragLayer;
      View dragLayer = ViewBindings.findChildViewById(rootView, id);
      if (dragLayer == null) {
        break missingId;
      }

      id = R.id.scale_eight;
      ASAPPTextView scaleEight = ViewBindings.findChildViewById(rootView, id);
      if (scaleEight == null) {
        break missingId;
      }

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

      id = R.id.scale_nine;
      ASAPPTextView scaleNine = ViewBindings.findChildViewById(rootView, id);
      if (scaleNine == null) {
        break missingId;
      }

      id = R.id.scale_one;
      ASAPPTextView scaleOne = ViewBindings.findChildViewById(rootView, id);
      if (scaleOne == null) {
        break missingId;
      }

      id = R.id.scale_seven;
      ASAPPTextView scaleSeven = ViewBindings.findChildViewById(rootView, id);
      if (scaleSeven == null) {
        break missingId;
      }

      id = R.id.scale_six;
      ASAPPTextView scaleSix = ViewBindings.findChildViewById(rootView, id);
      if (scaleSix == null) {
        break missingId;
      }

      id = R.id.scale_ten;
      ASAPPTextView scaleTen = ViewBindings.findChildViewById(rootView, id);
      if (scaleTen == null) {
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

      id = R.id.scale_zero;
      ASAPPTextView scaleZero = ViewBindings.findChildViewById(rootView, id);
      if (scaleZero == null) {
        break missingId;
      }

      // The cast runs only after every child has been found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException, not with the missing-view message.
      return new AsappScaleViewNrs11Binding((ConstraintLayout) rootView, dragLayer, scaleEight,
          scaleFive, scaleFour, scaleNine, scaleOne, scaleSeven, scaleSix, scaleTen, scaleThree,
          scaleTwo, scaleZero);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
