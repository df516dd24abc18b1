/*
 * Runs the review-and-pay step of a purchase. It builds a cart from the products held by the
 * shared PurchaseViewModel, shows stored payments, the receipt e-mail, totals, refunds, seat
 * coupons and terms, and then starts the purchase. Both view models come from the host activity's
 * ViewModelProvider, so the payment manager, the selected payment and the coupon data are shared
 * with the activity's other screens. Bags or instant-upsell purchases return a DataResponse that
 * handlePurchaseResponse reads; all other purchases go through the payment manager and return a
 * PaymentResult that handleDisplayResults reads. Both paths end in a MultiMessageDialog whose
 * button sets the activity result. Coupons chosen in CardActivity come back through
 * onActivityResult, are repriced, and are applied to the totals by updateView.
 */
package com.aa.android.store.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.AADrawUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.authentication.UserManager
import com.aa.android.databinding.FragmentPaymentReviewBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.flightinfo.view.AAFlightcardActivity
import com.aa.android.instantupsell.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.view.FareRulesListener
import com.aa.android.instantupsell.ui.FareRulesTextHelper
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.reservation.FlightChangeData
import com.aa.android.model.seats.SeatConfirmations
import com.aa.android.nav.NavUtils
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.store.GooglePayApi
import com.aa.android.store.seatcoupon.data.SeatCouponLRUUtil
import com.aa.android.store.seatcoupon.ui.activity.CardActivity
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsResponse
import com.aa.android.store.seatcoupon.ui.model.CouponEligibilityResponse
import com.aa.android.store.seatcoupon.ui.model.RepricedCouponSegment
import com.aa.android.store.seatcoupon.ui.model.SeatCouponWidgetViewModel
import com.aa.android.store.ui.AddPaymentEditMode
import com.aa.android.store.ui.OnPaymentCompleteAction
import com.aa.android.store.ui.PaymentAdapter
import com.aa.android.store.ui.PaymentFormValidator
import com.aa.android.util.EmailValidator
import com.aa.android.store.ui.PaymentListListener
import com.aa.android.store.ui.PaymentManager
import com.aa.android.store.ui.PaymentProductAdapter
import com.aa.android.store.ui.activity.PurchaseActivity
import com.aa.android.store.ui.model.AncillaryProduct
import com.aa.android.store.ui.model.AncillaryProductType
import com.aa.android.store.ui.model.Payment
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.PaymentResult
import com.aa.android.store.ui.model.SeatsCoupon
import com.aa.android.store.ui.model.SeatsProduct
import com.aa.android.store.ui.model.ShoppingCart
import com.aa.android.store.ui.model.TaxDisplay
import com.aa.android.store.ui.viewmodel.PurchaseViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.widget.DialogProvider
import com.aa.android.widget.multimessage.ProductMessageProvider
import com.aa.android.widget.multimessage.model.MessageStatus
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.android.widget.multimessage.view.MultiMessageDialog
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.store.model.CreditCard
import com.aa.dataretrieval2.DataResponse
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import java.math.BigDecimal

import javax.inject.Inject

class PaymentReviewFragment : AmericanFragment(), Injectable {
    /**
     * Built fresh by every setView call from the payment manager's products. updateView appends a
     * negative coupon line to it, and the tax link passes it to the breakdown dialog. It must not
     * be read before setView runs.
     */
    lateinit var mKart: ShoppingCart
    /**
     * Activity-scoped, so this fragment and the other screens of PurchaseActivity see the same
     * payment manager, flow flags and totals.
     */
    lateinit var purchaseViewModel: PurchaseViewModel
    /**
     * Also activity-scoped. It holds the coupon eligibility data that the edit-coupons handler
     * reads back, and it sends the seat-coupon analytics.
     */
    lateinit var seatCouponWidgetViewModel: SeatCouponWidgetViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned only when payment info loads successfully, in paymentInfoObserver.
     * handlePurchaseClick reads it, so it must be set before a purchase click is handled.
     */
    lateinit var formValidator: PaymentFormValidator

    /**
     * Set by the cast in onCreate. Used to show the cart items and the add or edit payment
     * screens.
     */
    lateinit var purchaseActivity: PurchaseActivity

    /**
     * Log tag passed to DebugLog in onActivityResult.
     */
    val TAG = "PaymentReviewFragment"

    @Inject
    lateinit var eventUtils: EventUtils

    @Inject
    lateinit var googlePayApi: GooglePayApi
    /**
     * Maps the receipt e-mail field to its label. It is passed to PaymentFormValidator together
     * with the payment info.
     */
    lateinit var viewsToWatchWithLabel: Map<View, View>
    /**
     * Inflated in onCreateView. onSaveInstanceState checks isInitialized because the state can be
     * saved without a view ever having been created.
     */
    lateinit var paymentReviewBinding: FragmentPaymentReviewBinding
    /**
     * Last coupon eligibility seen, either from onSeatCouponsAvailable or reloaded from
     * seatCouponWidgetViewModel when coupons are edited.
     */
    private var couponEligibilityResponseData: CouponEligibilityResponse? = null

    /**
     * Holds the seat-coupon and refresh subscriptions made in onCreateView. All of them are
     * disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Listener for the purchase button. togglePurchaseButtonContainer attaches it only while the
     * purchase button is shown.
     */
    private val purchaseClickHandler: View.OnClickListener = FragmentClickListener(this, 3)
    /**
     * Listener for the confirm button. It is attached only when the purchase container is hidden,
     * for example when coupons cover the whole price.
     */
    private val confirmClickHandler: View.OnClickListener = FragmentClickListener(this, 4)
    /**
     * Latest repricing response for applied seat coupons, set by couponsDataCallback. It stays
     * null until coupons are repriced, and it gates the coupon discount, the edit-cart hand-off
     * and the coupon purchase analytics.
     */
    var ancillaryDetailResponse: AncillaryMerchandisingDetailsResponse? = null

    /**
     * Passed to FareRulesTextHelper so that links in the instant-upsell fare-rule texts open
     * through redirectToUrl, which does nothing for a null or empty URL.
     */
    private val fareRulesListener: FareRulesListener = object : FareRulesListener {
        override fun fareRulesRedirectToUrl(url: String?) {
            redirectToUrl(url)
        }
    }
    /**
     * Clears every coupon in the view model, finishes the host, then starts the purchase action
     * again with this fragment's arguments, so the screen is rebuilt without coupons.
     */
    private val removeAllCouponsClickHandler = View.OnClickListener {
        purchaseViewModel.removeAllCoupons()
        activity?.finish()
        NavUtils.startActivity("com.aa.android.action.purchase", arguments)
    }
    /**
     * Reloads the eligibility from the coupon view model. If none is stored, the click does
     * nothing. The CardActivity extras and request code 829 match openCouponChooser, but no
     * modal-view analytics are sent here. The result comes back to onActivityResult.
     */
    private val editCouponsClickHandler = View.OnClickListener {
        couponEligibilityResponseData = seatCouponWidgetViewModel.getSeatCouponEligibilityData()
        couponEligibilityResponseData?.let { couponEligibility ->
            val intent = Intent(activity, CardActivity::class.java)
            intent.putExtra("com.aa.android.seat_coupon_dialog", "com.aa.android.action.choose_coupons")
            intent.putExtra("com.aa.android.seat_coupons_cache_id", couponEligibility.cacheId)
            intent.putExtra("com.aa.android.is_checkin_flow", purchaseViewModel.isCheckinFlow)
            intent.putExtra("com.aa.android.is_instant_upsell", purchaseViewModel.isInstantUpsellFlow)
            intent.putExtra("com.aa.android.is_sdfc_seats", purchaseViewModel.isSameDayFlightChangeSeatsFlow)
            startActivityForResult(intent, 829)
        }
    }
    /**
     * When editGoesBack is true, the user confirms and the host goes back. Otherwise the latest
     * coupon response is handed to the view model, the applied seat price is written onto the host
     * activity's intent as a Float, and the cart items are shown in place.
     */
    private val purchaseEditClickHandler = View.OnClickListener {
        if (purchaseViewModel.editGoesBack()) {
            dialogs.showYesNoDialog(
                getString(R.string.are_you_sure),
                getString(R.string.msg_no_635),
                false,
                object : DialogProvider.OnYesNoDialogListener {
                    override fun onYesClick() {
                        activity?.onBackPressed()
                    }

                    // Choosing No leaves the review screen as it is.
                    override fun onNoClick() {
                    }
                }
            )
        } else {
            // Skipped when no coupons have been repriced, which leaves the view model's
            // seatCouponResponse as it was.
            ancillaryDetailResponse?.let {
                purchaseViewModel.seatCouponResponse = it
            }
            activity?.let {
                // totalSeatPriceApplied is a BigDecimal, so toFloat may round it. The extra is
                // written only when an activity is attached.
                it.intent?.putExtra("totalSeatPriceApplied", purchaseViewModel.totalSeatPriceApplied.toFloat())
            }
            purchaseActivity.showCartItems()
        }
    }

