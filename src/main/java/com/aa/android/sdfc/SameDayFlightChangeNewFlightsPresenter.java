/*
 * Holds the state of the new-flights step: PNR, slice, offer and flight data from parseExtras,
 * plus the OfferPrice that the fragment selects. Continue leads either to the seat map or to
 * checkout, based on a feature value and the chosen category. Checkout adds the product to
 * PaymentManager. A positive total then opens the purchase screen; any other total pays at once
 * and shows a confirmation dialog. setView must come before any step that uses mActivity.
 */
package com.aa.android.sdfc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.aa.android.R;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.Screen;
import com.aa.android.feature.flightcard.AAFeatureSameDayFlightChangeSeats;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.payment.data.ProviderPaymentDetails;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.nav.NavUtils;
import com.aa.android.store.PaymentProviderId;
import com.aa.android.store.ui.PaymentManager;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.store.ui.model.PaymentResult;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.webview.WebViewActivity;
import com.aa.android.widget.AADialogs;
import com.aa.data2.entity.manage.sdfc.SDFCOffer;

import java.util.ArrayList;

import javax.inject.Inject;

public class SameDayFlightChangeNewFlightsPresenter implements SameDayFlightChangeNewFlightsContract.UserActionsListener {
	/**
	 * Fragment manager tag used to show the confirmation dialog after a payment succeeds.
	 */
	public static final String TAG_CONFIRMATION_DIALOG = "sdfcConfirmationDialog";
	@Inject
	PaymentManager mPaymentManager;
	protected SameDayFlightChangeNewFlightsContract.View mView;
	private FlightData mFlightData;
	Slice mSlice;
	private SDFCOffer mSdfcOffer;
	private OfferPrice mSelectedOfferPrice;
	private FragmentActivity mActivity;
	String mPnr;

	@Inject
	public SameDayFlightChangeNewFlightsPresenter() {

	}

