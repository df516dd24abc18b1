/*
 * Holds the views of the multi_product_result_dialog_row_positive layout: a FrameLayout root with
 * product information and product name text views, a divider view and a status image. The inflate
 * overloads inflate without attaching, add the root to the parent only on request, and call bind.
 * bind resolves the four children one after another and throws NullPointerException with the
 * resource name of the first one it cannot find. The fields match the negative-row binding, but
 * they are filled from a different layout.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class MultiProductResultDialogRowPositiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView productInformation;

  @NonNull
  public final AppCompatTextView productName;

  /**
   * Declared as View, so the divider may be any view type in the layout.
   */
  @NonNull
  public final View rowDivider;

  @NonNull
  public final ImageView statusImage;

  private MultiProductResultDialogRowPositiveBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView productInformation, @NonNull AppCompatTextView productName,
      @NonNull View rowDivider, @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.productInformation = productInformation;
    this.productName = productName;
    this.rowDivider = rowDivider;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiProductResultDialogRowPositiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiProductResultDialogRowPositiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row's own root, which bind expects.
    View root = inflater.inflate(R.layout.multi_product_result_dialog_row_positive, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiProductResultDialogRowPositiveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run information, name, divider, image; a break leaves id on the first missing one,
    // and later ids are never checked.
    missingId: {
      id = R.id.product_information;
      AppCompatTextView productInformation = ViewBindings.findChildViewById(rootView, id);
      if (productInformation == null) {
        break missingId;
      }

      id = R.id.product_name;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.row_divider;
      // Only the presence of this id matters, because no narrower type is required.
      View rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      id = R.id.status_image;
      // This is the final lookup; getting past it means every required child was found.
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new MultiProductResultDialogRowPositiveBinding((FrameLayout) rootView,
          productInformation, productName, rowDivider, statusImage);
    }
    // The resource name of the id that failed is used so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
