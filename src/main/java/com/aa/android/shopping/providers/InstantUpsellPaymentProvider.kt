/*
 * Acts as the instant upsell payment provider: it turns a purchase request into an asynchronous
 * fulfillment call and reports the outcome as payment details. makePayment first checks that the
 * product carries an itinerary that is the summary item. If so, it builds a fulfillment request
 * from that itinerary and the payment info and posts it through the service. Each service callback
 * maps to a ProviderPaymentDetails value posted on the returned LiveData. Success and failure
 * results carry a fulfillment result handler whose callback routes purchase tracking into
 * sendPurchaseAnalytics.
 */
package com.aa.android.shopping.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.AAnalytics
import com.aa.android.instantupsell.api.InstantUpsellService
import com.aa.android.instantupsell.model.InstantUpsellFulfillmentResponse
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellOfferFulfillmentRequest
import com.aa.android.instantupsell.utils.InstantUpsellAnalyticsHelper
import com.aa.android.model.AAError
import com.aa.android.model.EligibleOffer
import com.aa.android.model.payment.PaymentInfo
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.PaymentProvider
import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductDiscount
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.shopping.model.InstantUpsellFulfillmentResultHandler
import com.aa.android.shopping.view.InstantUpsellProduct
import java.math.BigDecimal

/**
 * A singleton, so the check-in flag and the service are shared by every caller of this provider.
 */
object InstantUpsellPaymentProvider: PaymentProvider {
    /**
     * Starts false and holds whatever the last updateCheckinPathState call set, until it is set
     * again.
     */
    private var isInCheckinFlow: Boolean = false
    /**
     * Created on first use, so no service exists until a fulfillment is posted.
     */
    private val iuService: InstantUpsellService by lazy{InstantUpsellService()}

    override val id: PaymentProviderId
        get() = PaymentProviderId.INSTANT_UPSELL

    override fun isInCheckinPath(): Boolean {
       return isInCheckinFlow
    }

    override fun updateCheckinPathState(isInCheckin: Boolean) {
       isInCheckinFlow = isInCheckin
    }

    override val resultCodeOnChange: Int
        get() = 919
    override val resultCodeOnCancel: Int
        get() = 918
    override val paymentLoadingText: String
        get() = AALibUtils.get().getString(R.string.confirming_instant_upsell)

    override fun makePayment(
        product: Product,
        discount: ProductDiscount?,
        paymentInfo: PaymentInfo
    ): LiveData<ProviderPaymentDetails> {
        // Returned at once, before any request finishes; postValue lets the network callbacks
        // deliver results from any thread.
        val result = MutableLiveData<ProviderPaymentDetails>()

        // Zero cost, zero count, not successful and with no handler; both validation failures
        // below post this.
        val failedPaymentDetails = ProviderPaymentDetails(BigDecimal.ZERO, 0,
            AALibUtils.get().getString(com.aa.android.shopping.R.string.msg_858_title),
            AALibUtils.get().getString(com.aa.android.shopping.R.string.msg_858_text),
            false, PaymentProviderId.INSTANT_UPSELL, null, ErrorCode.DEFAULT)
        if(product is InstantUpsellProduct && product.data.data is InstantUpsellItinerary){
            val itinerary = product.data.data as InstantUpsellItinerary
            // Only an itinerary marked as the summary item is fulfilled; any other itinerary fails
            // without a network call.
            if(!product.itineraryIsSummaryItem()){
                //itinerary is not the summary item, fail
                result.postValue(failedPaymentDetails)
            } else {
                // A missing record locator is sent as an empty string; country, locale and channel
                // are fixed, and the email comes from the payment info.
                val request = InstantUpsellOfferFulfillmentRequest(itinerary.recordLocator ?: "",
                    itinerary.correlationId, EligibleOffer.OfferProductType.INSTANT_UPSELL.productTypeCode, "US",
                    "en_US", paymentInfo.email, "AAMOB", paymentInfo)
                iuService.postFulfillment(request, object: RxRequestListener<InstantUpsellFulfillmentResponse>(){
                    override fun onSuccess(iuFulfillmentResponse: InstantUpsellFulfillmentResponse) {
                        // The handler gets the response and the itinerary; its callback forwards
                        // success, error text and product count to sendPurchaseAnalytics.
                        val fulfillmentHandler = InstantUpsellFulfillmentResultHandler(iuFulfillmentResponse, itinerary){ success: Boolean, trackingError: String, productCount: String ->
                            sendPurchaseAnalytics(success, trackingError, productCount)
                        }
                        // Success reports the product's own cost, count and label with an empty
                        // message.
                        result.postValue(ProviderPaymentDetails(product.cost, product.count, product.productLabel, "", true, PaymentProviderId.INSTANT_UPSELL, fulfillmentHandler))
                    }

                    override fun onAARequestFailure(error: AAError) {
                        // Failure still builds a handler, but with a null response, and the result
                        // is marked unsuccessful.
                        val fulfillmentHandler = InstantUpsellFulfillmentResultHandler(null, itinerary){ success: Boolean, trackingError: String, productCount: String ->
                            sendPurchaseAnalytics(success, trackingError, productCount)
                        }
                        result.postValue(ProviderPaymentDetails(product.cost, product.count, product.productLabel, "", false, PaymentProviderId.INSTANT_UPSELL, fulfillmentHandler))
                    }

                    override fun onLoginRequired(error: AAError?) {
                        // Zero cost, no handler, and the REQUIRES_LOGIN code so the caller can
                        // tell this case apart from a plain failure.
                        result.postValue(ProviderPaymentDetails(BigDecimal.ZERO, 0,
                            "Login Required", "", false, product.providerId, null, ErrorCode.REQUIRES_LOGIN))
                    }
                })
            }
        } else {
            result.postValue(failedPaymentDetails)
        }

        return result
    }

    //tracks the instant upsell purchase result
    private fun sendPurchaseAnalytics(isSuccess: Boolean, message: String, product: String) {
        // Tracks the result as an ancillary product action, with the payload built by the
        // analytics helper.
        AAnalytics.trackAction(
            AALibUtils.get().context,
            com.aa.android.shopping.R.string.action_ancillaryProduct,
            InstantUpsellAnalyticsHelper.generateIUErrorPayAndReviewAnalyticsData(isSuccess, message, product)
        )
    }
}
