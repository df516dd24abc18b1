/*
 * Binds the editable payment product item layout, where a radio button sits alongside change and
 * remove buttons. inflate creates the view tree without attaching it, adds it to the parent if
 * asked, and passes it to bind. bind resolves seven required children by id in a fixed order and
 * builds the binding, or throws naming the first child missing. The root must be a LinearLayout,
 * which getRoot returns.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.widget.RadioRelativeLayout;

public final class PaymentProductEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView changeButton;

  @NonNull
  public final LinearLayout editButtons;

  @NonNull
  public final AppCompatTextView productLabel;

  @NonNull
  public final AppCompatTextView productTotal;

  @NonNull
  public final RadioButton purchaseEditRadioButton;

  @NonNull
  public final AppCompatTextView removeButton;

  /**
   * Typed as RadioRelativeLayout, so the layout must use that class or a subclass for
   * upgrade_layout; the same id is a FrameLayout in PaymentProductItemBinding.
   */
  @NonNull
  public final RadioRelativeLayout upgradeLayout;

  private PaymentProductEditItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView changeButton, @NonNull LinearLayout editButtons,
      @NonNull AppCompatTextView productLabel, @NonNull AppCompatTextView productTotal,
      @NonNull RadioButton purchaseEditRadioButton, @NonNull AppCompatTextView removeButton,
      @NonNull RadioRelativeLayout upgradeLayout) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.editButtons = editButtons;
    this.productLabel = productLabel;
    this.productTotal = productTotal;
    this.purchaseEditRadioButton = purchaseEditRadioButton;
    this.removeButton = removeButton;
    this.upgradeLayout = upgradeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProductEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the item detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProductEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout parameters still apply; addView below attaches it
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_product_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProductEditItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run change_button, edit_buttons, product_label, product_total,
    // purchase_edit_radio_button, remove_button, upgrade_layout; for example, if product_total is
    // missing, id still holds it when the block is left and the three later lookups are skipped.
    missingId: {
      id = R.id.change_button;
      AppCompatTextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.edit_buttons;
      LinearLayout editButtons = ViewBindings.findChildViewById(rootView, id);
      if (editButtons == null) {
        break missingId;
      }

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

      id = R.id.purchase_edit_radio_button;
      // The result type comes from the assignment, so a view with this id that is not a
      // RadioButton throws ClassCastException instead of being reported as missing.
      RadioButton purchaseEditRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseEditRadioButton == null) {
        break missingId;
      }

      id = R.id.remove_button;
      AppCompatTextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.upgrade_layout;
      RadioRelativeLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found.
      return new PaymentProductEditItemBinding((LinearLayout) rootView, changeButton, editButtons,
          productLabel, productTotal, purchaseEditRadioButton, removeButton, upgradeLayout);
    }
    // Converts the id of the first missing view into its resource name so the exception message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
