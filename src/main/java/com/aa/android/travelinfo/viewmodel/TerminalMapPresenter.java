/*
 * Answers the map SDK's check-in callbacks for the signed-in user: whether the check-in button is
 * enabled, performing the check-in, and supplying the text and options for the SDK's dialogs. The
 * constructor holds the view weakly, has the bridge inject both API objects, and only then
 * registers the callbacks. Every request subscription is collected in one CompositeSubscription
 * that onStop cancels. A silent login is started through the view, which reports back through one
 * of the two onSilentReauthSuccess overloads, and those overloads repeat the request.
 */
package com.aa.android.travelinfo.viewmodel;

import com.aa.android.BuildTypes;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.BuildConfig;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.travelinfo.R;
import com.aa.android.travelinfo.contracts.TerminalMapContract;
import com.aa.android.travelinfo.model.dorvomex.AdmiralsClubCheckin;
import com.aa.android.travelinfo.model.dorvomex.Memberships;
import com.aa.android.travelinfo.network.api.AdmiralClubMobileEntryCheckinApi;
import com.aa.android.travelinfo.network.api.AdmiralClubMobileEntryEligibilityApi;
import com.aa.android.util.TravelInfoUtils;
import com.dorvomex.sdk.configuration.Configuration;
import com.dorvomex.sdk.maps.model.POICheckin;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * Connects the DorvoMex map's POI check-in hooks to the Admirals Club eligibility and check-in
 * APIs. After a 401, each request gets at most one silent re-login retry.
 */
public class TerminalMapPresenter implements TerminalMapContract.UserActions {

	/**
	 * Instance constants used only as keys in the map built by getPoiCheckinConfiguration.
	 */
	final String KEY_CHECKIN_TITLE = "checkinTitle";
	final String KEY_CHECKIN_MSG = "checkinMessage";
	final String KEY_CONFIRMATION_TITLE = "confirmationTitle";
	final String KEY_CONFIRMATION_MSG = "confirmationMessage";
	final String KEY_CHECKIN_FAILURE_TITLE = "checkinFailureTitle";
	final String KEY_CHECKIN_FAILURE_MSG = "checkinFailureMessage";
	final String KEY_NO_LOC_SERVICE_TITLE = "noLocationServicesTitle";
	final String KEY_NO_LOC_SERVICE_MSG = "noLocationServicesMessage";
	final String KEY_NOT_IN_RANGE_TITLE = "notInRangeTitle";
	final String KEY_NOT_IN_RANGE_MSG = "notInRangeMessage";
	final String KEY_NOT_CONNECTED_TITLE = "notConnectedTitle";
	final String KEY_NOT_CONNECTED_MSG = "notConnectedMessage";
	final String KEY_MAX_GUESTS = "maxGuests";
	final String SKIP_GEOFENCE_CHECK = "skipGeofenceCheck";
	final String KEY_GUEST_MSG = "guestMessage";

	/**
	 * Held weakly so the presenter does not keep the view alive; get() returns null once the view
	 * has been collected.
	 */
	private WeakReference<TerminalMapContract.View> mView = null;
	@Inject AdmiralClubMobileEntryEligibilityApi mMemberShipServiceApi;
	@Inject AdmiralClubMobileEntryCheckinApi mMobileEntryCheckInServiceApi;
	/**
	 * Set true only by onSilentReauthSuccess just before retrying, and set false on every final
	 * outcome, so a 401 on the retried request ends with the disabled button.
	 */
	boolean mHasRefreshedForEligibility = false;
	/**
	 * The check-in counterpart: true only while a retried check-in is in flight, so its 401 ends
	 * in failure rather than another login.
	 */
	boolean mHasRefreshedForCheckin = false;

	/**
	 * Collects every request subscription so that onStop can cancel them together.
	 */
	private CompositeSubscription mSubscriptionList;

	public TerminalMapPresenter(TerminalMapContract.View view) {
		mView = new WeakReference<TerminalMapContract.View>(view);
		mSubscriptionList = new CompositeSubscription();
		// Injection fills both API fields before initPOI registers the callbacks that use them.
		TravelInfoUtils.get().getTravelInfoBridge().inject(this);
		initPOI();
	}

