/*
 * Runs the seat-change screen: it draws a seat map for each flight segment and traveler, lets the
 * user highlight and confirm seats, keeps a cart total, and hands off to a review screen or a web
 * view. onCreate asks ChangeSeatViewModel2 for flight data, and flightDataReady then registers
 * LiveData observers that form a chain: seat inventories, then validation, then the aircraft list,
 * then resource sets, then seat purchases and aircraft details, and finally
 * setSegmentStatesAndFinishSetup. The view model's selectedSegmentIndex and selectedTravelerIndex
 * choose which SegmentDrawState and TravelerDrawState every drawing, tab and cart method works on.
 * mIsInitialized blocks seat-map redraws until the first full setup, and initializationComplete
 * holds back activity results until the observers exist.
 */
package com.aa.android.seats.ui.activity

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.aa.android.R
import com.aa.android.aabase.Objects
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.aabase.testing.AACountingIdlingResource
import com.aa.android.aabase.util.AADrawUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.authentication.UserManager
import com.aa.android.command.CommandUtils
import com.aa.android.databinding.ChangeseatBinding
import com.aa.android.event.Event
import com.aa.android.event.LogType
import com.aa.android.instantupsell.model.InstantUpsellSeatSelection
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellSeatReviewViewModel
import com.aa.android.model.AAError
import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.model.enums.MobileLink
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.seats.FulfillmentEntry
import com.aa.android.model.seats.LegendEntry
import com.aa.android.model.seats.Seat
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.nav.NavUtils
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.seats.model.Aircraft
import com.aa.android.seats.model.seatmap.SeatMap
import com.aa.android.seats.model.seatmap.SeatMapBase
import com.aa.android.seats.toggle.AAFeatureMilesFormOfPayment
import com.aa.android.seats.ui.ChangeSeatDrawState
import com.aa.android.seats.ui.ResourceSetUtil
import com.aa.android.seats.ui.SeatDrawState
import com.aa.android.seats.ui.SeatmapPassengerDrawable
import com.aa.android.seats.ui.fragment.ChangeSeatLegendFragment
import com.aa.android.seats.ui.model.DefaultSeatsErrorResponse
import com.aa.android.seats.ui.model.SeatInventories
import com.aa.android.seats.ui.model.SeatInventory
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.seats.ui.model.TravelerName
import com.aa.android.seats.ui.viewmodel.ChangeSeatViewModel2
import com.aa.android.store.PaymentProviderId
import com.aa.android.store.ui.PaymentManager
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.AAExecutors
import com.aa.android.util.KeyValuePair
import com.aa.android.util.MobileLinksManager
import com.aa.android.util.ViewUtils
import com.aa.android.webview.WebViewActivity
import com.aa.android.widget.DialogProvider
import com.aa.android.widget.multimessage.view.createGenericError
import com.aa.data2.entity.config.resource.aircraft.detail.AircraftDetail

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import org.apache.commons.lang3.math.NumberUtils
import org.apache.commons.lang3.text.WordUtils

import rx.Subscription

/**
 * Implements HasSupportFragmentInjector, so fragments added here, such as the legend dialog, are
 * injected through dispatchingAndroidInjector. The static handlers in the companion object take
 * the activity as an explicit argument and reach its private state through it.
 */
@StabilityInferred(parameters = 0)
class ChangeSeatActivity2 : AmericanActivity(), HasSupportFragmentInjector, Injectable {
    /**
     * Returned by supportFragmentInjector for every fragment this activity hosts.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    private var isTeaserResponse: InstantUpsellTeaserResponse? = null
    /**
     * Only assigned in flightDataReady, so proceedWithInstantUpsellCheckOut must not run before
     * flight data has arrived.
     */
    internal lateinit var iuReviewViewModel: InstantUpsellSeatReviewViewModel
    /**
     * Set by setupButtons to segments.size - 1. For example, with three segments it is 2, and
     * updateSeatmapText shows "continue" instead of "next flight" only on that segment.
     */
    private var lastSegmentIndex: Int = 0
    /**
     * Inflated once by setAppBarTitleView and added to the toolbar. Later calls only rewrite the
     * two header text views inside it.
     */
    private var mAppBarTitleView: View? = null
    private lateinit var mBinding: ChangeseatBinding
    /**
     * Remembers the tab marked selected so updateSelectedPassenger can clear its selected state
     * before marking the new one.
     */
    private var mCurrentlySelectedPassengerTab: View? = null
    /**
     * Stays false until displaySeatMap(true) first finds a traveler inventory.
     * refreshSeatInventories resets it. While it is false, displaySeatMap() with no argument does
     * nothing, and cancelling the spinner finishes the screen.
     */
    private var mIsInitialized: Boolean = false

    /**
     * Used only on back press, to take the seats product out of the cart when the user confirms
     * leaving.
     */
    @Inject
    lateinit var mPaymentManager: PaymentManager

    /**
     * Legacy form of the resource sets converted in the resourceSets observer. setSegmentStates
     * reads it with !!, so segment states can only be built after that observer has run.
     */
    private var mResourceSet: ResourceSets? = null

    private var mSeatmapHeaderDestinationTextView: TextView? = null

    private var mSeatmapHeaderOriginTextView: TextView? = null

    /**
     * Created in onCreate before anything else can fail, so every error path afterwards can show a
     * message and finish through it.
     */
    private lateinit var mSeatsErrorResponse: DefaultSeatsErrorResponse
    /**
     * Holds one entry per segment whose inventory contains the selected traveler and whose
     * aircraft type was matched. Segments that are skipped leave gaps, so a list position is not a
     * segment index. Lookups therefore go by SegmentDrawState.segmentIndex.
     */
    private var mSegmentDrawStates: List<SegmentDrawState>? = null
    /**
     * Created lazily by the spinner getter. Read directly only by dismissSpinner, which does
     * nothing if it was never created.
     */
    private var mSpinner: ProgressDialog? = null
    private lateinit var mViewModel: ChangeSeatViewModel2
    private var seatInventoriesSubscription: Subscription? = null
    /**
     * Eight dp in pixels, set in flightDataReady. Used only as the negative scroll offset fallback
     * in updateSelectedPassenger.
     */
    private var tabPadding: Int = 0
    /**
     * Set to true at the end of flightDataReady. onActivityResult observes it so that results
     * arriving earlier are handled once the view model observers are in place.
     */
    private val initializationComplete = MutableLiveData(false)

    /**
     * Gets seat taps from the SegmentDrawState draw states. A tap on a seat confirmed for another
     * traveler moves the selection to that traveler. Any other selection highlights the seat and
     * opens the details shelf, and a deselection clears the highlight and closes the shelf.
     */
    private val seatDrawStateListener = object : SeatDrawStateListener() {
        override fun handleSeatTap(
            travelerState: TravelerDrawState,
            selected: ChangeSeatDrawState.SeatInfo,
            old: ChangeSeatDrawState.SeatInfo?,
            isSelection: Boolean,
        ) {
            val seatPurchase = travelerState.seatPurchase
            if (isSelection) {
                val newSeat = selected.seat
                // The tapped seat is already confirmed for a different passenger, so the selected
                // traveler index and tab are switched to that passenger first.
                if (newSeat != null && mViewModel.isAssignedToDifferentPassenger(newSeat)) {
                    updateTravelerIndexWhenCurrentAssignedSeatIsSelected(newSeat)

                    // After the switch, selectedTravelerInventory points at the seat's owner. When
                    // that differs from the state that got the tap, the seat is selected in the
                    // owner's draw state instead.
                    val selectedTraveler = selectedTravelerInventory
                    if (travelerState != selectedTraveler && selectedTraveler != null) {
                        resetHighlightedSeat(false)

                        // select the tapped seat for the traveler it belongs to
                        val seatInfo = selectedTraveler.drawState.getSeatInfo(selected.seatId) as ChangeSeatDrawState.SeatInfo
                        selectedTraveler.drawState.select(seatInfo)
                        seatInfo.update()
                        // Returning here skips the highlight bookkeeping and updateCartTotal
                        // below, because the tap has been handed over to the owning traveler's
                        // draw state.
                        return
                    }
                }
                DebugLog.d(TAG, "handleSeatTap(): isSelected = true")
                if (seatPurchase != null) {
                    // Only highlights the seat on the purchase. Confirmation happens later, when
                    // the select button runs autoProgressThroughSeatSelections.
                    seatPurchase.highlightedSeatId = selected.seatId
                    seatPurchase.lastSeatSelection
                }
                selected.update()

                // The draw state passes the previously selected cell, so its highlighted look is
                // cleared and redrawn.
                if (old != null) {
                    DebugLog.d(TAG, "Old is not null")
                    old.isSelected = false
                    old.update()
                }

                handleSeatSelect(travelerState, selected)
            } else {
                DebugLog.d(TAG, "handleSeatTap(): isSelected = false")
                // Deselecting clears the highlight on the current traveler's purchase and slides
                // the details shelf away.
                resetHighlightedSeat(false)
                mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
            }
            updateCartTotal()
        }
    }