    /**
     * Maps each emission of the bags or instant-upsell purchase to an optional dialog. Loading
     * shows the spinner. Error resets the payment manager and shows a generic server-error dialog.
     * Success resets it for status "success", or for any other status that has no button with
     * action "payment". With such a button, analytics record a failure and the payment manager
     * state is kept. For example, a "warning" with a "payment" button logs false and skips
     * reset().
     */
    private var handlePurchaseResponse = fun(response: DataResponse<PurchaseResponse>) {
        // A spinner is requested from dialogs on every emission. Loading shows it, and Error or
        // Success hide it.
        val spinner = dialogs.getSpinner(purchaseViewModel.paymentManager.getPaymentLoadingText())
        val multiMessageModel = when (response) {
            is DataResponse.Loading -> {
                spinner?.show()
                null
            }
            is DataResponse.Error -> {
                spinner?.hide()
                val title = getString(R.string.server_error_title_858)
                val message = getString(R.string.server_error_message_858)
                val model = MultiMessageModel.createErrorMessageModel(title, message)
                purchaseViewModel.paymentManager.reset()
                sendIUAnalytics(false, getString(R.string.server_error_message_858))
                model
            }
            is DataResponse.Success -> {
                spinner?.hide()
                val model = toMultiMessageModel(response.value)
                if (response.value.status == "success") {
                    purchaseViewModel.paymentManager.reset()
                    sendIUAnalytics(true, response.value.message ?: "")
                } else {
                    if (response.value.buttons.any { it.action.action == "payment" }) {
                        sendIUAnalytics(false, response.value.message ?: "")
                    } else {
                        purchaseViewModel.paymentManager.reset()
                        sendIUAnalytics(true, response.value.message ?: "")
                    }
                }
                model
            }
            else -> null
        }

        // No dialog is shown for Loading, for other DataResponse types, or when
        // toMultiMessageModel returns null because the status is neither "success" nor "warning".
        multiMessageModel?.let {
            val transaction: FragmentTransaction = parentFragmentManager.beginTransaction()
            MultiMessageDialog.createAndShowDialog(transaction, it, "payment-review-multi-dialog")
        }
    }

    /**
     * Builds the dismiss action for a warning dialog. When run, it finishes the screen once for
     * each button whose action is "finish": to the flight card in instant upsell, otherwise with
     * result 1. Without such a button, dismissing does nothing more.
     */
    private fun warningDismissAction(response: PurchaseResponse, fragment: PaymentReviewFragment) = {
        response.buttons.forEach { button ->
            if (button.action.action == "finish") {
                if (fragment.purchaseViewModel.isInstantUpsellFlow) {
                    fragment.finishAndRefreshFlightcard()
                } else {
                    fragment.activity?.setResult(1)
                    fragment.activity?.finish()
                }
            }
        }
    }

    /**
     * Turns a purchase response into a dialog model. Detail items of type "success" become success
     * entries, "error" and "warning" both become error entries, and any other type is dropped.
     * Status "success" gives a success model whose single button finishes the screen. Status
     * "warning" gives a warning model using warningDismissAction. Any other status returns null.
     */
    private fun toMultiMessageModel(response: PurchaseResponse): MultiMessageModel? {
        var model: MultiMessageModel? = null
        val messageProviders = mutableListOf<ProductMessageProvider>()
        response.detailItems?.forEach {
            val messageStatus = when (it.type) {
                "success" -> MessageStatus.SuccessMessage()
                "error" -> MessageStatus.ErrorMessage()
                "warning" -> MessageStatus.ErrorMessage()
                else -> null
            }

            if (messageStatus != null) {
                messageProviders.add(
                    ProductMessageProvider(
                        it.title,
                        it.message,
                        messageStatus
                    )
                )
            }
        }

        if (response.status == "success") {
            val primaryTextState = MultiMessageButtonTextState.PrimaryOnlyButton()
            model = MultiMessageModel.createSuccessMessageModel(
                response.title,
                informativeString = response.message ?: "",
                infoCopy2 = response.subtitle ?: "",
                providers = messageProviders,
                buttonText = primaryTextState,
                buttonAction = MultiMessageButtonAction.SingleActionButton(
                    {
                        // Instant-upsell purchases close to a refreshed flight card. Other flows
                        // return result 1 to the caller and finish.
                        if (purchaseViewModel.isInstantUpsellFlow) {
                            finishAndRefreshFlightcard()
                        } else {
                            activity?.setResult(1)
                            activity?.finish()
                        }
                    }
                )
            )
        } else if (response.status == "warning") {
            val primaryTextState = MultiMessageButtonTextState.PrimaryOnlyButton()
            model = MultiMessageModel.createWarningMessageModel(
                response.title,
                informativeString = response.message ?: "",
                infoCopy2 = response.subtitle ?: "",
                providers = messageProviders,
                buttonText = primaryTextState,
                buttonAction = MultiMessageButtonAction.SingleActionButton(
                    warningDismissAction(response, this)
                )
            )
        }
        return model
    }

    /**
     * Shows the result of a purchase made through the payment manager, but only while an activity
     * and fragmentManager are present. A successful instant-upsell product gets its own
     * confirmation modal, and a failed one gets its own error modal. Only when neither exists is
     * the generic confirmation dialog built, and its button action is chosen below.
     */
    private val handleDisplayResults: (PaymentResult) -> Unit = { results ->

        if (activity != null) {
            fragmentManager?.let {
                purchaseViewModel.sendPurchaseCompleteAnalytics()
                val action = PaymentCompletionAction()
                val flightChangeInIU = purchaseViewModel.findSuccessfulInstantUpsellProduct(results)
                val failedFlightChangeInIU = purchaseViewModel.findFailingInstantUpsellProduct(results)
                val sdsProduct = purchaseViewModel.findSDSProduct(results)

                // The cast requires an AmericanActivity host. return@let only leaves the let
                // block, so no dialog from the else branch follows.
                if (flightChangeInIU != null) {
                    (activity as AmericanActivity).let {
                        flightChangeInIU.showConfirmationModalOnSuccess(
                            it,
                            purchaseViewModel.resFirstName,
                            purchaseViewModel.resLastName
                        )
                        return@let
                    }
                } else if (failedFlightChangeInIU != null) {
                    (activity as AmericanActivity).let {
                        failedFlightChangeInIU.showConfirmationModalOnError(it)
                        return@let
                    }
                } else {
                    val model = purchaseViewModel.getPurchaseConfirmationDialogViaPaymentManager(results)

                    // Failures whose errorCode is one of these five codes are used below when no
                    // single correction-required failure was found.
                    val correctableMessage = purchaseViewModel.failedPurchasesHaveCorrectionRequiredError(results.allFailedPurchases)
                    var multiMessageButtonAction: (() -> Unit)? = null

                    val correctableMessages: List<ProviderPaymentDetails> = results.allFailedPurchases.filter {
                        val allowedStates =
                            listOf(ErrorCode.ASK_TO_CHECK_IN,
                                ErrorCode.PURCHASE_FAILURE,
                                ErrorCode.PURCHASE_CORRECTION,
                                ErrorCode.CONTINUE_FLOW,
                                ErrorCode.FINISH_FLOW)
                        it.errorCode in allowedStates
                    }

                    // Precedence of the button action: a success header first, then a
                    // correction-required failure, then the correctable failures, then the finish
                    // fallback. The success action sets the state to SUCCESS when failures should
                    // still finish, so onSuccessfulFulfillment sends result 1.
                    if (model.titleDetail is MessageStatus.SuccessHeader) {
                        multiMessageButtonAction = {
                            if (purchaseViewModel.hasFailuresButShouldFinish(results)) {
                                purchaseViewModel.paymentManager.state =
                                    PaymentManager.PaymentState.SUCCESS
                            }
                            val intent = purchaseViewModel.buildIntentForSuccess(results.allSuccessfulPurchases)
                            action.onSuccessfulFulfillment(intent)
                        }
                    } else if (correctableMessage != null) {
                        multiMessageButtonAction = displayResultsDetailsAction(action, correctableMessage)
                    } else if (correctableMessages.isNotEmpty()) {
                        var message: AAMessage<*>? = null
                        // The loop keeps the last usable message. If the first failure carries
                        // SeatConfirmations and the second an AAMessage, the second one is used.
                        // If neither type matches, message stays null and the action passes null
                        // on.
                        for (providerPaymentDetails in correctableMessages) {
                            val dataResponse = providerPaymentDetails.dataResponse
                            if (dataResponse is SeatConfirmations) {
                                message = (dataResponse as SeatConfirmations).aaMessage
                            } else if (dataResponse is AAMessage<*>) {
                                message = dataResponse as AAMessage<*>
                            }
                        }
                        multiMessageButtonAction = displayResultsMessageAction(action, message)
                    }

                    // Fallback only when none of the branches above chose an action.
                    if (multiMessageButtonAction == null && purchaseViewModel.hasFailuresButShouldFinish(results)) {
                        multiMessageButtonAction = displayResultsFinishAction(action)
                    }

                    // Same-day standby turns the dialog into a two-button waitlist dialog with its
                    // own title and text. The action chosen above, possibly null, is paired with
                    // an action that returns to a refreshed flight card.
                    if (sdsProduct != null && sdsProduct.isSameDayStandby) {
                        sdsProduct.let {
                            // Handle primary
                            val primaryText = AALibUtils.get().getString(R.string.View_waitlist)
                            model.callToActionButtonText = (
                                MultiMessageButtonTextState.PrimaryAndSecondaryButtons(primaryText)
                            )

                            val primaryAction = displayResultsStandbyAction(action, this, sdsProduct)

                            // Handle secondary
                            model.callToActionButtonAction = (
                                MultiMessageButtonAction.DualActionButtons(
                                    multiMessageButtonAction,
                                    primaryAction
                                )
                            )

                            val titleText = AALibUtils.get().getString(R.string.you_re_on_standby)
                            model.titleText = titleText
                            val informativeText = AALibUtils.get().getString(R.string.save_seat_until_confirmed)
                            model.informativeText = informativeText
                        }
                    } else {
                        // A single button, whose action may be null when no branch above applied.
                        model.callToActionButtonAction = (
                            MultiMessageButtonAction.SingleActionButton(
                                multiMessageButtonAction
                            )
                        )
                    }

                    // The local name shadows the fragmentManager property, and the value is a
                    // transaction begun on it.
                    val fragmentManager: FragmentTransaction = it.beginTransaction()
                    MultiMessageDialog.createAndShowDialog(
                        fragmentManager,
                        model,
                        "payment-review-dialog"
                    )
                }
            }
        }
    }

