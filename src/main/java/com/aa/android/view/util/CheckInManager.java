/*
 * Runs the check-in flow for one reservation and decides which boarding-pass screen to open. The
 * checkIn entry points first look for blocking messages, alternate check-in URLs and international
 * notices. continueCheckin then passes through basic-economy restrictions, passenger details, the
 * hazmat agreement and upgrade confirmation. Each of those steps starts an activity whose result
 * must be passed back through handleActivityResult, which resumes the flow. The check-in call
 * itself goes to one of two repository endpoints; success refreshes the reservation, fetches
 * upgrade offers and then may prompt for seats or mark boarding passes ready. The flight, segment,
 * traveler, selection and flags are shared across all these steps, and setActivity must be called
 * first, since most steps return early without a live activity.
 */
package com.aa.android.view.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.Reservation;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.testing.AACountingIdlingResource;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.account.model.AnalyticsParams;
import com.aa.android.authentication.UserManager;
import com.aa.android.checkinbase.R;
import com.aa.android.command.CommandUtils;
import com.aa.android.data.lfbu.LfbuOffersRepository;
import com.aa.android.database.BoardingPassDatabase;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.event.Screen;
import com.aa.android.feature.fly.AAFeatureFlyCheckinModernization;
import com.aa.android.feature.fly.AAFeatureFlyCheckinModernizationAlaskaOnly;
import com.aa.android.feature.fly.AAFeatureFlyMinilithCheckin;
import com.aa.android.feature.fly.AAFeatureSkipMultipaxSelection;
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction;
import com.aa.android.model.AAError;
import com.aa.android.model.CheckinData;
import com.aa.android.model.CheckinDataModel;
import com.aa.android.model.CheckinRequestData;
import com.aa.android.model.CheckinStatusMessage;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.Items;
import com.aa.android.model.LoadFactorBalanceUpgradeOffer;
import com.aa.android.model.LoadFactorBalanceUpgradeOffers;
import com.aa.android.model.PaxItems;
import com.aa.android.model.ProductPaymentInfo;
import com.aa.android.model.Status;
import com.aa.android.model.flightcard.FlightCardState;
import com.aa.android.model.messages.BaseMwsMessage;
import com.aa.android.model.reservation.BoardingPassError;
import com.aa.android.model.reservation.BoardingPassResource;
import com.aa.android.model.reservation.BoardingPassScreenState;
import com.aa.android.model.reservation.CheckInData;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.CheckInStatus;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.reservation.UpgradeStatus;
import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.model.util.FlightDataUtilsKt;
import com.aa.android.nav.NavUtils;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.relevancy.EUOriginRelevancy;
import com.aa.android.toggles.FeatureToggle;
import com.aa.android.ui.american.slider.view.SliderActivity;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.CheckInUtils;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.NotificationUtils;
import com.aa.android.util.ReservationLookupKey;
import com.aa.android.webview.ChromeCustomTabsActivity;
import com.aa.android.widget.AADialogs;
import com.aa.android.widget.DialogProvider;
import com.aa.data2.checkin.entity.CheckinRequestDataV2;
import com.aa.data2.checkin.entity.CheckinResponse;
import com.aa.data2.checkin.entity.CheckinResponseV2;
import com.aa.data2.checkin.entity.Passenger;
import com.aa.data2.checkin.repository.CheckinRepository;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.dataretrieval2.DataResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.joda.time.Duration;
import org.joda.time.Minutes;
import org.joda.time.base.AbstractInterval;

@Deprecated
public class CheckInManager implements CheckInFlowManager {
	private static final String TAG = CheckInManager.class.getSimpleName();

	public static final String CONNECTION_BEYOND = "com.aa.android.connectionbeyond";
	public static final String EMERGENCY_CONTACT_CHANGED = "com.aa.android.emergencycontactchanged";
	public static final String RESIDENT_CARD_CHANGED = "com.aa.android.residentcardchanged";
	public static final String NEED_US_DEST_ADDRESS = "com.aa.android.needusdestaddress";
	public static final String SEGMENT_DATA = "com.aa.android.segment";
	public static final String SELECTED_TRAVELER_IDS = "com.aa.android.selectedtravelers";
	public static final String RECORD_LOCATOR = "com.aa.android.recordlocator";
	public static final String HOME_MANAGER = "com.aa.android.checkin.home";
	public static final String TRAVELER_IDS = "com.aa.android.travelers";

	/**
	 * Tag for the progress dialog. showSpinner looks it up before creating a fragment, so repeated
	 * spinners reuse the one already attached instead of stacking dialogs.
	 */
	private static final String FRAGMENT_TAG_PROGRESS = "aa:progress_tag";
	/**
	 * Tag for the loading dialog that requestLFBUOffers shows while offers are being fetched.
	 */
	private static final String FRAGMENT_TAG_LFBU_LOADING = "aa:lfbu_loading";

	/**
	 * Traveler, segment and flight for the current flow. checkIn, changeSeats, showBoardingPass
	 * and showBoardingPassProgressScreen overwrite them, and mFlight is replaced whenever a
	 * reservation reload finishes.
	 */
	private TravelerData mTraveler;
	private SegmentData mSegment;
	/**
	 * Set by requestCheckIn and dismissed by both success handlers, onErrorCheckin and
	 * continueAfterCheckinAndLFBU. It stays null if showSpinner found no activity.
	 */
	private ProgressDialogFragment checkInSpinner;
	private FlightData mFlight;

	/**
	 * Check-in info of the segment captured at checkIn; continueCheckin reads the alternate
	 * check-in message, title and URL from it.
	 */
	private CheckInInfo mCheckInInfo;
	/**
	 * Optional callback. When set, reloadReservation hands reloads to it instead of using the
	 * repository, and every completion is reported to it as well as to checkinCompleteSubject.
	 */
	private CheckInManagerListener mListener;

	/**
	 * Travelers the check-in request is built for. setSelectedTravelers rebuilds it by index from
	 * the segment's check-in travelers, and the hazmat step and the offer request read it.
	 */
	@NonNull
	private ArrayList<TravelerData> travelersSelected = new ArrayList<>();

	/**
	 * Set when the restrictions slider returns (822) and reset by each checkIn, so
	 * displayBasicEconomyRestrictions returns false for the rest of the flow.
	 */
	private boolean mRestrictionShown;
	/**
	 * Gate between startHazmat and doUpgrade. It is reset on every checkIn and set only from the
	 * hazmat result extra, so the hazmat screen is always shown once per flow before the check-in
	 * request.
	 */
	private boolean mAgreedToHazmat;
	/**
	 * Lets checkin skip the pre-check-in seat prompt after it has been shown once.
	 * handleActivityResult sets it on the 786 result, and requestCheckIn clears it for the next
	 * flow.
	 */
	private boolean mPromptedToShowSeatsBeforeCheckin = false;
	/**
	 * Copied in refreshAfterCheckin from the success response. It is passed to the offer screen,
	 * or makes continueAfterCheckinAndLFBU open the seat screen when no offers exist.
	 */
	private boolean mPromptforNativeSeat = false;
	private String mPopupPaymentAmount = "";
	/**
	 * Last offers response from requestLFBUOffers. A non-null offers list sends
	 * continueAfterCheckinAndLFBU to the offer screen instead of seats or boarding passes.
	 */
	private LoadFactorBalanceUpgradeOffers mLFBUOffer;
	/**
	 * Filled from the V1 check-in response and saved per PNR. For a one-traveler, one-segment
	 * flight, a true value from preferences makes showBoardingPass show a message instead of the
	 * boarding pass.
	 */
	private boolean isSinglePassengerSelectee = false;
	/**
	 * Computed by verifyAllPassengersCheckedIn after a successful check-in. Boarding passes are
	 * marked ready only when this is true and neither offers nor a seat prompt take precedence.
	 */
	private boolean mAllPaxcheckedIn = false;
	/**
	 * Set from the coaching-screen result (787); while false, continueCheckin keeps redirecting to
	 * the basic-economy restrictions when they apply.
	 */
	private boolean mShownCoachingScreens;
	/**
	 * Check-box states from the passenger-detail screen (789), one per check-in traveler by index;
	 * checkIn resets it to null.
	 */
	private boolean[] mSelectedCheckins;

	/**
	 * Observable flags for the host UI. The matching setters copy values into these same
	 * instances, so observers attached once keep receiving updates.
	 */
	public MutableLiveData<Boolean> readyToShowBoardingPasses = new MutableLiveData<>(false);
	public MutableLiveData<Boolean> showGetOffKioskModal = new MutableLiveData<>(false);
	public MutableLiveData<Boolean> mShowLoadingSpinnerForLockedReservation = new MutableLiveData<>(false);

	/**
	 * PublishSubjects replay nothing: a subscriber sees only completions, loading changes or
	 * flight updates emitted after it subscribes.
	 */
	private PublishSubject<Boolean> checkinCompleteSubject = PublishSubject.create();
	private PublishSubject<Boolean> loadingReservation = PublishSubject.create();
	private PublishSubject<FlightData> flightDetailsUpdated = PublishSubject.create();

	/**
	 * Weak so the manager does not keep a destroyed activity alive. Almost every UI step checks
	 * get() for null and silently returns when it is gone.
	 */
	@NonNull
	protected WeakReference<AppCompatActivity> activity = new WeakReference<>(null);

	CheckinRepository checkinRepository;

	ReservationRepository reservationRepository;

	/**
	 * May be null; requestLFBUOffers then skips the offer fetch and continues straight to the
	 * post-check-in step.
	 */
	LfbuOffersRepository lfbuOffersRepository;

	RelevantFlightTranslator relevantFlightTranslator;

	/**
	 * Only stores the injected collaborators; setActivity, and optionally setListener, must follow
	 * before a flow can show anything.
	 */
	@Inject
	public CheckInManager(
			CheckinRepository checkinRepository,
			ReservationRepository reservationRepository,
			@Nullable LfbuOffersRepository lfbuOffersRepository,
			RelevantFlightTranslator relevantFlightTranslator) {

		this.checkinRepository = checkinRepository;
		this.reservationRepository = reservationRepository;
		this.lfbuOffersRepository = lfbuOffersRepository;
		this.relevantFlightTranslator = relevantFlightTranslator;
	}

	/**
	 * Analytics payload for the check-in start event. It reads mFlight without a null check, so it
	 * is only called once a flight is set. The route type is "I" for international flights and "D"
	 * otherwise.
	 */
	private Map<String, Object> buildAnalyticsTrackingObject(Context context) {
		Map<String, Object> paramObject = new HashMap<>();
		paramObject.put(context.getString(R.string.analytics_pnr_info), mFlight.getPnr());
		paramObject.put("amr.route_type", mFlight.isInternational() ? "I" : "D");
		return paramObject;
	}

	/**
	 * Builds the modal-view analytics for a blocked check-in. The page name is "Home" when the
	 * current activity's class name contains "HomeActivity", otherwise the flight-card page; it
	 * expects a live activity.
	 */
	private Map<String, Object> buildAnalyticsTrackingObjectForLockedReservation(String title, String message, String code) {
		Map<String, Object> paramsMap = AnalyticsParams.hashMapOf("amr.event_category",
				"modal", "amr.event_name", title);
		paramsMap.put("amr.event_action", "view");
		String pageName;
		if (activity.get().getClass().getName().contains("HomeActivity")) {
			pageName = "Home";
		} else {
			pageName = "Reservation: flight card";
		}
		paramsMap.put("amr.page_name", pageName);
		paramsMap.put("amr.event_label", message);
		paramsMap.put("amr.error_code", code);
		paramsMap.put("amr.event_label2", "check in disabled");
		paramsMap.put("amr.channel", "Check In");
		return paramsMap;
	}

