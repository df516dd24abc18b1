/*
 * Binds the ewt sheet layout to typed fields. The layout is a ConstraintLayout root holding
 * header, detail and leave text views, a progress bar, a body view and two separators. Either
 * inflate overload creates the layout detached, optionally adds it to a parent, and then hands it
 * to bind. bind looks up each child by id in a fixed order and fails on the first one it cannot
 * find. The fields are public and assigned once, so callers reach the views straight through the
 * binding.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;

public final class AsappEwtSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ewtBody;

  @NonNull
  public final TextView ewtDetail;

  @NonNull
  public final TextView ewtHeader;

  @NonNull
  public final TextView ewtLeave;

  @NonNull
  public final ProgressBar ewtProgressBar;

  @NonNull
  public final View ewtSeparator;

  @NonNull
  public final View ewtSeparatorTop;

  private AsappEwtSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View ewtBody,
      @NonNull TextView ewtDetail, @NonNull TextView ewtHeader, @NonNull TextView ewtLeave,
      @NonNull ProgressBar ewtProgressBar, @NonNull View ewtSeparator,
      @NonNull View ewtSeparatorTop) {
    this.rootView = rootView;
    this.ewtBody = ewtBody;
    this.ewtDetail = ewtDetail;
    this.ewtHeader = ewtHeader;
    this.ewtLeave = ewtLeave;
    this.ewtProgressBar = ewtProgressBar;
    this.ewtSeparator = ewtSeparator;
    this.ewtSeparatorTop = ewtSeparatorTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappEwtSheetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Lookups run in this order: body, detail, header, leave, progress bar, separator, top
    // separator. A break leaves id at the failing lookup. For example, a missing ewt_leave stops
    // the search before ewt_progress_bar and reports ewt_leave.
    missingId: {
      id = R.id.ewt_body;
      View ewtBody = ViewBindings.findChildViewById(rootView, id);
      if (ewtBody == null) {
        break missingId;
      }

      id = R.id.ewt_detail;
      TextView ewtDetail = ViewBindings.findChildViewById(rootView, id);
      if (ewtDetail == null) {
        break missingId;
      }

      id = R.id.ewt_header;
      TextView ewtHeader = ViewBindings.findChildViewById(rootView, id);
      if (ewtHeader == null) {
        break missingId;
      }

      id = R.id.ewt_leave;
      TextView ewtLeave = ViewBindings.findChildViewById(rootView, id);
      if (ewtLeave == null) {
        break missingId;
      }

      id = R.id.ewt_progress_bar;
      ProgressBar ewtProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ewtProgressBar == null) {
        break missingId;
      }

      id = R.id.ewt_separator;
      View ewtSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ewtSeparator == null) {
        break missingId;
      }

      id = R.id.ewt_separator_top;
      View ewtSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (ewtSeparatorTop == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A root of another
      // type therefore passes all lookups and then throws ClassCastException here.
      return new AsappEwtSheetBinding((ConstraintLayout) rootView, ewtBody, ewtDetail, ewtHeader,
          ewtLeave, ewtProgressBar, ewtSeparator, ewtSeparatorTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AsappEwtSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and without attaching, so no parent's layout
    // parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappEwtSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than parent. The
    // addView below then does the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.asapp_ewt_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
