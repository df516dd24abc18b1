/*
 * Holds direct references to the views of fragment_booking_finish_page, whose root is a CardView,
 * so callers can reach each view without repeated lookups. Both inflate overloads inflate the
 * layout and then pass it through bind. bind finds each required child by id and wraps the
 * included extra-information layout in its own FinishExtraInformationLayoutBinding. It calls the
 * private constructor only when every view has been found. If a view is missing, binding stops
 * with a NullPointerException that names that id. All fields are final and set once in the
 * constructor.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class FragmentBookingFinishPageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed as CardView because bind casts the root
   * to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView finishCheckmark;

  @NonNull
  public final AppCompatTextView finishDepartureAirports;

  @NonNull
  public final AppCompatTextView finishDepartureDate;

  @NonNull
  public final AppCompatTextView finishDetail;

  /**
   * A nested binding rather than a view: the included layout's root is found by id and then bound
   * by its own class.
   */
  @NonNull
  public final FinishExtraInformationLayoutBinding finishExtraInformationLayout;

  @NonNull
  public final AppCompatTextView finishPaymentAmount;

  @NonNull
  public final LinearLayout finishPaymentLayout;

  @NonNull
  public final AppCompatTextView finishRecordLocator;

  @NonNull
  public final AppCompatTextView finishReturnAirports;

  @NonNull
  public final AppCompatTextView finishReturnDate;

  @NonNull
  public final LinearLayout finishReturnLayout;

  @NonNull
  public final AppCompatTextView finishTitle;

  @NonNull
  public final AppCompatTextView finishTripInsurance;

  @NonNull
  public final Button finishViewTrip;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private FragmentBookingFinishPageBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView finishCheckmark,
      @NonNull AppCompatTextView finishDepartureAirports,
      @NonNull AppCompatTextView finishDepartureDate, @NonNull AppCompatTextView finishDetail,
      @NonNull FinishExtraInformationLayoutBinding finishExtraInformationLayout,
      @NonNull AppCompatTextView finishPaymentAmount, @NonNull LinearLayout finishPaymentLayout,
      @NonNull AppCompatTextView finishRecordLocator,
      @NonNull AppCompatTextView finishReturnAirports, @NonNull AppCompatTextView finishReturnDate,
      @NonNull LinearLayout finishReturnLayout, @NonNull AppCompatTextView finishTitle,
      @NonNull AppCompatTextView finishTripInsurance, @NonNull Button finishViewTrip) {
    this.rootView = rootView;
    this.finishCheckmark = finishCheckmark;
    this.finishDepartureAirports = finishDepartureAirports;
    this.finishDepartureDate = finishDepartureDate;
    this.finishDetail = finishDetail;
    this.finishExtraInformationLayout = finishExtraInformationLayout;
    this.finishPaymentAmount = finishPaymentAmount;
    this.finishPaymentLayout = finishPaymentLayout;
    this.finishRecordLocator = finishRecordLocator;
    this.finishReturnAirports = finishReturnAirports;
    this.finishReturnDate = finishReturnDate;
    this.finishReturnLayout = finishReturnLayout;
    this.finishTitle = finishTitle;
    this.finishTripInsurance = finishTripInsurance;
    this.finishViewTrip = finishViewTrip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static FragmentBookingFinishPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingFinishPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, because with true LayoutInflater returns the parent instead of the new
    // root, and bind needs the root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_booking_finish_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingFinishPageBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the block can report exactly which
    // view was missing.
    int id;
    // Each failed lookup breaks out of this labeled block. The block is otherwise left only
    // through the return at its end, so falling out of it always means a view was missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view. If several views are
      // absent, only the first one in this order is reported.
      id = R.id.finish_checkmark;
      AppCompatImageView finishCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (finishCheckmark == null) {
        break missingId;
      }
      id = R.id.finish_departureAirports;
      AppCompatTextView finishDepartureAirports = ViewBindings.findChildViewById(rootView, id);
      if (finishDepartureAirports == null) {
        break missingId;
      }
      id = R.id.finish_departureDate;
      AppCompatTextView finishDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (finishDepartureDate == null) {
        break missingId;
      }
      id = R.id.finish_detail;
      AppCompatTextView finishDetail = ViewBindings.findChildViewById(rootView, id);
      if (finishDetail == null) {
        break missingId;
      }
      id = R.id.finish_extraInformationLayout;
      // Found as a plain View first, so its absence is caught the same way as the others before it
      // goes to the nested binding.
      View finishExtraInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishExtraInformationLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the included layout and can throw its own
      // exception for views missing there.
      FinishExtraInformationLayoutBinding binding_finishExtraInformationLayout = FinishExtraInformationLayoutBinding.bind(finishExtraInformationLayout);

      id = R.id.finish_paymentAmount;
      AppCompatTextView finishPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (finishPaymentAmount == null) {
        break missingId;
      }
      id = R.id.finish_payment_layout;
      LinearLayout finishPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishPaymentLayout == null) {
        break missingId;
      }
      id = R.id.finish_recordLocator;
      AppCompatTextView finishRecordLocator = ViewBindings.findChildViewById(rootView, id);
      if (finishRecordLocator == null) {
        break missingId;
      }
      id = R.id.finish_returnAirports;
      AppCompatTextView finishReturnAirports = ViewBindings.findChildViewById(rootView, id);
      if (finishReturnAirports == null) {
        break missingId;
      }
      id = R.id.finish_returnDate;
      AppCompatTextView finishReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (finishReturnDate == null) {
        break missingId;
      }
      id = R.id.finish_returnLayout;
      LinearLayout finishReturnLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishReturnLayout == null) {
        break missingId;
      }
      id = R.id.finish_title;
      AppCompatTextView finishTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishTitle == null) {
        break missingId;
      }
      id = R.id.finish_tripInsurance;
      AppCompatTextView finishTripInsurance = ViewBindings.findChildViewById(rootView, id);
      if (finishTripInsurance == null) {
        break missingId;
      }
      id = R.id.finish_viewTrip;
      Button finishViewTrip = ViewBindings.findChildViewById(rootView, id);
      if (finishViewTrip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new FragmentBookingFinishPageBinding((CardView) rootView, finishCheckmark,
          finishDepartureAirports, finishDepartureDate, finishDetail,
          binding_finishExtraInformationLayout, finishPaymentAmount, finishPaymentLayout,
          finishRecordLocator, finishReturnAirports, finishReturnDate, finishReturnLayout,
          finishTitle, finishTripInsurance, finishViewTrip);
    }
    // Example: if finish_title is absent, id still holds R.id.finish_title. getResourceName
    // returns its full name ending in id/finish_title, and the message becomes "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