    /**
     * Sets result 1 and finishes the host with a slide-out animation. It then starts the flight
     * card for the same reservation with do_refresh set. finish() does not stop the activity at
     * once, so the following startActivity still runs. With CLEAR_TOP and SINGLE_TOP, an existing
     * flight card in the task is reused and the activities above it are closed.
     */
    internal fun finishAndRefreshFlightcard() {
        activity?.let {
            it.setResult(1)
            it.overridePendingTransition(R.anim.slide_stay, R.anim.slow_slide_right_out)
            it.finish()
            it.startActivity(
                Intent(it, AAFlightcardActivity::class.java)
                    .apply {
                        action = "com.aa.android.action.flight_card"
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("com.aa.android.pnr", purchaseViewModel.recordLocator)
                        putExtra("com.aa.android.firstName", purchaseViewModel.resFirstName)
                        putExtra("com.aa.android.lastName", purchaseViewModel.resLastName)
                        putExtra("com.aa.android.do_refresh", true)
                        putExtra("com.aa.android.guestReservation", false)
                    }
            )
        }
    }

    /**
     * Reports the instant-upsell outcome. On success, prod starts as "" and stays "" unless both
     * an itinerary and a teaser response exist, in which case it is built from the first slice and
     * the passenger count (0 when passengers is null). A failure is logged with errorMsg. Any
     * exception thrown while doing so is logged instead, with its message or "".
     */
    private fun sendIUAnalytics(isSuccess: Boolean, errorMsg: String) {
        try {
            if (isSuccess) {
                var prod: String? = ""

                purchaseViewModel.itinerary?.run {
                    purchaseViewModel.iuTeaserResponse?.let { instantUpsellTeaserResponse ->
                        val originalSlice = slices?.get(0)
                        prod = InstantUpsellAnalyticsHelper.getAnalyticsProducts(
                            "event8",
                            "event9",
                            instantUpsellTeaserResponse,
                            originalSlice,
                            passengers?.size ?: 0
                        )

                        // The second slice is read only when there are at least two slices and the
                        // first was upgraded, so slices!! and get(1) stay in bounds.
                        if ((slices?.size ?: 0) > 1) {
                            if (slices?.get(0)?.upgraded == true) {
                                InstantUpsellAnalyticsHelper.getAnalyticsProducts(
                                    "event8",
                                    "event9",
                                    instantUpsellTeaserResponse,
                                    slices!!.get(1),
                                    passengers?.size ?: 0
                                )
                            }
                        }
                    }
                }

                EventUtils.trackEvent(
                    Event.ScreenView(
                        Screen.INSTANT_UPSELL_CONFIRMATION,
                        InstantUpsellAnalyticsHelper.generateIUConfirmationAnalyticsData("", prod ?: "")
                    )
                )
            } else {
                EventUtils.trackEvent(
                    Event.Log(
                        LogType.INSTANT_UPSELL_INFO,
                        InstantUpsellAnalyticsHelper.generateIUErrorPayAndReviewAnalyticsData(isSuccess, errorMsg, "")
                    )
                )
            }
        } catch (e: Exception) {
            EventUtils.trackEvent(
                Event.Log(
                    LogType.INSTANT_UPSELL_INFO,
                    InstantUpsellAnalyticsHelper.generateIUErrorPayAndReviewAnalyticsData(
                        isSuccess,
                        e.message ?: "",
                        ""
                    )
                )
            )
        }
    }

    /**
     * isSuccess!! throws if a null is passed. Null text arguments become "".
     */
    private fun sendInstantUpsellAnalytics(isSuccess: Boolean?, errorMsg: String?, product: String?) {
        EventUtils.trackEvent(
            Event.Log(
                LogType.INSTANT_UPSELL_INFO, InstantUpsellAnalyticsHelper.generateIUPayAndReviewAnalyticsData(
                    isSuccess!!,
                    errorMsg ?: "",
                    product ?: ""
                )
            )
        )
    }

    /**
     * Runs only after coupons were repriced, which is when ancillaryDetailResponse holds the
     * applied-coupon data.
     */
    private fun sendSeatCouponPurchaseAnalytics() {
        ancillaryDetailResponse?.let {
            seatCouponWidgetViewModel.sendSeatCouponPurchaseAnalytics(
                it,
                purchaseViewModel.isCheckinFlow,
                purchaseViewModel.isReservationFlow
            )
        }
    }

    /**
     * Returns a lambda instead of acting now. The dialog runs it when its waitlist button is
     * tapped.
     */
    private fun displayResultsStandbyAction(action: PaymentCompletionAction, fragment: PaymentReviewFragment, sdsProduct: FlightChangeData) = {
        fragment.finishAndRefreshFlightcard()
    }

    /**
     * These factories delay each PaymentCompletionAction call until the dialog button is tapped.
     */
    private fun displayResultsFinishAction(action: PaymentCompletionAction): () -> Unit {
        val resultsFinishAction = {
            action.onResultShouldFinish()
        }
        return resultsFinishAction
    }

    private fun displayResultsMessageAction(action: PaymentCompletionAction, responseObject: AAMessage<*>?): () -> Unit {
        val resultsMessageAction = {
            action.onErrorPurchaseFailure(responseObject)
        }
        return resultsMessageAction
    }

    private fun displayResultsDetailsAction(action: PaymentCompletionAction, fulfillmentResponse: ProviderPaymentDetails): () -> Unit {
        val resultsDetailsAction = {
            action.onErrorCorrectionRequired(fulfillmentResponse)
        }
        return resultsDetailsAction
    }

