/*
 * Holds typed references to the views of the ssr_requested_indicator layout: its RelativeLayout
 * root, a text view and a check-mark image. Each inflate overload inflates the layout, adds it to
 * a parent if asked, and hands the root to bind. bind looks up each child by ID and either builds
 * the binding or throws, naming the first view it could not find.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class SsrRequestedIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView ssrRequestedText;

  @NonNull
  public final ImageView ssrSubRequestedCheckMark;

  private SsrRequestedIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView ssrRequestedText, @NonNull ImageView ssrSubRequestedCheckMark) {
    this.rootView = rootView;
    this.ssrRequestedText = ssrRequestedText;
    this.ssrSubRequestedCheckMark = ssrSubRequestedCheckMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsrRequestedIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsrRequestedIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so the returned root is
    // always the layout's own root and never the parent; with attachToParent true, parent must be
    // non-null for addView to work.
    View root = inflater.inflate(R.layout.ssr_requested_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsrRequestedIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID being looked
    // for, so the exception below names the first missing view in lookup order.
    missingId: {
      id = R.id.ssrRequestedText;
      AppCompatTextView ssrRequestedText = ViewBindings.findChildViewById(rootView, id);
      if (ssrRequestedText == null) {
        break missingId;
      }

      id = R.id.ssrSubRequestedCheckMark;
      ImageView ssrSubRequestedCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ssrSubRequestedCheckMark == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a view of any other type throws
      // ClassCastException here.
      return new SsrRequestedIndicatorBinding((RelativeLayout) rootView, ssrRequestedText,
          ssrSubRequestedCheckMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
