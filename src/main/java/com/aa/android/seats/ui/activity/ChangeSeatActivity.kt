package com.aa.android.seats.ui.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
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
import com.aa.android.changetrip.model.ErrorDialogHelper
import com.aa.android.command.CommandUtils
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.contact.view.ContactAAActivity
import com.aa.android.databinding.ChangeseatBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.instantupsell.model.InstantUpsellSeatSelection
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellSeatReviewViewModel
import com.aa.android.managetrip.util.ManageTripUtils
import com.aa.android.model.AAError
import com.aa.android.model.enums.MobileLink
import com.aa.android.model.seats.LegendEntry
import com.aa.android.model.seats.Seat
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.nav.NavUtils
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.seats.model.Aircraft
import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.seats.model.seatmap.SeatMap
import com.aa.android.seats.ui.ChangeSeatDrawState.SeatInfo
import com.aa.android.seats.ui.ResourceSetUtil
import com.aa.android.seats.ui.SeatDrawState
import com.aa.android.seats.ui.SeatmapPassengerDrawable
import com.aa.android.seats.ui.fragment.ChangeSeatLegendFragment
import com.aa.android.seats.ui.model.DefaultSeatsErrorResponse
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.seats.ui.model.SeatReviewChange
import com.aa.android.seats.ui.model.TravelerName
import com.aa.android.seats.ui.viewmodel.ChangeSeatViewModel
import com.aa.android.seats.ui.viewmodel.SeatError
import com.aa.android.store.PaymentProviderId
import com.aa.android.store.StoreCompat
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
import com.aa.data2.entity.reservation.PostParams
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.PurchaseFlow
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import org.apache.commons.lang3.math.NumberUtils
import org.apache.commons.lang3.text.WordUtils
import rx.Subscription

/**
 * Implements HasSupportFragmentInjector so fragments added here, such as the legend fragment, can
 * be injected through dispatchingAndroidInjector, while Injectable marks the activity itself for
 * injection of the fields below.
 */
