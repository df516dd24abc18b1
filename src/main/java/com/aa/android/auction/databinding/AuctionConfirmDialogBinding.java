/*
 * Holds typed references to the four views of the auction confirm dialog layout: an image, title
 * and message texts, and an OK button. Callers either inflate the layout through one of the two
 * inflate methods or wrap an existing tree with bind. Both paths end in bind, which looks up every
 * view and throws instead of building the object if any view is absent.
 */
package com.aa.android.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.auction.R;

/**
 * A view binding for the auction_confirm_dialog.xml layout.
 */
public final class AuctionConfirmDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the layout's top view, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView auctionConfirmImg;

  @NonNull
  public final AppCompatTextView auctionConfirmMessage;

  @NonNull
  public final AppCompatTextView auctionConfirmOkButton;

  @NonNull
  public final AppCompatTextView auctionConfirmTitle;

  private AuctionConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView auctionConfirmImg, @NonNull AppCompatTextView auctionConfirmMessage,
      @NonNull AppCompatTextView auctionConfirmOkButton,
      @NonNull AppCompatTextView auctionConfirmTitle) {
    this.rootView = rootView;
    this.auctionConfirmImg = auctionConfirmImg;
    this.auctionConfirmMessage = auctionConfirmMessage;
    this.auctionConfirmOkButton = auctionConfirmOkButton;
    this.auctionConfirmTitle = auctionConfirmTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still gives the root layout parameters from a non-null
    // parent, while the lines below do the attaching; attachToParent true with a null parent fails
    // with NullPointerException at addView.
    View root = inflater.inflate(R.layout.auction_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the missing view's id, so the message names the first view not found, such as
    // auction_confirm_title when only that view is absent.
    missingId: {
      id = R.id.auction_confirm_img;
      ImageView auctionConfirmImg = ViewBindings.findChildViewById(rootView, id);
      if (auctionConfirmImg == null) {
        break missingId;
      }

      id = R.id.auction_confirm_message;
      AppCompatTextView auctionConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (auctionConfirmMessage == null) {
        break missingId;
      }

      id = R.id.auction_confirm_ok_button;
      AppCompatTextView auctionConfirmOkButton = ViewBindings.findChildViewById(rootView, id);
      if (auctionConfirmOkButton == null) {
        break missingId;
      }

      id = R.id.auction_confirm_title;
      AppCompatTextView auctionConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (auctionConfirmTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new AuctionConfirmDialogBinding((ConstraintLayout) rootView, auctionConfirmImg,
          auctionConfirmMessage, auctionConfirmOkButton, auctionConfirmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
