/*
 * Runs the seat-change screen, where each traveler picks a seat on each flight segment and the
 * kart shows the running total before review. onCreate passes the caller's extras to the two view
 * models, registers observers and requests seat inventories. The observers then fetch resource
 * sets, create seat purchases and load aircraft details, and setSegmentStatesAndFinishSetup builds
 * one SegmentDrawState per drawable segment. ChangeSeatViewModel3's selectedSegmentIndex and
 * selectedTravelerIndex pick which TravelerDrawState is drawn, and each SeatPurchase holds the
 * highlighted and confirmed seat ids. Seat taps arrive through seatDrawStateListener; results from
 * screens opened here come back through onActivityResult, which is held until
 * initializationComplete turns true.
 */
package com.aa.android.seats.ui.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Pair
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
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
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
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.AAError
import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.model.enums.MobileLink
import com.aa.android.model.seats.LegendEntry
import com.aa.android.model.seats.Seat
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.nav.NavUtils
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.seats.model.Aircraft
import com.aa.android.seats.model.seatmap.SeatMap
import com.aa.android.seats.model.seatmap.SeatMapBase
import com.aa.android.seats.toggle.AAFeatureMilesFormOfPayment
import com.aa.android.seats.ui.ChangeSeatDrawState.SeatInfo
import com.aa.android.seats.ui.ResourceSetUtil
import com.aa.android.seats.ui.SeatDrawState.DrawInfo
import com.aa.android.seats.ui.SeatmapPassengerDrawable
import com.aa.android.seats.ui.fragment.ChangeSeatLegendFragment
import com.aa.android.seats.ui.model.DefaultSeatsErrorResponse
import com.aa.android.seats.ui.model.SeatInventory
import com.aa.android.seats.ui.model.SeatInventoryError
import com.aa.android.seats.ui.model.SeatInventoryResponse
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.seats.ui.model.TravelerName
import com.aa.android.seats.ui.viewmodel.ChangeSeatViewModel3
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
import com.aa.data2.entity.config.resource.set.ResourceSet
import com.aa.data2.entity.reservation.PostParams

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import org.apache.commons.lang3.math.NumberUtils
import org.apache.commons.lang3.text.WordUtils

import rx.Subscription

/**
 * HasSupportFragmentInjector lets fragments added here, such as the legend fragment, get their
 * dependencies from dispatchingAndroidInjector, which supportFragmentInjector returns.
 */
class ChangeSeatActivity3 : AmericanActivity(), HasSupportFragmentInjector, Injectable {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Used here only when the user confirms leaving with pending changes, to drop the SEATS
     * product before the activity finishes.
     */
    @Inject
    lateinit var mPaymentManager: PaymentManager
    /**
     * The source of truth for selection indexes, seat inventories and purchases; the activity
     * keeps only the drawing states built from them.
     */
    private lateinit var mViewModel: ChangeSeatViewModel3
    /**
     * Used only by the instant upsell checkout path and to parse the same extras as mViewModel.
     */
    internal lateinit var iuReviewViewModel: InstantUpsellSeatReviewViewModel
    private lateinit var mBinding: ChangeseatBinding
    /**
     * Built in initSeatsErrorResponse at the start of onCreate, before any observer can report an
     * error. Its finish override routes to handleError(), so its dialogs end with result 2.
     */
    private lateinit var mSeatsErrorResponse: DefaultSeatsErrorResponse
    private var mAppBarTitleView: View? = null
    /**
     * Created lazily by getSpinner and shared by every show and dismiss call, so only one loading
     * dialog exists at a time.
     */
    private var mSpinner: ProgressDialog? = null
    /**
     * Stays false until displaySeatMap first finds a draw state. While false, calls to
     * displaySeatMap without fromRefresh do nothing, and cancelling the spinner finishes the
     * activity. refreshSeatInventories sets it back to false.
     */
    private var mIsInitialized = false
    /**
     * Holds only segments that had an inventory for the selected traveler and a matching aircraft,
     * so a list position can differ from a segment index. Look entries up by segmentIndex, as
     * selectedSeatInventory does.
     */
    private var mSegmentDrawStates: List<SegmentDrawState>? = null
    /**
     * Kept so the next updateSelectedPassenger call can clear this tab's selected flag before
     * marking a new one.
     */
    private var mCurrentlySelectedPassengerTab: View? = null
    private var mResourceSet: ResourceSets? = null
    /**
     * Set true by the seat inventories observer. onActivityResult waits for it before acting on a
     * returned result.
     */
    private val initializationComplete = MutableLiveData(false)
    private var seatInventoriesSubscription: Subscription? = null
    /**
     * Eight dp converted to pixels in onCreate; updateSelectedPassenger uses its negative as a
     * scroll offset.
     */
    private var tabPadding = 0
    private var mSeatmapHeaderOriginTextView: TextView? = null
    private var mSeatmapHeaderDestinationTextView: TextView? = null
    private var isTeaserResponse: InstantUpsellTeaserResponse? = null
    /**
     * Gives draw states index-based reads of the default image key, traveler count, purchases,
     * traveler names and airport codes, all forwarded to mViewModel. getTraveler returns null
     * here.
     */
    private val seatDrawStateHelper: SeatDrawStateHelper = object : SeatDrawStateHelper() {
        override fun getDefaultImageKey(): String? {
            return mViewModel.defaultImageKey
        }

        override fun getNumberOfTravelers(): Int {
            return mViewModel.numberOfTravelers
        }

        override fun hasSeatPurchasesFailedChanges(): Boolean {
            return mViewModel.hasSeatPurchasesFailedChanges()
        }

        override fun getSeatPurchase(segmentIndex: Int, travelerIndex: Int): SeatPurchase? {
            return mViewModel.getSeatPurchaseByIndex(segmentIndex, travelerIndex)
        }

        override fun getSeatPurchases(segmentIndex: Int): List<SeatPurchase>? {
            return mViewModel.getSeatPurchasesByIndex(segmentIndex)
        }

        override fun getTravelerName(travelerIndex: Int): TravelerName? {
            return mViewModel.getTravlerName(travelerIndex)
        }

        override fun getTraveler(travelerIndex: Int): TravelerData? {
            return null
        }

        override fun getOriginAirportCode(segmentIndex: Int): String? {
            return mViewModel.getOriginAirportCode(segmentIndex)
        }

        override fun getDestinationAirportCode(segmentIndex: Int): String? {
            return mViewModel.getDestinationAirportCode(segmentIndex)
        }
    }

    /**
     * Draw states call handleSeatTap on each seat tap. isSelectedSeat is true when the tap
     * selected info and false when it cleared the selection. oldInfo is the seat that was selected
     * before, if any.
     */
    private val seatDrawStateListener: SeatDrawStateListener = object : SeatDrawStateListener() {
        public override fun handleSeatTap(travelerState: TravelerDrawState, info: SeatInfo, oldInfo: SeatInfo?, isSelectedSeat: Boolean) {
            val seatPurchase = travelerState.seatPurchase
            if (isSelectedSeat) {
                val infoSeat = info.seat
                // When the tapped seat is already confirmed for another traveler, the screen
                // switches to that traveler's tab and selects the seat in that traveler's draw
                // state, then returns without opening the details shelf for the tapped traveler.
                if (infoSeat != null && mViewModel.isAssignedToDifferentPassenger(infoSeat)) {
                    updateTravelerIndexWhenCurrentAssignedSeatIsSelected(infoSeat)
                    val state: TravelerDrawState? = selectedTravelerInventory
                    if (travelerState != state && state != null) {
                        // updateTravelerIndexWhenCurrentAssignedSeatIsSelected has already changed
                        // the index, so this clears the highlight of the newly selected traveler
                        // before selecting the seat.
                        resetHighlightedSeat(false)
                        val seatInfo = state.drawState.getSeatInfo(info.seatId) as SeatInfo
                        state.drawState.select(seatInfo)
                        seatInfo.update()
                        return
                    }
                }
                DebugLog.d(TAG, "handleSeatTap(): isSelected = true")
                if (seatPurchase != null) {
                    // Only records the highlight. The seat becomes confirmed when the select
                    // button runs confirmHighlightedSeatAndHandleExitSeat.
                    seatPurchase.highlightedSeatId = info.seatId
                    seatPurchase.lastSeatSelection
                }
                info.update()
                // Redraw the previously selected seat as unselected, so only one seat looks
                // selected at a time.
                if (oldInfo != null) {
                    DebugLog.d(TAG, "Old is not null")
                    oldInfo.isSelected = false
                    oldInfo.update()
                }
                handleSeatSelect(travelerState, info)
            } else {
                DebugLog.d(TAG, "handleSeatTap(): isSelected = false")
                // Clearing the selection also drops the highlight from the purchase and hides the
                // details shelf.
                resetHighlightedSeat(false)
                mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
            }
            // Runs after both branches, so the kart total matches the purchases after every tap.
            updateCartTotal()
        }
    }