    /**
     * Gives the draw states read access to view-model data by segment and traveler index, so they
     * never hold the view model themselves.
     */
    private val seatDrawStateHelper = object : SeatDrawStateHelper() {
        override fun getDefaultImageKey(): String? {
            return mViewModel.getDefaultImageKey()
        }

        override fun getDestinationAirportCode(segmentIndex: Int): String? {
            return (mViewModel.segments[segmentIndex] as SegmentData?)?.destinationAirportCode
        }

        override fun getNumberOfTravelers(): Int = mViewModel.travelers.size

        override fun getOriginAirportCode(segmentIndex: Int): String? {
            return (mViewModel.segments[segmentIndex] as SegmentData?)?.originAirportCode
        }

        override fun getSeatPurchase(segmentIndex: Int, travelerIndex: Int): SeatPurchase? {
            return mViewModel.getSeatPurchaseByIndex(segmentIndex, travelerIndex)
        }

        override fun getSeatPurchases(segmentIndex: Int): List<SeatPurchase>? {
            return mViewModel.getSeatPurchasesByIndex(segmentIndex)
        }

        override fun getTraveler(travelerIndex: Int): TravelerData? {
            return mViewModel.getTraveler(travelerIndex)
        }

        override fun getTravelerName(travelerIndex: Int): TravelerName? {
            return null
        }

        override fun hasSeatPurchasesFailedChanges(): Boolean {
            return mViewModel.hasSeatPurchasesFailedChanges()
        }
    }

    /**
     * Runs from the shelf's select button. It confirms the highlighted seat and then moves on: to
     * the next traveler or segment when incrementTravelerIndexes reports a move, or else it
     * redraws the current map and closes the shelf. For an exit-row seat the confirm step returns
     * false and shows a dialog, so nothing advances here. onExitSeatConfirmed continues the flow
     * if the user agrees.
     */
    private fun autoProgressThroughSeatSelections() {
        if (!mViewModel.startedAutoProgressFlow) {
            mViewModel.startedAutoProgressFlow = true
        }
        if (confirmHighlightedSeatAndHandleExitSeat()) {
            if (mViewModel.incrementTravelerIndexes()) {
                autoProgressTravelerChange()
            } else {
                updateSeatmapsForSelectedPassengerAndSegment()
                resetHighlightedSeat(false)
                mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
            }
        }
    }

    /**
     * Expects the view model indices to be already advanced. The highlight reset therefore works
     * on the newly selected traveler. The tab for the new index is then selected and the map
     * redrawn for that traveler and segment.
     */
    private fun autoProgressTravelerChange() {
        resetHighlightedSeat(false)
        val textView = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs
            .getChildAt(mViewModel.selectedTravelerIndex)
        updateSelectedPassenger(textView)
        updateSeatmapsForSelectedPassengerAndSegment()
        mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
    }

    /**
     * @return true if the seat was confirmed or there is nothing to confirm, false otherwise.
     */
    private fun confirmHighlightedSeatAndHandleExitSeat(): Boolean {
        val selectedInventory = selectedTravelerInventory ?: return true
        val selectedTraveler = selectedInventory.travelerInventory ?: return true
        val selectedSeatPurchase = selectedInventory.seatPurchase ?: return false
        val highlightedSeatSelection = selectedSeatPurchase.highlightedSeatId
        val fulfillmentEntry = selectedTraveler.getFulfillmentEntryForSeatId(highlightedSeatSelection)
        val selectedSeat: Seat? = selectedTraveler.getSeat(highlightedSeatSelection)
        // When the highlighted id has no seat in the inventory, for example because nothing is
        // highlighted, the image key and seat type stay empty strings.
        val fulfillmentKeyFinal: String
        var seatTypeFinal = ""
        if (selectedSeat != null) {
            fulfillmentKeyFinal = selectedSeat.getImageKey()
            seatTypeFinal = selectedSeat.seatType
        } else {
            fulfillmentKeyFinal = ""
        }
        val seatMap: SeatMapBase? = mViewModel.seatMap
        // A missing seat map gives null, which is not true, so the seat is confirmed directly
        // without the exit-row dialog.
        if (seatMap?.isExitSeat(highlightedSeatSelection) != true) {
            selectedSeatPurchase.confirmSelection(
                highlightedSeatSelection,
                seatTypeFinal,
                fulfillmentEntry,
                fulfillmentKeyFinal,
            )
            // Recolors this traveler's tab icon with the image color of the seat just confirmed.
            // The drawable is numbered from 1, so traveler index 0 shows 1.
            val seatInfo = getConfirmedSeatSelectionRectForTraveler(selectedInventory)
            if (seatInfo != null) {
                val finalColor = selectedInventory.getImageColorForSeat(seatInfo)
                val seatmapPassengerDrawable = SeatmapPassengerDrawable(
                    this,
                    mViewModel.selectedTravelerIndex + 1,
                    finalColor,
                    false,
                )
                val passengerTab =
                    mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs
                        .getChildAt(mViewModel.selectedTravelerIndex)
                if (passengerTab is TextView) {
                    passengerTab.setCompoundDrawablesWithIntrinsicBounds(
                        seatmapPassengerDrawable,
                        null,
                        null,
                        null,
                    )
                }
            }
            return true
        }
        // The listener captures the values computed above. Agreeing later therefore confirms the
        // seat that was highlighted when the dialog opened, and the method returns false so the
        // caller does not advance yet.
        dialogs.show(
            MwsIconType.NONE,
            getString(R.string.emergency_exit_seat_requirements),
            mViewModel.getExitRowDisclaimer(),
            getString(R.string.agree),
            getString(R.string.disagree),
            DialogInterface.OnClickListener { dialog, which ->
                onExitSeatConfirmed(
                    selectedSeatPurchase,
                    highlightedSeatSelection,
                    seatTypeFinal,
                    fulfillmentEntry,
                    fulfillmentKeyFinal,
                    this,
                    selectedInventory,
                    dialog,
                    which,
                )
            },
        )
        return false
    }

    /**
     * Builds the cabin filter for the selected traveler. An aircraft with one cabin shows that
     * cabin, and otherwise the view model picks cabins from that traveler's seats. With no
     * selected traveler the filter stays null. It returns null when SeatMap.get cannot build a
     * map, and setSegmentStates then leaves out that segment.
     */
    private fun createSegmentDrawState(
        segmentIndex: Int,
        seatInventory: SeatInventory,
        aircraft: Aircraft,
        resourceSets: ResourceSets,
    ): SegmentDrawState? {
        val travelerId = mViewModel.getSelectedTravelerId()
        var filterCabinTypes: ArrayList<String>? = null
        if (travelerId != null) {
            val cabins = ArrayList<String>()
            if (aircraft.cabins.size == 1) {
                cabins.add(aircraft.cabins[0].type)
            } else {
                val travelerInventory = seatInventory.getTravelerInventory(travelerId)
                val seats = travelerInventory.seats
                mViewModel.getCabinsToShow(seats, aircraft, cabins)
            }
            filterCabinTypes = cabins
        } else {
            DebugLog.d(TAG, "travelerId is null in createSegmentDrawState()")
        }
        val seatMap = SeatMap.get(aircraft, resourceSets, filterCabinTypes, seatInventory) ?: return null
        // Each call overwrites the view model's seatMap, so after a build it refers to the last
        // segment built. displaySeatMap later sets it to the selected traveler's map.
        mViewModel.seatMap = seatMap
        val segmentDrawState = SegmentDrawState(
            segmentIndex,
            seatInventory,
            aircraft,
            seatMap,
            mBinding.changeseatSeatmapview,
            mViewModel.travelers.map { it.travelerID },
            resourceSets,
            seatDrawStateHelper,
            seatDrawStateListener,
        )
        // Registers the header seat columns and the legend for the draw state's scaled gestures,
        // so they react when the seat map is zoomed or moved.
        segmentDrawState.addOnScaledGestureListener(
            mBinding.changeseatUpperbar.seatmapHeaderSeatColumns,
        )
        segmentDrawState.addOnScaledGestureListener(mBinding.changeseatUpperbar.seatmapHeaderLegend)
        return segmentDrawState
    }

    private fun displaySeatMap() {
        displaySeatMap(false)
    }

    /**
     * Result code 2 is the same one used for the generic error and the "yes" answer of the AI22
     * dialog.
     */
    private fun failAndFinish() {
        setResult(2)
        finish()
    }

