/*
 * Submits seat purchases to the seat fulfillment service and turns each outcome into
 * ProviderPaymentDetails for the checkout payment flow. makePayment writes payment info and any
 * coupon repricing into the SeatPurchases carried by the product, sends purchase analytics, and
 * then calls the service. The result arrives later through a LiveData that the request listener
 * posts to. Successful responses are routed by their status reason to builders that choose the
 * title, message, amount and error code, while failures and login-required responses have their
 * own builders. In the same-day flight change flow most non-success outcomes become the
 * seats-unavailable result, and the checkin flag is mutable state held on the singleton.
 */
package com.aa.android.shopping.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.DebugLog
import com.aa.android.analytics.AAnalytics
import com.aa.android.model.AAError
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.PaymentInfo
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.PaymentProvider
import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductDiscount
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.seats.SeatConfirmations
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.model.seats.SeatPurchases
import com.aa.android.model.user.AAUser
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.seats.network.api.MerchFulfillApi
import com.aa.android.shopping.R
import com.aa.android.shopping.model.SeatsCoupon
import com.aa.android.shopping.model.SeatsProduct
import com.aa.android.store.analytics.PurchaseAncillaryProduct
import com.aa.android.util.MoneyWrapper

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.apache.commons.lang3.text.WordUtils

/**
 * Acts as a go-between for Seats Checkout Payment and the SeatsFlow
 */
object SeatsPaymentProvider : PaymentProvider {
    val TAG: String = SeatsPaymentProvider::class.java.simpleName
    /**
     * Because the provider is a singleton, this value persists across payments until
     * updateCheckinPathState changes it; in this file only isInCheckinPath reads it.
     */
    var isInCheckinFlow: Boolean = false

    override val isInCheckinPath: Boolean
        get() = isInCheckinFlow

    override fun updateCheckinPathState(isInCheckin: Boolean) {
        isInCheckinFlow = isInCheckin
    }

    override val id: PaymentProviderId
        get() = PaymentProviderId.SEATS

    override val resultCodeOnChange: Int
        get() {
            return 915
        }

    override val paymentLoadingText: String
        get() = AALibUtils.get().getString(R.string.seats_purchasing_message)

    /**
     * The product must be a SeatsProduct whose data.data is a SeatPurchases, or the casts throw.
     * The SeatPurchases is changed in place before the service call serializes it, so the request
     * body carries the payment info and coupon segments set here.
     */
    override fun makePayment(
        product: Product,
        discount: ProductDiscount?,
        paymentInfo: PaymentInfo
    ): LiveData<ProviderPaymentDetails> {
        // The flag is only ever set to true here, when the cost is positive and the card should be
        // added; otherwise the incoming value is kept. For example, a cost of zero leaves
        // hasAddedPayment as the caller set it.
        if (product.cost > BigDecimal.ZERO && product.shouldAddCardToProfile()) {
            paymentInfo.hasAddedPayment = product.shouldAddCardToProfile()
        }
        val seatPurchases: SeatPurchases = product.data.data as SeatPurchases
        // Only a SeatsCoupon carries repriced segments; a null or other discount leaves
        // repricedCouponSegments unchanged.
        if (discount is SeatsCoupon) {
            seatPurchases.repricedCouponSegments = discount.repricedSegments
        }
        seatPurchases.paymentInfo = paymentInfo
        // Analytics go out before the request, so they are tracked even when the purchase later
        // fails.
        sendPurchaseAnalytics(paymentInfo, product as SeatsProduct)
        return executeSeatsPaymentApiCall(product)
    }

