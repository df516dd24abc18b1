/*
 * Plain view binding for R.layout.fragment_upgrade_status_confirm, whose root is a ScrollView: it
 * checks that three child views exist and keeps typed references to them. inflate never lets the
 * inflater attach the root. It adds the root to the parent itself when asked, then hands it to
 * bind, which looks up each child by id and builds the instance only if all three are found.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class FragmentUpgradeStatusConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout confirmationArea;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout segmentsLayout;

  private FragmentUpgradeStatusConfirmBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout confirmationArea, @NonNull Button continueButton,
      @NonNull LinearLayout segmentsLayout) {
    this.rootView = rootView;
    this.confirmationArea = confirmationArea;
    this.continueButton = continueButton;
    this.segmentsLayout = segmentsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeStatusConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeStatusConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root rather than the
    // parent. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_upgrade_status_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeStatusConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. A break out of this labeled block therefore leaves id
    // naming the first view that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.confirmation_area;
      LinearLayout confirmationArea = ViewBindings.findChildViewById(rootView, id);
      if (confirmationArea == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.segmentsLayout;
      LinearLayout segmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentsLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type fails with
      // ClassCastException.
      return new FragmentUpgradeStatusConfirmBinding((ScrollView) rootView, confirmationArea,
          continueButton, segmentsLayout);
    }
    // Converts the id to its resource name so the exception names the missing view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
