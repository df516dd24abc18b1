/*
 * Shows a review screen that lists each traveler's seat changes per segment, with a running total,
 * and decides what happens when the user continues, backs out, taps a row or removes a change.
 * onCreate builds two view models from the same factory and feeds both the intent extras. It then
 * draws the tables from ChangeSeatPurchaseViewModel.seatPurchases, and later edits change that
 * object before the rows and the total are redrawn from it. The continue button asks the view
 * model for a FinishSeatsReviewScreenAction, then either launches another screen by action string
 * or finishes with a result. onActivityResult turns results from those screens into this
 * activity's own result and finish.
 */
package com.aa.android.seats.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.DebugLog
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSeatSelections
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellSeatReviewViewModel
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.offers.OfferCategory
import com.aa.android.model.reservation.Slice
import com.aa.android.model.seats.SeatConfirmations
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.samedayflightchange.util.SameDayFlightChangeHelper
import com.aa.android.samedayflightchange.view.SameDayFlightChangeConfirmationDialogListener
import com.aa.android.seats.R
import com.aa.android.databinding.ChangeseatPurchaseBinding
import com.aa.android.seats.ui.ChangeSeatPurchaseTableLayout
import com.aa.android.seats.ui.ChangeSeatPurchaseTableLayoutHolder
import com.aa.android.seats.ui.ChangeSeatPurchaseTableRow
import com.aa.android.seats.ui.FinishSeatsReviewScreenAction
import com.aa.android.seats.ui.viewmodel.ChangeSeatPurchaseViewModel
import com.aa.android.tealeaf.TealeafActionsOwner
import com.aa.android.tealeaf.TealeafOptions
import com.aa.android.tealeaf.TealeafOptionsOwner
import com.aa.android.tealeaf.actions.TealeafActions
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.EventsUtils
import com.aa.android.view.payment.PurchaseResultListener
import com.aa.android.widget.DialogProvider
import com.aa.android.widget.multimessage.model.MessageType
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.android.widget.multimessage.view.MultiMessageDialog
import com.aa.android.widget.textview.AATextView

import javax.inject.Inject

/**
 * Result code sent when the user taps a row to edit it; the intent also carries the purchases, the
 * change flags and the two indices of the tapped row.
 */
private const val INTENT_RESULT_SEATS_SET = 909

/**
 * Result code sent on back press, together with the purchases and the two change flags, so the
 * caller can keep shopping.
 */
private const val INTENT_RESULT_SEATS_CONTINUE = 910

// Seats unavailable
private const val INTENT_RESULT_SEATS_UNAVAILABLE = 912
/**
 * Hosts the review screen and also acts as the listener for same-day flight change confirmation,
 * Tealeaf logging and purchase results.
 */