    /**
     * Returns the LiveData at once, without a value; exactly one value is posted later by
     * whichever listener callback fires. postValue is used so the callbacks may run off the main
     * thread.
     */
    private fun executeSeatsPaymentApiCall(product: Product): LiveData<ProviderPaymentDetails> {
        val dataLiveData = MutableLiveData<ProviderPaymentDetails>()
        val sameDayFlightChangeFlow =
            (product as SeatsProduct).isSameDayFlightChangeFlow
        val purchases: SeatPurchases = product.data.data as SeatPurchases
        // The purchases must report changes; this check runs before the network request is built.
        Objects.checkArgument(
            purchases.hasChanges(),
            "Seat Purchases must have changes to submit to service"
        )
        // The body is the JSON form of the purchases, already holding the payment info and coupon
        // segments set in makePayment.
        MerchFulfillApi().purchaseSeats(
            AAUser.getCurrentUser().aaNumber,
            purchases.toJSONObject().toString(),
            object : RxRequestListener<SeatConfirmations>() {
                override fun onSuccess(seatConfirmations: SeatConfirmations?) {
                    // A null body is reported as seats unavailable with the default msg_no_72
                    // error. The two checks are exclusive, so only one value is posted.
                    if (seatConfirmations == null) {
                        dataLiveData.postValue(
                            handleOnSeatsUnavailable(product, null)
                        )
                    }
                    if (seatConfirmations != null) {
                        dataLiveData.postValue(
                            handleOnSuccessResponse(
                                sameDayFlightChangeFlow,
                                product,
                                seatConfirmations
                            )
                        )
                    }
                }

                // Outside the same-day flow this reports the service error, falling back to the
                // msg_858 strings when the error or its fields are null.
                override fun onAARequestFailure(error: AAError?) {
                    dataLiveData.postValue(
                        handleAARequestFailureResponse(
                            product,
                            sameDayFlightChangeFlow,
                            error
                        )
                    )
                }

                // The error is ignored; the result only carries REQUIRES_LOGIN so the caller can
                // prompt a login.
                override fun onLoginRequired(error: AAError?) {
                    dataLiveData.postValue(handleLoginRequiredResponse(product))
                }
            })
        return dataLiveData
    }

    /**
     * The checkin case is decided by comparing appMode with the checkin action string.
     * CC_NOT_PROCESSED, INSUFFICIENT_FUNDS and UNKNOWN all go to the fulfillment builder, which
     * can still report failure through hasErrors. A null status reason, or any reason not listed,
     * falls to the default builder, which always reports success as false.
     */
    private fun handleOnSuccessResponse(
        isSameDayFlightChangeFlow: Boolean,
        product: Product,
        confirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        DebugLog.d(TAG, "onAARequestSuccess, confirmations: %s", confirmations)
        val isCheckin: Boolean =
            (product.data.data as SeatPurchases).appMode == "com.aa.android.action.checkin"
        val aaMessage = confirmations.aaMessage
        val statusReason = aaMessage.statusReason
        if (statusReason != null) {
            when (statusReason) {
                AAMessage.StatusReason.CC_NOT_PROCESSED ->
                    return buildDetailsForSuccessfulFulfillment(
                        isCheckin,
                        product.providerId,
                        confirmations
                    )

                AAMessage.StatusReason.INSUFFICIENT_FUNDS ->
                    return buildDetailsForSuccessfulFulfillment(
                        isCheckin,
                        product.providerId,
                        confirmations
                    )

                AAMessage.StatusReason.SEATS_NOT_AVAILABLE ->
                    return handleOnSeatsUnavailable(product as SeatsProduct, confirmations)

                AAMessage.StatusReason.UNKNOWN ->
                    return buildDetailsForSuccessfulFulfillment(
                        isCheckin,
                        product.providerId,
                        confirmations
                    )

                AAMessage.StatusReason.UNDER_AIRPORT_CONTROL ->
                    return buildDetailsForUnderAirportControlStatusReason(
                        isSameDayFlightChangeFlow,
                        product as SeatsProduct,
                        confirmations
                    )
                AAMessage.StatusReason.INSIDE_DEPARTURE_CUTOFF ->
                    return buildDetailsForInsideDepartureCutoffStatusReason(
                        isCheckin,
                        isSameDayFlightChangeFlow,
                        product as SeatsProduct,
                        confirmations
                    )
                AAMessage.StatusReason.SESSION_TIMED_OUT ->
                    return buildDetailsForSessionTimeoutStatusReason(
                        isCheckin,
                        isSameDayFlightChangeFlow,
                        product as SeatsProduct,
                        confirmations
                    )
                else -> {
                }
            }
        }
        return buildDetailsForDefaultStatusReason(
            isCheckin,
            isSameDayFlightChangeFlow,
            product as SeatsProduct,
            confirmations
        )
    }

