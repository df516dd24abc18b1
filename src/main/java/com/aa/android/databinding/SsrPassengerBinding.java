/*
 * Holds typed references to the views of the ssr_passenger layout. bind looks up the badge and
 * name text views by id, uses the root itself as passengerLayout, and throws naming the first id
 * it cannot find.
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

public final class SsrPassengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView infantAddedBadge;

  @NonNull
  public final LinearLayout passengerLayout;

  @NonNull
  public final AppCompatTextView passengerName;

  private SsrPassengerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView infantAddedBadge, @NonNull LinearLayout passengerLayout,
      @NonNull AppCompatTextView passengerName) {
    this.rootView = rootView;
    this.infantAddedBadge = infantAddedBadge;
    this.passengerLayout = passengerLayout;
    this.passengerName = passengerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsrPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsrPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards; attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ssr_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsrPassengerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before each lookup, so breaking out of the block reports the view that was
      // missing.
      id = R.id.infantAddedBadge;
      AppCompatTextView infantAddedBadge = ViewBindings.findChildViewById(rootView, id);
      if (infantAddedBadge == null) {
        break missingId;
      }

      // passengerLayout is the root itself, so rootView must be a LinearLayout or the cast throws;
      // it needs no lookup and therefore no id.
      LinearLayout passengerLayout = (LinearLayout) rootView;

      id = R.id.passengerName;
      AppCompatTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      return new SsrPassengerBinding((LinearLayout) rootView, infantAddedBadge, passengerLayout,
          passengerName);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