    /**
     * Rebuilds the cart and the totals from the payment manager. It runs from onCreateView and
     * again on each true refresh emission. Because the cart is new each time, a "Coupon applied"
     * line added by updateView is not carried over. The all-passenger note follows the last
     * product: products with 3 passengers and then 1 passenger leave it GONE.
     */
    private fun setView() {
        mKart = ShoppingCart(purchaseViewModel.currency.symbol, purchaseViewModel.currency.currencyCode)

        val handleAncillaryProductsAction = { ancillaryProducts: List<AncillaryProduct>, numberOfPax: Int ->
            ancillaryProducts.forEach {
                mKart.addProduct(it)
            }

            if (numberOfPax > 1) {
                paymentReviewBinding.kartAllpax.visibility = View.VISIBLE
            } else {
                paymentReviewBinding.kartAllpax.visibility = View.GONE
            }
        }

        purchaseViewModel.paymentManager.products.forEach {
            handleAncillaryProductsAction(it.toAncillaryProducts(), it.getNumberOfPax())
        }
        setProductListView()

        paymentReviewBinding.purchaseEdit.setOnClickListener(purchaseEditClickHandler)
        paymentReviewBinding.taxLink.setOnClickListener(FragmentClickListener(this, 5))
        paymentReviewBinding.reservationFaqLink.visibility =
            if (purchaseViewModel.isInstantUpsellFlow) View.VISIBLE else View.GONE
        paymentReviewBinding.reservationFaqLink.setOnClickListener(FragmentClickListener(this, 6))
        paymentReviewBinding.bagsFeeLink.visibility =
            if (purchaseViewModel.isInstantUpsellFlow) View.VISIBLE else View.GONE
        paymentReviewBinding.bagsFeeLink.setOnClickListener(FragmentClickListener(this, 7))
        // The refund section shows only for a positive refund amount. The amount is formatted by
        // the view model's number format after the currency symbol.
        if (purchaseViewModel.totalRefundAmount > 0F) {
            paymentReviewBinding.refundDivider.visibility = View.VISIBLE
            paymentReviewBinding.refundLayout.visibility = View.VISIBLE
            val refundString =
                getString(R.string.refund_msg_notification_with_price, purchaseViewModel.currency.symbol, purchaseViewModel.currencyNumberFormat.format(purchaseViewModel.totalRefundAmount.toDouble()))
            paymentReviewBinding.refundTotal.text = refundString
        } else {
            paymentReviewBinding.refundDivider.visibility = View.GONE
            paymentReviewBinding.refundLayout.visibility = View.GONE
        }
        paymentReviewBinding.totalTotal.text =
            getString(
                R.string.concatenate_two_strings,
                purchaseViewModel.currency.symbol,
                purchaseViewModel.formattedTotalCostOfProducts()
            )
        paymentReviewBinding.subtotalTotal.text =
            getString(
                R.string.total_colon_currency_symbol_amount_currency_code,
                purchaseViewModel.currency.symbol, purchaseViewModel.formattedTotalCostOfProducts(), purchaseViewModel.currency.currencyCode
            )
    }

    /**
     * When the latest repricing has coupon segments, each SeatsProduct in the payment manager gets
     * a SeatsCoupon discount sized by its passenger count. If the list is null or empty, nothing
     * is added.
     */
    private fun updateRepricedCouponSegments() {
        val repricedCouponSegments: List<RepricedCouponSegment>? =
            ancillaryDetailResponse?.repricedAncillariesResponse?.repricedCouponSegments

        val isSeatCouponApplied = repricedCouponSegments?.isNotEmpty() ?: false

        purchaseViewModel.paymentManager.products.forEach { product ->
            if (isSeatCouponApplied && product is SeatsProduct && repricedCouponSegments != null) {
                purchaseViewModel.paymentManager.addDiscount(SeatsCoupon(repricedCouponSegments, product.getNumberOfPax()))
            }
        }
    }

    /**
     * Decides from a correction message whether the payment's result should be used. An email-only
     * error marks the field and gives false. {email, zip} gives 2 keys and 1 error, so true. {zip}
     * alone gives true, and an empty map gives false. CC_NOT_PROCESSED and INSUFFICIENT_FUNDS
     * force true in every case.
     */
    private fun processPurchaseCorrection(message: AAMessage<*>) {
        val messages: Map<String, String> = message.fieldMessages ?: mapOf()
        var errorCount = 0
        val emailInvalid = messages.containsKey("email")

        if (emailInvalid) {
            formValidator.setViewValidity(paymentReviewBinding.preferredEmail, false, true, null)
            errorCount += 1
        }

        // Other field errors besides the email one
        var useResult = (messages.isNotEmpty() && errorCount == 0) || (errorCount > 0 && messages.keys.size > errorCount)

        when (message.statusReason) {
            AAMessage.StatusReason.CC_NOT_PROCESSED,
            AAMessage.StatusReason.INSUFFICIENT_FUNDS -> {
                useResult = true
            }
            else -> {
            }
        }

        purchaseViewModel.setPaymentUseResult(useResult, message)
    }

    /**
     * Picks the purchase path. Bags or instant-upsell purchases emit DataResponse values into
     * handlePurchaseResponse. Anything else goes through the payment manager with a spinner and
     * the AmericanActivity host, and emits a PaymentResult into handleDisplayResults. That second
     * path does nothing without an activity or fragmentManager. Each call adds a new observer tied
     * to the view's lifecycle.
     */
    private fun purchaseProducts() {
        if (purchaseViewModel.canfulfillWithMultiProductBags() || purchaseViewModel.canfulfillWithMultiProductIU()) {
            purchaseViewModel.purchase().observe(
                viewLifecycleOwner,
                Observer { response ->
                    handlePurchaseResponse(response)
                }
            )
        } else {
            val dialog: ProgressDialog? = dialogs.getSpinner(purchaseViewModel.paymentManager.getPaymentLoadingText())
            activity?.let {
                if (fragmentManager != null) {
                    purchaseViewModel.purchaseProductsViaPaymentManager(dialog, it as AmericanActivity).observe(
                        viewLifecycleOwner,
                        Observer { results ->
                            handleDisplayResults(results)
                        }
                    )
                }
            }
        }
    }

    /**
     * Builds the non-instant-upsell terms line from a string resource: characters 0–20 open the
     * terms URL, 20–25 are grey, and 26–39 open the refund URL. The resource must be at least 39
     * characters long, or setSpan throws. The links must also fall on those exact offsets in every
     * translation.
     */
    private fun setTermsAndRefundsView() {
        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                redirectToUrl(purchaseViewModel.getTermsText())
            }

