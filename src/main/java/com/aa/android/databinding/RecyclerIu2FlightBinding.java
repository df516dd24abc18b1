/*
 * Holds typed views for recycler_iu2_flight, rooted at a CardView. Two of its children are cabin
 * rows, each wrapped in its own RecyclerIu2FlightCabinBinding. bind checks ids in a fixed order
 * and stops at the first one that is missing, reporting its resource name in a
 * NullPointerException. Each cabin row is bound as soon as it is found, so a fault inside a row
 * throws from the nested bind before any later ids here are checked. inflate produces a detached
 * view and adds it to the parent only when asked.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public final class RecyclerIu2FlightBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cityToArrow;

  @NonNull
  public final AutoMinimizeTextView dest;

  @NonNull
  public final AppCompatTextView flightDate;

  @NonNull
  public final LinearLayout iuDefaultCabin;

  @NonNull
  public final TextView iuStayInCard;

  @NonNull
  public final RadioButton mainCabinRadioButton;

  @NonNull
  public final AppCompatTextView ord;

  @NonNull
  public final AppCompatTextView segmentDescription;

  /**
   * Built by RecyclerIu2FlightCabinBinding.bind from the view with id upgrade_first_cabin. That
   * view must itself be a RelativeLayout holding every child the cabin binding requires.
   */
  @NonNull
  public final RecyclerIu2FlightCabinBinding upgradeFirstCabin;

  @NonNull
  public final View upgradeFirstCabinDivider;

  /**
   * Same contract as upgradeFirstCabin, applied to the view with id upgrade_second_cabin. The two
   * rows are separate binding instances.
   */
  @NonNull
  public final RecyclerIu2FlightCabinBinding upgradeSecondCabin;

  @NonNull
  public final View upgradeSecondCabinDivider;

  private RecyclerIu2FlightBinding(@NonNull CardView rootView, @NonNull ImageView cityToArrow,
      @NonNull AutoMinimizeTextView dest, @NonNull AppCompatTextView flightDate,
      @NonNull LinearLayout iuDefaultCabin, @NonNull TextView iuStayInCard,
      @NonNull RadioButton mainCabinRadioButton, @NonNull AppCompatTextView ord,
      @NonNull AppCompatTextView segmentDescription,
      @NonNull RecyclerIu2FlightCabinBinding upgradeFirstCabin,
      @NonNull View upgradeFirstCabinDivider,
      @NonNull RecyclerIu2FlightCabinBinding upgradeSecondCabin,
      @NonNull View upgradeSecondCabinDivider) {
    this.rootView = rootView;
    this.cityToArrow = cityToArrow;
    this.dest = dest;
    this.flightDate = flightDate;
    this.iuDefaultCabin = iuDefaultCabin;
    this.iuStayInCard = iuStayInCard;
    this.mainCabinRadioButton = mainCabinRadioButton;
    this.ord = ord;
    this.segmentDescription = segmentDescription;
    this.upgradeFirstCabin = upgradeFirstCabin;
    this.upgradeFirstCabinDivider = upgradeFirstCabinDivider;
    this.upgradeSecondCabin = upgradeSecondCabin;
    this.upgradeSecondCabinDivider = upgradeSecondCabinDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerIu2FlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerIu2FlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the CardView root and not the parent. Attaching,
    // when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.recycler_iu2_flight, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerIu2FlightBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block with id set to that view's id, and the code
    // after the block builds the error from it.
    missingId: {
      id = R.id.city_to_arrow;
      ImageView cityToArrow = ViewBindings.findChildViewById(rootView, id);
      if (cityToArrow == null) {
        break missingId;
      }

      id = R.id.dest;
      AutoMinimizeTextView dest = ViewBindings.findChildViewById(rootView, id);
      if (dest == null) {
        break missingId;
      }

      id = R.id.flight_date;
      AppCompatTextView flightDate = ViewBindings.findChildViewById(rootView, id);
      if (flightDate == null) {
        break missingId;
      }

      id = R.id.iu_default_cabin;
      LinearLayout iuDefaultCabin = ViewBindings.findChildViewById(rootView, id);
      if (iuDefaultCabin == null) {
        break missingId;
      }

      id = R.id.iu_stay_in_card;
      TextView iuStayInCard = ViewBindings.findChildViewById(rootView, id);
      if (iuStayInCard == null) {
        break missingId;
      }

      id = R.id.main_cabin_radio_button;
      RadioButton mainCabinRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (mainCabinRadioButton == null) {
        break missingId;
      }

      id = R.id.ord;
      AppCompatTextView ord = ViewBindings.findChildViewById(rootView, id);
      if (ord == null) {
        break missingId;
      }

      id = R.id.segment_description;
      AppCompatTextView segmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (segmentDescription == null) {
        break missingId;
      }

      id = R.id.upgrade_first_cabin;
      View upgradeFirstCabin = ViewBindings.findChildViewById(rootView, id);
      if (upgradeFirstCabin == null) {
        break missingId;
      }
      // The nested bind runs right away. If the cabin row lacks one of its own children, the
      // exception names that child's id rather than one from this layout.
      RecyclerIu2FlightCabinBinding upgradeFirstCabinBinding = RecyclerIu2FlightCabinBinding.bind(upgradeFirstCabin);

      id = R.id.upgrade_first_cabin_divider;
      View upgradeFirstCabinDivider = ViewBindings.findChildViewById(rootView, id);
      if (upgradeFirstCabinDivider == null) {
        break missingId;
      }

      id = R.id.upgrade_second_cabin;
      View upgradeSecondCabin = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSecondCabin == null) {
        break missingId;
      }
      // Same as the first cabin row. An error here means every earlier id in this layout was
      // already found.
      RecyclerIu2FlightCabinBinding upgradeSecondCabinBinding = RecyclerIu2FlightCabinBinding.bind(upgradeSecondCabin);

      id = R.id.upgrade_second_cabin_divider;
      View upgradeSecondCabinDivider = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSecondCabinDivider == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CardView. The field order matches the private
      // constructor's parameters, and the cabin arguments are the nested bindings, not the raw
      // views.
      return new RecyclerIu2FlightBinding((CardView) rootView, cityToArrow, dest, flightDate, iuDefaultCabin, iuStayInCard, mainCabinRadioButton, ord, segmentDescription, upgradeFirstCabinBinding, upgradeFirstCabinDivider, upgradeSecondCabinBinding, upgradeSecondCabinDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