    /**
     * Runs each time flightDataRetrieved emits non-null data. It parses the intent into both view
     * models, sets up the header and kart, checks eligibility, and registers the LiveData chain
     * that ends in setSegmentStatesAndFinishSetup.
     */
    private fun flightDataReady(savedInstanceState: Bundle?) {
        iuReviewViewModel =
            ViewModelProvider(this, viewModelFactory)[InstantUpsellSeatReviewViewModel::class.java]

        tabPadding = AADrawUtils.dpToPx(8, this)

        val extras = intent.extras
        val action = intent.action
        if (extras == null) {
            finish()
        } else {
            mViewModel.parseExtras(extras, action)
        }

        iuReviewViewModel.parseExtras(extras)

        // The loading view covers the seat map until displaySeatMap first brings mainView to the
        // front and hides it.
        mBinding.loadingView.bringToFront()
        mViewModel.selectedSegment?.let {
            setAppBarTitleView(it.originAirportCode, it.destinationAirportCode)
        }
        // INVISIBLE rather than GONE keeps the kart layout the same size for one or many
        // passengers.
        mBinding.changeseatKart.kartAllpax.visibility =
            if (mViewModel.hasMultiPax) View.VISIBLE else View.INVISIBLE

        // The miles total is shown only when the miles feature is on, the user is logged in, and
        // the flow is neither check-in nor same-day flight change. handleSeatSelect applies the
        // same test to the shelf.
        if (AAFeatureMilesFormOfPayment.enabled() && UserManager.isLoggedIn()) {
            if (mViewModel.isNotCheckInOrSDFC) {
                mBinding.changeseatKart.kartMiles.visibility = View.VISIBLE
            }
        }

        setupTouches()

        // The first element counts as eligible only if it is a Boolean true, and a missing pair
        // means not eligible. A non-null message always wins and ends the screen before any
        // observer is registered.
        val eligibleAndMessage = mViewModel.getEligibilityAndMessage()
        val isEligible = (eligibleAndMessage?.first as? Boolean) ?: false
        val errorMessage = eligibleAndMessage?.second

        if (errorMessage != null) {
            dialogs.showDialogAndFinish(getString(R.string.error), errorMessage)
            return
        } else if (isEligible || mViewModel.iu2Eligible) {
            // Inventories are requested only on a fresh start. After recreation, no request is
            // made here, and the observers below pick up whatever the view model's LiveData holds.
            if (savedInstanceState == null) {
                mViewModel.requestSeatInventories(false)
            }
        } else {
            val sdfcDetails = mViewModel.sdfcDetails
            if (sdfcDetails?.isSameDayFlightChangeFlow == true) {
                onErrorGettingSeatMapDisplayMsgAI22()
            } else {
                handleMessageAndSendToMobileSite()
            }
        }

        // A refresh response only clears failed changeable purchases and fetches aircraft details
        // again, skipping validation and the aircraft list. A first response goes through
        // validateInventoryAndSetup.
        mViewModel.seatInventoriesLiveData.observe(this) { response ->
            mViewModel.setSeatInventories(response.seatInventories)
            if (AAFeatureMilesFormOfPayment.enabled() && UserManager.isLoggedIn()) {
                if (mViewModel.isNotCheckInOrSDFC) {
                    mViewModel.trackSeatPriceAnalytics()
                }
            }
            if (response.isRefresh) {
                mViewModel.clearFailedChangeablePurchases()
                mViewModel.retreiveAircraftDetails()
            } else {
                validateInventoryAndSetup(response.seatInventories)
            }
        }

        // Errors during a refresh end the screen, while errors on first load go through
        // handleError, which may offer the website instead.
        mViewModel.errorLiveData.observe(this) { seatsError ->
            if (seatsError != null) {
                if (seatsError.isRefresh) {
                    val sdfcDetails = mViewModel.sdfcDetails
                    if (sdfcDetails?.isSameDayFlightChangeFlow == true) {
                        onErrorGettingSeatMapDisplayMsgAI22()
                    } else {
                        mSeatsErrorResponse.showErrorAndFinish(seatsError.aaError)
                    }
                } else {
                    handleError(seatsError.aaError)
                }
            }
        }

        mViewModel.loadingLiveData.observe(this) { loading ->
            if (loading) {
                showSpinner()
            } else {
                dismissSpinner()
            }
        }

        // Emits after retrieveAircraftList. When only enough seats should be shown and there are
        // too few, the screen finishes with result 1 before resource sets are loaded.
        mViewModel.allAircraftIncluded.observe(this) { allPresent ->
            if (allPresent) {
                if (mViewModel.shouldOnlyShowIfEnoughSeats) {
                    val isEnoughSeats = mViewModel.enoughAvailableSeats()

                    if (!isEnoughSeats) {
                        setResult(1)
                        finish()
                        return@observe
                    }
                }
                mViewModel.retriveResourceSets(false)
            } else {
                onErrorViewingSeats()
            }
        }

        // The pair's first value marks a reload started from handleActivityResult, which redraws
        // with the existing aircraft details. Otherwise this is the first load, which creates seat
        // purchases and then requests aircraft details. The second value is read with !!, so it
        // must never be null.
        mViewModel.resourceSets.observe(this) { updatePair ->
            mResourceSet = ResourceSetUtil.convertToLegacy(updatePair.second!!)

            if (updatePair.first == true) {
                updateSeatImages(true)
            } else {
                mViewModel.createSeatPurchases()
                mViewModel.retreiveAircraftDetails()
            }
            mBinding.changeseatUpperbar.seatmapHeaderLegend.setResourceSets(mResourceSet)
            eventUtils.publish(Event.Log(LogType.SEAT_MAPS_LEGEND_LOADED, null))
        }

        mViewModel.resourceSetsLoading.observe(this) {
            if (it) {
                showSpinner()
            } else {
                dismissSpinner()
            }
        }

        mViewModel.resourceSetsFailedToLoad.observe(this) {
            if (it) {
                onErrorViewingSeats()
            }
        }

        // The last link in the chain: it builds the draw states, tabs and buttons, and shows the
        // map.
        mViewModel.aircraftDetails.observe(this) { details ->
            setSegmentStatesAndFinishSetup(details)
        }

        mViewModel.detailRetrievalFailed.observe(this) { failed ->
            if (failed) {
                onErrorViewingSeats()
            }
        }

        // Releases any activity result that onActivityResult deferred while this setup was
        // running.
        initializationComplete.value = true
    }

    private fun getConfirmedSeatSelectionRect(): ChangeSeatDrawState.SeatInfo? {
        val selectedInventory = selectedTravelerInventory ?: return null
        return getConfirmedSeatSelectionRectForTraveler(selectedInventory)
    }

    /**
     * Returns the draw-state cell for the traveler's confirmed seat. It is null when the traveler
     * has no purchase or when the draw state has no cell for that id.
     */
    private fun getConfirmedSeatSelectionRectForTraveler(state: TravelerDrawState): ChangeSeatDrawState.SeatInfo? {
        state.seatPurchase
        val selectedSeatPurchase = state.seatPurchase ?: return null
        val confirmedSeat = selectedSeatPurchase.getConfirmedSeatSelection()
        DebugLog.d(TAG, "traveler: %s, confirmedSeat: %s", state.getTraveler()?.getFullName(), confirmedSeat)
        return state.drawState.getSeatInfo(confirmedSeat) as? ChangeSeatDrawState.SeatInfo
    }

    /**
     * Follows selected traveler, then purchase, then highlighted id, then cell. Any missing link
     * gives null.
     */
    private val highlightedSeatRect: ChangeSeatDrawState.SeatInfo?
        get() {
            val selectedInventory = selectedTravelerInventory ?: return null
            val selectedSeatPurchase = selectedInventory.seatPurchase ?: return null
            val highlightedSeatId = selectedSeatPurchase.highlightedSeatId ?: return null
            val drawState = selectedInventory.drawState
            return drawState.getSeatInfo(highlightedSeatId) as? ChangeSeatDrawState.SeatInfo
        }

    /**
     * Has a side effect: when the selected index has no tab, the view model index is reset to 0
     * and the first tab is returned. For example, index 3 with two tabs becomes index 0. With no
     * tabs at all it returns null and leaves the index unchanged.
     */
    private val selectedPassengerView: View?
        get() {
            var selectedPassengerView: View? = null
            if (mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.childCount > 0) {
                selectedPassengerView = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs
                    .getChildAt(mViewModel.selectedTravelerIndex)

                // default to the first passenger if there is no view at the selected index
                if (selectedPassengerView == null) {
                    mViewModel.selectedTravelerIndex = 0

                    selectedPassengerView = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs
                        .getChildAt(mViewModel.selectedTravelerIndex)
                }
            }
            return selectedPassengerView
        }

    /**
     * Searches by segmentIndex because mSegmentDrawStates leaves out segments that could not be
     * drawn.
     */
    private val selectedSeatInventory: SegmentDrawState?
        get() {
            val drawStates = mSegmentDrawStates

            // Null when no draw states exist or the selected segment has no draw state in the
            // list.
            return if ((drawStates != null) && (drawStates.size > 0)) {
                drawStates.find { it.segmentIndex == mViewModel.selectedSegmentIndex }
            } else {
                null
            }
        }

    /**
     * Created on first access with the loading message. Its cancel listener finishes the screen
     * only before the first map display.
     */
    private val spinner: ProgressDialog?
        get() {
            if (mSpinner == null) {
                mSpinner = dialogs.getSpinner(R.string.loading_seat_map)
                mSpinner?.setOnCancelListener { dialog -> onSpinnerCancelled(this, dialog) }
            }
            return mSpinner
        }

    private fun getTravelerInventoryByIndex(index: Int): TravelerDrawState? {
        val segmentInfo = selectedSeatInventory
        return segmentInfo?.getTravelerState(index)
    }