            override fun updateDrawState(ds: TextPaint) {
                // Keeps the link colored by the span below, without an underline.
                ds.isUnderlineText = false
            }
        }

        val refundClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                redirectToUrl(purchaseViewModel.getReceiptsRefundText())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        // Fixed character ranges of the two links within the terms text
        val spannableLinkText = SpannableString(getString(R.string.purchase_terms_and_conditions))
        spannableLinkText.setSpan(termsClickableSpan, 0, 20, 0)
        spannableLinkText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.american_blue)),
            0,
            20,
            0
        )
        spannableLinkText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.american_blue_gray)),
            20,
            25,
            0
        )
        spannableLinkText.setSpan(refundClickableSpan, 26, 39, 0)
        spannableLinkText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.american_blue)),
            26,
            39,
            0
        )
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        paymentReviewBinding.termsText.movementMethod = LinkMovementMethod.getInstance()
        paymentReviewBinding.termsText.setText(spannableLinkText, TextView.BufferType.SPANNABLE)
        paymentReviewBinding.termsText.isSelected = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.review_and_pay)
        // requireActivity() scoping returns the same instances to every fragment of the host.
        seatCouponWidgetViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            SeatCouponWidgetViewModel::class.java
        )
        purchaseViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(PurchaseViewModel::class.java)
        purchaseActivity = activity as PurchaseActivity
    }

    /**
     * Restores the scroll position saved by onSaveInstanceState. A missing key or a position of 0
     * leaves the scroll view at the top.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey(SCROLL_Y)) {
            val scrollY = savedInstanceState.getInt(SCROLL_Y, 0)
            if (scrollY != 0) {
                paymentReviewBinding.paymentScrollview.scrollTo(0, scrollY)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The binding may not exist yet if state is saved before any view was created.
        if (this::paymentReviewBinding.isInitialized) {
            outState.putInt(SCROLL_Y, paymentReviewBinding.paymentScrollview.scrollY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        paymentReviewBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_payment_review,
            container, false
        )
        // The lifecycle owner lets bound LiveData in the layout update while the fragment is
        // active.
        paymentReviewBinding.lifecycleOwner = this

        paymentReviewBinding.paymentReviewViewModel = purchaseViewModel

        // Payment info is requested for the signed-in AA number only after the payment types load
        // successfully. Its observer receives that successful card list, so stored cards and
        // payments can be paired.
        purchaseViewModel.getPaymentTypes().observe(
            viewLifecycleOwner,
            Observer {
                if (it is DataResponse.Success) {
                    purchaseViewModel.getPaymentInfo(UserManager.aaNumber)
                        .observe(viewLifecycleOwner, paymentInfoObserver(this, it))
                }
            }
        )

        disposables.add(
            purchaseViewModel.onSeatCouponsAvailable(seatCouponWidgetViewModel)
                .subscribe(
                    Consumer {
                        // Loading, Error and an empty success all hide the choose-coupons card.
                        if (it is DataResponse.Success && it.value != null) {
                            updateSeatCouponEligibilityData(it.value!!)
                        } else {
                            paymentReviewBinding.couponChooseCard.visibility = View.GONE
                        }
                    }
                )
        )

        purchaseViewModel.paymentUpdated.observe(
            viewLifecycleOwner,
            Observer<PaymentInfo> {
                // The add-card row hides once a payment has been added.
                if (it.hasAddedPayment) {
                    paymentReviewBinding.addCreditCardParent.visibility = View.GONE
                } else {
                    paymentReviewBinding.addCreditCardParent.visibility = View.VISIBLE
                }
            }
        )

        if (purchaseViewModel.isCheckinFlow) {
            paymentReviewBinding.cancelButton.text = getText(R.string.cancel_purchase_and_check_in)
        }

        // Payment views start visible. updateView hides them again when coupons cover the whole
        // price.
        togglePaymentViews(View.VISIBLE)

        paymentReviewBinding.addCreditCardParent.setOnClickListener(FragmentClickListener(this, 8))
        paymentReviewBinding.cancelButton.setOnClickListener(FragmentClickListener(this, 9))
        // termsText also gets link spans from setTermsAndRefundsView, and LinkMovementMethod
        // handles taps on those spans.
        paymentReviewBinding.termsText.setOnClickListener(FragmentClickListener(this, 10))
        paymentReviewBinding.detailedFareRules.setOnClickListener(FragmentClickListener(this, 11))

        if (purchaseViewModel.isInstantUpsellFlow) {
            paymentReviewBinding.fareRulesOptionalServiceFees.text =
                FareRulesTextHelper.getOptionalServiceFees(fareRulesListener)
            paymentReviewBinding.fareRulesOptionalServiceFees.movementMethod =
                LinkMovementMethod.getInstance()

            paymentReviewBinding.fareRulesTermsText.text =
                FareRulesTextHelper.getTermsAndRefundPolicy(
                    fareRulesListener,
                    purchaseViewModel.correlationId
                )
            paymentReviewBinding.fareRulesTermsText.movementMethod = LinkMovementMethod.getInstance()

            paymentReviewBinding.detailedFareRules.movementMethod = LinkMovementMethod.getInstance()
            // Replaces the listener set on detailedFareRules above, since a view keeps only one
            // click listener.
            paymentReviewBinding.detailedFareRules.setOnClickListener(FragmentClickListener(this, 12))
        } else {
            setTermsAndRefundsView()
        }

        paymentReviewBinding.editCoupons.setOnClickListener(editCouponsClickHandler)
        paymentReviewBinding.removeAllCoupons.setOnClickListener(removeAllCouponsClickHandler)

        // The flag lives in the shared view model, so recreating this view does not send the
        // instant-upsell analytics twice.
        if (purchaseViewModel.isInstantUpsellFlow) {
            if (!purchaseViewModel.instantUpsellAnalyticsFlag) {
                sendInstantUpsellAnalytics(true, "", purchaseViewModel.getInstantUpsellAnalyticsProducts())
                purchaseViewModel.instantUpsellAnalyticsFlag = true
            }
        } else {
            // Any exception from product analytics is caught, and the screen goes on loading.
            try {
                purchaseViewModel.sendProductAnalytics(purchaseViewModel.isCheckinFlow)
            } catch (e: Exception) {
                e.message
            }
        }

        setView()

        // Each true emission rebuilds the cart and the totals through setView.
        val disposable: Disposable =
            purchaseViewModel.getObservableRefreshProjects().subscribe(
                Consumer { shouldRefresh ->
                    if (shouldRefresh) {
                        setView()
                    }
                }
            )
        disposables.add(disposable)

        return paymentReviewBinding.root
    }

    /**
     * Branch order matters. Request code 991 is handled first, whatever the result code. After
     * that, any canceled result, including one from the coupon chooser, cancels and finishes the
     * host with the returned data. A result code of 1 with a non-empty cache id starts repricing,
     * with a spinner shown until the request ends.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity = activity ?: return
        dialogs.setActivity(activity)
        when {
            requestCode == 991 -> {
                // The Google Pay button becomes clickable again whatever the result, and only
                // RESULT_OK goes on to payment.
                paymentReviewBinding.googlePayButton.googlePayLayout.isClickable = true
                data?.let {
                    DebugLog.d(TAG, "Google pay requesting to pay resulted in %s", AutoResolveHelper.getStatusFromIntent(data))
                }

                when (resultCode) {
                    Activity.RESULT_OK -> handleGooglePayWalletActivityResult(data)
                }
            }
            resultCode == Activity.RESULT_CANCELED -> {
                activity.setResult(Activity.RESULT_CANCELED, data)
                activity.finish()
            }
            resultCode == 1 -> {
                val cacheId = data?.getStringExtra("com.aa.android.seat_coupons_cache_id")
                if (cacheId != null && cacheId.length > 0) {
                    val progressDialog = ProgressDialog(activity)
                    with(progressDialog) {
                        setProgressStyle(ProgressDialog.STYLE_SPINNER)
                        setMessage(activity.getString(R.string.loading))
                        show()
                    }

                    // Success is passed through couponsDataCallback, which dismisses the spinner
                    // and applies the coupons. An error only dismisses the spinner.
                    val couponResponseObserver = couponsDataCallback(progressDialog, this)
                    purchaseViewModel.requestRepricedCouponsData(cacheId, object : RxRequestListener<AncillaryMerchandisingDetailsResponse>() {
                        override fun onSuccess(t: AncillaryMerchandisingDetailsResponse) {
                            couponResponseObserver(DataResponse.Success(t))
                        }

                        override fun onError(e: Throwable) {
                            progressDialog.dismiss()
                        }
                    })
                }
                DebugLog.d(TAG, "onActivityResult of PaymentReviewFragment")
            }
        }
    }

    /**
     * Nothing happens without result data or PaymentData. Otherwise the wallet data becomes the
     * payment and the purchase starts at once, without the form check in handlePurchaseClick.
     */
    private fun handleGooglePayWalletActivityResult(data: Intent?) {
        data?.let {
            val paymentData = PaymentData.getFromIntent(data)
            paymentData?.let {
                purchaseViewModel.setGPayWalletToPaymentInfo(paymentData)
                purchaseProducts()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers this fragment as the host's current base fragment each time it resumes.
        if (activity is PurchaseActivity) {
            (activity as PurchaseActivity).setCurrentBaseFragment(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Stored-payment analytics are sent on every pause, not only when leaving the screen.
        purchaseViewModel.sendStoredPaymentAnalytics()
    }

    private fun setProductListView() {
        // The adapter reads products directly from the view model.
        val adapter = PaymentProductAdapter(purchaseViewModel)
        paymentReviewBinding.productRecyclerView.adapter = adapter
        paymentReviewBinding.productRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * VISIBLE shows the purchase button with its handler and hides the confirm button. GONE does
     * the reverse. Either way, only one of the two buttons has a listener. Any other value, such
     * as INVISIBLE, changes nothing.
     */
    fun togglePurchaseButtonContainer(visibility: Int) {
        if (View.VISIBLE == visibility) {
            paymentReviewBinding.purchaseButtonContainer.visibility = View.VISIBLE
            paymentReviewBinding.purchaseButton.visibility = View.VISIBLE
            paymentReviewBinding.purchaseButton.setOnClickListener(purchaseClickHandler)
            paymentReviewBinding.confirmButton.setOnClickListener(null)
            paymentReviewBinding.confirmButton.visibility = View.GONE
        }
        if (View.GONE == visibility) {
            paymentReviewBinding.purchaseButtonContainer.visibility = View.GONE
            paymentReviewBinding.purchaseButton.setOnClickListener(null)
            paymentReviewBinding.purchaseButton.visibility = View.GONE
            paymentReviewBinding.confirmButton.setOnClickListener(confirmClickHandler)
            paymentReviewBinding.confirmButton.visibility = View.VISIBLE
        }
    }

    /**
     * Called through onPurchaseClicked, which passes the same fragment. Coupon discounts are added
     * first, when there are products. A valid form stores the e-mail, clears the previous
     * use-result and purchases. An invalid form with messages shows them joined, so ["A", "B"]
     * becomes "A, B". An invalid form without messages does nothing.
     */
    private fun handlePurchaseClick(fragment: PaymentReviewFragment, view: View) {
        if (!fragment.purchaseViewModel.getProductsViaPaymentManager().isEmpty()) {
            fragment.updateRepricedCouponSegments()
        }
        if (formValidator.isValid) {
            purchaseViewModel.setPaymentEmail(paymentReviewBinding.preferredEmail.text.toString())
            purchaseViewModel.resetPaymentUseResult()
            purchaseProducts()
        } else if (formValidator.messages.isNotEmpty()) {
            dialogs.showFormattedModalDialog(activity, null, TextUtils.join(", ", formValidator.messages), R.string.ok, 0, ButtonClickListener.firstInstance)
        }
    }

    /**
     * Check-in uses its own dialog texts and listener index 0. Other flows use index 1, with the
     * instant-upsell message when in that flow.
     */
    private fun showCancelDialog() {
        if (purchaseViewModel.isCheckinFlow) {
            dialogs.showFormattedModalDialog(activity, R.string.msg_no_ai18_title, R.string.msg_no_ai18, R.string.msg_no_ai18_negative, R.string.msg_no_ai18_positive, PaymentReviewClickListener(this, 0))
        } else {
            val messageID = if (purchaseViewModel.isInstantUpsellFlow) R.string.msg_no_636 else R.string.msg_no_ai18_no_checkin
            dialogs.showFormattedModalDialog(activity, R.string.msg_no_ai19_title, messageID, R.string.msg_no_ai19_negative, R.string.msg_no_ai19_positive, PaymentReviewClickListener(this, 1))
        }
    }

    private fun showTermsAndConditions() {
        redirectToUrl(purchaseViewModel.getDetailedFareRulesLink())
    }

    /**
     * A null or empty URL is ignored. Any other value is opened with a generic VIEW intent.
     */
    private fun redirectToUrl(url: String?) {
        if (url != null && url.isNotEmpty()) {
            val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
            startActivity(viewIntent)
        }
    }

    /**
     * Binds stored cards and payments. With at least one payment, the list replaces the empty
     * layout and its minimum height is 51dp per payment, so 3 payments give 153dp in pixels.
     * Selecting a stored card also unchecks and hides Google Pay. The row's own click opens the
     * payment editor in Edit mode.
     */
    fun setStoredCardsList(storedCardList: List<CreditCard>, paymentInfo: PaymentInfo) {
        with(paymentReviewBinding) {
            storedPaymentsRecyclerView.layoutManager = LinearLayoutManager(context)
            val dividerItemDecoration =
                DividerItemDecoration(storedPaymentsRecyclerView.context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(resources.getDrawable(R.drawable.divider_payment_stored_cards))
                }
            storedPaymentsRecyclerView.addItemDecoration(dividerItemDecoration)
            if (paymentInfo.payments.size > 0) {
                val paymentDisplayList: ArrayList<Payment> = paymentInfo.payments
                val paymentListListener = object : PaymentListListener {
                    override fun storedPaymentSelected(paymentIdSelected: String) {
                        purchaseViewModel.selectPayment(paymentIdSelected)
                        googleCardRadioButton.setChecked(false)
                        setGpayPaymentSelection(false)
                    }

                    override fun onClick(view: View?) {
                        purchaseActivity.showAddPayment(AddPaymentEditMode.Edit, true)
                    }
                }

                val paymentAdapter = PaymentAdapter(storedCardList, paymentDisplayList, paymentListListener)
                storedPaymentsRecyclerView.adapter = paymentAdapter
                val maxHeight = AADrawUtils.dpToPx(51, context).times(paymentInfo.payments.size)
                storedPaymentsRecyclerView.minimumHeight = maxHeight

                paymentsLinearLayout.visibility = View.GONE
                storedPaymentsRecyclerView.visibility = View.VISIBLE
            } else {
                paymentsLinearLayout.visibility = View.VISIBLE
                storedPaymentsRecyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Selecting Google Pay tells the view model before any visibility change. While the confirm
     * button is shown, because coupons cover the price, the Google Pay button stays hidden.
     * Otherwise, selecting it swaps the purchase button and receipt card for the Google Pay
     * controls, and deselecting it swaps them back. The radio always ends up matching
     * paymentSelected.
     */
    fun setGpayPaymentSelection(paymentSelected: Boolean) {
        val visibility: Int
        if (paymentSelected) {
            purchaseViewModel.selectGooglePayment()
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }

        if (paymentReviewBinding.confirmButton.visibility == View.VISIBLE) {
            paymentReviewBinding.googlePayButton.googlePayLayout.visibility = View.GONE
        } else if (visibility == View.VISIBLE) {
            paymentReviewBinding.googleRadioLayout.visibility = visibility
            paymentReviewBinding.googlePayButton.googlePayLayout.visibility = visibility
            paymentReviewBinding.purchaseButton.visibility = View.GONE
            paymentReviewBinding.emailReceiptCard.visibility = View.GONE
        } else {
            paymentReviewBinding.googlePayButton.googlePayLayout.visibility = visibility
            paymentReviewBinding.googlePayButton.googlePayLayout.isClickable = true
            paymentReviewBinding.purchaseButton.visibility = View.VISIBLE
            paymentReviewBinding.emailReceiptCard.visibility = View.VISIBLE
        }

        paymentReviewBinding.googleCardRadioButton.setChecked(paymentSelected)
    }

    /**
     * Stores the eligibility in this fragment and in the coupon view model. The card is shown only
     * if eligible is true. The count fills the label, with a suffix of "s" for 2 or more and ""
     * for 1. A null eligible value counts as false.
     */
    private fun updateSeatCouponEligibilityData(couponEligibilityResponseValue: CouponEligibilityResponse) {
        couponEligibilityResponseData = couponEligibilityResponseValue
        seatCouponWidgetViewModel.setSeatCouponEligibilityData(couponEligibilityResponseValue)
        val eligible = couponEligibilityResponseData?.eligible ?: false
        val couponEligibility = couponEligibilityResponseData
        if (couponEligibility != null && eligible) {
            val count: Int = couponEligibility.count
            val couponsLabel = if (count > 1) "s" else ""
            paymentReviewBinding.couponCountText.text = resources.getString(R.string.eligibleSeatCoupons, count, couponsLabel)
            paymentReviewBinding.couponChooseCard.setOnClickListener { onChooseCouponsClicked(this, couponEligibility, it) }
            paymentReviewBinding.couponChooseCard.visibility = View.VISIBLE
        } else {
            paymentReviewBinding.couponChooseCard.visibility = View.GONE
        }
    }

    /**
     * Applies a coupon repricing. It swaps the choose card for the applied card, fills the plural
     * labels, and gives the repriced data to the view model. Totals are then recomputed without
     * the coupon-covered amount. A zero or negative remainder hides the payment views and switches
     * to the confirm button.
     */
    fun updateView(ancillaryMerchandisingDetailsResponse: AncillaryMerchandisingDetailsResponse) {
        SeatCouponLRUUtil.setAncillaryDetailResponse(ancillaryMerchandisingDetailsResponse)
        paymentReviewBinding.couponChooseCard.visibility = View.GONE
        paymentReviewBinding.appliedCouponChooseCard.visibility = View.VISIBLE

        val currentSeatCouponRepriceResponse = ancillaryMerchandisingDetailsResponse.seatCouponRepriceResponse
        val numberOfAppliedCoupons = currentSeatCouponRepriceResponse.appliedCoupons

        paymentReviewBinding.totalSeatsAppliedLayout.visibility = View.VISIBLE
        paymentReviewBinding.seatsAppliedHorizontalLine.visibility = View.VISIBLE

        val seatCouponAppliedText =
            resources.getQuantityString(R.plurals.apply_applied_coupon, numberOfAppliedCoupons, numberOfAppliedCoupons)
        paymentReviewBinding.seatCouponAppliedLabel.text = seatCouponAppliedText

        val appliedCouponCount =
            resources.getQuantityString(R.plurals.coupon_applied, numberOfAppliedCoupons, numberOfAppliedCoupons)
        paymentReviewBinding.appliedCouponCountText.text = appliedCouponCount
        purchaseViewModel.setSeatCouponRepricedAncillariesResponse(ancillaryMerchandisingDetailsResponse.repricedAncillariesResponse)

        val seatPriceText = resources.getString(
            R.string.apply_applied_coupons_price,
            purchaseViewModel.currencyNumberFormat.format(purchaseViewModel.totalSeatPriceApplied.toFloat())
        )
        paymentReviewBinding.seatCouponAppliedTotal.text = seatPriceText

        // Float arithmetic: a total of 60.00 with 25.00 applied leaves 35.00 and keeps payment
        // visible, while 60.00 applied leaves 0 and hides it.
        val priceWithoutCouponsApplied = purchaseViewModel.totalCostOfProducts - purchaseViewModel.totalSeatPriceApplied.toFloat()

        if (priceWithoutCouponsApplied > 0f) {
            togglePaymentViews(View.VISIBLE)
            togglePurchaseButtonContainer(View.VISIBLE)
            paymentReviewBinding.taxLink.visibility = View.VISIBLE
        } else if (priceWithoutCouponsApplied <= 0f) {
            togglePaymentViews(View.GONE)
            togglePurchaseButtonContainer(View.GONE)
            paymentReviewBinding.taxLink.visibility = View.INVISIBLE
        }

        paymentReviewBinding.totalTotal.text = getString(R.string.concatenate_two_strings, purchaseViewModel.currency.symbol, purchaseViewModel.currencyNumberFormat.format(priceWithoutCouponsApplied.toDouble()))
        paymentReviewBinding.subtotalTotal.text = getString(R.string.total_colon_currency_symbol_amount_currency_code, purchaseViewModel.currency.symbol, purchaseViewModel.currencyNumberFormat.format(priceWithoutCouponsApplied.toDouble()), purchaseViewModel.currency.currencyCode)

        val couponName = resources.getQuantityString(R.plurals.apply_applied_coupon, numberOfAppliedCoupons, numberOfAppliedCoupons)
        val totalSeatPriceApplied: BigDecimal = purchaseViewModel.totalSeatPriceApplied
        // The coupon enters the cart as a negative SEATS line, so 25.00 applied becomes -25.00 in
        // both price and total. Its one-entry tax breakdown is labelled "Coupon applied".
        val taxList = TaxDisplay.toTaxBreakdownList("Coupon applied", totalSeatPriceApplied.negate().toDouble())
        val product = AncillaryProduct(AncillaryProductType.SEATS, couponName, 1, totalSeatPriceApplied.negate(), null, totalSeatPriceApplied.negate(), taxList)
        // Removes at most one line whose itemName is "Coupon applied". The break also stops the
        // loop before the list it iterates is changed again.
        for (ancillary in mKart.productList) {
            if (ancillary.itemName == "Coupon applied") {
                mKart.removeProduct(ancillary)
                break
            }
        }
        mKart.addProduct(product)

        // Analytics are sent only when at least one coupon was applied.
        if (numberOfAppliedCoupons > 0) {
            sendAppliedCouponsAnalytics(ancillaryMerchandisingDetailsResponse)
        }
    }

    private fun sendAppliedCouponsAnalytics(ancillaryMerchandisingDetailsResponse: AncillaryMerchandisingDetailsResponse) {
        val repricedCouponSegments = ancillaryMerchandisingDetailsResponse.repricedAncillariesResponse.repricedCouponSegments
        seatCouponWidgetViewModel.sendAppliedCouponsAnalytics(repricedCouponSegments)
    }

    private fun togglePaymentViews(visibility: Int) {
        // Shows or hides every part of the payment form at once. updateView calls this with the
        // same value it passes to togglePurchaseButtonContainer.
        with(paymentReviewBinding) {
            confirmPaymentCard.visibility = visibility
            emailReceiptCard.visibility = visibility
            purchaseAmountContainer.visibility = visibility
            cancelButton.visibility = visibility
            paymentTermsPolicyHeaderText.visibility = visibility
            tapConfirmText.visibility = visibility
            termsText.visibility = visibility
        }
    }

    companion object {
        /**
         * Bundle key for the scroll position written in onSaveInstanceState.
         */
        const val SCROLL_Y = "scrollY"
        /**
         * Tag under which handleTaxLinkClick shows the tax breakdown dialog.
         */
        const val DIALOG_FRAGMENT = "com.aa.android.view.fragments.payment.tax.breakout"

        /**
         * Opens the coupon chooser with request code 829 and the flow flags. Unlike the
         * edit-coupons handler, it also reports that the coupon modal was viewed.
         */
        private fun openCouponChooser(
            fragment: PaymentReviewFragment,
            couponEligibilityResponse: CouponEligibilityResponse,
            view: View
        ) {
            val intent = Intent(fragment.activity, CardActivity::class.java)
            intent.putExtra("com.aa.android.seat_coupon_dialog", "com.aa.android.action.choose_coupons")
            intent.putExtra("com.aa.android.seat_coupons_cache_id", couponEligibilityResponse.cacheId)
            intent.putExtra("com.aa.android.is_checkin_flow", fragment.purchaseViewModel.isCheckinFlow)
            intent.putExtra("com.aa.android.is_instant_upsell", fragment.purchaseViewModel.isInstantUpsellFlow)
            intent.putExtra("com.aa.android.is_sdfc_seats", fragment.purchaseViewModel.isSameDayFlightChangeSeatsFlow)
            fragment.startActivityForResult(intent, 829)
            fragment.seatCouponWidgetViewModel.sendSeatCouponModalViewAnalytics(fragment.purchaseViewModel.isCheckinFlow, fragment.purchaseViewModel.isReservationFlow)
        }

        // Entry points called by the shared listener classes of this screen
        @JvmStatic
        fun onBagsFeeLinkClicked(fragment: PaymentReviewFragment, view: View) {
            handleBagsFeeClick(fragment, view)
        }

        @JvmStatic
        fun onConfirmClicked(fragment: PaymentReviewFragment, view: View) {
            handleConfirmClick(fragment, view)
        }

        @JvmStatic
        fun onTermsClicked(fragment: PaymentReviewFragment, view: View) {
            handleTermsClick(fragment, view)
        }

        @JvmStatic
        fun onTermsAndConditionsClicked(fragment: PaymentReviewFragment, view: View) {
            handleTermsAndConditionsClick(fragment, view)
        }

        @JvmStatic
        fun onCancelButtonClicked(fragment: PaymentReviewFragment, view: View) {
            handleCancelButtonClick(fragment, view)
        }

        @JvmStatic
        fun onCancelPurchaseDialogClicked(fragment: PaymentReviewFragment, dialogInterface: DialogInterface, which: Int) {
            handleCancelPurchaseDialog(fragment, dialogInterface, which)
        }

        @JvmStatic
        fun onTermsLinkClicked(fragment: PaymentReviewFragment, view: View) {
            handleTermsLinkClick(fragment, view)
        }

        @JvmStatic
        fun onReservationFaqClicked(fragment: PaymentReviewFragment, view: View) {
            handleReservationFaqClick(fragment, view)
        }

        @JvmStatic
        fun onPurchaseClicked(fragment: PaymentReviewFragment, view: View) {
            // Calls a member method because the purchase check needs the instance's binding,
            // validator and dialogs.
            fragment.handlePurchaseClick(fragment, view)
        }

        @JvmStatic
        fun onPurchaseDialogDismissed(dialogInterface: DialogInterface, which: Int) {
            // The handler it calls does nothing.
            handlePurchaseDialogDismissed(dialogInterface, which)
        }

        @JvmStatic
        fun onChooseCouponsClicked(fragment: PaymentReviewFragment, couponEligibilityResponse: CouponEligibilityResponse, view: View) {
            openCouponChooser(fragment, couponEligibilityResponse, view)
        }

        @JvmStatic
        fun onAddNewCardClicked(fragment: PaymentReviewFragment, view: View) {
            handleAddNewCardClick(fragment, view)
        }

        @JvmStatic
        fun showTaxBreakoutDialog(fragment: PaymentReviewFragment, view: View) {
            handleTaxLinkClick(fragment, view)
        }

        @JvmStatic
        fun resetAndFinishOnCancel(fragment: PaymentReviewFragment, dialogInterface: DialogInterface, which: Int) {
            // Resets the payment manager before reading the cancel result code.
            // handleCancelPurchaseDialog reads the code before reset, so the two paths differ if
            // reset changes that code.
            handleCancelDialogResult(fragment, dialogInterface, which)
        }

        /**
         * Logs the add-card action, then opens the payment screen in Add mode.
         */
        private fun handleAddNewCardClick(fragment: PaymentReviewFragment, view: View) {
            EventUtils.trackEvent(Event.UserAction(UserActionType.ADD_NEW_CARD_CLICKED))
            fragment.purchaseActivity.showAddPayment(AddPaymentEditMode.Add, true)
        }

        private fun handleCancelDialogResult(fragment: PaymentReviewFragment, dialogInterface: DialogInterface, which: Int) {
            // Only the negative button cancels. Any other button leaves the screen open.
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                fragment.purchaseViewModel.paymentManager.reset()
                fragment.activity?.let {
                    it.setResult(fragment.purchaseViewModel.paymentManager.getResultCodeOnCancelPurchase())
                    it.finish()
                }
            }
        }

        /**
         * The dialog title depends on whether the cart holds any instant-upsell product. The cart
         * and the full product total are passed to the dialog, which is shown only while
         * fragmentManager is present.
         */
        private fun handleTaxLinkClick(fragment: PaymentReviewFragment, view: View) {
            val dialogTitle = fragment.mKart.let {
                val hasInstantUpsell = it.productList.firstOrNull { product ->
                    product.productType == AncillaryProductType.INSTANT_UPSELL
                } != null

                if (hasInstantUpsell) {
                    return@let fragment.getString(R.string.fare_tax_fee_label)
                } else {
                    return@let fragment.getString(R.string.tax_info_link)
                }
            }

            fragment.fragmentManager?.let {
                FaresTaxesFeesDialogFragment.newInstance(fragment.mKart, fragment.purchaseViewModel.totalCostOfProducts.toDouble(), dialogTitle)
                    .show(it, DIALOG_FRAGMENT)
            }
        }

        private fun handleCancelPurchaseDialog(fragment: PaymentReviewFragment, dialogInterface: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                // The code is read before reset, so it reflects the payment manager's state before
                // it is cleared.
                val code = fragment.purchaseViewModel.paymentManager.getResultCodeOnCancelPurchase()
                fragment.purchaseViewModel.paymentManager.reset()
                fragment.activity?.let {
                    it.setResult(code)
                    it.finish()
                }
            }
        }

        private fun handleCancelButtonClick(fragment: PaymentReviewFragment, view: View) {
            fragment.showCancelDialog()
        }

        private fun handleTermsClick(fragment: PaymentReviewFragment, view: View) {
            fragment.redirectToUrl(fragment.purchaseViewModel.getTermsText())
        }

        /**
         * The two terms entry points below both open the detailed fare-rules link.
         */
        private fun handleTermsAndConditionsClick(fragment: PaymentReviewFragment, view: View) {
            fragment.showTermsAndConditions()
        }

        private fun handleTermsLinkClick(fragment: PaymentReviewFragment, view: View) {
            fragment.showTermsAndConditions()
        }

        private fun handleReservationFaqClick(fragment: PaymentReviewFragment, view: View) {
            fragment.redirectToUrl(fragment.purchaseViewModel.getReservationFaqLink())
        }

        private fun handleBagsFeeClick(fragment: PaymentReviewFragment, view: View) {
            fragment.redirectToUrl(fragment.purchaseViewModel.getBagsOptionalServiceLink())
        }

        private fun handlePurchaseDialogDismissed(dialogInterface: DialogInterface, which: Int) {
        }

        /**
         * Unlike a purchase click, confirming skips the form check and does not store the e-mail.
         * This path is reached when coupons cover the whole price.
         */
        private fun handleConfirmClick(fragment: PaymentReviewFragment, view: View) {
            if (!fragment.purchaseViewModel.paymentManager.products.isEmpty()) {
                fragment.updateRepricedCouponSegments()
            }
            fragment.purchaseProducts()
        }
    }

    /**
     * Handles a coupon repricing response. Success stores response.value in
     * ancillaryDetailResponse, even if it is null, and updates the view only when it is not null.
     * Loading shows the spinner, and Error only dismisses it.
     */
    private fun couponsDataCallback(progressDialog: ProgressDialog, paymentReviewFragment: PaymentReviewFragment): (DataResponse<AncillaryMerchandisingDetailsResponse>) -> Unit {
        val couponResponseObserver = fun(response: DataResponse<AncillaryMerchandisingDetailsResponse>) {
            when (response) {
                is DataResponse.Loading -> progressDialog.show()
                is DataResponse.Success -> {
                    progressDialog.dismiss()
                    paymentReviewFragment.ancillaryDetailResponse = response.value

                    response.value?.let { ancillaryMerchandisingDetailsResponse ->
                        paymentReviewFragment.updateView(ancillaryMerchandisingDetailsResponse)
                    }
                }
                is DataResponse.Error -> progressDialog.dismiss()
            }
        }
        return couponResponseObserver
    }

    /**
     * Once payment info loads, the purchase button is shown, and stored cards are bound using the
     * card list captured earlier. The e-mail field gets its validator tag, and formValidator is
     * built. An error hides the purchase container, which also shows the confirm button. Loading
     * changes nothing.
     */
    private fun paymentInfoObserver(paymentReviewFragment: PaymentReviewFragment, cardsResponse: DataResponse.Success<List<CreditCard>>): Observer<DataResponse<PaymentInfo>> {
        val paymentInfoObserver = Observer<DataResponse<PaymentInfo>> {
            when (it) {
                is DataResponse.Loading -> {
                }
                is DataResponse.Success -> {
                    paymentReviewFragment.togglePurchaseButtonContainer(View.VISIBLE)
                    it.value?.let { paymentInfo ->
                        paymentReviewFragment.setStoredCardsList(
                            cardsResponse.value,
                            paymentInfo
                        )
                        // The e-mail for the receipt, and the form's validator that purchase asks.
                        val binding = paymentReviewFragment.paymentReviewBinding
                        binding.preferredEmail.setText(paymentInfo.email)
                        binding.preferredEmail.tag = EmailValidator(binding.preferredEmail, true)
                        // Must be set before the PaymentFormValidator below, which receives it.
                        paymentReviewFragment.viewsToWatchWithLabel = mapOf(binding.preferredEmail to binding.preferredEmailLabel)
                        paymentReviewFragment.formValidator =
                            PaymentFormValidator(paymentReviewFragment.context, paymentInfo, paymentReviewFragment.viewsToWatchWithLabel)
                    }
                }
                is DataResponse.Error -> {
                    paymentReviewFragment.togglePurchaseButtonContainer(View.GONE)
                }
            }
        }
        return paymentInfoObserver
    }

    /**
     * Inner class, so the dialog callbacks reach this fragment's view model, activity and
     * correction handling.
     */
    inner class PaymentCompletionAction : OnPaymentCompleteAction {

        override fun onSuccessfulFulfillment(intent: Intent?) {
            // The state is read before reset() clears it. SUCCESS gives result 1, anything else 2.
            // The intent is attached only on success and when it is not null. The host finishes,
            // then seat-coupon analytics are sent.
            val success = (purchaseViewModel.paymentManager.state == PaymentManager.PaymentState.SUCCESS)
            val resultToSend = if (success) 1 else 2
            purchaseViewModel.paymentManager.reset()
            activity?.let {
                if (!success || intent == null) {
                    it.setResult(resultToSend)
                } else {
                    it.setResult(resultToSend, intent)
                }
                it.finish()
                sendSeatCouponPurchaseAnalytics()
            }
        }

        override fun onErrorCorrectionRequired(details: ProviderPaymentDetails) {
            // Only AAMessage responses go to the form correction step. Any other response type is
            // ignored.
            val responseObject = details.dataResponse
            if (responseObject is AAMessage<*>) {
                processPurchaseCorrection(responseObject)
            }
        }

        override fun onErrorPurchaseFailure(message: AAMessage<*>?) {
            // The failure is recorded as not usable. Same-day flight-change seats return result
            // 905, and other flows return 2.
            purchaseViewModel.setPaymentUseResult(false, message)
            val resultToSend = if (purchaseViewModel.isSameDayFlightChangeSeatsFlow) 905 else 2
            activity?.setResult(resultToSend)
            activity?.finish()
        }

        override fun onResultShouldFinish() {
        }
    }
}
