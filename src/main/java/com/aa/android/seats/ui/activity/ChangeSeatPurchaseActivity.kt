/*
 * Shows a review of pending seat changes per traveler with a footer total, and sends the user on
 * to purchase, auction, bags, instant-upsell checkout or straight to finishing, depending on what
 * the view model decides. onCreate gets two view models from the injected factory, feeds both the
 * intent extras, and then waits. Only when flightData emits are the purchase tables built, the
 * footer filled in and the continue button given its click handler. Every exit reports back
 * through setResult codes: back press, a row tap, finishing, errors, or results forwarded from
 * screens launched here. The flags mMadeChanges and mNeedsInventoryRefresh are set as rows are
 * removed or seats come back unavailable, and they travel back with the seat purchases.
 */
package com.aa.android.seats.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.authentication.UserManager
import com.aa.android.command.CommandUtils
import com.aa.android.databinding.ChangeseatPurchaseBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellSeatReviewViewModel
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.reservation.Slice
import com.aa.android.model.seats.SeatConfirmations
import com.aa.android.nav.NavUtils
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.sdfc.SameDayFlightChangeConfirmationDialogListener
import com.aa.android.sdfc.SameDayFlightChangeHelper
import com.aa.android.seats.toggle.AAFeatureMilesFormOfPayment
import com.aa.android.seats.ui.ChangeSeatPurchaseTableLayout
import com.aa.android.seats.ui.ChangeSeatPurchaseTableLayoutHolder
import com.aa.android.seats.ui.ChangeSeatPurchaseTableRow
import com.aa.android.seats.ui.FinishSeatsReviewScreenAction
import com.aa.android.seats.ui.viewmodel.ChangeSeatPurchaseViewModel
import com.aa.android.store.StoreCompat
import com.aa.android.view.payment.PurchaseResultListener
import com.aa.android.toggles.FeatureToggle
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.widget.DialogProvider
import com.aa.android.widget.multimessage.view.createIconError
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.ProductType
import com.aa.data2.store.httpapi.model.PurchaseFlow
import javax.inject.Inject
import org.jetbrains.annotations.TestOnly

