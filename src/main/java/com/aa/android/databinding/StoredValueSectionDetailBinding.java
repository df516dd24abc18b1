/*
 * Holds typed references to the views of the stored_value_section_detail layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated view to bind. Both paths end in bind, which looks up the nine child views by
 * id and builds the binding only if every one is found. Otherwise it throws with the resource name
 * of the first missing view. Once built, the binding never changes, and getRoot returns the same
 * root view that bind received.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.ui.american.widget.ExpandingDropdownView;

public final class StoredValueSectionDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collapsibleSectionHeading;

  @NonNull
  public final LinearLayout collapsibleSectionItemParent;

  @NonNull
  public final TextView collapsibleSectionTitle;

  @NonNull
  public final LinearLayout detailLinkSectionParent;

  @NonNull
  public final TextView detailTitle;

  /**
   * bind assigns the lookup result to this type, so the view with this id must be an
   * ExpandingDropdownView or bind throws ClassCastException.
   */
  @NonNull
  public final ExpandingDropdownView dropdownView;

  @NonNull
  public final View dropdownViewDivider;

  @NonNull
  public final TextView priceSectionAmount;

  @NonNull
  public final TextView priceSectionDisclaimer;

  private StoredValueSectionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collapsibleSectionHeading,
      @NonNull LinearLayout collapsibleSectionItemParent,
      @NonNull TextView collapsibleSectionTitle,
      @NonNull LinearLayout detailLinkSectionParent, @NonNull TextView detailTitle,
      @NonNull ExpandingDropdownView dropdownView, @NonNull View dropdownViewDivider,
      @NonNull TextView priceSectionAmount, @NonNull TextView priceSectionDisclaimer) {
    this.rootView = rootView;
    this.collapsibleSectionHeading = collapsibleSectionHeading;
    this.collapsibleSectionItemParent = collapsibleSectionItemParent;
    this.collapsibleSectionTitle = collapsibleSectionTitle;
    this.detailLinkSectionParent = detailLinkSectionParent;
    this.detailTitle = detailTitle;
    this.dropdownView = dropdownView;
    this.dropdownViewDivider = dropdownViewDivider;
    this.priceSectionAmount = priceSectionAmount;
    this.priceSectionDisclaimer = priceSectionDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoredValueSectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is returned detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoredValueSectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the inflater returns the layout root rather than the
    // parent. The parent only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.stored_value_section_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoredValueSectionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so when a break leaves this block, id still
    // names the view that was missing. Lookups stop at the first miss: if detailTitle is absent,
    // the four views after it are never searched.
    missingId: {
      id = R.id.collapsibleSectionHeading;
      TextView collapsibleSectionHeading = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleSectionHeading == null) {
        break missingId;
      }

      id = R.id.collapsibleSectionItemParent;
      LinearLayout collapsibleSectionItemParent = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleSectionItemParent == null) {
        break missingId;
      }

      id = R.id.collapsibleSectionTitle;
      TextView collapsibleSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleSectionTitle == null) {
        break missingId;
      }

      id = R.id.detailLinkSectionParent;
      LinearLayout detailLinkSectionParent = ViewBindings.findChildViewById(rootView, id);
      if (detailLinkSectionParent == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.dropdownView;
      ExpandingDropdownView dropdownView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownView == null) {
        break missingId;
      }

      id = R.id.dropdownViewDivider;
      View dropdownViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (dropdownViewDivider == null) {
        break missingId;
      }

      id = R.id.priceSectionAmount;
      TextView priceSectionAmount = ViewBindings.findChildViewById(rootView, id);
      if (priceSectionAmount == null) {
        break missingId;
      }

      id = R.id.priceSectionDisclaimer;
      TextView priceSectionDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (priceSectionDisclaimer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new StoredValueSectionDetailBinding((LinearLayout) rootView, collapsibleSectionHeading,
          collapsibleSectionItemParent, collapsibleSectionTitle, detailLinkSectionParent,
          detailTitle, dropdownView, dropdownViewDivider, priceSectionAmount,
          priceSectionDisclaimer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