@Suppress("TooManyFunctions")
class ChangeSeatActivity : AmericanActivity(),
        HasSupportFragmentInjector,
        Injectable {

    companion object {
        private const val TAG = "ChangeSeatActivity"

        /**
         * Both references are weak and volatile: a read from any thread sees the last stored
         * reference, and the static field does not keep an activity or view model from being
         * garbage collected, so get() can return null.
         */
        @Volatile
        private var sActivityRef: WeakReference<ChangeSeatActivity> = WeakReference(null)

        @Volatile
        private var sViewModelRef: WeakReference<ChangeSeatViewModel> = WeakReference(null)

        private fun setCurrentActivity(activity: ChangeSeatActivity?) {}

        val currentActivity: ChangeSeatActivity?
            get() = sActivityRef.get()

        val currentViewModel: ChangeSeatViewModel?
            get() = sViewModelRef.get()
    }

    @Inject
    lateinit var appCompatStore: StoreCompat

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Used only when the user confirms leaving from onBackPressed, to drop the SEATS product from
     * the payment cart before cancelling.
     */
    @Inject
    lateinit var paymentManager: PaymentManager

    /**
     * Indexed by viewModel.selectedSegmentIndex and replaced as a whole by setSegmentStates. An
     * entry is added only when a segment has an inline error or a draw state could be built for a
     * matching aircraft, so this list and the view model's segment list need not line up one to
     * one.
     */
    private var segmentItems: List<SegmentItem> = ArrayList()
    private var appBarTitleView: View? = null
    private var seatmapHeaderOriginTextView: TextView? = null
    private var seatmapHeaderDestinationTextView: TextView? = null
    /**
     * Set in onCreate to 8dp in pixels; updateSelectedPassenger subtracts it from a tab's x so the
     * scrolled strip leaves a small margin before the selected tab.
     */
    private var tabPadding = 0
    /**
     * At most one tab carries the selected state; updateSelectedPassenger clears this one before
     * marking and storing the new one.
     */
    private var currentlySelectedPassengerTab: View? = null
    /**
     * Turned true by the inventoryUiModel observer; onActivityResult holds back child results
     * while it is still false, so a result is never applied before the inventory exists.
     */
    private val initializationComplete = MutableLiveData(false)
    /**
     * Guards displaySeatMap and enableUi: false until the first seat map or inline error is shown,
     * and set back to false when a child screen asks for an inventory refresh.
     */
    private var isInitialized = false
    /**
     * Cancelled in onStop if it holds a subscription.
     */
    private var seatInventoriesSubscription: Subscription? = null
    /**
     * Created lazily by getSpinner and reused for every later show and dismiss.
     */
    private var spinner: ProgressDialog? = null
    /**
     * Assigned in initSeatsErrorResponse at the very start of onCreate, before any observer can
     * route an error to it.
     */
    private lateinit var seatsErrorResponse: DefaultSeatsErrorResponse
    /**
     * Its errorDialogModel feeds the Compose dialog inside composeViewContainer and its
     * popupNavigationRequest drives where the screen goes after a popup button.
     */
    private val errorDialogHelper = ErrorDialogHelper()
    private var isTeaserResponse: InstantUpsellTeaserResponse? = null

    /**
     * Both view models are obtained from ViewModelProvider with viewModelFactory in onCreate;
     * touching either before that throws because they are lateinit.
     */
    internal lateinit var viewModel: ChangeSeatViewModel
    private lateinit var binding: ChangeseatBinding
    internal lateinit var iuReviewViewModel: InstantUpsellSeatReviewViewModel

    /**
     * Draw state of the current traveler on the current segment; null when the segment index is
     * out of range or points at an inline-error segment.
     */
    private val selectedTravelerInventory: TravelerDrawState?
        get() = getTravelerInventoryByIndex(viewModel.selectedTravelerIndex)

    /**
     * Draw info of the confirmed seat of the current traveler, or null when there is no current
     * traveler, no SeatPurchase or no draw info for that seat.
     */
    private val confirmedSeatSelectionRect: SeatInfo?
        get() {
            selectedTravelerInventory?.let {
                return getConfirmedSeatSelectionRectForTraveler(it)
            }
            return null
        }

    /**
     * Returns the tab at selectedTravelerIndex. getChildAt gives null past the last tab, so the
     * index is reset to 0 and the first tab is used; for example, with two tabs and index 3 the
     * index becomes 0. With no tabs it returns null and leaves the index alone.
     */
    private val selectedPassengerView: View?
        get() {
            if (binding.changeseatUpperbar.seatmapHeaderPassengerTabs.childCount <= 0) return null
            var selectedPassengerView: View? =
                    binding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(
                            viewModel.selectedTravelerIndex
                    )
            if (selectedPassengerView == null) {
                viewModel.selectedTravelerIndex = 0
                selectedPassengerView =
                        binding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(
                                viewModel.selectedTravelerIndex
                        )
            }
            return selectedPassengerView
        }

    /**
     * Cancelling the spinner before the first seat map is shown ends the activity with
     * RESULT_CANCELED; once isInitialized is true a cancel only closes the dialog.
     */
    private fun getSpinner(): ProgressDialog? {
        if (spinner == null) {
            spinner = dialogs.getSpinner(R.string.loading_seat_map)
            spinner?.setOnCancelListener {
                if (!isInitialized) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
        return spinner
    }

    /**
     * Looks up the draw info for the traveler's confirmed seat id in that traveler's draw state;
     * null when the traveler has no SeatPurchase or the draw state knows no such seat.
     */
    private fun getConfirmedSeatSelectionRectForTraveler(travelerState: TravelerDrawState): SeatInfo? {
        travelerState.seatPurchase?.let {
            val confirmedSeatSelection = it.confirmedSeatSelection
            DebugLog.d(
                TAG,
                "traveler: %s, confirmedSeat: %s",
                travelerState.travelerName?.fullName,
                confirmedSeatSelection
            )
            return travelerState.drawState.getSeatInfo(confirmedSeatSelection)
        }
        return null
    }

    /**
     * Same lookup as the confirmed-seat one but for the seat currently highlighted on the current
     * traveler; null if nothing is highlighted.
     */
    private fun getHighlightedSeatRect(): SeatInfo? {
        selectedTravelerInventory?.let { travelerState ->
            travelerState.seatPurchase?.highlightedSeatId?.let {
                return travelerState.drawState.getSeatInfo(it)
            }
        }
        return null
    }

    /**
     * Inline-error segments are dropped, so position i in this list is not necessarily segment
     * index i.
     */
    @VisibleForTesting
    val segmentDrawStates: List<SegmentDrawState>
        get() = segmentItems.filterIsInstance<SegmentItem.DrawableSeatsSegment>().map { it.segmentDrawState }

    /**
     * The index argument only picks the traveler; the segment always comes from
     * viewModel.selectedSegmentIndex, so after the segment index changes the same traveler index
     * returns that traveler's state on the new segment.
     */
    private fun getTravelerInventoryByIndex(index: Int): TravelerDrawState? {
        val segmentItem: SegmentItem? = segmentItems.getOrNull(viewModel.selectedSegmentIndex)
        return when (segmentItem) {
            is SegmentItem.DrawableSeatsSegment -> {
                segmentItem.segmentDrawState.getTravelerState(index)
            }

            else -> null
        }
    }

    /**
     * Opens the view model's dot-com link in the seats web view with its POST parameters. When no
     * link is available it shows an error dialog instead, whose callback finishes with result code
     * 2. Also reached from the AI22 dialog, result code 911 and seatsErrorResponse.
     */
    internal fun sendUserToAACom() {
        val dotComLink = viewModel.getDotComLink() ?: run {
            val aaError = AAError(getString(R.string.error_accessing_mobile_site))
            dialogs.showPseudoModalDialog(
                    aaError.title,
                    aaError.message
            ) {
                setResult(2)
                finish()
            }
            return
        }
        val url = dotComLink.link
        val postData = viewModel.getPostParams(dotComLink.postParams)
        // The web view is started with request code 818, and any result for that code finishes
        // this activity with result code 908.
        openSeatsWebview(url, postData)
    }

    /**
     * Works on the current traveler of the current segment.
     */
    private fun resetHighlightedSeat(animate: Boolean) {
        resetHighlightedSeat(selectedTravelerInventory, animate)
    }

    /**
     * Clears the highlight stored on the SeatPurchase, unselects the seat in the draw state and
     * repaints the previously highlighted seat, then refreshes the cart total. Does nothing when
     * the traveler state or its SeatPurchase is null.
     */
    private fun resetHighlightedSeat(travelerState: TravelerDrawState?, animate: Boolean) {
        travelerState ?: return
        travelerState.seatPurchase?.let {
            // Read before the highlight is cleared so the old seat can still be found and
            // repainted afterwards.
            val previousSelection = it.highlightedSeatId
            it.setHighlightedSeatId(null)
            travelerState.drawState.unselectCurrent(animate)
            travelerState.drawState.getSeatInfo(previousSelection)?.update()
            updateCartTotal()
        }
    }

    /**
     * Result code 2 is also what seatsErrorResponse, IneligibleUnknown and the AI22 V2 No button
     * end with.
     */
    internal fun failAndFinish() {
        setResult(2)
        finish()
    }

    internal fun dismissSpinner() {
        spinner?.dismiss()
    }

    /**
     * Sends the clear_coupon_cache command each time the screen comes to the foreground, with no
     * arguments.
     */
    override fun onResume() {
        super.onResume()
        CommandUtils.sendAsyncCommand("com.aa.android.command.clear_coupon_cache", null)
        DebugLog.d(TAG, "onResume")
    }

    override fun onStop() {
        super.onStop()
        // Stopping releases the subscription so it does not deliver to a screen in the background.
        seatInventoriesSubscription?.unsubscribe()
    }

    /**
     * Order of setup: error handler, layout and Compose dialog host, view models, touch blockers,
     * extras, observers, then the resource request whose results build the UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Raised here and lowered in setSegmentStatesAndFinishSetup, so a test that waits on
        // idling resources waits until the seat map setup has run.
        AACountingIdlingResource.increase()

        // Runs first because seatsErrorResponse is lateinit and error observers may use it; it
        // also creates the spinner shared with the loading observer.
        initSeatsErrorResponse()

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.changeseat, null, false)
        setContentView(binding.root)
        // The Compose host shows whatever AADialog model errorDialogHelper currently holds and
        // nothing while it is null; its composition is disposed with the view tree's lifecycle.
        binding.composeViewContainer.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val errorState by errorDialogHelper.errorDialogModel.observeAsState()
                errorState?.let {
                    AADialog(it)
                }
            }
        }
        viewModel = ViewModelProvider(this, viewModelFactory)[ChangeSeatViewModel::class.java]
        iuReviewViewModel = ViewModelProvider(
                this,
                viewModelFactory
        )[InstantUpsellSeatReviewViewModel::class.java]

        // 8dp converted to pixels for this device's density, used as tab scroll padding.
        tabPadding = AADrawUtils.dpToPx(8, this)

        // The loading view stays on top until enableUi brings mainView forward and hides it.
        binding.loadingView.bringToFront()

        // Blocks touches on the details shelf and cart before any content can be shown.
        setupTouches()

        val intent = intent
        val extras = intent.extras

        // Without extras the activity finishes, but the rest of onCreate still runs, so observers
        // are registered and getResources is still called.
        if (extras == null) {
            finish()
        } else {
            // The intent action is passed along with the extras so the view model can tell how the
            // screen was opened.
            viewModel.parseExtras(extras, intent.action)
            iuReviewViewModel.parseExtras(intent.extras)
        }

        setupObservers()

        // Starts the view model's resource loading; the UI is built only when the observed
        // LiveData emit.
        viewModel.getResources()
    }

    /**
     * Connects each view model LiveData to a UI reaction; every observer is bound to this
     * activity's lifecycle, so none fire after it is destroyed.
     */
    private fun setupObservers() {
        viewModel.inventoryUiModel.observe(this) { inventory ->
            inventory.let {
                // The all-passengers line in the cart shows only with two or more travelers;
                // INVISIBLE instead of GONE keeps its space in the layout.
                val isMultiPax = it.travelers.size > 1
                binding.changeseatKart.kartAllpax.visibility = if (isMultiPax) View.VISIBLE else View.INVISIBLE
                // The miles line and the seat-price analytics are only shown and sent when miles
                // are an accepted form of payment.
                if (viewModel.isMilesFormOfPaymentEnabled()) {
                    binding.changeseatKart.kartMiles.visibility = View.VISIBLE
                    viewModel.trackSeatPriceAnalytics()
                }
            }
            // Set on every emission; onActivityResult only needs the first true to release queued
            // results.
            initializationComplete.value = true
        }

        // Any non-null error first closes the loading spinner; the error type then decides between
        // a dialog, a web hand-off or finishing.
        viewModel.error.observe(this) { error ->
            if (error != null) {
                dismissSpinner()
            }

            when (error) {
                is SeatError.IneligibleDotCom -> {
                    // The dot-com case hands its link, texts and POST parameters to
                    // handleMessageAndSendToMobileSite, which picks a dialog or opens the web view
                    // depending on which strings are present.
                    handleMessageAndSendToMobileSite(
                            error.mobileLink,
                            error.title,
                            error.message,
                            error.postParams
                    )
                }

                SeatError.Error_AI21 -> showErrorAI21()
                SeatError.Error_AI22 -> showErrorAI22(false)
                SeatError.Error_AI22_V2 -> showErrorAI22(true)
                SeatError.Error_AI24 -> showErrorAI24()
                // Errors 159 and 160 show a message and finish through seatsErrorResponse, 160
                // with its own title.
                SeatError.Error_159 -> seatsErrorResponse.showErrorAndFinish(
                        AAError(getString(R.string.msg_no_159))
                )

                SeatError.Error_160 -> seatsErrorResponse.showErrorAndFinish(
                        AAError(
                                getString(R.string.msg_no_160_title),
                                getString(R.string.msg_no_160)
                        )
                )

                // An unexplained ineligibility finishes with result code 2 without showing a
                // dialog.
                SeatError.IneligibleUnknown -> failAndFinish()
                is SeatError.IneligibleWithMessage -> {
                    dialogs.showDialogAndFinish(
                            getString(R.string.error),
                            error.message
                    )
                }

                is SeatError.InventoryError -> seatsErrorResponse.showErrorAndFinish(error.aaError)
                // ExitFlow ends with result code 1, the same code passed up when a child screen
                // returns RESULT_OK or 1.
                SeatError.ExitFlow -> {
                    setResult(1)
                    finish()
                }

                else -> {}
            }
        }

        // The popup is drawn by the Compose host, so the container is made visible whenever a
        // popup is raised.
        viewModel.popup.observe(this) { popupContent ->
            popupContent?.let {
                errorDialogHelper.raisePopupDialog(it)
                binding.composeViewContainer.visibility = View.VISIBLE
            }
        }

        // CONTACT_AMERICAN opens ContactAAActivity and WEB opens the change-trip deep link, each
        // then finishing this screen; REVIEW_AND_PAY goes to checkout only when a cart id exists
        // and otherwise leaves the screen open; any other request just finishes.
        errorDialogHelper.popupNavigationRequest.observe(this) { navRequest ->
            when (navRequest) {
                is ErrorDialogHelper.PopupNavigation.CONTACT_AMERICAN -> {
                    val intent = Intent(this, ContactAAActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                is ErrorDialogHelper.PopupNavigation.WEB -> {
                    ManageTripUtils.instance.showChangeTripDeepLinkFlow(navRequest.url, navRequest.params)
                    finish()
                }

                is ErrorDialogHelper.PopupNavigation.REVIEW_AND_PAY -> {
                    viewModel.getShoppingCartId()?.let { cartId ->
                        navToReviewAndPay(cartId)
                    }
                }

                else -> finish()
            }

        }

        // true shows the spinner (skipped while finishing) and false dismisses it.
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                showSpinner()
            } else {
                dismissSpinner()
            }
        }

        // Each emission rebuilds every segment, reruns button and tab setup and shows the map, so
        // a second emission fully redraws the screen.
        viewModel.aircraftDetails.observe(this) { aircraftDetails ->
            setSegmentStatesAndFinishSetup(aircraftDetails)
        }

        // Keeps the toolbar title in step with the view model's current origin and destination.
        viewModel.appBarTitle.observe(this) { title ->
            setAppBarTitleView(title.originAirportCode, title.destinationAirportCode)
        }
    }

    /**
     * Hands the cart id to the store checkout in the ChangeRes purchase flow, adding a
     * FlightContext built from the record locator and names only when a reservation lookup key
     * exists, then closes this screen.
     */
    internal fun navToReviewAndPay(cartId: String) {
        StoreCompat.dispatchStore2(
                PurchaseFlow.ChangeRes,
                cartId,
                viewModel.reservationLookupKey?.run {
                    FlightContext(
                            recordLocator = pnr,
                            lastName = lastName,
                            firstName = firstName
                    )
                }
        )
        finish()
    }

    /**
     * Only called once initializationComplete is true. For request 817 the child's result code
     * decides: RESULT_OK or 1 passes 1 and data up, RESULT_CANCELED, 905 or 913 end with 3, 2
     * passes 2 up, 922 applies a review change, 904, 909 and 910 merge returned purchases, and 911
     * opens the web flow; any result for request 818 ends with 908.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DebugLog.d(TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, data)
        if (requestCode == 817) {
            when (resultCode) {
                Activity.RESULT_OK, 1 -> {
                    setResult(1, data)
                    finish()
                }

                Activity.RESULT_CANCELED, 905, 913 -> {
                    setResult(3)
                    finish()
                }

                2 -> {
                    setResult(2, data)
                    finish()
                }

                // Applies the returned SeatReviewChange, reselects the current passenger tab and
                // rebuilds the segment draw states so the map reflects the change.
                922 -> {
                    val seatReviewChange: SeatReviewChange? =
                            data?.extras?.getParcelable("com.aa.android.seat_review_change")
                    seatReviewChange?.let {
                        viewModel.handleSeatReviewChange(it)
                    }
                    selectedPassengerView?.run { updateSelectedPassenger(this) }
                    updateSeatmapsForSelectedPassengerAndSegment()
                    // Rebuilding the segments also reruns setupButtons and displaySeatMap(true)
                    // before seat images are repainted; with no aircraft details yet only the
                    // earlier redraw happens.
                    viewModel.aircraftDetails.value?.let { aircraftDetails ->
                        setSegmentStatesAndFinishSetup(aircraftDetails)
                        updateSeatImages()
                    }
                }

                904, 909, 910 -> {
                    // Without extras nothing is updated and the delayed redraw below is never
                    // scheduled.
                    val extras = data?.extras ?: return
                    // Purchases are replaced only when the child reports made_any_changes;
                    // otherwise the current ones stay.
                    if (extras.getBoolean("com.aa.android.made_any_changes")) {
                        val seatPurchases: SeatPurchases? =
                                extras.getParcelable("com.aa.android.seat_purchases")
                        seatPurchases?.let {
                            viewModel.seatPurchases = it
                        }
                    }
                    // Captured by the delayed runnable below and set to true only on the branch
                    // that does not ask for an inventory refresh.
                    val needsReload = AtomicBoolean(false)
                    // Only result 909 carries new segment and traveler indexes to jump to.
                    if (resultCode == 909) {
                        viewModel.selectedSegmentIndex = extras.getInt("com.aa.android.purchase_index")
                        viewModel.selectedTravelerIndex = extras.getInt("com.aa.android.traveler_index")
                    }
                    // A refresh drops isInitialized, so plain displaySeatMap calls, including the
                    // one just below, do nothing until setSegmentStatesAndFinishSetup calls
                    // displaySeatMap(true) again.
                    if (extras.getBoolean("com.aa.android.needs_inventory_refresh")) {
                        isInitialized = false
                        viewModel.resetFailedPurchasesAndRefreshInventory()
                        selectedPassengerView?.run { updateSelectedPassenger(this) }
                        updateSeatmapsForSelectedPassengerAndSegment()
                    } else {
                        selectedPassengerView?.run { updateSelectedPassenger(this) }
                        updateSeatmapsForSelectedPassengerAndSegment()
                        needsReload.set(true)
                        viewModel.aircraftDetails.value?.let { aircraftDetails ->
                            setSegmentStatesAndFinishSetup(aircraftDetails)
                            updateSeatImages()
                        }
                    }
                    // After 550 ms, and only if the activity is not finishing, the cart total is
                    // refreshed, the details shelf is slid down and, on the no-refresh branch, the
                    // seat map is displayed again.
                    AAExecutors.MAIN_HANDLER.postDelayed({
                        if (!isFinishing) {
                            updateCartTotal()
                            binding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
                            if (needsReload.get()) {
                                displaySeatMap()
                            }
                        }
                    }, 550)
                }

                911 -> sendUserToAACom()
            }
        } else if (requestCode == 818) { // seats web view
            setResult(908, Intent())
            finish()
        }
    }

    /**
     * Chooses how to send the user to the mobile site. All three strings present: a Yes/No dialog
     * where Yes opens the web view and No finishes. No link but a message: show it and finish.
     * Link present but message or title empty: open the web view at once. With link and message
     * both empty nothing happens.
     */
    private fun handleMessageAndSendToMobileSite(
        mobileLinkString: String,
        messageTitle: String,
        messageBody: String,
        postParams: PostParams?,
    ) {
        // Computed before the dialog so the Yes callback can use the parameters later.
        val postData = viewModel.getPostParams(postParams)
        if (mobileLinkString.isNotEmpty() && messageBody.isNotEmpty() && messageTitle.isNotEmpty()) {
            dialogs.showYesNoDialog(
                    messageTitle,
                    messageBody,
                    getString(R.string.yes),
                    getString(R.string.no),
                    false,
                    object : DialogProvider.OnYesNoDialogListener {
                        override fun onNoClick() {
                            finish()
                        }

                        override fun onYesClick() {
                            openSeatsWebview(mobileLinkString, postData)
                        }
                    }
            )
        } else if (mobileLinkString.isEmpty() && messageBody.isNotEmpty()) {
            dialogs.showDialogAndFinish(messageTitle, messageBody)
        } else if (mobileLinkString.isNotEmpty() && (messageBody.isEmpty() || messageTitle.isEmpty())) {
            openSeatsWebview(mobileLinkString, postData)
        }
    }

    private fun updateCartTotal() {
        // Without seat purchases the texts keep whatever they showed before.
        if (!viewModel.hasSeatPurchases()) return

        val totalAmount = viewModel.getSeatPurchasesTotalAmount()
        binding.changeseatKart.kartTotalprice.text = getString(
                R.string.value_w_usd_ending,
                totalAmount
        )
        // A missing miles total is shown as 0; commaString formats the miles value before it goes
        // into the template.
        val milesTotalAmount = viewModel.getMilesTotalAmount() ?: "0"
        binding.changeseatKart.kartMiles.text = getString(
                R.string.or_w_value_miles,
                AATextUtils.commaString(milesTotalAmount)
        )
    }

    /**
     * If the inventory has not arrived yet, a one-shot observer waits for initializationComplete
     * to turn true and then handles the result; because the observer is lifecycle-bound it is
     * dropped if the activity is destroyed first.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (initializationComplete.value == false) {
            initializationComplete.observe(this, object : Observer<Boolean> {
                override fun onChanged(initialized: Boolean) {
                    if (initialized) {
                        // Removed before handling so later true emissions from the inventory
                        // observer do not handle the same result again.
                        initializationComplete.removeObserver(this)
                        handleActivityResult(requestCode, resultCode, intent)
                    }
                }
            })
        } else {
            handleActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * When the view model wants confirmation, Yes removes the SEATS product from the payment cart
     * and cancels, and No keeps the user on the screen; otherwise back cancels at once.
     */
    override fun onBackPressed() {
        if (viewModel.shouldConfirmToExit()) {
            dialogs.showYesNoDialog(
                    getString(R.string.seat_exit_dialog_message),
                    null,
                    object : DialogProvider.OnYesNoDialogListener {
                        override fun onYesClick() {
                            paymentManager.removeProduct(PaymentProviderId.SEATS)
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }

                        override fun onNoClick() {}
                    }
            )
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Both listeners return true, consuming every touch on the details shelf and the cart so the
     * seat map beneath them does not receive it.
     */
    private fun setupTouches() {
        binding.changeseatSeatdetails.root.setOnTouchListener { _: View?, _: MotionEvent? -> true }
        binding.changeseatKart.root.setOnTouchListener { _: View?, _: MotionEvent? -> true }
    }

    /**
     * AI21 offers the user a way to the website through seatsErrorResponse.
     */
    private fun showErrorAI21() {
        seatsErrorResponse.showErrorWithOptionToGoToAAWebsite(
                AAError(
                        resources.getString(R.string.msg_no_ai21_title),
                        resources.getString(R.string.msg_no_ai21_msg)
                )
        )
    }

    /**
     * Yes sends the user to the web flow. No ends with result code 2 when isV2FeatureFlagOn is
     * true and with RESULT_CANCELED otherwise.
     */
    private fun showErrorAI22(isV2FeatureFlagOn: Boolean) {
        dialogs.showYesNoDialog(
                getString(R.string.msg_no_ai22_title),
                getString(R.string.msg_no_ai22_msg),
                getString(R.string.yes),
                getString(R.string.no),
                false,
                object : DialogProvider.OnYesNoDialogListener {
                    override fun onYesClick() {
                        sendUserToAACom()
                    }

                    override fun onNoClick() {
                        if (isV2FeatureFlagOn) {
                            failAndFinish()
                        } else {
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }
                    }
                }
        )
    }

    /**
     * A single Continue button whose callback starts the instant upsell checkout, whatever the
     * dialog reports as the pressed index.
     */
    private fun showErrorAI24() {
        dialogs.show(
                MwsIconType.NONE,
                getString(R.string.msg_no_ai29_title), null, null, false,
                Arrays.asList(getString(R.string.dialog_continue_button)),
                { _, _ ->
                    proceedWithInstantUpsellCheckOut()
                }
        )
    }

    /**
     * Sends an empty seat selection array, then on success fetches the itinerary for review
     * through InstantUpsellCheckOutListener; on failure it shows the generic error, whose callback
     * finishes. The progress dialog is dismissed on both paths before moving on.
     */
    private fun proceedWithInstantUpsellCheckOut() {
        dialogs.showProgressDialog(this, getString(R.string.loading))
        val activity = this
        iuReviewViewModel.putSeatSelections(
                emptyArray<InstantUpsellSeatSelection>(),
                object : RxRequestListener<String>() {
                    override fun onError(e: Throwable) {
                        dialogs.dismissProgressDialog(activity)
                        createGenericError(activity) { finish() }
                    }

                    override fun onSuccess(instantUpsellSeatSelection: String) {
                        dialogs.dismissProgressDialog(activity)
                        iuReviewViewModel.getItineraryForReview(InstantUpsellCheckOutListener(activity, activity))
                    }
                }
        )
    }

    /**
     * Skipped while finishing, since a dialog shown on a finishing activity may fail to attach to
     * its window.
     */
    private fun showSpinner() {
        if (!isFinishing) {
            getSpinner()?.show()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setupEspresso()
    }

    override fun onDestroy() {
        super.onDestroy()
        teardownEspresso()
    }

    protected fun setupEspresso() {
        setCurrentActivity(this)
    }

    protected fun teardownEspresso() {
        setCurrentActivity(null)
    }

    /**
     * Inflates the legend menu item; true makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = MenuInflater(this)
        inflater.inflate(R.menu.legend, menu)
        super.onCreateOptionsMenu(menu)
        return true
    }

    /**
     * Inflates the origin/destination title view into the toolbar on the first call and reuses it
     * after that, so later calls only change the text. Null codes become empty text, and nothing
     * happens when the activity has no toolbar.
     */
    fun setAppBarTitleView(origin: String?, destination: String?) {
        if (toolbar != null) {
            if (appBarTitleView == null || seatmapHeaderOriginTextView == null || seatmapHeaderDestinationTextView == null) {
                appBarTitleView = LayoutInflater.from(this)
                    .inflate(R.layout.view_seatmap_app_bar_title, toolbar, false)
                seatmapHeaderOriginTextView =
                    appBarTitleView?.findViewById(R.id.seatmapHeaderOrigin)

                seatmapHeaderDestinationTextView =
                    appBarTitleView?.findViewById(R.id.seatmapHeaderDestination)
                toolbar.addView(appBarTitleView)
            }

            seatmapHeaderOriginTextView!!.text = Objects.nullToEmpty(origin)
            seatmapHeaderDestinationTextView!!.text = Objects.nullToEmpty(destination)
        }
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The legend item opens the legend, but the click still goes to the superclass and its
        // result is returned.
        if (item.itemId == R.id.legend) {
            showLegend()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Needs a current traveler whose inventory exists; otherwise the tap does nothing. The legend
     * entries are copied into one new list used both by the header legend and the legend fragment,
     * which is added without a container under the tag legend.
     */
    protected fun showLegend() {
        DebugLog.v(TAG, "tapped legend button")

        selectedTravelerInventory?.let { travelerInventory ->
            travelerInventory.travelerInventory?.let { inventory ->
                viewModel.sendSeatLegendAnalytics()

                val legendEntries = inventory.legendEntries
                val entries = ArrayList<LegendEntry>()

                entries.addAll(legendEntries)
                binding.changeseatUpperbar.seatmapHeaderLegend.setLegendEntries(entries)
                val legendFragment = ChangeSeatLegendFragment.newInstance(entries)

                supportFragmentManager.beginTransaction()
                    .add(legendFragment, "legend")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit()
            }
        }
    }

    private fun scrollToCenterOfRect(
        rectF: SeatDrawState.DrawInfo,
        animate: Boolean,
        scaleIfNeeded: Boolean,
    ) {
        DebugLog.d(TAG, "scrollToCenterOfRect: %s", rectF)
        binding.changeseatSeatmaplayout.scrollToPoint(rectF, animate, scaleIfNeeded)
    }

    /**
     * Prefers the highlighted seat over the confirmed one and does nothing when neither has draw
     * info on the current traveler's map.
     */
    private fun scrollToHighlightedOrConfirmedSeat(animate: Boolean) {
        val seatInfo = getHighlightedSeatRect() ?: confirmedSeatSelectionRect
        seatInfo?.let {
            scrollToCenterOfRect(it, false, animate)
        }
    }

    /**
     * The POST pairs are copied into an ArrayList before being handed to the intent builder.
     */
    private fun openSeatsWebview(url: String, postData: List<KeyValuePair>) {
        val webIntent: Intent = WebViewActivity.IntentBuilder(this)
            .setURI(url)
            .setPOSTData(ArrayList(postData))
            .build()
        // 818: seats web view request code
        startActivityForResult(webIntent, 818)
    }

    /**
     * Does nothing for a non-operating segment; otherwise refreshes header text, then the map,
     * then the cart total.
     */
    private fun updateSeatmapsForSelectedPassengerAndSegment() {
        if (viewModel.isCurrentSegmentNonOperating()) return
        updateSeatmapText()
        displaySeatMap()
        updateCartTotal()
    }

    /**
     * Runs only when both airport codes exist and the segment operates. The cart button reads
     * Continue on the last segment and Next flight before it; for example, with three segments the
     * last index is 2, so segment 1 shows Next flight.
     */
    private fun updateSeatmapText() {
        val singleSeatInventoryUIModel = viewModel.getCurrentSeatUiModel()
        val originAirportCode = singleSeatInventoryUIModel?.originAirportCode
        val destinationAirportCode = singleSeatInventoryUIModel?.destinationAirportCode
        val isNonOperating = viewModel.isCurrentSegmentNonOperating()
        if (originAirportCode != null && destinationAirportCode != null && !isNonOperating) {
            setAppBarTitleView(originAirportCode, destinationAirportCode)
            updateDotMessageForCurrentSegment()
            if (viewModel.selectedSegmentIndex == viewModel.getLastSegmentIndex()) {
                binding.changeseatKart.kartActionButton.text = getString(R.string.continue_msg)
            } else {
                binding.changeseatKart.kartActionButton.text = getString(R.string.next_flight)
            }
        }
    }

    /**
     * Shows the basic economy message of the current segment on the map view; without one the view
     * is left as it was.
     */
    fun updateBasicEconomyDisclosure() {
        viewModel.getCurrentSeatUiModel()?.basicEconomyMessage?.let {
            binding.changeseatSeatmapview.displayBasicEconomyMessage(it)
        }
    }

    /**
     * Hides the header notice when the current segment has no DOT economy message and shows it
     * with that text otherwise.
     */
    fun updateDotMessageForCurrentSegment() {
        val singleSeatInventoryUIModel = viewModel.getCurrentSeatUiModel()
        val dotEconomyMessage = singleSeatInventoryUIModel?.dotEconomyMessage

        if (binding.changeseatUpperbar.seatmapHeaderDotMessageView.seatmapHeaderDotMessageTextView == null) return
        if (binding.changeseatUpperbar.seatmapHeaderDotMessageView == null) return
        if (dotEconomyMessage == null) {
            binding.changeseatUpperbar.seatmapHeaderDotMessageView.root.visibility = View.GONE
        } else {
            binding.changeseatUpperbar.seatmapHeaderDotMessageView.root.visibility = View.VISIBLE
            binding.changeseatUpperbar.seatmapHeaderDotMessageView.seatmapHeaderDotMessageTextView.text =
                dotEconomyMessage
        }
    }

    /**
     * Ends the auto-progress run, then starts the review destination the view model picks with its
     * review arguments; this screen stays open underneath.
     */
    protected fun doReview() {
        viewModel.startedAutoProgressFlow = false
        val reviewChangesArgs: Bundle? = viewModel.getChangeSeatsReviewArgs()
        val reviewDestination = viewModel.getReviewDestination()
        NavUtils.startActivity(reviewDestination, reviewChangesArgs)
    }

    private fun displaySeatMap() = displaySeatMap(false)

    // isReviewPath forces the seat map to be shown even before the UI has been initialized
    private fun displaySeatMap(isReviewPath: Boolean) {
        // Ordinary calls wait for the first setup; the review path bypasses the check and its
        // enableUi call is what sets isInitialized.
        if (!isInitialized && !isReviewPath) {
            return
        }
        // An index with no segment item shows nothing and leaves the previous map in place.
        val segmentItem: SegmentItem? = segmentItems.getOrNull(viewModel.selectedSegmentIndex)
        if (segmentItem == null) {
            return
        }
        when (segmentItem) {
            is SegmentItem.DrawableSeatsSegment -> {
                resetInlineError()
                val travelerInventory = getTravelerInventoryByIndex(viewModel.selectedTravelerIndex)
                // With a traveler draw state the UI is enabled, the map bound, headers updated and
                // the view scrolled to the traveler's seat; without one the map is cleared below
                // and the view model raises an error.
                travelerInventory?.let { travelerDrawState ->
                    enableUi()
                    binding.changeseatSeatmapview.setDrawState(travelerDrawState.drawState)

                    // confirmHighlightedSeatAndHandleExitSeat checks exit rows against
                    // viewModel.seatMap, so it is set to the map being shown here.
                    viewModel.seatMap = travelerDrawState.drawState.seatMap

                    binding.changeseatUpperbar.seatmapHeaderSeatColumns.setSeatMap(viewModel.seatMap)
                    updateSeatImages()
                    // Passes !isReviewPath, so during first setup this is false and later redraws
                    // pass true.
                    scrollToHighlightedOrConfirmedSeat(!isReviewPath)

                    binding.changeseatUpperbar.seatmapHeaderLegend.showLegend()
                    binding.changeseatSeatmapview.setOnLinkClickListener(ValueCallback { mobileLink: MobileLink ->
                        openLink(
                            mobileLink
                        )
                    })

                    updateBasicEconomyDisclosure()
                    eventUtils.publish(Event.Log(LogType.SEAT_MAPS_LOADED, null))
                } ?: run {
                    viewModel.seatMap = null
                    viewModel.raiseSeatError()
                }
            }

            is SegmentItem.InlineErrorSegment -> {
                // An inline error with a code is tracked as a screen view named by the view model,
                // then shown in place of the map; a segment without an error object shows nothing.
                val error = segmentItem.changeSeatUiModel.inlineSeatInventoryError ?: return
                error.errorCode?.let { errorCode ->
                    EventUtils.trackEvent(
                        Event.ScreenView(
                            Screen.CHANGE_TRIP_SELECT_SEATS,
                            viewModel.getSelectSeatsError(errorCode)
                        )
                    )
                }
                enableUi()
                showInlineError(error.title, error.message)
            }
        }
    }

    /**
     * For each drawable segment, gathers every seat id any purchase has touched (confirmed,
     * highlighted, original, last and previously confirmed) and repaints those seats in every
     * traveler's draw state, so a seat freed or taken by one traveler shows the right image for
     * all. The set is cleared per segment and null ids are skipped.
     */
    private fun updateSeatImages() {
        val targetSeatIds: MutableSet<String?> = HashSet()
        segmentDrawStates.forEach { segmentItem ->
            targetSeatIds.clear()
            val seatPurchases = segmentItem.seatPurchases.orEmpty()
            seatPurchases.forEach { seatPurchase ->
                targetSeatIds.add(seatPurchase.confirmedSeatSelection)
                targetSeatIds.add(seatPurchase.highlightedSeatId)
                targetSeatIds.add(seatPurchase.originalSeatSelection)
                targetSeatIds.add(seatPurchase.lastSeatSelection)
                targetSeatIds.add(seatPurchase.previousConfirmedSeatSelection)
            }
            segmentItem.travelerStates.forEach { traveler ->

                val drawState = traveler.drawState
                targetSeatIds.forEach { targetId ->
                    targetId ?: return@forEach
                    drawState.getSeatInfo(targetId)?.update()
                }
            }
        }
    }

    /**
     * Fills the seat details shelf for the tapped seat and slides it up. Colors follow the
     * traveler's image color, the select button is hidden for seats that cannot change, and it
     * becomes Remove for removable seats, otherwise Select.
     */
    private fun handleSeatSelect(
        travelerState: TravelerDrawState,
        seatInfo: SeatInfo,
    ) {
        DebugLog.d(TAG, "handleSeatSelect")
        binding.changeseatSeatdetails.seatmapSecondaryDetail.visibility = View.GONE

        if (viewModel.isMilesFormOfPaymentEnabled()) {
            binding.changeseatSeatdetails.seatmapShelfMiles.visibility = View.VISIBLE
        }

        // A seat info without a Seat leaves the shelf half filled and does not slide it up.
        val seat = seatInfo.seat ?: return
        val seatId = seatInfo.seatId
        val imageColor = travelerState.getImageColorForSeat(seatInfo)
        updateShelfColors(imageColor)

        binding.changeseatSeatdetails.seatmapShelfSeatId.text =
            getString(R.string.seat_w_value, seatId)

        binding.changeseatSeatdetails.changeseatSelectClass.text = seat.cabinClassType
        binding.changeseatSeatdetails.changeseatSelectSeattype.text = seat.popupText

        if (viewModel.isChangeable(seat)) {
            binding.changeseatSeatdetails.changeseatSelectSelectbutton.visibility = View.VISIBLE
        } else {
            binding.changeseatSeatdetails.changeseatSelectSelectbutton.visibility =
                View.INVISIBLE
        }
        // Strips USD and surrounding whitespace, then formats: USD 25.00 becomes 25.00 and then
        // $25.00, USD 0.00 parses to 0.0 and shows $0, and an empty string is not a number and
        // falls through to $0.
        val priceString = StringBuilder(seat.totalPriceString.replace("USD", "").trim { it <= ' ' })

        if (priceString.toString().toDoubleOrNull() == 0.0) {
            binding.changeseatSeatdetails.seatmapShelfPrice.text = "\$0"
        } else {
            if (priceString.isNotEmpty()) {
                priceString.insert(0, '$')
            } else {
                priceString.append("\$0")
            }
            binding.changeseatSeatdetails.seatmapShelfPrice.text = priceString
        }

        val amountMilesStr = seat.totalPriceMilesString

        binding.changeseatSeatdetails.seatmapShelfMiles.text =
            getString(R.string.or_w_value, amountMilesStr)
        // isDigits is false for an empty key, so only a key made entirely of digits takes this
        // branch; the seat id then moves to the price slot and the price to the secondary line.
        if (NumberUtils.isDigits(travelerState.getImageKeyForSeat(seatInfo))) {
            // Seat is already assigned to a passenger: show the passenger name instead of the seat
            val travelerName = travelerState.travelerName?.displayName ?: ""
            if (travelerName.isNotEmpty()) binding.changeseatSeatdetails.seatmapShelfSeatId.text =
                WordUtils.capitalizeFully(travelerName)

            binding.changeseatSeatdetails.seatmapShelfPrice.text = seatId

            binding.changeseatSeatdetails.seatmapSecondaryDetail.visibility = View.VISIBLE
            binding.changeseatSeatdetails.seatmapSecondaryDetail.text = priceString
        }

        // Remove clears the changes on the purchase for the selected segment and traveler,
        // deselects the seat, rebuilds the traveler's tab icon with color 0 and redraws; the shelf
        // slides down even when no such purchase is found.
        if (viewModel.isRemovable(seat)) {
            binding.changeseatSeatdetails.changeseatSelectSelectbutton.setText(R.string.remove_seat)
            binding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener {
                val seatPurchaseWithSelectedIndices = viewModel.getSeatPurchaseWithSelectedIndices()
                if (seatPurchaseWithSelectedIndices != null) {
                    seatPurchaseWithSelectedIndices.removeChanges()
                    seatInfo.isSelected = false
                    seatInfo.update()
                    val travelerDrawable = SeatmapPassengerDrawable(
                        applicationContext,
                        viewModel.selectedTravelerIndex + 1,
                        0,
                        false
                    )
                    val tab: View =
                        binding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(viewModel.selectedTravelerIndex)
                    if (tab is TextView) {
                        tab.setCompoundDrawablesWithIntrinsicBounds(travelerDrawable, null, null, null)
                    }
                    displaySeatMap()
                    updateCartTotal()
                }
                binding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
            }
        } else {
            // Select confirms the highlighted seat and advances through travelers and segments.
            binding.changeseatSeatdetails.changeseatSelectSelectbutton.setText(R.string.select_seat)
            binding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener {
                autoProgressThroughSeatSelections()
            }
        }
        val seatDescriptionFeatures = viewModel.getSeatDescriptionFeatures(seat)
        binding.changeseatSeatdetails.changeseatSelectSeatdescription.text = seatDescriptionFeatures
        binding.changeseatSeatmaplayout.animateSeatDetailsViewUp()
        // Brings the tapped seat into view without animation, scaling if needed.
        binding.changeseatSeatmaplayout.scrollToPoint(seatInfo, false, true)
    }

    /**
     * Undoes showInlineError: white background, map visible, column headers visible again, error
     * container hidden.
     */
    private fun resetInlineError() {
        binding.mainView.setBackgroundColor(Color.WHITE)
        binding.changeseatSeatmapview.visibility = View.VISIBLE

        //seat column headers
        findViewById<View>(R.id.seatmapHeaderSeatColumns)?.visibility = View.VISIBLE

        //inline error
        binding.inlineErrorContainer.visibility = View.GONE
    }

    /**
     * Resolves the link through MobileLinksManager and opens its URL in the in-app web view with a
     * terms and conditions header; an unknown link or a null URL does nothing.
     */
    private fun openLink(mobileLink: MobileLink) {
        val holder = MobileLinksManager.getMobileLinkHolder(mobileLink)
        holder?.stringValue?.let { url ->
            val data = Bundle().apply {
                putString("com.aa.android.uri", url)
                putBoolean("com.aa.android.display_webview_header", true)
                putString("com.aa.android.webview_header", getString(R.string.seats_terms_and_conditions))
            }
            NavUtils.startActivity("com.aa.android.action.webview", data)
        }
    }

    /**
     * Moves the selected state to the given tab, copies its tag (the traveler index set in
     * setupButtons) into selectedTravelerIndex and scrolls the tab strip: the first tab to the
     * scroll view's left, others to tab x minus tabPadding, for example x 320 and padding 24 give
     * 296. The scroll is posted so it runs after the current work.
     */
    private fun updateSelectedPassenger(selected: View?) {
        currentlySelectedPassengerTab?.isSelected = false
        currentlySelectedPassengerTab = selected
        currentlySelectedPassengerTab?.isSelected = true
        val travelerIndex = selected?.tag as Int
        viewModel.selectedTravelerIndex = travelerIndex
        val newX: Int
        if (travelerIndex == 0) {
            newX = binding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.left
        } else {
            newX = (selected?.x?.toInt() ?: 0) - tabPadding
        }
        binding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.post {
            binding.changeseatUpperbar.seatmapHeaderPassengerTabsScrollview.smoothScrollTo(newX, 0)
        }
    }

    /**
     * Confirms the highlighted seat; false means nothing could be confirmed or an exit-row dialog
     * is now open, whose agree callback continues the flow itself. When the view model advances
     * the indexes, the new traveler's tab and map are shown; otherwise the current map is
     * refreshed and the highlight cleared.
     */
    private fun autoProgressThroughSeatSelections() {
        if (!viewModel.startedAutoProgressFlow) {
            viewModel.startedAutoProgressFlow = true
        }
        if (!confirmHighlightedSeatAndHandleExitSeat()) {
            return
        }
        if (viewModel.incrementTravelerIndexes()) {
            autoProgressTravelerChange()
        } else {
            updateSeatmapsForSelectedPassengerAndSegment()
            resetHighlightedSeat(false)
            binding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
        }
    }

    /**
     * Clears the old highlight first, while the current indexes still refer to the traveler who
     * had it, then selects the tab at the new traveler index and redraws.
     */
    private fun autoProgressTravelerChange() {
        resetHighlightedSeat(false)
        updateSelectedPassenger(
            binding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(viewModel.selectedTravelerIndex)
        )
        updateSeatmapsForSelectedPassengerAndSegment()
        binding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
    }

    /**
     * @return whether the highlighted seat was confirmed; false if there is no seat purchase
     * or the highlighted seat is an exit seat and the exit row disclaimer is shown instead
     */
    private fun confirmHighlightedSeatAndHandleExitSeat(): Boolean {
        // Exit seats need an agreement first; the agree branch repeats the confirm-and-advance
        // steps of autoProgressThroughSeatSelections because that caller already returned on
        // false.
        val travelerState = selectedTravelerInventory
        var confirmed = true
        if (travelerState != null) {
            val travelerInventory = travelerState.travelerInventory
            // No SeatPurchase means nothing can be confirmed, while a missing traveler state
            // leaves confirmed true.
            val seatPurchase = travelerState.seatPurchase ?: return false
            val highlightedSeatId = seatPurchase.highlightedSeatId
            val fulfillmentEntry = travelerInventory?.getFulfillmentEntryForSeatId(
                highlightedSeatId
            )
            val seat = travelerInventory?.getSeat(highlightedSeatId)
            // Seat type and image key stay empty when the inventory has no seat for the
            // highlighted id.
            var seatType = ""
            var imageKey = ""
            if (seat != null) {
                imageKey = seat.imageKey
                seatType = seat.seatType
            }
            val seatMap = viewModel.seatMap
            // Without a seat map the exit check is skipped and the seat is confirmed directly.
            if (seatMap == null || !seatMap.isExitSeat(highlightedSeatId)) {
                seatPurchase.confirmSelection(
                    highlightedSeatId,
                    seatType,
                    fulfillmentEntry,
                    imageKey
                )
                // The tab icon takes the color of the newly confirmed seat for this traveler.
                getConfirmedSeatSelectionRectForTraveler(travelerState)?.let {
                    val travelerColor = travelerState.getImageColorForSeat(it)
                    val travelerDrawable = SeatmapPassengerDrawable(
                        this,
                        viewModel.selectedTravelerIndex + 1,
                        travelerColor,
                        false
                    )
                    val tab: View =
                        binding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(viewModel.selectedTravelerIndex)
                    if (tab is TextView) {
                        tab.setCompoundDrawablesWithIntrinsicBounds(
                                travelerDrawable,
                                null,
                                null,
                                null
                        )
                    }
                }
            } else {
                val seatTypeFinal = seatType
                val fulfillmentKeyFinal = imageKey
                dialogs.show(
                        MwsIconType.NONE,
                        getString(R.string.emergency_exit_seat_requirements),
                        viewModel.inventoryUiModel.value?.exitRowDisclaimer, getString(R.string.agree),
                        getString(R.string.disagree),
                ) { _, which: Int ->
                    // 0 is the "agree" button
                    if (which == 0) {
                        seatPurchase.confirmSelection(
                            highlightedSeatId,
                            seatTypeFinal,
                            fulfillmentEntry,
                            fulfillmentKeyFinal
                        )
                        getConfirmedSeatSelectionRectForTraveler(travelerState)?.let {
                            val travelerColor = travelerState.getImageColorForSeat(it)
                            val travelerDrawable = SeatmapPassengerDrawable(
                                applicationContext,
                                viewModel.selectedTravelerIndex + 1,
                                travelerColor,
                                false
                            )
                            val tab: View =
                                binding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(viewModel.selectedTravelerIndex)
                            if (tab is TextView) {
                                tab.setCompoundDrawablesWithIntrinsicBounds(travelerDrawable, null, null, null)
                            }
                        }
                        if (viewModel.incrementTravelerIndexes()) {
                            autoProgressTravelerChange()
                        } else {
                            resetHighlightedSeat(false)
                            updateSeatmapsForSelectedPassengerAndSegment()
                            binding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
                        }
                    }
                }
                // Returns false at once; confirmation, if any, happens later in the dialog
                // callback.
                confirmed = false
            }
        }
        return confirmed
    }

    /**
     * Finds the purchase in the current segment whose confirmed seat is the tapped seat, then the
     * traveler index with that traveler id, and switches tab and map to that traveler. Stops at
     * the first match and changes nothing when none is found.
     */
    private fun updateTravelerIndexWhenCurrentAssignedSeatIsSelected(selectedSeat: Seat) {
        val selectedSeatId = selectedSeat.seatId

        for (purchase in viewModel.getSeatPurchasesBySelectedSegment()!!) {
            if (selectedSeatId == purchase.confirmedSeatSelection) {
                val currentSeatAssignedToTravelerId = purchase.travelerId
                val numberOfTravelers = viewModel.getNumberOfTravelers()
                for (i in 0 until numberOfTravelers) {
                    val travelerName = viewModel.getTravelerName(i)
                    if (currentSeatAssignedToTravelerId == travelerName?.travelerId) {
                        viewModel.selectedTravelerIndex = i
                        updateSelectedPassenger(binding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(viewModel.selectedTravelerIndex))
                        updateSeatmapsForSelectedPassengerAndSegment()
                        return
                    }
                }
            }
        }
    }

    /**
     * Runs once: shows the main view over the loading view, hides it, dismisses the spinner and
     * marks the screen initialized.
     */
    private fun enableUi() {
        if (!isInitialized) {
            binding.mainView.bringToFront()
            binding.loadingView.visibility = View.GONE
            dismissSpinner()
            isInitialized = true
        }
    }

    /**
     * Called on every aircraftDetails rebuild. Listeners are replaced each time, but passenger
     * tabs are created only while the strip is empty, so tabs built on the first call are kept.
     */
    private fun setupButtons() {

        updateSeatmapText()
        binding.changeseatSeatmaplayout.animateKartViewUp()

        binding.changeseatSeatdetails.changeseatSelectSelectbutton.setOnClickListener {
            autoProgressThroughSeatSelections()
        }
        binding.changeseatSeatdetails.changeseatSelectClosebutton.setOnClickListener {
            resetHighlightedSeat(false)
            binding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
        }
        // Close icon tinted with the primary color.
        val closeDraw: Drawable? =
                ViewUtils.getTintedDrawable(this, R.drawable.ic_close_white, R.color.primary)
        binding.changeseatSeatdetails.changeseatSelectClosebutton.setImageDrawable(closeDraw)
        // Before the last segment it moves to the next segment, resets to the first traveler and
        // repaints every tab icon with that traveler's confirmed-seat color on the new segment, 0
        // when none; on the last segment it opens review.
        binding.changeseatKart.kartActionButton.setOnClickListener {
            if (viewModel.selectedSegmentIndex < viewModel.getLastSegmentIndex()) {
                viewModel.incrementSelectedSegmentIndex()
                viewModel.selectedTravelerIndex = 0
                val childCount = binding.changeseatUpperbar.seatmapHeaderPassengerTabs.childCount
                for (index in 0 until childCount) {
                    var travelerColor = 0
                    getTravelerInventoryByIndex(index)?.let { travelerState ->
                        getConfirmedSeatSelectionRectForTraveler(travelerState)?.let {
                            travelerColor = travelerState.getImageColorForSeat(it)
                        }
                    }
                    val travelerDrawable =
                            SeatmapPassengerDrawable(applicationContext, index + 1, travelerColor, false)
                    val tab: View = binding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(index)
                    if (tab is TextView) {
                        tab.setCompoundDrawablesWithIntrinsicBounds(travelerDrawable, null, null, null)
                    }
                }
                autoProgressTravelerChange()
            } else {
                doReview()
            }
        }

        // The first segment's airports are shown here, and the redraw at the end replaces them
        // with the current segment's when that segment operates.
        val seatUiModels = viewModel.inventoryUiModel.value?.seatUiModels
        val firstSeatUiModel = if (seatUiModels != null) (seatUiModels.getOrNull(0)) else null

        setAppBarTitleView(
                firstSeatUiModel?.originAirportCode,
                firstSeatUiModel?.destinationAirportCode
        )

        // Passenger tabs
        val passengerTabClickListener = View.OnClickListener { view ->
            updateSelectedPassenger(view)
            updateSeatmapsForSelectedPassengerAndSegment()
            // After switching, the traveler's confirmed seat is selected on the map if it has draw
            // info; otherwise the highlight is cleared and the shelf slides down.
            val travelerState = selectedTravelerInventory
            resetHighlightedSeat(false)
            travelerState?.seatPurchase?.let { seatPurchase ->
                val targetSeatId: String = Objects.nullToEmpty(seatPurchase.confirmedSeatSelection)
                var resetSelection = true
                if (targetSeatId.isNotEmpty()) {
                    val seatInfo = travelerState.drawState.getSeatInfo(targetSeatId)
                    if (seatInfo != null) {
                        travelerState.drawState.select(seatInfo)
                        seatInfo.update()
                        resetSelection = false
                    }
                }
                if (resetSelection) {
                    resetHighlightedSeat(false)
                    binding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
                }
            }
        }
        // With two or fewer travelers the strip fills the width and each tab gets weight 1 and
        // width 0, so they share it evenly.
        if (binding.changeseatUpperbar.seatmapHeaderPassengerTabs.childCount == 0) {
            if (viewModel.getNumberOfTravelers() <= 2) {
                binding.changeseatUpperbar.seatmapHeaderPassengerTabs.layoutParams =
                        FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                        )
            }

            val numberOfTravelers = viewModel.getNumberOfTravelers()

            for (i in 0 until numberOfTravelers) {
                val inflater = LayoutInflater.from(this)
                val view = inflater.inflate(
                        R.layout.view_seatmap_tab,
                        binding.changeseatUpperbar.seatmapHeaderPassengerTabs, false
                ) as TextView

                // The keyed tag names the tab for UI tests; the plain tag set below holds the
                // traveler index.
                view.setTag(R.id.espresso, "pax_$i")
                val params = view.layoutParams as LinearLayout.LayoutParams
                if (numberOfTravelers <= 2) {
                    params.weight = 1f
                    params.width = 0
                }

                val travelerName = viewModel.getTravelerName(i)
                val paxName = travelerName?.formattedName
                // Color 0 is used when the traveler has no confirmed seat on the current segment.
                var travelerColor = 0
                getTravelerInventoryByIndex(i)?.let { travelerState ->
                    getConfirmedSeatSelectionRectForTraveler(travelerState)?.let {
                        travelerColor = travelerState.getImageColorForSeat(it)
                    }
                }

                val travelerDrawable = SeatmapPassengerDrawable(this, i + 1, travelerColor, false)

                view.setCompoundDrawablesWithIntrinsicBounds(travelerDrawable, null, null, null)
                view.text = paxName
                view.setOnClickListener(passengerTabClickListener)
                // updateSelectedPassenger reads this tag back as an Int traveler index.
                view.tag = i
                binding.changeseatUpperbar.seatmapHeaderPassengerTabs.addView(view, params)
            }
        }
        // The header legend shows the current traveler's legend entries, or none when the
        // inventory is missing.
        selectedTravelerInventory?.also { travelerState ->
            val inventory = travelerState.travelerInventory
            val legendList: List<LegendEntry> = inventory?.legendEntries ?: emptyList()
            val legendEntries = ArrayList<LegendEntry>()
                    .apply {
                        addAll(legendList)
                    }
            binding.changeseatUpperbar.seatmapHeaderLegend.setLegendEntries(legendEntries)
        }
        // Selects the tab for the current traveler index, then redraws for that traveler and
        // segment.
        updateSelectedPassenger(
                binding.changeseatUpperbar.seatmapHeaderPassengerTabs.getChildAt(viewModel.selectedTravelerIndex)
        )
        updateSeatmapsForSelectedPassengerAndSegment()
    }

    /**
     * Turns each aircraft detail into an Aircraft, then walks the segment UI models in order: a
     * model with an inline error becomes an InlineErrorSegment, otherwise each aircraft with the
     * same aircraftType adds a DrawableSeatsSegment when a draw state can be built. Null or empty
     * details or a missing inventory model leave segmentItems unchanged; a missing resource set
     * leaves it empty.
     */
    private fun setSegmentStates(aircraftDetailResponses: Map<String, AircraftDetail>?) {
        aircraftDetailResponses ?: return
        if (aircraftDetailResponses.values.isEmpty()) return

        val aircraftList: MutableList<Aircraft> = ArrayList()
        for (entry in aircraftDetailResponses) {
            val responseAircraft: Aircraft = Aircraft.fromAircraftConfig(
                entry.key,
                entry.value.fleetConfig.aircraftConfig
            )
            aircraftList.add(responseAircraft)
        }
        val segmentStates: MutableList<SegmentItem> = ArrayList()
        val inventoryUiModel = viewModel.inventoryUiModel.value ?: return
        val segmentInventoryUIModelList = inventoryUiModel.seatUiModels
        // The view model's resource set is converted to the legacy form that SeatMap and the draw
        // states take.
        val legacyResourceSet = viewModel.resourceSet?.let {
            ResourceSetUtil.convertToLegacy(it)
        }
        if (legacyResourceSet != null && segmentInventoryUIModelList != null) {
            segmentInventoryUIModelList.forEachIndexed { i, model ->
                if (model.inlineSeatInventoryError != null) {
                    segmentStates += SegmentItem.InlineErrorSegment(model)
                } else {
                    aircraftList.forEach { aircraft ->
                        if (model.aircraftType == aircraft.aircraftType) {
                            val segmentDrawState = createSegmentDrawState(
                                    i,
                                    inventoryUiModel,
                                    aircraft,
                                    legacyResourceSet
                            )
                            segmentDrawState?.let {
                                val item = SegmentItem.DrawableSeatsSegment(it)
                                segmentStates += item
                            }
                        }
                    }
                }
            }
        }
        segmentItems = segmentStates
    }


    /**
     * Picks the cabins to draw: null when there is no selected traveler or inventory map, the only
     * cabin for a single-cabin aircraft, otherwise whatever the view model derives from the
     * selected traveler's seats. Returns null when SeatMap.get builds no map.
     */
    private fun createSegmentDrawState(
        i: Int,
        inventoryUiModel: ChangeSeatViewModel.InventoryUiModel,
        aircraft: Aircraft,
        resourceSet: ResourceSets,
    ): SegmentDrawState? {
        val currentTravelerId = viewModel.getSelectedTravelerId()
        val travelerUiModelList = inventoryUiModel.seatUiModels.getOrNull(i)
        val cabinInventories = travelerUiModelList?.cabinClassType
        val travelerInventoryMap = travelerUiModelList?.travelerInventoryMap

        val cabinsToShow: ArrayList<String>?
        if (currentTravelerId == null || travelerInventoryMap == null) {
            DebugLog.d(TAG, "travelerId is null in createSegmentDrawState()")
            cabinsToShow = null
        } else {
            cabinsToShow = ArrayList()
            if (aircraft.cabins.size == 1) {
                cabinsToShow.add(aircraft.cabins[0].type)
            } else {
                travelerInventoryMap[currentTravelerId]?.seats?.let { seats ->
                    viewModel.getCabinsToShow(seats, aircraft, cabinsToShow)
                }
            }
        }

        val seatMap = SeatMap.get(aircraft, resourceSet, cabinsToShow, cabinInventories) ?: return null

        // Each built segment overwrites viewModel.seatMap, so after all segments are built it
        // holds the last one until displaySeatMap sets the shown traveler's map.
        viewModel.seatMap = seatMap

        // Traveler ids in traveler order, so a traveler index maps to the same id across segments.
        val travelerIdList = inventoryUiModel.travelers?.map { it.travelerId } ?: emptyList()
        val seatDrawView = binding.changeseatSeatmapview

        // The helper holds the seatPurchases object current at build time, which is why the screen
        // rebuilds segments after purchases are replaced.
        val segmentDrawState = SegmentDrawState(
            i,
            travelerInventoryMap,
            aircraft,
            seatMap,
            seatDrawView,
            travelerIdList,
            resourceSet,
            ChangeSeatDrawStateHelper(inventoryUiModel, viewModel.seatPurchases),
            seatDrawStateListener
        )
        // The seat column header and the legend are told about scale gestures on this segment's
        // map so they can stay in step.
        segmentDrawState.addOnScaledGestureListener(
                binding.changeseatUpperbar.seatmapHeaderSeatColumns
        )
        segmentDrawState.addOnScaledGestureListener(
                binding.changeseatUpperbar.seatmapHeaderLegend
        )
        return segmentDrawState
    }

    /**
     * Segments must exist before setupButtons builds tabs and reads traveler states; the map is
     * shown through the review path so it appears before isInitialized is set.
     */
    private fun setSegmentStatesAndFinishSetup(aircraftDetails: Map<String, AircraftDetail>) {
        setSegmentStates(aircraftDetails)
        setupButtons()
        displaySeatMap(true)
        AACountingIdlingResource.decrease()
    }

    /**
     * Hides the map, clears its background and makes the column headers INVISIBLE so the header
     * keeps its height, then renders the error in the Compose container.
     */
    private fun showInlineError(title: String, message: String) {
        // clear background from seatmap
        binding.mainView.setBackgroundColor(Color.TRANSPARENT)
        binding.changeseatSeatmapview.visibility = View.GONE

        //seat column headers
        findViewById<View>(R.id.seatmapHeaderSeatColumns)?.visibility = View.INVISIBLE

        /**
         * Display inline error
         **/
        binding.inlineErrorContainer.apply {
            visibility = View.VISIBLE

            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                ChangeSeatInlineError(title, message)
            }
        }
    }

    /**
     * Fragments added by this activity get their injector here.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * Routes the error handler's callbacks to this activity's own methods; it receives the spinner
     * from getSpinner, which creates it now, so both share one dialog.
     */
    private fun initSeatsErrorResponse() {
        val dialogProvider = dialogs
        val loadingSpinner = getSpinner()
        seatsErrorResponse = object : DefaultSeatsErrorResponse(this, dialogProvider, loadingSpinner) {
            override fun sendUserToAACom() {
                this@ChangeSeatActivity.sendUserToAACom()
            }

            override fun failAndFinish() {
                this@ChangeSeatActivity.failAndFinish()
            }
        }
    }

    /**
     * A color of 0, fully transparent in ARGB, falls back to dark blue for the shelf texts and top
     * bar.
     */
    private fun updateShelfColors(@ColorInt color: Int) {
        var newColor = color
        val blue = ContextCompat.getColor(this, R.color.american_dark_blue)
        if (newColor == 0) {
            newColor = blue
        }
        binding.changeseatSeatdetails.seatmapShelfPrice.setTextColor(newColor)
        binding.changeseatSeatdetails.seatmapSecondaryDetail.setTextColor(newColor)
        binding.changeseatSeatdetails.seatmapShelfSeatId.setTextColor(newColor)
        binding.changeseatSeatdetails.seatmapShelfTopBar.run {
            background = ColorDrawable(newColor)
        }
    }

    /**
     * tap true: when the seat belongs to another passenger, switch to that traveler and select the
     * seat on their map, returning before the cart update; otherwise highlight it for this
     * traveler, repaint new and old seats and fill the shelf. tap false clears the highlight and
     * hides the shelf.
     */
    private val seatDrawStateListener: SeatDrawStateListener =
        object : SeatDrawStateListener() {
            override fun handleSeatTap(
                travelerState: TravelerDrawState,
                seatInfo: SeatInfo,
                previousSelection: SeatInfo?,
                tap: Boolean,
            ) {
                val seatPurchase = travelerState.seatPurchase
                if (tap) {
                    val selectedSeat = seatInfo.seat
                    if (selectedSeat != null) {
                        if (viewModel.isAssignedToDifferentPassenger(selectedSeat)) {
                            updateTravelerIndexWhenCurrentAssignedSeatIsSelected(
                                selectedSeat
                            )
                            val segmentTravelerInventory = selectedTravelerInventory
                            // travelerState is the state that got the tap; when the switch changed
                            // the selected traveler, the seat is selected on the new traveler's
                            // draw state instead.
                            if (travelerState != segmentTravelerInventory && segmentTravelerInventory != null) {
                                resetHighlightedSeat(false)
                                val selectedSeatInfo =
                                    segmentTravelerInventory.drawState
                                        .getSeatInfo(seatInfo.seatId)
                                segmentTravelerInventory.drawState.select(selectedSeatInfo)
                                selectedSeatInfo.update()
                                return
                            }
                        }
                    }
                    DebugLog.d(TAG, "handleSeatTap(): isSelected = true")
                    seatPurchase?.setHighlightedSeatId(seatInfo.seatId)
                    seatPurchase?.getLastSeatSelection()
                    seatInfo.update()
                    previousSelection?.run {
                        DebugLog.d(TAG, "Old is not null")
                        isSelected = false
                        update()
                    }
                    handleSeatSelect(travelerState, seatInfo)
                } else {
                    DebugLog.d(TAG, "handleSeatTap(): isSelected = false")
                    resetHighlightedSeat(false)
                    binding.changeseatSeatmaplayout.animateSeatDetailsViewDown()
                }
                updateCartTotal()
            }
        }

    /**
     * Gives SegmentDrawState index-based read access to the inventory UI model and seat purchases.
     * An index out of range yields null, a null seatPurchases yields null or false, and
     * getTraveler returns null for any index.
     */
    data class ChangeSeatDrawStateHelper(
        val inventoryUiModel: ChangeSeatViewModel.InventoryUiModel,
        val seatPurchases: SeatPurchases?,
    ) : SeatDrawStateHelper() {

        override fun getTravelerName(travelerIndex: Int): TravelerName? = inventoryUiModel.travelers.getOrNull(travelerIndex)

        override fun getTraveler(travelerIndex: Int) = null

        override fun getOriginAirportCode(segmentIndex: Int): String? = inventoryUiModel.seatUiModels.getOrNull(segmentIndex)?.originAirportCode

        override fun getDestinationAirportCode(segmentIndex: Int): String? = inventoryUiModel.seatUiModels.getOrNull(segmentIndex)?.destinationAirportCode

        override fun getSeatPurchase(segmentIndex: Int, travelerIndex: Int): SeatPurchase? = seatPurchases?.getSeatPurchaseByIndex(segmentIndex, travelerIndex)

        override fun getSeatPurchases(segmentIndex: Int): List<SeatPurchase>? = seatPurchases?.getSeatPurchasesBySegmentIndex(segmentIndex)

        override fun hasSeatPurchasesFailedChanges(): Boolean = seatPurchases?.hasFailedChanges() ?: false

        override fun getDefaultImageKey(): String? = inventoryUiModel.defaultImageKey

        override fun getNumberOfTravelers(): Int = inventoryUiModel.travelers.size
    }

    /**
     * A segment is either drawn as a seat map or shown as an inline error; displaySeatMap branches
     * on which one it is.
     */
    sealed class SegmentItem {
        data class DrawableSeatsSegment(val segmentDrawState: SegmentDrawState) : SegmentItem()
        data class InlineErrorSegment(val changeSeatUiModel: ChangeSeatViewModel.ChangeSeatUiModel) : SegmentItem()
    }
}
