/*
 * Buys 500-mile upgrades through the offers fulfillment API for the payment flow. makePayment
 * casts the generic product, records purchase analytics, builds an OfferPurchaseRequest and
 * returns LiveData at once; the API callback later posts one ProviderPaymentDetails to it. Because
 * this is an object, the check-in flag and the API client are shared by every caller.
 * updateCheckinPathState sets that flag and isInCheckinPath reads it back. On a successful
 * purchase, the product's flight segment data is changed so it no longer shows upgrades as
 * required.
 */
package com.aa.android.upgrades

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.AAnalytics
import com.aa.android.model.AAError
import com.aa.android.model.EligibleOffer
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.OfferPurchaseRequest
import com.aa.android.model.payment.PaymentInfo
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.PaymentProvider
import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductDiscount
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.seats.OffersFulfillment
import com.aa.android.model.user.AAUser
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.shopping.api.OffersFulfillmentApi
import com.aa.android.store.analytics.PurchaseAncillaryProduct
import com.aa.android.upgrades.model.FiveHundredMileUpgradeProduct

import java.math.BigDecimal
import java.util.Date
import java.util.HashMap
import java.util.UUID

import org.apache.commons.lang3.text.WordUtils

object FiveHundredMileUpgradePaymentProvider : PaymentProvider {

    val TAG: String = FiveHundredMileUpgradePaymentProvider::class.simpleName ?: "FiveHundredMileUpgradePaymentProvider"
    const val ANALYTICS_KEY = "event7,event8,event9"
    private val mOfferFulfillmentApi = OffersFulfillmentApi()
    /**
     * The flag keeps its last value for the whole process until updateCheckinPathState is called
     * again.
     */
    var isInCheckinFlow = false

    override fun getId(): PaymentProviderId {
        return PaymentProviderId.UPGRADE_500_MILE
    }

    override fun isInCheckinPath(): Boolean {
        return isInCheckinFlow
    }

    override fun updateCheckinPathState(isInCheckin: Boolean) {
        this.isInCheckinFlow = isInCheckin
    }

    /**
     * The fixed codes 903 and 904 let the caller tell a cancel apart from a change.
     */
    override fun getResultCodeOnCancel(): Int {
        return 903
    }

    override fun getResultCodeOnChange(): Int {
        return 904
    }

    override fun getPaymentLoadingText(): String {
        return AALibUtils.get().getString(R.string.miles_purchasing_message)
    }

    override fun makePayment(product: Product, discount: ProductDiscount?, paymentInfo: PaymentInfo): LiveData<ProviderPaymentDetails> {

        // Passing any other Product type throws ClassCastException here.
        val product500MileUpgrade = product as FiveHundredMileUpgradeProduct

        // Analytics is sent before the request is made, so it records the attempt whatever the
        // outcome.
        sendPurchaseAnalytics(paymentInfo, product500MileUpgrade)

        var pnr = ""
        var requesterTravelerId = ""
        // With no flight segment, as in an anytime purchase, the product code is the upgrade count
        // as text, for example 4 becomes "4", and the PNR and traveler id stay empty.
        var productCode = Integer.toString(product500MileUpgrade.upgradesToBuy)

        if (product500MileUpgrade.flightSegmentData != null) {
            requesterTravelerId = product500MileUpgrade.flightSegmentData.flightData?.requesterTraveler?.travelerID
                    ?: ""
            // When a segment is present, the count comes from the flight's total instead, and it
            // falls back to 1 if flightData is null.
            productCode = Integer.toString(product500MileUpgrade.flightSegmentData.flightData?.totalUpgradesToBuy
                    ?: 1)
            pnr = product500MileUpgrade.flightSegmentData.flightData.pnr
        }
        val aaNumber = AAUser.getCurrentUser().aaNumber
        val productTypeCode = EligibleOffer.OfferProductType.FIVE_HUNDRED_MILE.productTypeCode
        val offerPurchaseRequest = OfferPurchaseRequest(paymentInfo, "", aaNumber, requesterTravelerId, productTypeCode, productCode, pnr, "")

        return executeApiCallForUpgrade(offerPurchaseRequest, product500MileUpgrade)
    }