    /**
     * Used for errors when mViewModel.isSdfc is true. Yes finishes with result 2 and No finishes
     * with result 3, and neither result carries extras.
     */
    private fun onErrorGettingSeatMapDisplayMsgAI22() {
        dismissSpinner()
        getDialogs().showYesNoDialog(getString(R.string.msg_no_ai22_title), getString(R.string.msg_no_ai22_msg),
                getString(R.string.yes), getString(R.string.no), false, object : DialogProvider.OnYesNoDialogListener {
            override fun onYesClick() {
                setResult(2, Intent())
                finish()
            }

            override fun onNoClick() {
                setResult(3, Intent())
                finish()
            }
        })
    }

    /**
     * Used for errors when mViewModel.isInstantUpsell is true. The dialog's only button continues
     * into proceedWithInstantUpsellCheckOut instead of closing the screen.
     */
    private fun onErrorGettingSeatMapDisplayMsgAI24() {
        dismissSpinner()
        getDialogs().show(MwsIconType.NONE,
                getString(R.string.msg_no_ai29_title),
                null,
                null,
                false,
                listOf(getString(R.string.dialog_continue_button)), DialogInterface.OnClickListener { _, _ ->
            proceedWithInstantUpsellCheckOut()
        })
    }

    /**
     * Builds the draw state for segment i. If there is no selected traveler id, cabinsToShow stays
     * null and is passed to SeatMap.get as null. Returns null when SeatMap.get gives no map, and
     * the caller then skips the segment.
     */
    private fun createSegmentDrawState(i: Int, seatInventory: SeatInventory,
                                       aircraft: Aircraft, resourceSets: ResourceSets): SegmentDrawState? {
        // Determine the cabins to show
        var cabinsToShow: MutableList<String?>? = null
        val travelerId = mViewModel.selectedTravelerId
        if (travelerId != null) {
            cabinsToShow = ArrayList()
            // A single-cabin aircraft shows that cabin directly. Otherwise the view model fills
            // the list from the traveler's seat inventory.
            if (aircraft.cabins.size == 1) {
                cabinsToShow.add(aircraft.cabins[0].type)
            } else {
                val seatInventoryMap = seatInventory.getTravelerInventory(travelerId)
                        .seats
                mViewModel.getCabinsToShow(seatInventoryMap, aircraft, cabinsToShow)
            }
        } else {
            DebugLog.d(TAG, "travelerId is null in createSegmentDrawState()")
        }

        // Create the seat map for the aircraft and cabins to show
        val seatMap = SeatMap.get(aircraft, resourceSets, cabinsToShow, seatInventory) ?: return null
        // Overwritten for every segment built. displaySeatMap later sets it to the map of the
        // traveler that is actually shown.
        mViewModel.seatMap = seatMap

        // Create the draw state for this seat map
        val ss = SegmentDrawState(i, seatInventory, aircraft, seatMap,
                mBinding.changeseatSeatmapview, mViewModel.travelerIds, resourceSets,
                seatDrawStateHelper, seatDrawStateListener)
        // The column header and legend views register for scale gestures so they follow the map's
        // zoom.
        ss.addOnScaledGestureListener(mBinding.changeseatUpperbar.seatmapHeaderSeatColumns)
        ss.addOnScaledGestureListener(mBinding.changeseatUpperbar.seatmapHeaderLegend)
        return ss
    }

    /**
     * Does nothing unless the screen is initialized or the call comes from a refresh.
     * setSegmentStatesAndFinishSetup passes true, and that first successful call hides the loading
     * view and marks the screen initialized. If no draw state exists for the selected segment and
     * traveler, it clears the seat map and shows the viewing error.
     */
    private fun displaySeatMap(fromRefresh: Boolean = false) {
        if (mIsInitialized || fromRefresh) {
            val travler = selectedTravelerInventory
            if (travler != null) {
                if (!mIsInitialized) {
                    mBinding.mainView.bringToFront()
                    mBinding.loadingView.visibility = View.GONE
                    dismissSpinner()
                    mIsInitialized = true
                }
                mBinding.changeseatSeatmapview.setDrawState(travler.drawState)
                mViewModel.seatMap = travler.drawState.seatMap
                mBinding.changeseatUpperbar.seatmapHeaderSeatColumns.setSeatMap(mViewModel.seatMap)
                updateSeatImages(false)
                // Calls driven by the user animate the scroll; refresh calls jump straight to the
                // seat.
                scrollToHighlightedOrConfirmedSeat(!fromRefresh)
                mBinding.changeseatUpperbar.seatmapHeaderLegend.showLegend()
                mBinding.changeseatSeatmapview.setOnLinkClickListener(ValueCallback<MobileLink> { link -> openLink(link) })
                updateBasicEconomyDisclosure()
                // Publishes the loaded event on every successful display, not only the first one.
                eventUtils.publish(Event.Log(LogType.SEAT_MAPS_LOADED, null))
            } else {
                mViewModel.seatMap = null
                onErrorViewingSeats()
            }
        }
    }