	/**
	 * True only when every segment in the next relevant slice is carrier-connect eligible and none
	 * of them has check-in status INELIGIBLE. Example: two segments, both eligible, but the second
	 * INELIGIBLE gives false. A null flight yields an empty slice and so true. The result selects
	 * the V2 endpoint and skips the offer fetch.
	 */
	private Boolean carrierConnectEligibility(final FlightData flightData) {
		List<SegmentData> segmentList = getRelevantSegments(flightData);
		ArrayList<SegmentData> listWithCarrierConnectEligibleFalse = new ArrayList<>();
		ArrayList<SegmentData> listWithCheckInStatusIneligible = new ArrayList<>();

		for (SegmentData segmentData : segmentList) {
			if (!segmentData.getCarrierConnectEligible()) {
				listWithCarrierConnectEligibleFalse.add(segmentData);
			}
		}
		if (listWithCarrierConnectEligibleFalse.isEmpty()) {
			for (SegmentData segmentData : segmentList) {
				if (segmentData.getCheckInInfo().getCheckInStatus().equals(CheckInStatus.INELIGIBLE)) {
					listWithCheckInStatusIneligible.add(segmentData);
				}
			}
			if (listWithCheckInStatusIneligible.isEmpty()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Counts check-in entries whose error is INELIGIBLE_AIRPORT. When that count equals the number
	 * of segments, the boarding pass is opened without database state. Otherwise, stored
	 * boarding-pass resources for the PNR decide the page statuses first. Example: two segments
	 * with one ineligible airport takes the database path.
	 */
	private void checkForErrorsBeforeShowingBoardingPasses(final FlightData flight, final SegmentData segment, final TravelerData traveler) {

		if (flight != null) {
			int ineligibleCount = 0;
			for (CheckInInfo info : flight.getCheckInData()) {
				if (info.getErrorType() == BoardingPassError.ErrorType.INELIGIBLE_AIRPORT) {
					ineligibleCount++;
				}
			}

			if (ineligibleCount == flight.getSegments().size()) {
				showBoardingPass(flight, segment, traveler, false, false, null, null);

			} else {
				LiveData<List<BoardingPassResource>> resourceData =
					BoardingPassDatabase.getDatabase(AALibUtils.get().getContext()).resourceDao().loadAllBoardingResourcesForFlight(flight.getPnr());

				if (activity == null || activity.get() == null) {
					DebugLog.e(TAG, "Activity reference is null while checking on boarding pass errors");
					return;
				}

				final int finalIneligibleCount = ineligibleCount;
				// The observer removes itself on its first emission, so the stored resources are
				// read once. Binding it to the activity keeps it from firing after that activity
				// is destroyed.
				resourceData.observe(activity.get(), new androidx.lifecycle.Observer<List<BoardingPassResource>>() {
					@Override
					public void onChanged(@Nullable List<BoardingPassResource> boardingPassResources) {
						resourceData.removeObserver(this);

						Map<String, Status> pageStatuses = null;
						boolean isAnyBackendFailed = false;
						boolean isInitialLoad = false;
						ArrayList<String> successfulPageList = new ArrayList<>();
						ArrayList<String> allPageList = new ArrayList<>();

						if (boardingPassResources != null) {
							// An empty resource list means nothing has been downloaded yet for
							// this PNR. getPageStatuses fills successfulPageList and allPageList
							// as a side effect.
							isInitialLoad = boardingPassResources.isEmpty();
							pageStatuses = BoardingPassProgressScreen
								.getPageStatuses(boardingPassResources, isInitialLoad, successfulPageList, allPageList);

							isAnyBackendFailed = (finalIneligibleCount < flight.getSegments().size()) // We have at least 1 eligible segment (don't care if not every segment is eligible)
								&& !isInitialLoad // Don't show this message on initial load
								&& successfulPageList.isEmpty(); // Did no stored page download without an error (indicating a failure at the backend)?
						}

						showBoardingPass(flight, segment, traveler, isAnyBackendFailed, isInitialLoad, successfulPageList, pageStatuses);
					}
				});
			}
		}
	}

	/**
	 * On the first pass, a flight that asks for seats before check-in opens the seat screen with
	 * 786 and stops. That result sets the prompted flag and calls this again, which then builds
	 * the request for the selected travelers.
	 */
	private void checkin() {
		if (mFlight.shouldAttemptToShowSeatsBeforeCheckin() && !mPromptedToShowSeatsBeforeCheckin) {
			promptToChangeSeats(true);
			return;
		}
		CheckInData data = new CheckInData();
		data.setPnr(mFlight.getPnr());
		data.buildTravelerIds(mFlight, travelersSelected);
		requestCheckIn(data);
	}

	/**
	 * Clears the cached reservation for the requester and the account's reservation list, so the
	 * next load fetches fresh data rather than pre-check-in state. Nothing is cleared without a
	 * requester traveler.
	 */
	private void clearReservationFromCache() {
		if (mFlight != null && mFlight.getRequesterTraveler() != null) {
			String firstName = mFlight.getRequesterTraveler().getFirstName();
			String lastName = mFlight.getRequesterTraveler().getLastName();
			String pnr = mFlight.getPnr();
			if (firstName != null && lastName != null && pnr != null) {
				reservationRepository.clearReservationCache(firstName, lastName, pnr);
			}
			String aaNumber = UserManager.INSTANCE.getAaNumber();
			if (aaNumber != null) {
				reservationRepository.clearReservationListCache(aaNumber);
			}
		}
	}

	/**
	 * Priority after check-in: an offers response goes to the offer screen (which carries the seat
	 * flag), else the seat prompt, else boarding passes are marked ready when all passengers are
	 * checked in. postValue is used because this can run from a network callback.
	 */
	private void continueAfterCheckinAndLFBU() {
		if (checkInSpinner.isVisible()) {
			dismissSpinner(checkInSpinner);
		}
		if (mLFBUOffer != null && mLFBUOffer.getOffers() != null) {
			showLFBU(mLFBUOffer.getOffers(), mPromptforNativeSeat);
		} else {
			if (mPromptforNativeSeat) {
				promptToChangeSeats(false);
			} else if (mAllPaxcheckedIn) {
				getReadyToShowBoardingPasses().postValue(true);
			}
		}
	}

	/**
	 * Runs the pre-check-in steps in order. Every step that opens a screen or a blocking dialog
	 * returns, and its activity result calls back into this method, hazmat or doUpgrade to resume.
	 */
	private void continueCheckin() {

		String alternateMessage = null;
		String alternateTitle = null;
		String alternateUrl = null;

		if (mCheckInInfo != null) {
			alternateMessage = mCheckInInfo.getAlternateCheckinInfo() == null ? null : mCheckInInfo.getAlternateCheckinInfo().getMessage();
			alternateTitle = mCheckInInfo.getAlternateCheckinInfo() == null ? null : mCheckInInfo.getAlternateCheckinInfo().getTitle();
			alternateUrl = mCheckInInfo.getAlternateCheckinInfo() == null ? null : mCheckInInfo.getAlternateCheckinInfo().getUrl();
		}

		if (activity.get() == null) {
			return;
		}

		// An alternate URL takes precedence over every other step; the cache is cleared first
		// because the reservation may change outside the app.
		if (!Objects.isNullOrEmpty(alternateUrl)) {
			clearReservationFromCache();
			goToAlternateUrl(alternateTitle, alternateMessage, alternateUrl);
			return;
		}

		// The restrictions slider returns with 822; until coaching screens have been seen, this
		// redirect repeats whenever the restrictions still apply.
		if (displayBasicEconomyRestrictions(mFlight, mRestrictionShown) && !mShownCoachingScreens) {
			redirectToBeRestrictions();
			return;
		}

		boolean canContinue = !isContactInfoRequired(mFlight) && !isOtherDetailRequired(mSegment);

		// When no traveler is eligible but the segment has eligibility messages, and no extra
		// details are needed, only the first description is shown and the flow ends.
		if (!mSegment.hasAnyEligibleTravelers() && mSegment.hasCheckInEligMsgs() && canContinue) {
			AADialogs dlg = new AADialogs();
			dlg.setActivity(activity.get());
			dlg.show(activity.get().getString(R.string.ssr_title), mSegment.getFirstCheckInDescription());
			return;
		}

		// The not-checked-in dialog does not end the flow; the passenger-detail check below still
		// runs.
		if (mSegment.getCheckInInfo().getCheckInTravlersCount() == 0) {
			CheckInUtils.get().getCheckInBridge().getDialogs(activity.get()).show(null, activity.get().getString(R.string.error_not_checkedin));
		}

		// checkPassengerDetailRequired opens the detail screen and returns true, and its 789
		// result resumes with hazmat or upgrade. Otherwise hazmat comes first and doUpgrade
		// follows once it has been agreed.
		if (!checkPassengerDetailRequired(mFlight, mSegment)) {
			if (!mAgreedToHazmat) {
				startHazmat();
			} else {
				doUpgrade();
			}
		}
	}

	/**
	 * Maps one offer item into the offer model used by the offer screen, tagged "LFBU" with the
	 * given traveler IDs and the current PNR. A cabin or cabin display name of "Premium_Coach" is
	 * replaced by the localized premium-economy string; other values are copied as they are.
	 */
	private EligibleOffer.OfferForItem convertFromLFBU(Items it, List<String> paxIds) {
		ProductPaymentInfo productPaymentInfo = it.getProductPaymentInfo();
		EligibleOffer.OfferForItem converted = new EligibleOffer.OfferForItem();
		converted.setTravelerIds(paxIds);
		converted.setOfferProductType("LFBU");
		converted.setPnrFor(mFlight.getPnr());
		converted.setDisplayPrice(it.getDisplayPrice());
		converted.setCabin(Objects.equal(it.getCabin(), "Premium_Coach") ? AALibUtils.get().getContext().getString(R.string.premium_economy) : it.getCabin());
		converted.setCabinDisplayName(Objects.equal(it.getCabinDisplayName(), "Premium_Coach") ?
				AALibUtils.get().getContext().getString(R.string.premium_economy) : it.getCabinDisplayName());
		converted.setDestAirportCode(it.getDestination());
		converted.setDestCity(it.getDestinationCity());
		converted.setDisplayText(it.getDisplayText());
		converted.setDisplayPrice(it.getDisplayPrice());
		converted.setOriginAirportCode(it.getOrigin());
		converted.setOriginCity(it.getOriginCity());
		converted.setAmount(productPaymentInfo.getAmount());
		converted.setTax(productPaymentInfo.getTax());
		converted.setTotal(productPaymentInfo.getTotal());
		converted.setRefunds(productPaymentInfo.getRefunds());
		converted.setProductId(it.getItemId());
		converted.setBenefits(it.getBenefits());
		converted.setTotal(productPaymentInfo.getTotal());
		converted.setDepartureDateTime(it.getDepartureDateTime());
		converted.setFlightNumber(it.getFlightNumber());
		return converted;
	}

	/**
	 * Dismisses only when the fragment is attached and the activity is not finishing; otherwise
	 * setCancelShowing(true) is set on the fragment instead. The idling counter is decremented to
	 * balance the increment in showSpinner(int).
	 */
	private void dismissSpinner(ProgressDialogFragment dismissingFragment) {
		if (activity.get() == null) {
			return;
		}
		boolean isFinishing = isFinishing();
		if (dismissingFragment.isAdded() && !isFinishing) {
			dismissingFragment.dismissAllowingStateLoss();
		} else {
			dismissingFragment.setCancelShowing(true);
		}
		AACountingIdlingResource.decrease();
	}

	/**
	 * Repeats the hazmat gate so no path reaches check-in unagreed. With a requested upgrade, the
	 * confirmation screen opens with 778, and its OK result calls checkin; otherwise checkin runs
	 * directly.
	 */
	private void doUpgrade() {
		if (!mAgreedToHazmat) {
			startHazmat();
			return;
		}

		List<SegmentData> segments = mFlight.getSegments();

		if (hasUpgradableRequestedSegments(mFlight.getSegments())) {
			if (segments != null && segments.size() >= 1) {
				Bundle proxyArgs = new Bundle();
				proxyArgs.putString("com.aa.android.proxy_action", "com.aa.android.action.confirm_req_upgrades");
				proxyArgs.putInt("com.aa.android.request_code", 778);
				proxyArgs.putParcelable(FlightData.getExtraKey(), mFlight);
				proxyArgs.putBoolean("com.aa.android.multiple_passengers", (mFlight.getTravelers().size() > 1));
				NavUtils.startActivity("com.aa.android.action.after_check_in", proxyArgs);
			} else {
				DebugLog.w(TAG, "has upgrade segments, but no segments to be found. segments: " + segments);
			}
		} else {
			checkin();
		}
	}

	/**
	 * Starts the download service for the given traveler IDs. A null list with exactly one
	 * traveler becomes a one-ID list; with several travelers, null is passed on as it is.
	 */
	private static void downloadBoardingPasses(FlightData flight, ArrayList<String> travelerIds, TravelerData traveler) {
		ArrayList<String> travelerIdsCopy = travelerIds;

		if (travelerIdsCopy == null && flight.getTravelers().size() == 1) {
			travelerIdsCopy = new ArrayList<>();
			travelerIdsCopy.add(flight.getTravelers().get(0).getTravelerID());
		}

		Bundle args = getDownloadBoardingPassesBundle(flight, travelerIdsCopy, traveler);

		CommandUtils.startService("com.aa.android.action.download_service", args);
	}

	/**
	 * Depending on the binder-proxy flag, the bundle carries either a lookup key built from the
	 * traveler's names and the PNR or the parcelled flight. The traveler is used only for the
	 * lookup key.
	 */
	private static Bundle getDownloadBoardingPassesBundle(FlightData flight, ArrayList<String> travelerIds, TravelerData traveler) {
		final Bundle commandArgs = singleStringBundle("com.aa.android.proxy_action",
			"com.aa.android.action.download_boarding_passes");
		if (AAFeatureBinderProxyReduction.isEnabled()) {
			commandArgs.putParcelable("com.aa.android.extra.res_lookup_key",
				new ReservationLookupKey(traveler.getFirstName(), traveler.getLastName(), flight.getPnr()));
		} else {
			commandArgs.putParcelable(FlightData.getExtraKey(), flight);
		}
		commandArgs.putStringArrayList("com.aa.android.extra.travelers", travelerIds);

		return commandArgs;
	}

	/**
	 * Arguments for the hazmat screen, whose result comes back as 785. The EU-origin flag is set
	 * only when the relevancy lookup for the next relevant segment returns 90.
	 */
	@NonNull
	private Bundle getHazmatArgs(@NonNull FlightData flight, @NonNull TravelerData traveler, @NonNull ArrayList<TravelerData> travelers) {
		Bundle args = new Bundle();
		args.putParcelable(FlightData.getExtraKey(), flight);
		args.putParcelable(TravelerData.getExtraKey(), traveler);
		args.putParcelableArrayList(TravelerData.getExtrasKey(), travelers);
		args.putBoolean("com.aa.android.extra.is_eu_origin",
			EUOriginRelevancy.getNativeInstance().getRelevancy(flight.getNextRelevantSegment()) == 90);
		args.putInt("com.aa.android.request_code", 785);
		args.putBoolean("entryInCheckinFlow", true);
		return args;
	}

	/**
	 * Segments in the same slice as the flight's next relevant segment. Example: slices 1, 1, 2
	 * with the next relevant segment in slice 1 gives the first two. A null flight gives an empty
	 * list.
	 */
	@NonNull
	private List<SegmentData> getRelevantSegments(@Nullable FlightData flight) {

		List<SegmentData> relevantSegments = new ArrayList<>();

		if (flight != null) {
			for (SegmentData segment : flight.getSegments()) {
				if (segment.getSliceNumber() == flight.getNextRelevantSegment().getSliceNumber()) {
					relevantSegments.add(segment);
				}
			}
		}
		return relevantSegments;
	}

	/**
	 * Reads the comma-joined IDs saved under "selectedTravelerIdsOnPnr|" plus the PNR. Example:
	 * "1,3" gives ["1", "3"]; a missing value gives an empty list instead of a list holding one
	 * empty string.
	 */
	@NonNull
	final ArrayList<String> getSelectedBPTravelerIds(final FlightData flight) {
		String commaDelimitedIds = PreferencesHelper.getString(String.format("selectedTravelerIdsOnPnr|%s", flight.getPnr()), "");

		return commaDelimitedIds.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(commaDelimitedIds.split(",")));
	}

	/**
	 * Three outcomes: a non-empty message shows an OK/Cancel dialog and opens the URL only when
	 * its listener receives which equal to 0. Without a message, a mobile-link mapping is tried,
	 * and a missing mapping falls back to the raw URL when it is non-empty.
	 */
	private void goToAlternateUrl(String title, String message, final String url) {
		String mobileURL;
		if (message != null && message.length() >= 1) {
			if (Objects.isNullOrEmpty(title)) {
				title = AALibUtils.get().getContext().getString(R.string.check_in);
			}

			CheckInUtils.get().getCheckInBridge().getDialogs(activity.get()).show(MwsIconType.NONE, title, message,
				AALibUtils.get().getContext().getString(android.R.string.ok), AALibUtils.get().getContext().getString(android.R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							// Use a chrome tab to display the mobile URL
							if (url != null) {
								startChromeTabActivity(url);
								// After the browser tab is opened, this command asks the home
								// screen to refresh when the user returns.
								CommandUtils.sendAsyncCommand("com.aa.android.command.need_refresh_on_home", null);
							}
						}
					}
				});
		} else if ((mobileURL = MobileLinksManager.getMobileLink(url)) == null) {
			DebugLog.d(TAG, "mobileURL is null. Assuming raw URL should be used.");

			if (url != null && !url.isEmpty()) {
				startChromeTabActivity(url);
			}
		} else {
			startChromeTabActivity(mobileURL);
		}
	}

