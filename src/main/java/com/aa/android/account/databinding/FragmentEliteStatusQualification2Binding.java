/*
 * Holds typed references to the views of the fragment_elite_status_qualification2 layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and hand its root to bind.
 * bind looks up each of the seven required child views by id and builds the binding only if every
 * one is found; otherwise it throws a NullPointerException naming the missing id. Callers then
 * reach the views through the public final fields and the root through getRoot.
 */
package com.aa.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aa.android.account.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentEliteStatusQualification2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout esqFragmentOverlay;

  @NonNull
  public final AppCompatTextView esqHeader;

  @NonNull
  public final AppCompatTextView esqProgressLabel;

  @NonNull
  public final TabLayout esqTabLayout;

  @NonNull
  public final ViewPager2 esqViewPager2;

  @NonNull
  public final TextView updateAppButton;

  @NonNull
  public final TextView updateAppLabel;

  private FragmentEliteStatusQualification2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout esqFragmentOverlay, @NonNull AppCompatTextView esqHeader,
      @NonNull AppCompatTextView esqProgressLabel, @NonNull TabLayout esqTabLayout,
      @NonNull ViewPager2 esqViewPager2, @NonNull TextView updateAppButton,
      @NonNull TextView updateAppLabel) {
    this.rootView = rootView;
    this.esqFragmentOverlay = esqFragmentOverlay;
    this.esqHeader = esqHeader;
    this.esqProgressLabel = esqProgressLabel;
    this.esqTabLayout = esqTabLayout;
    this.esqViewPager2 = esqViewPager2;
    this.updateAppButton = updateAppButton;
    this.updateAppLabel = updateAppLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEliteStatusQualification2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the layout is inflated without layout params from
    // any parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEliteStatusQualification2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here so that root is the inflated layout itself rather than
    // the parent, which bind needs; attaching is done by hand below. A true attachToParent
    // therefore requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_elite_status_qualification2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEliteStatusQualification2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path
    // while id still holds the id that was not found. Lookups run in field order, so when several
    // views are absent only the first one is reported.
    missingId: {
      id = R.id.esqFragmentOverlay;
      ConstraintLayout esqFragmentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (esqFragmentOverlay == null) {
        break missingId;
      }

      id = R.id.esqHeader;
      AppCompatTextView esqHeader = ViewBindings.findChildViewById(rootView, id);
      if (esqHeader == null) {
        break missingId;
      }

      id = R.id.esqProgressLabel;
      AppCompatTextView esqProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (esqProgressLabel == null) {
        break missingId;
      }

      id = R.id.esqTabLayout;
      TabLayout esqTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (esqTabLayout == null) {
        break missingId;
      }

      id = R.id.esqViewPager2;
      ViewPager2 esqViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (esqViewPager2 == null) {
        break missingId;
      }

      id = R.id.updateAppButton;
      TextView updateAppButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAppButton == null) {
        break missingId;
      }

      id = R.id.updateAppLabel;
      TextView updateAppLabel = ViewBindings.findChildViewById(rootView, id);
      if (updateAppLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new FragmentEliteStatusQualification2Binding((LinearLayout) rootView,
          esqFragmentOverlay, esqHeader, esqProgressLabel, esqTabLayout, esqViewPager2,
          updateAppButton, updateAppLabel);
    }
    // Reached only through a break, so id is the id of the missing view; getResourceName turns it
    // into a readable name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