    /**
     * Only the same-day flow is mapped to seats unavailable; every other failure becomes a generic
     * DEFAULT error with a zero amount and no confirmations.
     */
    private fun handleAARequestFailureResponse(
        product: Product,
        isSameDayFlightChangeFlow: Boolean,
        error: AAError?
    ): ProviderPaymentDetails {
        return if (!isSameDayFlightChangeFlow) {
            ProviderPaymentDetails(
                BigDecimal.ZERO,
                0,
                error?.title ?: AALibUtils.get().getString(R.string.msg_858_title),
                error?.message ?: AALibUtils.get().getString(R.string.msg_858_text),
                false,
                product.providerId,
                ErrorCode.DEFAULT
            )
        } else {
            handleOnSeatsUnavailable(product as SeatsProduct, null)
        }
    }

    /**
     * The title is a fixed literal and the message is empty; no confirmations are attached.
     */
    private fun handleLoginRequiredResponse(
        product: Product
    ): ProviderPaymentDetails {
        return ProviderPaymentDetails(
            BigDecimal.ZERO,
            0,
            "Login Required",
            "",
            false,
            product.providerId,
            null,
            ErrorCode.REQUIRES_LOGIN
        )
    }

    /**
     * Uses the response's presentation error when there is one, else a new AAError built from
     * msg_no_72. The confirmations, possibly null, are passed through so the caller can still
     * inspect them. The amount is zero and success is false.
     */
    private fun handleOnSeatsUnavailable(
        product: SeatsProduct,
        seatConfirmations: SeatConfirmations?
    ): ProviderPaymentDetails {
        val error = (seatConfirmations?.presentationError
            ?: AAError(AALibUtils.get().getString(R.string.msg_no_72)))

        return ProviderPaymentDetails(
            BigDecimal.ZERO,
            0,
            error.title,
            error.message,
            false,
            product.providerId,
            seatConfirmations
        )
    }

    /**
     * The third constructor argument, which the other builders fill with a title, gets
     * productIdString on success or a fixed error string on failure. Example: totals of 0 and
     * 25.00 find a charged confirmation, so the message is msg_no_277, paymentAmount is 25.00 and
     * totalItems is 2. With only zero totals the message stays msg_no_276.
     */
    private fun buildDetailsForSuccessfulFulfillment(
        isCheckin: Boolean,
        providerId: PaymentProviderId,
        seatConfirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        var paymentAmount: BigDecimal = BigDecimal.ZERO
        var success = false
        var confirmationString: String
        var errorCode = ErrorCode.NONE
        var showEmailPrompt: String
        var totalItems: Int

        // Errors take precedence over the status reason that chose this builder, so the result is
        // a DEFAULT failure with a zero amount.
        if (hasErrors(seatConfirmations)) {
            confirmationString =
                seatConfirmations.presentationError?.message
                    ?: AALibUtils.get().getString(R.string.msg_no_72)
            showEmailPrompt = "An Error Occurred"
            totalItems = 0
            errorCode = ErrorCode.DEFAULT
        } else {
            confirmationString = AALibUtils.get().getString(R.string.msg_no_276)
            val confirmations: List<SeatConfirmations.SeatConfirmation> =
                seatConfirmations.confirmations ?: ArrayList()
            val chargedConfirmation: SeatConfirmations.SeatConfirmation? = confirmations
                .firstOrNull { confirmation ->
                    confirmation.totalAmount?.isPositiveAmount == true
                }
            if (chargedConfirmation != null) {
                confirmationString = AALibUtils.get().getString(R.string.msg_no_277)
            }
            paymentAmount = BigDecimal.ZERO
            // Zero-amount confirmations are added too, so the sum equals the charged total and
            // totalItems counts every confirmation, charged or not.
            for (confirmation: SeatConfirmations.SeatConfirmation in confirmations) {
                val moneyWrapper: MoneyWrapper = confirmation.totalAmount
                paymentAmount = paymentAmount.add(moneyWrapper.amount)
            }
            totalItems = confirmations.size
            showEmailPrompt = providerId.productIdString
            success = true
        }
        return ProviderPaymentDetails(
            paymentAmount,
            totalItems,
            showEmailPrompt,
            confirmationString,
            success,
            providerId,
            seatConfirmations,
            errorCode
        )
    }