    /**
     * Returns the tab at the selected traveler index. If that index has no child, the index is
     * reset to 0 and the first tab is returned. Returns null when no tabs exist yet.
     */
    private fun getSelectedPassengerView(): View? {
        var view: View? = null
        if (mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.childCount > 0) {
            view = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.selectedTravelerIndex)
            if (view == null) {
                mViewModel.selectedTravelerIndex = 0
                view = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.selectedTravelerIndex)
            }
        }
        return view
    }

    private fun resetHighlightedSeat(fromUser: Boolean) {
        resetHighlightedSeat(selectedTravelerInventory, fromUser)
    }

    /**
     * Does nothing when there is no state or no purchase. The highlighted id is read before it is
     * cleared so that the formerly highlighted seat can be redrawn without its highlight. The kart
     * total is then refreshed.
     */
    private fun resetHighlightedSeat(state: TravelerDrawState?, fromUser: Boolean) {
        if (state == null) {
            return
        }
        val seatPurchase = state.seatPurchase
        if (seatPurchase != null) {
            val highlightedSeatId = seatPurchase.highlightedSeatId
            seatPurchase.highlightedSeatId = null
            state.drawState.unselectCurrent(fromUser)
            (state.drawState.getSeatInfo(highlightedSeatId) as SeatInfo?)?.update()
            updateCartTotal()
        }
    }

    /**
     * Null when the selected segment has no draw state, for example before setSegmentStates runs
     * or when the segment was skipped.
     */
    private val selectedTravelerInventory: TravelerDrawState?
        get() = getTravelerInventoryByIndex(mViewModel.selectedTravelerIndex)

    private fun getTravelerInventoryByIndex(travelerIndex: Int): TravelerDrawState? {
        val seatInventory = selectedSeatInventory
        return seatInventory?.getTravelerState(travelerIndex)
    }

    /**
     * The draw state built for the selected segment index in setSegmentStates. The getter returns
     * null when the list is empty or no map was built for that segment.
     */
    private val selectedSeatInventory: SegmentDrawState?
        get() {
            var seatInventory: SegmentDrawState? = null
            val list = mSegmentDrawStates
            if (list != null && list.size > 0) {
                seatInventory = list.find { it.segmentIndex == mViewModel.selectedSegmentIndex }
            }
            return seatInventory
        }

    /**
     * The drawing info for the selected traveler's confirmed seat in the selected segment, or
     * null.
     */
    private val confirmedSeatSelectionRect: SeatInfo?
        get() {
            val state = selectedTravelerInventory
            return if (state != null) {
                getConfirmedSeatSelectionRectForTraveler(state)
            } else null
        }

    /**
     * Null when the traveler has no purchase or the confirmed id has no seat in this draw state's
     * map.
     */
    private fun getConfirmedSeatSelectionRectForTraveler(state: TravelerDrawState): SeatInfo? {
        val seatPurchase = state.seatPurchase
        if (seatPurchase != null) {
            val confirmedSeatId = seatPurchase.confirmedSeatSelection
            DebugLog.d(TAG, "traveler: %s, confirmedSeat: %s", state.travelerName?.fullName,
                    confirmedSeatId)
            return state.drawState.getSeatInfo(confirmedSeatId) as SeatInfo?
        }
        return null
    }

    /**
     * Null when nothing is highlighted, which resetHighlightedSeat ensures after each clear.
     */
    private val highlightedSeatRect: SeatInfo?
        private get() {
            val state = selectedTravelerInventory
            if (state != null) {
                val seatPurchase = state.seatPurchase
                if (seatPurchase != null) {
                    val highlightedId = seatPurchase.highlightedSeatId
                    if (highlightedId != null) {
                        return state.drawState.getSeatInfo(highlightedId) as SeatInfo?
                    }
                }
            }
            return null
        }

    /**
     * The order matters: setupButtons reads the new draw states for tab icon colors and legend
     * entries, and displaySeatMap(true) can draw before mIsInitialized is set. The idling decrease
     * pairs with the increase in onCreate.
     */
    private fun setSegmentStatesAndFinishSetup(aircraftDetails: Map<String, AircraftDetail>) {
        setSegmentStates(aircraftDetails)
        setupButtons()
        displaySeatMap(true)
        AACountingIdlingResource.decrease()
    }

    /**
     * Turns each aircraft detail entry into an Aircraft. For every inventory that has entries for
     * the selected traveler, the first aircraft of the same type builds that segment's state. For
     * example, inventories for 321, null and 738 give states with segmentIndex 0 and 2. Null or
     * empty details return early and keep the previous states.
     */
    private fun setSegmentStates(aircraftDetails: Map<String, AircraftDetail>?) {
        if (aircraftDetails == null || aircraftDetails.values.size == 0) {
            return
        }

        // Build list of aircraft
        val aircraftList: MutableList<Aircraft> = ArrayList()
        for ((key, value) in aircraftDetails) {
            val aircraft = Aircraft.fromAircraftConfig(key, value.fleetConfig.aircraftConfig)
            aircraftList.add(aircraft)
        }
        val drawStates: MutableList<SegmentDrawState> = ArrayList()
        val inventories = mViewModel.seatInventoryList
        val travelerId = mViewModel.selectedTravelerId
        if (inventories != null && travelerId != null) {
            for (i in inventories.indices) {
                val inventory = inventories[i]
                if (inventory != null && inventory.getTravelerInventory(travelerId) != null) {
                    for (aircraft in aircraftList) {
                        if (inventory.aircraftType == aircraft.aircraftType) {
                            // Draw state for this segment
                            val ss = createSegmentDrawState(i, inventory, aircraft, mResourceSet!!)
                            if (ss != null) {
                                drawStates.add(ss)
                            }
                            break
                        }
                    }
                }
            }
        }
        mSegmentDrawStates = drawStates
    }

    /**
     * Wires the select and close buttons, the kart action button, the passenger tabs and the
     * legend. It ends by selecting the current traveler's tab and redrawing the map.
     */
    private fun setupButtons() {
        updateSeatmapText()
        mBinding.changeseatSeatmaplayout.animateKartViewUp()
        // Initial listener only. handleSeatSelect replaces it for each tapped seat with either the
        // remove action or the select action.
        mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener {
            autoProgressThroughSeatSelections()
        }
        mBinding.changeseatSeatdetails.changeseatSelectClosebutton.setOnClickListener {
            resetHighlightedSeat(false)
            mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
        }
        val t1 = ViewUtils.getTintedDrawable(this, R.drawable.ic_close_white, R.color.primary)
        mBinding.changeseatSeatdetails.changeseatSelectClosebutton.setImageDrawable(t1)
        // Before the last segment, this advances the segment, returns to the first traveler and
        // repaints every tab icon with that traveler's confirmed-seat color in the new segment. On
        // the last segment it opens review.
        mBinding.changeseatKart.kartActionButton.setOnClickListener {
            if (mViewModel.selectedSegmentIndex < mViewModel.lastSegmentIndex) {
                mViewModel.incrementSelectedSegmentIndex()
                mViewModel.selectedTravelerIndex = 0
                val childCount = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.childCount
                for (i in 0 until childCount) {
                    val rs = getTravelerInventoryByIndex(i)
                    var rect: SeatInfo? = null
                    if (rs != null) {
                        rect = getConfirmedSeatSelectionRectForTraveler(rs)
                    }
                    // A color of 0 is passed when the traveler has no draw state or no confirmed
                    // seat in this segment.
                    val color = if (rs != null && rect != null) rs.getImageColorForSeat(rect) else 0
                    val pd = SeatmapPassengerDrawable(applicationContext, i + 1, color, false)
                    val tab = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(i)
                    if (tab is TextView) {
                        tab.setCompoundDrawablesWithIntrinsicBounds(pd, null, null, null)
                    }
                }
                autoProgressTravelerChange()
            } else {
                doReview()
            }
        }
        // Shows the first segment's airports at first; updateSeatmapText replaces them for the
        // selected segment.
        setAppBarTitleView(mViewModel.firstSegmentOriginAirportCode, mViewModel.firstSegmentDestinationAirportCode)
        // On a tab tap, selects that traveler through the tab's Int tag and redraws. It then
        // selects the traveler's confirmed seat if the map contains it; otherwise it leaves
        // nothing highlighted and lowers the details shelf.
        val headerTabClickListener = View.OnClickListener { view ->
            updateSelectedPassenger(view)
            updateSeatmapsForSelectedPassengerAndSegment()
            val travler = selectedTravelerInventory
            resetHighlightedSeat(false)
            if (travler != null) {
                val seatPurchase = travler.seatPurchase
                if (seatPurchase != null) {
                    var displayErrorMessage = true
                    val confirmedSeatId = Objects.nullToEmpty(seatPurchase.confirmedSeatSelection)
                    if (confirmedSeatId.isNotEmpty()) {
                        val confirmedSeat = travler.drawState.getSeatInfo(confirmedSeatId) as SeatInfo?
                        if (confirmedSeat != null) {
                            travler.drawState.select(confirmedSeat)
                            confirmedSeat.update()
                            displayErrorMessage = false
                        }
                    }
                    if (displayErrorMessage) {
                        resetHighlightedSeat(false)
                        mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
                    }
                }
            }
        }
        // Tabs are built only once; later calls to setupButtons reuse the existing ones.
        if (mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.childCount == 0) {
            // With one or two travelers, the tab strip fills the header and each tab gets weight 1
            // and width 0, so they split the width evenly. With more travelers, tabs keep their
            // own widths inside the scroll view.
            if (mViewModel.numberOfTravelers <= 2) {
                val tabParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT)
                mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.layoutParams = tabParams
            }

            // Add booked travelers as tabs
            for (i in 0 until mViewModel.numberOfTravelers) {
                val inf = LayoutInflater.from(this)
                val tab = inf.inflate(R.layout.view_seatmap_tab,
                        mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs, false) as TextView
                // The espresso tag uses its own key, so it does not clash with tab.tag below,
                // which holds the traveler index.
                tab.setTag(R.id.espresso, "pax_$i")
                val params = tab.layoutParams as LinearLayout.LayoutParams
                if (mViewModel.numberOfTravelers <= 2) {
                    params.weight = 1f
                    params.width = 0
                }
                val travlerName = mViewModel.getTravlerName(i)
                val name = travlerName?.formattedName
                val rs = getTravelerInventoryByIndex(i)
                var rect: SeatInfo? = null
                if (rs != null) {
                    rect = getConfirmedSeatSelectionRectForTraveler(rs)
                }
                val color = if (rs != null && rect != null) rs.getImageColorForSeat(rect) else 0
                val pd = SeatmapPassengerDrawable(this, i + 1, color, false)
                tab.setCompoundDrawablesWithIntrinsicBounds(pd, null, null, null)
                tab.text = name
                tab.setOnClickListener(headerTabClickListener)
                // Must be an Int: updateSelectedPassenger casts this tag to get the traveler
                // index.
                tab.tag = i
                mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.addView(tab, params)
            }
        }
        // The header legend is filled from the selected traveler's inventory entries, copied into
        // a new list.
        val travler = selectedTravelerInventory
        if (travler != null) {
            val entries = travler.travelerInventory
                    .legendEntries
            val legendEntries: MutableList<LegendEntry> = ArrayList()
            legendEntries.addAll(entries)
            mBinding.changeseatUpperbar.seatmapHeaderLegend.setLegendEntries(legendEntries)
        }
        updateSelectedPassenger(mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.selectedTravelerIndex))
        updateSeatmapsForSelectedPassengerAndSegment()
    }

    // Consume touches so they don't reach the seat map underneath
    private fun setupTouches() {
        mBinding.changeseatSeatdetails.root.setOnTouchListener { v: View?, event: MotionEvent? -> true }
        mBinding.changeseatKart.root.setOnTouchListener { v: View?, event: MotionEvent? -> true }
    }

    private fun setupObservers() {
        // Any response is assumed non-null. The number of travelers on the first inventory decides
        // whether the all-passengers control is shown: two or more travelers show it. INVISIBLE
        // still keeps its layout space.
        mViewModel.seatInventories.observe(this, Observer { response: SeatInventoryResponse? ->
            val seatInventories = response!!.seatInventories
            var showKartAllPax = false
            val inventory = seatInventories[0]
            val travelers = inventory?.travelerIds
            if (inventory != null && travelers != null) {
                if (travelers.size > 1) {
                    showKartAllPax = true
                }
            }

            // Hide the "all pax" selection button for only one pax
            mBinding.changeseatKart.kartAllpax.visibility = if (showKartAllPax) View.VISIBLE else View.INVISIBLE
            // The miles price needs the miles feature, a logged-in user and
            // mViewModel.isNotCheckInOrSDFC; all three must hold.
            if (AAFeatureMilesFormOfPayment.enabled() && UserManager.isLoggedIn()) {
                if (mViewModel.isNotCheckInOrSDFC) {
                    mBinding.changeseatKart.kartMiles.visibility = View.VISIBLE
                }
            }
            if (AAFeatureMilesFormOfPayment.enabled() && UserManager.isLoggedIn()) {
                if (mViewModel.isNotCheckInOrSDFC) {
                    mViewModel.trackSeatPriceAnalytics()
                }
            }
            // Releases any activity result that onActivityResult has been holding back.
            initializationComplete.value = true
        })
        mViewModel.message.observe(this, Observer { message: ChangeSeatViewModel3.Message? ->
            when (message) {
                ChangeSeatViewModel3.Message.ErrorViewingSeats -> onErrorViewingSeats()
                ChangeSeatViewModel3.Message.MissingSeatMap -> onErrorMissingSeatMap()
                else -> {
                }
            }
        })
        // Each ineligible case ends differently: a dialog that finishes, the AI22 dialog, a prompt
        // to the mobile site, or finishing without a message.
        mViewModel.eligibility.observe(this, Observer { eligibility: ChangeSeatViewModel3.Eligibility? ->
            when (eligibility) {
                is ChangeSeatViewModel3.Eligibility.IneligibleWithMessage -> {
                    getDialogs().showDialogAndFinish(getString(R.string.error), eligibility.message)
                }
                is ChangeSeatViewModel3.Eligibility.IneligibleSdfc -> {
                    onErrorGettingSeatMapDisplayMsgAI22()
                }
                is ChangeSeatViewModel3.Eligibility.IneligibleDotCom -> {
                    handleMessageAndSendToMobileSite(eligibility.mobileLink,
                            eligibility.title, eligibility.message, eligibility.postParams)
                }
                is ChangeSeatViewModel3.Eligibility.IneligibleUnknown -> {
                    finish()
                }
                else -> {
                }
            }
        })
        // Errors from a refresh either show the AI22 dialog for SDFC or show the error and finish.
        // Errors from the first load go through handleError(AAError).
        mViewModel.errorLiveData.observe(this, Observer { seatInventoryError: SeatInventoryError? ->
            if (seatInventoryError != null) {
                if (seatInventoryError.isRefresh) {
                    if (mViewModel.isSdfc) {
                        onErrorGettingSeatMapDisplayMsgAI22()
                    } else {
                        mSeatsErrorResponse.showErrorAndFinish(seatInventoryError.aaError)
                    }
                } else {
                    handleError(seatInventoryError.aaError)
                }
            }
        })
        mViewModel.loadingLiveData.observe(this, Observer { status: Boolean ->
            if (status) {
                showSpinner()
            } else {
                dismissSpinner()
            }
        })
        // When every aircraft is included, a caller that asked for enough seats gets
        // RESULT_FIRST_USER if seats run short. Otherwise resource sets are fetched as a first
        // load. When some aircraft are missing, the viewing error is shown.
        mViewModel.allAircraftIncluded.observe(this, Observer { allIncluded: Boolean ->
            if (allIncluded) {
                if (mViewModel.shouldOnlyShowIfEnoughSeats) {
                    if (!mViewModel.enoughAvailableSeats()) {
                        setResult(RESULT_FIRST_USER)
                        finish()
                        return@Observer
                    }
                }
                // Kick off resource sets retrieval
                mViewModel.retriveResourceSets(false)
            } else {
                onErrorViewingSeats()
            }
        })
        // The pair's first value marks a refresh. A refresh rebuilds all segment states through
        // updateSeatImages(true). A first load creates seat purchases and requests aircraft
        // details, whose observer builds the states. The legend gets the new resource sets in both
        // cases.
        mViewModel.resourceSets.observe(this, Observer { resourceSets: Pair<Boolean?, ResourceSet?> ->
            mResourceSet = ResourceSetUtil.convertToLegacy(
                    resourceSets.second!!)
            val fromRefresh = resourceSets.first!!
            if (fromRefresh) {
                updateSeatImages(true)
            } else {
                mViewModel.createSeatPurchases()
                mViewModel.retrieveAircraftDetails()
            }
            mBinding.changeseatUpperbar.seatmapHeaderLegend.setResourceSets(mResourceSet)
            eventUtils.publish(Event.Log(LogType.SEAT_MAPS_LEGEND_LOADED, null))
        })
        mViewModel.resourceSetsLoading.observe(this, Observer { loading: Boolean ->
            if (loading) {
                showSpinner()
            } else {
                dismissSpinner()
            }
        })
        mViewModel.resourceSetsFailedToLoad.observe(this, Observer { failed: Boolean ->
            if (failed) {
                onErrorViewingSeats()
            }
        })
        // Arrival of aircraft details is the last step of setup. It builds the segment states,
        // wires the buttons and draws the map.
        mViewModel.aircraftDetails.observe(this, Observer { aircraftDetails -> setSegmentStatesAndFinishSetup(aircraftDetails) })
        mViewModel.detailRetrievalFailed.observe(this, Observer { failed: Boolean ->
            if (failed) {
                onErrorViewingSeats()
            }
        })
        mViewModel.appBarTitle.observe(this, Observer { airportCodes: Pair<String, String> -> setAppBarTitleView(airportCodes.first, airportCodes.second) })
    }

    /**
     * Confirms the highlighted seat. When confirmation finished at once, it moves to the next
     * traveler if incrementTravelerIndexes returns true; otherwise it stays put, clears the
     * highlight and lowers the shelf. For an exit-row seat the confirmation returns false, and the
     * dialog's callback does the advancing instead.
     */
    private fun autoProgressThroughSeatSelections() {
        // start the auto progress flow once
        if (!mViewModel.startedAutoProgressFlow) {
            mViewModel.startedAutoProgressFlow = true
        }
        if (confirmHighlightedSeatAndHandleExitSeat()) {
            if (mViewModel.incrementTravelerIndexes()) {
                autoProgressTravelerChange()
            } else {
                //Clear the currently highlighted seat
                updateSeatmapsForSelectedPassengerAndSegment()
                resetHighlightedSeat(false)
                mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
            }
        }
    }

    /**
     * The traveler index has already changed when this runs, so the highlight being cleared
     * belongs to the new traveler. It then selects that traveler's tab, redraws the map and lowers
     * the shelf.
     */
    private fun autoProgressTravelerChange() {
        resetHighlightedSeat(false)
        updateSelectedPassenger(mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.selectedTravelerIndex))
        updateSeatmapsForSelectedPassengerAndSegment()
        mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
    }

    /**
     * Returns false when the traveler has no purchase, or when the seat is in an exit row and
     * needs the disclaimer dialog first. Returns true otherwise, including when there is no draw
     * state. A confirmed seat's color is also painted onto the traveler's tab icon.
     */
    private fun confirmHighlightedSeatAndHandleExitSeat(): Boolean {
        val travelerDrawState = selectedTravelerInventory
        var result = true
        if (travelerDrawState != null) {
            val travelerInventory = travelerDrawState.travelerInventory
            val seatPurchase = travelerDrawState.seatPurchase ?: return false
            val selectedSeatId = seatPurchase.highlightedSeatId
            val fulfillmentEntry = travelerInventory.getFulfillmentEntryForSeatId(selectedSeatId)
            val seat = travelerInventory.getSeat(selectedSeatId)
            // Stay empty when the highlighted id is not found in the traveler's inventory, and are
            // passed to confirmSelection that way.
            var seatType = ""
            var imageKey = ""
            if (seat != null) {
                imageKey = seat.imageKey
                seatType = seat.seatType
            }

            // Display additional disclosure for exit row seats
            val seatMap: SeatMapBase? = mViewModel.seatMap
            // Without a seat map, no seat counts as an exit seat, so it is confirmed directly.
            val isExitSeat = if (seatMap != null) seatMap.isExitSeat(selectedSeatId) else false
            if (isExitSeat) {
                result = false
                dialogs.show(MwsIconType.NONE,
                        getString(R.string.emergency_exit_seat_requirements),
                        mViewModel.exitRowDisclaimer,
                        getString(R.string.agree),
                        getString(R.string.disagree),
                        DialogInterface.OnClickListener { _, which ->
                            if (which == 0) {
                                // Reached only when the dialog reports button index 0; any other
                                // button does nothing here and leaves the seat highlighted but not
                                // confirmed.
                                seatPurchase.confirmSelection(
                                        selectedSeatId,
                                        seatType,
                                        fulfillmentEntry,
                                        imageKey)
                                val selectedRect: SeatInfo? = getConfirmedSeatSelectionRectForTraveler(travelerDrawState)
                                if (selectedRect != null) {
                                    val color = travelerDrawState.getImageColorForSeat(selectedRect)
                                    val pd = SeatmapPassengerDrawable(applicationContext, mViewModel.selectedTravelerIndex + 1, color, false)
                                    val tab = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.selectedTravelerIndex)
                                    if (tab is TextView) {
                                        tab.setCompoundDrawablesWithIntrinsicBounds(pd, null, null, null)
                                    }
                                }
                                // Repeats the advance logic of autoProgressThroughSeatSelections,
                                // which skipped it because this method returned false.
                                if (mViewModel.incrementTravelerIndexes()) {
                                    autoProgressTravelerChange()
                                } else {
                                    resetHighlightedSeat(false)
                                    updateSeatmapsForSelectedPassengerAndSegment()
                                    mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
                                }
                            }
                        })
            } else {
                seatPurchase.confirmSelection(
                        selectedSeatId,
                        seatType,
                        fulfillmentEntry,
                        imageKey)
                val selectedRect: SeatInfo? = getConfirmedSeatSelectionRectForTraveler(travelerDrawState)
                if (selectedRect != null) {
                    val color = travelerDrawState.getImageColorForSeat(selectedRect)
                    val pd = SeatmapPassengerDrawable(this, mViewModel.selectedTravelerIndex + 1, color, false)
                    val tab = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.selectedTravelerIndex)
                    if (tab is TextView) {
                        tab.setCompoundDrawablesWithIntrinsicBounds(pd, null, null, null)
                    }
                }
            }
        }
        return result
    }

    /**
     * Prefers the highlighted seat over the confirmed one, and does not scroll when neither
     * exists.
     */
    private fun scrollToHighlightedOrConfirmedSeat(animate: Boolean) {
        var seatInfo = highlightedSeatRect
        if (seatInfo == null) {
            seatInfo = confirmedSeatSelectionRect
        }
        if (seatInfo != null) {
            scrollToCenterOfRect(seatInfo, false, animate)
        }
    }

    private fun scrollToCenterOfRect(seatInfo: DrawInfo, holdHorizontal: Boolean, animate: Boolean) {
        DebugLog.d(TAG, "scrollToCenterOfRect: %s", seatInfo)
        mBinding.changeseatSeatmaplayout.scrollToPoint(seatInfo, holdHorizontal, animate)
    }

    /**
     * With streamDefaultImage, all segment states are first rebuilt from the cached aircraft
     * details. Then, for each segment, every seat id that any purchase references is redrawn in
     * every traveler's draw state. For example, confirmed seats 12A and 12B for two travelers are
     * redrawn in both travelers' maps.
     */
    private fun updateSeatImages(streamDefaultImage: Boolean) {
        if (streamDefaultImage) {
            // Assumes aircraft details have already arrived; the cast takes the cached LiveData
            // value as is.
            setSegmentStatesAndFinishSetup(mViewModel.aircraftDetails.value as Map<String, AircraftDetail>)
        }
        if (mSegmentDrawStates == null) {
            return
        }
        val seatIds: MutableSet<String?> = HashSet()
        for (ss in mSegmentDrawStates!!) {
            // Cleared for each segment because seat ids are only looked up in that segment's own
            // draw states.
            seatIds.clear()
            val seatPurchases = ss.seatPurchases ?: emptyList()
            for (sp in seatPurchases) {
                seatIds.add(sp!!.confirmedSeatSelection)
                seatIds.add(sp.highlightedSeatId)
                seatIds.add(sp.originalSeatSelection)
                seatIds.add(sp.lastSeatSelection)
                seatIds.add(sp.previousConfirmedSeatSelection)
            }
            for (ts in ss.travelerStates) {
                val drawState = ts.drawState
                for (seatId in seatIds) {
                    if (seatId != null) {
                        val seatInfo = drawState.getSeatInfo(seatId) as SeatInfo?
                        seatInfo?.update()
                    }
                }
            }
        }
    }

    /**
     * Non-operating segments get no title, map or total update, so the previous display stays on
     * screen.
     */
    private fun updateSeatmapsForSelectedPassengerAndSegment() {
        if (mViewModel.isCurrentSegmentNonOperating) {
            return
        }

        // Update keyed fields
        updateSeatmapText()
        displaySeatMap()
        updateCartTotal()
    }

    /**
     * Moves the selected flag to the given tab, reads the traveler index from its Int tag and
     * stores it in the view model. It then scrolls the tab strip: the first tab scrolls to the
     * scroll view's left edge and any other tab to its own x. The scroll is posted so it runs
     * after pending layout.
     */
    private fun updateSelectedPassenger(tab: View?) {
        if (mCurrentlySelectedPassengerTab != null) {
            mCurrentlySelectedPassengerTab!!.isSelected = false
        }
        mCurrentlySelectedPassengerTab = tab
        mCurrentlySelectedPassengerTab?.isSelected = true
        val tabIndex = tab?.tag as Int
        mViewModel.selectedTravelerIndex = tabIndex
        val scrollX = if (tabIndex == 0) {
            mBinding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.left
        } else if (tab != null) {
            tab.x.toInt()
        } else {
            0 - tabPadding
        }
        mBinding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.post { mBinding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.smoothScrollTo(scrollX, 0) }
    }

    /**
     * Only acts when both airport codes exist and the segment is operating. It then updates the
     * title and DOT message, and labels the kart button as continue on the last segment or next
     * flight on any other.
     */
    private fun updateSeatmapText() {
        val index = mViewModel.selectedSegmentIndex
        val origin = mViewModel.getOriginAirportCode(index)
        val destination = mViewModel.getDestinationAirportCode(index)
        val nonOperating = mViewModel.isCurrentSegmentNonOperating
        if (origin != null && destination != null && !nonOperating) {
            setAppBarTitleView(origin, destination)
            updateDotMessageForCurrentSegment()
            if (mViewModel.selectedSegmentIndex == mViewModel.lastSegmentIndex) {
                mBinding.changeseatKart.kartActionButton.text = getString(R.string.continue_msg)
            } else {
                mBinding.changeseatKart.kartActionButton.text = getString(R.string.next_flight)
            }
        }
    }

    /**
     * Does nothing when there are no purchases. The dollar total is rounded and falls back to
     * "$0". Instant upsell replaces it with the view model's charge string. Miles fall back to "0"
     * and are comma-formatted, so 12500 becomes 12,500.
     */
    private fun updateCartTotal() {
        if (!mViewModel.hasSeatPurchases()) {
            return
        }
        val totalAmount = mViewModel.seatPurchasesTotalAmount
        var value: String? = totalAmount?.toRoundedString() ?: "$0"

        if (mViewModel.isInstantUpsell) {
            value = mViewModel.instantUpsellTotalCharges
        }
        mBinding.changeseatKart.kartTotalprice.text = getString(R.string.value_w_usd_ending, value)
        val totalMiles = mViewModel.milesTotalAmount ?: "0"
        mBinding.changeseatKart.kartMiles.text = getString(R.string.or_w_value_miles,
                AATextUtils.commaString(totalMiles))
    }

    /**
     * Finds the purchase in the current segment whose confirmed seat is the tapped seat, then
     * matches its travelerId against the traveler names to get an index. It selects that tab and
     * redraws, stopping at the first match. Without a match the index stays unchanged. The
     * segment's purchase list must be non-null.
     */
    private fun updateTravelerIndexWhenCurrentAssignedSeatIsSelected(seat: Seat) {
        val seatId = seat.seatId
        val seatPurchasesBySelectedSegment = mViewModel.seatPurchasesBySelectedSegment
        var seatFound = false
        for (seatPurchase in seatPurchasesBySelectedSegment!!) {
            if (seatId == seatPurchase.confirmedSeatSelection) {
                val travelerId = seatPurchase.travelerId
                for (i in 0 until mViewModel.numberOfTravelers) {
                    val travlerName = mViewModel.getTravlerName(i)
                    if (travelerId == travlerName?.travelerId) {
                        mViewModel.selectedTravelerIndex = i
                        updateSelectedPassenger(mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.selectedTravelerIndex))
                        updateSeatmapsForSelectedPassengerAndSegment()
                        seatFound = true
                        break
                    }
                }
                if (seatFound) break
            }
        }
    }

    // ACTIVITY METHODS
    override fun onCreate(bundle: Bundle?) {
        // The idling increase pairs with the decrease in setSegmentStatesAndFinishSetup. The error
        // response is built before any observer exists, and the loading view sits on top until
        // displaySeatMap brings the main view forward.
        super.onCreate(bundle)
        AACountingIdlingResource.increase()
        this.initSeatsErrorResponse()
        val l = layoutInflater
        mBinding = DataBindingUtil.inflate(l, R.layout.changeseat, null, false)
        setContentView(mBinding.root)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(ChangeSeatViewModel3::class.java)
        iuReviewViewModel = ViewModelProvider(this, viewModelFactory).get(InstantUpsellSeatReviewViewModel::class.java)
        tabPadding = AADrawUtils.dpToPx(8, this)
        mBinding.loadingView.bringToFront()
        setupTouches()
        val intent = intent
        // Parse extras from caller
        val extras = intent.extras
        if (extras == null) {
            finish()
        } else {
            mViewModel.parseExtras(extras, intent.action)
            iuReviewViewModel.parseExtras(intent.extras!!)
        }
        setupObservers()
        // Starts the observer chain with false, where refreshSeatInventories passes true.
        mViewModel.requestSeatInventories(false)
    }

    override fun onStop() {
        super.onStop()
        // Only a subscription that has been assigned is cancelled.
        if (seatInventoriesSubscription != null) {
            seatInventoriesSubscription!!.unsubscribe()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the clear-coupon-cache command on every resume, not only the first.
        CommandUtils.sendAsyncCommand("com.aa.android.command.clear_coupon_cache", null)
        DebugLog.d(TAG, "onResume")
    }

    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        // Paired with teardownEspresso in onDestroy.
        setupEspresso()
    }

    /**
     * Returns true so the legend menu item is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuInflater(this).inflate(R.menu.legend, menu)
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opening the legend does not consume the event; it is still passed to the superclass.
        if (item.itemId == R.id.legend) {
            showLegend()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        teardownEspresso()
    }

    /**
     * If setup is not finished, the result is held by a one-time observer that removes itself on
     * the first true value and then handles the result. LiveData delivers that value once the
     * activity is active. An initialized screen handles the result at once.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (initializationComplete.value == false) {
            // Delay handling the result until initialization completes
            initializationComplete.observe(this, object : Observer<Boolean?> {
                override fun onChanged(complete: Boolean?) {
                    if (complete!!) {
                        initializationComplete.removeObserver(this)
                        handleActivityResult(requestCode, resultCode, data)
                    }
                }
            })
        } else {
            handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Results for request 817 are mapped to results of this activity or restore the screen's
     * state. Any result for request 818, the web view opened by openSeatsWebview, finishes with
     * 908.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DebugLog.d(TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, data)
        if (requestCode == 817) {
            when (resultCode) {
                // RESULT_OK and 1 both return the caller's data with result 1.
                RESULT_OK, 1 -> {
                    // Return seat purchases as result
                    setResult(1, data)
                    finish()
                }
                // These three codes finish with result 3 and no data.
                RESULT_CANCELED, 905, 913 -> {
                    setResult(3)
                    finish()
                }
                2 -> {
                    // Return seat purchases as result
                    setResult(2, data)
                    finish()
                }
                // Updated purchases are taken only when made_any_changes is set. Code 909 also
                // restores the segment and traveler indexes. The code then either refetches
                // inventories or redraws directly, and finally refetches resource sets as a
                // refresh, which rebuilds the segment states.
                904, 909, 910 -> {
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            val madeAnyChanges = extras.getBoolean("com.aa.android.made_any_changes")
                            if (madeAnyChanges) {
                                val seatPurchases = extras.getParcelable<SeatPurchases>("com.aa.android.seat_purchases")
                                if (seatPurchases != null) {
                                    mViewModel.setSeatPurchases(seatPurchases)
                                }
                            }

                            // Restore the segment and traveler indexes
                            val displaySeatmap = AtomicBoolean(false)
                            if (resultCode == 909) {
                                mViewModel.selectedSegmentIndex = extras.getInt("com.aa.android.purchase_index")
                                mViewModel.selectedTravelerIndex = extras.getInt("com.aa.android.traveler_index")
                            }
                            if (extras.getBoolean("com.aa.android.needs_inventory_refresh")) {
                                // Clears mIsInitialized, so the displaySeatMap call inside
                                // updateSeatmapsForSelectedPassengerAndSegment below does nothing
                                // until refreshed data redraws the map.
                                refreshSeatInventories()

                                // Restore selected state onto view
                                val tabView = getSelectedPassengerView()
                                if (tabView != null) {
                                    updateSelectedPassenger(tabView)
                                }
                                updateSeatmapsForSelectedPassengerAndSegment()
                            } else {
                                // Restore selected state onto view
                                val tabView = getSelectedPassengerView()
                                if (tabView != null) {
                                    updateSelectedPassenger(tabView)
                                }
                                updateSeatmapsForSelectedPassengerAndSegment()
                                displaySeatmap.set(true)
                            }

                            // Make sure resource sets/legend are fetched
                            mViewModel.retriveResourceSets(true)
                            // After 550 ms, the total is refreshed, the shelf is lowered and the
                            // map is redrawn when flagged. The isFinishing check skips all of this
                            // if the activity is closing.
                            AAExecutors.MAIN_HANDLER.postDelayed({
                                if (!isFinishing) {
                                    updateCartTotal()
                                    mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
                                    if (displaySeatmap.get()) {
                                        displaySeatMap()
                                    }
                                }
                            }, 550)
                        }
                    }
                }
                911 -> {
                    sendUserToAACom()
                }
                else -> {
                }
            }
        } else if (requestCode == 818) {
            setResult(908, Intent())
            finish()
        }
    }

    override fun onBackPressed() {
        // With pending purchase changes, or in instant upsell, the user must confirm. Yes drops
        // the SEATS product and cancels; No keeps the screen open. With neither, the activity
        // cancels at once.
        if (mViewModel.hasSeatPurchasesChange() || mViewModel.isInstantUpsell) {
            getDialogs().showYesNoDialog(getString(R.string.seat_exit_dialog_message), null, object : DialogProvider.OnYesNoDialogListener {
                override fun onYesClick() {
                    mPaymentManager.removeProduct(PaymentProviderId.SEATS)
                    setResult(RESULT_CANCELED)
                    finish()
                }

                override fun onNoClick() {}
            })
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * Lets tests read the built segment draw states.
     */
    @VisibleForTesting
    fun getSegmentDrawStates(): List<SegmentDrawState>? {
        return mSegmentDrawStates
    }

    // UI METHODS
    protected fun showLegend() {
        // Returns without analytics or UI changes when there is no draw state or inventory for the
        // selected traveler. Otherwise it refreshes the header legend and adds a legend fragment
        // tagged "legend" with a fade.
        DebugLog.v(TAG, "tapped legend button")
        val selectedTravelerState = selectedTravelerInventory
        if (selectedTravelerState == null || selectedTravelerState.travelerInventory == null) {
            return
        }
        mViewModel.sendSeatLegendAnalytics()
        val entries = selectedTravelerState.travelerInventory
                .legendEntries
        val legendEntries: ArrayList<LegendEntry> = ArrayList()
        legendEntries.addAll(entries)
        mBinding.changeseatUpperbar.seatmapHeaderLegend.setLegendEntries(legendEntries)
        val legendFragment = ChangeSeatLegendFragment.newInstance(legendEntries)
        supportFragmentManager.beginTransaction().add(legendFragment, "legend").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
    }

    /**
     * Passes this activity to setCurrentActivity; teardownEspresso passes null.
     */
    protected fun setupEspresso() {
        setCurrentActivity(this)
    }

    protected fun teardownEspresso() {
        setCurrentActivity(null)
    }

    /**
     * Fills the details shelf for a tapped seat: color, seat id, cabin, type, price, miles, the
     * select or remove action and features. It then raises the shelf and scrolls the seat into
     * view. The secondary line is hidden first and shown again only for seats whose image key is
     * all digits.
     */
    private fun handleSeatSelect(ts: TravelerDrawState, info: SeatInfo) {
        DebugLog.d(TAG, "handleSeatSelect")
        mBinding.changeseatSeatdetails.seatmapSecondaryDetail.visibility = View.GONE
        if (AAFeatureMilesFormOfPayment.enabled() && UserManager.isLoggedIn()) {
            if (mViewModel.isNotCheckInOrSDFC) {
                mBinding.changeseatSeatdetails.seatmapShelfMiles.visibility = View.VISIBLE
            }
        }
        // Stops before filling the shelf when the tapped info has no Seat.
        val seat = info.seat ?: return
        val seatId = info.seatId
        val imageColor = ts.getImageColorForSeat(info)
        updateShelfColors(imageColor)
        mBinding.changeseatSeatdetails.seatmapShelfSeatId.text = getString(R.string.seat_w_value, seatId)
        mBinding.changeseatSeatdetails.changeseatSelectClass.text = seat.cabinClassType
        val seatType = seat.popupText
        mBinding.changeseatSeatdetails.changeseatSelectSeattype.text = seatType

        // A seat that cannot be changed hides the select button but keeps its layout space.
        if (mViewModel.isChangeable(seat)) {
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.visibility = View.VISIBLE
        } else {
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.visibility = View.INVISIBLE
        }
        // For example, "25.00 USD" becomes "25.00" and then "$25.00". A price starting with "0.00"
        // shows "$0", and a blank price becomes "$0".
        var priceString = seat.totalPriceString
        priceString = priceString.replace("USD", "")
        priceString = priceString.trim { it <= ' ' }
        val sb = StringBuilder(priceString)
        if (priceString.startsWith("0.00")) {
            mBinding.changeseatSeatdetails.seatmapShelfPrice.text = "$0"
        } else {
            if (sb.isNotEmpty()) {
                sb.insert(0, '$')
            } else {
                sb.append("$0")
            }
            mBinding.changeseatSeatdetails.seatmapShelfPrice.text = sb
        }
        val milesPriceString = seat.totalPriceMilesString
        mBinding.changeseatSeatdetails.seatmapShelfMiles.text = getString(R.string.or_w_value, milesPriceString)
        var fullTravlerName = ""

        // An all-digit image key makes the shelf show the traveler's display name in title case in
        // place of the seat label, and the seat id in the price slot. The formatted price then
        // moves to the secondary line.
        if (NumberUtils.isDigits(ts.getImageKeyForSeat(info))) {
            val displayName = ts.travelerName?.displayName
            if (displayName != null) {
                fullTravlerName = displayName
            }
            if (fullTravlerName.isNotEmpty()) {
                mBinding.changeseatSeatdetails.seatmapShelfSeatId.text = WordUtils.capitalizeFully(fullTravlerName)
            } // display pax name
            mBinding.changeseatSeatdetails.seatmapShelfPrice.text = seatId

            // Show the price as secondary text
            mBinding.changeseatSeatdetails.seatmapSecondaryDetail.visibility = View.VISIBLE
            mBinding.changeseatSeatdetails.seatmapSecondaryDetail.text = sb
        }
        // A removable seat turns the button into remove. Removing clears the purchase changes,
        // unselects the seat, resets the tab icon to color 0, redraws, updates the total and
        // lowers the shelf. Any other seat gets the select flow.
        if (mViewModel.isRemovable(seat)) {
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setText(R.string.remove_seat)
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener { view: View? ->
                val seatPurchase = mViewModel.seatPurchaseWithSelectedIndices
                if (seatPurchase != null) {
                    seatPurchase.removeChanges()
                    info.isSelected = false
                    info.update()
                    val tab = mBinding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(mViewModel.selectedTravelerIndex)
                    if (tab is TextView) {
                        val pd = SeatmapPassengerDrawable(applicationContext,
                                mViewModel.selectedTravelerIndex + 1, 0, false)
                        tab.setCompoundDrawablesWithIntrinsicBounds(pd, null, null, null)
                    }
                    displaySeatMap()
                    updateCartTotal()
                }
                mBinding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
            }
        } else {
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setText(R.string.select_seat)
            mBinding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener {
                autoProgressThroughSeatSelections()
            }
        }
        val seatDesc = mViewModel.getSeatDescriptionFeatures(seat)
        mBinding.changeseatSeatdetails.changeseatSelectSeatdescription.text = seatDesc
        mBinding.changeseatSeatmaplayout.animateSeatDetailsViewUp()
        mBinding.changeseatSeatmaplayout.scrollToPoint(info, false, true)
    }

    /**
     * A color of 0 falls back to the app's dark blue. The chosen color tints the price, secondary
     * text, seat id and shelf top bar.
     */
    private fun updateShelfColors(@ColorInt imageColor: Int) {
        val defaultColor = ContextCompat.getColor(this, R.color.american_dark_blue)
        var shelfColor = imageColor
        if (shelfColor == 0) {
            shelfColor = defaultColor
        }
        mBinding.changeseatSeatdetails.seatmapShelfPrice.setTextColor(shelfColor)
        mBinding.changeseatSeatdetails.seatmapSecondaryDetail.setTextColor(shelfColor)
        mBinding.changeseatSeatdetails.seatmapShelfSeatId.setTextColor(shelfColor)
        mBinding.changeseatSeatdetails.seatmapShelfTopBar.background = ColorDrawable(shelfColor)
    }

    /**
     * Does nothing without a toolbar. The title view is inflated and added to the toolbar once;
     * later calls only change the two texts. Null codes show as empty text.
     */
    fun setAppBarTitleView(originTitle: String?, destinationTitle: String?) {
        if (getToolbar() != null) {
            if (mAppBarTitleView == null || mSeatmapHeaderOriginTextView == null || mSeatmapHeaderDestinationTextView == null) {
                val inflater = LayoutInflater.from(this)
                mAppBarTitleView = inflater.inflate(R.layout.view_seatmap_app_bar_title, getToolbar(), false)
                mSeatmapHeaderOriginTextView = if (mAppBarTitleView != null) mAppBarTitleView!!.findViewById<TextView>(R.id.seatmapHeaderOrigin) else null
                mSeatmapHeaderDestinationTextView = if (mAppBarTitleView != null) mAppBarTitleView!!.findViewById<TextView>(R.id.seatmapHeaderDestination) else null
                getToolbar().addView(mAppBarTitleView)
            }
            mSeatmapHeaderOriginTextView!!.text = Objects.nullToEmpty(originTitle)
            mSeatmapHeaderDestinationTextView!!.text = Objects.nullToEmpty(destinationTitle)
        }
    }

    /**
     * Clears the auto-progress flag so the next selection pass starts fresh, then opens the
     * purchase review with the view model's arguments.
     */
    protected fun doReview() {
        mViewModel.startedAutoProgressFlow = false
        val args = mViewModel.changeSeatsReviewArgs
        NavUtils.startActivity("com.aa.android.action.change_seats_purchase", args)
    }

    private fun failAndFinish() {
        setResult(2)
        finish()
    }

    /**
     * Shows a progress dialog and sends an empty selection array. On success it dismisses the
     * dialog, fetches the itinerary for review and stores it in isTeaserResponse. On failure
     * handleError shows a generic error that finishes with result 2.
     */
    fun proceedWithInstantUpsellCheckOut() {
        getDialogs().showProgressDialog(this, getString(R.string.loading))

        val seatSelections = emptyArray<InstantUpsellSeatSelection>()
        iuReviewViewModel.putSeatSelections(seatSelections, object : RxRequestListener<String> {
            override fun onSuccess(instantUpsellSeatSelection: String) {
                getDialogs().dismissProgressDialog(this@ChangeSeatActivity3)
                iuReviewViewModel.getItineraryForReview { itinerary: InstantUpsellTeaserResponse? ->
                    isTeaserResponse = itinerary
                }
            }

            override fun onError(e: Throwable) {
                handleError()
            }
        })
    }

    /**
     * Also reached through mSeatsErrorResponse's finish override, so every error path through it
     * ends in failAndFinish.
     */
    internal fun handleError() {
        getDialogs().dismissProgressDialog(this)
        createGenericError(this) { failAndFinish() }
    }

    /**
     * Covers three cases: a link with a title and message asks first, Yes opens the web view and
     * No finishes. A title and message without a link are shown, then the activity finishes. A
     * link missing either text opens directly. With no link and missing text, nothing happens.
     */
    private fun handleMessageAndSendToMobileSite(mobileLink: String?, title: String?, message: String?, params: PostParams?) {
        val postParams = mViewModel.getPostParams(params)
        if (!Objects.isNullOrEmpty(mobileLink) && !Objects.isNullOrEmpty(message) && !Objects.isNullOrEmpty(title)) {
            getDialogs().showYesNoDialog(title, message, getString(R.string.yes),
                    getString(R.string.no), false,
                    object : DialogProvider.OnYesNoDialogListener {
                        override fun onYesClick() {
                            openSeatsWebview(mobileLink, postParams)
                        }

                        override fun onNoClick() {
                            this@ChangeSeatActivity3.finish()
                        }
                    })
        } else if (Objects.isNullOrEmpty(mobileLink) && !Objects.isNullOrEmpty(message) && !Objects.isNullOrEmpty(title)) {
            getDialogs().showDialogAndFinish(title, message)
        } else if (!Objects.isNullOrEmpty(mobileLink) && (Objects.isNullOrEmpty(message) || Objects.isNullOrEmpty(title))) {
            openSeatsWebview(mobileLink, postParams)
        }
    }

    private fun refreshSeatInventories() {
        // Clearing the flag keeps displaySeatMap idle until the refreshed data arrives.
        mIsInitialized = false
        mViewModel.requestSeatInventories(true)
    }

    /**
     * The cancel listener finishes with RESULT_CANCELED only before the first map is shown; after
     * that, cancelling just closes the dialog.
     */
    private fun getSpinner(): ProgressDialog? {
        if (mSpinner == null) {
            mSpinner = getDialogs().getSpinner(R.string.loading_seat_map)
            mSpinner?.setOnCancelListener { dialog: DialogInterface? ->
                if (!mIsInitialized) {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }
        return mSpinner
    }

    /**
     * The basic economy message is shown only when the current inventory has a non-empty one.
     */
    fun updateBasicEconomyDisclosure() {
        val seatInventory = mViewModel.currentSeatInventory
        if (seatInventory != null) {
            val disclosure = seatInventory.basicEconomyMessage
            if (!Objects.isNullOrEmpty(disclosure)) {
                mBinding.changeseatSeatmapview.displayBasicEconomyMessage(disclosure)
            }
        }
    }

    private fun initSeatsErrorResponse() {
        // Calls getSpinner, so the loading dialog is created during onCreate and shared with this
        // error helper.
        mSeatsErrorResponse = object : DefaultSeatsErrorResponse(dialogs, getSpinner()) {
            override fun finish() {
                this@ChangeSeatActivity3.handleError()
            }
        }
    }

    /**
     * Needs loaded inventories. A null DOT message hides the whole message view; otherwise the
     * view is shown with the text.
     */
    fun updateDotMessageForCurrentSegment() {
        val seatInventory = mViewModel.currentSeatInventory
        if (mViewModel.hasSeatInventories() && seatInventory != null) {
            if (mBinding.changeseatUpperbar.seatmapHeaderDotMessageView.seatmapHeaderDotMessageTextView != null) {
                if (mBinding.changeseatUpperbar.seatmapHeaderDotMessageView != null) {
                    val dotMessage = seatInventory.dotMessage
                    if (dotMessage == null) {
                        mBinding.changeseatUpperbar.seatmapHeaderDotMessageView.root.visibility = View.GONE
                    } else {
                        mBinding.changeseatUpperbar.seatmapHeaderDotMessageView.root.visibility = View.VISIBLE
                        mBinding.changeseatUpperbar.seatmapHeaderDotMessageView.seatmapHeaderDotMessageTextView.text = dotMessage
                    }
                }
            }
        }
    }

    /**
     * SDFC flows get the AI22 dialog. All other flows get the generic seat error and finish.
     */
    private fun onErrorViewingSeats() {
        dismissSpinner()
        if (mViewModel.isSdfc) {
            onErrorGettingSeatMapDisplayMsgAI22()
        } else {
            val aaError = AAError(resources.getString(R.string.msg_no_159))
            mSeatsErrorResponse.showErrorAndFinish(aaError)
        }
    }

    /**
     * Same branching as onErrorViewingSeats, but with a titled missing-map error.
     */
    private fun onErrorMissingSeatMap() {
        dismissSpinner()
        if (mViewModel.isSdfc) {
            onErrorGettingSeatMapDisplayMsgAI22()
        } else {
            val aaError = AAError(getString(R.string.msg_no_160_title),
                    getString(R.string.msg_no_160))
            mSeatsErrorResponse.showErrorAndFinish(aaError)
        }
    }

    /**
     * A null error is ignored. SDFC is checked before instant upsell, so a flow that is both gets
     * the AI22 dialog. Any other flow gets an error that offers the website.
     */
    private fun handleError(aaError: AAError?) {
        if (aaError == null) {
            return
        }
        DebugLog.e(TAG, "Error getting seat map list: " + aaError.message)
        if (mViewModel.isSdfc) {
            onErrorGettingSeatMapDisplayMsgAI22()
        } else if (mViewModel.isInstantUpsell) {
            onErrorGettingSeatMapDisplayMsgAI24()
        } else {
            val error = AAError(resources.getString(R.string.msg_no_ai21_title),
                    resources.getString(R.string.msg_no_ai21_msg))
            mSeatsErrorResponse.showErrorWithOptionToGoToAAWebsite(error)
        }
    }

    private fun showSpinner() {
        // Skipped while finishing, so no dialog is shown by a closing activity.
        if (!isFinishing) {
            val dialog: Dialog? = getSpinner()
            dialog?.show()
        }
    }

    internal fun dismissSpinner() {
        mSpinner?.dismiss()
    }

    /**
     * Without a link, a modal error finishes with result 2. With one, the web view opens with
     * request 818, and its return finishes this activity with 908.
     */
    internal fun sendUserToAACom() {
        val link = mViewModel.dotComLink
        if (link == null) {
            val aaError = AAError(getString(R.string.error_accessing_mobile_site))
            getDialogs().showPseudoModalDialog(aaError.title, aaError.message) {
                setResult(2)
                finish()
            }
        } else {
            openSeatsWebview(link.link, mViewModel.getPostParams(link.postParams))
        }
    }

    /**
     * Resolves the link through MobileLinksManager and opens it in a web view titled with the
     * seats terms string. Nothing happens when there is no holder or URI.
     */
    private fun openLink(link: MobileLink) {
        val linkHolder = MobileLinksManager.getMobileLinkHolder(link)
        if (linkHolder != null) {
            val uri = linkHolder.stringValue
            if (uri != null) {
                val extras = Bundle()
                extras.putString("com.aa.android.uri", uri)
                extras.putBoolean("com.aa.android.display_webview_header", true)
                extras.putString("com.aa.android.webview_header", getString(R.string.seats_terms_and_conditions))
                NavUtils.startActivity("com.aa.android.action.webview", extras)
            }
        }
    }

    /**
     * Request code 818 makes any return from this web view finish the activity in
     * handleActivityResult.
     */
    private fun openSeatsWebview(uri: String?, params: List<KeyValuePair>) {
        val intent = WebViewActivity.IntentBuilder(this).setURI(uri).setPOSTData(ArrayList(params)).build()
        startActivityForResult(intent, 818)
    }

    companion object {
        private const val TAG = "ChangeSeatActivity3"

        @Volatile
        private var sActivityRef = WeakReference<ChangeSeatActivity3?>(null)

        @Volatile
        private var sViewModelRef = WeakReference<ChangeSeatViewModel3?>(null)

        private fun setCurrentActivity(activity: ChangeSeatActivity3?) {
        }

        fun getCurrentActivity(): ChangeSeatActivity3? {
            return sActivityRef.get()
        }

        fun getCurrentViewModel(): ChangeSeatViewModel3? {
            return sViewModelRef.get()
        }
    }
}
