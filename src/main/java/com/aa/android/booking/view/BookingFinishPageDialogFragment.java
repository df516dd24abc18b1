/*
 * Shows the booking confirmation as a frameless dialog, built from a FinishPageReservationInfo
 * that newInstance stores in the fragment arguments and onCreate reads back. onCreate locks the
 * activity to portrait. onCreateDialog finds the views, fills them through updateDialogInfo and
 * reports a confirmation screen to analytics with the record locator, the numeric total and the
 * purchase status. When the dialog is dismissed or the fragment destroyed, whichever comes first,
 * doDismiss restores the user orientation and opens the flight card for the new reservation.
 */
package com.aa.android.booking.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.aa.android.analytics.AAnalytics;
import com.aa.android.booking.R;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.ReservationStatus;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.model.user.AAUser;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.webview.model.FinishPageReservationInfo;

import java.util.HashMap;
import java.util.Map;

public class BookingFinishPageDialogFragment extends DialogFragment {

	public static final String TAG_FINISH_PAGE = "booking_finish_page";

	/**
	 * Set in onCreate and read by onCreateDialog and goToFlightCard, so it must be non-null before
	 * the dialog is built.
	 */
	private FinishPageReservationInfo mFinishPageReservationInfo;
	private TextView tvDetail;
	private TextView tvPaymentAmount;
	private TextView tvTitle;
	private TextView tvTripInsurance;
	private TextView tvDepartureAirports;
	private TextView tvDepartureDate;
	private View vPaymentLayout;
	private View vExtraInformationLayout;
	private TextView tvExtraInformationLink;
	private View vReturnLayout;
	private TextView tvReturnAirports;
	private TextView tvReturnDate;
	private TextView tvRecordLocator;
	private AppCompatImageView ivCheckMark;
	/**
	 * Guards doDismiss so the orientation reset and the flight card launch happen once, even
	 * though both onDismiss and onDestroy call it.
	 */
	private boolean isDismissed = false;