open class ChangeSeatPurchaseActivity : AmericanActivity(), PurchaseResultListener<AAMessage<*>>,
    SameDayFlightChangeConfirmationDialogListener, Injectable {
    /**
     * Used only in instant-upsell checkout, to put the reviewed itinerary into the cart before
     * routing to a store flow.
     */
    @Inject
    lateinit var appCompatStore: StoreCompat

    /**
     * One factory builds both view models below; ViewModelProvider scopes them to this activity,
     * so they survive configuration changes.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ChangeSeatPurchaseViewModel
    lateinit var iuReviewViewModel: InstantUpsellSeatReviewViewModel

    /**
     * This and mRecordLocator are assigned only when the intent carries extras, and default to ""
     * when their key is missing.
     */
    lateinit var mTravelerId: String
    lateinit var mRecordLocator: String
    lateinit var mBinding: ChangeseatPurchaseBinding
    /**
     * Assigned only when seatPurchases is non-null during table setup; refreshPurchaseUI walks it
     * to update rows in place.
     */
    lateinit var mTravelerTables: List<ChangeSeatPurchaseTableLayoutHolder>
    /**
     * Becomes true after a seat change is removed or seats are reported unavailable, and is
     * returned with the 909 and 910 results.
     */
    var mMadeChanges = false
    /**
     * Set only by handleSeatsNotAvailableResult, so the caller learns that seat inventory changed
     * under the user.
     */
    var mNeedsInventoryRefresh = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, mViewModelFactory)[ChangeSeatPurchaseViewModel::class.java]
        iuReviewViewModel =
            ViewModelProvider(this, mViewModelFactory)[InstantUpsellSeatReviewViewModel::class.java]

        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.changeseat_purchase,
            null,
            false
        )
        setContentView(mBinding.root)
        setAppBarTitleView()
        // The button gets its label here, but its click handler is attached only in
        // flightDataRetrieved, so tapping before flight data arrives does nothing.
        mBinding.kartFooter.kartActionButton.setText(R.string.continue_msg)
        var extras = intent.extras
        if (extras != null) {
            // Both view models parse the same extras before any observer is registered, so the
            // first flightData emission already sees parsed state.
            viewModel.parseBundle(extras)
            iuReviewViewModel.parseExtras(extras)
            mTravelerId = extras.getString("com.aa.android.extra.traveler.id") ?: ""
            mRecordLocator = extras.getString("com.aa.android.recordLocator") ?: ""
        }

        // The emitted value is ignored; each emission rebuilds the tables, re-attaches the click
        // handler (replacing the old one) and logs a screen view.
        viewModel.flightData.observe(this) {
            flightDataRetrieved()
        }
        // Only a true value shows the error; false emissions are ignored.
        viewModel.error.observe(this) { error ->
            if (error) {
                handleError()
            }
        }
    }

    private fun flightDataRetrieved() {
        // INVISIBLE rather than GONE keeps the all-passengers label's space in the footer when
        // there is only one passenger.
        var visibility = View.INVISIBLE
        if (viewModel.hasMultiplePassengers()) {
            visibility = View.VISIBLE
        }
        mBinding.kartFooter.kartAllpax.visibility = visibility
        // Each tap shows a spinner and subscribes a new observer to the LiveData returned by
        // navigateToNextScreen; the spinner closes on its first emission.
        mBinding.kartFooter.kartActionButton.setOnClickListener { view: View ->
            val requestDialog = ProgressDialog(this)
            requestDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            requestDialog.setMessage(getString(R.string.loading))
            requestDialog.show()
            viewModel.navigateToNextScreen()
                .observe(this) { action: FinishSeatsReviewScreenAction ->
                    requestDialog.dismiss()
                    // Purchase, auction and bags actions launch by intent action with the bundle
                    // built by the view model; this screen stays open for their result.
                    when (action) {
                        is FinishSeatsReviewScreenAction.SameDayFlightChangePurchase -> {
                            NavUtils.startActivity(
                                "com.aa.android.action.purchase",
                                action.outgoingBundle
                            )
                        }
                        is FinishSeatsReviewScreenAction.InstantUpsell -> {
                            // Instant upsell does not launch directly; it first runs two chained
                            // requests to update seats and fetch the itinerary.
                            proceedWithInstantUpsellCheckout()
                        }
                        is FinishSeatsReviewScreenAction.Auction -> {
                            NavUtils.startActivity(
                                "com.aa.android.action.auction_offers",
                                action.outgoingBundle
                            )
                        }
                        is FinishSeatsReviewScreenAction.Bags -> {
                            NavUtils.startActivity(
                                "com.aa.android.action.prepaid_bags_selection",
                                action.outgoingBundle
                            )
                        }
                        is FinishSeatsReviewScreenAction.ReviewAndPay -> {
                            NavUtils.startActivity(
                                "com.aa.android.action.purchase",
                                action.outgoingBundle
                            )
                        }
                        is FinishSeatsReviewScreenAction.FinishSuccess -> {
                            // finishSeatsScreen reports twice. The callback returns result 1 with
                            // the confirmations on success, or marks seats unavailable and
                            // refreshes the rows on failure. The returned LiveData separately
                            // drives the same-day-flight-change popups, review-and-pay and plain
                            // success.
                            viewModel.finishSeatsScreen(
                                dialogs,
                                { isSuccess: Boolean, confirmations: SeatConfirmations? ->
                                    if (isSuccess) {
                                        val intent = Intent()
                                        intent.putExtra(
                                            "com.aa.android.intent.extra.confirmation.SeatConfirmations",
                                            confirmations
                                        )
                                        setResult(1, intent)
                                        finish()
                                    } else {
                                        handleSeatsNotAvailableResult(confirmations)
                                    }
                                },
                                supportFragmentManager, this
                            )
                                .observe(this
                                ) { finishSeatsAction: FinishSeatsReviewScreenAction ->
                                    when (finishSeatsAction) {
                                        is FinishSeatsReviewScreenAction.SameDayFlightChangeSeatSuccess -> {
                                            // false means the seat change succeeded; the popup is
                                            // built by the view model from this flag.
                                            showSdfcConfirmationPopup(false)
                                        }
                                        is FinishSeatsReviewScreenAction.SameDayFlightChangeSeatUnavailable -> {
                                            showSdfcConfirmationPopup(true)
                                        }
                                        is FinishSeatsReviewScreenAction.ReviewAndPay -> {
                                            NavUtils.startActivity(
                                                "com.aa.android.action.purchase",
                                                finishSeatsAction.outgoingBundle
                                            )
                                        }
                                        is FinishSeatsReviewScreenAction.FinishSuccess -> {
                                            // This success path finishes with 1 but without the
                                            // confirmations extra that the callback path attaches.
                                            setResultSuccess()
                                        }
                                        else -> {}
                                    }
                                }
                        }
                        is FinishSeatsReviewScreenAction.FinishSeatsUnavailable -> {}
                        is FinishSeatsReviewScreenAction.SameDayFlightChangeSeatSuccess -> {}
                        is FinishSeatsReviewScreenAction.SameDayFlightChangeSeatUnavailable -> {}
                        else -> {}
                    }
                }
        }
        // Runs after the handler is attached; footer and tables come from the view model's current
        // seatPurchases.
        updatePurchaseTotal()
        setupTravelerPurchaseTables()

        EventUtils.trackEvent(Event.ScreenView(Screen.CHANGE_SEATS_REVIEW, null))
    }

    /**
     * If there is no toolbar, nothing happens. Otherwise a custom title view is added and the
     * activity title is cleared, so only the inflated "review" text shows.
     */
    fun setAppBarTitleView() {
        toolbar?.let { validToolbar ->
            val titleView = layoutInflater.inflate(
                R.layout.seatreview_app_bar_title,
                validToolbar,
                false
            )
            validToolbar.addView(titleView)
            title = ""
            titleView?.let {
                it.findViewById<AppCompatTextView>(R.id.seatreview_title).text = getString(R.string.review)
            }
        }
    }

    /**
     * Update the view with the current seat purchases.
     */
    private fun refreshPurchaseUI() {
        // Only ChangeSeatPurchaseTableRow children are touched. Each is matched to a purchase by
        // its table's segmentIndex and its own purchaseIndex; for example, row 1 in table 0 reads
        // getSeatPurchaseByIndex(0, 1). Rows with no matching purchase keep their old text.
        for (holder in mTravelerTables) {
            val table = holder.table
            val childCount = table.childCount
            for (i in 0 until childCount) {
                val `object` = table.getChildAt(i)
                if (`object` is ChangeSeatPurchaseTableRow) {
                    val purchase = viewModel.seatPurchases.getSeatPurchaseByIndex(
                        table.segmentIndex,
                        `object`.purchaseIndex
                    )
                    if (purchase != null) {
                        `object`.updateSeatInfo(purchase)
                    }
                }
            }
            // invalidate redraws each table after its rows change; the total is then recomputed
            // once, after all tables.
            table.invalidate()
        }
        updatePurchaseTotal()
    }

    /**
     * Back never just cancels: it always returns 910 with the current purchases and both change
     * flags.
     */
    override fun onBackPressed() {
        setResultContinueShoppingAndFinish()
    }

    override fun setResultSuccess() {
        setResult(1)
        finish()
    }

    /**
     * super.onActivityResult is not called; the lint check for that is suppressed. Results are
     * handled only by request code below, and unknown codes are ignored.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        DebugLog.d(TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, intent)
        when (requestCode) {
            700 -> {
                when (resultCode) {
                    // A cancel or 904 leaves this screen open with nothing changed.
                    Activity.RESULT_CANCELED, 904 -> {}
                    // 912 carries seat confirmations from the purchase screen; they update rows in
                    // place and the user stays here.
                    912 -> handleSeatsNotAvailableResult(
                        intent!!.getParcelableExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations")
                    )
                    else -> {
                        // Any other code is passed up unchanged, with the paid amount added when
                        // an intent came back; with no intent, a null intent is forwarded.
                        intent?.putExtra("com.aa.android.paymentInfo", viewModel.paidAmountString)
                        setResult(resultCode, intent)
                        finish()
                    }
                }
            }
            // For 810, only RESULT_OK, 1 and 905 finish the activity; other codes keep the screen
            // open.
            810 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        setResult(resultCode, intent)
                        finish()
                    }
                    1 -> {
                        // Unlike the other branches, code 1 drops the returned intent.
                        setResult(resultCode)
                        finish()
                    }
                    905 -> {
                        setResult(resultCode, intent)
                        finish()
                    }
                }
            }
            // 825 passes most codes through, but rewrites 914 to 1 before returning to the caller.
            825 -> {
                when (resultCode) {
                    1, 2, 913, 915 -> backToCallingActivity(resultCode, intent)
                    914 -> backToCallingActivity(1, intent)
                }
            }
            // Unlike 825, request 827 forwards 914 unchanged.
            827 -> {
                when (resultCode) {
                    // A cancel from request 827 keeps this screen open.
                    Activity.RESULT_CANCELED -> return
                    1, 2, 913, 914, 915 -> backToCallingActivity(resultCode, intent)
                }
            }
        }
    }

    /**
     * Result 2 is what handleError ends with.
     */
    private fun failAndFinish() {
        setResult(2)
        finish()
    }

    /**
     * Same three extras as a row tap (code 909), but with code 910 and no indexes, so the caller
     * can tell backing out from editing a row.
     */
    private fun setResultContinueShoppingAndFinish() {
        val intent = Intent()
        intent.putExtra("com.aa.android.seat_purchases", viewModel.seatPurchases)
        intent.putExtra("com.aa.android.made_any_changes", mMadeChanges)
        intent.putExtra("com.aa.android.needs_inventory_refresh", mNeedsInventoryRefresh)
        setResult(910, intent)
        finish()
    }

    /********************************************
     * Traveler Purchases Table View
     */
    private fun setupTravelerPurchaseTables() {
        // Clearing the holder first keeps repeated flightData emissions from stacking duplicate
        // tables.
        mBinding.changeseatPurchaseTableholder.removeAllViews()
        // If seatPurchases is null, no tables are built and mTravelerTables stays unassigned.
        viewModel.seatPurchases?.let { seatPurchases ->
            mTravelerTables = ChangeSeatPurchaseTableLayoutHolder.createPurchaseTables(
                seatPurchases,
                viewModel.showCost(),
                viewModel.isInstantUpsell,
                mBinding.changeseatPurchaseTableholder,
                TableClickListener()
            )
            if (mTravelerTables != null && mTravelerTables.isNotEmpty()) {
                for (purchaseTable in mTravelerTables) {
                    mBinding.changeseatPurchaseTableholder.addView(purchaseTable)
                }
            }
        }
    }

    /**
     * An inner class, so row callbacks can read viewModel and the change flags and set this
     * activity's result.
     */
    private inner class TableClickListener : ChangeSeatPurchaseTableLayout.OnTableClickListener {
        override fun onItemSelect(
            rowView: ChangeSeatPurchaseTableRow,
            purchaseIndex: Int,
            segmentIndex: Int
        ) {
            // A tap closes this screen with 909 plus the purchase and traveler indexes so the
            // caller can reopen that seat. The interface passes purchaseIndex before segmentIndex
            // here, but the reverse order in onItemRemove.
            val intent = Intent()
            intent.putExtra("com.aa.android.seat_purchases", viewModel.seatPurchases)
            intent.putExtra("com.aa.android.made_any_changes", mMadeChanges)
            intent.putExtra("com.aa.android.needs_inventory_refresh", mNeedsInventoryRefresh)
            intent.putExtra("com.aa.android.purchase_index", purchaseIndex)
            intent.putExtra("com.aa.android.traveler_index", segmentIndex)
            setResult(909, intent)
            // The coupon cache is cleared asynchronously whenever seat selections may change, here
            // and on removal.
            CommandUtils.sendAsyncCommand("com.aa.android.command.clear_coupon_cache", null)
            finish()
        }

        override fun onItemRemove(
            rowView: ChangeSeatPurchaseTableRow,
            segmentIndex: Int,
            purchaseIndex: Int
        ) {
            dialogs.showYesNoDialog(
                null,
                getString(R.string.msg_remove_seat_change),
                object : DialogProvider.OnYesNoDialogListener {
                    override fun onYesClick() {
                        // The lookup goes through seatPurchasesViaPaymentManager. If it or the
                        // purchase is null, Yes does nothing and mMadeChanges stays unchanged.
                        val purchase =
                            viewModel.seatPurchasesViaPaymentManager?.getSeatPurchaseByIndex(
                                segmentIndex,
                                purchaseIndex
                            )
                        if (purchase != null) {
                            purchase.removeChanges()

                            CommandUtils.sendAsyncCommand(
                                "com.aa.android.command.clear_coupon_cache", null
                            )

                            // The total is recomputed after removeChanges, so the footer and the
                            // button's enabled state reflect the removed change.
                            updatePurchaseTotal()

                            // Force the table row to update with new seat assignment info.
                            rowView.updateSeatInfo(purchase)
                            rowView.requestLayout()
                            mMadeChanges = true
                        }
                    }

                    override fun onNoClick() {
                        // do nothing
                    }
                })
        }
    }

    /*********************************************
     * Helper methods for dealing logic while updating view
     */
    private fun showSdfcConfirmationPopup(seatUnavailable: Boolean) {
        // commitAllowingStateLoss avoids the exception a plain commit throws if the activity's
        // state was already saved when the result arrives.
        val dialogFragment = viewModel.buildSdfcChangeDialogFragment(seatUnavailable)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(dialogFragment, "sdfcConfirmationDialog")
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun handleSeatsNotAvailableResult(seatConfirmations: SeatConfirmations?) {
        // Both flags are set even when no confirmations come back, so the caller still refreshes
        // inventory.
        mNeedsInventoryRefresh = true
        mMadeChanges = true
        // Each confirmation finds its purchase by traveler id, segment id and origin airport code,
        // then overwrites that purchase's state before the rows are redrawn.
        seatConfirmations?.confirmations?.forEach { seatConfirmation ->
            viewModel.seatPurchases.getSeatPurchase(
                seatConfirmation.travelerId,
                seatConfirmation.segmentId,
                seatConfirmation.originAirportCode
            ).updateWithConfirmation(seatConfirmation)
        }
        refreshPurchaseUI()
    }

    /*********************************************
     * Store compatibility
     */
    fun proceedWithInstantUpsellCheckout() {
        // The two requests are chained: the itinerary is fetched only after seat selections
        // update. Either failure dismisses the progress dialog and shows the finishing error.
        dialogs.showProgressDialog(this, getString(R.string.loading))
        val seatPurchases = viewModel.seatPurchases

        iuReviewViewModel.updateSeatSelections(seatPurchases, object : RxRequestListener<String>() {
            override fun onSuccess(result: String?) {
                iuReviewViewModel.getItineraryForReview(object :
                    RxRequestListener<InstantUpsellItinerary>() {
                    override fun onSuccess(iuItin: InstantUpsellItinerary) {
                        dismissLoadingDialogs()
                        // With no record locator, flightContext is null, and it is still passed to
                        // the cart and the store dispatch.
                        val flightContext = iuItin.recordLocator?.let {
                            FlightContext(
                                it,
                                null,
                                null,
                                null,
                                null,
                                iuReviewViewModel.resFirstName,
                                iuReviewViewModel.resLastName
                            )
                        }

                        // The itinerary goes into the cart before routing, whichever store UI is
                        // chosen afterwards.
                        appCompatStore.addIUToCart(
                            iuItin,
                            flightContext,
                            viewModel.instantUpsellSegmentTax
                        )

                        // The two store routes dispatch and leave this activity open; only the
                        // fallback starts the purchase screen and finishes here with 1.
                        when (StoreCompat.storeFeatureRoute(ProductType.InstantUpsell)) {
                            FeatureToggle.STORE_UI -> {
                                StoreCompat.dispatchIUSelectionCompleteStore()
                            }
                            FeatureToggle.STORE2_UI -> {
                                StoreCompat.dispatchStore2(
                                    PurchaseFlow.InstantUpsell,
                                    iuItin.correlationId,
                                    flightContext
                                )
                            }
                            else -> {
                                val bundle: Bundle = viewModel.buildInstantUpsellReviewAndPayBundle(
                                    iuItin,
                                    iuReviewViewModel.teaserResponse
                                )
                                NavUtils.startActivity("com.aa.android.action.purchase", bundle)
                                setResultSuccess()
                            }
                        }
                    }

                    override
                    fun onError(e: Throwable) {
                        dismissLoadingDialogs()
                        handleError()
                    }
                })
            }

            override
            fun onError(e: Throwable) {
                dismissLoadingDialogs()
                handleError()
            }
        })
    }

    @TestOnly
    fun handleError() {
        // The lambda given to createIconError ends the screen through failAndFinish, so every
        // error path returns result 2.
        createIconError(this) {
            failAndFinish()
        }
    }

    override fun onPurchaseSuccess(message: AAMessage<*>?) {
    }

    override fun onPurchaseFailure(message: AAMessage<*>?) {
    }

    override fun onPurchaseCorrectionRequired(message: AAMessage<*>?) {
    }

    override fun onCompletionOfSameDayFlightChangeOfferFulfillment(
        offerId: String?, slice: Slice?, flightKey: String?, isFail: Boolean
    ) {
        // The helper builds the fulfilment result from the offer data; the activity finishes
        // whether or not isFail is set.
        SameDayFlightChangeHelper.buildOfferFulfilmentResult(
            this,
            offerId,
            slice,
            flightKey,
            isFail
        )
        finish()
    }

    /*********************************************
     * Dialogs
     */
    private fun dismissLoadingDialogs() {
        dialogs.dismissProgressDialog(this)
    }

    private fun updatePurchaseTotal() {
        // Instant upsell shows the view model's precomputed charge string; otherwise the rounded
        // totalAmount of seatPurchases is used, and a null seatPurchases leaves the old text.
        if (viewModel.isInstantUpsell) {
            mBinding.kartFooter.kartTotalprice.text = getString(
                R.string.value_w_usd_ending,
                viewModel.instantUpsellTotalCharges
            )
        } else {
            if (viewModel.seatPurchases != null) {
                mBinding.kartFooter.kartTotalprice.text = getString(
                    R.string.value_w_usd_ending,
                    viewModel.seatPurchases.totalAmount.toRoundedString()
                )
            }
        }

        // Continue stays disabled while any seat change has failed, and is re-enabled on the next
        // recompute once none remain.
        val enabled = !viewModel.hasFailedSeatChanges()
        mBinding.kartFooter.kartActionButton.isEnabled = enabled

        // The miles line appears only when the feature flag is on, the user is logged in and the
        // flow is neither check-in nor same-day flight change. Nothing here hides it again once
        // shown.
        if (AAFeatureMilesFormOfPayment.enabled() && UserManager.isLoggedIn() && viewModel.isNotCheckInOrSDFC) {
            mBinding.kartFooter.kartMiles.text = getString(
                R.string.or_w_value_miles,
                AATextUtils.commaString(viewModel.seatPurchases.milesTotalAmount)
            )
            mBinding.kartFooter.kartMiles.visibility = View.VISIBLE
        }
    }

    /**
     * Shared by the 825 and 827 branches; the caller gets the code and intent as given.
     */
    internal fun backToCallingActivity(resultCode: Int, intent: Intent?) {
        setResult(resultCode, intent)
        finish()
    }

    companion object {
        /**
         * Log tag for the onActivityResult trace.
         */
        val TAG: String = ChangeSeatPurchaseActivity::class.java.simpleName
    }
}
