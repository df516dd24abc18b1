/*
 * Binds the read-only payment product item layout to three child views (a label, a total and an
 * upgrade container) plus its LinearLayout root. inflate creates the tree unattached, adds it to
 * the parent on request and calls bind. bind finds the children by id in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class PaymentProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView productLabel;

  @NonNull
  public final AppCompatTextView productTotal;

  /**
   * A FrameLayout here, unlike the RadioRelativeLayout bound to the same id in
   * PaymentProductEditItemBinding.
   */
  @NonNull
  public final FrameLayout upgradeLayout;

  private PaymentProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView productLabel, @NonNull AppCompatTextView productTotal,
      @NonNull FrameLayout upgradeLayout) {
    this.rootView = rootView;
    this.productLabel = productLabel;
    this.productTotal = productTotal;
    this.upgradeLayout = upgradeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; attaching is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks product_label, then product_total, then upgrade_layout; the first null stops the
    // search with id left at that view.
    missingId: {
      id = R.id.product_label;
      AppCompatTextView productLabel = ViewBindings.findChildViewById(rootView, id);
      if (productLabel == null) {
        break missingId;
      }

      id = R.id.product_total;
      AppCompatTextView productTotal = ViewBindings.findChildViewById(rootView, id);
      if (productTotal == null) {
        break missingId;
      }

      id = R.id.upgrade_layout;
      // A view with this id that is not a FrameLayout throws ClassCastException here rather than
      // being reported as missing.
      FrameLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      return new PaymentProductItemBinding((LinearLayout) rootView, productLabel, productTotal,
          upgradeLayout);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