    /**
     * Results for request 817 are turned into this screen's own result codes and finish it, except
     * 911, which opens the website, and 904, 909 and 910, which come back with changes to apply
     * here. Request 818 is the web view started by openSeatsWebview, and it always finishes with
     * result 908.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DebugLog.d(TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, data)
        when (requestCode) {
            817 -> when (resultCode) {
                Activity.RESULT_OK, 1 -> {
                    setResult(1, data)
                    finish()
                }
                Activity.RESULT_CANCELED -> {
                    setResult(3)
                    finish()
                }
                2 -> {
                    setResult(2, data)
                    finish()
                }
                905, 913 -> {
                    setResult(3)
                    finish()
                }
                911 -> sendUserToAACom()
                904, 909, 910 -> {
                    // Without extras, a 904, 909 or 910 result is ignored and the screen stays as
                    // it is.
                    val extras = data?.extras ?: return
                    val madeChanges = extras.getBoolean("com.aa.android.made_any_changes")
                    if (madeChanges) {
                        val parcelable = extras.getParcelable<SeatPurchases>("com.aa.android.seat_purchases")
                        parcelable?.let { mViewModel.seatPurchases = it }
                    }

                    // Used as a mutable flag that the delayed callback reads. It is set only when
                    // no inventory refresh was started, so onActivityResultApplied redraws only in
                    // that case.
                    val changeDetailsMade = AtomicBoolean(false)
                    // Only 909 carries the segment and traveler indices to restore before the tabs
                    // and maps are updated.
                    if (resultCode == 909) {
                        mViewModel.selectedSegmentIndex = extras.getInt("com.aa.android.purchase_index")
                        mViewModel.selectedTravelerIndex = extras.getInt("com.aa.android.traveler_index")
                    }
                    if (extras.getBoolean("com.aa.android.needs_inventory_refresh")) {
                        // The refresh clears mIsInitialized, so the displaySeatMap call reached
                        // from updateSeatmapsForSelectedPassengerAndSegment does nothing until the
                        // refreshed data rebuilds the screen.
                        refreshSeatInventories()
                        val selectedPassengerView = selectedPassengerView
                        if (selectedPassengerView != null) {
                            updateSelectedPassenger(selectedPassengerView)
                        }
                        updateSeatmapsForSelectedPassengerAndSegment()
                    } else {
                        val selectedPassengerView = selectedPassengerView
                        if (selectedPassengerView != null) {
                            updateSelectedPassenger(selectedPassengerView)
                        }
                        updateSeatmapsForSelectedPassengerAndSegment()
                        changeDetailsMade.set(true)
                    }

                    // Passing true makes the resourceSets observer call updateSeatImages(true),
                    // which rebuilds the draw states from the stored aircraft details.
                    mViewModel.retriveResourceSets(true)

                    // Cart, shelf and optional redraw are applied 550 ms later, on the main
                    // handler, after the rebuild above has been posted.
                    AAExecutors.MAIN_HANDLER.postDelayed(
                        { onActivityResultApplied(this, changeDetailsMade) },
                        550L,
                    )
                }
            }
            818 -> {
                setResult(908, Intent())
                finish()
            }
        }
    }

    /**
     * A null error is ignored. Same-day flight change shows the AI22 dialog, instant upsell shows
     * the AI24 dialog, and any other flow replaces the error with the AI21 text and offers the
     * website.
     */
    private fun handleError(e: AAError?) {
        if (e == null) return
        DebugLog.e(TAG, "Error getting seat map list: " + e.message)

        val sdfcDetails = mViewModel.sdfcDetails
        if (sdfcDetails?.isSameDayFlightChangeFlow == true) {
            onErrorGettingSeatMapDisplayMsgAI22()
        } else {
            if (mViewModel.isInstantUpsell) {
                onErrorGettingSeatMapDisplayMsgAI24()
            } else {
                val noAI21Error = AAError(
                    resources.getString(R.string.msg_no_ai21_title),
                    resources.getString(R.string.msg_no_ai21_msg),
                )
                mSeatsErrorResponse.showErrorWithOptionToGoToAAWebsite(noAI21Error)
            }
        }
    }

    /**
     * Used by the instant upsell requests. It drops the progress dialog and shows a generic error
     * that ends the screen with result 2.
     */
    internal fun handleError() {
        dialogs.dismissProgressDialog(this)
        createGenericError(this) {
            failAndFinish()
        }
    }

    /**
     * Picks one of four outcomes from the link info. With a link, title and message, a yes/no
     * dialog opens the web view or finishes. With only a title and message, the message is shown
     * and the screen finishes. With a link but a missing title or message, the web view opens at
     * once. In every other case, including no link info, the screen finishes.
     */
    private fun handleMessageAndSendToMobileSite() {
        val linkInfo = mViewModel.getChangeSeatLinkInfoForSegment(mViewModel.selectedSegment)
        if (linkInfo == null) {
            finish()
            return
        }

        val mobileLink = linkInfo.changeSeatMobileLink
        val seatsDisclosure = linkInfo.changeSeatMessage
        val seatsDisclosureTitle = linkInfo.changeSeatMessageTitle
        val params = mViewModel.getPostParams(linkInfo.postParams)

        if (!mobileLink.isNullOrEmpty() && !seatsDisclosure.isNullOrEmpty() && !seatsDisclosureTitle.isNullOrEmpty()) {
            dialogs.showYesNoDialog(
                seatsDisclosureTitle,
                seatsDisclosure,
                getString(R.string.yes),
                getString(R.string.no),
                false,
                object : DialogProvider.OnYesNoDialogListener {
                    override fun onYesClick() {
                        openSeatsWebview(mobileLink, params)
                    }

                    override fun onNoClick() {
                        finish()
                    }
                },
            )
        } else if (mobileLink.isNullOrEmpty() && !seatsDisclosure.isNullOrEmpty() && !seatsDisclosureTitle.isNullOrEmpty()) {
            dialogs.showDialogAndFinish(seatsDisclosureTitle, seatsDisclosure)
        } else if (!mobileLink.isNullOrEmpty() && (seatsDisclosure.isNullOrEmpty() || seatsDisclosureTitle.isNullOrEmpty())) {
            openSeatsWebview(mobileLink, params)
        } else {
            finish()
        }
    }

    /**
     * Fills the seat details shelf for the tapped seat and slides it up. The shelf's button
     * becomes "remove" or "select", replacing the listener set in setupButtons.
     */
    private fun handleSeatSelect(state: TravelerDrawState, info: ChangeSeatDrawState.SeatInfo) {
        DebugLog.d(TAG, "handleSeatSelect")
        mBinding.changeseatSeatdetails.seatmapSecondaryDetail.visibility = View.GONE
        if (AAFeatureMilesFormOfPayment.enabled() && UserManager.isLoggedIn()) {
            if (mViewModel.isNotCheckInOrSDFC) {
                mBinding.changeseatSeatdetails.seatmapShelfMiles.visibility = View.VISIBLE
            }
        }

        // A cell without a seat stops here, after the secondary line was hidden and the miles line
        // possibly shown.
        val seat = info.seat ?: return
        val seatId = info.seatId
        updateShelfColors(state.getImageColorForSeat(info))
        mBinding.changeseatSeatdetails.seatmapShelfSeatId.text = getString(R.string.seat_w_value, seatId)
        mBinding.changeseatSeatdetails.changeseatSelectClass.text = seat.cabinClassType
        mBinding.changeseatSeatdetails.changeseatSelectSeattype.text = seat.popupText
        // INVISIBLE keeps the shelf layout unchanged when the seat cannot be changed.
        if (mViewModel.isChangeable(seat)) {
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.visibility = View.VISIBLE
        } else {
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.visibility = View.INVISIBLE
        }
        // Example: "USD 25.00" becomes "25.00" and then "$25.00". Exactly "0.00" is shown as "$0",
        // and an empty string becomes "$0" through the append below.
        var totalPriceString: String = seat.totalPriceString
        // We do not show USD modifier in the seat map.
        totalPriceString = totalPriceString.replace("USD", "")
        totalPriceString = totalPriceString.trim()
        // if the amount of money is 0 then we show '$0'
        val priceWithoutDecimals = totalPriceString
        if (priceWithoutDecimals == "0.00") {
            mBinding.changeseatSeatdetails.seatmapShelfPrice.text = "$0"
        } else {
            if (totalPriceString.isNotEmpty()) {
                totalPriceString = StringBuilder(totalPriceString).insert(0, "$").toString()
            } else {
                totalPriceString += "$0"
            }
            mBinding.changeseatSeatdetails.seatmapShelfPrice.text = totalPriceString
        }

        val milesTotal = seat.getTotalPriceMilesString()
        mBinding.changeseatSeatdetails.seatmapShelfMiles.text = getString(R.string.or_w_value, milesTotal)

        val imageKey = state.getImageKeyForSeat(info)
        // Only when the image key is all digits does the shelf change layout: the traveler's
        // capitalized display name replaces the seat label, the seat id goes in the price slot,
        // and the price moves to the secondary line. isDigits is false for an empty key.
        if (NumberUtils.isDigits(imageKey)) {
            val traveler = state.getTraveler()
            var travelerName = ""
            traveler?.let {
                val displayName = mViewModel.getTravelerDisplayName(it)
                if (displayName != null) {
                    travelerName = displayName
                }
            }
            if (travelerName.isNotEmpty()) {
                mBinding.changeseatSeatdetails.seatmapShelfSeatId
                    .text = WordUtils.capitalizeFully(travelerName)
            }
            mBinding.changeseatSeatdetails.seatmapShelfPrice.text = seatId
            mBinding.changeseatSeatdetails.seatmapSecondaryDetail.visibility = View.VISIBLE
            mBinding.changeseatSeatdetails.seatmapSecondaryDetail.text = totalPriceString
        }
        if (mViewModel.isRemovable(seat)) {
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setText(R.string.remove_seat)
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener {
                onRemoveSeatClick(this, info, it)
            }
        } else {
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setText(R.string.select_seat)
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener {
                onSeatSelectedAutoProgress(this, it)
            }
        }
        val seatDescription = mViewModel.getSeatDescriptionFeatures(seat)
        mBinding.changeseatSeatdetails.changeseatSelectSeatdescription.text = seatDescription
        mBinding.changeseatSeatmaplayout.animateSeatDetailsViewUp()
        mBinding.changeseatSeatmaplayout.scrollToPoint(info, false, true)
    }

    /**
     * Both answers finish: yes with result 2, no with result 3, each with an empty intent.
     */
    private fun onErrorGettingSeatMapDisplayMsgAI22() {
        dismissSpinner()
        dialogs.showYesNoDialog(
            getString(R.string.msg_no_ai22_title),
            getString(R.string.msg_no_ai22_msg),
            getString(R.string.yes),
            getString(R.string.no),
            false,
            object : DialogProvider.OnYesNoDialogListener {
                override fun onYesClick() {
                    setResult(2, Intent())
                    finish()
                }

                override fun onNoClick() {
                    setResult(3, Intent())
                    finish()
                }
            },
        )
    }

    /**
     * The dialog has one continue button, and the handler ignores which button was pressed and
     * starts instant-upsell checkout.
     */
    private fun onErrorGettingSeatMapDisplayMsgAI24() {
        dismissSpinner()
        dialogs.show(
            MwsIconType.NONE,
            getString(R.string.msg_no_ai29_title),
            null,
            null,
            false,
            Arrays.asList(
                getString(R.string.dialog_continue_button),
            ),
            DialogInterface.OnClickListener { dialog, which ->
                onProceedWithCheckoutClick(this, dialog, which)
            },
        )
    }

