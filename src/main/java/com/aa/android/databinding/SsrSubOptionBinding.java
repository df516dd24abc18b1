/*
 * Holds typed references to the views of the ssr_sub_option layout: a RelativeLayout root, a
 * nested RelativeLayout, a plain View, name and description text, a radio button and a radio
 * group. Each inflate overload inflates the layout, adds it to a parent if asked, then calls bind.
 * bind looks up six children by ID, reuses the root itself as ssrSubOption, and throws naming the
 * first ID not found.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class SsrSubOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout additionalSsr;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView ssrDescription;

  @NonNull
  public final AppCompatTextView ssrName;

  @NonNull
  public final RadioButton ssrRadioButton;

  @NonNull
  public final RadioGroup ssrRadioGroup;

  /**
   * Holds the same object as rootView; bind assigns it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout ssrSubOption;

  private SsrSubOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout additionalSsr, @NonNull View line,
      @NonNull AppCompatTextView ssrDescription, @NonNull AppCompatTextView ssrName,
      @NonNull RadioButton ssrRadioButton, @NonNull RadioGroup ssrRadioGroup,
      @NonNull RelativeLayout ssrSubOption) {
    this.rootView = rootView;
    this.additionalSsr = additionalSsr;
    this.line = line;
    this.ssrDescription = ssrDescription;
    this.ssrName = ssrName;
    this.ssrRadioButton = ssrRadioButton;
    this.ssrRadioGroup = ssrRadioGroup;
    this.ssrSubOption = ssrSubOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsrSubOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsrSubOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added below, so the returned root is always
    // the inflated layout itself.
    View root = inflater.inflate(R.layout.ssr_sub_option, parent, false);
    // With attachToParent true, parent must be non-null for addView to work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsrSubOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each break leaves id on the view that failed, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.additionalSsr;
      RelativeLayout additionalSsr = ViewBindings.findChildViewById(rootView, id);
      if (additionalSsr == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ssrDescription;
      AppCompatTextView ssrDescription = ViewBindings.findChildViewById(rootView, id);
      if (ssrDescription == null) {
        break missingId;
      }

      id = R.id.ssrName;
      AppCompatTextView ssrName = ViewBindings.findChildViewById(rootView, id);
      if (ssrName == null) {
        break missingId;
      }

      id = R.id.ssrRadioButton;
      RadioButton ssrRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (ssrRadioButton == null) {
        break missingId;
      }

      id = R.id.ssrRadioGroup;
      RadioGroup ssrRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (ssrRadioGroup == null) {
        break missingId;
      }

      // The root carries its own ID, so no lookup is needed. If the root is not a RelativeLayout,
      // the cast throws ClassCastException.
      RelativeLayout ssrSubOption = (RelativeLayout) rootView;

      return new SsrSubOptionBinding((RelativeLayout) rootView, additionalSsr, line,
          ssrDescription, ssrName, ssrRadioButton, ssrRadioGroup, ssrSubOption);
    }
    // getResourceName gives the full package:type/name form of the ID for the message; an ID
    // unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