	public static BookingFinishPageDialogFragment newInstance(FinishPageReservationInfo finishPageReservationInfo) {
		Bundle bundle = new Bundle();
		// The key must match the one read in onCreate; keeping the info in arguments lets it come
		// back when the framework recreates the fragment.
		bundle.putParcelable("finishPageReservationInfo", finishPageReservationInfo);
		BookingFinishPageDialogFragment fragment = new BookingFinishPageDialogFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Assumes the fragment came from newInstance; without arguments this call would fail.
		mFinishPageReservationInfo = getArguments().getParcelable("finishPageReservationInfo");

		FragmentActivity activity = getActivity();
		if (activity != null) {
			// The portrait lock lasts until doDismiss switches the activity back to
			// SCREEN_ORIENTATION_USER.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		this.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Inflated with no parent because the AlertDialog builder hosts the view.
		View contentView = View.inflate(getContext(), R.layout.fragment_booking_finish_page, null);
		ivCheckMark = (AppCompatImageView) contentView.findViewById(R.id.finish_checkmark);
		tvTitle = (TextView) contentView.findViewById(R.id.finish_title);
		tvDetail = (TextView) contentView.findViewById(R.id.finish_detail);
		tvPaymentAmount = (TextView) contentView.findViewById(R.id.finish_paymentAmount);
		tvTripInsurance = (TextView) contentView.findViewById(R.id.finish_tripInsurance);
		vPaymentLayout = contentView.findViewById(R.id.finish_payment_layout);
		vExtraInformationLayout = contentView.findViewById(R.id.finish_extraInformationLayout);
		tvExtraInformationLink = (TextView) contentView.findViewById(R.id.finish_extraInformationLink);
		vReturnLayout = contentView.findViewById(R.id.finish_returnLayout);
		tvDepartureAirports = (TextView) contentView.findViewById(R.id.finish_departureAirports);
		tvDepartureDate = (TextView) contentView.findViewById(R.id.finish_departureDate);
		tvReturnAirports = (TextView) contentView.findViewById(R.id.finish_returnAirports);
		tvReturnDate = (TextView) contentView.findViewById(R.id.finish_returnDate);
		tvRecordLocator = (TextView) contentView.findViewById(R.id.finish_recordLocator);

		Button viewTripButton = (Button) contentView.findViewById(R.id.finish_viewTrip);
		viewTripButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissing leads to onDismiss, which runs doDismiss and opens the flight card.
				dismiss();
			}
		});

		builder.setView(contentView);
		// Must run after every view lookup above, since updateDialogInfo writes to all of those
		// fields.
		updateDialogInfo(mFinishPageReservationInfo);
		Dialog dialog = builder.create();
		// Tapping outside does not close the dialog, so leaving normally goes through the dismiss
		// path.
		dialog.setCanceledOnTouchOutside(false);

		Map<String, Object> contextData = new HashMap<>();
		contextData.put(getString(R.string.action_pnrInfo), mFinishPageReservationInfo.getRecordLocator());
		// Sends only the number, for example "USD 245.60 total" is reported as "245.60".
		contextData.put(getString(R.string.action_totalPaid),
				formatTotalPaidString(mFinishPageReservationInfo.getCost()));
		contextData
				.put(getString(R.string.action_purchaseStatus),
						getPurchaseStatus(mFinishPageReservationInfo.getReservationStatus()));
		if (mFinishPageReservationInfo.isTripInsurancePurchased()) {
			// Reported only when insurance was bought; otherwise the key is left out of the map.
			contextData.put(getString(R.string.action_tripInsuranceOrder), "1");
		}
		AAnalytics.trackState(getActivity(), R.string.screen_BE_Confirmation, contextData);
		return dialog;
	}

	private void goToFlightCard(@NonNull Context context) {
		Bundle bundle = new Bundle();
		bundle.putString("com.aa.android.firstName", mFinishPageReservationInfo.getFirstName());
		bundle.putString("com.aa.android.lastName", mFinishPageReservationInfo.getLastName());
		bundle.putString("com.aa.android.pnr", mFinishPageReservationInfo.getRecordLocator());
		// Marked as a guest reservation whenever no user is logged in.
		bundle.putBoolean("com.aa.android.guestReservation", !AAUser.getCurrentUser().isLoggedIn());
		bundle.putParcelable("com.aa.android.reservationSource", ReservationSource.SABRE);
		bundle.putBoolean("com.aa.android.do_refresh", false);
		EventsUtils.get().startActivity("com.aa.android.action.flight_card", bundle);
	}

	private String formatTotalPaidString(String totalString) {
		// The leading non-digits, the first run of digits and dots, and the trailing non-digit,
		// non-dot characters are matched, and the whole match is replaced by that run.
		return totalString.replaceFirst("[^0-9]*([0-9.]+)[^0-9.]*", "$1");
	}

	/**
	 * HOLD maps to "Held" and PAID to "Purchased"; any other status is reported as an empty
	 * string.
	 */
	private String getPurchaseStatus(ReservationStatus status) {
		switch (status) {
			case HOLD:
				return "Held";
			case PAID:
				return "Purchased";
			default:
				return "";
		}
	}

	@Override
	public void onDestroy() {
		// Covers the case where the fragment is destroyed before onDismiss has run.
		if (!isDismissed) {
			isDismissed = true;
			doDismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (!isDismissed) {
			isDismissed = true;
			doDismiss();
		}
	}

	private void doDismiss(){
		FragmentActivity activity = getActivity();
		// With no attached activity there is nothing to reset or launch from, so both steps are
		// skipped.
		if (activity != null) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
			goToFlightCard(activity);
		}
	}

	private void updateDialogInfo(FinishPageReservationInfo finishPageReservationInfo) {

		// Built for every status, although the payment layout is hidden for HOLD.
		String tvPaymentAmountString = getString(R.string.finish_payment_amount, finishPageReservationInfo.getCost());
		String tvDetailString;
		String tvTitleString;
		ReservationStatus status = finishPageReservationInfo.getReservationStatus();

		// HOLD gets the blue held look with no payment, insurance or extra-information rows; every
		// other status gets the green paid look.
		switch (status) {
			case HOLD:
				ivCheckMark.setImageResource(R.drawable.ic_checkmark_circle_blue);
				tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.american_blue));
				tvTitleString = getString(R.string.finish_hold_title);
				tvDetailString = getString(R.string.finish_hold_detail);
				vPaymentLayout.setVisibility(View.GONE);
				tvTripInsurance.setVisibility(View.GONE);
				vExtraInformationLayout.setVisibility(View.GONE);
				break;
			default:
				ivCheckMark.setImageResource(R.drawable.ic_checkmark_circle_green);
				tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.american_dark_green));
				tvTitleString = getString(R.string.finish_paid_title);
				tvDetailString = getString(R.string.finish_paid_detail);
				tvTripInsurance.setVisibility(finishPageReservationInfo.isTripInsurancePurchased() ? View.VISIBLE : View.GONE);
				vExtraInformationLayout.setVisibility(View.VISIBLE);
				// Declared final so the click listener below can capture it; it picks both the
				// link text and which mobile link is opened.
				final boolean isBasicEconomy = finishPageReservationInfo.isBasicEconomy();
				tvExtraInformationLink.setText(isBasicEconomy ? getString(R.string.finish_basic_economy_text) :
						getString(R.string.finish_baggage_fees_text));
				vExtraInformationLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(
								isBasicEconomy ? MobileLink.BASIC_ECONOMY : MobileLink.BAG_AND_OPTIONAL_SERVICE_FEES);
						// When no link holder or no link value is found, the tap does nothing.
						String stringValue = mobileLinkHolder != null ? mobileLinkHolder.getStringValue() : null;
						if (stringValue != null) {
							Bundle bundle = new Bundle();
							bundle.putString("com.aa.android.uri", stringValue);
							EventsUtils.get().startActivity("com.aa.android.action.webview", bundle);
						}
					}
				});
				break;
		}

		// The return texts are still set below even when the row is hidden.
		vReturnLayout.setVisibility(finishPageReservationInfo.hasReturnInformation() ? View.VISIBLE : View.GONE);
		tvTitle.setText(tvTitleString);
		tvDetail.setText(tvDetailString);
		tvPaymentAmount.setText(tvPaymentAmountString);
		tvDepartureAirports.setText(finishPageReservationInfo.getDepartureAirports());
		tvDepartureDate.setText(finishPageReservationInfo.getDepartureDate());
		tvReturnAirports.setText(finishPageReservationInfo.getReturnAirports());
		tvReturnDate.setText(finishPageReservationInfo.getReturnDate());
		tvRecordLocator.setText(getString(R.string.finish_record_locator, finishPageReservationInfo.getRecordLocator()));
	}

}
