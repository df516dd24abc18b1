/*
 * Buys prepaid bags as one PaymentProvider. makePayment checks that the product is a BagProduct,
 * fetches a fresh auth token on a background handler, builds a fulfillment request and posts the
 * outcome to the LiveData it returns. A reply that reaches onSuccess goes through
 * onSuccessfulFulfillment, which sends analytics and then turns the response status into
 * ProviderPaymentDetails. Other failure paths post the error details from onFulfillmentError,
 * except a login failure, which gets its own result. The provider is a single object, so the
 * check-in flag set through updateCheckinPathState is shared by every caller and picks the CI or
 * VR tag written into analytics.
 */
package com.aa.android.bags.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.analytics.AAnalytics
import com.aa.android.bags.R
import com.aa.android.model.offers.BagOfferResponse
import com.aa.android.model.payment.PaymentInfo
import com.aa.android.model.payment.data.PaymentProvider
import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductDiscount
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.user.AAUser
import com.aa.android.shopping.BagFulfillmentRequest
import com.aa.android.shopping.BagsResponse
import com.aa.android.shopping.FulfillBags
import com.aa.android.util.AAExecutors

import java.io.IOException
import java.math.BigDecimal

import com.aa.android.model.AAError
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.network.api.client.AAHttpClient
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.shopping.api.BagFulfillmentApi

import org.joda.time.DateTime

object BagsPaymentProvider : PaymentProvider {

    override val id: PaymentProviderId = PaymentProviderId.BAGS

    override val resultCodeOnChange: Int = -1

    override val paymentLoadingText = "Purchasing Bags..."

    /**
     * Process-wide flag read by isInCheckinPath; it keeps its last value until
     * updateCheckinPathState changes it.
     */
    var isInCheckinFlow = false

    /**
     * Events string sent unchanged as the &&events entry of every analytics map built here.
     */
    private var BAGS_ANALYTICS_EVENTS = "event7,event8,event9"

    override fun isInCheckinPath(): Boolean {
        return isInCheckinFlow
    }

    override fun updateCheckinPathState(isInCheckin: Boolean) {
        isInCheckinFlow = isInCheckin
    }

    /**
     * Returns the LiveData at once; its value arrives later through postValue, from the background
     * handler or the request callbacks.
     */
    override fun makePayment(product: Product, discount: ProductDiscount?, paymentInfo: PaymentInfo): LiveData<ProviderPaymentDetails> {
        val result = MutableLiveData<ProviderPaymentDetails>()
        // Only BagProduct can be fulfilled; any other product skips the network and gets the
        // generic error details straight away.
        if(product is BagProduct) {
            AAExecutors.backgroundHandler().post {
                try {
                    // The token fetch is a blocking network call run on the background handler; an
                    // IOException from it reaches the catch below and yields the error details.
                    val token = AAHttpClient.fetchFreshToken(AAHttpClient.authClient.okHttp())
                    if (token != null) {
                        BagFulfillmentApi().buyBags(buildBagFullfillmentRequest(product, paymentInfo), token, object : RxRequestListener<BagsResponse>() {
                            override fun onSuccess(bagsResponse: BagsResponse) {
                                result.postValue(onSuccessfulFulfillment(product, bagsResponse, paymentInfo))
                            }

                            override fun onAARequestFailure(error: AAError) {
                                result.postValue(onFulfillmentError())
                            }

                            // A login failure gets a zero amount and ErrorCode.REQUIRES_LOGIN
                            // instead of the generic error, so the caller can tell the two apart.
                            override fun onLoginRequired(error: AAError?) {
                                result.postValue(ProviderPaymentDetails(BigDecimal.ZERO, 0, "Login Required", "", false, product.providerId,
                                        null, ErrorCode.REQUIRES_LOGIN))
                            }
                        })
                    } else {
                        result.postValue(onFulfillmentError())
                    }
                } catch (e: IOException) {
                    result.postValue(onFulfillmentError())
                }
            }
        } else {
            result.postValue(onFulfillmentError())
        }
        return result
    }

    /**
     * Copies the booking, offer and traveler ids from the product, then adds payment fields only
     * when the price is above zero, so a free bag request carries no email or card data.
     */
    fun buildBagFullfillmentRequest(bagProduct: BagProduct, paymentInfo: PaymentInfo): BagFulfillmentRequest {
        val bagFulfillmentRequest = BagFulfillmentRequest()
        bagFulfillmentRequest.recordLocator = bagProduct.recordLocator
        bagFulfillmentRequest.bagOfferIds = bagProduct.offerIds
        bagFulfillmentRequest.travelerId = bagProduct.travelerId
        if(bagProduct.price> BigDecimal.ZERO) {
            bagFulfillmentRequest.confirmationEmail = paymentInfo.email
            // A card stored in the profile is referenced by the current user's AAdvantage number,
            // last four digits and stored card id; a new card is sent as the whole PaymentInfo.
            if (paymentInfo.paymentUse.isInProfile) {
                bagFulfillmentRequest.aadvantageNumber = AAUser.getCurrentUser().aaNumber
                bagFulfillmentRequest.lastFour = paymentInfo.paymentUse.paymentLastFour
                bagFulfillmentRequest.storedCardId = paymentInfo.paymentUse.paymentId
            } else {
                bagFulfillmentRequest.paymentInfo = paymentInfo
                // addCardToProfile is set only when the user asked to save the card, and its value
                // then comes from the product's shouldAddCardToProfile.
                if (paymentInfo.paymentUse.addToProfile)
                    bagFulfillmentRequest.addCardToProfile = bagProduct.shouldAddCardToProfile()
            }
        }
        return bagFulfillmentRequest
    }

