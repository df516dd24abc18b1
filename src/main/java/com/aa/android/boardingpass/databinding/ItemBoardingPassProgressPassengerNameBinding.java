/*
 * View binding for a list row whose LinearLayout root holds a passenger name and three status
 * views: an error image, a ProgressBar and a success image. inflate creates the row unattached,
 * optionally adds it to the parent, and hands it to bind. bind looks up each child by id in a
 * fixed order and builds the binding only when all four are found. The first missing child stops
 * the search and is reported by resource name in a NullPointerException.
 */
package com.aa.android.boardingpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.boardingpass.R;

public final class ItemBoardingPassProgressPassengerNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView loadError;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final AppCompatImageView loadSuccess;

  @NonNull
  public final AppCompatTextView passengerName;

  private ItemBoardingPassProgressPassengerNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView loadError, @NonNull ProgressBar loadProgress,
      @NonNull AppCompatImageView loadSuccess, @NonNull AppCompatTextView passengerName) {
    this.rootView = rootView;
    this.loadError = loadError;
    this.loadProgress = loadProgress;
    this.loadSuccess = loadSuccess;
    this.passengerName = passengerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardingPassProgressPassengerNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardingPassProgressPassengerNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row itself, with the parent only providing layout
    // params until addView. That addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_boarding_pass_progress_passenger_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardingPassProgressPassengerNameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id still holds the view that was not
    // found. The order decides which absence is reported: with loadError and passengerName both
    // missing, the message names loadError.
    missingId: {
      id = R.id.loadError;
      AppCompatImageView loadError = ViewBindings.findChildViewById(rootView, id);
      if (loadError == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.loadSuccess;
      AppCompatImageView loadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (loadSuccess == null) {
        break missingId;
      }

      id = R.id.passengerName;
      AppCompatTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, and the cast requires a LinearLayout root.
      return new ItemBoardingPassProgressPassengerNameBinding((LinearLayout) rootView, loadError,
          loadProgress, loadSuccess, passengerName);
    }
    // getResourceName returns the name in the form package:type/entry, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
