/*
 * Presents an auction volunteering offer, then sends the user through optional prepaid-bag offers
 * to payment or back to the caller. onCreate binds and injects the view model, reads the intent
 * extras and logs that the offer was shown. A button tap records the answer asynchronously and,
 * without waiting, starts the bag-offer step, which queries offers only in the check-in flow.
 * Depending on whether seats changed, what they cost and whether bag offers exist, the user goes
 * to bag selection or review-and-pay, or the activity finishes with a result code.
 */
package com.aa.android.view.auction;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.auction.viewmodel.AuctionViewModel;
import com.aa.android.bags.BagsOfferHelper;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.bags.listener.PrepaidBagsOffersListener;
import com.aa.android.cobrand.model.CitiAd;
import com.aa.android.cobrand.model.CobrandAdListener;
import com.aa.android.model.Resource;
import com.aa.android.model.Status;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.nav.NavUtils;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.seats.ui.model.SeatPurchases;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.data2.seats.SeatsRepository;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AuctionOfferActivity extends AmericanActivity implements Injectable {
	private static final String TAG = AuctionOfferActivity.class.getSimpleName();

	@Inject
	public ViewModelProvider.Factory viewModelFactory;
	private AuctionViewModel auctionViewModel;

	@Inject
	BagsOfferHelper offerHelper;
	@Inject
	SeatsRepository seatsRepository;
	/**
	 * Set by the ad callback if it fires; it stays null otherwise and is forwarded unchanged to
	 * bag selection.
	 */
	private CitiAd mCitiAd = null;
	private boolean mIsCheckin;
	private String mTravelerId;
	private String mRecordLocator;
	private SeatPurchases mSeatPurchases;

	private ProgressDialog mLoadingSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auction_offer);

		auctionViewModel = new ViewModelProvider(this, viewModelFactory).get(AuctionViewModel.class);
		((AApplication)getApplicationContext()).getServiceComponent().inject(auctionViewModel);

		parseArguments();

		auctionViewModel.sendAnalyticsOnVolunteerShown();
	}
	public void saveUserResponse(View view) {
		// Only the accept button counts as volunteering; any other view passed here records a
		// decline.
		boolean shouldVolunteer = view.getId() == R.id.accept_volunteering;
		if (shouldVolunteer) {
			auctionViewModel.sendAnalyticsOnVolunteerYesSelected();
		}

		// The save is asynchronous: its callback sets result 1 on success or 2 on error. The bag
		// step below runs immediately, so navigation can begin before the save completes.
		auctionViewModel.saveUserVolunteeringResponse(shouldVolunteer, new RxRequestListener<String>() {
			@Override
			public void onSuccess(String response) {
				setResult(1);
			}

			@Override
			public void onError(Throwable throwable) {
				DebugLog.e(TAG, getString(R.string.volunteer_save_error_message), throwable);
				setResult(2);
			}
		});


		proceedWithPrepaidBags();
	}

	private void parseArguments() {
		Bundle arguments = getIntent().getExtras();
		if (arguments != null) {
			mSeatPurchases = arguments.getParcelable("com.aa.android.seat_purchases");
			mIsCheckin = arguments.getBoolean("com.aa.android.is_checkin_flow");
			mTravelerId = arguments.getString("com.aa.android.extra.traveler.id");
			mRecordLocator = arguments.getString("com.aa.android.recordLocator");
			auctionViewModel.parseExtras(arguments);
		}
	}

	private void goToReviewPay() {
		// The view model supplies a partly filled bundle, and the seat purchases are added so the
		// payment screen sees what was chosen.
		Bundle appointmentBundle = auctionViewModel.getPartialReviewPayBundleArgs();
		appointmentBundle.putParcelable("com.aa.android.purchase_detail", mSeatPurchases);
		NavUtils.startActivity("com.aa.android.action.purchase", appointmentBundle);
	}

	void proceedWithPrepaidBags() {
		// With seat changes, a lack of bag offers can still lead to payment. With no changes, it
		// simply returns to the caller with code 913.
		if (mSeatPurchases.hasChanges()) {
			getPrepaidOffers();
		} else {
			getPrepaidOffersWithoutSeat();
		}
	}

	void getPrepaidOffers() {
		getPrepaidBags(new PrepaidBagsOffersListener() {
			@Override
			public void onNoBagOffers() {
				// Example: a changed seat with a zero total leaves nothing to pay, so the activity
				// finishes with 914. A change with a positive total opens review-and-pay.
				if (mSeatPurchases.hasChanges() && mSeatPurchases.getTotalAmount().isZero()) {
					backToCallingActivity(914);
				} else {
					goToReviewPay();
				}
			}
		});
	}

	void getPrepaidOffersWithoutSeat() {
		getPrepaidBags(new PrepaidBagsOffersListener() {
			@Override
			public void onNoBagOffers() {
				backToCallingActivity(913);
			}
		});
	}

	void backToCallingActivity(int resultCode) {
		setResult(resultCode);
		finish();
	}

	public void getPrepaidBags(final PrepaidBagsOffersListener listener) {
		// Outside check-in no request is made, and the listener is told at once that there are no
		// offers.
		if (!mIsCheckin) {
			if (listener != null) {
				listener.onNoBagOffers();
			}
			return;
		}
		mLoadingSpinner = getDialogs().showSpinner(R.string.loading);

		// The ad callback only stores the ad. If it has not fired by the time the offer response
		// arrives, bag selection receives a null ad.
		offerHelper.setCobrandAdListener(new CobrandAdListener() {
			@Override
			public void onCobrandAdComplete(@Nullable CitiAd citiAd) {
				AuctionOfferActivity.this.mCitiAd = citiAd;
			}
		});
		String languageCode = "en_US";
		offerHelper.checkEligibilityAndOffers(mRecordLocator, auctionViewModel.getTravelerData(), (FlightData) getIntent().getExtras().getParcelable("com.aa.android.flight_data"), languageCode, new Function1<Resource<BagOfferResponse>, Unit>() {
			@Override
			public Unit invoke(final Resource<BagOfferResponse> bagOfferResponseResource) {
				// The spinner stops for every response. With a null listener nothing else happens;
				// otherwise any non-success status counts as no offers, and success opens bag
				// selection.
				getDialogs().stopSpinner(mLoadingSpinner);
				if (listener != null) {
					if (bagOfferResponseResource.status != Status.SUCCESS) {
						listener.onNoBagOffers();
					} else {
						goToBags(bagOfferResponseResource.data);
					}
				}
				return Unit.INSTANCE;
			}
		});
	}

	public void goToBags(BagOfferResponse offer) {
		Bundle bagsArgs = auctionViewModel.getPartialBagsBundleArgs();
		bagsArgs.putParcelable("offer", offer);
		bagsArgs.putParcelable("com.aa.android.purchase_detail", mSeatPurchases);
		// A free change means seats changed with a zero total, and a purchase means a positive
		// total, so at most one of these two flags is true.
		bagsArgs.putBoolean("com.aa.android.extra.free_seat_change_made", selectedFreeSeatChange());
		bagsArgs.putBoolean("com.aa.android.extra.seat_purchase_made", mSeatPurchases.getTotalAmount().isPositiveAmount());
		bagsArgs.putParcelable("com.aa.android.extra.cobrand_citi_ad", mCitiAd);

		NavUtils.startActivity("com.aa.android.action.prepaid_bags_selection", bagsArgs);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public boolean selectedFreeSeatChange() {
		return mSeatPurchases.hasChanges() && mSeatPurchases.getTotalAmount().isZero();
	}

	@Override
	@SuppressLint("MissingSuperCall")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only these six codes are relayed, and they finish the activity; any other code,
		// including a cancel, leaves it open. The super call is omitted, and the lint check for
		// that is suppressed.
		if (resultCode == 1
			|| resultCode == 2
			|| resultCode == 915
			|| resultCode == 914
			|| resultCode == 912
			|| resultCode == 913) {
			backToCallingActivity(resultCode);
		}
	}

	@Override
	public void onBackPressed() {
		// Reports RESULT_CANCELED to the caller before the default back handling finishes the
		// activity.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
}