	private void initPOI() {
		// Registers on the shared DorvoMex configuration, so the most recently built presenter
		// replaces any earlier hooks.
		Configuration.shared.setPOICheckin(new POICheckin() {
			@Override
			public void poiCheckinEligibility(POICheckinEligibilityListener listener) {
				// Logged-out users get the disabled button without any network call.
				if (AAUser.getCurrentUser().isLoggedIn()) {
					getEligibility(listener);
				} else {
					listener.onPOICheckinEligibility(POICheckin.POICheckinButtonOptions.DISABLED_BUTTON);
				}
			}

			@Override
			public void poiCheckin(String poiId, int selectedGuestCount, POICheckinListener listener) {
				// The order of the arguments changes here: checkIn takes the guest count first and
				// then the POI id, which it sends as the location.
				checkIn(selectedGuestCount, poiId, listener);
			}

			@Override
			public Map<String, String> poiCheckinConfiguration() {
				return getPoiCheckinConfiguration();
			}
		});
	}

	/**
	 * The button is enabled only when the response reports club membership; every other outcome,
	 * except a first 401 that can be retried, leads to the disabled button.
	 */
	private void getEligibility(final POICheckin.POICheckinEligibilityListener aEligibilityListener) {
		mSubscriptionList.add(mMemberShipServiceApi.getEligibility(AAUser.getCurrentUser().getAANumber(), new RxRequestListener<Memberships>() {
			@Override
			public void onSuccess(Memberships memberships) {
				boolean isAdmiralsClub = memberships.getAdmiralsClub();
				// Clearing the guard lets the next eligibility check try one silent login again.
				mHasRefreshedForEligibility = false;
				POICheckin.POICheckinButtonOptions buttonOption = isAdmiralsClub ? POICheckin.POICheckinButtonOptions.ENABLED_BUTTON : POICheckin.POICheckinButtonOptions.DISABLED_BUTTON;
				aEligibilityListener.onPOICheckinEligibility(buttonOption);
			}

			@Override
			public void onError(Throwable e) {
				// A 401 is recognised by searching the error message text; a message containing
				// "401" on the first attempt goes to re-login, while the same message on the retry
				// falls through to the disabled button.
				if (e.getMessage() != null && e.getMessage().contains("401") && !mHasRefreshedForEligibility) {
					doSilentReauthForEligibility(aEligibilityListener);
				} else {
					mHasRefreshedForEligibility = false;
					aEligibilityListener.onPOICheckinEligibility(POICheckin.POICheckinButtonOptions.DISABLED_BUTTON);
				}
			}
		}));
	}

