/*
 * Turns a bag product into a prepaid-bags fulfillment request, sends it through the repository and
 * reports the outcome as ProviderPaymentDetails inside a LiveData. makePayment builds a
 * BuyBagsRequest and subscribes to the repository result. A success response goes through
 * onSuccessfulFulfillment, which logs an analytics event and then builds the result from the
 * fulfillment status. An error response, a thrown failure or a product that is not a BagProduct
 * each post the same server-error details. The checkin flag set through updateCheckinPathState is
 * read while building analytics to tag the flow.
 */
package com.aa.android.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.authentication.UserManager
import com.aa.android.bags.model.BagOfferResponse
import com.aa.android.bags.model.BagProduct
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductDiscount
import com.aa.android.toggles.FeatureToggle
import com.aa.data2.ppb.PrepaidBagsRepository
import com.aa.data2.ppb.entity.BagsFulfillment
import com.aa.data2.ppb.entity.BagsFulfillmentResponse
import com.aa.data2.ppb.request.BuyBagsRequest
import com.aa.dataretrieval2.DataResponse

import java.math.BigDecimal
import java.util.HashMap

import javax.inject.Inject

import org.joda.time.DateTime

class BagsPaymentProvider @Inject constructor(
    private val prepaidBagsRepository: PrepaidBagsRepository
) : PaymentProvider {

    /**
     * Read by buildAnalyticsObject to choose the "CI" or "VR" flow tag, so it must be set through
     * updateCheckinPathState before makePayment for the tag to match the flow.
     */
    var isInCheckinFlow: Boolean = false
    /**
     * Sent unchanged under the "&&events" key with every fulfillment analytics event.
     */
    private val BAGS_ANALYTICS_EVENTS: String = "event7,event8,event9"

    override val id: PaymentProviderId
        get() = PaymentProviderId.BAGS

    override val paymentLoadingText: String
        get() = "Purchasing Bags..."

    override fun isInCheckinPath(): Boolean {
        return isInCheckinFlow
    }

    override fun updateCheckinPathState(isInCheckinPath: Boolean) {
        this.isInCheckinFlow = isInCheckinPath
    }

    override val resultCodeOnCancel: Int
        get() = super.resultCodeOnCancel

    override val resultCodeOnChange: Int
        get() = -1

    /**
     * Returns the LiveData at once, and values are posted to it later from the subscription.
     * Loading emissions post nothing, so observers only see final results.
     */
    override fun makePayment(
        product: Product,
        discount: ProductDiscount?,
        paymentInfo: PaymentInfo
    ): LiveData<ProviderPaymentDetails> {
        val resultData: MutableLiveData<ProviderPaymentDetails> = MutableLiveData()
        if (product is BagProduct) {
            val bagProduct = product
            // A free order sends no payment, email or AA number. When price is zero or below,
            // paidInfo is null, so payment and email are null and aaNumberRequired falls back to
            // false.
            val paidInfo: PaymentInfo? =
                if (bagProduct.price > BigDecimal.ZERO) paymentInfo else null
            // The AA number is attached only when a paid order uses a payment stored in the
            // profile.
            val aaNumberRequired =
                paidInfo?.paymentUse?.isInProfile ?: false
            val aaNumber = if (aaNumberRequired) UserManager.getAaNumber() else null
            val email = paidInfo?.getEmailOrDefault()
            val payment = paidInfo?.let { PaymentUtil.createPayment(it) }
            val fulfillmentRequest = BuyBagsRequest(
                payment,
                bagProduct.recordLocator.orEmpty(),
                bagProduct.travelerId.orEmpty(),
                aaNumber,
                email,
                bagProduct.offerIds
            )
            // The second argument is true unless the BUY_MWS_REVERT toggle is enabled.
            this.prepaidBagsRepository.fulfillBags(
                fulfillmentRequest,
                !FeatureToggle.BUY_MWS_REVERT.isEnabled
            ).subscribe(
                { dataResponse: DataResponse<BagsFulfillmentResponse> ->
                    if (dataResponse is DataResponse.Success) resultData.postValue(
                        onSuccessfulFulfillment(
                            bagProduct,
                            (dataResponse as DataResponse.Success<BagsFulfillmentResponse>).value,
                            paymentInfo
                        )
                    ) else if (dataResponse is DataResponse.Error) resultData.postValue(onFulfillmentError()) else if (dataResponse is DataResponse.Loading) {
                        // loading updates produce no result
                    }
                },
                { throwable -> resultData.postValue(onFulfillmentError()) }
            )
        } else {
            resultData.postValue(onFulfillmentError())
        }
        return resultData
    }

    /**
     * Builds the shared failure result: zero amount, zero count, the 858 server-error title and
     * message, and a false success flag.
     */
    internal fun onFulfillmentError(): ProviderPaymentDetails {
        return ProviderPaymentDetails(
            BigDecimal.ZERO, 0,
            AALibUtils.get().getString(R.string.server_error_title_858),
            AALibUtils.get().getString(R.string.server_error_message_858), false, id
        )
    }

    /**
     * Any Success response comes here, so the success analytics event is logged even when
     * buildProductResult then finds a status other than "success" and returns error details.
     */
    internal fun onSuccessfulFulfillment(
        product: BagProduct,
        response: BagsFulfillmentResponse,
        paymentInfo: PaymentInfo
    ): ProviderPaymentDetails {
        sendAnalyticsOnSuccess(product, response, paymentInfo)
        return buildProductResult(product.cost, product.count, response)
    }

    private fun sendAnalyticsOnSuccess(
        product: BagProduct,
        response: BagsFulfillmentResponse,
        paymentInfo: PaymentInfo
    ) {
        // The offer data must be a BagOfferResponse, or this cast throws a ClassCastException.
        val orderedProduct = product.data.data as BagOfferResponse
        val analyticsObject: HashMap<String, Any> = buildAnalyticsObject(
            response.bagsFulfillment,
            orderedProduct,
            product.numberOfPassengers,
            paymentInfo
        )
        EventUtils.trackEvent(Event.Log(LogType.BAGS_FULFILLMENT_SUCCESS, analyticsObject))
    }

    /**
     * The non-null assertions on recordLocator, status and purchaseStatus throw a
     * NullPointerException if any of them is null. The payment type is added only when totalSpent
     * is above zero. For example, with 2 bags bought in checkin, "&&products" becomes
     * ";BagsCI;;;event8=2|event9=" followed by the total-spent string.
     */
    fun buildAnalyticsObject(
        bagFulFillment: BagsFulfillment,
        purchaseDetails: BagOfferResponse,
        travelerCount: Int,
        paymentInfo: PaymentInfo
    ): HashMap<String, Any> {
        val trackingData: HashMap<String, Any> = HashMap()
        val totalBagsPurchased = purchaseDetails.totalBagsPurchased
        val totalSpent = purchaseDetails.calculateTotalSpentAsString()
        val recordLocator = purchaseDetails.recordLocator
        val status = bagFulFillment.status
        val addsToServerCallFlow: String = if (isInCheckinPath()) "CI" else "VR"
        // With a success message, its title is used, or a comma plus its message when the title is
        // null. Without a success message, the presentation errors are used.
        val purchaseStatus =
            if (bagFulFillment.successMessage != null) bagFulFillment.successMessage?.title
                ?: (",${bagFulFillment.successMessage?.message}"
                    ?: ",${bagFulFillment.successMessage?.costDescription}" ?: "") else bagFulFillment.presentationErrors
        val purchaseProviderFlow = ";Bags$addsToServerCallFlow;;;"
        val products = "event8=$totalBagsPurchased|event9=$totalSpent"
        trackingData["amr.pnr_info"] = recordLocator!!
        trackingData["amr.pnr_totalpax"] = travelerCount
        if (purchaseDetails.totalSpent > 0) trackingData["amr.order_payment_type"] =
            getFormattedPaymentString(paymentInfo)
        trackingData["&&events"] = BAGS_ANALYTICS_EVENTS
        trackingData["&&products"] = purchaseProviderFlow + products
        trackingData["amr.purchaseTransactionID"] =
            getTransactionId(recordLocator)
        trackingData["amr.purchaseStatus"] = status!!
        trackingData["amr.purchaseStatusReason"] = purchaseStatus!!
        return trackingData
    }

    /**
     * Builds "BAGS:" plus the record locator, a colon, and the current date formatted as MMddyyyy.
     */
    private fun getTransactionId(rl: String): String {
        return "BAGS:" + rl + ":" + AADateTimeUtils.formatDate(
            DateTime(),
            "MMddyyyy"
        )
    }

    private fun buildProductResult(
        cost: BigDecimal,
        count: Int,
        purchaseResponse: BagsFulfillmentResponse
    ): ProviderPaymentDetails {
        // The status match ignores case, so "SUCCESS" also counts. On a match, the full cost and
        // count are reported, with the provider's product id string as the title and the success
        // message text or an empty string. Otherwise the amount is zero, but the count is kept,
        // unlike onFulfillmentError, which reports zero.
        return if ("success".equals(purchaseResponse.bagsFulfillment.status, ignoreCase = true)) {
            ProviderPaymentDetails(
                cost, count,
                id.productIdString,
                purchaseResponse.bagsFulfillment.successMessage?.message ?: "",
                true, id
            )
        } else {
            ProviderPaymentDetails(
                BigDecimal.ZERO, count,
                AALibUtils.get().getString(R.string.server_error_title_858),
                AALibUtils.get().getString(R.string.server_error_message_858), false, id
            )
        }
    }

    /**
     * Yields, for example, "Stored|" followed by the payment type for a profile payment, and
     * "New|" followed by the type otherwise.
     */
    private fun getFormattedPaymentString(paymentInfo: PaymentInfo): String {
        val storedPayment = "Stored|"
        val newPayment = "New|"
        return (if (paymentInfo.getPaymentUse().isInProfile) storedPayment else newPayment) + paymentInfo.getPaymentUse()
            .getPaymentType()
    }
}