    /**
     * Outside the same-day flow this gives a fixed title and msg_no_161 and does not attach the
     * confirmations.
     */
    private fun buildDetailsForUnderAirportControlStatusReason(
        isSameDayFlightChangeFlow: Boolean,
        product: SeatsProduct,
        confirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        return if (!isSameDayFlightChangeFlow) {
            ProviderPaymentDetails(
                BigDecimal.ZERO,
                0,
                "An Error Occurred",
                AALibUtils.get().getString(R.string.msg_no_161),
                false,
                product.providerId,
                ErrorCode.DEFAULT
            )
        } else {
            handleOnSeatsUnavailable(product, confirmations)
        }
    }

    /**
     * The AAError is built only to carry the msg_no_160 title and message. CONTINUE_FLOW in
     * checkin and FINISH_FLOW otherwise tell the caller whether to keep the flow going.
     */
    private fun buildDetailsForInsideDepartureCutoffStatusReason(
        isCheckin: Boolean,
        isSameDayFlightChangeFlow: Boolean,
        product: SeatsProduct,
        confirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        return if (!isSameDayFlightChangeFlow) {
            val error = AAError(
                AAError.ErrorType.FAILED_INSIDE_DEPARTURE_CUTOFF,
                AALibUtils.get().getString(R.string.msg_no_160_title),
                AALibUtils.get().getString(R.string.msg_no_160)
            )
            ProviderPaymentDetails(
                BigDecimal.ZERO,
                0,
                error.title,
                error.message,
                false,
                product.providerId,
                confirmations,
                when (isCheckin) {
                    true -> ErrorCode.CONTINUE_FLOW
                    false -> ErrorCode.FINISH_FLOW
                }
            )
        } else {
            handleOnSeatsUnavailable(product, confirmations)
        }
    }

    /**
     * Prefers the service's presentation error and falls back to msg_no_72; the error code is
     * chosen by checkin in the same way as for the departure cutoff.
     */
    fun buildDetailsForSessionTimeoutStatusReason(
        isCheckin: Boolean,
        isSameDayFlightChangeFlow: Boolean,
        product: SeatsProduct,
        confirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        return if (!isSameDayFlightChangeFlow) {
            val error = confirmations.presentationError
                ?: AAError(AALibUtils.get().getString(R.string.msg_no_72))
            return ProviderPaymentDetails(
                BigDecimal.ZERO,
                0,
                error.title,
                error.message,
                false,
                product.providerId,
                confirmations,
                when (isCheckin) {
                    true -> ErrorCode.CONTINUE_FLOW
                    false -> ErrorCode.FINISH_FLOW
                }
            )
        } else {
            handleOnSeatsUnavailable(product, confirmations)
        }
    }

    /**
     * A presentation error from the service always wins with DEFAULT. Without one, checkin uses
     * msg_no_899 with ASK_TO_CHECK_IN and other flows use msg_no_900 with DEFAULT.
     */
    fun buildDetailsForDefaultStatusReason(
        isCheckin: Boolean,
        isSameDayFlightChangeFlow: Boolean,
        product: SeatsProduct,
        confirmations: SeatConfirmations
    ): ProviderPaymentDetails {
        return if (!isSameDayFlightChangeFlow) {
            val title: String
            val message: String
            val errorCode: ErrorCode
            if (confirmations.presentationError != null) {
                val presentationError = confirmations.presentationError
                title = presentationError.title
                message = presentationError.message
                errorCode = ErrorCode.DEFAULT
            } else {
                title = "An Error Occurred"
                if (isCheckin) {
                    message = AALibUtils.get().getString(R.string.msg_no_899)
                    errorCode = ErrorCode.ASK_TO_CHECK_IN
                } else {
                    message = AALibUtils.get().getString(R.string.msg_no_900)
                    errorCode = ErrorCode.DEFAULT
                }
            }
            ProviderPaymentDetails(
                BigDecimal.ZERO,
                0,
                title,
                message,
                false,
                product.providerId,
                confirmations,
                errorCode
            )
        } else {
            handleOnSeatsUnavailable(product, confirmations)
        }
    }

