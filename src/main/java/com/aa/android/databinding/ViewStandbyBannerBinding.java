/*
 * Binds the standby banner's route, flight and date views. inflate needs a parent: the layout's
 * content is inflated straight into it and the parent itself is passed to bind, so getRoot returns
 * the caller's ViewGroup rather than a new view. bind looks up seven required children by id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class ViewStandbyBannerBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever was passed to bind, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cityPairArrow;

  @NonNull
  public final ConstraintLayout clickableLayout;

  @NonNull
  public final TextView destinationCode;

  @NonNull
  public final TextView flightDate;

  @NonNull
  public final TextView flightNumber;

  /**
   * A plain View, so the divider's concrete type does not matter to this binding.
   */
  @NonNull
  public final View flightNumberDivider;

  @NonNull
  public final TextView originCode;

  private ViewStandbyBannerBinding(@NonNull View rootView, @NonNull ImageView cityPairArrow,
      @NonNull ConstraintLayout clickableLayout, @NonNull TextView destinationCode,
      @NonNull TextView flightDate, @NonNull TextView flightNumber,
      @NonNull View flightNumberDivider, @NonNull TextView originCode) {
    this.rootView = rootView;
    this.cityPairArrow = cityPairArrow;
    this.clickableLayout = clickableLayout;
    this.destinationCode = destinationCode;
    this.flightDate = flightDate;
    this.flightNumber = flightNumber;
    this.flightNumberDivider = flightNumberDivider;
    this.originCode = originCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other view bindings, no overload without a parent exists and attachment cannot be
   * switched off.
   */
  @NonNull
  public static ViewStandbyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime and the parent is required
    // below.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the children end up under
    // parent, which is why bind searches parent.
    inflater.inflate(R.layout.view_standby_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStandbyBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out with id set to the id just searched; the order decides which
    // one is reported, e.g. if flightDate and originCode are both absent the message names
    // flightDate.
    missingId: {
      id = R.id.cityPairArrow;
      ImageView cityPairArrow = ViewBindings.findChildViewById(rootView, id);
      if (cityPairArrow == null) {
        break missingId;
      }

      id = R.id.clickableLayout;
      ConstraintLayout clickableLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.destinationCode;
      TextView destinationCode = ViewBindings.findChildViewById(rootView, id);
      if (destinationCode == null) {
        break missingId;
      }

      id = R.id.flightDate;
      TextView flightDate = ViewBindings.findChildViewById(rootView, id);
      if (flightDate == null) {
        break missingId;
      }

      id = R.id.flightNumber;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.flightNumberDivider;
      // Looked up as a plain View, so any view type carrying this id is accepted.
      View flightNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberDivider == null) {
        break missingId;
      }

      id = R.id.originCode;
      TextView originCode = ViewBindings.findChildViewById(rootView, id);
      if (originCode == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new ViewStandbyBannerBinding(rootView, cityPairArrow, clickableLayout,
          destinationCode, flightDate, flightNumber, flightNumberDivider, originCode);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