	/**
	 * Sends the current user's number and names with the guest count and POI id; a response with
	 * its error flag set becomes a failure carrying the server's code and message.
	 */
	private void checkIn(int aNumOfGuests, String aPoi, final POICheckin.POICheckinListener aCheckinListener) {
		mSubscriptionList.add(mMobileEntryCheckInServiceApi.checkIn(
				AAUser.getCurrentUser().getAANumber(),
				AAUser.getCurrentUser().getFirstName(),
				AAUser.getCurrentUser().getLastName(),
				aNumOfGuests,
				aPoi,
				new RxRequestListener<AdmiralsClubCheckin>() {
					@Override
					public void onSuccess(AdmiralsClubCheckin admiralsClubCheckin) {
						mHasRefreshedForCheckin = false;
						if (admiralsClubCheckin.hasError()) {
							String errorCode = admiralsClubCheckin.getErrorCode();
							String errorMessage = admiralsClubCheckin.getErrorMessage();
							aCheckinListener.onPOICheckinFailure(errorCode, errorMessage);
						} else {
							Map<String, String> checkinMap = new HashMap<>();
							// The SDK gets the last three characters of the member number as
							// "code", so "12345678" gives "678", together with the last name.
							checkinMap.put("code", AAUser.getCurrentUser().getAANumber().substring(AAUser.getCurrentUser().getAANumber().length() - 3));
							checkinMap.put("name", AAUser.getCurrentUser().getLastName());
							aCheckinListener.onPOICheckinSuccess(checkinMap);
							AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_admiralsClubCheckinSuccess);
						}
					}

					@Override
					public void onError(Throwable e) {

						// Same 401 test and single-retry guard as the eligibility check, using the
						// check-in flag.
						if (e.getMessage() != null && e.getMessage().contains("401") && !mHasRefreshedForCheckin) {
							doSilentReauthForCheckin(aNumOfGuests, aPoi, aCheckinListener);
						} else {
							mHasRefreshedForCheckin = false;
							// Transport failures show the localized generic failure title and
							// message, whereas server-reported errors pass through their own code
							// and message.
							aCheckinListener.onPOICheckinFailure(AALibUtils.get().getContext().getString(R.string.checkin_failure_title), AALibUtils.get().getContext().getString(R.string.checkin_failure_msg));
						}
					}
				}
		));
	}

	@Override
	public void onStop() {
		// An unsubscribed RxJava CompositeSubscription also cancels any subscription added to it
		// later, so this presenter makes no further requests after onStop.
		mSubscriptionList.unsubscribe();
	}

	@Override
	public void onSilentReauthSuccess(POICheckin.POICheckinEligibilityListener listener) {
		mHasRefreshedForEligibility = true;
		getEligibility(listener);
	}

	@Override
	public void onSilentReauthSuccess(int guestCount, String poiId, POICheckin.POICheckinListener listener) {
		mHasRefreshedForCheckin = true;
		checkIn(guestCount, poiId, listener);
	}

	/**
	 * Builds a new map on each call from string resources; the check-in message is left blank and
	 * maxGuests is fixed at "2".
	 */
	private Map<String, String> getPoiCheckinConfiguration() {
		Map<String, String> configurationMap = new HashMap<>();
		configurationMap.put(KEY_CHECKIN_TITLE, AALibUtils.get().getContext().getString(R.string.checkin_title));
		configurationMap.put(KEY_CHECKIN_MSG, "");
		configurationMap.put(KEY_CONFIRMATION_TITLE, AALibUtils.get().getContext().getString(R.string.confirmation_title));
		configurationMap.put(KEY_CONFIRMATION_MSG, AALibUtils.get().getContext().getString(R.string.confirmation_msg));
		configurationMap.put(KEY_CHECKIN_FAILURE_TITLE, AALibUtils.get().getContext().getString(R.string.checkin_failure_title));
		configurationMap.put(KEY_CHECKIN_FAILURE_MSG, AALibUtils.get().getContext().getString(R.string.checkin_failure_msg));
		configurationMap.put(KEY_NO_LOC_SERVICE_TITLE, AALibUtils.get().getContext().getString(R.string.no_loc_service_title));
		configurationMap.put(KEY_NO_LOC_SERVICE_MSG, AALibUtils.get().getContext().getString(R.string.no_loc_service_msg));
		configurationMap.put(KEY_NOT_IN_RANGE_TITLE, AALibUtils.get().getContext().getString(R.string.not_in_range_title));
		configurationMap.put(KEY_NOT_IN_RANGE_MSG, AALibUtils.get().getContext().getString(R.string.not_in_range_msg));
		configurationMap.put(KEY_NOT_CONNECTED_TITLE, AALibUtils.get().getContext().getString(R.string.not_connected_title));
		configurationMap.put(KEY_NOT_CONNECTED_MSG, AALibUtils.get().getContext().getString(R.string.not_connected_msg));
		configurationMap.put(KEY_MAX_GUESTS, "2");
		configurationMap.put(KEY_GUEST_MSG, AALibUtils.get().getContext().getString(R.string.guest_msg));
		// The geofence skip is added only for build types other than BETA and RELEASE; in those
		// two the key is absent rather than set to a different value.
		if (BuildConfig.AA_BUILD_TYPE != BuildTypes.BETA && BuildConfig.AA_BUILD_TYPE != BuildTypes.RELEASE) {
			configurationMap.put(SKIP_GEOFENCE_CHECK, "yes");
		}
		return configurationMap;
	}

	private void doSilentReauthForEligibility(final POICheckin.POICheckinEligibilityListener aEligibilityListener) {
		// Only users who can auto-login are sent to the view for a silent login, and the view
		// later calls onSilentReauthSuccess; otherwise the guard is cleared and the button is
		// disabled.
		if (AAUser.getCurrentUser().canAutoLogin()) {
			mView.get().doSilentLoginForEligibility(aEligibilityListener);
		} else {
			mHasRefreshedForEligibility = false;
			aEligibilityListener.onPOICheckinEligibility(POICheckin.POICheckinButtonOptions.DISABLED_BUTTON);
		}
	}

	private void doSilentReauthForCheckin(int aNumOfGuests, String aPoi, final POICheckin.POICheckinListener aCheckinListener) {
		// The same branching for check-in: the view retries through onSilentReauthSuccess,
		// otherwise the generic failure is reported.
		if (AAUser.getCurrentUser().canAutoLogin()) {
			mView.get().doSilentLoginForCheckin(aNumOfGuests, aPoi, aCheckinListener);
		} else {
			mHasRefreshedForCheckin = false;
			aCheckinListener.onPOICheckinFailure(AALibUtils.get().getContext().getString(R.string.checkin_failure_title), AALibUtils.get().getContext().getString(R.string.checkin_failure_msg));
		}
	}

}