    /**
     * Same-day flight change shows the AI22 dialog. Any other flow shows the 160 message and
     * finishes.
     */
    private fun onErrorMissingSeatMap() {
        dismissSpinner()
        val sdfcDetails = mViewModel.sdfcDetails
        if (sdfcDetails?.isSameDayFlightChangeFlow == true) {
            onErrorGettingSeatMapDisplayMsgAI22()
        } else {
            val noDefaultSeatMap = AAError(getString(R.string.msg_no_160_title), getString(R.string.msg_no_160))
            mSeatsErrorResponse.showErrorAndFinish(noDefaultSeatMap)
        }
    }

    /**
     * The general seat-map failure. It is reached from empty inventories, missing aircraft,
     * resource or detail failures, and a display with no traveler inventory.
     */
    private fun onErrorViewingSeats() {
        dismissSpinner()
        val sdfcDetails = mViewModel.sdfcDetails
        if (sdfcDetails?.isSameDayFlightChangeFlow == true) {
            onErrorGettingSeatMapDisplayMsgAI22()
        } else {
            val noDefaultSeatMap = AAError(getString(R.string.msg_no_159))
            mSeatsErrorResponse.showErrorAndFinish(noDefaultSeatMap)
        }
    }

    /**
     * Opens a seat map link in the web view with the terms-and-conditions header. It returns
     * without doing anything if the link has no holder or URL.
     */
    private fun openLink(link: MobileLink) {
        val linkHolder = MobileLinksManager.getMobileLinkHolder(link) ?: return
        val url = linkHolder.stringValue ?: return
        val bundle = Bundle()
        bundle.putString("com.aa.android.uri", url)
        bundle.putBoolean("com.aa.android.display_webview_header", true)
        bundle.putString("com.aa.android.webview_header", getString(R.string.seats_terms_and_conditions))
        NavUtils.startActivity("com.aa.android.action.webview", bundle)
    }

    /**
     * Started with request code 818, whose result always finishes this screen with result 908. The
     * POST parameters are copied into an ArrayList for the intent builder.
     */
    private fun openSeatsWebview(url: String?, params: List<KeyValuePair>) {
        val displayParam = url
        startActivityForResult(
            WebViewActivity.IntentBuilder(this).setURI(displayParam).setPOSTData(ArrayList(params))
                .build(),
            818,
        )
    }

    /**
     * Ends the auto-progress flow before opening the purchase review with the view model's
     * arguments.
     */
    protected fun doReview() {
        mViewModel.startedAutoProgressFlow = false
        val args = mViewModel.getChangeSeatsReviewArgs()
        NavUtils.startActivity("com.aa.android.action.change_seats_purchase", args)
    }

    /**
     * Clearing mIsInitialized makes displaySeatMap() do nothing until the refreshed data reaches
     * setSegmentStatesAndFinishSetup, which passes true.
     */
    private fun refreshSeatInventories() {
        mIsInitialized = false
        mViewModel.requestSeatInventories(true)
    }

    private fun resetHighlightedSeat(animate: Boolean) {
        resetHighlightedSeat(selectedTravelerInventory, animate)
    }

    private fun scrollToCenterOfRect(
        currentInfo: SeatDrawState.DrawInfo,
        centered: Boolean,
        animate: Boolean,
    ) {
        DebugLog.d(TAG, "scrollToCenterOfRect: %s", currentInfo)
        mBinding.changeseatSeatmaplayout.scrollToPoint(currentInfo, centered, animate)
    }

    /**
     * Prefers the highlighted seat over the confirmed one. With neither, the map does not scroll.
     */
    private fun scrollToHighlightedOrConfirmedSeat(animate: Boolean) {
        var seatInfo = highlightedSeatRect
        if (seatInfo == null) {
            seatInfo = getConfirmedSeatSelectionRect()
        }
        seatInfo?.let { scrollToCenterOfRect(it, false, animate) }
    }

    /**
     * Opens the segment's change-seat link with its POST parameters. Without a link it shows an
     * error that ends the screen with result 2 when dismissed.
     */
    internal fun sendUserToAACom() {
        val linkInfo = mViewModel.getChangeSeatLinkInfoForSegment(mViewModel.selectedSegment)
        if (linkInfo != null && !linkInfo.changeSeatMobileLink.isNullOrEmpty()) {
            val url = linkInfo.changeSeatMobileLink
            val params = linkInfo.postParams
            openSeatsWebview(url, mViewModel.getPostParams(params))
        } else {
            val error = AAError(getString(R.string.error_accessing_mobile_site))
            dialogs.showPseudoModalDialog(
                error.title,
                error.message,
            ) { finishWithSeatsResult(this) }
        }
    }

    /**
     * Empty or null details return at once and leave any previous mSegmentDrawStates in place.
     * Otherwise the list is replaced, and it may become empty, which later makes displaySeatMap
     * report an error.
     */
    private fun setSegmentStates(aircraftDetails: Map<String, AircraftDetail>?) {
        if (aircraftDetails == null || aircraftDetails.values.size == 0) {
            return
        }

        // Each map key is used as the aircraft type. An inventory is drawn only when some built
        // aircraft has the inventory's aircraft type.
        val aircraft = aircraftDetails.entries.map {
            Aircraft.fromAircraftConfig(it.key, it.value.fleetConfig.aircraftConfig)
        }

        val segmentDrawStates = mutableListOf<SegmentDrawState>()

        val segmentCount = mViewModel.seatInventoryList?.size ?: 0
        val selectedTravelerId = mViewModel.getSelectedTravelerId()
        if (segmentCount != 0 && selectedTravelerId != null) {
            mViewModel.seatInventoryList?.forEachIndexed { index, seatInventory ->
                if (seatInventory == null) {
                    return@forEachIndexed
                }

                // Segments whose inventory has no entry for the selected traveler get no draw
                // state at all.
                if (seatInventory.getTravelerInventory(selectedTravelerId) != null) {
                    val selectedAircraftType = seatInventory.getAircraftType()
                    val matchingAircraft = aircraft.find { it.aircraftType == selectedAircraftType }
                    if (matchingAircraft != null) {
                        createSegmentDrawState(
                            index,
                            seatInventory,
                            matchingAircraft,
                            mResourceSet!!,
                        )?.let {
                            segmentDrawStates.add(it)
                        }
                    }
                }
            }
        }

        mSegmentDrawStates = segmentDrawStates
    }

    /**
     * Order matters: the draw states must exist before setupButtons colors the tabs from confirmed
     * seats, and before displaySeatMap picks the selected traveler's state. The idling resource
     * decrease pairs with the increase in onCreate.
     */
    private fun setSegmentStatesAndFinishSetup(aircraftDetails: Map<String, AircraftDetail>?) {
        setSegmentStates(aircraftDetails)

        setupButtons()

        displaySeatMap(true)

        AACountingIdlingResource.decrease()
    }