	/**
	 * Pays in place with an empty PaymentInfo and a spinner from the activity's dialogs. The
	 * dialogs are first pointed at this activity so the spinner shows there.
	 */
	private void finishTransactionViaPaymentManager() {
		((AmericanActivity)mActivity).getDialogs().setActivity(mActivity);
		mPaymentManager.payForProducts(new PaymentInfo(), mActivity, ((AmericanActivity)mActivity).getDialogs().getSpinner(mPaymentManager.getPaymentLoadingText()))
				.observe(mActivity, new Observer<PaymentResult>() {
					@Override
					public void onChanged(PaymentResult paymentResult) {
						// Success means no failed purchases. The manager is reset before the
						// confirmation dialog is built from the selected price.
						if (paymentResult.getAllFailedPurchases().isEmpty()) {
							mPaymentManager.reset();
							SameDayFlightChangeDialogFragment sameDayFlightChangeDialogFragment = new SameDayFlightChangeDialogFragment.SameDayFlightChangeDialogBuilder()
									.setOfferCategory(mSelectedOfferPrice.getPriceType())
									.setSlice(mSlice)
									.setPnr(mPnr)
									.setOfferPrice(mSelectedOfferPrice)
									.build();
							sameDayFlightChangeDialogFragment.show(mActivity.getSupportFragmentManager(), TAG_CONFIRMATION_DIALOG);
						} else {
							// Only the first failure is reported, and it is cast to
							// ProviderPaymentDetails.
							ProviderPaymentDetails providerPaymentDetails = (ProviderPaymentDetails)paymentResult.getAllFailedPurchases().get(0);
							// An AAMessage response supplies the title and message; otherwise the
							// details' own display text is used. Either dialog's OK sets result
							// code 905 and finishes the activity.
							if (providerPaymentDetails.getDataResponse() != null && providerPaymentDetails.getDataResponse() instanceof AAMessage) {
								Pair<String, String> titleAndMessage = AAMessage.toSingleTitleAndMessage((AAMessage)providerPaymentDetails.getDataResponse());
								AADialogs._showFormattedModalDialog(mActivity, titleAndMessage.first, titleAndMessage.second, R.string.ok, 0, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										mActivity.setResult(905);
										mActivity.finish();
									}
								});
							} else {
								AADialogs._showFormattedModalDialog(mActivity, providerPaymentDetails.getTitleToDisplay(), providerPaymentDetails.getMessageToDisplay(), R.string.ok, 0, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										mActivity.setResult(905);
										mActivity.finish();
									}
								});
							}
						}
					}
				});
	}

	private void showSeatMapScreenForSDFC() {
		// The same 0 picks both the first traveler and the first segment for the seat map.
		int index = 0;
		// Copied into ArrayLists because the Bundle's parcelable-list puts need that type; infants
		// are left out.
		ArrayList<TravelerData> travelerDataArrayList = new ArrayList<>(mFlightData.getNonInfantTravelers());
		ArrayList<SegmentData> segmentDataArrayList = new ArrayList<>(mSlice.getSegments());
		TravelerData requesterTraveler = mFlightData.getRequesterTraveler();
		// go through segmentDataArrayList and enable all seat buttons
		for (int i = 0; i < segmentDataArrayList.size(); i++) {
			// The copied list holds the same SegmentData objects that getSegments returned, so
			// this flag is set on those objects.
			segmentDataArrayList.get(i).setSeatButtonEnabled(true);
		}

		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("com.aa.android.travelers_list", travelerDataArrayList);
		bundle.putInt("com.aa.android.selected_travelers", index);
		bundle.putParcelableArrayList("com.aa.android.segments_list", segmentDataArrayList);
		bundle.putInt("com.aa.android.selected_segment", index);
		bundle.putString("com.aa.android.recordLocator", mPnr);
		bundle.putString("com.aa.android.firstName", requesterTraveler.getFirstName());
		bundle.putString("com.aa.android.lastName", requesterTraveler.getLastName());
		bundle.putParcelable("com.aa.android.flight_data", mFlightData);
		bundle.putBoolean("com.aa.android.is_sdfc_seats", true);
		bundle.putParcelable("com.aa.android.slice", mSlice);
		bundle.putParcelable("com.aa.android.sdfc.sdfcOffer", mSdfcOffer);
		bundle.putParcelable("com.aa.android.sdfc.selectedSdfcOfferPrice", mSelectedOfferPrice);
		bundle.putString("com.aa.android.proxy_action", "com.aa.android.action.reservation");
		bundle.putInt("com.aa.android.request_code", 812);
		NavUtils.startActivity("com.aa.android.action.change_seats", bundle);
	}

	public FlightData getFlightData() {
		return mFlightData;
	}

	public String getPnr() {
		return mPnr;
	}

	public Slice getSlice() {
		return mSlice;
	}

	@Override
	public void onClickContinueButton(OfferCategory offerCategory) {
		// A relevancy of 90 sends confirmed choices to the seat map and standby choices to
		// checkout; any other value always goes to checkout.
		if (AAFeatureSameDayFlightChangeSeats.getNativeInstance().getSameDayFlightChangeSeatsRelevancy() == 90) {
			if (offerCategory == OfferCategory.STANDBY) {
				//direct to purchase screen
				proceedWithSDFCCheckOut();
			} else if (offerCategory == OfferCategory.CONFIRMED) {
				//direct to seat map screen for SDFC
				showSeatMapScreenForSDFC();
			}
		} else {
			//direct to purchase screen
			proceedWithSDFCCheckOut();
		}
	}

	@Override
	public void onClickTermsAndConditions() {
		// The view's activity launches the web view; with no link holder configured, the tap does
		// nothing.
		Context mContext = mView.getActivity();
		MobileLinkHolder holder = MobileLinksManager.getMobileLinkHolder(MobileLink.SDFC_TERMS_AND_CONDITIONS);
		if (holder == null) {
			return;
		}
		Uri.Builder uriBuilder = Uri.parse(holder.getStringValue()).buildUpon();
		Intent webIntent = new WebViewActivity.IntentBuilder(mContext)
				.setURI(uriBuilder.build().toString())
				.setShouldDisplayHeader(true)
				.setWebviewHeader(mContext.getString(R.string.sdfc_new_flight_terms_and_conditions_header))
				.build();
		mContext.startActivity(webIntent);
	}

	/**
	 * Removes any SDFC product left in PaymentManager before reading the extras. Extras that are
	 * missing leave their fields unchanged.
	 */
	public void parseExtras(Bundle extras) {
		// double-check that SDFC product is not in PaymentManager
		mPaymentManager.removeProduct(PaymentProviderId.SDFC);
		// set pnr object
		setPnr(extras.getString("com.aa.android.pnr"));
		// slice data
		if (extras.getParcelable("com.aa.android.slice") != null) {
			setSliceData((Slice)extras.getParcelable("com.aa.android.slice"));
		}
		// SDFC offer
		if (extras.getParcelable("com.aa.android.sdfc.sdfcOffer") != null) {
			setSdfcOfferData((SDFCOffer)extras.getParcelable("com.aa.android.sdfc.sdfcOffer"));
		}
		// flight data object
		if (extras.getParcelable("com.aa.android.flight_data") != null) {
			setFlightData((FlightData)extras.getParcelable("com.aa.android.flight_data"));
		}
	}

	public void proceedWithSDFCCheckOut() {
		// With no selected price, nothing is added and no screen opens.
		if (mSelectedOfferPrice == null) {
			return;
		}
		mPaymentManager.addProduct(new SameDayFlightChangeProduct(
				new SameDayFlightChangePaymentData(mSdfcOffer, mSelectedOfferPrice, mSelectedOfferPrice.getPriceType(), mSlice, mPnr, false)), false);

		// A positive total opens review-and-pay and records a screen view; a total of 0 or less is
		// paid in place.
		if (mSelectedOfferPrice != null && mSelectedOfferPrice.getTotal().intValue() > 0) {
			Bundle bundle = new Bundle();
			bundle.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review");
			bundle.putString(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE.toString());
			bundle.putParcelable("com.aa.android.purchase_detail", mSelectedOfferPrice);
			bundle.putParcelable("com.aa.android.sdfc.sdfcOffer", mSdfcOffer);
			bundle.putParcelable("com.aa.android.slice", mSlice);
			bundle.putString("com.aa.android.recordLocator", mPnr);
			bundle.putParcelable("sameDayFlightChangeOfferCategory", mSelectedOfferPrice.getPriceType());
			bundle.putBoolean("com.aa.android.is_sdfc_seats", false);
			bundle.putInt("com.aa.android.request_code", 810);
			NavUtils.startActivity("com.aa.android.action.purchase", bundle);
			EventUtils.trackEvent(new Event.ScreenView(Screen.REVIEW_AND_PAY, null));
		} else {
			finishTransactionViaPaymentManager();
		}
	}

	void setFlightData(FlightData flightData) {
		mFlightData = flightData;
	}

	public void setPnr(String pnr) {
		mPnr = pnr;
	}

	void setSdfcOfferData(SDFCOffer sdfcOffer) {
		mSdfcOffer = sdfcOffer;
	}

	public void setSelectedOfferPrice(OfferPrice selectedOfferPrice) {
		mSelectedOfferPrice = selectedOfferPrice;
	}

	void setSliceData(Slice slice) {
		mSlice = slice;
	}

	/**
	 * The activity is cached from the view here, so payment and seat-map code need this call to
	 * have happened first.
	 */
	public void setView(SameDayFlightChangeNewFlightsContract.View view) {
		mView = view;
		mActivity = mView.getActivity();
	}
}
