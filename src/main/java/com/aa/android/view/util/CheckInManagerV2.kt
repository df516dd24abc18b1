package com.aa.android.view.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.aa.android.Reservation
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.aabase.testing.AACountingIdlingResource
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.authentication.UserManager
import com.aa.android.checkinbase.R
import com.aa.android.command.CommandUtils
import com.aa.android.data.lfbu.LfbuOffersRepository
import com.aa.android.feature.fly.AAFeatureFlyCheckinModernization
import com.aa.android.feature.fly.AAFeatureUseCheckinServiceEligible
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.model.AAError
import com.aa.android.model.CheckinData
import com.aa.android.model.CheckinDataModel
import com.aa.android.model.CheckinRequestData
import com.aa.android.model.LoadFactorBalanceUpgradeOffers
import com.aa.android.model.messages.BaseMwsMessage
import com.aa.android.model.reservation.CheckInData
import com.aa.android.model.reservation.CheckInInfo
import com.aa.android.model.reservation.CheckInStatus
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.RestrictionsInfo
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.reservation.UpgradeStatus
import com.aa.android.model.util.toUpgradesSegmentDataList
import com.aa.android.nav.NavUtils
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.relevancy.EUOriginRelevancy
import com.aa.android.toggles.FeatureToggle
import com.aa.android.ui.american.slider.view.SliderActivity
import com.aa.android.util.CheckInUtils
import com.aa.android.util.MobileLinksManager
import com.aa.android.util.NotificationUtils
import com.aa.android.util.ProgressDialogFragment
import com.aa.android.util.ReservationLookupKey
import com.aa.android.webview.ChromeCustomTabsActivity
import com.aa.android.widget.AADialogs
import com.aa.android.widget.DialogProvider
import com.aa.data2.checkin.entity.CheckinRequestDataV2
import com.aa.data2.checkin.entity.CheckinResponse
import com.aa.data2.checkin.entity.CheckinResponseV2
import com.aa.data2.checkin.entity.Passenger
import com.aa.data2.checkin.repository.CheckinRepository
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The repositories are injected. lfbuOffersRepository is nullable, and when it is null the
 * upgrade-offer step after check-in does nothing at all.
 */