	/**
	 * A segment counts only with upgrade status Requested, a type that is not blank after
	 * trimming, and canCheckIn true. A type of "  " does not count. The first match returns true.
	 */
	private boolean hasUpgradableRequestedSegments(List<SegmentData> segments) {
		for (SegmentData segment : segments) {
			if (segment.getUpgradeInfo() != null) {
				if (segment.getUpgradeInfo().getUpgradeStatus().equals(UpgradeStatus.Requested)
					&& segment.getUpgradeInfo().getUpgradeType() != null && segment.getUpgradeInfo().getUpgradeType().trim().length() > 0
					&& segment.canCheckIn()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Contact info is required based on the reaccommodation contact-screen flag and whether
	 * notifications are enabled on the device.
	 */
	private boolean isContactInfoRequired(@NonNull final FlightData flight) {
		return Reservation.requiresPassengerContactInfo(flight.isShowReaccommContactInfoScreen(),
			NotificationUtils.isNotificationsEnabled(AALibUtils.get().getContext()));
	}

	/**
	 * Other passenger details depend on the check-in traveler count, whether any traveler is
	 * eligible and whether opt-in messages exist.
	 */
	private boolean isOtherDetailRequired(@NonNull final SegmentData segment) {
		return Reservation.requiresPassengerDetailOther(segment.getCheckInInfo().getCheckInTravlersCount(),
			segment.hasAnyEligibleTravelers(), segment.hasOptInMsgs());
	}

	/**
	 * Called with true before check-in (786, seat screen only shown with enough good seats), and
	 * with false after check-in (782, result ignored). The selected segment is the index whose
	 * flight ID matches mSegment, 0 when none does. Only non-infant travelers are passed.
	 */
	private void promptToChangeSeats(final boolean onlyShowIfEnoughBest) {
		EventUtils.trackEvent(new Event.ScreenView(Screen.CHANGE_SEATS, null));
		ArrayList<SegmentData> segments;
		ArrayList<TravelerData> travelers;
		Integer selectedSeg = 0;
		final Integer flightId = mSegment.getFlightId();
		segments = new ArrayList<>(mFlight.getSegments());
		final String pnr = mFlight.getPnr();

		for (int i = 0; i < segments.size(); i++) {
			if (Integer.valueOf(segments.get(i).getFlightId()).equals(flightId)) {
				selectedSeg = i;
				break;
			}
		}

		travelers = new ArrayList<>(mFlight.getNonInfantTravelers());

		Bundle args = new Bundle();
		if (AAFeatureBinderProxyReduction.isSeatsEnabled()) {
			args.putParcelable("com.aa.android.extra.res_lookup_key",
				new ReservationLookupKey(mTraveler.getFirstName(), mTraveler.getLastName(), pnr));
			final ArrayList<String> segmentLegFlightKeys = new ArrayList<>();
			for (SegmentData segment : segments) {
				segmentLegFlightKeys.add(segment.getFlightKey());
			}
			final ArrayList<String> travelerIds = new ArrayList<>();
			for (TravelerData traveler : travelers) {
				travelerIds.add(traveler.getTravelerID());
			}
			args.putStringArrayList("com.aa.android.extra.segment_flight_keys", segmentLegFlightKeys);
			args.putStringArrayList("com.aa.android.extra.traveler_ids", travelerIds);
		} else {
			args.putParcelableArrayList("com.aa.android.travelers_list", travelers);
			args.putParcelableArrayList("com.aa.android.segments_list", segments);
			args.putParcelable("com.aa.android.flight_data", mFlight);
		}
		args.putParcelableArrayList("com.aa.android.travelers_list", travelers);
		args.putInt("com.aa.android.selected_travelers", 0);
		args.putParcelableArrayList("com.aa.android.segments_list", segments);
		args.putInt("com.aa.android.selected_segment", selectedSeg);
		args.putString("com.aa.android.recordLocator", pnr);
		args.putString("com.aa.android.firstName", mTraveler.getFirstName());
		args.putString("com.aa.android.lastName", mTraveler.getLastName());
		args.putString("com.aa.android.aadvantage_number", mTraveler.getAdvantageNumber());
		args.putString("com.aa.android.proxy_action", "com.aa.android.action.checkin");

		if (onlyShowIfEnoughBest) {
			args.putBoolean("com.aa.android.should_only_show_if_enough_seats", true);
			args.putInt("com.aa.android.request_code", 786);
			NavUtils.startActivity("com.aa.android.action.change_seats", args);
		} else {
			args.putInt("com.aa.android.request_code", 782);
			NavUtils.startActivity("com.aa.android.action.change_seats", args);
		}
	}

	/**
	 * Opens the restrictions slider with a close button; its 822 result marks the restrictions as
	 * shown and may resume continueCheckin.
	 */
	private void redirectToBeRestrictions() {
		Bundle extras = new SliderActivity.BundleBuilder()
			.setIsCloseButtonPresent(true)
			.setAction("com.aa.android.action.basic_economy_restrictions")
			.build();
		extras.putParcelable("com.aa.android.flight_data", mFlight);
		extras.putInt("com.aa.android.request_code", 822);
		extras.putBoolean("com.aa.android.is_checkin_flow", true);
		NavUtils.startActivity("com.aa.android.action.slider", extras);
	}

	/**
	 * Refreshes using the flight's first segment; with no flight or no segments it only logs, and
	 * no listener is called.
	 */
	private void refreshReservation(@Nullable final OnReservationFinishedReloadingListener listener) {
		if (mFlight != null) {
			List<SegmentData> segments = mFlight.getSegments();
			if (segments != null && segments.size() > 0) {
				SegmentData segmentData = segments.get(0);
				refreshReservation(segmentData, listener);
			} else {
				DebugLog.w(TAG, "segments are null or empty for flight and cannot refresh reservation. (flight: %s)", mFlight);
			}
		} else {
			DebugLog.w(TAG, "flight is null and cannot refresh reservation. (flight: %s)", mFlight);
		}
	}

	/**
	 * The cache is cleared before the fetch so the reload is not served stale data. With a
	 * listener set, the reload is delegated to it; otherwise loadingReservation brackets the
	 * fetch. The callback runs only on a Success response, never on errors.
	 */
	private void reloadReservation(String firstName, String lastName, String recordLocator, @NonNull final OnReservationFinishedReloadingListener listener) {
		clearReservationFromCache();

		if (mListener != null) {
			mListener.reloadReservation(firstName, lastName, recordLocator, listener);
		} else {
			loadingReservation.onNext(true);
			reservationRepository.getReservation(firstName, lastName, recordLocator)
				.subscribe(new Observer<DataResponse<com.aa.data2.entity.reservation.Reservation>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
					}

					@Override
					public void onNext(@NonNull DataResponse<com.aa.data2.entity.reservation.Reservation> dataResponse) {
						loadingReservation.onNext(false);
						if (dataResponse instanceof DataResponse.Success) {
							com.aa.data2.entity.reservation.Reservation reservation =
								(com.aa.data2.entity.reservation.Reservation) ((DataResponse.Success) dataResponse).getValue();
							FlightData data = relevantFlightTranslator.getRelevantFlightData(reservation);
							listener.onFinishedReloading(data);
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						loadingReservation.onNext(false);
						DebugLog.w(TAG, "Could not retrieve reservation", e);
					}

					@Override
					public void onComplete() {

					}
				});
		}
	}

	/**
	 * Kick off the call to check in.
	 *
	 * @param checkInData The check in data for checkin.
	 */
	private void requestCheckIn(@NonNull final CheckInData checkInData) {
		// The spinner is requested before the activity check; showSpinner(int) has already
		// incremented the idling counter by then.
		checkInSpinner = showSpinner(R.string.getting_checkin);

		// Cleared here so the next flow prompts for seats again before its own check-in request.
		mPromptedToShowSeatsBeforeCheckin = false;

		String logMsg = "Starting spinner and calling checkIn. ";
		DebugLog.d(TAG, logMsg + "All FlightData after this point should contain checked in segment if it succeeds");
		DebugLog.d(TAG, "Verify that there is a call to RefreshReservation shortly after this to get the checked in information updated.");

		if (activity.get() == null) {
			return;
		}

		Context context = AALibUtils.get().getContext();
		EventUtils.trackEvent(new Event.Log(LogType.CHECKIN_START, buildAnalyticsTrackingObject(context)));

		// With modernization off, the V1 endpoint is used. With it on, V2 is used, unless the
		// narrower second flag is also on, in which case V2 is used only when
		// carrierConnectEligibility is true.
		if (AAFeatureFlyCheckinModernization.isEnabled()) {
			if (AAFeatureFlyCheckinModernizationAlaskaOnly.isEnabled()) {
				if (Boolean.TRUE.equals(carrierConnectEligibility(mFlight))) {
					checkInV2();
				} else {
					checkInV1();
				}
			} else {
				checkInV2();
			}
		} else {
			checkInV1();
		}
	}

	/**
	 * True when the reported count equals the traveler count. Otherwise it adds travelers already
	 * CHECKED_IN in the first check-in entry. Example: three travelers, one reported, two already
	 * checked in gives 1 + 2 = 3, so true. A null flight gives false.
	 */
	@Override
	public boolean verifyAllPassengersCheckedIn(final Integer checkedInTravelers) {

		int flightCheckedInTravelers = 0;

		if (mFlight == null) {
			return false;
		}

		if (mFlight.getTravelers().size() == checkedInTravelers) {
			return true;
		}

		for (TravelerData data : mFlight.getCheckInData().get(0).getCheckInTravelers()) {
			if (data.getCheckInStatus() == CheckInStatus.CHECKED_IN) {
				flightCheckedInTravelers++;
			}
		}

		return (checkedInTravelers + flightCheckedInTravelers) == mFlight.getTravelers().size();
	}

	/**
	 * Skips the fetch when there is no repository or when the flight is carrier-connect eligible.
	 * Every outcome (success, error response or stream error) dismisses the loading dialog if it
	 * is attached and then calls continueAfterCheckinAndLFBU, so the flow always moves on.
	 */
	private void requestLFBUOffers(final CheckInData checkInData) {
		if (lfbuOffersRepository != null) {
			final ProgressDialogFragment lfbuLoading = ProgressDialogFragment.newInstance(null, AALibUtils.get().getContext().getString(R.string.loading));

			if (carrierConnectEligibility(mFlight)) {
				continueAfterCheckinAndLFBU();
				return;
			} else if (activity.get() != null) {
				lfbuLoading.show(activity.get().getSupportFragmentManager(), FRAGMENT_TAG_LFBU_LOADING);
			}

			lfbuOffersRepository.getOffers(checkInData.getFirstName(), checkInData.getLastName(), mFlight.getPnr(),
				checkInData.getTravelerIds(), !FeatureToggle.BUY_MWS_REVERT.isEnabled())
				.subscribe(new Observer<DataResponse<LoadFactorBalanceUpgradeOffers>>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(DataResponse<LoadFactorBalanceUpgradeOffers> execution) {
						if (execution instanceof DataResponse.Success) {
							LoadFactorBalanceUpgradeOffers offers =
								(LoadFactorBalanceUpgradeOffers) ((DataResponse.Success) execution).getValue();
							DebugLog.d(TAG, offers.toString());
							mLFBUOffer = offers;
							if (lfbuLoading.isAdded()) {
								lfbuLoading.dismissAllowingStateLoss();
							}
							continueAfterCheckinAndLFBU();
						} else if (execution instanceof DataResponse.Error) {
							if (lfbuLoading.isAdded()) {
								lfbuLoading.dismissAllowingStateLoss();
							}
							continueAfterCheckinAndLFBU();
						}
					}

					@Override
					public void onError(Throwable thrown) {
						DebugLog.e(TAG, thrown.getLocalizedMessage());
						if (lfbuLoading.isAdded()) {
							lfbuLoading.dismissAllowingStateLoss();
						}
						continueAfterCheckinAndLFBU();
					}

					@Override
					public void onComplete() {
					}
				});
		} else {
			continueAfterCheckinAndLFBU();
		}
	}

	/**
	 * Maps the check-box array by index onto the segment's check-in travelers. Example: [false,
	 * true, true] with two travelers selects only the second. A null array becomes [true], so only
	 * the first traveler is selected; indexes past the list are ignored.
	 */
	private void setSelectedTravelers(final SegmentData segment, boolean[] selected) {
		travelersSelected.clear();
		CheckInInfo info = segment == null ? null : segment.getCheckInInfo();

		List<TravelerData> travelers = info == null ? new ArrayList<>() : info.getCheckInTravelers();
		if (selected == null) {
			selected = new boolean[] { true };
		}
		for (int i = 0; i < selected.length; i++) {
			if (selected[i] && i < travelers.size()) {
				travelersSelected.add(travelers.get(i));
			}
		}
	}

	/**
	 * Show boarding pass screen for a segment and the passed-in traveler.
	 *
	 * @param flight             The flight data for the reservation
	 * @param segment            The segment data for the flight in question
	 * @param traveler           The traveler data for the passenger in question
	 * @param isAlreadyLoading   True to skip the boarding pass message dialog
	 */
	final void showBoardingPass(@Nullable FlightData flight, SegmentData segment, TravelerData traveler, boolean allBackendFails, boolean isAlreadyLoading,
								ArrayList<String> successfulPageList, Map<String, Status> pageStatuses) {
		// Picks the boarding-pass destination: a boarding-pass message dialog first, then the
		// saved passenger selection, then the one-traveler or several-traveler paths. The progress
		// screen is used while passes are still loading or must restart.
		if (activity.get() == null) {
			return;
		}

		// If the segment is in flight or flown, switch to the first segment that is neither, if one exists.
		if (segment != null) {
			FlightCardState state = FlightCardState.getCurrentState(segment);

			if (state == FlightCardState.STATE_IN_FLIGHT || state == FlightCardState.STATE_FLOWN) {
				for (SegmentData segmentData : flight.getSegmentsWithoutReaccomOption()) {
					state = FlightCardState.getCurrentState(segmentData);
					if (state != FlightCardState.STATE_IN_FLIGHT && state != FlightCardState.STATE_FLOWN) {
						segment = segmentData;
						break;
					}
				}
			}
		}

		// These fields are stored even when the method returns just below, so later flow steps see
		// this flight.
		mTraveler = traveler;
		mSegment = segment;
		mFlight = flight;

		if (segment == null || !segment.canViewBoardingPass()) {
			return;
		}

		final String flightKey = BusinessUtils.get().buildFlightKey(segment);
		final String pnr = flight.getPnr();

		// This preference and the saved ID list are read per PNR; when the selection flag is set,
		// the saved IDs decide which travelers are shown.
		final boolean showPaxSelection = PreferencesHelper.getBoolean(String.format("passengerSelectionScreenOnPnr|%s", pnr), false);
		final List<TravelerData> flightTravelers = mFlight.getTravelers();


		final String bpMessage = segment.getCheckInInfo().getBoardingPassMessage();
		// isAlreadyLoading suppresses the message dialog, so an initial load goes straight to the
		// screens below.
		final boolean displayMessage = !Objects.isNullOrEmpty(bpMessage) && !isAlreadyLoading;
		if (displayMessage) {
			String bpTitle = segment.getCheckInInfo().getBoardingPassMessageTitle() != null ? segment.getCheckInInfo().getBoardingPassMessageTitle() :
				activity.get().getString(R.string.boarding_pass);
			CheckInUtils.get().getCheckInBridge().getDialogs(activity.get()).show(MwsIconType.ALERT, bpTitle, bpMessage, null);
		} else if (showPaxSelection) {
			String selectedTravelersBuilder = PreferencesHelper.getString(String.format("selectedTravelerIdsOnPnr|%s", pnr), "");

			if (!selectedTravelersBuilder.isEmpty()) {
				final ArrayList<String> selectedIds = new ArrayList<>(Arrays.asList(selectedTravelersBuilder.split(",")));

				BoardingPassScreenState state = BusinessUtils.get().determineBoardingPassScreenState(flight, selectedIds, pageStatuses);

				// Stale LOADING rows for the PNR are deleted on a background thread before the
				// progress screen opens on the main thread. A restart download starts only when
				// the download service is not already running, so a second download job is not
				// started.
				if (state == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_INITIAL_LOAD || state == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD) {
					AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
						@Override
						public void run() {
							BoardingPassDatabase.getDatabase(AALibUtils.get().getContext()).resourceDao().
								removeBoardingPassResourcesWithStatus(flight.getPnr(), Status.LOADING.name());

							AAExecutors.postMainThread(new Runnable() {
								@Override
								public void run() {
									Bundle args = new Bundle();

									if (AAFeatureBinderProxyReduction.isEnabled()) {
										args.putParcelable("com.aa.android.extra.res_lookup_key",
											new ReservationLookupKey(traveler.getFirstName(), traveler.getLastName(), flight.getPnr()));
									} else {
										args.putParcelable("com.aa.android.extra.flight_data", flight);
									}
									args.putStringArrayList("com.aa.android.extra.travelers", selectedIds);
									args.putString("com.aa.android.extra.flight_key", flightKey);
									args.putBoolean("com.aa.android.all_backend_fails", allBackendFails);
									NavUtils.startActivity("com.aa.android.action.boarding_pass_progress", args);

									if (state == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD && !isDownloadServiceRunning()) {
										downloadBoardingPasses(flight, selectedIds, traveler);
									}
								}
							});
						}
					});
				} else if (state == BoardingPassScreenState.SHOW_BOARDING_PASS_SCREEN){
					Bundle args = singleStringBundle("com.aa.android.extra.flight_key", flightKey);

					args.putString("com.aa.android.extra.traveler.id", traveler.getTravelerID());
					args.putString("record_locator", flight.getPnr());
					args.putStringArrayList("com.aa.android.extra.travelers", null);
					args.putStringArrayList("com.aa.android.successful_boarding_pass_list", successfulPageList);

					NavUtils.startActivity("com.aa.android.action.boarding_pass", args);
				}
			}

		} else if (flightTravelers.size() == 1) {
			if (flight.getSegments().size() > 1) {
				BoardingPassScreenState state = BusinessUtils.get().determineBoardingPassScreenState(flight, null, pageStatuses);

				if (state == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_INITIAL_LOAD || state == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD) {
					final ArrayList<String> selectedTravelerBuilder = new ArrayList<>(
						Arrays.asList(flightTravelers.get(0).getTravelerID()));
					PreferencesHelper.saveString(String.format("selectedTravelerIdsOnPnr|%s", pnr), TextUtils.join(",", selectedTravelerBuilder));

					AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
						@Override
						public void run() {
							BoardingPassDatabase.getDatabase(AALibUtils.get().getContext()).resourceDao().
								removeBoardingPassResourcesWithStatus(flight.getPnr(), Status.LOADING.name());

							AAExecutors.postMainThread(new Runnable() {
								@Override
								public void run() {
									final Bundle args = new Bundle();

									if (AAFeatureBinderProxyReduction.isEnabled()) {
										args.putParcelable("com.aa.android.extra.res_lookup_key",
											new ReservationLookupKey(traveler.getFirstName(), traveler.getLastName(), flight.getPnr()));
									} else {
										args.putParcelable("com.aa.android.extra.flight_data", flight);
									}
									args.putStringArrayList("com.aa.android.extra.travelers", selectedTravelerBuilder);
									args.putString("com.aa.android.extra.flight_key", flightKey);
									args.putBoolean("com.aa.android.all_backend_fails", allBackendFails);
									NavUtils.startActivity("com.aa.android.action.boarding_pass_progress", args);

									if (state == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD && !isDownloadServiceRunning()) {
										downloadBoardingPasses(flight, null, traveler);
									}
								}
							});
						}
					});
				} else if (state == BoardingPassScreenState.SHOW_BOARDING_PASS_SCREEN) {
					Bundle args = singleStringBundle("com.aa.android.extra.flight_key", flightKey);

					args.putString("com.aa.android.extra.traveler.id", traveler.getTravelerID());
					args.putString("record_locator", flight.getPnr());
					args.putStringArrayList("com.aa.android.extra.travelers", null);
					args.putStringArrayList("com.aa.android.successful_boarding_pass_list", successfulPageList);

					NavUtils.startActivity("com.aa.android.action.boarding_pass", args);
				}
			} else if (!(isSinglePassengerSelectee = PreferencesHelper.getBoolean(String.format("singlePassengerSelectee|%s", Objects.nullToEmpty(pnr)), false))) {
				Bundle args = singleStringBundle("com.aa.android.extra.flight_key", flightKey);

				args.putString("com.aa.android.extra.traveler.id", traveler.getTravelerID());
				args.putString("record_locator", flight.getPnr());
				args.putStringArrayList("com.aa.android.extra.travelers", null);
				args.putStringArrayList("com.aa.android.successful_boarding_pass_list", successfulPageList);
				NavUtils.startActivity("com.aa.android.action.boarding_pass", args);
				downloadBoardingPasses(flight, null, traveler);
			} else {
				CheckInUtils.get().getCheckInBridge().getDialogs(activity.get()).show(R.string.msg_no_218_title, R.string.msg_no_218_message);
			}
		} else if (flightTravelers.size() >= 2) {
			if (AAFeatureSkipMultipaxSelection.Companion.isEnabled()) {
				final ArrayList<String> selectedIds = flightTravelers.stream()
					.map(TravelerData::getTravelerID)
					.collect(Collectors.toCollection(ArrayList::new));
				BoardingPassScreenState state = BusinessUtils.get().determineBoardingPassScreenState(flight, selectedIds, pageStatuses);

				if (state == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_INITIAL_LOAD || state == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD) {
					AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
						@Override
						public void run() {
							BoardingPassDatabase.getDatabase(AALibUtils.get().getContext()).resourceDao().
								removeBoardingPassResourcesWithStatus(flight.getPnr(), Status.LOADING.name());

							AAExecutors.postMainThread(new Runnable() {
								@Override
								public void run() {
									final Bundle args = new Bundle();
									if (AAFeatureBinderProxyReduction.isEnabled()) {
										args.putParcelable("com.aa.android.extra.res_lookup_key",
											new ReservationLookupKey(traveler.getFirstName(), traveler.getLastName(), flight.getPnr()));
									} else {
										args.putParcelable("com.aa.android.extra.flight_data", flight);
									}
									args.putStringArrayList("com.aa.android.extra.travelers", selectedIds);
									args.putString("com.aa.android.extra.flight_key", flightKey);
									args.putBoolean("com.aa.android.all_backend_fails", allBackendFails);
									NavUtils.startActivity("com.aa.android.action.boarding_pass_progress", args);
									if (state == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD && !isDownloadServiceRunning()) {
										downloadBoardingPasses(flight, selectedIds, traveler);
									}
								}
							});
						}
					});
				} else if (state == BoardingPassScreenState.SHOW_BOARDING_PASS_SCREEN) {
					Bundle args = singleStringBundle("com.aa.android.extra.flight_key", flightKey);

					args.putString("com.aa.android.extra.traveler.id", traveler.getTravelerID());
					args.putString("record_locator", flight.getPnr());
					args.putStringArrayList("com.aa.android.extra.travelers", null);
					args.putStringArrayList("com.aa.android.successful_boarding_pass_list", successfulPageList);

					NavUtils.startActivity("com.aa.android.action.boarding_pass", args);
				}
			} else {
				Bundle args = new Bundle();

				if (AAFeatureBinderProxyReduction.isEnabled()) {
					args.putParcelable("com.aa.android.extra.res_lookup_key",
						new ReservationLookupKey(traveler.getFirstName(), traveler.getLastName(), flight.getPnr()));
				} else {
					args.putParcelable("com.aa.android.flight_data", flight);
				}
				args.putString("com.aa.android.extra.flight_key", flightKey);

				NavUtils.startActivity("com.aa.android.action.boarding_pass_passenger_selection", args);
			}
		}
	}

	/**
	 * Unlike showBoardingPass, it always starts the download without checking whether the service
	 * is running, and it reports no backend failures to the progress screen.
	 */
	final void showBoardingPassProgressScreen(@NonNull final FlightData flight, @NonNull final SegmentData segment,
											  @NonNull final TravelerData traveler, @NonNull final ArrayList<String> selectedTravelerIds) {
		mTraveler = traveler;
		mSegment = segment;
		mFlight = flight;

		final String flightKey = BusinessUtils.get().buildFlightKey(segment);
		AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
			@Override
			public void run() {
				BoardingPassDatabase.getDatabase(AALibUtils.get().getContext()).resourceDao().
					removeBoardingPassResourcesWithStatus(flight.getPnr(), Status.LOADING.name());

				AAExecutors.postMainThread(new Runnable() {
					@Override
					public void run() {
						final Bundle args = new Bundle();
						if (AAFeatureBinderProxyReduction.isEnabled()) {
							args.putParcelable("com.aa.android.extra.res_lookup_key",
								new ReservationLookupKey(traveler.getFirstName(), traveler.getLastName(), flight.getPnr()));
						} else {
							args.putParcelable("com.aa.android.extra.flight_data", flight);
						}
						args.putStringArrayList("com.aa.android.extra.travelers", selectedTravelerIds);
						args.putString("com.aa.android.extra.flight_key", flightKey);
						args.putBoolean("com.aa.android.all_backend_fails", false);
						NavUtils.startActivity("com.aa.android.action.boarding_pass_progress", args);

						downloadBoardingPasses(flight, selectedTravelerIds, traveler);
					}
				});
			}
		});
	}

	/**
	 * Only the first offer and its first passenger group are converted; every item in that group
	 * becomes one OfferForItem. The screen returns 784, and showSeatmap lets it continue to seats.
	 */
	private void showLFBU(List<LoadFactorBalanceUpgradeOffer> offers, boolean showSeatmap) {
		LoadFactorBalanceUpgradeOffer offer = offers.get(0);
		EligibleOffer eligibleOffer = new EligibleOffer();
		ArrayList<EligibleOffer.OfferForItem> offersToConvert = new ArrayList<>();
		if (offer != null) {
			List<PaxItems> paxItems = offer.getPaxItems();
			List<Items> itemsList = paxItems.get(0).getItems();
			for (Items item : itemsList) {
				offersToConvert.add(convertFromLFBU(item, paxItems.get(0).getPaxIds()));
			}
			eligibleOffer.setOfferForItems(offersToConvert);
			eligibleOffer.setDisclaimerText(offer.getDisclaimerText());
			eligibleOffer.setBagsDisclaimerText(offer.getBagsDisclaimerText());

			Bundle bundle = new Bundle();
			bundle.putParcelable("lfbu_offer", eligibleOffer);
			bundle.putParcelable("com.aa.android.flight_data", mFlight);
			bundle.putParcelable("com.aa.android.segment_data", mSegment);
			bundle.putParcelable("com.aa.android.traveler", mTraveler);
			bundle.putBoolean("com.aa.android.show_seat_map", showSeatmap);
			bundle.putInt("com.aa.android.request_code", 784);
			NavUtils.startActivity("com.aa.android.action.lfbu", bundle);
		}
	}

	/**
	 * Increments the test idling counter before delegating, even when no spinner can be shown;
	 * dismissSpinner performs the matching decrement.
	 */
	@Nullable
	private ProgressDialogFragment showSpinner(int message) {
		AACountingIdlingResource.increase();
		return showSpinner(null, activity.get().getString(message));
	}

	/**
	 * An attached fragment found under the tag is reused and retitled. An unattached one is shown
	 * after a 500 ms delay, and a show rejected with IllegalStateException (for example after the
	 * activity state is saved) is only logged.
	 */
	@Nullable
	private ProgressDialogFragment showSpinner(final String title, final String message) {
		if (activity.get() == null) {
			DebugLog.d(TAG, "not showing spinner because activity is null");
			return null;
		}

		final ProgressDialogFragment currentFragment =
			(ProgressDialogFragment) activity.get().getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_PROGRESS);

		final ProgressDialogFragment finalFragment;
		if (currentFragment == null) {
			finalFragment = new ProgressDialogFragment();
		} else {
			finalFragment = currentFragment;
			finalFragment.setTitle(title);
			finalFragment.setMessage(message);
		}

		if (!finalFragment.isAdded()) {
			DebugLog.d(TAG, "updating ProgressDialogFragment arguments");
			finalFragment.setArguments(title, message);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						if (activity.get() != null) {
							finalFragment.show(activity.get().getSupportFragmentManager(), FRAGMENT_TAG_PROGRESS);
						}
					} catch (IllegalStateException e) {
						DebugLog.e(TAG, "exception showing ProgressDialogFragment", e);
					}
				}
			}, 500);
		}

		return finalFragment;
	}

	/**
	 * Opens the hazmat screen for the selected travelers; its 785 result sets mAgreedToHazmat and
	 * may continue with doUpgrade.
	 */
	private void startHazmat() {
		NavUtils.startActivity("com.aa.android.action.hazmat", getHazmatArgs(mFlight, mTraveler, travelersSelected));
	}

	/**
	 * Seat change from the reservation screen, outside check-in. When the flight is not eligible
	 * for native seats with the detailed reason "AIRPORT_CONTROL_CUSTOMER_NOT_CHECKED_IN", an
	 * error dialog is shown. Otherwise the seat screen opens with 783, and a result of 1 updates
	 * seats in place.
	 */
	@Override
	public void changeSeats(@NonNull final FlightData flight, @NonNull final SegmentData segment, @NonNull final TravelerData traveler,
							@NonNull String pnrVal) {
		EventUtils.trackEvent(new Event.ScreenView(Screen.CHANGE_SEATS, null));
		Context ctx = activity.get();
		mFlight = flight;
		mSegment = segment;
		mTraveler = traveler;

		if (!mFlight.isEligibleForNativeSeat() && "AIRPORT_CONTROL_CUSTOMER_NOT_CHECKED_IN".equals(mFlight.getEligibleForNativeSeatDetailed())) {
			CheckInUtils.get().getCheckInBridge().getDialogs(activity.get()).show(ctx.getString(R.string.error), mFlight.getEligibleForNativeSeatMessage());
		} else {
			final Integer flightId = mSegment.getFlightId();
			final ArrayList<SegmentData> segments = new ArrayList<>(mFlight.getSegments());
			Integer selectedSeg = 0;
			for (int i = 0; i < segments.size(); i++) {
				if (Integer.valueOf(segments.get(i).getFlightId()).equals(flightId)) {
					selectedSeg = i;
					break;
				}
			}

			Integer selectedTraveler = 0;
			final ArrayList<TravelerData> travelers = new ArrayList<>(mFlight.getNonInfantTravelers());
			Bundle args = new Bundle();
			if (AAFeatureBinderProxyReduction.isSeatsEnabled()) {
				args.putParcelable("com.aa.android.extra.res_lookup_key",
					new ReservationLookupKey(mTraveler.getFirstName(), mTraveler.getLastName(), pnrVal));
				final ArrayList<String> segmentLegFlightKeys = new ArrayList<>();
				for (SegmentData segmentData : segments) {
					segmentLegFlightKeys.add(segmentData.getFlightKey());
				}
				final ArrayList<String> travelerIds = new ArrayList<>();
				for (TravelerData travelerData : travelers) {
					travelerIds.add(travelerData.getTravelerID());
				}
				args.putStringArrayList("com.aa.android.extra.segment_flight_keys", segmentLegFlightKeys);
				args.putStringArrayList("com.aa.android.extra.traveler_ids", travelerIds);
			} else {
				args.putParcelableArrayList("com.aa.android.travelers_list", travelers);
				args.putParcelableArrayList("com.aa.android.segments_list", segments);
				args.putParcelable("com.aa.android.flight_data", mFlight);
			}
			args.putInt("com.aa.android.selected_travelers", selectedTraveler);
			args.putInt("com.aa.android.selected_segment", selectedSeg);
			args.putString("com.aa.android.recordLocator", pnrVal);
			args.putString("com.aa.android.firstName", mTraveler.getFirstName());
			args.putString("com.aa.android.lastName", mTraveler.getLastName());
			args.putString("com.aa.android.aadvantage_number", mTraveler.getAdvantageNumber());
			args.putString("com.aa.android.proxy_action", "com.aa.android.action.reservation");
			args.putInt("com.aa.android.request_code", 783);

			NavUtils.startActivity("com.aa.android.action.change_seats", args);

		}
	}

	/**
	 * Used to check if the boarding pass download service is already running. If it is, we don't want to launch another job.
	 *
	 * @return whether the download service is running.
	 */
	public boolean isDownloadServiceRunning() {
		// Checks running services for the download service class name. Without an activity, it
		// reports false.
		if (activity.get() == null) {
			return false;
		}

		ActivityManager manager = (ActivityManager) activity.get().getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.aa.android.services.DownloadService".equals(service.service.getClassName())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The request carries the flight and the selected travelers. A success with zero results and a
	 * status message is turned into an error through onError, which reaches onErrorCheckin like
	 * any failure.
	 */
	private void checkInV1() {
		checkinRepository.checkin(new CheckinRequestData(null, null,
				mFlight.getPnr(), null, mFlight, travelersSelected))
			.subscribe(new Observer<DataResponse<CheckinResponse>>() {
				@Override
				public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
				}

				@Override
				public void onNext(@NonNull DataResponse<CheckinResponse> modelResponse) {
					if (modelResponse instanceof DataResponse.Success) {
						CheckinResponse checkinResponse = (CheckinResponse) ((DataResponse.Success) modelResponse).getValue();
						CheckinDataModel checkinDataModel = new CheckinDataModel(checkinResponse.getCheckin());
						CheckinStatusMessage checkinStatusMessage = checkinDataModel.getCheckinStatusMessage(0);
						if (checkinDataModel.getResultCount() == 0 && checkinStatusMessage != null) {
							onError(new AAError.ErrorMessageException(checkinStatusMessage.getTitle(), checkinStatusMessage.getText(), checkinStatusMessage.getUrl()));
							return;
						}
						onSuccessfulCheckinV1(checkinDataModel, checkinResponse);
					} else if (modelResponse instanceof DataResponse.Error) {
						Throwable t = ((DataResponse.Error) modelResponse).getThrowable();
						onErrorCheckin(t);
					}
				}

				@Override
				public void onError(@NonNull Throwable e) {
					onErrorCheckin(e);
				}

				@Override
				public void onComplete() {
				}
			});
	}

	/**
	 * Builds one passenger per selected traveler and one flight per segment of the relevant slice.
	 * Missing codes become empty strings, the flight key is the flight ID as text, and the
	 * departure date is formatted as year-month-day. An error inside a success response is routed
	 * to onErrorCheckin with its title, message and optional URL.
	 */
	private void checkInV2() {
		List<CheckinRequestDataV2.Passenger> passengers = new ArrayList<>();
		for (TravelerData traveler : travelersSelected) {
			CheckinRequestDataV2.Passenger passenger = new CheckinRequestDataV2.Passenger(traveler.getFirstName(),
				traveler.getLastName(), traveler.getTravelerID());
			passengers.add(passenger);
		}

		List<CheckinRequestDataV2.Flight> flights = new ArrayList<>();
		List<SegmentData> checkinSegments = getRelevantSegments(mFlight);
		for (SegmentData segment : checkinSegments) {
			String flightNumber = segment.getFlight() != null ? segment.getFlight() : "";
			String cabinName = segment.getCabinClass().getCode() != null ? segment.getCabinClass().getCode() : "";
			String departureDate = AADateTimeUtils.formattedDateForYMD(segment.getBestDepartureDate().toDate());
			String origin = segment.getOriginAirportCode() != null ? segment.getOriginAirportCode() : "";
			String destination = segment.getDestinationAirportCode() != null ? segment.getDestinationAirportCode() : "";
			String flightKey = String.valueOf(segment.getFlightId());
			String operatorCode = segment.getOperatorCode() != null ? segment.getOperatorCode() : "";
			String partnerCode = segment.getPartnerCarrierCode() != null ? segment.getPartnerCarrierCode() : "";
			String marketingCode = "";
			if (segment.getMarketingCarrierCode() != null) {
				marketingCode = segment.getMarketingCarrierCode();
			}
			CheckinRequestDataV2.Flight requestDataFlight =
				new CheckinRequestDataV2.Flight(flightNumber, cabinName, departureDate, origin, destination, flightKey, operatorCode, partnerCode, marketingCode);
			flights.add(requestDataFlight);
		}

		CheckinRequestDataV2 requestData = new CheckinRequestDataV2(mFlight.getPnr(), passengers, flights, mFlight.isInternational());

		checkinRepository.checkinV2(requestData).subscribe(new Observer<DataResponse<CheckinResponseV2>>() {
			@Override
			public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

			}

			@Override
			public void onNext(@io.reactivex.rxjava3.annotations.NonNull DataResponse<CheckinResponseV2> checkinResponseDataResponse) {
				if (checkinResponseDataResponse instanceof DataResponse.Success) {
					CheckinResponseV2 response = (CheckinResponseV2) ((DataResponse.Success) checkinResponseDataResponse).getValue();
					com.aa.data2.checkin.entity.Error error = response.getError();
					if (error != null) {
						if (error.getUrl() == null) {
							onError(new AAError.ErrorMessageException(error.getTitle(), error.getMessage()));
						} else {
							onError(new AAError.ErrorMessageException(error.getTitle(), error.getMessage(), error.getUrl()));
						}
						return;
					}
					onSuccessfulCheckinV2(response);
				} else if (checkinResponseDataResponse instanceof DataResponse.Error) {
					Throwable t = ((DataResponse.Error) checkinResponseDataResponse).getThrowable();
					onErrorCheckin(t);
				}
			}

			@Override
			public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
				onErrorCheckin(e);
			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * Launches the passenger-detail screen (789) with every check-in traveler and both requirement
	 * flags, and returns true, so continueCheckin waits for that result instead of going on.
	 */
	private boolean checkPassengerDetailRequired(@NonNull final FlightData flight, @NonNull final SegmentData segment) {

		final boolean isContactInfoRequired = isContactInfoRequired(flight);
		final boolean isOtherDetailRequired = isOtherDetailRequired(segment);

		if (isContactInfoRequired || isOtherDetailRequired) {
			TravelerData[] eligibleTraveler = new TravelerData[segment.getCheckInInfo().getCheckInTravelers().size()];
			segment.getCheckInInfo().getCheckInTravelers().toArray(eligibleTraveler);

			final Bundle extras = new Bundle();
			extras.putParcelable(FlightData.getExtraKey(), flight);
			extras.putParcelable(SegmentData.getExtraKey(), segment);
			extras.putParcelableArray(TravelerData.getExtrasKey(), eligibleTraveler);
			extras.putBoolean("com.aa.android.other_info_required", isOtherDetailRequired);
			extras.putBoolean("com.aa.android.contact_info_required", isContactInfoRequired);
			extras.putBoolean("com.aa.android.required_all_pass", false);
			extras.putInt("com.aa.android.request_code", 789);

			NavUtils.startActivity("com.aa.android.action.passenger_detail", extras);

			return true;
		}

		return false;
	}

	/**
	 * A missing activity counts as finishing, so callers stop either way.
	 */
	private boolean isFinishing() {
		return activity.get() == null || activity.get().isFinishing();
	}

	/**
	 * After the reload, it stores the seat-prompt flag and requests offers for the selected
	 * travelers. The offer path then decides between the offer screen, seats or boarding passes.
	 */
	private void refreshAfterCheckin(final boolean promptForNativeSeat) {

		refreshReservation(mSegment, new OnReservationFinishedReloadingListener() {
			@Override
			public void onFinishedReloading(FlightData flight) {
				mFlight = flight;
				mPromptforNativeSeat = promptForNativeSeat;
				CheckInData checkInData = new CheckInData();
				checkInData.setPnr(mFlight.getPnr());
				checkInData.buildTravelerIds(mFlight, travelersSelected);
				requestLFBUOffers(checkInData);
			}
		});
	}

	/**
	 * Names for the reload come from mTraveler or, when that is null, from the first check-in
	 * traveler looked up again in the flight. If any piece is missing, it only logs and the
	 * listener is never called. mFlight is replaced before the listener sees the updated flight.
	 */
	private void refreshReservation(SegmentData segmentData, @Nullable final OnReservationFinishedReloadingListener listener) {
		if (mFlight != null && segmentData != null) {
			if (mTraveler == null) {
				if (segmentData.getCheckInInfo() == null) {
					DebugLog.w(TAG, "Deactivating spinner. cii information was null.");
					return;
				}

				TravelerData td = segmentData.getCheckInInfo().getCheckInTravelers().get(0);
				if (td == null) {
					DebugLog.w(TAG, "Deactivating spinner. td null. Cannot refresh reservation");
					return;
				}
				DebugLog.w(TAG, "travelerData was null. Attempting to use flightData");
				td = mFlight.travelerDataForTravId(td.getTravelerID());
				if (td == null) {
					DebugLog.w(TAG, "Deactivating spinner. readTd still null. Cannot refresh reservation");
					return;
				}
				reloadReservation(td.getFirstName(), td.getLastName(), mFlight.getPnr(), new OnReservationFinishedReloadingListener() {
					@Override
					public void onFinishedReloading(@NonNull FlightData updatedFlight) {
						mFlight = updatedFlight;
						if (listener != null) {
							listener.onFinishedReloading(mFlight);
						}
					}
				});

			} else {
				reloadReservation(mTraveler.getFirstName(), mTraveler.getLastName(), mFlight.getPnr(), new OnReservationFinishedReloadingListener() {
					@Override
					public void onFinishedReloading(@NonNull FlightData updatedFlight) {
						mFlight = updatedFlight;
						if (listener != null) {
							listener.onFinishedReloading(mFlight);
						}
					}
				});
			}
		} else {
			DebugLog.w(TAG, "   flight or segment is null and cannot refresh reservation. (flight: %s, segment: %s)", mFlight, segmentData);

		}
	}

	/**
	 * Fills the flow context only when no flight is set yet, so it does not overwrite a flow
	 * already in progress.
	 */
	@Override
	public void setFlightAndTravelerData(@NonNull FlightData flight, @NonNull ArrayList<TravelerData> travelers) {
		if (mFlight == null) {
			mFlight = flight;
			mSegment = mFlight.getNextRelevantSegment();
			mTraveler = mFlight.getRequesterTraveler();
		}

		if (travelersSelected == null) {
			travelersSelected = travelers;
		}
	}

	/**
	 * Dismisses the spinner, wraps the throwable into an error with title, message and optional
	 * URL, and reports completion as false when the dialog is answered. With a URL, a yes/no
	 * dialog opens it on yes. The reservation is refreshed whether or not the user answers.
	 */
	@Override
	public void onErrorCheckin(@NonNull Throwable throwable) {
		dismissSpinner(checkInSpinner);

		if (isFinishing()) {
			return;
		}

		if (activity.get() == null) {
			return;
		}

		DebugLog.d(TAG, "Some check in error occurred. Stopping spinner, showing dialog, and refreshing the reservation.");
		EventUtils.trackEvent(new Event.Log(LogType.CHECKIN_FAIL, null));

		AAErrorException exception = AAErrorException.wrap(throwable);
		AAError error = exception.getAAError();

		final String url = error.getOptUrl();
		String title = error.getTitle();
		String message = error.getMessage();

		if (!Objects.isNullOrEmpty(url)) {
			CheckInUtils.get().getCheckInBridge().getDialogs(activity.get()).showYesNoDialog(title, message, activity.get().getString(R.string.ok),
				activity.get().getString(R.string.btn_cancel), true, new DialogProvider.OnYesNoDialogListener() {
					@Override
					public void onYesClick() {
						if (mListener != null) {
							mListener.onCheckInComplete(false);
						}
						checkinCompleteSubject.onNext(false);
						startChromeTabActivity(url);
					}

					@Override
					public void onNoClick() {
						if (mListener != null) {
							mListener.onCheckInComplete(false);
						}
						checkinCompleteSubject.onNext(false);
					}
				});
		} else {
			CheckInUtils.get().getCheckInBridge().getDialogs(activity.get()).show(title, message, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (mListener != null) {
						mListener.onCheckInComplete(false);
					}
					checkinCompleteSubject.onNext(false);
				}
			});
		}

		refreshReservation(mSegment, null);
	}

	@Override
	public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		DebugLog.d(TAG, "--Checkin Flow: RequestCode: " + requestCode + "; ResultCode=" + resultCode + "(OK=-1;Cancel=0) data is null=" + (data == null));
		switch (requestCode) {
			// Upgrade confirmation: OK continues to the check-in request, and any other result is
			// left to the caller.
			case 778:
				if (resultCode == Activity.RESULT_OK) {
					if (mFlight == null) {
						ExceptionUtils.reportCrashlyticsNonFatalException(new IllegalStateException("CheckInManager -- flight data is null"));
					} else {
						checkin();
					}
					return true;
				}
				return false;
			// Passenger details: the returned check-box array rebuilds the selection. The contact
			// screen is kept enabled unless contact info was updated. When the screen allows
			// continuing, it goes to hazmat first or, once agreed, to upgrade.
			case 789:
				if (resultCode == Activity.RESULT_OK) {
					if (mFlight == null) {
						ExceptionUtils.reportCrashlyticsNonFatalException(new IllegalStateException("CheckInManager -- flight data is null"));
					} else {
						if (data.hasExtra("com.aa.android.travelers_checked_bools")) {
							mSelectedCheckins = data.getBooleanArrayExtra("com.aa.android.travelers_checked_bools");
							setSelectedTravelers(mSegment, mSelectedCheckins);
						}
						mFlight.setShowReaccommContactInfoScreen(!data.getBooleanExtra("com.aa.android.contact_info_updated", false));
						boolean canContinue = data.getBooleanExtra("com.aa.android.can_continue_check_in", false);
						if (canContinue) {
							if (!mAgreedToHazmat) {
								startHazmat();
							} else {
								doUpgrade();
							}
						}
					}
				}
				return true;
			case 782:
				return true;
			// Seat change outside check-in: result 1 applies the returned confirmations to mFlight
			// and notifies the listener and subject. A missing piece throws NullPointerException,
			// which is caught, and a full refresh follows.
			case 783:
				if (resultCode == 1) {
					try {
						updateSeatDataOnFlight(data, mFlight);
						if (mListener != null) {
							mListener.refreshFlightDetails(mFlight);
						}
						flightDetailsUpdated.onNext(mFlight);
						return true;
					} catch (NullPointerException e) {
						DebugLog.e(TAG, "cannot update seat info with null data", e);
					}
				}
				refreshReservation(null);
				return true;
			// Offer screen: 1 reloads the reservation, 0 and 2 leave it as it is, and any other
			// code refreshes it.
			case 784:
				if (resultCode == 1) {
					try {
						reloadReservation(mTraveler.getFirstName(), mTraveler.getLastName(), mFlight.getPnr(),
							new OnReservationFinishedReloadingListener() {
								@Override
								public void onFinishedReloading(@NonNull FlightData updatedFlight) {
									mFlight = updatedFlight;
								}
							});
					} catch (Exception e) {
						DebugLog.e(TAG, "Unable to update seat after sucessful upgrade chosen.");
					}
				} else if (resultCode != 0 && resultCode != 2) {
					refreshReservation(null);
				}
				return true;
			// Pre-check-in seat prompt: any result other than 908 marks the prompt as done and
			// continues to the request. 908 only refreshes the flight.
			case 786:
				if (resultCode != 908) {
					try {
						mPromptedToShowSeatsBeforeCheckin = true;
						checkin();
					} catch (NullPointerException e) {
						DebugLog.e(TAG, "cannot update seat info with null data", e);
					}
				} else {
					refreshReservation(mSegment, new OnReservationFinishedReloadingListener() {
						@Override
						public void onFinishedReloading(@NonNull FlightData updatedFlight) {
							mFlight = updatedFlight;
						}
					});
				}
				return true;
			// Coaching screens count as shown when the alert action extra is 0 or more, and only
			// then does continueCheckin resume.
			case 787:
				if (mFlight == null) {
					ExceptionUtils.reportCrashlyticsNonFatalException(new IllegalStateException("CheckInManager -- flight data is null"));
				} else if (data != null) {
					mShownCoachingScreens = data.getIntExtra("com.aa.android.alert.action", -1) >= 0;
					if (mShownCoachingScreens) {
						continueCheckin();
					}
				}
				return true;
			// Marks the restrictions as shown and resumes on 823; processing then continues into
			// the hazmat case with the same result code and data.
			case 822:
				mRestrictionShown = true;
				if (resultCode == 823) {
					continueCheckin();
				}

				// fall through
			case 785:
				// Hazmat result: for international flights, the infant-in-lap flag together with
				// agreement triggers a refresh instead of the upgrade step. Confirmed documents
				// clear verifyDocs on each selected traveler. 906 shows the loading spinner and
				// refreshes.
				if (data != null && resultCode == Activity.RESULT_OK) {
					if (mFlight == null) {
						ExceptionUtils.reportCrashlyticsNonFatalException(new IllegalStateException("CheckInManager -- flight data is null"));
					} else {
						mAgreedToHazmat = data.getBooleanExtra("com.aa.android.hazmat.agreed", false);
						boolean shouldShowHazmat = false;

						if (mFlight != null && mFlight.isInternational()) {
							shouldShowHazmat = data.getBooleanExtra("com.aa.android.hazmat.international_infant_in_lap", false);
							if (shouldShowHazmat && mAgreedToHazmat) {
								refreshReservation(mSegment, null);
							}
							boolean docsConfirmed = data.getBooleanExtra("com.aa.android.hazmat.traveler.intl.confirmed", false);
							if (docsConfirmed) {
								for (TravelerData traveler : travelersSelected) {
									traveler.setVerifyDocs(false);
								}
							}
						}
						if (mAgreedToHazmat && !shouldShowHazmat) {
							doUpgrade();
						}
					}
				} else if (resultCode == 906) {
					getShowLoadingSpinner().postValue(true);
					refreshReservation(mSegment, null);
				}
				return true;
			default:
				return false;
		}
	}

	/**
	 * Restrictions apply when the flight carries basic-economy info and they have not yet been
	 * shown in this flow.
	 */
	@Override
	public boolean displayBasicEconomyRestrictions(@NonNull FlightData flight, Boolean restrictionShown) {
		return flight.getBEInfo() != null && !restrictionShown;
	}

	/**
	 * Copies only the value so observers of the existing LiveData keep working; this uses
	 * setValue, so it must be called on the main thread.
	 */
	@Override
	public void setReadyToShowBoardingPasses(@NonNull MutableLiveData<Boolean> readyToShowBoardingPasses) {
		this.readyToShowBoardingPasses.setValue(readyToShowBoardingPasses.getValue());
	}

	@Override
	@NonNull
	public MutableLiveData<Boolean> getReadyToShowBoardingPasses() {
		return readyToShowBoardingPasses;
	}

	@Override
	public void setShowGetOffKioskModal(@NonNull MutableLiveData<Boolean> showModalForKioskCheckinsUnneeded) {
		this.showGetOffKioskModal.setValue(showModalForKioskCheckinsUnneeded.getValue());
	}

	@Override
	@NonNull
	public MutableLiveData<Boolean> getShowGetOffKioskModal() {
		return showGetOffKioskModal;
	}

	@Override
	public void setShowLoadingSpinner(@NonNull MutableLiveData<Boolean> showLoadingSpinner) {
		this.mShowLoadingSpinnerForLockedReservation.setValue(showLoadingSpinner.getValue());
	}

	@Override
	@NonNull
	public MutableLiveData<Boolean> getShowLoadingSpinner() {
		return mShowLoadingSpinnerForLockedReservation;
	}

	/**
	 * Replaces the weak reference; cleanup clears it, after which flow methods return early until
	 * this is called again.
	 */
	@Override
	public void setActivity(@NonNull AppCompatActivity activity) {
		this.activity = new WeakReference<AppCompatActivity>(activity);
	}

	/**
	 * Starts the flow for the next relevant segment and the requester; it does nothing when there
	 * is no such segment.
	 */
	@Override
	public void checkIn(@NonNull final FlightData flightData) {
		SegmentData nextRelevantSegment = flightData.getNextRelevantSegment();
		if (nextRelevantSegment != null) {
			checkIn(flightData, nextRelevantSegment, flightData.getRequesterTraveler());
		}
	}

	/**
	 * Resets the per-flow flags before any early return, so a stale hazmat agreement or coaching
	 * flag never carries into a new flow.
	 */
	@Override
	public void checkIn(@NonNull final FlightData flight, @NonNull final SegmentData segment, @NonNull final TravelerData traveler) {
		mTraveler = traveler;
		mFlight = flight;
		mSegment = segment;
		mCheckInInfo = segment.getCheckInInfo();
		mRestrictionShown = false;

		/*
		 * Reset our fields on every check in flow.
		 */
		mAgreedToHazmat = false;
		mShownCoachingScreens = false;
		mSelectedCheckins = null;

		if (mCheckInInfo == null) {
			return;
		}

		AppCompatActivity act = activity.get();

		if (act == null) {
			return;
		}

		// mSelectedCheckins is null here, so only the first check-in traveler is selected until
		// the passenger-detail result replaces the selection.
		setSelectedTravelers(mSegment, mSelectedCheckins);

		// A boarding-pass message blocks check-in entirely; the title defaults to the error string
		// and the icon comes from the check-in info.
		if (mCheckInInfo.getBoardingPassMessage() != null) {
			String bpTitle = mCheckInInfo.getBoardingPassMessageTitle();
			bpTitle = Objects.isNullOrEmpty(bpTitle) ? act.getString(R.string.error) : bpTitle;

			CheckInUtils.get().getCheckInBridge().getDialogs(act).show(mCheckInInfo.getButtonIcon(), bpTitle, mCheckInInfo.getBoardingPassMessage(), null);

			return;
		}

		BaseMwsMessage alternateCheckin = mCheckInInfo.getAlternateCheckinInfo();
		String alternateMessage = alternateCheckin == null ? null : alternateCheckin.getMessage();
		String alternateTitle = alternateCheckin == null ? null : alternateCheckin.getTitle();
		String alternateUrl = alternateCheckin == null ? null : alternateCheckin.getUrl();
		String alternateErrorCode = alternateCheckin == null ? null : alternateCheckin.getErrorCode();
		boolean hasUrl = !Objects.isNullOrEmpty(alternateUrl);
		boolean hasMessage = !Objects.isNullOrEmpty(alternateMessage);

		// An alternate message containing "AIRWAYS" sends a deep-link-hit command before the flow
		// continues.
		if (hasMessage && alternateMessage.contains("AIRWAYS")) {
			Bundle b = new Bundle();
			b.putBoolean("com.aa.android.deep_link_hit", true);
			CommandUtils.sendAsyncCommand("com.aa.android.command.deep_link_hit", b);
		}

		// Without an alternate message, the flight's presentation error is used as the message.
		if (!hasMessage) {
			alternateMessage = mFlight.getPresentationError();
			hasMessage = !Objects.isNullOrEmpty(alternateMessage);
		}

		// The message is only shown when no other traveler on the segment is eligible.
		boolean otherTravelerEligible = false;

		// Example: current traveler A is INELIGIBLE with a description and traveler B is ELIGIBLE;
		// A's description is picked up, then B stops the loop, so no message is shown and check-in
		// continues. A message taken from the alternate info or the presentation error skips the
		// loop and is always shown.
		if (!hasMessage && !isContactInfoRequired(mFlight) && !isOtherDetailRequired(mSegment)) {
			for (TravelerData checkInTraveler : mCheckInInfo.getCheckInTravelers()) {
				if (checkInTraveler.getTravelerID().equals(mTraveler.getTravelerID())) {
					alternateMessage = checkInTraveler.getCheckInStatus().equals(CheckInStatus.INELIGIBLE) ? checkInTraveler.getCheckInDesc() : null;
					hasMessage = !Objects.isNullOrEmpty(alternateMessage);

					continue;
				}

				if (!checkInTraveler.getCheckInStatus().equals(CheckInStatus.INELIGIBLE)) {
					otherTravelerEligible = true;

					break;
				}
			}
		}

		boolean showMessage = hasMessage && !otherTravelerEligible;

		// A URL wins over a message; goToAlternateUrl decides whether the message is shown first.
		if (hasUrl) {
			clearReservationFromCache();
			goToAlternateUrl(alternateTitle, alternateMessage, alternateUrl);
			return;
		}

		if (showMessage) {
			CheckInUtils.get().getCheckInBridge().getDialogs(act).show(MwsIconType.ALERT, alternateTitle, alternateMessage, null);

			// When the alternate error code contains "ERRCODE37", a blocked-from-check-in
			// analytics event records the title, message and code.
			if (alternateErrorCode != null && alternateErrorCode.contains("ERRCODE37")) {
				EventUtils.trackEvent(new Event.Log(LogType.BLOCKED_FROM_CHECKING_IN,
					buildAnalyticsTrackingObjectForLockedReservation(alternateTitle, alternateMessage, alternateErrorCode)));
			}

			return;
		}

		// International info messages are parsed into a title and a list of alerts, and one dialog
		// per alert is shown at once. Only the OK of the dialog whose text equals the last alert
		// resumes continueCheckin; with no info message, the flow continues at once.
		if (mFlight.isInternational()) {
			DebugLog.d(TAG, "--Checkin Flow: isInternational");
			String infoMsg = mFlight.getInfoMessage();
			if (Objects.isNullOrEmpty(infoMsg)) {
				continueCheckin();
				return;
			}

			ArrayList<String> alerts = new ArrayList<>();
			String title = AATextUtils.parseInfoMessages(infoMsg, alerts);
			final String lastMsg = alerts.get(alerts.size() - 1);

			for (final String message : alerts) {
				AlertDialog.Builder builder = new AlertDialog.Builder(act);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!message.equals(lastMsg)) {
							return;
						}

						continueCheckin();
					}
				});
				builder.show();
			}
		} else {
			// A locked domestic reservation with a presentation error shows that text and stops; a
			// locked one without it continues normally.
			if (mFlight.isReservationLocked()) {
				final String alertText = mFlight.getPresentationError();
				if (alertText != null) {
					CheckInUtils.get().getCheckInBridge().getDialogs(act).show(null, alertText);
					return;
				}
			}
			continueCheckin();
		}
	}

	@Override
	public void setListener(@NonNull CheckInManagerListener listener) {
		mListener = listener;
	}

	/**
	 * Only drops the activity reference; the listener, subjects and flow state are kept.
	 */
	@Override
	public void cleanup() {
		activity.clear();
	}

	/**
	 * Check-in request success handler.
	 *
	 * @param checkinData The data model representing the data response
	 */
	@Override
	public void onSuccessfulCheckinV1(final @NonNull CheckinData checkinData, final @NonNull CheckinResponse checkinResponse) {
		// The spinner is dismissed and the cache cleared before the activity check, so both happen
		// even when nothing can be shown afterwards.
		dismissSpinner(checkInSpinner);
		clearReservationFromCache();

		if (isFinishing()) {
			return;
		}

		if (activity.get() == null) {
			return;
		}

		DebugLog.d(TAG, "We are checked in successfully. Keeping spinner alive since we are about to refresh the reservation.");
		int resultCount = checkinData.getResultCount();
		final Map<String, Object> analyticsFields = new HashMap<>();
		if (mFlight != null) {
			// Saved per PNR so that showBoardingPass can later show the selectee message instead
			// of the boarding pass.
			isSinglePassengerSelectee = checkinData.hasSinglePassengerSelectee();
			String pnr = Objects.nullToEmpty(mFlight.getPnr());

			if (!pnr.isEmpty()) {
				PreferencesHelper.saveBoolean(String.format("singlePassengerSelectee|%s", pnr), isSinglePassengerSelectee);
			}

			// City pairs of ELIGIBLE check-in entries, joined with "|". Example: AAA to BBB and
			// BBB to CCC give "AAA-BBB|BBB-CCC" once the trailing pipe is removed.
			StringBuffer cityPairBuffer = new StringBuffer();

			for (CheckInInfo info : mFlight.getCheckInData()) {
				if (info.getCheckInStatus() == CheckInStatus.ELIGIBLE) {
					cityPairBuffer.append(info.getOriginCode());
					cityPairBuffer.append("-");
					cityPairBuffer.append(info.getDestCode());
					cityPairBuffer.append("|");
				}
			}

			if (!Objects.isNullOrEmpty(cityPairBuffer.toString())) {
				// remove the last pipe '|' from city pairs
				analyticsFields.put("checkin_city_pair", cityPairBuffer.deleteCharAt(cityPairBuffer.length() - 1).toString());
			}
			List<SegmentData> segments = mFlight != null ? mFlight.getSegments() : Collections.<SegmentData>emptyList();
			if (!segments.isEmpty()) {
				// Only a departure not yet past is reported, as hours:minutes without padding.
				// Example: 125 minutes gives 2 and 5, so "2:5".
				AbstractInterval flightTime = segments.get(0).getTimeIntervalUntilDeparture();
				if (!flightTime.isBefore(AADateTimeUtils.now())) {
					Duration duration = flightTime.toDuration();
					Minutes min = duration.toStandardMinutes();
					int hours = min.getMinutes() / 60;
					int minutes = min.getMinutes() % 60;
					analyticsFields.put("timeTillDeparture", Integer.toString(hours) + ":" + Integer.toString(minutes));
				}
			}
		}

		// Cabin names of consecutive results are joined with "," within one slice and "|" where
		// the slice changes. Example: F and F in slice 1 and Y in slice 2 give "F,F|Y". A flight
		// key that matches no segment gets slice -1.
		StringBuffer cabinCode = new StringBuffer();

		if (resultCount == 1) {
			cabinCode.append(checkinData.getCabinClassNameForPosition(0));

		} else {

			List<SegmentData> segments = mFlight != null ? mFlight.getSegments() : Collections.<SegmentData>emptyList();
			int lastSlice = -1;

			for (int pos = 0; pos < resultCount; pos++) {
				String cabinClass = checkinData.getCabinClassNameForPosition(pos);
				String flightKey = checkinData.getFlightKeyForPosition(pos);
				int slice = -1;

				for (SegmentData seg : segments) {
					String key = seg.getFlightKey();

					if (Objects.isNullOrEmpty(key) || Objects.isNullOrEmpty(flightKey)) {
						continue;
					} else if (key.equalsIgnoreCase(flightKey)) {
						slice = seg.getSliceNumber();
						break;
					}
				}

				if (pos == 0) {
					cabinCode.append(cabinClass);
				} else {
					if (lastSlice != slice) {
						cabinCode.append("|");
						cabinCode.append(cabinClass);
					} else {
						cabinCode.append(",");
						cabinCode.append(cabinClass);
					}
				}

				lastSlice = slice;
			}
		}

		if (cabinCode.length() > 0) {
			analyticsFields.put("amr.cabin_type", cabinCode.toString());
		}
		EventUtils.trackEvent(new Event.Log(LogType.CHECKIN_SUCCESS, analyticsFields));

		boolean performReservationRefresh = true;
		boolean shownDialog = false;
		boolean shownInfoDialog = false;
		boolean shownStatusDialog = false;

		// The first info message opens one dialog; status messages are shown only when no info
		// dialog was shown, and only once. Either dialog reports completion when dismissed, so the
		// end-of-method notification is skipped.
		for (int position = 0; position < resultCount; position++) {
			String infoMsgForPosition = checkinData.getInfoMessageForPosition(position);

			if (!infoMsgForPosition.isEmpty()) {
				if (!shownInfoDialog) {
					shownInfoDialog = true;

					// we only display the first string in the array
					ArrayList<String> messageArray = new ArrayList<>();
					String infoMessageTitle = AATextUtils.parseInfoMessages(infoMsgForPosition, messageArray);

					if (!Objects.isNullOrEmpty(messageArray)) {
						CheckInUtils.get().getCheckInBridge().getDialogs(activity.get()).show(infoMessageTitle, messageArray.get(0),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// notify the listener and Rx subject after this dialog finishes
									if (mListener != null) {
										mListener.onCheckInComplete(true);
									}

									checkinCompleteSubject.onNext(true);
								}
							});
					}
				}

				shownDialog = true;
			}

			CheckinStatusMessage checkinStatusMessage = checkinData.getCheckinStatusMessage(position);

			if (!shownInfoDialog && checkinStatusMessage != null) {
				if (!shownStatusDialog) {
					String statusMessage = checkinStatusMessage.getText();
					String title = checkinStatusMessage.getTitle();
					MwsIconType icon = checkinStatusMessage.getIconType();

					if (statusMessage.length() > 0) {
						final String url = checkinStatusMessage.getUrl();


						if (Objects.isNullOrEmpty(url)) {
							CheckInUtils.get().getCheckInBridge().getDialogs(activity.get()).show(icon, title, statusMessage,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// notify anybody listening that we are done with the check in flow
										if (mListener != null) {
											mListener.onCheckInComplete(true);
										}

										checkinCompleteSubject.onNext(true);

										// dismiss the current dialog
										dialog.dismiss();
									}

								});

							// an alert dialog ends the flow here, without refreshing the reservation
							if (icon.equals(MwsIconType.ALERT)) {
								return;
							}
						} else {
							CheckInUtils.get().getCheckInBridge().getDialogs(activity.get()).showYesNoDialog(title, statusMessage,
								activity.get().getString(R.string.ok), activity.get().getString(R.string.btn_cancel), true,
								new DialogProvider.OnYesNoDialogListener() {
									@Override
									public void onYesClick() {
										// notify anybody listening that we are done with the check in flow
										if (mListener != null) {
											mListener.onCheckInComplete(true);
										}

										// notify Rx subject that the check in flow is complete
										checkinCompleteSubject.onNext(true);


										startChromeTabActivity(url);
									}

									@Override
									public void onNoClick() {
										// notify anybody listening that we are done with the check in flow
										if (mListener != null) {
											mListener.onCheckInComplete(true);
										}

										// notify Rx subject that the check in flow is complete
										checkinCompleteSubject.onNext(true);
									}
								});
						}
						shownStatusDialog = true;
					}
				}

				shownDialog = true;
			}

			// The first result whose flight equals the current segment's flight sets
			// mAllPaxcheckedIn from the first boarding pass's completed check-ins and starts the
			// refresh-then-offers path. Without such a result, there is only a plain refresh.
			String result = checkinData.getFlightForPosition(position);
			if (result.equals(mSegment.getFlight())) {
				if (checkinResponse.getCheckin().getBoardingPasses().size() > 0) {
					mAllPaxcheckedIn = verifyAllPassengersCheckedIn(checkinResponse.getCheckin().getBoardingPasses().get(0)
						.getPassengerCompleteCheckins().size());
				}
				refreshAfterCheckin(checkinData.shouldPromptForNativeSeat(position));
				performReservationRefresh = false;
				break;
			}
		}

		if (performReservationRefresh) {
			refreshReservation(mSegment, null);
		}

		if (!shownDialog) {
			// notify anybody listening that we are done with the check in flow
			if (mListener != null) {
				mListener.onCheckInComplete(true);
			}

			checkinCompleteSubject.onNext(true);
		}
	}

	/**
	 * Mirrors the V1 handler but derives counts and cabin names from the flight itself:
	 * resultCount is the number of segments on the whole flight that can check in. There are no
	 * dialogs, and completion is reported at once.
	 */
	@Override
	public void onSuccessfulCheckinV2(@NonNull CheckinResponseV2 response) {
		dismissSpinner(checkInSpinner);
		clearReservationFromCache();

		if (isFinishing()) {
			return;
		}

		if (activity.get() == null) {
			return;
		}

		DebugLog.d(TAG, "We are checked in successfully. Keeping spinner alive since we are about to refresh the reservation.");
		List<SegmentData> checkinSegments = getRelevantSegments(mFlight);
		int resultCount = 0;
		List<SegmentData> segments = mFlight != null ? mFlight.getSegments() : Collections.<SegmentData>emptyList();
		for (SegmentData seg : segments) {
			if (seg.canCheckIn()) {
				resultCount++;
			}
		}

		final Map<String, Object> analyticsFields = new HashMap<>();
		if (mFlight != null) {
			StringBuffer cityPairBuffer = new StringBuffer();

			for (CheckInInfo info : mFlight.getCheckInData()) {
				if (info.getCheckInStatus() == CheckInStatus.ELIGIBLE) {
					cityPairBuffer.append(info.getOriginCode());
					cityPairBuffer.append("-");
					cityPairBuffer.append(info.getDestCode());
					cityPairBuffer.append("|");
				}
			}

			if (!Objects.isNullOrEmpty(cityPairBuffer.toString())) {
				// remove the last pipe '|' from city pairs
				analyticsFields.put("checkin_city_pair", cityPairBuffer.deleteCharAt(cityPairBuffer.length() - 1).toString());
			}
			segments = mFlight.getSegments();
			if (segments != null && segments.size() > 0) {
				AbstractInterval flightTime = segments.get(0).getTimeIntervalUntilDeparture();
				if (!flightTime.isBefore(AADateTimeUtils.now())) {
					Duration duration = flightTime.toDuration();
					Minutes min = duration.toStandardMinutes();
					int hours = min.getMinutes() / 60;
					int minutes = min.getMinutes() % 60;
					analyticsFields.put("timeTillDeparture", Integer.toString(hours) + ":" + Integer.toString(minutes));
				}
			}
		}

		StringBuilder cabinCode = new StringBuilder();

		if (resultCount == 1) {
			String cabinCodeForPosition = FlightDataUtilsKt.getCabinClassNameForSegmentIndex(mFlight, 0);
			if (cabinCodeForPosition != null) {
				cabinCode.append(cabinCodeForPosition);
			}
		} else {
			segments = mFlight != null ? mFlight.getSegments() : Collections.<SegmentData>emptyList();
			int lastSlice = -1;

			for (int pos = 0; pos < resultCount; pos++) {
				String cabinClass = FlightDataUtilsKt.getCabinClassNameForSegmentIndex(mFlight, pos);
				String flightKey = FlightDataUtilsKt.getFlightKeyForSegmentIndex(mFlight, pos);
				int slice = -1;

				for (SegmentData seg : segments) {
					String key = seg.getFlightKey();

					if (Objects.isNullOrEmpty(key) || Objects.isNullOrEmpty(flightKey)) {
						continue;
					} else if (key.equalsIgnoreCase(flightKey)) {
						slice = seg.getSliceNumber();
						break;
					}
				}
				if (cabinClass != null) {
					if (pos == 0) {
						cabinCode.append(cabinClass);
					} else {
						if (lastSlice != slice) {
							cabinCode.append("|");
							cabinCode.append(cabinClass);
						} else {
							cabinCode.append(",");
							cabinCode.append(cabinClass);
						}
					}
				}

				lastSlice = slice;
			}
		}

		if (cabinCode.length() > 0) {
			analyticsFields.put("amr.cabin_type", cabinCode.toString());
		}
		EventUtils.trackEvent(new Event.Log(LogType.CHECKIN_SUCCESS, analyticsFields));

		boolean performReservationRefresh = true;
		if (mFlight != null) {
			for (int position = 0; position < resultCount; position++) {
				// Compares relevant-slice segments by position with the current segment's flight,
				// and counts response passengers whose status text equals the CHECKED_IN name.
				if (java.util.Objects.equals(checkinSegments.get(position).getFlight(), mSegment.getFlight())) {
					List<Passenger> checkedInPassengers = new ArrayList<>();
					for (Passenger p : response.getPassengers()) {
						if (p.getCheckInStatus().equals(CheckInStatus.CHECKED_IN.name())) {
							checkedInPassengers.add(p);
						}
					}
					mAllPaxcheckedIn = verifyAllPassengersCheckedIn(checkedInPassengers.size());
					refreshAfterCheckin(mFlight.getPromptForNativeSeatAtCheckin());
					performReservationRefresh = false;
					break;
				}
			}
		}

		if (performReservationRefresh) {
			refreshReservation(mSegment, null);
		}

		if (mListener != null) {
			mListener.onCheckInComplete(true);
		}

		checkinCompleteSubject.onNext(true);
	}

	/**
	 * Entry point from a boarding-pass button; the stored resources are checked before any
	 * boarding-pass screen opens.
	 */
	@Override
	public void handleBoardingPassClick(@NonNull FlightData flight, @NonNull SegmentData segment, @NonNull TravelerData traveler) {
		checkForErrorsBeforeShowingBoardingPasses(flight, segment, traveler);
	}

	/**
	 * Returns the subject typed as an Observable, so callers can subscribe but cannot emit.
	 */
	@Override
	@NonNull
	public Observable<Boolean> observeCheckinComplete() {
		return checkinCompleteSubject;
	}

	@Override
	@NonNull
	public Observable<Boolean> observeReservationLoadInProgress() {
		return loadingReservation;
	}

	@Override
	@NonNull
	public Observable<FlightData> observeFlightDetailsUpdated() {
		return flightDetailsUpdated;
	}

	/**
	 * Applies seat confirmations to flight in place. Non-success confirmations are skipped. Each
	 * success is matched to a check-in entry by flight ID and origin code, and the seat is set on
	 * the traveler with the same ID. Any missing piece throws NullPointerException, which the 783
	 * handler catches.
	 */
	@SuppressWarnings("unchecked")
	private static void updateSeatDataOnFlight(Intent data, FlightData flight) throws NullPointerException {
		Objects.checkNotNull(data, "Seat data in which to update flight card is NULL!");

		SeatConfirmations confirmations = (SeatConfirmations) data.getParcelableExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations");
		Objects.checkNotNull(confirmations, "Seat confirmation data is NULL!");

		List<SeatConfirmations.SeatConfirmation> seatConfirmations = confirmations.getConfirmations();
		Objects.checkNotNull(seatConfirmations, "list of seat confirmations is NULL!");

		List<CheckInInfo> checkInInfos = Objects.checkNotNull(flight.getCheckInData(), "checkInData is NULL!");

		for (SeatConfirmations.SeatConfirmation confirmation : seatConfirmations) {

			// Skip confirmation objects for unsuccessful seat-changes.
			if (confirmation.getStatus() != SeatConfirmations.ConfirmationStatus.SUCCESS) {
				continue;
			}

			CheckInInfo checkInInfo = null;
			// Get the check-in info associated with this seat confirmation.
			for (CheckInInfo ci : checkInInfos) {
				if (Objects.equal(ci.getFlightId(), confirmation.getSegmentId()) &&
					Objects.equal(ci.getOriginCode(), confirmation.getOriginAirportCode())) {

					checkInInfo = ci;
					break;
				}
			}

			Objects.checkNotNull(checkInInfo, String.format("Could not find a check-in info associated with this seat confirmation: %s", confirmation));

			// Set the seat for this traveler
			String travId = confirmation.getTravelerId();
			List<TravelerData> travelers = checkInInfo.getCheckInTravelers();
			for (TravelerData traveler : travelers) {
				if (travId.equals(traveler.getTravelerID())) {
					traveler.setSeat(confirmation.getSeatId());
					break;
				}
			}
		}
	}

	/**
	 * Opens the URL in the in-app browser-tab activity; it does nothing without an activity.
	 */
	void startChromeTabActivity(String url) {
		if (activity.get() != null) {
			// Use a chrome tab to display the mobile URL
			Intent intent = new Intent(activity.get(), ChromeCustomTabsActivity.class);
			intent.putExtra("com.aa.android.url", url);
			activity.get().startActivity(intent);
		}
	}

	/**
	 * A bundle holding one string extra.
	 */
	private static Bundle singleStringBundle(String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		return bundle;
	}

	/**
	 * Whether any of the travelers still has travel documents to verify.
	 */
	public static boolean needToVerifyDocs(List<TravelerData> travelers) {
		if (travelers != null) {
			for (TravelerData traveler : travelers) {
				if (traveler.needToVerifyDocs()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only stored and returned through the interface; no step in this class reads it.
	 */
	private boolean mIsCheckInFlow;

	@Override
	public boolean isCheckInFlow() {
		return mIsCheckInFlow;
	}

	@Override
	public void setCheckInFlow(boolean newValue) {
		mIsCheckInFlow = newValue;
	}
}