    /**
     * Wires the shelf and kart buttons and builds the passenger tabs only when none exist yet.
     * Later calls refresh the legend, tab selection and maps without creating new tabs.
     */
    private fun setupButtons() {
        lastSegmentIndex = mViewModel.segments.size - 1
        updateSeatmapText()
        mBinding.changeseatSeatmaplayout.animateKartViewUp()
        mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener {
            onSelectButtonClick(this, it)
        }
        mBinding.changeseatSeatdetails.changeseatSelectClosebutton.setOnClickListener {
            onSeatDetailsCloseClick(this, it)
        }
        val closeButtonDrawable = ViewUtils.getTintedDrawable(this, R.drawable.ic_close_white, R.color.primary)
        mBinding.changeseatSeatdetails.changeseatSelectClosebutton.setImageDrawable(closeButtonDrawable)
        mBinding.changeseatKart.kartActionButton.setOnClickListener {
            onKartActionClick(this, it)
        }
        val airportCode = mViewModel.getFirstSegmentOriginAirportCode()
        val destinationAirportCode = mViewModel.getFirstSegmentDestinationAirportCode()
        setAppBarTitleView(airportCode, destinationAirportCode)

        // click listener shared by all passenger tabs
        val passengerTabClickListener: View.OnClickListener =
            View.OnClickListener { onPassengerTabReselected(this, it) }

        // Create the passenger tabs
        if (mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.childCount == 0) {
            val travelers = mViewModel.travelers

            // With two or fewer passengers the tab row fills the scroll view, and each tab gets
            // weight 1 and width 0 so they share the width equally.
            if (travelers.size <= 2) {
                // with two or fewer passengers the tabs fill the available width
                val hsvLayoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
                mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.layoutParams = hsvLayoutParams
            }

            travelers.forEachIndexed { index, traveler ->

                val inflater = LayoutInflater.from(this)
                val passengerTabText =
                    inflater.inflate(
                        R.layout.view_seatmap_tab,
                        mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs,
                        false,
                    ) as TextView
                // The keyed tag is a separate slot from the plain tag set below, so setting both
                // keeps each one. updateSelectedPassenger reads the plain tag back as the traveler
                // index.
                passengerTabText.setTag(R.id.espresso, "pax_$index")
                val params = passengerTabText.layoutParams as LinearLayout.LayoutParams

                if (travelers.size <= 2) {
                    params.weight = 1F
                    params.width = 0
                }

                val text = mViewModel.getFormattedPassengerName(
                    traveler.firstName,
                    traveler.lastName,
                )
                val inventory = getTravelerInventoryByIndex(index)
                val confirmedRect = inventory?.let { getConfirmedSeatSelectionRectForTraveler(it) }
                // Color 0 is used when the traveler has no draw state in this segment or no
                // confirmed seat.
                val drawableColor = if (inventory != null && confirmedRect != null) {
                    inventory.getImageColorForSeat(confirmedRect)
                } else {
                    0
                }
                val passengerTabDrawable = SeatmapPassengerDrawable(this, index + 1, drawableColor, false)
                passengerTabText.setCompoundDrawablesWithIntrinsicBounds(passengerTabDrawable, null, null, null)
                passengerTabText.text = text
                passengerTabText.setOnClickListener(passengerTabClickListener)
                passengerTabText.tag = index
                mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.addView(passengerTabText, params)
            }
        }

        // update legend
        selectedTravelerInventory?.run {
            val inventory =
                travelerInventory?.legendEntries.orEmpty()
            val legend = ArrayList<LegendEntry>()
            legend.addAll(inventory)
            mBinding.changeseatUpperbar.seatmapHeaderLegend.setLegendEntries(legend)
        }
        // select the current passenger's tab
        updateSelectedPassenger(mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.selectedTravelerIndex))
        updateSeatmapsForSelectedPassengerAndSegment()
    }

    /**
     * Both listeners return true, so touches on the shelf and the kart are consumed there and
     * never reach views behind them.
     */
    private fun setupTouches() {
        mBinding.changeseatSeatdetails.root.setOnTouchListener { view, motionEvent -> consumeSeatDetailsTouchEvent(view, motionEvent) }
        mBinding.changeseatKart.root.setOnTouchListener { view, motionEvent -> consumeKartTouchEvent(view, motionEvent) }
    }

    /**
     * No spinner is shown once the activity is finishing.
     */
    private fun showSpinner() {
        if (!isFinishing) {
            val spinner: Dialog? = this.spinner
            spinner?.show()
        }
    }

    /**
     * Does nothing when there are no seat purchases. With no total amount the cart shows "$0", and
     * instant upsell replaces the amount with its own charges text. Missing miles show as "0".
     */
    private fun updateCartTotal() {
        if (!mViewModel.hasSeatPurchases()) return
        val totalAmount = mViewModel.getSeatPurchasesTotalAmount()
        var totalPrice: String? = totalAmount?.toRoundedString() ?: "$0"

        if (mViewModel.isInstantUpsell) {
            // instant upsell shows its own total
            totalPrice = mViewModel.getInstantUpsellTotalCharges()
        }

        val cartText = getString(R.string.value_w_usd_ending, totalPrice)
        mBinding.changeseatKart.kartTotalprice.text = cartText

        val miles = mViewModel.getMilesTotalAmount() ?: "0"
        mBinding.changeseatKart.kartMiles.text = getString(R.string.or_w_value_miles, AATextUtils.commaString(miles))
    }

    /**
     * With fromChange the draw states are rebuilt first from the stored aircraft details. Then,
     * for each segment, every seat id a purchase refers to (confirmed, highlighted, original, last
     * or previous confirmed) is redrawn in every traveler's draw state. For example, two purchases
     * give at most ten distinct ids, and nulls are skipped.
     */
    private fun updateSeatImages(fromChange: Boolean) {
        if (fromChange) {
            setSegmentStatesAndFinishSetup(mViewModel.aircraftDetails.value as Map<String, AircraftDetail>)
        }

        val drawStates = mSegmentDrawStates ?: return
        val seatIds = HashSet<String?>()

        drawStates.forEach { segmentDrawState ->
            seatIds.clear()
            val seatPurchases = segmentDrawState.seatPurchases ?: emptyList()
            seatPurchases.forEach { purchase ->
                seatIds.add(purchase.getConfirmedSeatSelection())
                seatIds.add(purchase.getHighlightedSeatId())
                seatIds.add(purchase.getOriginalSeatSelection())
                seatIds.add(purchase.getLastSeatSelection())
                seatIds.add(purchase.getPreviousConfirmedSeatSelection())
            }

            segmentDrawState.travelerStates.forEach { travelerState ->
                val drawState = travelerState.drawState
                seatIds.forEach { id ->
                    id ?: return@forEach
                    val info = drawState.getSeatInfo(id) as ChangeSeatDrawState.SeatInfo?
                    info?.update()
                }
            }
        }
    }

    /**
     * Skips non-operating segments. Otherwise it updates the route header, the dot message and the
     * kart button label.
     */
    private fun updateSeatmapText() {
        val selectedSegment = mViewModel.selectedSegment
        if (selectedSegment == null || selectedSegment.isNonOperating()) return
        setAppBarTitleView(selectedSegment.originAirportCode, selectedSegment.destinationAirportCode)
        updateDotMessageForCurrentSegment()
        if (mViewModel.selectedSegmentIndex == lastSegmentIndex) {
            mBinding.changeseatKart
                .kartActionButton.text = getString(R.string.continue_msg)
        } else {
            mBinding.changeseatKart
                .kartActionButton.text = getString(R.string.next_flight)
        }
    }

    /**
     * Non-operating segments are not redrawn. A null segment still gets the text, map and cart
     * update.
     */
    private fun updateSeatmapsForSelectedPassengerAndSegment() {
        val selectedSegment = mViewModel.selectedSegment
        if (selectedSegment != null && selectedSegment.isNonOperating()) return
        updateSeatmapText()
        displaySeatMap()
        updateCartTotal()
    }

    /**
     * The tab's plain tag holds its traveler index and becomes the view model's selected traveler.
     * The scroll is posted so it runs after layout: the first tab scrolls to the scroll view's
     * left edge, and any other tab scrolls to its x position.
     */
    private fun updateSelectedPassenger(tab: View?) {
        mCurrentlySelectedPassengerTab?.isSelected = false
        mCurrentlySelectedPassengerTab = tab
        tab?.isSelected = true

        val travelerIndex = tab?.tag as Int
        mViewModel.selectedTravelerIndex = travelerIndex

        val scrollTo = if (travelerIndex == 0) {
            mBinding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.left
        } else if (tab != null) {
            tab.x.toInt()
        } else {
            0 - tabPadding
        }

        mBinding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.post {
            scrollPassengerTabsTo(this, scrollTo)
        }
    }

    /**
     * A transparent seat color falls back to the dark blue brand color for the shelf texts and its
     * top bar.
     */
    private fun updateShelfColors(@ColorInt color: Int) {
        val defaultColor = ContextCompat.getColor(this, R.color.american_dark_blue)
        val seatColor = if (color == Color.TRANSPARENT) {
            defaultColor
        } else color

        mBinding.changeseatSeatdetails.seatmapShelfPrice.setTextColor(seatColor)
        mBinding.changeseatSeatdetails.seatmapSecondaryDetail.setTextColor(seatColor)
        mBinding.changeseatSeatdetails.seatmapShelfSeatId.setTextColor(seatColor)
        mBinding.changeseatSeatdetails.seatmapShelfTopBar.background = ColorDrawable(seatColor)
    }

    /**
     * Finds the first purchase in the selected segment whose confirmed seat is the tapped seat,
     * maps its traveler id to a traveler index, and switches the tab and maps to that traveler. It
     * stops at the first match.
     */
    private fun updateTravelerIndexWhenCurrentAssignedSeatIsSelected(seat: Seat) {
        val mViewModelSeatId = seat.seatId
        val purchases = mViewModel.seatPurchasesBySelectedSegment!!

        purchases.forEach { seatPurchase ->
            if (mViewModelSeatId == seatPurchase.getConfirmedSeatSelection()) {
                val travelerId = seatPurchase.getTravelerId()
                val count = mViewModel.travelers.size

                for (i in 0 until count) {
                    val traveler = mViewModel.getTraveler(i)
                    if (travelerId == traveler!!.travelerID) {
                        mViewModel.selectedTravelerIndex = i
                        updateSelectedPassenger(
                            mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs
                                .getChildAt(mViewModel.selectedTravelerIndex),
                        )
                        updateSeatmapsForSelectedPassengerAndSegment()

                        return
                    }
                }
            }
        }
    }

    /**
     * When the number of segments differs from the number of inventories, unmatched segments are
     * removed and the previously selected segment is looked up again. For example, with three
     * segments and two inventories, if the selected segment was removed or is non-operating, the
     * missing-seat-map error ends the flow.
     */
    private fun validateInventoryAndSetup(seatInventories: SeatInventories) {
        if (seatInventories.getInventoryCount() == 0) {
            onErrorViewingSeats()
        } else {
            if (mViewModel.segments.size != seatInventories.getInventoryCount()) {
                val currentSelectedSegment = mViewModel.selectedSegment
                mViewModel.removeUnmatchedSegments(seatInventories)
                mViewModel.selectedSegmentIndex = 0
                val size = mViewModel.segments.size
                var found = false

                for (i in 0 until size) {
                    val segmentData = mViewModel.segments[i] as SegmentData

                    if (currentSelectedSegment != null && currentSelectedSegment == segmentData) {
                        if (!segmentData.isNonOperating()) {
                            mViewModel.selectedSegmentIndex = i
                            found = true
                            break
                        }
                    }
                }

                if (!found) {
                    onErrorMissingSeatMap()
                    return
                }
            }

            // Removing unmatched segments can leave none, and that counts as a viewing error.
            if (mViewModel.segments.size == 0) {
                onErrorViewingSeats()
                return
            }

            mViewModel.retrieveAircraftList()
        }
    }

    @VisibleForTesting
    fun getSegmentDrawStates(): List<SegmentDrawState>? {
        return mSegmentDrawStates
    }

    /**
     * Results can arrive before flightDataReady has registered its observers. In that case
     * handling waits until initializationComplete turns true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (initializationComplete.value == false) {
            initializationComplete.observe(this) {
                if (it) {
                    handleActivityResult(requestCode, resultCode, data)
                    return@observe
                }
            }
        } else {
            handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Asks for confirmation when purchases changed or in instant upsell. Confirming removes the
     * seats product from the cart and finishes with RESULT_CANCELED, while "no" keeps the screen
     * open.
     */
    override fun onBackPressed() {
        val hasChanges = mViewModel.hasSeatPurchasesChange()
        if (hasChanges || mViewModel.isInstantUpsell) {
            // Display a second confirmation before exiting
            dialogs.showYesNoDialog(
                getString(R.string.seat_exit_dialog_message),
                null,
                object : DialogProvider.OnYesNoDialogListener {
                    override fun onYesClick() {
                        // Remove product from cart
                        mPaymentManager.removeProduct(PaymentProviderId.SEATS)
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }

                    override fun onNoClick() {}
                },
            )
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * The idling resource is increased before any loading starts and decreased in
     * setSegmentStatesAndFinishSetup. The error response is created before the binding so failures
     * can be reported at any later point. Without intent extras no flight data is requested, so
     * flightDataReady never runs.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AACountingIdlingResource.increase()
        initSeatsErrorResponse()
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.changeseat,
            null,
            false,
        )
        setContentView(mBinding.root)
        mViewModel = ViewModelProvider(this, viewModelFactory)[ChangeSeatViewModel2::class.java]
        mViewModel.flightDataRetrieved.observe(this) { data ->
            if (data != null) {
                flightDataReady(bundle)
            }
        }

        val extras = intent.extras
        if (extras != null) {
            mViewModel.retrieveFlightData(extras)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuInflater(this).inflate(R.menu.legend, menu)
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        teardownEspresso()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.legend) {
            showLegend()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        setupEspresso()
    }

    /**
     * Sends the clear-coupon-cache command on every resume.
     */
    override fun onResume() {
        super.onResume()
        CommandUtils.sendAsyncCommand("com.aa.android.command.clear_coupon_cache", null)
        DebugLog.d(TAG, "onResume")
    }

    override fun onStop() {
        super.onStop()
        seatInventoriesSubscription?.unsubscribe()
    }

    /**
     * Sends an empty seat-selection array, and on success drops the progress dialog and requests
     * the itinerary for review. A failure shows the generic error, which finishes with result 2.
     */
    fun proceedWithInstantUpsellCheckOut() {
        dialogs.showProgressDialog(
            this,
            getString(R.string.loading),
        )

        iuReviewViewModel.putSeatSelections(
            arrayOf<InstantUpsellSeatSelection>(),
            object : RxRequestListener<String>() {
                override fun onSuccess(instantUpsellSeatSelection: String) {
                    val activity = this@ChangeSeatActivity2
                    dialogs.dismissProgressDialog(activity)

                    iuReviewViewModel
                        .getItineraryForReview(ChangeSeatActivity2InstantUpsellListener(activity))
                }

                override fun onError(e: Throwable) {
                    handleError()
                }
            },
        )
    }

    /**
     * Does nothing without a toolbar. The title view is inflated and added only once, and null
     * airport codes are shown as empty text.
     */
    fun setAppBarTitleView(originCode: String?, destinationCode: String?) {
        if (this.toolbar != null) {
            if (mAppBarTitleView == null || mSeatmapHeaderOriginTextView == null ||
                mSeatmapHeaderDestinationTextView == null
            ) {
                mAppBarTitleView =
                    LayoutInflater.from(this)
                        .inflate(
                            R.layout.view_seatmap_app_bar_title,
                            this.toolbar,
                            false,
                        )
                mSeatmapHeaderOriginTextView =
                    mAppBarTitleView?.findViewById(R.id.seatmapHeaderOrigin) as TextView?
                mSeatmapHeaderDestinationTextView =
                    mAppBarTitleView?.findViewById(R.id.seatmapHeaderDestination) as TextView?

                this.toolbar?.addView(mAppBarTitleView)
            }
            mSeatmapHeaderOriginTextView!!.setText(Objects.nullToEmpty(originCode))
            mSeatmapHeaderDestinationTextView!!.setText(Objects.nullToEmpty(destinationCode))
        }
    }

    /**
     * Acts only when the selected traveler has an inventory. It refreshes the header legend with
     * that traveler's entries and adds the legend dialog fragment under the tag "legend".
     */
    protected fun showLegend() {
        DebugLog.v(TAG, "tapped legend button")
        val selectedInventory: TravelerDrawState? = selectedTravelerInventory
        if (selectedInventory != null && selectedInventory.travelerInventory != null) {
            mViewModel.sendSeatLegendAnalytics()
            val inventory =
                selectedInventory.travelerInventory.legendEntries
            val legend = ArrayList<LegendEntry>()
            legend.addAll(inventory)
            mBinding.changeseatUpperbar.seatmapHeaderLegend.setLegendEntries(legend)
            val dialog = ChangeSeatLegendFragment.newInstance(legend)
            supportFragmentManager
                .beginTransaction()
                .add(dialog, "legend")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
        }
    }

    /**
     * Shows the current segment's basic economy message when it is non-empty. An empty or missing
     * message leaves whatever the view already shows.
     */
    fun updateBasicEconomyDisclosure() {
        val seatInventory = mViewModel.getCurrentSeatInventory()
        if (seatInventory != null) {
            val basicMessage = seatInventory.getBasicEconomyMessage()
            if (!basicMessage.isNullOrEmpty()) {
                mBinding.changeseatSeatmapview.displayBasicEconomyMessage(basicMessage)
            }
        }
    }

    /**
     * Hides the dot message view when the current inventory has no message, and otherwise shows
     * the message. Nothing happens when there are no inventories or the layout lacks the text
     * view.
     */
    fun updateDotMessageForCurrentSegment() {
        val currentSeatInventory = mViewModel.getCurrentSeatInventory()
        if (mViewModel.hasSeatInventories() && currentSeatInventory != null) {
            if (mBinding.changeseatUpperbar.seatmapHeaderDotMessageView
                    ?.seatmapHeaderDotMessageTextView == null
            ) {
                return
            }
            if (mBinding.changeseatUpperbar.seatmapHeaderDotMessageView != null) {
                val dotMessage = currentSeatInventory.getDotMessage()
                if (dotMessage == null) {
                    mBinding.changeseatUpperbar.seatmapHeaderDotMessageView.root
                        .visibility = View.GONE
                } else {
                    mBinding.changeseatUpperbar.seatmapHeaderDotMessageView.root
                        .visibility = View.VISIBLE
                    mBinding.changeseatUpperbar.seatmapHeaderDotMessageView
                        .seatmapHeaderDotMessageTextView.text = dotMessage
                }
            }
        }
    }

    /**
     * Only the initial setup may run before mIsInitialized is set. The first successful call
     * reveals the main view, hides loading, dismisses the spinner and marks the screen
     * initialized. Scrolling animates on every call except the initial setup. With no traveler
     * draw state the seat map is cleared and a viewing error is shown.
     */
    private fun displaySeatMap(isInitialSetup: Boolean) {
        if (mIsInitialized || isInitialSetup) {
            val selectedInventory = selectedTravelerInventory
            if (selectedInventory != null) {
                if (!mIsInitialized) {
                    mBinding.mainView.bringToFront()
                    mBinding.loadingView.visibility = View.GONE
                    dismissSpinner()
                    mIsInitialized = true
                }
                mBinding.changeseatSeatmapview.setDrawState(selectedInventory.drawState)
                mViewModel.seatMap = selectedInventory.drawState.seatMap
                val headerSeatColumns = mBinding.changeseatUpperbar.seatmapHeaderSeatColumns
                headerSeatColumns.setSeatMap(mViewModel.seatMap)
                updateSeatImages(false)

                scrollToHighlightedOrConfirmedSeat(!isInitialSetup)

                mBinding.changeseatUpperbar.seatmapHeaderLegend.showLegend()
                mBinding.changeseatSeatmapview.setOnLinkClickListener(
                    object : ValueCallback<MobileLink> {
                        override fun onReceiveValue(link: MobileLink) {
                            openLink(link)
                        }
                    },
                )
                updateBasicEconomyDisclosure()
                eventUtils.publish(Event.Log(LogType.SEAT_MAPS_LOADED, null))
            } else {
                mViewModel.seatMap = null
                onErrorViewingSeats()
            }
        }
    }

    /**
     * Clears the purchase's highlighted id before unselecting, then redraws the cell that was
     * highlighted so it loses its highlight, and updates the cart.
     */
    private fun resetHighlightedSeat(drawState: TravelerDrawState?, animate: Boolean) {
        drawState ?: return
        val seatPurchase = drawState.seatPurchase ?: return
        val previousSeatSelection = seatPurchase.highlightedSeatId
        seatPurchase.highlightedSeatId = null
        drawState.drawState.unselectCurrent(animate)
        val seatInfo = drawState.drawState.getSeatInfo(previousSeatSelection) as? ChangeSeatDrawState.SeatInfo
        seatInfo?.update()
        updateCartTotal()
    }

    internal fun dismissSpinner() {
        if (mSpinner != null) {
            mSpinner?.dismiss()
        }
    }

    /**
     * Combines both view-model indices: the segment index picks the SegmentDrawState and the
     * traveler index picks the TravelerDrawState inside it.
     */
    private val selectedTravelerInventory: TravelerDrawState?
        get() = getTravelerInventoryByIndex(mViewModel.selectedTravelerIndex)

    /**
     * Reading spinner here creates the loading dialog and its cancel listener, so the error
     * response is given the same dialog the rest of the screen shows and dismisses.
     */
    private fun initSeatsErrorResponse() {
        mSeatsErrorResponse = object : DefaultSeatsErrorResponse(this, dialogs, spinner) {}
    }

    protected fun setupEspresso() {
        setCurrentActivity(this)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    protected fun teardownEspresso() {
        setCurrentActivity(null)
    }

    /**
     * Dismisses the progress dialog on success. Any error shows the generic error, which finishes
     * with result 2.
     */
    private class ItineraryReviewCallback(private val activity: ChangeSeatActivity2) :
        RxRequestListener<String>() {
        override fun onSuccess(upsellPaymentData: String) {
            activity.dialogs.dismissProgressDialog(activity)
        }

        override fun onError(e: Throwable) {
            activity.handleError()
        }
    }

    companion object {
        private const val TAG = "ChangeSeatActivity2"

        @Volatile
        private var sActivityRef: WeakReference<ChangeSeatActivity2> = WeakReference<ChangeSeatActivity2>(null)

        @Volatile
        private var sViewModelRef: WeakReference<ChangeSeatViewModel2> =
            WeakReference<ChangeSeatViewModel2>(null)

        private fun setCurrentActivity(activity: ChangeSeatActivity2?) {
        }

        val currentActivity: ChangeSeatActivity2?
            get() = sActivityRef.get()

        val currentViewModel: ChangeSeatViewModel2?
            get() = sViewModelRef.get()

        /**
         * Acts only when which is 0. Any other value leaves the seat highlighted and unconfirmed.
         * On 0 it confirms the seat captured when the dialog opened, recolors the tab, and then
         * advances the same way autoProgressThroughSeatSelections does.
         */
        @JvmStatic
        private fun onExitSeatConfirmed(
            seatPurchase: SeatPurchase,
            selectedSeat: String?,
            seatTypeFinal: String,
            fulfillmentEntry: FulfillmentEntry?,
            fulfillmentKeyFinal: String,
            activity: ChangeSeatActivity2,
            selectedInventory: TravelerDrawState,
            dialog: DialogInterface,
            which: Int,
        ) {
            if (which == 0) {
                seatPurchase.confirmSelection(
                    selectedSeat,
                    seatTypeFinal,
                    fulfillmentEntry,
                    fulfillmentKeyFinal,
                )
                val seatInfo = activity.getConfirmedSeatSelectionRectForTraveler(selectedInventory)
                if (seatInfo != null) {
                    val finalColor = selectedInventory.getImageColorForSeat(seatInfo)
                    val seatmapPassengerDrawable = SeatmapPassengerDrawable(
                        activity.applicationContext,
                        activity.mViewModel.selectedTravelerIndex + 1,
                        finalColor,
                        false,
                    )
                    val passengerTab =
                        activity.mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs
                            .getChildAt(activity.mViewModel.selectedTravelerIndex) as? TextView
                    passengerTab?.setCompoundDrawablesWithIntrinsicBounds(
                        seatmapPassengerDrawable,
                        null,
                        null,
                        null,
                    )
                }

                if (activity.mViewModel.incrementTravelerIndexes()) {
                    activity.autoProgressTravelerChange()
                } else {
                    activity.resetHighlightedSeat(false)

                    activity.updateSeatmapsForSelectedPassengerAndSegment()
                    activity.mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
                }
            }
        }

        @JvmStatic
        private fun finishWithSeatsResult(activity: ChangeSeatActivity2) {
            activity.setResult(2)
            activity.finish()
        }

        /**
         * Undoes the changes of the purchase at the selected indices, deselects the cell, resets
         * the tab icon color to 0, and redraws the map and cart. The shelf closes even when no
         * purchase exists.
         */
        @JvmStatic
        private fun onRemoveSeatClick(
            activity: ChangeSeatActivity2,
            info: ChangeSeatDrawState.SeatInfo,
            view: View,
        ) {
            val purchase = activity.mViewModel.getSeatPurchaseWithSelectedIndices()
            if (purchase != null) {
                purchase.removeChanges()
                info.isSelected = false
                info.update()

                val deselectedDrawable = SeatmapPassengerDrawable(
                    activity.applicationContext,
                    activity.mViewModel.selectedTravelerIndex + 1,
                    0,
                    false,
                )

                (
                    activity.mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs
                        .getChildAt(activity.mViewModel.selectedTravelerIndex)
                        as? TextView
                    )?.setCompoundDrawablesWithIntrinsicBounds(deselectedDrawable, null, null, null)
                activity.displaySeatMap()
                activity.updateCartTotal()
            }
            activity.mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
        }

        /**
         * Consumes touches on the seat details panel.
         */
        @JvmStatic
        private fun consumeSeatDetailsTouchEvent(view: View, motionEvent: MotionEvent): Boolean {
            return true
        }

        /**
         * Same effect as onSelectButtonClick. This handler is attached when the shelf shows
         * "select" for a tapped seat.
         */
        @JvmStatic
        private fun onSeatSelectedAutoProgress(activity: ChangeSeatActivity2, view: View) {
            activity.autoProgressThroughSeatSelections()
        }

        @JvmStatic
        private fun onProceedWithCheckoutClick(
            activity: ChangeSeatActivity2,
            dialog: DialogInterface,
            which: Int,
        ) {
            activity.proceedWithInstantUpsellCheckOut()
        }

        @JvmStatic
        private fun onSeatDetailsCloseClick(activity: ChangeSeatActivity2, view: View) {
            activity.resetHighlightedSeat(false)
            activity.mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
        }

        /**
         * Switches to the tapped traveler and clears any highlight. If that traveler has a
         * confirmed seat with a cell in the draw state, it is selected again; otherwise the shelf
         * is closed. nullToEmpty turns a missing confirmed seat into an empty string, which counts
         * as none.
         */
        @JvmStatic
        private fun onPassengerTabReselected(activity: ChangeSeatActivity2, view: View) {
            activity.updateSelectedPassenger(view)
            activity.updateSeatmapsForSelectedPassengerAndSegment()
            val selectedInventory: TravelerDrawState? = activity.selectedTravelerInventory
            activity.resetHighlightedSeat(false)
            var shouldAnimateToBoundsCenter = true
            if (selectedInventory != null) {
                val seatPurchase = selectedInventory.seatPurchase
                if (seatPurchase != null) {
                    val confirmed: String? =
                        Objects.nullToEmpty(seatPurchase.getConfirmedSeatSelection())
                    if (!confirmed.isNullOrEmpty()) {
                        val confirmedSeatInfo =
                            selectedInventory.drawState
                                .getSeatInfo(confirmed) as ChangeSeatDrawState.SeatInfo?
                        if (confirmedSeatInfo != null) {
                            selectedInventory.drawState.select(confirmedSeatInfo)
                            confirmedSeatInfo.update()
                            shouldAnimateToBoundsCenter = false
                        }
                    }
                    if (shouldAnimateToBoundsCenter) {
                        activity.resetHighlightedSeat(false)
                        activity.mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
                    }
                }
            }
        }

        /**
         * Consumes touches on the kart.
         */
        @JvmStatic
        private fun consumeKartTouchEvent(view: View, motionEvent: MotionEvent): Boolean {
            return true
        }

        @JvmStatic
        private fun scrollPassengerTabsTo(activity: ChangeSeatActivity2, scrollTo: Int) {
            activity.mBinding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.smoothScrollTo(
                scrollTo,
                0,
            )
        }

        @JvmStatic
        private fun onSelectButtonClick(activity: ChangeSeatActivity2, view: View) {
            activity.autoProgressThroughSeatSelections()
        }

        /**
         * Skipped if the activity is finishing. The map is redisplayed only when the result did
         * not start an inventory refresh.
         */
        @JvmStatic
        private fun onActivityResultApplied(activity: ChangeSeatActivity2, seatmapsUpdated: AtomicBoolean) {
            if (!activity.isFinishing) {
                activity.updateCartTotal()
                activity.mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
                if (seatmapsUpdated.get()) {
                    activity.displaySeatMap()
                }
            }
        }

        /**
         * Before the last segment: move to the next segment, select traveler 0, recolor every tab
         * from the new segment's confirmed seats, then switch. On the last segment: open review.
         * In the loop, ++selectedPax gives the 1-based number on the drawable and also advances
         * the loop, so pax 0 gets number 1 and tab 0.
         */
        @JvmStatic
        private fun onKartActionClick(activity: ChangeSeatActivity2, view: View) {
            val selectedSegment = activity.mViewModel.selectedSegmentIndex
            if (selectedSegment < activity.mViewModel.segments.size - 1) {
                activity.mViewModel.incrementSelectedSegmentIndex()
                activity.mViewModel.selectedTravelerIndex = 0
                var selectedPax = 0
                val size = activity.mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs
                    .childCount
                while (selectedPax < size) {
                    val travelerInventory = activity.getTravelerInventoryByIndex(selectedPax)
                    val seatInfo = travelerInventory?.let { activity.getConfirmedSeatSelectionRectForTraveler(it) }
                    val finalColor = if (travelerInventory != null && seatInfo != null) {
                        travelerInventory.getImageColorForSeat(seatInfo)
                    } else {
                        0
                    }
                    val seatmapPassengerDrawable = SeatmapPassengerDrawable(
                        activity.applicationContext,
                        ++selectedPax,
                        finalColor,
                        false,
                    )
                    (
                        activity.mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs
                            .getChildAt(selectedPax - 1) as? TextView
                        )?.setCompoundDrawablesWithIntrinsicBounds(seatmapPassengerDrawable, null, null, null)
                }

                activity.autoProgressTravelerChange()
            } else {
                activity.doReview()
            }
        }

        @JvmStatic
        private fun onSpinnerCancelled(activity: ChangeSeatActivity2, dialog: DialogInterface) {
            // Cancelling the spinner before the first display finishes with RESULT_CANCELED. Afterwards
            // it only dismisses the spinner.
            if (!activity.mIsInitialized) {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }
}