class ChangeSeatPurchaseActivityV2: AmericanActivity(),
        Injectable,
        SameDayFlightChangeConfirmationDialogListener, TealeafActionsOwner, TealeafOptionsOwner, PurchaseResultListener<AAMessage<*>> {

    /**
     * Must be set before onCreate runs, because both view models are obtained from it on the first
     * lines of onCreate.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    lateinit var mBinding: ChangeseatPurchaseBinding
    /**
     * Built by setupTravelerPurchaseTables; refreshPurchaseUI walks this list, so it must not run
     * before the tables are first set up.
     */
    lateinit var mTravelerTables: List<ChangeSeatPurchaseTableLayoutHolder>
    /**
     * Assigned only through the tealeafActions setter; onCreate calls logScreenLayout on it, so it
     * must be set by then or the lateinit access throws.
     */
    lateinit var mTealeafActions: TealeafActions

    /**
     * Holds an empty string when the extras lack the key; stays unassigned when the intent has no
     * extras at all.
     */
    lateinit var mRecordLocator: String
    lateinit var mTravelerId: String

    lateinit var viewModel: ChangeSeatPurchaseViewModel
    lateinit var iuReviewViewModel: InstantUpsellSeatReviewViewModel

    /**
     * Becomes true once a seat change is removed or seats turn out to be unavailable; sent back in
     * both the continue result and the row-select result.
     */
    var mMadeChanges = false
    /**
     * Set only when seats come back unavailable; sent back with the same two results as
     * mMadeChanges.
     */
    var mNeedsInventoryRefresh = false

    /**
     * The view models must parse the extras before any of the footer, total or table setup, since
     * all three read state that parsing fills in.
     */
    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this activity, so they outlive configuration changes and
        // keep the parsed purchases.
        viewModel = ViewModelProviders.of(this, mViewModelFactory).get(ChangeSeatPurchaseViewModel::class.java)
        iuReviewViewModel = ViewModelProviders.of(this, mViewModelFactory).get(InstantUpsellSeatReviewViewModel::class.java)
        // Inflated with no parent and then set as the content view, so the binding and the screen
        // share one view tree.
        mBinding = DataBindingUtil.inflate(layoutInflater, com.aa.android.R.layout.changeseat_purchase, null, false)
        setContentView(mBinding.root)
        setAppBarTitleView()
        mBinding.kartFooter.kartActionButton.setText(R.string.continue_msg)

        val bundle = intent.extras
        bundle?.let {
            viewModel.parseBundle(it)
            iuReviewViewModel.parseExtras(it)

            mTravelerId = bundle.getString("com.aa.android.extra.traveler.id") ?: ""
            mRecordLocator = bundle.getString("com.aa.android.recordLocator") ?: ""
        }

        // The all-passengers label in the footer appears only when the view model reports more
        // than one passenger.
        mBinding.kartFooter.kartAllpax.visibility = if (viewModel.hasMultiplePassengers()) View.VISIBLE else View.GONE

        // Each tap shows a spinner and starts a new observation of navigateToNextScreen; the
        // spinner is dismissed on the first action delivered to that observer.
        mBinding.kartFooter.kartActionButton.setOnClickListener {
            val spinner = dialogs.getSpinner(R.string.loading)
            spinner.show()

            viewModel.navigateToNextScreen().observe(this,
                    Observer<FinishSeatsReviewScreenAction> { action ->
                spinner.dismiss()
                // Forward actions start another screen by action string with the bundle the view
                // model built; FinishSuccess completes the seat change here; any other action is
                // ignored.
                when (action) {
                    is FinishSeatsReviewScreenAction.SameDayFlightChangePurchase -> {
                        EventsUtils.get().startActivity("com.aa.android.action.purchase", action.outgoingBundle)
                    }
                    is FinishSeatsReviewScreenAction.InstantUpsell -> { proceedWithInstantUpsellCheckout() }
                    is FinishSeatsReviewScreenAction.Auction -> {
                        EventsUtils.get().startActivity("com.aa.android.action.auction_offers", action.outgoingBundle)
                    }
                    is FinishSeatsReviewScreenAction.Bags -> {
                        EventsUtils.get().startActivity("com.aa.android.action.prepaid_bags_selection", action.outgoingBundle)
                    }
                    is FinishSeatsReviewScreenAction.ReviewAndPay -> {
                        EventsUtils.get().startActivity("com.aa.android.action.purchase", action.outgoingBundle)
                    }
                    is FinishSeatsReviewScreenAction.FinishSuccess -> {
                        // The callback reports the outcome of finishing: on success the activity
                        // returns result 1 with the confirmations, otherwise the rows are updated
                        // in place and the screen stays open.
                        viewModel.finishSeatsScreen( dialogs, {isSuccess, seatConfirmations ->
                            if (isSuccess) {
                                val intent = Intent().apply {
                                    // Cast to Parcelable so that putExtra stores the confirmations
                                    // as a parcel; a null value is passed through as null.
                                    putExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations", seatConfirmations as Parcelable?)
                                }
                                setResult(1, intent)
                                finish()
                            } else {
                                handleSeatsNotAvailableResult(seatConfirmations)
                            }
                        }, supportFragmentManager, this).observe(
                                this,
                                Observer<FinishSeatsReviewScreenAction> {sdfcAction ->

                                    when (sdfcAction) {
                                        is FinishSeatsReviewScreenAction.SameDayFlightChangeSeatSuccess -> showSdfcConfirmationPopup(false)
                                        is FinishSeatsReviewScreenAction.SameDayFlightChangeSeatUnavailable -> showSdfcConfirmationPopup(true)
                                        is FinishSeatsReviewScreenAction.ReviewAndPay -> {
                                            EventsUtils.get().startActivity("com.aa.android.action.purchase", sdfcAction.outgoingBundle)
                                        }
                                        is FinishSeatsReviewScreenAction.FinishSuccess -> {
                                            // Same result code as the success path above, but with
                                            // no confirmations attached.
                                            setResult(1)
                                            finish()
                                        }
                                        else -> Log.d(TAG, "Result handled in DialogOnClick action")
                                    }
                                }
                        )
                    }
                    else -> {}
                }
            })
        }

        // The total is filled before the tables are built, because updatePurchaseTotal reads only
        // the view model and the footer.
        updatePurchaseTotal()
        setupTravelerPurchaseTables()

        mTealeafActions.logScreenLayout()
    }

    /**
     * Back never cancels; it always returns the continue result with the current purchases and
     * change flags.
     */
    override fun onBackPressed() {
        setResultContinueShoppingAndFinish()
    }

    /**
     * Results are matched by request code first, then by result code, and order matters: for 700
     * or 701, codes 919 and 918 are returned at once, cancel and 904 are ignored, and for 700
     * only, 912 updates the rows and keeps the screen open. Any other code is passed on to the
     * caller. For example, request 701 with result 912 skips the unavailable branch and finishes
     * with 912.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DebugLog.d(TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, data)
        if (requestCode == 700 || requestCode == 701) {
            if (resultCode == 919) {
                backToCallingActivity(919, data)
                return
            }
            if (resultCode == 918) {
                backToCallingActivity(918, data)
                return
            }
            if (resultCode == Activity.RESULT_CANCELED || resultCode == 904) {
                return
            }
            if (requestCode == 700 && resultCode == INTENT_RESULT_SEATS_UNAVAILABLE) {
                // The non-null assertion throws if this result arrives without data.
                handleSeatsNotAvailableResult(data!!.getParcelableExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations"))
                return
            }
            // When data is null, no payment string is attached and the result is set with null
            // data.
            data?.putExtra("com.aa.android.paymentInfo", viewModel.paidAmountString)
            setResult(resultCode, data)
            finish()
        } else if (requestCode == 825) {
            if (resultCode == 1
                    || resultCode == 2
                    || resultCode == 913
                    || resultCode == 915) {
                backToCallingActivity(resultCode, data)
            } else if (resultCode == 914) {
                backToCallingActivity(1, data)
            }
        } else if (requestCode == 810) {
            // RESULT_OK only reaches onPurchaseSuccess, which logs and does not finish, so the
            // screen stays open.
            if (resultCode == Activity.RESULT_OK) {
                onPurchaseSuccess(null)
            } else if (resultCode == 905) {
                setResult(resultCode, data)
                finish()
            } else if (resultCode == 1) {
                setResult(resultCode)
                finish()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                return
            }
        } else if (requestCode == 827) {
            when (resultCode) {
                Activity.RESULT_CANCELED -> return
                1,
                2,
                913,
                915 -> backToCallingActivity(resultCode, data)
                914 -> backToCallingActivity(1, data)
            }
        }
    }

    /**
     * Adds a custom title view to the toolbar and blanks the activity title so the default title
     * text is not shown as well; nothing happens when there is no toolbar.
     */
    fun setAppBarTitleView() {
        toolbar?.run {
            val inflater : LayoutInflater = layoutInflater
            val appBarContent : View = inflater.inflate(R.layout.seatreview_app_bar_title, this, false)

            // Inside run, toolbar is the same view as the receiver, so the custom title is added
            // to that toolbar.
            toolbar?.addView(appBarContent)

            this@ChangeSeatPurchaseActivityV2.title = ""

            appBarContent?.findViewById<AATextView>(R.id.seatreview_title)?.let { headerText ->
                headerText.text = getString(R.string.review)
            }
        }
    }

    /**
     * Clears the holder first so that a rebuild replaces the tables instead of adding a second
     * copy.
     */
    private fun setupTravelerPurchaseTables() {
        mBinding.changeseatPurchaseTableholder.removeAllViews()

        // One holder per table is built from the purchases; the cost and instant-upsell flags
        // decide what each row shows, and every row reports taps to a new TableClickListener.
        mTravelerTables = ChangeSeatPurchaseTableLayoutHolder.createPurchaseTables(
                viewModel.seatPurchases,
                viewModel.showCost(),
                viewModel.isInstantUpsell(),
                mBinding.changeseatPurchaseTableholder,
                TableClickListener()
        )

        if (mTravelerTables != null && mTravelerTables.isNotEmpty()) {
            for (tableHolder in mTravelerTables) {
                mBinding.changeseatPurchaseTableholder.addView(tableHolder)
            }
        }
    }

    /**
     * Redraws the existing rows from the view model without rebuilding them: each row looks up its
     * purchase by the table's segment index and its own purchase index. Children that are not rows
     * are skipped, and a row whose purchase is not found keeps its old content.
     */
    private fun refreshPurchaseUI() {
        val numTables = mTravelerTables.size
        for (i in 0 until numTables) {
            val tableLayoutHolder = mTravelerTables[i]
            val table = tableLayoutHolder.table

            val numRows = table.childCount
            for (j in 0 until numRows) {
                val row = table.getChildAt(j)
                if (row is ChangeSeatPurchaseTableRow) {
                    val purchase = viewModel.seatPurchases.getSeatPurchaseByIndex(table.segmentIndex, row.purchaseIndex)
                    purchase?.let {
                        row.updateSeatInfo(it)
                    }
                }
            }
            // Invalidated after all its rows are updated, so each table redraws once.
            table.invalidate()
        }

        updatePurchaseTotal()
    }

    /**
     * Instant upsell shows the view model's precomputed charge string; otherwise the total of the
     * seat purchases is shown rounded. Continue is disabled while any seat change has failed, and
     * it is re-enabled by the next call once none fail.
     */
    private fun updatePurchaseTotal() {
        mBinding.kartFooter.kartTotalprice.text = if (viewModel.isInstantUpsell()) {
            getString(R.string.total_colon_w_value, viewModel.instantUpsellTotalCharges)
        } else {
            getString(R.string.total_colon_w_value, viewModel.seatPurchases.totalAmount.toRoundedString())
        }
        mBinding.kartFooter.kartActionButton.isEnabled = !viewModel.hasFailedSeatChanges()
    }

    /**
     * Builds the same extras that the row-select result uses, but without the indices.
     */
    private fun setResultContinueShoppingAndFinish() {
        val intent = Intent().apply {
            putExtra("com.aa.android.seat_purchases", viewModel.seatPurchases as Parcelable)
            putExtra("com.aa.android.made_any_changes", mMadeChanges)
            putExtra("com.aa.android.needs_inventory_refresh", mNeedsInventoryRefresh)
        }
        setResult(INTENT_RESULT_SEATS_CONTINUE, intent)
        finish()
    }

    /**
     * Receives taps from the purchase table rows: selecting a row returns to the caller to edit
     * that row, and removing one confirms first and then undoes that change in place.
     */
    internal inner class TableClickListener : ChangeSeatPurchaseTableLayout.OnTableClickListener {
        /**
         * The segment index is put under the purchase_index key and the purchase index under the
         * traveler_index key.
         */
        override fun onItemSelect(rowView: ChangeSeatPurchaseTableRow, segmentIndex: Int, purchaseIndex: Int) {
            val intent = Intent().apply {
                putExtra("com.aa.android.seat_purchases", viewModel.seatPurchases as Parcelable)
                putExtra("com.aa.android.made_any_changes", mMadeChanges)
                putExtra("com.aa.android.needs_inventory_refresh", mNeedsInventoryRefresh)
                putExtra("com.aa.android.purchase_index", segmentIndex)
                putExtra("com.aa.android.traveler_index", purchaseIndex)
            }
            // The result is set before the coupon cache event is sent and the activity finishes.
            setResult(INTENT_RESULT_SEATS_SET, intent)

            // Clear the coupon cache
            EventsUtils.get().sendAsyncEvent("com.aa.android.event.clear_coupon_cache", null)

            finish()
        }

        /**
         * Nothing changes until the user confirms. The purchase is looked up through
         * seatPurchasesViaPaymentManager, and when that is null or has no entry at those indices,
         * the tap has no effect.
         */
        override fun onItemRemove(rowView: ChangeSeatPurchaseTableRow, segmentIndex: Int, purchaseIndex: Int) {
            dialogs.showYesNoDialog(null, getString(R.string.msg_remove_seat_change), object : DialogProvider.OnYesNoDialogListener {
                override fun onYesClick() {
                    val purchase = viewModel.seatPurchasesViaPaymentManager
                            ?.getSeatPurchaseByIndex(segmentIndex, purchaseIndex)
                    purchase?.let {
                        it.removeChanges()

                        // Clear the coupon cache
                        EventsUtils.get().sendAsyncEvent("com.aa.android.event.clear_coupon_cache", null)

                        // The total is recomputed before the row is redrawn, so the footer and the
                        // continue button follow the removal.
                        updatePurchaseTotal()
                        rowView.updateSeatInfo(it)
                        rowView.requestLayout()

                        // Set only after a purchase was actually found and cleared.
                        mMadeChanges = true
                    }
                }

                override fun onNoClick() {
                    // Do nothing
                }
            })
        }
    }

    /**
     * Ends this screen with the given code and data, either passed on from a child screen or
     * remapped.
     */
    internal fun backToCallingActivity(resultCode: Int, data: Intent?) {
        setResult(resultCode, data)
        finish()
    }

    /**
     * Both flags are set even when there are no confirmations. Each confirmation updates the
     * purchase that matches its traveler, segment and origin airport, and then every row is
     * redrawn from the updated purchases.
     */
    private fun handleSeatsNotAvailableResult(seatConfirmations: SeatConfirmations?) {
        mNeedsInventoryRefresh = true
        mMadeChanges = true

        seatConfirmations?.confirmations?.let { confirmations ->
            for (confirmation in confirmations) {
                viewModel.seatPurchases.getSeatPurchase(confirmation.travelerId,
                        confirmation.segmentId,
                        confirmation.originAirportCode)
                        .updateWithConfirmation(confirmation)
            }
        }

        refreshPurchaseUI()
    }

    /**
     * Runs two requests in sequence: the seat selections are saved first, and only after that
     * succeeds is the itinerary fetched and the purchase screen started. An error in either step
     * goes to handleError, which dismisses the same progress dialog.
     */
    fun proceedWithInstantUpsellCheckout() {
        dialogs.showProgressDialog(this, getString(R.string.loading))
        val purchases = viewModel.seatPurchases

        iuReviewViewModel.updateSeatSelections(purchases, object : RxRequestListener<String>() {
            override fun onSuccess(instantUpsellSeatSelection: String?) {
                iuReviewViewModel.getItineraryForReview(object : RxRequestListener<InstantUpsellItinerary>() {
                    override fun onSuccess(instantUpsellItinerary: InstantUpsellItinerary) {
                        dismissLoadingDialogs()
                        // The review-and-pay bundle combines the fetched itinerary with the teaser
                        // response that the review view model holds.
                        val bundle = viewModel.buildInstantUpsellReviewAndPayBundle(instantUpsellItinerary, iuReviewViewModel.teaserResponse)
                        EventsUtils.get().startActivity("com.aa.android.action.purchase", bundle)
                    }

                    override fun onError(e: Throwable) {
                        handleError()
                    }
                })

            }

            override fun onError(e: Throwable) {
                handleError()
            }
        })
    }

    /**
     * Shows an error dialog whose single button ends the screen with result 2, so after a failed
     * upsell request the user can only leave.
     */
    private fun handleError() {
        dismissLoadingDialogs()
        val message = MultiMessageModel.createErrorMessageModel(MessageType.ERROR,
                getString(com.aa.android.R.string.msg_858_title),
                getString(R.string.msg_858_text),
                callToActionButtonAction = MultiMessageButtonAction.SingleActionButton { failAndFinish() })
        MultiMessageDialog.createAndShowDialog(
                supportFragmentManager.beginTransaction(),
                message,
                "error-dialog-seats")
    }

    private fun dismissLoadingDialogs() {
        dialogs.dismissProgressDialog(this)
    }

    private fun failAndFinish() {
        setResult(2)
        finish()
    }

    /**
     * The true argument asks the view model for the dialog variant that reports seats as
     * unavailable.
     */
    private fun showSdfcConfirmationPopup(showSeatsError: Boolean) {
        val confirmationDialog = viewModel.buildSdfcChangeDialogFragment(showSeatsError)
        val ft = supportFragmentManager.beginTransaction()
        ft.add(confirmationDialog, "sdfcConfirmationDialog")
        // commitAllowingStateLoss lets the dialog be added even if the activity state has already
        // been saved, at the risk of losing it when the state is restored.
        ft.commitAllowingStateLoss()
    }

    override fun onPurchaseSuccess(result: AAMessage<*>?) {
        Log.d(TAG, "OnPurchaseSuccess... am i required?")
    }

    override fun onPurchaseFailure(result: AAMessage<*>?) {

    }

    override fun onPurchaseCorrectionRequired(result: AAMessage<*>?) {

    }

    /**
     * The helper receives the fulfillment details together with this activity, and the screen
     * finishes afterwards whether or not fulfillment failed.
     */
    override fun onCompletionOfSameDayFlightChangeOfferFulfillment(offerCategory: OfferCategory?, slice: Slice?, recordLocator: String?, hasFulfillmentFailed: Boolean) {
        SameDayFlightChangeHelper.buildOfferFulfilmentResult(this, offerCategory, slice, recordLocator, hasFulfillmentFailed)
        finish()
    }

    /**
     * Builds new options on each read, naming the page with the same review string used for the
     * toolbar title.
     */
    override val tealeafOptions: TealeafOptions
        get() = TealeafOptions.builder()
                .setPageName(R.string.review)
                .build()

    override var tealeafActions: TealeafActions
        get() = mTealeafActions
        set(actions) {
            mTealeafActions = actions
        }

    /**
     * Log tag taken from the class's simple name.
     */
    companion object {
        val TAG: String = ChangeSeatPurchaseActivityV2::class.java.simpleName
    }
}