    /**
     * A null response, a null confirmation list or any presentation error counts as an error. An
     * empty list does not, so it yields a success with a zero amount and zero items.
     */
    private fun hasErrors(seatConfirmations: SeatConfirmations?): Boolean {
        return (seatConfirmations == null || seatConfirmations.confirmations == null || seatConfirmations.presentationError != null)
    }

    /**
     * The PurchaseID tag is appMode, record locator and today's date as MMddyyyy, joined by
     * colons. Purchases are counted per distinct PurchaseAncillaryProduct key, as its equality
     * decides, and one event is tracked even when nothing was counted.
     */
    private fun sendPurchaseAnalytics(paymentInfo: PaymentInfo, seatsProduct: SeatsProduct) {
        val purchases: SeatPurchases = seatsProduct.data.data as SeatPurchases
        val appMode = purchases.appMode
        val prefix = appMode + ":" + purchases.recordLocator + ":" + SimpleDateFormat("MMddyyyy")
            .format(Date())
        val totals = HashMap<PurchaseAncillaryProduct, Int>()
        var currency: String? = null
        for (seatPurchase: SeatPurchases.SegmentSeatPurchases in purchases.seatPurchaseSegments) {
            for (purchase: SeatPurchase in seatPurchase.purchases) {
                val fulfillment = purchase.fulfillment
                // Skips purchases with no fulfillment or a zero total, so free seats never add to
                // the counts.
                if (fulfillment == null || fulfillment.totalPrice.isZero) {
                    continue // Don't track $0 purchases or non-payments/confirms as ancillary purchases
                }
                val price = fulfillment.totalPrice.toString()
                // The currency of the last counted fulfillment is kept and used to price every
                // product below.
                currency = fulfillment.currency
                // The key joins appMode, fulfilmentKey and the origin-destination airport pair, so
                // the same seat product at the same price on the same route is counted once with a
                // multiplicity.
                val purchaseID =
                    appMode + "|" + purchase.fulfilmentKey + "|" + purchase.originAirportCode + "-" + purchase.destinationAirportCode
                val product = PurchaseAncillaryProduct(purchaseID, price)
                if (totals.containsKey(product)) {
                    totals[product] = totals.get(product)!! + 1
                } else {
                    totals[product] = 1
                }
            }
        }
        var paymentType = ""
        if (paymentInfo.hasAddedPayment) {
            // For example, a stored card whose paymentType is VISA gives Stored|Visa, because
            // capitalizeFully is applied after lowercasing. If no payment was added, the tag is
            // left out.
            val type = if (paymentInfo.paymentUse.isInProfile) "Stored|" else "New|"
            paymentType =
                type + WordUtils.capitalizeFully(paymentInfo.paymentUse.paymentType.lowercase(Locale.getDefault()))
        }
        val extTags = HashMap<String, String>()
        if (paymentType.isNotEmpty()) {
            extTags.put("amr.order_payment_type", paymentType)
        }

        // Each entry has the form ;name;;;event8=count|event9=total, and entries are joined by
        // commas. The total is the revenue string without its first character, multiplied by the
        // count, and printed again without its first character.
        val productString = StringBuilder()
        for ((k, v) in totals) {
            if (productString.isNotEmpty()) productString.append(',')
            val price = MoneyWrapper(k.anc_revenue.substring(1), currency).multiply(v)
            productString.append(';').append(k.anc_product_name).append(";;;event8=")
                .append(v).append("|event9=").append(
                    price!!.toString().substring(1)
                )
        }
        extTags["&&products"] = productString.toString()
        extTags["PurchaseID"] = prefix
        extTags["&&events"] = "event7,event8,event9"
        AAnalytics.trackAction(AALibUtils.get().context, R.string.action_ancillaryProduct, extTags)
    }
}
