/*
 * Holds direct references to the four text views of the seat coupon breakdown row, whose root is a
 * RelativeLayout, so callers can fill them without repeated lookups. Both inflate overloads end in
 * bind. bind looks up each child by id and builds the object only when all four are found.
 * Otherwise it throws, naming the first id that was not found. getRoot returns the inflated layout
 * so it can be placed in a list or container.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class LineItemApplySeatCouponBreakdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView seatCouponApplyItemDiscountedPrice;

  @NonNull
  public final AppCompatTextView seatCouponApplyItemPrice;

  @NonNull
  public final AppCompatTextView seatCouponApplyItemSubtitle;

  @NonNull
  public final AppCompatTextView seatCouponApplyItemTitle;

  private LineItemApplySeatCouponBreakdownBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView seatCouponApplyItemDiscountedPrice,
      @NonNull AppCompatTextView seatCouponApplyItemPrice,
      @NonNull AppCompatTextView seatCouponApplyItemSubtitle,
      @NonNull AppCompatTextView seatCouponApplyItemTitle) {
    this.rootView = rootView;
    this.seatCouponApplyItemDiscountedPrice = seatCouponApplyItemDiscountedPrice;
    this.seatCouponApplyItemPrice = seatCouponApplyItemPrice;
    this.seatCouponApplyItemSubtitle = seatCouponApplyItemSubtitle;
    this.seatCouponApplyItemTitle = seatCouponApplyItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineItemApplySeatCouponBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineItemApplySeatCouponBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, because inflating with
    // attach true returns the parent rather than the new layout, and bind needs the layout's own
    // root.
    View root = inflater.inflate(R.layout.line_item_apply_seat_coupon_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineItemApplySeatCouponBreakdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Each break leaves this block with id still holding the lookup that failed, skipping the
    // return and reaching the throw below; for example, a missing title view makes the exception
    // name R.id.seat_coupon_apply_item_title.
    missingId: {
      id = R.id.seat_coupon_apply_item_discounted_price;
      AppCompatTextView seatCouponApplyItemDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (seatCouponApplyItemDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.seat_coupon_apply_item_price;
      AppCompatTextView seatCouponApplyItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (seatCouponApplyItemPrice == null) {
        break missingId;
      }

      id = R.id.seat_coupon_apply_item_subtitle;
      AppCompatTextView seatCouponApplyItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (seatCouponApplyItemSubtitle == null) {
        break missingId;
      }

      id = R.id.seat_coupon_apply_item_title;
      AppCompatTextView seatCouponApplyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (seatCouponApplyItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LineItemApplySeatCouponBreakdownBinding((RelativeLayout) rootView,
          seatCouponApplyItemDiscountedPrice, seatCouponApplyItemPrice,
          seatCouponApplyItemSubtitle, seatCouponApplyItemTitle);
    }
    // getResourceName turns the numeric id into its readable "package:type/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