@Suppress("LongParameterList", "TooManyFunctions")
class CheckInManagerV2 @Inject constructor(
    var checkInRepository: CheckinRepository,
    var reservationRepository: ReservationRepository,
    var lfbuOffersRepository: LfbuOffersRepository?,
    var relevantFlightTranslator: RelevantFlightTranslator
) : CheckInFlowManager {
    /**
     * Travelers sent in the check-in request and in the hazmat arguments. setFlightAndTravelerData
     * fills it only while it is null, and setSelectedTravelers replaces it on every checkIn and
     * after the passenger-detail result.
     */
    private var travelersSelected: ArrayList<TravelerData>? = null
    /**
     * Check-in info of the segment from the most recent checkIn call. continueCheckin reads the
     * alternate URL and message from it again when the flow resumes.
     */
    private var mCheckInInfo: CheckInInfo? = null
    /**
     * Spinner started by requestCheckIn. The success and error handlers and
     * continueAfterCheckinAndLFBU dismiss it.
     */
    private var checkInSpinner: ProgressDialogFragment? = null
    /**
     * Per-traveler selection flags returned by the passenger-detail screen, indexed like
     * segment.checkInInfo.checkInTravelers. checkIn resets it to null, which means "first traveler
     * only".
     */
    private var mSelectedCheckins: BooleanArray? = null
    /**
     * Set from the hazmat screen result. While it is false, doUpgrade and the passenger-detail
     * result start the hazmat screen instead of moving on.
     */
    private var mAgreedToHazmat: Boolean = false
    /**
     * Becomes true once the restrictions screen returns, so displayBasicEconomyRestrictions
     * returns false and continueCheckin does not show that screen a second time in the same
     * attempt.
     */
    private var mRestrictionShown: Boolean = false
    /**
     * Set from the coaching result (request code 787). While it is true, continueCheckin skips the
     * restrictions redirect even when restrictions would otherwise be displayed.
     */
    private var mShownCoachingScreens: Boolean = false
    /**
     * Computed from the V1 response and also saved to preferences under a key that includes the
     * PNR.
     */
    private var isSinglePassengerSelectee = false
    /**
     * Set by verifyAllPassengersCheckedIn after a successful check-in. continueAfterCheckinAndLFBU
     * posts readyToShowBoardingPasses only when it is true.
     */
    private var mAllPaxCheckedIn: Boolean = false
    /**
     * Makes checkin() show the seat prompt only once: it is set before checkin() is called again
     * from the 786 result, and cleared in requestCheckIn.
     */
    private var mPromptedToShowSeatsBeforeCheckIn = false
    /**
     * Segment the flow is working on. Its flight label is compared against each check-in result to
     * find the result that matters.
     */
    private var mSegment: SegmentData? = null
    /**
     * Current flight data. Every reservation reload replaces it with fresh data, and most steps
     * return early while it is null.
     */
    private var mFlight: FlightData? = null
    /**
     * Traveler whose name is used to reload the reservation. When it is null, refreshReservation
     * falls back to the segment's first check-in traveler.
     */
    private var mTraveler: TravelerData? = null
    /**
     * Only ever set to true here, when a check-in result asks for the native seat prompt. It gates
     * offer loading and the seat prompt after check-in.
     */
    private var mPromptForNativeSeat: Boolean = false

    /**
     * Posted rather than set, so it can be updated from a callback that is not on the main thread.
     */
    override var readyToShowBoardingPasses: MutableLiveData<Boolean> = MutableLiveData(false)

    override var showGetOffKioskModal: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Posted true just before the reservation refresh that follows hazmat result code 906.
     */
    override var showLoadingSpinner: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Check-in outcome stream: true after a success, false after an error dialog. Being a
     * PublishSubject, it gives subscribers only values emitted after they subscribe.
     */
    private val checkInCompleteSubject = PublishSubject.create<Boolean>()
    /**
     * Emits true when a repository reload starts and false when it responds. It is used only when
     * no listener is set, since a listener takes over reloading.
     */
    private val loadingReservation = PublishSubject.create<Boolean>()
    /**
     * Emits the current flight after seat data from result code 783 has been applied to it.
     */
    private val flightDetailsUpdated = PublishSubject.create<FlightData>()

    /**
     * Offers loaded after check-in. When their offers list is non-null, showLFBU is called in
     * place of the plain seat prompt.
     */
    private var mLFBUOffer: LoadFactorBalanceUpgradeOffers? = null
    /**
     * Set true when checkPassengerDetailRequired runs, and cleared on cancel, on error and on some
     * result codes. It is passed to the boarding-pass util and is part of shouldProcessLfbuOffers.
     */
    override var isCheckInFlow = false
    private var mListener: CheckInFlowManager.CheckInManagerListener? = null

    /**
     * Weak reference, so this manager does not keep the activity alive. It starts out empty, so
     * get() returns null and the flow methods do nothing until setActivity is called.
     */
    private var activity: WeakReference<AppCompatActivity>? = WeakReference<AppCompatActivity>(null)

    /**
     * Once a listener is set, reservation reloads go to it instead of reservationRepository, and
     * completion is reported to it as well as to the subject.
     */
    override fun setListener(listener: CheckInFlowManager.CheckInManagerListener) {
        mListener = listener
    }

    override fun setActivity(activity: AppCompatActivity) {
        this.activity = WeakReference<AppCompatActivity>(activity)
    }

    /**
     * Fills each piece only once. Flight, segment and traveler are taken only while mFlight is
     * null, and travelers only while travelersSelected is null. A second call with a different
     * flight leaves the first flight in place, while checkIn overwrites these fields directly.
     */
    override fun setFlightAndTravelerData(flightData: FlightData, travelers: ArrayList<TravelerData>) {
        if (mFlight == null) {
            mFlight = flightData
            mSegment = flightData.nextRelevantSegment
            mTraveler = flightData.requesterTraveler
        }

        if (travelersSelected == null) {
            travelersSelected = travelers
        }
    }

    /**
     * Checks in the requester for the next relevant segment. If there is no such segment, nothing
     * happens.
     */
    override fun checkIn(flightData: FlightData) {
        val segment: SegmentData = flightData.nextRelevantSegment ?: return
        checkIn(flightData, segment, flightData.requesterTraveler)
    }

    /**
     * Main entry point. It records the context, resets the per-attempt flags, then works through
     * the blocking cases in order: boarding-pass message, alternate URL, alternate or presentation
     * message, the international info dialogs or a locked reservation, and finally
     * continueCheckin.
     */
    override fun checkIn(flight: FlightData, segment: SegmentData, traveler: TravelerData) {
        // A segment without check-in info returns before any state is touched.
        val cii: CheckInInfo = segment.checkInInfo ?: return

        mTraveler = traveler
        mFlight = flight
        mSegment = segment
        mCheckInInfo = cii
        mRestrictionShown = false
        mAgreedToHazmat = false
        mShownCoachingScreens = false
        mSelectedCheckins = null

        // The fields above are stored even when the activity is gone. Only the dialogs and
        // navigation below need it.
        val act = activity?.get() ?: return

        // mSelectedCheckins was just reset to null, so the selection becomes the first check-in
        // traveler only until the passenger-detail screen sends back flags.
        setSelectedTravelers(segment, mSelectedCheckins)
        // The analytics page name depends on whether the current activity's class name contains
        // "HomeActivity".
        val isHome = activity?.get()?.javaClass?.name?.contains("HomeActivity") == true

        val name: AnalyticsUtil.AmrPageName = if (isHome) {
            AnalyticsUtil.AmrPageName.HOME
        } else {
            AnalyticsUtil.AmrPageName.RESERVATION_FLIGHT_CARD
        }

        CheckInManagerAnalytics.trackAnalyticsEventCheckInStart(flight, name)

        // A non-empty boarding-pass message blocks check-in outright. The dialog uses the
        // segment's title, or the generic error string when that title is empty.
        val cantCheckInError = cii.boardingPassMessage
        if (!cantCheckInError.isNullOrEmpty()) {
            val errorTitle = cii.boardingPassMessageTitle
            val finalErrorTitle = if (Objects.isNullOrEmpty(errorTitle)) act.getString(R.string.error) else errorTitle
            CheckInUtils.get().checkInBridge.getDialogs(act).show(
                cii.buttonIcon,
                finalErrorTitle,
                cii.boardingPassMessage,
                null
            )
            return
        }

        val alternateCheckin: BaseMwsMessage = cii.alternateCheckinInfo
        var errorText: String? = alternateCheckin.message
        var errorTitle: String? = alternateCheckin.title
        val url = alternateCheckin.url
        val errorCode = alternateCheckin.errorCode
        val hasAlternateUrl = !url.isNullOrEmpty()
        var hasAlternateMessage = !errorText.isNullOrEmpty()

        // This only sends the deep-link command with its flag and does not stop the flow. The
        // message is still handled below.
        if (hasAlternateMessage && errorText?.contains("AIRWAYS") == true) {
            val b = Bundle()
            b.putBoolean("com.aa.android.deep_link_hit", true)
            CommandUtils.sendAsyncCommand("com.aa.android.command.deep_link_hit", b)
        }

        // When there is no alternate message, the flight's presentation error stands in for it.
        if (!hasAlternateMessage) {
            errorText = flight.getPresentationError()
            hasAlternateMessage = !errorText.isNullOrEmpty()
        }

        // Runs only when no message exists yet and no passenger details are needed. The
        // requester's entry supplies its description if it is INELIGIBLE, but any other traveler
        // who is not INELIGIBLE clears the message and stops the loop. Example: entries [requester
        // INELIGIBLE with a description, other ELIGIBLE] end with no message, so check-in proceeds
        // for the group.
        if (!hasAlternateMessage && !isContactInfoRequired(flight) && !isOtherDetailRequired(segment)) {
            for (checkinTraveler: TravelerData? in cii.checkInTravelers) {
                if (checkinTraveler?.travelerID == traveler.travelerID) {
                    if (checkinTraveler?.checkInStatus === CheckInStatus.INELIGIBLE) {
                        errorText = checkinTraveler?.checkInDesc
                    }
                    hasAlternateMessage = !errorText.isNullOrEmpty()
                } else {
                    if (checkinTraveler?.checkInStatus !== CheckInStatus.INELIGIBLE) {
                        hasAlternateMessage = false
                        break
                    }
                }
            }
        }

        // An alternate URL outranks any message. The reservation caches are cleared before
        // leaving, so a later load fetches fresh data.
        if (hasAlternateUrl) {
            clearReservationFromCache(
                flight.requesterTraveler.firstName,
                flight.requesterTraveler.lastName,
                flight.pnr
            )
            goToAlternateUrl(errorTitle, errorText, url)
            return
        }

        // Blocking message dialog. The analytics event fires only when title, text and code are
        // all present and the code contains "ERRCODE37".
        if (hasAlternateMessage) {
            CheckInUtils.get().checkInBridge.getDialogs(act)
                .show(MwsIconType.ALERT, errorTitle, errorText, null)
            if (errorTitle != null && errorText != null && errorCode != null &&
                errorCode.contains("ERRCODE37")
            ) {
                CheckInManagerAnalytics.trackAnalyticsEventBlockedFromCheckIn(name, errorTitle, errorText, errorCode)
            }
            return
        }

        // For international flights, the info message is split into parts and each part gets its
        // own dialog. Only OK on the dialog whose text equals the last part calls continueCheckin,
        // and the others just close.
        if (flight.isInternational) {
            DebugLog.d(TAG, "--Check in Flow: isInternational")
            val infoMessagesParsed = arrayListOf<String>()

            // No info message means nothing to acknowledge, so the flow goes straight on.
            val text: String = flight.getInfoMessage() ?: ""
            if (text.isEmpty()) {
                continueCheckin()
                return
            }

            val dialogTitle: String? = AATextUtils.parseInfoMessages(text, infoMessagesParsed)
            val lastDialogActionText = infoMessagesParsed[infoMessagesParsed.size - 1]

            for (itext: String in infoMessagesParsed) {
                val builder = AlertDialog.Builder(act)
                builder.setTitle(dialogTitle)
                builder.setMessage(itext)
                builder.setPositiveButton(android.R.string.ok) { _, _ ->
                    // only the last message continues the check-in
                    if (itext == lastDialogActionText) {
                        continueCheckin()
                    }
                }
                builder.show()
            }
        } else {
            // A locked reservation blocks only when it has a presentation error. A locked
            // reservation with no error still continues.
            if (flight.isReservationLocked) {
                val error = flight.getPresentationError()
                if (error != null) {
                    CheckInUtils.get().checkInBridge.getDialogs(act).show(null, error)
                    return
                }
            }
            continueCheckin()
        }
    }

    /**
     * Resumable middle step. It is called from checkIn, from the restrictions result (823) and
     * from the coaching result (787). Each time it checks, in order: alternate URL, restrictions,
     * no eligible travelers, then passenger details, then hazmat or upgrade.
     */
    private fun continueCheckin() {
        val act = activity?.get() ?: return
        val dropdownText = mCheckInInfo?.alternateCheckinInfo?.message
        val title = mCheckInInfo?.alternateCheckinInfo?.title
        val url = mCheckInInfo?.alternateCheckinInfo?.url
        val flightData = mFlight ?: return

        val segment = mSegment ?: return
        if (!Objects.isNullOrEmpty(url)) {
            clearReservationFromCache(
                flightData.requesterTraveler.firstName,
                flightData.requesterTraveler.lastName,
                flightData.pnr
            )
            goToAlternateUrl(title, dropdownText, url)
            return
        }

        // The restrictions screen is shown once per attempt. Its result (822) sets
        // mRestrictionShown and calls back here.
        if (displayBasicEconomyRestrictions(flightData, mRestrictionShown) && !mShownCoachingScreens) {
            redirectToBeRestrictions()
            return
        }

        // True when neither the contact-info nor the other-detail screen is needed.
        val segInfoEmpty = !(isContactInfoRequired(flightData) || isOtherDetailRequired(segment))

        // When no traveler is eligible, eligibility messages exist and no details are needed, the
        // first check-in description is shown and the flow stops.
        if (!segment.hasAnyEligibleTravelers() && segment.hasCheckInEligMsgs() && segInfoEmpty) {
            val dialog = AADialogs()
            dialog.setActivity(act)
            dialog.show(act.getString(R.string.ssr_title), segment.firstCheckInDescription)
            return
        }

        // With a count of zero, this dialog is shown and execution still goes on to the
        // passenger-detail step below.
        if (segment.checkInInfo?.checkInTravlersCount == 0) {
            CheckInUtils.get().checkInBridge.getDialogs(act)
                .show(null, act.getString(R.string.error_not_checkedin))
        }

        // If the passenger-detail screen was started, the 789 result resumes the flow. Otherwise
        // it goes to hazmat, or to the upgrade step once hazmat has been agreed.
        if (!checkPassengerDetailRequired(flightData, segment)) {
            if (!mAgreedToHazmat) {
                startHazmat()
            } else {
                doUpgrade()
            }
        }
    }

    /**
     * Opens the given URL in ChromeCustomTabsActivity, passing it under the "com.aa.android.url"
     * extra.
     */
    fun startChromeTabActivity(url: String?) {
        val act = activity?.get() ?: return
        val i = Intent(act, ChromeCustomTabsActivity::class.java)
        i.putExtra("com.aa.android.url", url)
        act.startActivity(i)
    }

    /**
     * With no message, it opens the URL directly, preferring the mobile link that
     * MobileLinksManager maps it to and falling back to the raw URL when it is non-empty. With a
     * message, it first asks in an OK/Cancel dialog titled with the given title or the check-in
     * string.
     */
    private fun goToAlternateUrl(title: String?, errorMessage: String?, url: String?) {
        url ?: return
        if (errorMessage.isNullOrEmpty()) {
            val mobileURL = MobileLinksManager.getMobileLink(url)
            if (mobileURL == null) {
                DebugLog.d(TAG, "mobileURL is null. Assuming raw URL should be used.")
                if (url.isNotEmpty()) {
                    startChromeTabActivity(url)
                }
            } else {
                startChromeTabActivity(mobileURL)
            }
            return
        }

        val finalTitle =
            if (Objects.isNullOrEmpty(title)) AALibUtils.get().context.getString(R.string.check_in) else title

        CheckInUtils.get().checkInBridge.getDialogs(activity?.get()).show(
            MwsIconType.NONE,
            finalTitle,
            errorMessage,
            AALibUtils.get().context.getString(android.R.string.ok),
            AALibUtils.get().context.getString(android.R.string.cancel)
        ) { _: DialogInterface, which: Int ->
            if (which == 0) {
                // Button index 0 opens the URL and asks home to refresh. Any other button just
                // closes the dialog.
                startChromeTabActivity(url)
                CommandUtils.sendAsyncCommand("com.aa.android.command.need_refresh_on_home", null)
            }
        }
    }

    /**
     * Opens the slider screen in restrictions mode with request code 822, so handleActivityResult
     * marks the restrictions as shown and, on result 823, continues check-in.
     */
    private fun redirectToBeRestrictions() {
        val flight: FlightData? = mFlight ?: return
        val bundle: Bundle =
            SliderActivity.BundleBuilder().setIsCloseButtonPresent(true)
                .setAction("com.aa.android.action.basic_economy_restrictions")
                .build()
        flight?.let {
            bundle.putParcelable("com.aa.android.extra.restrictions_info", RestrictionsInfo.fromFlightData(it))
        }
        bundle.putInt("com.aa.android.request_code", 822)
        bundle.putBoolean("com.aa.android.is_checkin_flow", true)
        NavUtils.startActivity("com.aa.android.action.slider", bundle)
    }

    @Suppress("ComplexCondition")
    override fun displayBasicEconomyRestrictions(flightData: FlightData, restrictionShown: Boolean?): Boolean {
        return (
            if (restrictionShown == null) {
                false
            } else {
                flightData.beInfo != null && !restrictionShown
            }
            )
    }

    /**
     * Increments the idling counter that dismissSpinner decrements, then shows a spinner with the
     * message looked up from the string resource id.
     */
    private fun showSpinner(id: Int): ProgressDialogFragment? {
        AACountingIdlingResource.increase()
        val context: Context = activity?.get() ?: return null
        val msg = context.getString(id)
        return showSpinner(null, msg)
    }

    /**
     * Reuses the progress fragment found under "aa:progress_tag", updating its title and message,
     * or creates a new one. A fragment that is not yet added is shown after 500 ms, and an
     * IllegalStateException from show is only logged. The fragment is returned before it appears,
     * so a quick dismissSpinner may find it not added.
     */
    private fun showSpinner(tile: String?, msg: String?): ProgressDialogFragment? {
        val act = activity?.get() ?: run {
            DebugLog.d(TAG, "not showing spinner because activity is null")
            return null
        }
        val fm = act.supportFragmentManager

        var p: ProgressDialogFragment? = fm?.findFragmentByTag("aa:progress_tag") as ProgressDialogFragment?
        if (p == null) {
            p = ProgressDialogFragment()
        } else {
            p.setTitle(tile)
            p.message = msg
        }

        if (!p.isAdded) {
            DebugLog.d(TAG, "updating ProgressDialogFragment arguments")
            p.setArguments(tile, msg)
            val finalFragment: ProgressDialogFragment = p
            Handler().postDelayed(
                {
                    try {
                        finalFragment.show(act.supportFragmentManager, "aa:progress_tag")
                    } catch (e: IllegalStateException) {
                        DebugLog.e(
                            TAG,
                            "exception showing ProgressDialogFragment", e
                        )
                    }
                },
                500L
            )
        }

        return p
    }

    /**
     * The previous list is emptied in place, then replaced by a newly built selection.
     */
    private fun setSelectedTravelers(segmentData: SegmentData, boolArray: BooleanArray?) {
        travelersSelected?.clear()
        travelersSelected = getSelectedTravelers(segmentData, boolArray)
    }

    /**
     * Picks the check-in travelers whose index is true in the flags. Indexes past the end of the
     * list are skipped, and null flags count as [true]. Example: flags [true, false, true] with
     * two travelers select only traveler 0.
     */
    fun getSelectedTravelers(segmentData: SegmentData, boolArray: BooleanArray?): ArrayList<TravelerData> {
        val selectedTravelers = ArrayList<TravelerData>()
        val tdAry: List<TravelerData> = segmentData.checkInInfo?.checkInTravelers ?: ArrayList()
        // without a selection only the first traveler is taken
        val bools = boolArray ?: booleanArrayOf(true)

        for (i in bools.indices) {
            if (bools[i]) {
                if (i < tdAry.size) {
                    selectedTravelers.add(tdAry[i])
                }
            }
        }

        return selectedTravelers
    }

    /**
     * Needs flight, traveler and selection. If any is null, nothing starts. Otherwise it opens the
     * hazmat screen, whose result is handled under request code 785.
     */
    private fun startHazmat() {
        val flight = mFlight ?: return
        val traveler = mTraveler ?: return
        val travelers = travelersSelected ?: return
        val args = getHazmatArgs(
            flight,
            traveler,
            travelers
        )
        NavUtils.startActivity("com.aa.android.action.hazmat", args)
    }

    /**
     * When the feature is enabled, a lookup key and traveler IDs are passed instead of the whole
     * flight and traveler objects. Either way the request code is 785 and the screen is marked as
     * entered from the check-in flow.
     */
    private fun getHazmatArgs(flight: FlightData, traveler: TravelerData, travelers: ArrayList<TravelerData>): Bundle {
        val args = Bundle()

        if (AAFeatureBinderProxyReduction.isHazmatEnabled()) {
            val lookupKey = ReservationLookupKey(traveler.firstName, traveler.lastName, flight.pnr)
            args.putParcelable("com.aa.android.extra.res_lookup_key", lookupKey)

            args.putString("com.aa.android.selected_travelers", traveler.travelerID)
            val travelersList = ArrayList(travelers.map { it.travelerID })
            args.putStringArrayList("com.aa.android.extra.traveler_ids", travelersList)
        } else {
            args.putParcelable(FlightData.getExtraKey(), flight)
            args.putParcelable(TravelerData.getExtraKey(), traveler)
            args.putParcelableArrayList(TravelerData.getExtrasKey(), travelers)
        }

        val relevancy = EUOriginRelevancy.getNativeInstance()
        val nextRelevantSegment = flight.getNextRelevantSegment()
        // The EU-origin flag is true only when the relevancy of the next relevant segment equals
        // 90.
        val euOrigin = relevancy.getRelevancy(nextRelevantSegment) == 90
        args.putBoolean("com.aa.android.extra.is_eu_origin", euOrigin)

        args.putInt("com.aa.android.request_code", 785)
        args.putBoolean("entryInCheckinFlow", true)

        return args
    }

    /**
     * True when no activity is held, so any code that checks it stops once the activity is gone.
     */
    private val isFinishing: Boolean
        get() = activity?.get()?.isFinishing ?: true

    /**
     * The single reservation cache is cleared only when first name, last name and PNR are all
     * present. The reservation list cache is cleared for the signed-in AA number, if there is one.
     */
    private fun clearReservationFromCache(firstName: String?, lastName: String?, pnr: String?) {
        if (firstName != null && lastName != null && pnr != null) {
            reservationRepository.clearReservationCache(
                firstName,
                lastName, pnr
            )
        }
        val aaNumber = UserManager.getAaNumber()
        if (aaNumber != null) {
            reservationRepository.clearReservationListCache(aaNumber)
        }
    }

    /**
     * Marks the flow as active on every call, even when it returns false. It returns true after
     * starting the passenger-detail screen, whose result comes back under request code 789.
     */
    private fun checkPassengerDetailRequired(flightData: FlightData, segmentData: SegmentData): Boolean {
        isCheckInFlow = true
        val cii = segmentData.checkInInfo
        val td = cii?.checkInTravelers?.toTypedArray()

        val contactReqd = isContactInfoRequired(flightData)
        val detailReqd = isOtherDetailRequired(segmentData)

        // Other details count only when a traveler array exists. Contact info alone is enough to
        // open the screen.
        if (!contactReqd && !(detailReqd && td != null)) {
            return false
        }

        val b = Bundle()
        b.putParcelable(FlightData.getExtraKey(), flightData)
        b.putParcelable(SegmentData.getExtraKey(), segmentData)
        b.putParcelableArray(TravelerData.getExtrasKey(), td)
        b.putBoolean("com.aa.android.other_info_required", detailReqd)
        b.putBoolean("com.aa.android.contact_info_required", contactReqd)
        b.putBoolean("com.aa.android.required_all_pass", false)
        b.putInt("com.aa.android.request_code", 789)

        NavUtils.startActivity("com.aa.android.action.passenger_detail", b)

        return true
    }

    /**
     * Segments without check-in info never require other details.
     */
    private fun isOtherDetailRequired(segment: SegmentData): Boolean {
        val cii = segment.checkInInfo
        return cii?.let {
            Reservation.requiresPassengerDetailOther(
                it.checkInTravlersCount,
                segment.hasAnyEligibleTravelers(),
                segment.hasOptInMsgs()
            )
        } ?: false
    }

    /**
     * Depends on the flight's reaccommodation contact-info flag and on whether notifications are
     * enabled on the device.
     */
    private fun isContactInfoRequired(flightData: FlightData): Boolean {
        return Reservation.requiresPassengerContactInfo(
            flightData.isShowReaccommContactInfoScreen,
            NotificationUtils.isNotificationsEnabled(AALibUtils.get().context)
        )
    }

    /**
     * Segments in the same slice as the next relevant segment. Without a next relevant segment the
     * result is empty.
     */
    fun getRelevantSegments(flightData: FlightData): List<SegmentData> {
        val segments: List<SegmentData> = flightData.segments
        val nextRelevantSegment = flightData.getNextRelevantSegment()

        return segments.filter {
            nextRelevantSegment != null && it.sliceNumber == nextRelevantSegment.sliceNumber
        }
    }

    /**
     * Before the request, the seat prompt may be shown once. The 786 result sets the prompted flag
     * and calls back here, which then goes on to requestCheckIn.
     */
    private fun checkin() {
        val flight = mFlight ?: return

        if (flight.shouldAttemptToShowSeatsBeforeCheckin() && !mPromptedToShowSeatsBeforeCheckIn) {
            mSegment?.let { segment ->
                mTraveler?.let { traveler ->
                    CheckInManagerSeatsUtil.promptToChangeSeats(true, flight, segment, traveler)
                }
            }

            return
        }

        val data = CheckInData()
        data.pnr = flight.pnr
        data.buildTravelerIds(flight, travelersSelected)
        requestCheckIn()
    }

    /**
     * True only when every relevant segment is carrier-connect eligible and none is INELIGIBLE. An
     * empty relevant list passes both checks, so it gives true.
     */
    fun carrierConnectEligibility(flightData: FlightData): Boolean =
        getRelevantSegments(flightData).all { it.carrierConnectEligible }
            .takeIf { it }
            ?.let {
                checkinStatusEligibility(getRelevantSegments(flightData))
            }
            ?: false

    /**
     * Same rule as carrierConnectEligibility, but using checkinServiceEligible on each segment.
     */
    fun checkinServiceEligibility(flightData: FlightData): Boolean =
        getRelevantSegments(flightData).all { it.checkinServiceEligible }
            .takeIf { it }
            ?.let {
                checkinStatusEligibility(getRelevantSegments(flightData))
            }
            ?: false

    /**
     * True unless some relevant segment's check-in status is INELIGIBLE. Segments without check-in
     * info do not count against it.
     */
    fun checkinStatusEligibility(relevantSegments: List<SegmentData>): Boolean =
        relevantSegments.none { it.checkInInfo?.checkInStatus === CheckInStatus.INELIGIBLE }

    /**
     * Ancillaries are hidden when any relevant segment asks for it, or when any relevant segment
     * is INELIGIBLE.
     */
    fun hideAncillaries(flightData: FlightData): Boolean {
        val relevantSegments: List<SegmentData> = getRelevantSegments(flightData)
        return if (relevantSegments.none { it.hideAncillaries }) {
            !checkinStatusEligibility(relevantSegments)
        } else true
    }

    @Suppress("CyclomaticComplexMethod")
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        DebugLog.d(
            TAG,
            "--Check in Flow: RequestCode: " + requestCode + "; ResultCode=" + resultCode +
                "(OK=-1;Cancel=0) " + "data is null=" + (data == null)
        )

        val rc = listOf(789, 778, 786, 782, 783, 784, 787, 822, 785, 996, 997).contains(requestCode)

        if (!rc) return false

        // For 783, 996 and 997 a missing flight is not reported. For the other codes it is
        // reported as a non-fatal exception before the branch runs.
        val noCheckFlight = listOf(783, 996, 997).contains(requestCode)

        if (!noCheckFlight && mFlight == null) {
            ExceptionUtils.reportCrashlyticsNonFatalException(
                IllegalArgumentException("Flight data is null. requestCode=$requestCode resultCode=$resultCode")
            )
        }

        when (requestCode) {
            // requested upgrades confirmation, started from doUpgrade()
            778 -> {
                // Confirming upgrades goes on to checkin(). Any other result returns false and
                // stops the flow here.
                if (resultCode == Activity.RESULT_OK) {
                    if (mFlight == null) {
                        ExceptionUtils.reportCrashlyticsNonFatalException(
                            IllegalStateException("CheckInManager -- flight data is null")
                        )
                    } else {
                        checkin()
                    }
                    return true
                }
                return false
            }

            // passenger details
            789 -> {
                // With no data, the result is consumed and nothing else happens. With data, the
                // returned selection flags replace the travelers, and the flow continues only when
                // can_continue_check_in is true.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return true
                    }

                    if (mFlight == null) {
                        ExceptionUtils.reportCrashlyticsNonFatalException(
                            IllegalStateException("CheckInManager -- flight data is null")
                        )
                    } else if (data.hasExtra("com.aa.android.travelers_checked_bools")) {
                        val travelerIsChecked = data.getBooleanArrayExtra("com.aa.android.travelers_checked_bools")
                        mSelectedCheckins = travelerIsChecked
                        if (mSegment == null) {
                            ExceptionUtils.reportCrashlyticsNonFatalException(
                                IllegalStateException("CheckInManager -- segment data is null")
                            )
                        } else {
                            setSelectedTravelers(mSegment!!, travelerIsChecked)
                        }
                    }

                    // After contact info has been updated, the contact-info screen is not required
                    // again for this flight.
                    mFlight?.isShowReaccommContactInfoScreen =
                        !data.getBooleanExtra("com.aa.android.contact_info_updated", false)

                    val canContinue = data.getBooleanExtra("com.aa.android.can_continue_check_in", false)

                    if (canContinue) {
                        if (!mAgreedToHazmat) {
                            startHazmat()
                        } else {
                            doUpgrade()
                        }
                    }
                } else {
                    // Leaving the passenger-detail screen without OK ends the flow.
                    isCheckInFlow = false
                }

                return true
            }

            // basic economy restrictions
            822 -> {
                // Restrictions count as shown whatever the result. Only result 823 resumes the
                // flow, and false is returned either way.
                mRestrictionShown = true
                if (resultCode == 823) {
                    continueCheckin()
                }
                return false
            }

            996 -> {
                // Ends the flow without consuming the result.
                isCheckInFlow = false
                return false
            }

            782 -> return true

            783 -> {
                // Result 1 applies the returned seat data to the flight and tells the listener and
                // the subject. The reservation is refreshed from the first segment in every case.
                if (resultCode == 1) {
                    try {
                        if (data != null && mFlight != null) {
                            CheckInManagerSeatsUtil.updateSeatDataOnFlight(data, mFlight!!)
                        }
                        mListener?.refreshFlightDetails(mFlight)
                        mFlight?.let { flightDetailsUpdated.onNext(it) }
                    } catch (e: NullPointerException) {
                        DebugLog.e(TAG, "cannot update seat info with null data", e)
                    }
                }

                refreshReservation(null)
                return true
            }

            784 -> {
                // Results 0 and 2 do nothing. Result 1 reloads the reservation by the traveler's
                // name and stores the new flight. Any other result refreshes the reservation.
                when (resultCode) {
                    0, 2 -> {
                    }

                    1 -> {
                        try {
                            mTraveler?.let { traveler ->
                                mFlight?.let { flight ->
                                    reloadReservation(
                                        traveler.firstName,
                                        traveler.lastName,
                                        flight.pnr,
                                        object : CheckInFlowManager.OnReservationFinishedReloadingListener {
                                            override fun onFinishedReloading(flight: FlightData) {
                                                mFlight = flight
                                            }
                                        }
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            DebugLog.e(TAG, "Unable to update seat after successful upgrade chosen.")
                        }
                    }

                    else -> refreshReservation(null)
                }

                return true
            }

            // hazmat
            785 -> {
                // Without data or OK, 906 shows the loading spinner and refreshes the reservation,
                // and cancel ends the flow. Every path here returns true.
                if (data == null || resultCode != Activity.RESULT_OK) {
                    if (resultCode == 906) {
                        showLoadingSpinner.postValue(true)
                        refreshReservation(mSegment, null)
                        isCheckInFlow = false
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        isCheckInFlow = false
                    }

                    return true
                }

                if (mFlight == null) {
                    ExceptionUtils
                        .reportCrashlyticsNonFatalException(
                            IllegalStateException
                                ("CheckInManager -- flight data is null")
                        )
                } else {
                    // An explicit agreement extra is required, because a missing extra means not
                    // agreed.
                    mAgreedToHazmat = data.getBooleanExtra("com.aa.android.hazmat.agreed", false)
                    var travLapDialogShown = false

                    // Only international flights read the infant-in-lap and document flags. When
                    // the lap dialog was shown and agreed to, the reservation is refreshed instead
                    // of moving on to upgrades.
                    if (mFlight != null && mFlight!!.isInternational) {
                        travLapDialogShown = data.getBooleanExtra(
                            "com.aa.android.hazmat.international_infant_in_lap",
                            false
                        )

                        if (travLapDialogShown && mAgreedToHazmat) {
                            refreshReservation(mSegment, null)
                        }

                        val verifyDocs = data.getBooleanExtra("com.aa.android.hazmat.traveler.intl.confirmed", false)
                        if (verifyDocs) {
                            // Once documents are confirmed, the selected travelers no longer need
                            // document verification.
                            travelersSelected?.forEach { it.setVerifyDocs(false) }
                        }
                    }

                    if (mAgreedToHazmat && !travLapDialogShown) {
                        doUpgrade()
                    }
                }

                return true
            }

            786 -> {
                // Result 908 reloads the reservation and keeps the new flight. Every other result,
                // including 0, 1 and 2, marks the seat prompt as done and retries checkin().
                when (resultCode) {
                    0, 1, 2 -> {
                        try {
                            mPromptedToShowSeatsBeforeCheckIn = true
                            checkin()
                        } catch (e: NullPointerException) {
                            DebugLog.e(TAG, "cannot update seat info with null data", e)
                        }
                    }

                    908 -> {
                        refreshReservation(mSegment, object : CheckInFlowManager.OnReservationFinishedReloadingListener {
                            override fun onFinishedReloading(flight: FlightData) {
                                mFlight = flight
                            }
                        })
                    }

                    else -> {
                        try {
                            mPromptedToShowSeatsBeforeCheckIn = true
                            checkin()
                        } catch (e: NullPointerException) {
                            DebugLog.e(TAG, "cannot update seat info with null data", e)
                        }
                    }
                }

                return true
            }

            787 -> {
                if (mFlight == null) {
                    ExceptionUtils.reportCrashlyticsNonFatalException(
                        IllegalStateException("CheckInManager -- flight data is null")
                    )
                } else if (data != null) {
                    // A missing action extra reads as -1. Any action of zero or more means the
                    // coaching screens were shown, and the flow resumes.
                    val shownCoaching = data.getIntExtra("com.aa.android.alert.action", -1) >= 0
                    mShownCoachingScreens = shownCoaching
                    if (shownCoaching) {
                        continueCheckin()
                    }
                }

                return true
            }
        }

        return false
    }

    /**
     * Stores the flight, segment and traveler so later results and refreshes use them, then hands
     * the error checks and boarding-pass display to CheckInManagerBoardingPassUtil.
     */
    override fun handleBoardingPassClick(flightData: FlightData, segmentData: SegmentData, traveler: TravelerData) {
        mTraveler = traveler
        mSegment = segmentData
        mFlight = flightData

        CheckInManagerBoardingPassUtil.checkForErrorsBeforeShowingBoardingPasses(
            flightData,
            segmentData,
            traveler,
            activity,
            isCheckInFlow
        )
    }

    /**
     * Requires hazmat agreement first. If any segment has a requested upgrade, the confirmation
     * screen opens with request code 778. Otherwise it goes straight to checkin().
     */
    private fun doUpgrade() {
        if (!mAgreedToHazmat) {
            startHazmat()
            return
        }

        mFlight?.let { flight ->
            val segments: List<SegmentData> = flight.segments

            if (hasUpgradableRequestedSegments(flight.segments)) {
                if (segments.isEmpty()) {
                    DebugLog.w("CheckInManagerV2", "has upgrade segments, but no segments to be found. segments: $segments")
                } else {
                    val args: Bundle = Bundle().also {
                        it.putInt("com.aa.android.request_code", 778)
                    }

                    // The toggle picks the screen: the upgrade-status screen with a segments list,
                    // or the after-check-in proxy screen with the flight and a multiple-passengers
                    // flag.
                    if (FeatureToggle.UPGRADES_COMPOSE.isEnabled) {
                        args.putParcelableArrayList("com.aa.android.segments_list", flight.segments.toUpgradesSegmentDataList())
                        args.putBoolean("com.aa.android.action.confirm_req_upgrades", true)
                        NavUtils.startActivity("com.aa.android.action.view_upgrade_status", args)
                    } else {
                        args.putString(
                            "com.aa.android.proxy_action",
                            "com.aa.android.action.confirm_req_upgrades"
                        )
                        args.putParcelable(FlightData.getExtraKey(), flight)
                        args.putBoolean(
                            "com.aa.android.multiple_passengers",
                            flight.travelers.size > 1
                        )
                        NavUtils.startActivity("com.aa.android.action.after_check_in", args)
                    }
                }
            } else {
                checkin()
            }
        }
    }

    /**
     * A segment counts when its upgrade status is Requested, its upgrade type is not blank
     * (characters up to the space character are trimmed, so "  " is blank) and it can still check
     * in.
     */
    private fun hasUpgradableRequestedSegments(segments: List<SegmentData>): Boolean =
        segments.any {
            val upgradeInfo = it.upgradeInfo
            upgradeInfo != null &&
                upgradeInfo.upgradeStatus == UpgradeStatus.Requested &&
                upgradeInfo.upgradeType != null &&
                upgradeInfo.upgradeType.trim { c -> c <= ' ' }.isNotEmpty() &&
                it.canCheckIn()
        }

    /**
     * Shows the spinner and clears the seat-prompt flag, then picks the request version. With
     * modernization off it uses V1. With it on, V2 is used when the relevant segments pass
     * checkinServiceEligibility or carrierConnectEligibility, depending on the second flag, and V1
     * otherwise.
     */
    private fun requestCheckIn() {
        checkInSpinner = showSpinner(R.string.getting_checkin)
        mPromptedToShowSeatsBeforeCheckIn = false
        DebugLog.d(
            TAG,
            "Starting spinner and calling checkIn. All FlightData after this point should contain checked in segment if it succeeds"
        )
        DebugLog.d(
            TAG,
            "Verify that there is a call to RefreshReservation shortly after this to get the checked in information updated."
        )
        val context: Context = activity?.get() ?: return
        mFlight?.let { flight ->

            if (AAFeatureFlyCheckinModernization.isEnabled()) {
                if (AAFeatureUseCheckinServiceEligible.isEnabled()) {
                    if (checkinServiceEligibility(flight)) {
                        checkInV2()
                    } else {
                        checkInV1()
                    }
                } else {
                    if (carrierConnectEligibility(flight)) {
                        checkInV2()
                    } else {
                        checkInV1()
                    }
                }
            } else {
                checkInV1()
            }
        }
    }

    /**
     * Builds the V2 request from the selected travelers' names and IDs and from each relevant
     * segment, with missing strings sent as "". A Success response goes to onSuccessfulCheckinV2.
     * An Error response or a stream error goes to onErrorCheckin.
     */
    private fun checkInV2() {
        mFlight?.let {
            val travelers = ArrayList<CheckinRequestDataV2.Passenger>()
            val flightList = arrayListOf<CheckinRequestDataV2.Flight>()

            travelersSelected?.forEach { travelerData ->
                val firstName = travelerData.firstName
                val lastName = travelerData.lastName
                val travelerId = travelerData.travelerID
                val passenger = CheckinRequestDataV2.Passenger(firstName, lastName, travelerId)
                travelers.add(passenger)
            }

            getRelevantSegments(it).forEach { segment ->
                val departureDate = AADateTimeUtils.formattedDateForYMD(segment.bestDepartureDate.toDate())
                val flight = segment.flight ?: ""
                val cabin = segment.cabinClass?.code ?: ""
                val origin = segment.originAirportCode ?: ""
                val destination = segment.destinationAirportCode ?: ""
                val flightId = "${segment.flightId}"
                val operatorCode = segment.operatorCode ?: ""
                val partnerCarrierCode = segment.partnerCarrierCode ?: ""
                val marketingCarrierCode = segment.marketingCarrierCode ?: ""
                val flight1 = CheckinRequestDataV2.Flight(
                    flight,
                    cabin,
                    departureDate,
                    origin,
                    destination,
                    flightId,
                    operatorCode,
                    partnerCarrierCode,
                    marketingCarrierCode
                )
                flightList.add(flight1)
            }

            val checkInRequest = CheckinRequestDataV2(it.pnr, travelers, flightList, it.isInternational)

            checkInRepository.checkinV2(checkInRequest)
                .subscribe(object : Observer<DataResponse<CheckinResponseV2>> {
                    override fun onError(throwable: Throwable) {
                        onErrorCheckin(throwable)
                    }

                    override fun onComplete() {
                        // noop
                    }

                    override fun onSubscribe(d: Disposable) {
                        // noop
                    }

                    override fun onNext(checkinResponse: DataResponse<CheckinResponseV2>) {
                        when (checkinResponse) {
                            is DataResponse.Success -> {
                                onSuccessfulCheckinV2(checkinResponse.value)
                            }
                            is DataResponse.Error -> {
                                onErrorCheckin(checkinResponse.throwable)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Sends the whole flight and the selected travelers. A Success with zero results and a status
     * message is turned into an error carrying that message's title, text and URL.
     */
    private fun checkInV1() {
        mFlight?.let { flightData ->
            val checkinRequest = CheckinRequestData(null, null, flightData.pnr, null, flightData, travelersSelected)
            checkInRepository.checkin(checkinRequest).subscribe(object : Observer<DataResponse<CheckinResponse>> {
                override fun onError(throwable: Throwable) {
                    onErrorCheckin(throwable)
                }

                override fun onComplete() {
                    // noop
                }

                override fun onSubscribe(d: Disposable) {
                    // noop
                }

                override fun onNext(checkinResponse: DataResponse<CheckinResponse>) {
                    when (checkinResponse) {
                        is DataResponse.Success -> {
                            val response: CheckinResponse = checkinResponse.value
                            val checkInData = CheckinDataModel(response.checkin)

                            val checkinStatusMessage = checkInData.getCheckinStatusMessage(0)

                            // Zero results without a status message still continue to
                            // onSuccessfulCheckinV1.
                            if (checkInData.resultCount == 0) {
                                checkinStatusMessage?.let {
                                    onError(
                                        AAError.ErrorMessageException(
                                            it.title,
                                            it.text,
                                            it.url
                                        )
                                    )
                                    return
                                }
                            }

                            onSuccessfulCheckinV1(checkInData, response)
                        }
                        is DataResponse.Error -> {
                            onErrorCheckin(checkinResponse.throwable)
                        }
                    }
                }
            })
        }
    }

    /**
     * When ancillaries are hidden, it skips straight to the post-check-in step. Otherwise it needs
     * names and traveler IDs from the check-in data plus a repository. If any of these is null,
     * nothing further runs. Every outcome of the offer request dismisses its own spinner and calls
     * continueAfterCheckinAndLFBU.
     */
    private fun requestLFBUOffers(checkInData: CheckInData) {
        mFlight?.let { flightData ->
            if (hideAncillaries(flightData)) {
                continueAfterCheckinAndLFBU()
                return
            }

            checkInData.firstName?.let { firstName ->
                checkInData.lastName?.let { lastName ->
                    checkInData.travelerIds?.let { travelerId ->
                        lfbuOffersRepository?.run {
                            val spinner: ProgressDialogFragment = ProgressDialogFragment.newInstance(
                                null,
                                AALibUtils.get().context.getString(R.string.loading)
                            )
                            activity?.get()?.let { spinner.show(it.supportFragmentManager, "aa:lfbu_loading") }

                            // The final argument is true unless the BUY_MWS_REVERT toggle is
                            // enabled.
                            getOffers(firstName, lastName, flightData.pnr, travelerId, !FeatureToggle.BUY_MWS_REVERT.isEnabled)
                                .subscribe(object : Observer<DataResponse<LoadFactorBalanceUpgradeOffers>> {
                                    override fun onError(throwable: Throwable) {
                                        DebugLog.e("CheckInManagerV2", throwable.localizedMessage)
                                        if (spinner.isAdded) {
                                            spinner.dismissAllowingStateLoss()
                                        }
                                        continueAfterCheckinAndLFBU()
                                    }

                                    override fun onComplete() {
                                    }

                                    override fun onSubscribe(d: Disposable) {
                                    }

                                    override fun onNext(dataResponse: DataResponse<LoadFactorBalanceUpgradeOffers>) {
                                        when (dataResponse) {
                                            is DataResponse.Success -> {
                                                val response = dataResponse.value
                                                DebugLog.d("CheckInManagerV2", response.toString())
                                                mLFBUOffer = response
                                                if (spinner.isAdded) {
                                                    spinner.dismissAllowingStateLoss()
                                                }
                                                continueAfterCheckinAndLFBU()
                                            }
                                            is DataResponse.Error -> {
                                                if (spinner.isAdded) {
                                                    spinner.dismissAllowingStateLoss()
                                                }
                                                continueAfterCheckinAndLFBU()
                                            }
                                        }
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the spinner and ends the flow, then shows the error if the activity is still alive.
     * With a URL, both dialog buttons report failure and Yes also opens the URL. Without one, a
     * single dialog reports failure when it is closed. The reservation is refreshed without
     * waiting for the dialog.
     */
    override fun onErrorCheckin(throwable: Throwable) {
        dismissSpinner(checkInSpinner)
        isCheckInFlow = false
        if (isFinishing) return

        val act = activity?.get() ?: return

        DebugLog.d(
            TAG,
            "Some check in error occurred. Stopping spinner, showing dialog, and refreshing the reservation."
        )

        val wrapper = AAErrorException.wrap(throwable)
        val error = wrapper.aaError
        val errorUrl = error.optUrl
        val title = error.title
        val message = error.message

        if (!Objects.isNullOrEmpty(errorUrl)) {
            CheckInUtils.get().checkInBridge.getDialogs(act).showYesNoDialog(
                title,
                message,
                act.getString(R.string.ok),
                act.getString(R.string.btn_cancel),
                true,
                object : DialogProvider.OnYesNoDialogListener {
                    override fun onNoClick() {
                        mListener?.onCheckInComplete(false)
                        checkInCompleteSubject.onNext(false)
                    }

                    override fun onYesClick() {
                        mListener?.onCheckInComplete(false)
                        checkInCompleteSubject.onNext(false)
                        startChromeTabActivity(errorUrl)
                    }
                }
            )
        } else {
            CheckInUtils.get().checkInBridge.getDialogs(act).show(title, message) { _, _ ->
                mListener?.onCheckInComplete(false)
                checkInCompleteSubject.onNext(false)
            }
        }

        refreshReservation(mSegment, null)
    }

    /**
     * Clears the caches, saves the selectee flag and tracks success, then walks the results. At
     * most one info dialog and one status dialog are shown. The result whose flight matches the
     * current segment triggers the all-checked-in check and refreshAfterCheckin. When no message
     * was shown, completion is reported at once. Otherwise it is reported when the dialog closes.
     */
    override fun onSuccessfulCheckinV1(checkInData: CheckinData, response: CheckinResponse) {
        dismissSpinner(checkInSpinner)
        val flightData = mFlight ?: return

        clearReservationFromCache(
            flightData.requesterTraveler.firstName,
            flightData.requesterTraveler.lastName,
            flightData.pnr
        )

        if (isFinishing) {
            return
        }

        val act = activity?.get() ?: return
        DebugLog.d("CheckInManagerV2", "We are checked in successfully. Keeping spinner alive since we are about to refresh the reservation.")
        var didFinish = true
        var wasDismissed = false
        var statusShown = false
        var messageShown = false
        val resultCount = checkInData.resultCount
        var infoText: String

        isSinglePassengerSelectee = checkInData.hasSinglePassengerSelectee()

        // The key is "singlePassengerSelectee|" followed by the PNR.
        PreferencesHelper.saveBoolean(
            String.format("singlePassengerSelectee|%s", flightData.pnr),
            isSinglePassengerSelectee
        )
        CheckInManagerAnalytics.trackAnalyticsEventCheckInSuccess(checkInData, flightData)

        @Suppress("LoopWithTooManyJumpStatements")
        for (i in 0 until resultCount) {
            infoText = checkInData.getInfoMessageForPosition(i)
            if (infoText.isNotEmpty()) {
                messageShown = true
                // Only the first non-empty info message is shown, and only its first parsed part.
                if (!wasDismissed) {
                    wasDismissed = true
                    val strings = arrayListOf<String>()
                    val title = AATextUtils.parseInfoMessages(infoText, strings)
                    if (!Objects.isNullOrEmpty(strings)) {
                        val infoMessage = strings[0]
                        CheckInUtils.get().checkInBridge.getDialogs(act).show(
                            title,
                            infoMessage
                        ) { _, _ ->
                            mListener?.onCheckInComplete(true)
                            checkInCompleteSubject.onNext(true)
                        }
                    }
                }
            }

            val statusMessage = checkInData.getCheckinStatusMessage(i)
            // A status message is shown only when no info dialog is up, and only the first such
            // message is shown.
            if (!wasDismissed && statusMessage != null) {
                if (!statusShown) {
                    infoText = statusMessage.text
                    val tmpTitle = statusMessage.title
                    val iconType = statusMessage.iconType
                    if (infoText.isNotEmpty()) {
                        val url = statusMessage.url
                        if (Objects.isNullOrEmpty(url)) {
                            CheckInUtils.get().checkInBridge.getDialogs(act).show(
                                iconType,
                                tmpTitle,
                                infoText,
                                DialogInterface.OnClickListener { dialog: DialogInterface?, _: Int ->
                                    mListener?.onCheckInComplete(true)
                                    checkInCompleteSubject.onNext(true)
                                    dialog?.dismiss()
                                }
                            )

                            // An ALERT status without a URL returns here, before the boarding-pass
                            // check and any refresh. Completion is then reported only from the
                            // dialog button.
                            if (iconType === MwsIconType.ALERT) {
                                return
                            }
                        } else {
                            CheckInUtils.get().checkInBridge.getDialogs(act).showYesNoDialog(
                                tmpTitle,
                                infoText,
                                act.getString(R.string.ok),
                                act.getString(R.string.btn_cancel),
                                true,
                                object : DialogProvider.OnYesNoDialogListener {
                                    override fun onNoClick() {
                                        mListener?.onCheckInComplete(true)
                                        checkInCompleteSubject.onNext(true)
                                    }

                                    override fun onYesClick() {
                                        mListener?.onCheckInComplete(true)
                                        checkInCompleteSubject.onNext(true)
                                        startChromeTabActivity(url)
                                    }
                                }
                            )
                        }
                        statusShown = true
                    }
                }
                messageShown = true
            }

            // Results for other flights only add messages. Example: results [other flight, current
            // flight] go on to the second, which triggers the refresh and ends the loop.
            if (checkInData.getFlightForPosition(i) != mSegment?.flight) {
                continue
            }

            val boardingPasses = response.checkin.boardingPasses
            if (!boardingPasses.isNullOrEmpty()) {
                // Uses the number of completed check-ins on the first boarding pass.
                mAllPaxCheckedIn = verifyAllPassengersCheckedIn(boardingPasses[0].passengerCompleteCheckins.size)
            }

            val shouldPrompt: Boolean = checkInData.shouldPromptForNativeSeat(i)
            refreshAfterCheckin(shouldPrompt)
            didFinish = false
            break
        }

        // When no result matched the current segment, a plain refresh is done instead of
        // refreshAfterCheckin.
        if (didFinish) {
            refreshReservation(mSegment, null)
        }
        if (!messageShown) {
            mListener?.onCheckInComplete(true)
            checkInCompleteSubject.onNext(true)
        }
    }

    /**
     * The count of relevant segments that can check in bounds an index loop over the relevant
     * segments, looking for the current segment's flight. Passengers whose status string equals
     * CHECKED_IN decide the all-checked-in flag, and the flight's own prompt flag is used.
     * Completion is always reported as true at the end.
     */
    override fun onSuccessfulCheckinV2(dataModel: CheckinResponseV2) {
        val flightData = mFlight ?: return
        dismissSpinner(checkInSpinner)
        clearReservationFromCache(
            flightData.requesterTraveler.firstName,
            flightData.requesterTraveler.lastName,
            flightData.pnr
        )

        if (isFinishing) {
            return
        }

        DebugLog.d(
            TAG,
            "We are checked in successfully. Keeping spinner alive since we are about to refresh the reservation."
        )

        var didFinish = true
        // Example: relevant segments [S1, S2], both able to check in, with mSegment on S2's
        // flight, give a count of 2 and a match at index 1.
        val segments = getRelevantSegments(flightData)
        var resultCount = 0
        segments.forEach {
            if (it.canCheckIn()) {
                resultCount++
            }
        }

        CheckInManagerAnalytics.trackAnalyticsEventCheckInSuccess(null, flightData)

        for (i in 0 until resultCount) {
            val segment = segments[i]
            val segmentLabel = segment.flight

            if (segmentLabel != mSegment?.flight) {
                continue
            }

            val checkedInPassengers = arrayListOf<Passenger>()
            dataModel.passengers.forEach {
                if (it.checkInStatus == CheckInStatus.CHECKED_IN.name) {
                    checkedInPassengers.add(it)
                }
            }

            mAllPaxCheckedIn = verifyAllPassengersCheckedIn(checkedInPassengers.size)

            val shouldPrompt: Boolean = flightData.promptForNativeSeatAtCheckin
            refreshAfterCheckin(shouldPrompt)
            didFinish = false
            break
        }

        if (didFinish) {
            refreshReservation(mSegment, null)
        }

        mListener?.onCheckInComplete(true)
        checkInCompleteSubject.onNext(true)
    }

    /**
     * Runs after the offer step. Offers, when present, are shown with the seat-prompt flag.
     * Otherwise the seat prompt appears when it was requested and ancillaries are not hidden.
     * Boarding passes are signalled only when everyone is checked in, and nothing happens unless
     * flight, segment and traveler are all set.
     */
    private fun continueAfterCheckinAndLFBU() {
        if (checkInSpinner != null && checkInSpinner?.isVisible == true) {
            dismissSpinner(checkInSpinner)
        }
        mFlight?.let { flightData ->
            mSegment?.let { segment ->
                mTraveler?.let { traveler ->
                    val lfbuOffers = mLFBUOffer?.offers
                    if (lfbuOffers != null) {
                        CheckInManagerLfbuUtil.showLFBU(
                            lfbuOffers,
                            mPromptForNativeSeat,
                            flightData,
                            segment,
                            traveler
                        )
                    } else if (mPromptForNativeSeat && !hideAncillaries(flightData)) {
                        CheckInManagerSeatsUtil.promptToChangeSeats(false, flightData, segment, traveler)
                    }

                    if (mAllPaxCheckedIn) {
                        readyToShowBoardingPasses.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Offers are loaded only during an active check-in flow, and only after a check-in result
     * asked for the native seat prompt.
     */
    private fun shouldProcessLfbuOffers(): Boolean = isCheckInFlow && mPromptForNativeSeat

    /**
     * True when the count just checked in equals the flight's traveler count. Otherwise it adds
     * the travelers already CHECKED_IN in the first check-in data entry. Example: 3 travelers, 2
     * just checked in and 1 already checked in give 3, so the result is true. A null count gives
     * false.
     */
    override fun verifyAllPassengersCheckedIn(checkedInTravelers: Int?): Boolean {
        val flight = mFlight ?: return false
        if (checkedInTravelers == null) return false
        if (flight.travelers.size == checkedInTravelers) return true

        var checkedInPaxCount = 0
        for (i in flight.getCheckInData()[0].checkInTravelers) {
            if (i.checkInStatus === CheckInStatus.CHECKED_IN) {
                checkedInPaxCount++
            }
        }

        return (checkedInTravelers + checkedInPaxCount) == flight.travelers.size
    }

    /**
     * Reloads the reservation, then latches the seat-prompt flag and, when shouldProcessLfbuOffers
     * allows, requests offers for the refreshed flight. The request is built from
     * createCheckInData, not from the check-in response.
     */
    private fun refreshAfterCheckin(shouldPromptForNativeSeat: Boolean) {
        refreshReservation(
            mSegment,
            object : CheckInFlowManager.OnReservationFinishedReloadingListener {
                override fun onFinishedReloading(flight: FlightData) {
                    mFlight = flight
                    if (shouldPromptForNativeSeat) {
                        mPromptForNativeSeat = true
                    }

                    if (shouldProcessLfbuOffers()) {
                        mFlight?.run { requestLFBUOffers(createCheckInData(this)) }
                    }

                    val flightData = mFlight
                    if (flightData == null) {
                        if (checkInSpinner != null && checkInSpinner?.isVisible == true) {
                            dismissSpinner(checkInSpinner)
                        }

                        val act = activity?.get() ?: return

                        val dialog = AADialogs()
                        dialog.setActivity(act)
                        dialog.show(
                            act.getString(R.string.server_error_title_858),
                            act.getString(R.string.server_error_message_858)
                        )
                    }
                }
            }
        )
    }

    /**
     * Carries only the PNR and the traveler IDs built from the current selection.
     */
    private fun createCheckInData(flightData: FlightData): CheckInData {
        val data = CheckInData()
        data.pnr = flightData.pnr
        data.buildTravelerIds(flightData, travelersSelected)

        return data
    }

    /**
     * Stores the context so later seat results apply to this flight, then delegates to
     * CheckInManagerSeatsUtil if an activity is held.
     */
    @Suppress("SameParameterValue")
    override fun changeSeats(flight: FlightData, segment: SegmentData, traveler: TravelerData, pnr: String) {
        CheckInManagerAnalytics.trackAnalyticsEventChangeSeats()

        mFlight = flight
        mSegment = segment
        mTraveler = traveler

        activity?.get()?.let {
            CheckInManagerSeatsUtil.changeSeats(flight, segment, traveler, it)
        }
    }

    /**
     * Does nothing without an activity. A fragment that is added, while the activity is not
     * finishing, is dismissed allowing state loss. Otherwise it is flagged to cancel showing,
     * which covers a spinner still waiting out its 500 ms delay. Each non-null fragment decrements
     * the idling counter.
     */
    private fun dismissSpinner(fragment: ProgressDialogFragment?) {
        activity?.get() ?: return
        val finishing = isFinishing

        fragment?.let {
            if (it.isAdded && !finishing) {
                it.dismissAllowingStateLoss()
            } else {
                it.setCancelShowing(true)
            }

            AACountingIdlingResource.decrease()
        }
    }

    /**
     * Refreshes using the flight's first segment. A missing flight or an empty segment list is
     * only logged.
     */
    private fun refreshReservation(listener: CheckInFlowManager.OnReservationFinishedReloadingListener?) {
        val flight = mFlight
        val segments = flight?.segments
        if (segments != null) {
            if (segments.isNotEmpty()) {
                refreshReservation(segments[0], listener)
            } else {
                DebugLog.w(
                    TAG, "segments are null or empty for flight and cannot refresh reservation. " +
                        "(flight: %s)", flight
                )
            }
        } else {
            DebugLog.w(TAG, "flight is null and cannot refresh reservation.")
        }
    }

    /**
     * Needs both the flight and the segment. It reloads by mTraveler's name, or else by the flight
     * traveler matching the segment's first check-in traveler ID. Both paths store the reloaded
     * flight in mFlight before calling the given listener.
     */
    private fun refreshReservation(segment: SegmentData?, listener: CheckInFlowManager.OnReservationFinishedReloadingListener?) {
        val flight = mFlight
        if (flight == null || segment == null) {
            DebugLog.w(
                TAG, "   flight or segment is null and cannot refresh reservation. " +
                    "(flight: %s, segment: %s)", flight, segment
            )
            return
        }

        val traveler = mTraveler
        if (traveler != null) {
            reloadReservation(
                traveler.firstName,
                traveler.lastName,
                flight.pnr,
                object : CheckInFlowManager.OnReservationFinishedReloadingListener {
                    override fun onFinishedReloading(flight: FlightData) {
                        mFlight = flight
                        listener?.onFinishedReloading(flight)
                    }
                }
            )
        } else {
            val cii = segment.checkInInfo
            if (cii == null) {
                DebugLog.w(TAG, "Deactivating spinner. cii information was null.")
            } else {
                val td = cii.checkInTravelers[0]
                if (td == null) {
                    DebugLog.w(TAG, "Deactivating spinner. td null. Cannot refresh reservation")
                } else {
                    DebugLog.w(TAG, "travelerData was null. Attempting to use flightData")
                    val realTd = flight.travelerDataForTravId(td.travelerID)
                    if (realTd == null) {
                        DebugLog.w(TAG, "Deactivating spinner. readTd still null. Cannot refresh reservation")
                    } else {
                        reloadReservation(
                            realTd.firstName,
                            realTd.lastName,
                            flight.pnr,
                            object : CheckInFlowManager.OnReservationFinishedReloadingListener {
                                override fun onFinishedReloading(flight: FlightData) {
                                    mFlight = flight
                                    listener?.onFinishedReloading(flight)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Always clears the caches for the current flight's requester first, not for the names passed
     * in. A set listener then does the reload. Otherwise the repository is used,
     * loadingReservation brackets the call, and a Success is translated to the relevant flight for
     * the listener, while Error responses only clear the loading flag.
     */
    private fun reloadReservation(
        firstName: String,
        lastName: String,
        pnr: String,
        listener: CheckInFlowManager.OnReservationFinishedReloadingListener
    ) {
        val flight = mFlight

        val firstNameFlightData = flight?.requesterTraveler?.firstName
        val lastNameFlightData = flight?.requesterTraveler?.lastName
        val pnrFlightData = flight?.pnr
        clearReservationFromCache(firstNameFlightData, lastNameFlightData, pnrFlightData)

        if (mListener != null) {
            mListener!!.reloadReservation(firstName, lastName, pnr, listener)
        } else {
            loadingReservation.onNext(true)

            reservationRepository.getReservation(firstName, lastName, pnr)
                .subscribe(object : Observer<DataResponse<com.aa.data2.entity.reservation.Reservation>> {
                    override fun onError(throwable: Throwable) {
                        loadingReservation.onNext(false)
                        DebugLog.w(TAG, "Could not retrieve reservation", throwable)
                    }

                    override fun onComplete() {
                        // noop
                    }

                    override fun onSubscribe(d: Disposable) {
                        // noop
                    }

                    override fun onNext(reservationDataResponse: DataResponse<com.aa.data2.entity.reservation.Reservation>) {
                        loadingReservation.onNext(false)
                        when (reservationDataResponse) {
                            is DataResponse.Success -> {
                                val reservation = reservationDataResponse.value
                                val flightData = relevantFlightTranslator.getRelevantFlightData(reservation)
                                listener.onFinishedReloading(flightData!!)
                            }
                            is DataResponse.Error -> {
                                // noop
                            }
                        }
                    }
                })
        }
    }

    /**
     * After this the activity reference is empty, so the flow methods return early until
     * setActivity is called again.
     */
    override fun cleanup() {
        activity?.clear()
    }

    /**
     * Returns the subject itself, so subscribers get only outcomes emitted after they subscribe.
     */
    override fun observeCheckinComplete(): Observable<Boolean> = checkInCompleteSubject

    override fun observeFlightDetailsUpdated(): Observable<FlightData> = flightDetailsUpdated

    /**
     * Emits loading states only for reloads done through reservationRepository, that is, when no
     * listener is set.
     */
    override fun observeReservationLoadInProgress(): Observable<Boolean> = loadingReservation

    companion object {
        private const val TAG: String = "CheckInManagerV2"
    }
}
