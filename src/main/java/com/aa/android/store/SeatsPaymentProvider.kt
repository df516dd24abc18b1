/*
 * Submits a seat purchase for payment and turns the service reply into a ProviderPaymentDetails
 * result. makePayment adds the payment info and any coupon repricing to the SeatPurchases carried
 * by the product. It then sends purchase analytics and calls the repository, whose reply is posted
 * to a LiveData later. A success reply is routed by its message status reason to one of several
 * builders, and failures go to a separate handler. In the same-day flight change flow, every
 * request failure, and every status reason except the three routed to fulfillment, ends in the
 * seats-unavailable result.
 */
package com.aa.android.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.DebugLog
import com.aa.android.authentication.UserManager
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.model.AAError
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.seats.SeatConfirmations
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.store.analytics.PurchaseAncillaryProduct
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductDiscount
import com.aa.android.store.ui.model.SeatsCoupon
import com.aa.android.store.ui.model.SeatsProduct
import com.aa.android.toggles.FeatureToggle
import com.aa.android.util.MoneyWrapper
import com.aa.data2.seats.SeatsRepository
import com.aa.dataretrieval2.DataResponse

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import javax.inject.Inject

/**
 * Payment provider for seat products, with the seats repository supplied through constructor
 * injection.
 */
@Suppress("TooManyFunctions")
class SeatsPaymentProvider @Inject constructor(
    private val seatsRepository: SeatsRepository
) : PaymentProvider {

    /**
     * Used as the DebugLog tag when a success response is logged.
     */
    val TAG: String = SeatsPaymentProvider::class.java.simpleName

    /**
     * Stored by updateCheckinPathState and returned by isInCheckinPath. Response routing does not
     * read it; handleOnSuccessResponse works out check-in from the purchases' appMode instead.
     */
    var isInCheckinFlow: Boolean = false

    override val id: PaymentProviderId get() = PaymentProviderId.SEATS

    @Suppress("MethodNameStartsWithGet")
    override val paymentLoadingText: String
        get() = AALibUtils.get().getString(R.string.seats_purchasing_message)

    override val resultCodeOnChange: Int get() = 915

    override fun updateCheckinPathState(isInCheckinFlow: Boolean) {
        this.isInCheckinFlow = isInCheckinFlow
    }

    override fun isInCheckinPath(): Boolean = isInCheckinFlow

    /**
     * Changes the SeatPurchases inside the product before the request, so the JSON sent by
     * executeSeatsPaymentApiCall carries the payment info and repriced segments. product.data.data
     * must be a SeatPurchases and product a SeatsProduct, or the casts throw. Analytics are sent
     * before the call, so a submission is logged even when fulfillment later fails.
     */
    override fun makePayment(
        product: Product,
        discount: ProductDiscount?,
        paymentInfo: PaymentInfo
    ): LiveData<ProviderPaymentDetails> {
        val purchases = product.data.data as SeatPurchases
        purchases.paymentInfo = paymentInfo

        // Only a SeatsCoupon changes the purchases; any other discount type, or null, is ignored
        // here.
        discount?.let {
            if (it is SeatsCoupon) {
                purchases.setRepricedCouponSegments(it.repricedSegments)
            }
        }

        sendPurchaseAnalytics(product as SeatsProduct, paymentInfo)

        return executeSeatsPaymentApiCall(product)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun executeSeatsPaymentApiCall(
        product: Product
    ): LiveData<ProviderPaymentDetails> {
        // Returned at once with no value; the subscription fills it in later. postValue is used so
        // the result can be delivered from whichever thread the callback runs on.
        val paymentDetails = MutableLiveData<ProviderPaymentDetails>()
        // True for the same-day flight change flow, which sends most non-success outcomes to
        // handleOnSeatsUnavailable.
        val nonCachedValue = ((product as SeatsProduct).isSameDayFlightChangeFlow)
        val purchases = product.data.data as SeatPurchases
        // Guards that there is something to submit before any request is built.
        Objects.checkArgument(purchases.hasChanges(), "Seat Purchases must have changes to submit to service")

        // Sends the purchases as JSON text and the signed-in user's aaNumber, or an empty string
        // when there is no current user. The last argument is the inverse of the BUY_MWS_REVERT
        // toggle.
        @Suppress("TooGenericExceptionCaught")
        seatsRepository.fulfillSeats(
            purchases.toJSONObject().toString(),
            UserManager.getCurrentUser()?.aaNumber.orEmpty(),
            !FeatureToggle.BUY_MWS_REVERT.isEnabled
        ).subscribe({
            when (it) {
                is DataResponse.Success -> {
                    // A Success whose value is null posts nothing, so observers receive no result
                    // for it.
                    it.value?.let { fulfillmentResponse ->
                        val successResponse = SeatConfirmationsLegacyConverter.convertToSeatConfirmations(
                            fulfillmentResponse.merchandisingFulfillment
                        )
                        paymentDetails.postValue(
                            handleOnSuccessResponse(
                                nonCachedValue,
                                product,
                                successResponse
                            )
                        )
                    }
                }
                is DataResponse.Error -> {
                    // The throwable is wrapped into an AAError so the failure handler can read a
                    // title and a message from it.
                    paymentDetails.postValue(
                        handleAARequestFailureResponse(
                            product,
                            nonCachedValue,
                            AAErrorException.wrap(it.throwable).aaError
                        )
                    )
                }
                is DataResponse.Loading -> {
                }
            }
        }, {
            // Errors raised by the stream itself are treated the same as a DataResponse.Error.
            paymentDetails.postValue(
                handleAARequestFailureResponse(
                    product,
                    nonCachedValue,
                    AAErrorException.wrap(it).aaError
                )
            )
        })

        return paymentDetails
    }

    @Suppress("NestedBlockDepth")
    private fun handleOnSuccessResponse(
        isSameDayFlightChangeFlow: Boolean,
        product: Product,
        seatConfirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        /*
         As a payment provider receiving this instance, we need to determine if this should be
         treated as Success vs Error. The current implementation uses various StatusReasons as
         peremptory response types.
        */
        DebugLog.d(TAG, "onAARequestSuccess, confirmations: %s", seatConfirmations)
        // Check-in needs an exact match of appMode against the check-in action string; any other
        // mode is treated as outside check-in.
        val isCheckinFlow = (product.data.data as SeatPurchases).appMode == "com.aa.android.action.checkin"

        // UNKNOWN, CC_NOT_PROCESSED and INSUFFICIENT_FUNDS all go to
        // buildDetailsForSuccessfulFulfillment, which then decides success or error through
        // hasErrors. For example, INSUFFICIENT_FUNDS with a presentationError yields the error
        // title and message.
        return when (seatConfirmations.aaMessage.statusReason) {
            AAMessage.StatusReason.UNKNOWN -> buildDetailsForSuccessfulFulfillment(
                isCheckinFlow, product.providerId, seatConfirmations
            )
            AAMessage.StatusReason.CC_NOT_PROCESSED -> buildDetailsForSuccessfulFulfillment(
                isCheckinFlow, product.providerId, seatConfirmations
            )
            AAMessage.StatusReason.INSUFFICIENT_FUNDS -> buildDetailsForSuccessfulFulfillment(
                isCheckinFlow, product.providerId, seatConfirmations
            )
            // Unlike the later branches, this one ignores the same-day flag.
            AAMessage.StatusReason.SEATS_NOT_AVAILABLE -> handleOnSeatsUnavailable(
                product as SeatsProduct, seatConfirmations
            )
            AAMessage.StatusReason.UNDER_AIRPORT_CONTROL -> buildDetailsForUnderAirportControlStatusReason(
                isSameDayFlightChangeFlow,
                product as SeatsProduct, seatConfirmations
            )
            AAMessage.StatusReason.INSIDE_DEPARTURE_CUTOFF -> buildDetailsForInsideDepartureCutoffStatusReason(
                isCheckinFlow, isSameDayFlightChangeFlow, product as SeatsProduct, seatConfirmations
            )
            AAMessage.StatusReason.SESSION_TIMED_OUT -> buildDetailsForSessionTimeoutStatusReason(
                isCheckinFlow, isSameDayFlightChangeFlow, product as SeatsProduct, seatConfirmations
            )
            // if none of the above (or no status reason), use default status reason
            else -> buildDetailsForDefaultStatusReason(
                isCheckinFlow, isSameDayFlightChangeFlow, product as SeatsProduct, seatConfirmations
            )
        }
    }

    /**
     * Builds a zero-total, zero-seat result with the boolean false. The title and message come
     * from presentationError, or from the msg_no_72 fallback when the confirmations or their error
     * are null. From the failure path, confirmations is always null, so the fallback is always
     * used there.
     */
    private fun handleOnSeatsUnavailable(
        product: SeatsProduct,
        seatConfirmations: SeatConfirmations?
    ): ProviderPaymentDetails {
        val error = seatConfirmations?.presentationError ?: AAError(AALibUtils.get().getString(R.string.msg_no_72))
        return ProviderPaymentDetails(
            BigDecimal.ZERO, 0, error.title, error.message, false, product.providerId, seatConfirmations
        )
    }

    fun buildDetailsForDefaultStatusReason(
        isCheckinFlow: Boolean,
        nonCached: Boolean,
        product: SeatsProduct,
        confirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        // Without a presentationError, fall back to a generic message chosen by flow.
        if (!nonCached) {
            // When a presentationError exists, its title and message replace both defaults and the
            // result code stays DEFAULT.
            val errorStatusReason = confirmations.presentationError
            var resultCode = ErrorCode.DEFAULT
            var customErrorTitle = "An Error Occurred"
            val customErrorMessage = if (errorStatusReason != null) {
                customErrorTitle = errorStatusReason.title
                errorStatusReason.message
            } else {
                // With no presentationError, the check-in flow gets ASK_TO_CHECK_IN with
                // msg_no_899, and any other flow gets DEFAULT with msg_no_900. In both cases the
                // title stays "An Error Occurred".
                if (isCheckinFlow) {
                    resultCode = ErrorCode.ASK_TO_CHECK_IN
                    AALibUtils.get().getString(R.string.msg_no_899)
                } else {
                    AALibUtils.get().getString(R.string.msg_no_900)
                }
            }
            return ProviderPaymentDetails(
                BigDecimal.ZERO, 0,
                customErrorTitle, customErrorMessage, false, product.providerId, confirmations, resultCode
            )
        }

        // In the same-day flow, the presentationError handling above is skipped in favour of the
        // seats-unavailable result.
        return handleOnSeatsUnavailable(product, confirmations)
    }

    private fun buildDetailsForUnderAirportControlStatusReason(
        nonCached: Boolean,
        product: SeatsProduct,
        confirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        return if (!nonCached) {
            // This overload takes no confirmations, so this result carries none, and the fixed
            // msg_no_161 text is used whatever the response said.
            ProviderPaymentDetails(
                BigDecimal.ZERO, 0,
                "An Error Occurred",
                AALibUtils.get().getString(R.string.msg_no_161),
                false, product.providerId, ErrorCode.DEFAULT
            )
        } else {
            handleOnSeatsUnavailable(product, confirmations)
        }
    }

    private fun buildDetailsForInsideDepartureCutoffStatusReason(
        isCheckinFlow: Boolean,
        nonCached: Boolean,
        product: SeatsProduct,
        confirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        return if (!nonCached) {
            // An AAError is built only to carry the msg_no_160 title and message into the result.
            val aaError = AAError(
                AAError.ErrorType.FAILED_INSIDE_DEPARTURE_CUTOFF,
                AALibUtils.get().getString(R.string.msg_no_160_title),
                AALibUtils.get().getString(R.string.msg_no_160)
            )
            ProviderPaymentDetails(
                BigDecimal.ZERO, 0,
                aaError.title, aaError.message,
                false, product.providerId, confirmations,
                if (isCheckinFlow) ErrorCode.CONTINUE_FLOW else ErrorCode.FINISH_FLOW
            )
        } else {
            handleOnSeatsUnavailable(product, confirmations)
        }
    }

    // Missing confirmation data or a presentation error counts as an error
    private fun hasErrors(confirmations: SeatConfirmations?): Boolean {
        // make sure we have Seat Confirmations data
        if (confirmations != null && confirmations.confirmations != null) {
            if (confirmations.presentationError != null) {
                return true
            }
            return false
        }

        // Reached when the confirmations object or its list is null.
        return true
    }

    @Suppress("SameParameterValue")
    private fun handleAARequestFailureResponse(product: Product, nonCached: Boolean, error: AAError?): ProviderPaymentDetails {
        // The title and message fall back to the 858 server error texts separately. For example,
        // an error with a message but a null title shows its own message under the fallback title.
        return if (!nonCached) {
            val err = error?.message ?: AALibUtils.get().getString(R.string.server_error_message_858)
            val title = error?.title ?: AALibUtils.get().getString(R.string.server_error_title_858)

            ProviderPaymentDetails(
                BigDecimal.ZERO,
                0,
                title, err,
                false,
                product.providerId,
                ErrorCode.DEFAULT
            )
        } else {
            // A null is passed, so the same-day failure result always shows the msg_no_72 fallback
            // and carries no confirmations.
            handleOnSeatsUnavailable(product as SeatsProduct, null)
        }
    }

    fun buildDetailsForSessionTimeoutStatusReason(
        isCheckinFlow: Boolean,
        nonCached: Boolean,
        product: SeatsProduct,
        confirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        return if (!nonCached) {
            // Without a presentationError the msg_no_72 fallback is shown.
            val presentationError: AAError = confirmations.presentationError
                ?: AAError(AALibUtils.get().getString(R.string.msg_no_72))
            // Both branches carry the same title and message and differ only in the result code:
            // CONTINUE_FLOW for check-in, FINISH_FLOW otherwise.
            val error: ProviderPaymentDetails = when (isCheckinFlow) {
                true -> ProviderPaymentDetails(
                    BigDecimal.ZERO,
                    0,
                    presentationError.title, presentationError.message,
                    false, product.providerId, confirmations,
                    ErrorCode.CONTINUE_FLOW
                )
                false -> ProviderPaymentDetails(
                    BigDecimal.ZERO,
                    0,
                    presentationError.title,
                    presentationError.message,
                    false, product.providerId, confirmations,
                    ErrorCode.FINISH_FLOW
                )
            }
            error
        } else {
            handleOnSeatsUnavailable(product, confirmations)
        }
    }

    /**
     * With no errors, the result holds the summed total, the number of confirmations, the product
     * id string as title, ErrorCode.NONE and the boolean true. With errors, it holds zero values,
     * the title "An Error Occurred", ErrorCode.DEFAULT and false. For example, two confirmations
     * of 0 and 25.00 give total 25.00, seatCount 2 and message msg_no_277.
     */
    private fun buildDetailsForSuccessfulFulfillment(
        isSameDayFlightChangeFlow: Boolean,
        id: PaymentProviderId,
        confirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        var seatCount = 0
        var total: BigDecimal = BigDecimal.ZERO
        var errorMessage: String? = null
        var errorCode = ErrorCode.NONE
        var shouldRedirectToCheckin = false
        val hasErrors = hasErrors(confirmations)
        if (!hasErrors) {
            // msg_no_276 is the message unless a confirmation with a positive totalAmount is found
            // below, which switches it to msg_no_277.
            errorMessage = AALibUtils.get().getString(R.string.msg_no_276)
            var items = confirmations.confirmations
            // hasErrors being false means the list is non-null, so this fallback only satisfies
            // the nullable type.
            items = items ?: ArrayList()
            val nonMCSCreditCard = items.firstOrNull { it.totalAmount?.isPositiveAmount ?: false }
            if (nonMCSCreditCard != null) {
                errorMessage = AALibUtils.get().getString(R.string.msg_no_277)
            }
            total = BigDecimal.ZERO
            for (confirmation in items) {
                total = total.add(confirmation.totalAmount.amount)
            }
            seatCount = items.size
        } else {
            // The presentationError can be null here when the confirmations list was missing,
            // which leads to the msg_no_72 fallback.
            val errorStatusReason = confirmations.presentationError
            var message: String? = null
            if (errorStatusReason != null) {
                errorMessage = errorStatusReason.message
                message = errorMessage
            }
            if (message == null) {
                errorMessage = AALibUtils.get().getString(R.string.msg_no_72)
            }
            errorCode = ErrorCode.DEFAULT
            shouldRedirectToCheckin = true
        }
        val title: String = when (hasErrors) {
            true -> "An Error Occurred"
            false -> id.productIdString
        }

        return ProviderPaymentDetails(
            total,
            seatCount,
            title,
            errorMessage.orEmpty(),
            !shouldRedirectToCheckin, id, confirmations, errorCode
        )
    }

    /**
     * Builds a products string with one entry per distinct ancillary, counting its quantity and
     * revenue, and logs it with a purchase id. The purchase id joins appMode, the record locator
     * and today's date in MMddyyyy form, separated by colons.
     */
    private fun sendPurchaseAnalytics(product: SeatsProduct, info: PaymentInfo) {
        val purchases = product.data.data as SeatPurchases
        val seatAnalyticsProductBuilder = StringBuilder()
        val appMode: String = purchases.appMode
        val purchaseId: String =
            appMode + ":" + purchases.recordLocator + ":" + SimpleDateFormat("MMddyyyy").format(Date())
        val purchaseAncillaryProducts: MutableMap<PurchaseAncillaryProduct, Int> = HashMap()

        var strCurrency: String? = null
        for (seatPurchaseSegment in purchases.seatPurchaseSegments) {
            for (purchase in seatPurchaseSegment.purchases) {
                val fulfillment = purchase.fulfillment

                // Only fulfillments with a non-zero total price are counted. strCurrency ends up
                // as the currency of the last one counted, and that currency is then used for
                // every product entry.
                if (fulfillment != null && !fulfillment.totalPrice.isZero) {
                    val ancRevenue = fulfillment.totalPrice.toString()
                    strCurrency = fulfillment.currency

                    val ancillaryId =
                        "$appMode|${purchase.fulfilmentKey}|${purchase.originAirportCode}-${purchase.destinationAirportCode}"
                    val purchAnc =
                        PurchaseAncillaryProduct(ancillaryId, ancRevenue)
                    // Purchases whose id (mode, fulfilment key and route) and revenue text are
                    // equal under PurchaseAncillaryProduct's equality share one entry, and their
                    // count is increased.
                    if (purchaseAncillaryProducts.containsKey(purchAnc)) {
                        val count: Int = purchaseAncillaryProducts[purchAnc]!!
                        purchaseAncillaryProducts[purchAnc] = count + 1
                    } else {
                        purchaseAncillaryProducts[purchAnc] = 1
                    }
                }
            }
        }
        val analyticsData: MutableMap<String, String?> = HashMap()
        val type = info.toAnalytics()
        // The payment type is added only when the payment info produces one.
        if (type != null) {
            analyticsData["amr.order_payment_type"] = type
        }
        // products entries: ;product_name;;;event8=quantity|event9=revenue, comma separated
        var unitQuantity: Int
        var unitPrice: MoneyWrapper
        var unitPurchaseRevenue: MoneyWrapper?
        for ((anc, qt) in purchaseAncillaryProducts) {
            // Places a comma between entries but not before the first one.
            if (seatAnalyticsProductBuilder.isNotEmpty()) {
                seatAnalyticsProductBuilder.append(',')
            }
            // Drops the first character of the stored revenue text before rebuilding it as money
            // in strCurrency.
            unitPrice = MoneyWrapper(anc.anc_revenue.substring(1), strCurrency)
            unitQuantity = qt
            // Unit price times the number of matching purchases. For example, two identical
            // purchases give event8=2 and an event9 worth twice the unit price.
            unitPurchaseRevenue = unitPrice.multiply(unitQuantity)
            seatAnalyticsProductBuilder
                .append(';')
                .append(anc.anc_product_name)
                .append(";;;")
                .append("event8=")
                .append(unitQuantity)
                .append("|event9=")
                .append(unitPurchaseRevenue!!.toString().substring(1))
        }
        // Sent empty when no purchase had a non-zero fulfillment price.
        analyticsData["&&products"] = seatAnalyticsProductBuilder.toString()
        analyticsData["PurchaseID"] = purchaseId
        analyticsData["&&events"] = "event7,event8,event9"
        // Logged as PAYMENT_SUBMITTED_SEATS together with the fixed event list and the purchase
        // id.
        EventUtils.trackEvent(Event.Log(LogType.PAYMENT_SUBMITTED_SEATS, analyticsData))
    }
}