    /**
     * Shared failure result: zero amount, zero count, the msg_858 title and text from resources,
     * not successful, tagged with this provider's id.
     */
    fun onFulfillmentError(): ProviderPaymentDetails {
        return ProviderPaymentDetails(BigDecimal.ZERO, 0, AALibUtils.get().getString(R.string.msg_858_title), AALibUtils.get().getString(R.string.msg_858_text), false, id)
    }

    /**
     * Analytics are sent before the status is checked, so they fire for any reply reaching
     * onSuccess, and the recorded purchaseStatus shows the outcome.
     */
    fun onSuccessfulFulfillment(bagProductRequest: BagProduct, bagsResponse: BagsResponse, paymentInfo: PaymentInfo): ProviderPaymentDetails {
        sendAnalyticsOnSuccess(bagProductRequest, bagsResponse, paymentInfo)

        return buildProductResult(bagProductRequest.cost, bagProductRequest.count, bagsResponse)
    }

    private fun buildProductResult(total: BigDecimal, count: Int, bagsResponse: BagsResponse): ProviderPaymentDetails {
        // The status match ignores case, so "SUCCESS" also counts; any other status drops the
        // amount to zero but keeps the requested count.
        return if(bagsResponse.status.equals("success", ignoreCase = true)) {
            ProviderPaymentDetails(total, count, id.productIdString, bagsResponse.fulfillBags!!.successMessage!!.message, true, id)
        } else {
            ProviderPaymentDetails(BigDecimal.ZERO, count, AALibUtils.get().getString(R.string.msg_858_title), AALibUtils.get().getString(R.string.msg_858_text), false, id)
        }
    }

    private fun sendAnalyticsOnSuccess(product: BagProduct, result: BagsResponse, paymentInfo: PaymentInfo) {
        val bagOfferResponse = product.data.data as BagOfferResponse
        val analyticsData = buildAnalyticsObject(result.fulfillBags!!, bagOfferResponse, product.numberOfPassengers, paymentInfo)
        AAnalytics.trackState(AALibUtils.get().context, R.string.screen_BagsConfirmation, analyticsData)
    }

    fun buildAnalyticsObject(bagFulFillment: FulfillBags, purchaseDetails: BagOfferResponse, numberOfPassengers: Int, paymentInfo: PaymentInfo): HashMap<String, Any> {
        val analyticsObject = HashMap<String, Any>()
        val totalBagsPurchased = purchaseDetails.totalBagsPurchased
        val purchaseTotal = purchaseDetails.calculateTotalSpentAsString()
        val recordLocator = purchaseDetails.recordLocator
        // The shared check-in flag picks the product tag: CI while in check-in, VR otherwise.
        val isInCheckinPath = if(isInCheckinPath()) "CI" else "VR"
        val screenStatus: String
        // With a success message, the status reason joins its title, message and cost description
        // with commas; without one, it uses the reply's presentation errors.
        if(bagFulFillment.successMessage != null)
        {
            screenStatus = bagFulFillment.successMessage!!.title + "," + bagFulFillment.successMessage!!.message + "," + bagFulFillment.successMessage!!.costDescription
        } else
        {
            screenStatus = bagFulFillment.presentationErrors
        }
        // For example, in check-in with 2 bags and a total string of 70.00, this gives
        // ";BagsCI;;;event8=2|event9=70.00".
        val analyticsProdString = ";Bags$isInCheckinPath;;;event8=$totalBagsPurchased|event9=$purchaseTotal"

        analyticsObject.put("amr.pnr_info", recordLocator)
        analyticsObject.put("amr.pnr_totalpax", numberOfPassengers)
        // The payment type is recorded only when totalSpent is above zero, so a free purchase has
        // no amr.order_payment_type entry.
        if (purchaseDetails.totalSpent > 0) {
            analyticsObject.put("amr.order_payment_type", getFormattedPaymentString(paymentInfo))
        }
        analyticsObject.put("&&events", BAGS_ANALYTICS_EVENTS)
        analyticsObject.put("&&products", analyticsProdString)
        analyticsObject.put("amr.purchaseTransactionID", getTransactionId(recordLocator))
        //set purchase status to bags status (success, failure)
        analyticsObject.put("amr.purchaseStatus", bagFulFillment.status)
        //set purchase status reason to success/failure reason string
        analyticsObject.put("amr.purchaseStatusReason", screenStatus)
        return analyticsObject
    }

    private fun getFormattedPaymentString(paymentInfo: PaymentInfo): String {
        val sb = StringBuilder()
        // For a profile card whose payment type prints as VISA, the result is "Stored|VISA"; a new
        // card gives "New|VISA".
        sb.append(if (paymentInfo.paymentUse.isInProfile) "Stored|" else "New|")
        sb.append(paymentInfo.paymentUse.paymentType)
        return sb.toString()
    }

    private fun getTransactionId(recordLocator: String): String {
        // Uses the current local date as MMddyyyy, so locator ABC123 gives "BAGS:ABC123:" plus
        // eight date digits; two purchases on one booking on the same day share the id.
        return "BAGS:" + recordLocator + ":" + AADateTimeUtils.formatDate(DateTime(), "MMddyyyy")
    }

}
