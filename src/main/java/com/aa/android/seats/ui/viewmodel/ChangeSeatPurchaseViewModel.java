/*
 * Holds the state of the seat-change review step, completes free purchases, and decides which
 * screen follows. parseBundle must run first: it fills the fields, registers a SeatsProduct with
 * the shared PaymentManager when seats changed, and publishes flight data, either straight from
 * the bundle or after an asynchronous reservation load. finishSeatsScreen and navigateToNextScreen
 * each return a fresh LiveData that carries one FinishSeatsReviewScreenAction; the action is
 * posted either at once or from a payment, auction or bags callback. The bundle builders package
 * the current state for the next screen, and several of them read flightData.getValue(), so flight
 * data must already be published. Subscriptions are collected in one CompositeDisposable that is
 * disposed in onCleared.
 */
package com.aa.android.seats.ui.viewmodel;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.auction.api.AuctionRepository;
import com.aa.android.auction.model.EligibilityDetails;
import com.aa.android.bags.BagsOfferHelper;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.cobrand.model.CitiAd;
import com.aa.android.cobrand.model.CobrandAdListener;
import com.aa.android.home.v2.ReservationLegacyConverter;
import com.aa.android.instantupsell.InstantUpsellProduct;
import com.aa.android.instantupsell.model.InstantUpsellItinerary;
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.Resource;
import com.aa.android.model.Status;
import com.aa.android.model.payment.data.ErrorCode;
import com.aa.android.model.payment.data.ProviderPaymentDetails;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.sdfc.SameDayFlightChangeDialogFragment;
import com.aa.android.sdfc.SameDayFlightChangePaymentData;
import com.aa.android.sdfc.SameDayFlightChangeProduct;
import com.aa.android.seats.ui.FinishSeatsReviewScreenAction;
import com.aa.android.seats.ui.model.SeatPurchases;
import com.aa.android.store.PaymentProviderId;
import com.aa.android.store.ui.MultiMessageModelUtils;
import com.aa.android.store.ui.PaymentManager;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.store.ui.model.PaymentResult;
import com.aa.android.store.ui.model.Product;
import com.aa.android.store.ui.model.SeatsProduct;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.ReservationLookupKey;
import com.aa.android.widget.DialogProvider;
import com.aa.android.widget.multimessage.model.MessageStatus;
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialog;
import com.aa.data2.entity.manage.sdfc.SDFCOffer;
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice;
import com.aa.data2.entity.reservation.Reservation;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.dataretrieval2.DataResponse;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class ChangeSeatPurchaseViewModel extends ViewModel {

	@Inject
	PaymentManager mPaymentManager;

	@Inject
	AuctionRepository auctionRepository;

	@Inject
	BagsOfferHelper offerHelper;

	@Inject
	ReservationRepository reservationRepository;

	/**
	 * These flags change only in parseBundle; the same-day-change and instant-upsell flags keep
	 * false unless their marker keys are in the bundle.
	 */
	private boolean mIsCheckin = false;
	private boolean mHasMultiPax = false;
	private boolean mIsSameDayFlightChangeFlow = false;
	private boolean mInstantUpsell = false;

	private SeatPurchases mSeatPurchases;
	/**
	 * Stays "0" unless the bundle carries the instant-upsell key; getPaidAmountString shows it
	 * unformatted.
	 */
	private String mInstantUpsellTotalCharges = "0";

	/**
	 * Filled from the bundle or from the loaded reservation; getAuctionEligibility reads index 0
	 * and getBagsOffer looks up the traveler by mTravelerId, so both need it set first.
	 */
	private List<TravelerData> mPassengerList;

	private InstantUpsellTeaserResponse iuTeaserResponse = null;
	/**
	 * These default to empty strings and are only forwarded to the instant-upsell review bundle.
	 */
	private String correlationId = "";
	private String resFirstName = "";
	private String resLastName = "";

	private String mTravelerId;
	private String mRecordLocator;
	private CitiAd mCitiAd = null;
	private int mNumberOfTravelers;
	private Slice mSameDayFlightChangeSlice;
	private SDFCOffer mSameDayFlightChangeOffers;
	private SDFCOfferPrice mSelectedSameDayFlightChangeOfferPrice;
	private String mInstantUpsellSegmentTax = "";

	/**
	 * Only flightDataReady writes this; the bundle builders and offer calls read the public view's
	 * current value.
	 */
	private MutableLiveData<FlightData> _flightData = new MutableLiveData<>();
	public LiveData<FlightData> flightData = _flightData;

	/**
	 * Becomes true when the reservation load emits an Error response or the stream fails.
	 */
	private MutableLiveData<Boolean> _error = new MutableLiveData<>();
	public LiveData<Boolean> error = _error;

	/**
	 * When non-null, the review bundles carry this key and a seats-before-checkin flag instead of
	 * the full flight data.
	 */
	private ReservationLookupKey reservationLookupKey = null;

	/**
	 * Holds the reservation and auction subscriptions so onCleared can stop them when the
	 * ViewModel goes away.
	 */
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	@Inject
	public ChangeSeatPurchaseViewModel() {
	}

	/**
	 * All instant-upsell products are removed before the new list is added, so calling this again
	 * replaces the cart entries instead of stacking duplicates.
	 */
	private void addInstantUpsellProductsViaPaymentManager(InstantUpsellItinerary iuItinerary) {
		List<InstantUpsellProduct> iuProducts = InstantUpsellProduct.Companion.buildProductList(
				iuItinerary);

		mPaymentManager.removeAllProducts(PaymentProviderId.INSTANT_UPSELL);
		for (InstantUpsellProduct p : iuProducts) {
			mPaymentManager.addProduct(p, false);
		}
	}

	/**
	 * During check-in, the bag offer check chooses between the Bags and FinishSuccess actions;
	 * outside check-in the screen finishes at once.
	 */
	private void goToBagsOrFinish(MutableLiveData<FinishSeatsReviewScreenAction> onFinishData) {
		if (mIsCheckin) {
			retrievePrepaidBagsEligibility(onFinishData);
		} else {
			onFinishData.postValue(new FinishSeatsReviewScreenAction.FinishSuccess());
		}
	}

	/**
	 * Starts a purchase only when at least one product is in the cart and the total cost is 0.
	 * This is the same test as shouldCompletePurchaseForFreeProducts, so from finishSeatsScreen it
	 * always passes.
	 */
	private void purchaseFreeProductsViaPaymentManager(ProgressDialog progressDialog,
			final Function2<Boolean, SeatConfirmations, Unit> freePurchaseDialogClickAction,
			MutableLiveData<FinishSeatsReviewScreenAction> onFinishData,
			FragmentManager fragmentManager, AmericanActivity owner) {
		if (mPaymentManager.getNumberOfProductsAvailableForPurchase() > 0
				&& mPaymentManager.getTotalOfAllProductsCost() == 0) {
			purchaseFreeProductsViaPaymentManagerWithRetry(progressDialog,
					freePurchaseDialogClickAction, onFinishData, fragmentManager, owner, null);
		}
	}

	/**
	 * A null paymentResult means a first attempt through payForProducts; a non-null one is the
	 * earlier result, passed to retryPurchase after the user logs in. Every emission of the
	 * returned LiveData is handled below.
	 */
	private void purchaseFreeProductsViaPaymentManagerWithRetry(final ProgressDialog progressDialog,
			final Function2<Boolean, SeatConfirmations, Unit> freePurchaseDialogClickAction,
			final MutableLiveData<FinishSeatsReviewScreenAction> onFinishData,
			final FragmentManager fragmentManager, final AmericanActivity owner,
			final PaymentResult paymentResult) {

		LiveData<PaymentResult> observedSource;

		if (paymentResult != null) {
			observedSource = mPaymentManager
					.retryPurchase(paymentResult, new PaymentInfo(), progressDialog, owner);
		} else {
			observedSource = mPaymentManager
					.payForProducts(new PaymentInfo(), owner, progressDialog);
		}

		observedSource.observe(owner, new Observer<PaymentResult>() {
			@Override
			public void onChanged(final PaymentResult result) {
				// The dialog model is built before mPaymentManager.reset() further down, so
				// getState() still describes this purchase.
				MultiMessageModel titleModel = buildMultiMessageModelForFreePurchase(result);

				// Whether the title is a success header decides both the same-day-change outcome
				// action and the flag passed to the dialog callback.
				final boolean displaySuccess =
						titleModel.getTitleDetail() instanceof MessageStatus.SuccessHeader;

				SeatConfirmations seatConfirmations = null;

				// Confirmations come from the first successful purchase, or from the first failed
				// one when nothing succeeded.
				ProviderPaymentDetails firstDetails;
				if (result.getAllSuccessfulPurchases().size() > 0) {
					firstDetails = result.getAllSuccessfulPurchases().get(0);
				} else {
					firstDetails = result.getAllFailedPurchases().get(0);
				}

				if ((firstDetails.getDataResponse() != null) && firstDetails
						.getDataResponse() instanceof SeatConfirmations) {
					seatConfirmations = (SeatConfirmations) firstDetails.getDataResponse();
				}

				// A single failed purchase with REQUIRES_LOGIN is enough to route to the login
				// dialog instead of showing results.
				boolean requiresLogin = false;
				for (ProviderPaymentDetails details : result.getAllFailedPurchases()) {
					if (details.getErrorCode() == ErrorCode.REQUIRES_LOGIN) {
						requiresLogin = true;
						break;
					}
				}

				if (requiresLogin) {
					// The cart is not reset on this path, so after login the same products are
					// retried, with this result passed back as paymentResult.
					owner.getDialogs().showLoginDialog(new Runnable() {
						@Override
						public void run() {
							purchaseFreeProductsViaPaymentManagerWithRetry(progressDialog,
									freePurchaseDialogClickAction, onFinishData, fragmentManager,
									owner, result);
						}
					});
				} else {
					mPaymentManager.reset();

					// In the same-day-change flow, no dialog is shown; the outcome is posted as an
					// action for the caller to handle.
					if (mIsSameDayFlightChangeFlow) {
						if (displaySuccess) {
							onFinishData
									.postValue(new FinishSeatsReviewScreenAction.SameDayFlightChangeSeatSuccess());
						} else {
							onFinishData
									.postValue(new FinishSeatsReviewScreenAction.SameDayFlightChangeSeatUnavailable());
						}
					} else {
						// Stays null when no callback was supplied; the button is still attached,
						// just with a null action.
						Function0<Unit> clickAction = null;
						if (freePurchaseDialogClickAction != null) {
							final SeatConfirmations finalConfirmations = seatConfirmations;
							clickAction = new Function0<Unit>() {
								@Override
								public Unit invoke() {
									freePurchaseDialogClickAction
											.invoke(displaySuccess, finalConfirmations);
									return Unit.INSTANCE;
								}
							};
						}

						// The button callback captures the final success flag and confirmations of
						// this emission.
						titleModel
								.setCallToActionButtonAction(new MultiMessageButtonAction.SingleActionButton(clickAction));

						MultiMessageDialog
								.createAndShowDialog(fragmentManager.beginTransaction(), titleModel,
										"free-seats-dialog");
					}
				}
			}
		});

	}

	/**
	 * Loads the reservation by name and PNR. A Success is converted to legacy FlightData, its
	 * travelers are stored, and the data is published. An Error response or a stream error sets
	 * _error to true.
	 */
	private void retrieveFlightData(ReservationLookupKey key) {
		reservationRepository.getReservation(key.getFirstName(), key.getLastName(), key.getPnr())
				.subscribe(new io.reactivex.rxjava3.core.Observer<DataResponse<Reservation>>() {
					@Override
					public void onComplete() {
					}

					@Override
					public void onError(@NonNull Throwable e) {
						_error.setValue(true);
					}

					@Override
					public void onNext(@NonNull DataResponse<Reservation> response) {
						// Responses that are neither Success nor Error are ignored.
						if (response instanceof DataResponse.Success) {
							FlightData legacyFlightData = ReservationLegacyConverter.INSTANCE
									.convertToLegacy(((DataResponse.Success<Reservation>)response).getValue());
							mPassengerList = legacyFlightData.getTravelers();
							flightDataReady(legacyFlightData);
						} else if (response instanceof DataResponse.Error) {
							_error.setValue(true);
						}
					}

					@Override
					public void onSubscribe(@NonNull Disposable d) {
						compositeDisposable.add(d);
					}
				});
	}

	/**
	 * Combines the eligibility result with the current state for the auction screen; the flight
	 * data is whatever flightData holds at call time.
	 */
	public Bundle buildAuctionBundle(EligibilityDetails eligibilityDetails) {

		Bundle bundle = new Bundle();
		bundle.putInt("com.aa.android.request_code", 827);
		bundle.putParcelable("com.aa.android.extra.auction_eligibility_response",
				eligibilityDetails);

		bundle.putParcelable("com.aa.android.seat_purchases", mSeatPurchases);
		bundle.putBoolean("com.aa.android.is_checkin_flow", mIsCheckin);
		bundle.putBoolean("com.aa.android.multiple_passengers", mHasMultiPax);
		bundle.putString("com.aa.android.recordLocator", mRecordLocator);
		bundle.putInt("aa:num_travelers", mNumberOfTravelers);
		bundle.putString("com.aa.android.extra.traveler.id", mTravelerId);
		bundle.putParcelable("com.aa.android.flight_data", flightData.getValue());

		return bundle;
	}

	/**
	 * free_seat_change_made comes from hasFreeSeatChanges, and seat_purchase_made is true only for
	 * a positive seat total. flightData must be loaded because isCorporateBooking is called on its
	 * value. mCitiAd holds whatever the cobrand listener set in getBagsOffer, or null if it has
	 * not reported.
	 */
	public Bundle buildBagsBundle(BagOfferResponse offer) {
		Bundle bundle = new Bundle();

		bundle.putParcelable("offer", offer);
		bundle.putString("com.aa.android.bagsRecordLocator", mRecordLocator);
		bundle.putParcelable("com.aa.android.purchase_detail", mSeatPurchases);
		bundle.putBoolean("com.aa.android.extra.free_seat_change_made", hasFreeSeatChanges());
		bundle.putBoolean("com.aa.android.extra.seat_purchase_made",
				mSeatPurchases.getTotalAmount().isPositiveAmount());
		bundle.putBoolean("com.aa.android.is_checkin_flow", mIsCheckin);
		bundle.putString("com.aa.android.extra.traveler.id", mTravelerId);
		bundle.putInt("com.aa.android.request_code", 825);
		bundle.putInt("aa:num_travelers", mNumberOfTravelers);
		bundle.putBoolean("corporateBooking", flightData.getValue().isCorporateBooking());
		bundle.putParcelable("com.aa.android.extra.cobrand_citi_ad", mCitiAd);
		return bundle;
	}

	/**
	 * Besides building the bundle, this registers the itinerary's instant-upsell products with the
	 * PaymentManager, so calling it changes the cart.
	 */
	public Bundle buildInstantUpsellReviewAndPayBundle(InstantUpsellItinerary itinerary,
			InstantUpsellTeaserResponse teaserResponse) {
		Bundle bundle = new Bundle();

		bundle.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review");
		// The same key is written again below; because a Bundle keeps the last put, the next
		// screen sees INSTANT_UPSELL rather than SEATS.
		bundle.putString(EligibleOffer.OfferProductType.getExtraKey(),
				EligibleOffer.OfferProductType.SEATS.toString());
		bundle.putParcelable("com.aa.android.purchase_detail", mSeatPurchases);
		bundle.putParcelable("com.aa.android.seat_purchases", mSeatPurchases);
		// When a lookup key exists, flightData must be loaded, because
		// shouldAttemptToShowSeatsBeforeCheckin is called on its value.
		if (reservationLookupKey != null) {
			bundle.putParcelable("com.aa.android.extra.res_lookup_key", reservationLookupKey);
			bundle.putBoolean("com.aa.android.should_show_seats_before_checkin",
					flightData.getValue().shouldAttemptToShowSeatsBeforeCheckin());
		} else {
			bundle.putParcelable("com.aa.android.flight_data", flightData.getValue());
		}
		bundle.putBoolean("com.aa.android.is_checkin_flow", mIsCheckin);
		bundle.putBoolean("com.aa.android.multiple_passengers", mHasMultiPax);
		bundle.putBoolean("com.aa.android.is_instant_upsell", true);
		bundle.putString(EligibleOffer.OfferProductType.getExtraKey(),
				EligibleOffer.OfferProductType.INSTANT_UPSELL.toString());
		bundle.putString("com.aa.android.extra.total_charges", mInstantUpsellTotalCharges);
		bundle.putString("com.aa.android.correlation_id", correlationId);
		bundle.putParcelable("com.aa.android.itinerary", itinerary);
		bundle.putParcelable("com.aa.android.teaser_response", teaserResponse);
		bundle.putString("com.aa.android.resFirstName", resFirstName);
		bundle.putString("com.aa.android.resLastName", resLastName);

		addInstantUpsellProductsViaPaymentManager(itinerary);

		return bundle;
	}

	/**
	 * Package-private. The title depends only on the check-in flag, and the model also reads the
	 * PaymentManager's current state, so callers must build it before resetting the manager.
	 */
	MultiMessageModel buildMultiMessageModelForFreePurchase(PaymentResult result) {
		MultiMessageModelUtils.RequestedModalTitle title = mIsCheckin
				? MultiMessageModelUtils.RequestedModalTitle.CHECKIN_DEFAULT
				: MultiMessageModelUtils.RequestedModalTitle.STANDALONE;
		return MultiMessageModelUtils.Companion
				.buildMultiProductDialogModel(mIsCheckin, title, mPaymentManager.getState(), result);
	}

	/**
	 * Used by finishSeatsScreen when seat changes have a cost. It carries the same flight data and
	 * lookup-key choice as the instant-upsell bundle, but no upsell data.
	 */
	public Bundle buildReviewAndPayBundle() {
		Bundle bundle = new Bundle();

		bundle.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review");
		bundle.putString(EligibleOffer.OfferProductType.getExtraKey(),
				EligibleOffer.OfferProductType.SEATS.toString());
		bundle.putParcelable("com.aa.android.purchase_detail", mSeatPurchases);
		bundle.putParcelable("com.aa.android.seat_purchases", mSeatPurchases);
		if (reservationLookupKey != null) {
			bundle.putParcelable("com.aa.android.extra.res_lookup_key", reservationLookupKey);
			bundle.putBoolean("com.aa.android.should_show_seats_before_checkin",
					flightData.getValue().shouldAttemptToShowSeatsBeforeCheckin());
		} else {
			bundle.putParcelable("com.aa.android.flight_data", flightData.getValue());
		}
		bundle.putBoolean("com.aa.android.multiple_passengers", mHasMultiPax);
		bundle.putInt("com.aa.android.request_code", 700);
		bundle.putBoolean("com.aa.android.is_checkin_flow", mIsCheckin);

		return bundle;
	}

	/**
	 * Requires a selected offer price, because getPriceType is called on it; navigateToNextScreen
	 * only calls this after isSameDayFlightChangeWithPurchase returned true.
	 */
	public Bundle buildSameDayFlightChangeBundle() {
		Bundle bundle = new Bundle();

		bundle.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review");
		bundle.putString(EligibleOffer.OfferProductType.getExtraKey(),
				EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE.toString());
		bundle.putParcelable("com.aa.android.purchase_detail", mSelectedSameDayFlightChangeOfferPrice);
		bundle.putParcelable("com.aa.android.sdfc_offer_data",
				mSameDayFlightChangeOffers);
		bundle.putParcelable("com.aa.android.slice",
				mSameDayFlightChangeSlice);
		bundle.putString("com.aa.android.recordLocator", mRecordLocator);
		bundle.putString("sameDayFlightChangeOfferCategory",
				mSelectedSameDayFlightChangeOfferPrice.getPriceType());
		bundle.putBoolean("com.aa.android.is_sdfc_seats", true);
		bundle.putParcelable("com.aa.android.seat_purchases", mSeatPurchases);
		bundle.putInt("com.aa.android.request_code", 810);
		return bundle;
	}

	/**
	 * Has the same precondition: mSelectedSameDayFlightChangeOfferPrice must be non-null.
	 */
	public SameDayFlightChangeDialogFragment buildSdfcChangeDialogFragment(boolean showSeatsError) {
		return new SameDayFlightChangeDialogFragment.SameDayFlightChangeDialogBuilder()
				.setOfferCategory(mSelectedSameDayFlightChangeOfferPrice.getPriceType())
				.setSlice(mSameDayFlightChangeSlice)
				.setPnr(mRecordLocator)
				.setOfferPrice(mSelectedSameDayFlightChangeOfferPrice)
				.setShowSeatsError(showSeatsError)
				.build();
	}

	/**
	 * When in the same-day-change flow or seats changed, a cart with products totalling 0 is
	 * bought directly and any cost leads to ReviewAndPay; with no changes, FinishSuccess is
	 * posted. Example: one seat product costing 0 leads to a free purchase, while a total of 30
	 * leads to ReviewAndPay. The spinner is created up front so the purchase path can show it.
	 */
	public LiveData<FinishSeatsReviewScreenAction> finishSeatsScreen(
			final DialogProvider dialogProvider,
			final Function2<Boolean, SeatConfirmations, Unit> freePurchaseDialogClickAction,
			final FragmentManager fragmentManager, final AmericanActivity owner) {
		final MutableLiveData<FinishSeatsReviewScreenAction> onFinishData = new MutableLiveData<>();
		ProgressDialog progressDialog = dialogProvider
				.getSpinner(mPaymentManager.getPaymentLoadingText());

		if (mIsSameDayFlightChangeFlow || hasSeatChanges()) {
			if (shouldCompletePurchaseForFreeProducts()) {
				purchaseFreeProductsViaPaymentManager(progressDialog,
						freePurchaseDialogClickAction, onFinishData, fragmentManager, owner);
			} else {
				onFinishData.postValue(new FinishSeatsReviewScreenAction.ReviewAndPay(buildReviewAndPayBundle()));
			}
		} else {
			onFinishData.postValue(new FinishSeatsReviewScreenAction.FinishSuccess());
		}

		return onFinishData;
	}

	/**
	 * Eligibility is checked for the next relevant segment, with its scheduled departure date
	 * formatted as yyyy-MM-dd. A Success response goes to onAuctionCompleteSuccess; an Error
	 * response or a stream error goes to onAuctionCompleteError.
	 */
	public void getAuctionEligibility(final OnAuctionCompleteListener onAuctionCompleteListener) {
		// Eligibility is checked for the first traveler only
		TravelerData traveler = mPassengerList.get(0);

		SegmentData segmentData = flightData.getValue().getNextRelevantSegment();
		String date = AADateTimeUtils
				.formatDate(segmentData.getRawDepartScheduledTime(), "yyyy-MM-dd");
		auctionRepository.getEligibilityDetails(mRecordLocator, traveler.getFirstName(),
				traveler.getLastName(), segmentData.getOriginAirportCode(),
				segmentData.getDestinationAirportCode(), date, segmentData.getFlight())
				.subscribe(new io.reactivex.rxjava3.core.Observer<DataResponse<EligibilityDetails>>() {
					@Override
					public void onComplete() {
					}

					@Override
					public void onError(@NonNull Throwable e) {
						onAuctionCompleteListener.onAuctionCompleteError();
					}

					@Override
					public void onNext(@NonNull DataResponse<EligibilityDetails> response) {
						if (response instanceof DataResponse.Success) {
							onAuctionCompleteListener
									.onAuctionCompleteSuccess(((DataResponse.Success<EligibilityDetails>)response).getValue());
						} else if (response instanceof DataResponse.Error) {
							onAuctionCompleteListener.onAuctionCompleteError();
						}
					}

					@Override
					public void onSubscribe(@NonNull Disposable d) {
						compositeDisposable.add(d);
					}
				});
	}

	/**
	 * The cobrand listener saves any reported ad in mCitiAd for buildBagsBundle. The traveler is
	 * looked up by mTravelerId, and the locale is fixed to en_US.
	 */
	public void getBagsOffer(Function1<Resource<BagOfferResponse>, Unit> responseHandler) {
		offerHelper.setCobrandAdListener(new CobrandAdListener() {
			@Override
			public void onCobrandAdComplete(@Nullable CitiAd ad) {
				mCitiAd = ad;
			}
		});
		TravelerData traveler = BusinessUtils.getTraveler(mPassengerList, mTravelerId);
		offerHelper
				.checkEligibilityAndOffers(mRecordLocator, traveler, flightData.getValue(), "en_US",
						responseHandler);
	}

	/**
	 * Returns an empty string when hasPaidSeats is false. Instant upsell shows the stored charges
	 * string as received; otherwise the seat total is formatted with two fraction digits.
	 */
	public String getPaidAmountString() {
		if (hasPaidSeats()) {
			if (isInstantUpsell()) {
				return AALibUtils.get().getString(com.aa.android.R.string.you_paid, getInstantUpsellTotalCharges());
			}
			return AALibUtils.get().getString(com.aa.android.R.string.you_paid, AATextUtils.getCurrencyFormatTwoDigits()
					.format(mSeatPurchases.getTotalAmount().getAmount().doubleValue()));
		}

		return "";
	}

	/**
	 * Returns the data of the first SEATS product that holds SeatPurchases, or null if the cart
	 * has none.
	 */
	public SeatPurchases getSeatPurchasesViaPaymentManager() {
		List<Product> paidProductList = mPaymentManager.getProducts();
		for (Product product : paidProductList) {
			if (product.getProviderId() == PaymentProviderId.SEATS &&
					product.getData().getData() instanceof SeatPurchases) {
				return (SeatPurchases) product.getData().getData();
			}
		}

		return null;
	}

	/**
	 * Returns false when no purchases were parsed, instead of failing.
	 */
	public boolean hasFailedSeatChanges() {
		if (mSeatPurchases != null) {
			return mSeatPurchases.hasFailedChanges();
		}

		return false;
	}

	public boolean hasPaidSeats() {
		boolean has = false;
		List<Product> paidProductList = mPaymentManager.getProducts();
		// The last seats product in the list decides the result
		for (Product product : paidProductList) {
			if (product.getProviderId() == PaymentProviderId.SEATS) {
				// For example, a seat product costing 12.50 sets true, but a later seat product
				// costing 0 would turn it back to false.
				has = product.getCost().compareTo(BigDecimal.ZERO) > 0;
			}
		}

		return has;
	}

	/**
	 * False when no offer price was selected. The total is compared after intValue(), so a value
	 * such as 0.75 counts as no purchase.
	 */
	public boolean isSameDayFlightChangeWithPurchase() {
		return mSelectedSameDayFlightChangeOfferPrice != null &&
				mSelectedSameDayFlightChangeOfferPrice.getTotalNum().intValue() > 0;
	}

	/**
	 * The order matters: the same-day-change product is added first, then the seats product is
	 * added or removed, and only then is the route chosen. Routes are checked in this priority:
	 * same-day change, instant upsell, auction, then bags or finish. Because canProceedToAuction
	 * returns false, control goes from instant upsell straight to goToBagsOrFinish.
	 */
	public LiveData<FinishSeatsReviewScreenAction> navigateToNextScreen() {
		if (mIsSameDayFlightChangeFlow) {
			mPaymentManager.addProduct(
					new SameDayFlightChangeProduct(
							new SameDayFlightChangePaymentData(
									mSameDayFlightChangeOffers, mSelectedSameDayFlightChangeOfferPrice,
									mSelectedSameDayFlightChangeOfferPrice.getPriceType(),
									mSameDayFlightChangeSlice,
									mRecordLocator, true)), mIsCheckin);
		}

		// Instant upsell removes the seats product even when seats changed, so seats are not
		// charged a second time through this cart entry.
		if (mSeatPurchases != null && mSeatPurchases.hasChanges()
				&& !mInstantUpsell) {
			mPaymentManager.addProduct(
					new SeatsProduct(mSeatPurchases, PaymentProviderId.SEATS  , mIsSameDayFlightChangeFlow,
							false), mIsCheckin);
		} else {
			mPaymentManager.removeProduct(PaymentProviderId.SEATS);
		}

		final MutableLiveData<FinishSeatsReviewScreenAction> result = new MutableLiveData<>();
		if (isSameDayFlightChangeFlow()) {
			if (isSameDayFlightChangeWithPurchase()) {
				Bundle sameDayChangeBundleData = buildSameDayFlightChangeBundle();
				// The cart's SeatPurchases, when found, replaces the copy that
				// buildSameDayFlightChangeBundle already stored under the same key.
				SeatPurchases seatPurchases = getSeatPurchasesViaPaymentManager();
				if (seatPurchases != null) {
					sameDayChangeBundleData.putParcelable("com.aa.android.seat_purchases", seatPurchases);
				}
				result.postValue(
						new FinishSeatsReviewScreenAction.SameDayFlightChangePurchase(sameDayChangeBundleData));
			} else {
				result.postValue(new FinishSeatsReviewScreenAction.FinishSuccess());
			}
		} else if (isInstantUpsell()) {
			result.postValue(new FinishSeatsReviewScreenAction.InstantUpsell());
		} else if (canProceedToAuction()) {
			getAuctionEligibility(new OnAuctionCompleteListener() {
				@Override
				public void onAuctionCompleteSuccess(EligibilityDetails eligibilityDetails) {
					if (eligibilityDetails.isEligible()) {
						result.postValue(new FinishSeatsReviewScreenAction.Auction(buildAuctionBundle(eligibilityDetails)));
					} else {
						goToBagsOrFinish(result);
					}
				}

				@Override
				public void onAuctionCompleteError() {
					goToBagsOrFinish(result);
				}
			});
		} else {
			goToBagsOrFinish(result);
		}

		return result;
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		compositeDisposable.dispose();
	}

	/**
	 * Must be the first call. A previous SEATS product is removed first, so parsing again does not
	 * leave a stale one in the cart. The same-day-change and instant-upsell fields are read only
	 * when their marker keys exist, so absent keys keep the defaults.
	 */
	public void parseBundle(Bundle bundle) {
		mPaymentManager.removeProduct(PaymentProviderId.SEATS);

		mSeatPurchases = bundle.getParcelable("com.aa.android.seat_purchases");
		mIsCheckin = bundle.getBoolean("com.aa.android.is_checkin_flow");
		mHasMultiPax = bundle.getBoolean("com.aa.android.multiple_passengers");
		mTravelerId = bundle.getString("com.aa.android.extra.traveler.id");
		mRecordLocator = bundle.getString("com.aa.android.recordLocator");
		mNumberOfTravelers = bundle.getInt("aa:num_travelers");
		if (bundle.containsKey("com.aa.android.is_sdfc_seats")) {
			mIsSameDayFlightChangeFlow = bundle
					.getBoolean("com.aa.android.is_sdfc_seats");
			mSameDayFlightChangeSlice = bundle.getParcelable("com.aa.android.slice");
			mSameDayFlightChangeOffers = bundle.getParcelable("com.aa.android.sdfc_offer_data");
			mSelectedSameDayFlightChangeOfferPrice = bundle
					.getParcelable("com.aa.android.sdfc.selectedSdfcOfferPrice");
		}

		if (bundle.containsKey("com.aa.android.is_instant_upsell")) {
			mInstantUpsellSegmentTax = bundle.getString("com.aa.android.extra.segment_tax");
			mInstantUpsellTotalCharges = bundle.getString("com.aa.android.extra.total_charges");
			mInstantUpsell = bundle.getBoolean("com.aa.android.is_instant_upsell");
			// Falls back to an empty string when the bundle has no correlation id.
			correlationId = bundle.getString("com.aa.android.correlation_id", "");
			iuTeaserResponse = bundle.getParcelable("com.aa.android.teaser_response");
			resFirstName = bundle.getString("com.aa.android.resFirstName");
			resLastName = bundle.getString("com.aa.android.resLastName");
		}

		// seat_purchases must be in the bundle, because hasChanges is called on it without a null
		// check.
		if (mSeatPurchases.hasChanges() ) {
			mPaymentManager
					.addProduct(new SeatsProduct(mSeatPurchases, PaymentProviderId.SEATS, mIsSameDayFlightChangeFlow, false),
							mIsCheckin);
		}

		// With a lookup key, flight data arrives later through retrieveFlightData; without one,
		// travelers and flight data come straight from the bundle and are published at once.
		reservationLookupKey = bundle.getParcelable("com.aa.android.extra.res_lookup_key");
		if (reservationLookupKey != null) {
			retrieveFlightData(reservationLookupKey);
		} else {
			mPassengerList = bundle.getParcelableArrayList("com.aa.android.extra.travelers");
			flightDataReady((FlightData)bundle.getParcelable("com.aa.android.flight_data"));
		}
	}

	/**
	 * Example: two products totalling 0 return true; an empty cart returns false even though its
	 * total is 0.
	 */
	boolean shouldCompletePurchaseForFreeProducts() {
		return mPaymentManager.getNumberOfProductsAvailableForPurchase() > 0
				&& mPaymentManager.getTotalOfAllProductsCost() == 0;
	}

	private void flightDataReady(FlightData flightData) {
		_flightData.setValue(flightData);
	}

	/**
	 * Adapts an OnAuctionCompleteListener to RxRequestListener callbacks, mapping success and
	 * error one to one.
	 */
	private RxRequestListener<EligibilityDetails> getAuctionEligibilityListener(
			final OnAuctionCompleteListener onAuctionCompleteListener) {
		return new RxRequestListener<EligibilityDetails>() {

			@Override
			public void onSuccess(EligibilityDetails eligibilityDetails) {
				onAuctionCompleteListener.onAuctionCompleteSuccess(eligibilityDetails);
			}

			@Override
			public void onError(Throwable error) {
				onAuctionCompleteListener.onAuctionCompleteError();
			}
		};
	}

	public String getInstantUpsellSegmentTax() {
		return mInstantUpsellSegmentTax;
	}

	public String getInstantUpsellTotalCharges() {
		return mInstantUpsellTotalCharges;
	}

	public String getRecordLocator() {
		return mRecordLocator;
	}

	public SeatPurchases getSeatPurchases() {
		return mSeatPurchases;
	}

	public String getTravelerId() {
		return mTravelerId;
	}

	/**
	 * Returns false, so navigateToNextScreen never takes the auction route.
	 */
	public boolean canProceedToAuction() {
		return false;
	}

	/**
	 * True only when seats changed and the seat total is zero; it feeds the free-seat flag in the
	 * bags bundle.
	 */
	public boolean hasFreeSeatChanges() {
		return mSeatPurchases.hasChanges() && mSeatPurchases.getTotalAmount().isZero();
	}

	public boolean hasMultiplePassengers() {
		return mHasMultiPax;
	}

	public boolean hasSeatChanges() {
		return mSeatPurchases.hasChanges();
	}

	public boolean isInCheckinFlow() {
		return mIsCheckin;
	}

	public boolean isInstantUpsell() {
		return mInstantUpsell;
	}

	/**
	 * True only when the flow is neither check-in nor same-day change.
	 */
	public boolean isNotCheckInOrSDFC() {
		return !mIsCheckin && !mIsSameDayFlightChangeFlow;
	}

	public boolean isSameDayFlightChangeFlow() {
		return mIsSameDayFlightChangeFlow;
	}

	/**
	 * A SUCCESS status posts a Bags action with the offer bundle; any other status posts
	 * FinishSuccess.
	 */
	public void retrievePrepaidBagsEligibility(
			final MutableLiveData<FinishSeatsReviewScreenAction> onFinishData) {
		getBagsOffer(new Function1<Resource<BagOfferResponse>, Unit>() {
			@Override
			public Unit invoke(Resource<BagOfferResponse> offerResponse) {
				if (offerResponse.status == Status.SUCCESS) {
					Bundle bagsBundle = buildBagsBundle(offerResponse.data);
					onFinishData.postValue(new FinishSeatsReviewScreenAction.Bags(bagsBundle));
				} else {
					onFinishData.postValue(new FinishSeatsReviewScreenAction.FinishSuccess());
				}
				return Unit.INSTANCE;
			}
		});
	}

    /**
     * The cost is hidden for instant upsell, where the charges come from the stored string
     * instead.
     */
    public boolean showCost() {
        return !isInstantUpsell();
    }

	/**
	 * Receives auction results; the error callback covers both an Error response and a failed
	 * stream.
	 */
	public interface OnAuctionCompleteListener {

		void onAuctionCompleteError();

		void onAuctionCompleteSuccess(EligibilityDetails eligibilityDetails);
	}
}