    private fun executeApiCallForUpgrade(offerPurchaseRequest: OfferPurchaseRequest, product: FiveHundredMileUpgradeProduct): LiveData<ProviderPaymentDetails> {
        // The LiveData is returned empty; it is filled by exactly one postValue in whichever
        // callback fires, and postValue can be called from a background thread.
        val paymentResult = MutableLiveData<ProviderPaymentDetails>()
        mOfferFulfillmentApi.getOfferPurchase(offerPurchaseRequest, object : RxRequestListener<OffersFulfillment>() {
            override fun onSuccess(result: OffersFulfillment) {
                val aaMessage = result.aaMessage

                // Only the second element of the title-and-message pair is used, as the message
                // text of the result.
                val body = AAMessage.toSingleTitleAndMessage(aaMessage)

                val paymentSuccess = aaMessage.getStatus()

                when (paymentSuccess) {
                    AAMessage.Status.Success -> {
                        // The required counts on the shared product are set to zero and its
                        // upgrade messages are cleared, so screens reading the product afterwards
                        // see nothing pending.
                        if (product.flightSegmentData != null) {
                            product.flightSegmentData.flightData.totalUpgradesRequired = 0
                            product.flightSegmentData.segmentData.upgradeInfo?.apply {
                                upgradesRequired = 0
                            }
                            product.flightSegmentData.segmentData.upgradeInfo?.upgradeMessages?.clear()
                        }

                        paymentResult.postValue(ProviderPaymentDetails(product.cost, product.upgradesToBuy,
                                product.productLabel, body.second as String, true, getId(), product))
                        return
                    }
                    else -> {
                        // A status reason of card-not-processed or insufficient-funds maps to
                        // PURCHASE_CORRECTION; any other non-success status maps to
                        // PURCHASE_FAILURE.
                        val error = if (aaMessage.getStatusReason() == AAMessage.StatusReason.CC_NOT_PROCESSED ||
                                aaMessage.getStatusReason() == AAMessage.StatusReason.INSUFFICIENT_FUNDS) {
                            ErrorCode.PURCHASE_CORRECTION
                        } else ErrorCode.PURCHASE_FAILURE

                        paymentResult.postValue(ProviderPaymentDetails(product.cost, product.upgradesToBuy,
                                product.productLabel, body.second as String, false, getId(), product, error))
                        return
                    }
                }
            }

            override fun onAARequestFailure(error: AAError) {
                // On a request failure, the result has zero cost, zero count and no product, and
                // it carries the error's own title and message.
                paymentResult.postValue(ProviderPaymentDetails(BigDecimal.ZERO, 0, error.title, error.message, false, PaymentProviderId.UPGRADE_500_MILE, null, ErrorCode.DEFAULT))
            }

            override fun onLoginRequired(error: AAError?) {
                // Login-required results use ErrorCode.REQUIRES_LOGIN with a fixed title and an
                // empty message.
                paymentResult.postValue(ProviderPaymentDetails(BigDecimal.ZERO, 0, "Login Required", "", false, product.providerId, null, ErrorCode.REQUIRES_LOGIN))
            }
        })
        return paymentResult
    }

    private fun sendPurchaseAnalytics(paymentInfo: PaymentInfo, product500MileUpgrade: FiveHundredMileUpgradeProduct) {

        // Any exception while building or sending analytics is logged and swallowed, so
        // makePayment still goes on to the purchase.
        try {
            // For example, a stored card with payment type "VISA" gives "Stored|Visa", because
            // capitalizeFully capitalizes each lowercased word.
            var storedOrNew = if (paymentInfo.paymentUse.isInProfile) "Stored|" else "New|"
            storedOrNew += WordUtils.capitalizeFully(paymentInfo.paymentUse.paymentType.toLowerCase())

            val map: MutableMap<String, Any> = HashMap()
            map["amr.order_payment_type"] = storedOrNew

            if (product500MileUpgrade.flightSegmentData == null) {
                // The anytime value is the count times the unit price, for example 3 upgrades at
                // 40 gives 120.
                map["&&products"] = PurchaseAncillaryProduct.toProductPurchaseDetails(
                        PurchaseAncillaryProduct.ProductType.FIVE_HUNDRED_MILE_UPGRADE_ANYTIME,
                        product500MileUpgrade.upgradesToBuy, BigDecimal(product500MileUpgrade.upgradesToBuy * product500MileUpgrade.upgradePrice))

                // An anytime purchase has no PNR, so a random UUID together with the current date
                // forms its purchase id.
                map["PurchaseID"] = PurchaseAncillaryProduct.toPurchaseID(
                        PurchaseAncillaryProduct.Channel.ANYTIME,
                        UUID.randomUUID().toString(), Date())
            } else {
                // Check-in purchases report the flight's total count and the product cost, and
                // their purchase id is keyed by the PNR.
                map["&&products"] = PurchaseAncillaryProduct.toProductPurchaseDetails(
                        PurchaseAncillaryProduct.ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN,
                        product500MileUpgrade.flightSegmentData.flightData.totalUpgradesToBuy, product500MileUpgrade.cost)

                map["PurchaseID"] = PurchaseAncillaryProduct.toPurchaseID(PurchaseAncillaryProduct.Channel.CHECKIN,
                        product500MileUpgrade.flightSegmentData.flightData.pnr, Date())
            }

            map["&&events"] = ANALYTICS_KEY
            AAnalytics.trackAction(AALibUtils.get().context, R.string.action_ancillaryProduct, map)

        } catch (e: Exception) {
            Log.e(TAG, "Unable to send analytics", e)
        }
    }
}
