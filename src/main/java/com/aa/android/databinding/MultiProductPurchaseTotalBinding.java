/*
 * Holds the views of the multi_product_purchase_total layout: a LinearLayout root and one text
 * view for the total. The inflate overloads inflate unattached, add the root to the parent only
 * when asked, and pass it to bind. bind finds the total view by id and throws NullPointerException
 * with its resource name if it is absent.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class MultiProductPurchaseTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView multiProductTotal;

  private MultiProductPurchaseTotalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView multiProductTotal) {
    this.rootView = rootView;
    this.multiProductTotal = multiProductTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiProductPurchaseTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiProductPurchaseTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and the optional attach is
    // done here by addView.
    View root = inflater.inflate(R.layout.multi_product_purchase_total, parent, false);
    if (attachToParent) {
      // With attachToParent true a non-null parent is required.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiProductPurchaseTotalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.multi_product_total;
      // The lookup searches the root's children for the id.
      AppCompatTextView multiProductTotal = ViewBindings.findChildViewById(rootView, id);
      if (multiProductTotal == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type throws ClassCastException here.
      return new MultiProductPurchaseTotalBinding((LinearLayout) rootView, multiProductTotal);
    }
    // Only reached after the break above, when id is multi_product_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
