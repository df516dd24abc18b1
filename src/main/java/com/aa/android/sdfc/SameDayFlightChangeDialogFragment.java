/*
 * Shows a same-day flight change confirmation dialog for a confirmed or standby offer, with the
 * flight's airports and times, an optional price and an optional seats error.
 * SameDayFlightChangeDialogBuilder packs its values into the arguments bundle under string keys,
 * onCreate reads them back into fields, and onCreateDialog inflates the layout, looks up the
 * views, wires the two buttons and fills everything through setUpDisplayDetails. The hosting
 * activity must implement SameDayFlightChangeConfirmationDialogListener, since onAttach casts it
 * and the buttons report to it; onDetach drops that reference.
 */
package com.aa.android.sdfc;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.aa.android.R;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.Screen;
import com.aa.android.model.reservation.Slice;
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice;

public class SameDayFlightChangeDialogFragment extends DialogFragment {
	/**
	 * Only this exact string selects the confirmed layout; any other category, null included, gets
	 * the standby layout.
	 */
	private static final String CONFIRMED = "CONFIRMED";
	private String                                            mPnr;
	private String                                            mOfferCategory;
	private Slice                                             mSlice;
	private SDFCOfferPrice                                    mOfferPrice;
	private boolean                                           mShowSeatsError = false;
	/**
	 * Holds the host activity from onAttach until onDetach sets it back to null.
	 */
	private SameDayFlightChangeConfirmationDialogListener     mClickListener;
	private AppCompatTextView                                 mTitleTextView;
	private ImageView                                         mIconImageView;
	private Button                                            mPositiveButton;
	private Button                                            mViewWaitlistButton;
	private AppCompatTextView                                 mDepartureCodeTextView;
	private AppCompatTextView                                 mDestinationCodeTextView;
	private AppCompatTextView                                 mDepartureTimeTextView;
	private AppCompatTextView                                 mArrivalTimeTextView;
	private AppCompatTextView                                 mOfferCategoryTextView;
	private ViewStub                                          mSecondaryTextViewStub;
	private AppCompatTextView                                 mOfferPriceTextView;
	private View                                              mOfferPriceDivider;
	private AppCompatTextView                                 mSeatsErrorTextView;
	private View                                              mSeatsErrorDivider;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// By this point onCreateDialog has run, so getDialog() returns the dialog whose window
		// receives the animation style.
		super.onActivityCreated(savedInstanceState);
		//add transition
		getDialog().getWindow().getAttributes().windowAnimations = R.style.Alerts_Dialog;
	}

	/**
	 * Update the presented fields based on the selected Offer Category
	 */
	private void setUpDisplayDetails() {
		// CONFIRMED.equals is null-safe, so a missing category falls to the standby branch instead
		// of throwing.
		if (CONFIRMED.equals(mOfferCategory)) {
			setupConfirmedFields();
		} else {
			setupStandByFields();
		}

		// The price shows only when it is non-null and its whole-number part is positive, e.g. 25
		// shows and 0 hides; when skipped, the price views keep their layout visibility.
		if (mOfferPrice != null && mOfferPrice.getDisplayPriceNum().intValue() > 0) {
			setupPriceDetails();
		}

		setupFlightDetails();

		// Both branches set visibility explicitly, so the seats error views never rely on their
		// layout defaults.
		if (mShowSeatsError) {
			mSeatsErrorDivider.setVisibility(View.VISIBLE);
			mSeatsErrorTextView.setVisibility(View.VISIBLE);
		} else {
			mSeatsErrorDivider.setVisibility(View.GONE);
			mSeatsErrorTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * populate all the fields with confirmed offer category details
	 */
	private void setupConfirmedFields() {
		EventUtils.trackEvent(new Event.ScreenView(Screen.SDFC_CONFIRMED_DIALOG, null));

		mOfferCategoryTextView.setText(R.string.sdfc_confirmation_dialog_confirmed_category);
		// Confirmed offers hide the waitlist button; only the standby branch leaves it visible and
		// restyles it.
		mViewWaitlistButton.setVisibility(View.GONE);

		mTitleTextView.setText(getResources().getString(R.string.sdfc_confirmation_dialog_you_are_confirmed));
		mIconImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_checkmark_circle_green));
	}

	/**
	 * Displays the selected flight details on the dialog
	 */
	private void setupFlightDetails() {
		// Arrival is taken from the slice's last segment and departure from its first, so a
		// connecting slice shows overall trip times; mSlice must be non-null here.
		mArrivalTimeTextView.setText(mSlice.getLastSegment().getArriveScheduledTime());
		mDepartureTimeTextView.setText(mSlice.getFirstSegment().getDepartScheduledTime());
		mDestinationCodeTextView.setText(mSlice.getDestinationAirportCode());
		mDepartureCodeTextView.setText(mSlice.getOriginAirportCode());
	}

	/**
	 * Displays the price details on the dialog
	 */
	private void setupPriceDetails() {
		// Formats the same truncated integer that passed the greater-than-zero check in
		// setUpDisplayDetails.
		mOfferPriceTextView.setText(
				getResources().getString(R.string.sdfc_confirmation_dialog_price, Integer.valueOf(mOfferPrice.getDisplayPriceNum().intValue())));

		mOfferPriceTextView.setVisibility(View.VISIBLE);
		mOfferPriceDivider.setVisibility(View.VISIBLE);
	}

	/**
	 * populate all the fields with standby offer category details
	 */
	private void setupStandByFields() {
		EventUtils.trackEvent(new Event.ScreenView(Screen.SDFC_STANDBY_DIALOG, null));

		mOfferCategoryTextView.setText(R.string.sdfc_confirmation_dialog_standby_category);
		mViewWaitlistButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_gradient));
		mViewWaitlistButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.american_white));

		mTitleTextView.setText(getResources().getString(R.string.sdfc_confirmation_dialog_you_are_on_standby));

		// inflate standby details section here
		mSecondaryTextViewStub.setLayoutResource(R.layout.standby_secondary_text);
		// A ViewStub can be inflated only once before it leaves the hierarchy; this holds because
		// every onCreateDialog call inflates a new layout with its own stub.
		mSecondaryTextViewStub.inflate();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement the listener
		// interface.
		mClickListener = (SameDayFlightChangeConfirmationDialogListener)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Expects a bundle from the builder; with no arguments set, the reads below throw.
		Bundle arguments = getArguments();
		mPnr = arguments.getString("confirmationDialog");
		mOfferCategory = arguments.getString("confirmationDialogOfferCategory");
		mSlice = arguments.getParcelable("sdfcCurrentSlice");
		mOfferPrice = arguments.getParcelable("sameDayFlightChangeOfferPrice");
		// The builder always writes this key, so the check only matters for fragments given some
		// other argument bundle.
		if (arguments.containsKey("sameDayFlightChangeShowSeatsError")) {
			mShowSeatsError = arguments.getBoolean("sameDayFlightChangeShowSeatsError");
		}

		// Asks for no dialog frame; theme 0 lets DialogFragment pick its default theme for that
		// style.
		setStyle(STYLE_NO_FRAME, 0);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

		// Get the layout inflater
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_sdfc_confirmation, null);

		mTitleTextView = dialogView.findViewById(R.id.confirmation_dialog_title_text);
		mIconImageView = dialogView.findViewById(R.id.confirmation_dialog_icon);
		mViewWaitlistButton = dialogView.findViewById(R.id.sdfc_view_waitlist_button);
		mPositiveButton = dialogView.findViewById(R.id.confirmation_dialog_positive_button);
		mOfferCategoryTextView = dialogView.findViewById(R.id.selected_offer_category);

		mSecondaryTextViewStub = dialogView.findViewById(R.id.confirmation_dialog_secondary_text);

		mPositiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports success to the host; unlike the waitlist button, this handler does not
				// call dismiss().
				mClickListener.setResultSuccess();
			}
		});

		mViewWaitlistButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The null check skips the callback once the fragment is detached, but dismiss()
				// still runs.
				if (null != mClickListener)
					mClickListener.onCompletionOfSameDayFlightChangeOfferFulfillment(mOfferCategory, mSlice, mPnr, false);
				dismiss();
			}
		});

		mDepartureCodeTextView = dialogView.findViewById(R.id.selected_flight_departure_code);
		mDestinationCodeTextView = dialogView.findViewById(R.id.selected_flight_destination_code);
		mDepartureTimeTextView = dialogView.findViewById(R.id.selected_depart_time);
		mArrivalTimeTextView = dialogView.findViewById(R.id.selected_arrival_time);
		mOfferPriceDivider = dialogView.findViewById(R.id.confirmation_dialog_price_divider);
		mOfferPriceTextView = dialogView.findViewById(R.id.confirmation_dialog_offer_price);
		mSeatsErrorTextView = dialogView.findViewById(R.id.seats_error_message);
		mSeatsErrorDivider = dialogView.findViewById(R.id.seats_error_divider);

		// Must stay after every findViewById above, since the setup methods dereference all those
		// view fields.
		setUpDisplayDetails();

		dialogBuilder.setView(dialogView);
		dialogBuilder.setCancelable(false);
		return dialogBuilder.create();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clearing the reference stops the fragment from holding a departed activity; later
		// waitlist clicks see null and skip the callback.
		mClickListener = null;
	}


	/**
	 * SameDayFlightChangeDialogBuilder is a builder class to create SameDayFlightChangeDialog using the builder pattern
	 */
	public static class SameDayFlightChangeDialogBuilder {
		/**
		 * Unset fields stay null or false and are written into the bundle as such.
		 */
		private String 	        mPnr;
		private String 	        mOfferCategory;
		private Slice 	        mSlice;
		private SDFCOfferPrice 	mOfferPrice;
		private boolean 	    mShowSeatsError;

		public SameDayFlightChangeDialogFragment build() {
			SameDayFlightChangeDialogFragment dialog = new SameDayFlightChangeDialogFragment();
			Bundle args  = new Bundle();
			// These keys must match the ones onCreate reads; renaming one side without the other
			// silently yields null or false values.
			args.putString("confirmationDialogOfferCategory", mOfferCategory);
			args.putString("confirmationDialog", mPnr);
			args.putParcelable("sdfcCurrentSlice", mSlice);
			args.putParcelable("sameDayFlightChangeOfferPrice", mOfferPrice);
			// Written even when false, so a dialog built here always carries this key.
			args.putBoolean("sameDayFlightChangeShowSeatsError", mShowSeatsError);

			dialog.setArguments(args);
			return dialog;
		}

		public SameDayFlightChangeDialogBuilder setOfferCategory(String offerCategory) {
			this.mOfferCategory = offerCategory;
			return this;
		}

		public SameDayFlightChangeDialogBuilder setOfferPrice(SDFCOfferPrice offerPrice) {
			this.mOfferPrice = offerPrice;
			return this;
		}

		public SameDayFlightChangeDialogBuilder setPnr(String pnr) {
			this.mPnr = pnr;
			return this;
		}

		public SameDayFlightChangeDialogBuilder setShowSeatsError(boolean showSeatsError) {
			this.mShowSeatsError = showSeatsError;
			return this;
		}

		public SameDayFlightChangeDialogBuilder setSlice(Slice slice) {
			this.mSlice = slice;
			return this;
		}
	}
}
