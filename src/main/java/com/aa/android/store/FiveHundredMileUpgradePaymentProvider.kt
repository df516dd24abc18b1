/*
 * Pays for 500-mile upgrades. It turns a product and payment details into an offer purchase
 * request, sends that through the offers fulfillment repository, and reports the outcome as a
 * ProviderPaymentDetails posted to a LiveData. makePayment logs purchase analytics first, then
 * builds the request. The quantity, traveler and pnr come from the flight segment when one exists.
 * On success the product's required-upgrade counts are zeroed in place, and each failure is mapped
 * to an error code. A check-in flag is stored so callers can read it back.
 */
package com.aa.android.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.authentication.UserManager
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.model.AAError
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.reservation.FlightData
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.store.analytics.PurchaseAncillaryProduct
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductDiscount
import com.aa.android.store.util.OfferFulfillmentUtils
import com.aa.android.upgrades.FiveHundredMileUpgradeProduct
import com.aa.data2.entity.offersfulfillment.OffersFulfillmentResponse
import com.aa.data2.offersfulfillment.ProductType
import com.aa.data2.offersfulfillment.repository.OffersFulfillmentRepository
import com.aa.data2.offersfulfillment.request.OfferPurchaseRequest
import com.aa.dataretrieval2.DataResponse

import java.math.BigDecimal
import java.util.Date
import java.util.HashMap
import java.util.UUID

import javax.inject.Inject

private const val TAG = "FiveHundredMileUpgradePaymentProvider"
/**
 * This event list is sent under the &&events attribute with every purchase analytics log.
 */
private const val ANALYTICS_KEY = "event7,event8,event9"

class FiveHundredMileUpgradePaymentProvider @Inject constructor(
    private val offersFulfillmentRepository: OffersFulfillmentRepository
) : PaymentProvider {

    /**
     * Set through updateCheckinPathState and read by isInCheckinPath; it defaults to false.
     */
    var isInCheckinFlow = false

    /**
     * Converts the fulfillment response into a message and a status. The posted detail text is the
     * message half of the title/message pair.
     */
    private fun handleOfferFulfillment(
        result: OffersFulfillmentResponse,
        product: FiveHundredMileUpgradeProduct,
        paymentResult: MutableLiveData<ProviderPaymentDetails>
    ) {
        val aaMessage: AAMessage<*> = OfferFulfillmentUtils.createAAMessage(result)
        val titleMessagePair =
            AAMessage.toSingleTitleAndMessage(aaMessage)
        val status = aaMessage.status

        if (status == AAMessage.Status.Success) {
            //update upgrades info to 0
            if (product.flightSegmentData != null) {
                product.flightSegmentData
                    .getFlightData()
                    .totalUpgradesRequired = 0
                if (product.flightSegmentData
                        .segmentData
                        .upgradeInfo != null
                ) {
                    product.flightSegmentData
                        .getSegmentData()
                        .upgradeInfo
                        ?.upgradesRequired = 0
                }
                product
                    .flightSegmentData
                    .segmentData
                    .upgradeInfo
                    ?.upgradeMessages
                    ?.clear()
            }
            paymentResult.postValue(
                ProviderPaymentDetails(
                    product.getCost(),
                    product.upgradesToBuy,
                    product.getProductLabel(),
                    titleMessagePair.second,
                    true,
                    providerId = id,
                    product
                )
            )
        } else {
            // A card-not-processed or insufficient-funds reason gives PURCHASE_CORRECTION. Any
            // other failure gives PURCHASE_FAILURE.
            val code =
                if (aaMessage.statusReason === AAMessage.StatusReason.CC_NOT_PROCESSED || aaMessage.statusReason === AAMessage.StatusReason.INSUFFICIENT_FUNDS
                ) ErrorCode.PURCHASE_CORRECTION else ErrorCode.PURCHASE_FAILURE
            paymentResult.postValue(
                ProviderPaymentDetails(
                    product.getCost(),
                    product.upgradesToBuy,
                    product.getProductLabel(),
                    titleMessagePair.second,
                    false,
                    providerId = id,
                    product,
                    code
                )
            )
        }
    }

    /**
     * Posts a failed result with zero cost and zero upgrades, using the error's title as the label
     * and its message as the text.
     */
    private fun sendErrorResponse(
        error: AAError,
        errorCode: ErrorCode,
        result: MutableLiveData<ProviderPaymentDetails>
    ) {
        result.postValue(
            ProviderPaymentDetails(
                BigDecimal.ZERO,
                0,
                error.title,
                error.message,
                false,
                providerId = PaymentProviderId.UPGRADE_500_MILE,
                errorCode = errorCode
            )
        )
    }

    private fun sendPurchaseAnalytics(paymentInfo: PaymentInfo, product500MileUpgrade: FiveHundredMileUpgradeProduct) {
        // Any exception here is swallowed, so analytics problems cannot stop the payment request
        // that follows.
        try {
            val attrs = HashMap<String, String>()
            paymentInfo.toAnalytics()?.let {
                attrs["amr.order_payment_type"] = it
            }

            when {
              // Without flight segment data, the purchase is logged as an anytime purchase. Its
              // total is upgrades times price, so 2 upgrades at 40 gives 80, and its purchase ID
              // is built from a fresh random UUID.
              product500MileUpgrade.flightSegmentData == null -> {
                attrs["&&products"] = PurchaseAncillaryProduct.toProductPurchaseDetails(
                  PurchaseAncillaryProduct.ProductType.FIVE_HUNDRED_MILE_UPGRADE_ANYTIME,
                  product500MileUpgrade.upgradesToBuy,
                  BigDecimal(product500MileUpgrade.upgradesToBuy * product500MileUpgrade.upgradePrice)
                )

                attrs["PurchaseID"] = PurchaseAncillaryProduct.toPurchaseID(
                  PurchaseAncillaryProduct.Channel.ANYTIME,
                  UUID.randomUUID().toString(),
                  Date()
                )
              }

              else -> {
                // Check-in purchases log the flight's total upgrades and the product cost, and
                // build the purchase ID from the flight's pnr.
                val fsData = product500MileUpgrade.flightSegmentData
                attrs["&&products"] = PurchaseAncillaryProduct.toProductPurchaseDetails(
                  PurchaseAncillaryProduct.ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN,
                  fsData.flightData.totalUpgradesToBuy,
                  product500MileUpgrade.getCost()
                )

                attrs["PurchaseID"] = PurchaseAncillaryProduct.toPurchaseID(
                  PurchaseAncillaryProduct.Channel.CHECKIN,
                  fsData.flightData.pnr,
                  Date()
                )
              }
            }
            attrs["&&events"] = ANALYTICS_KEY
            EventUtils.trackEvent(Event.Log(LogType.FIVE_HUNDRED_MILE_PURCHASE_INFO, attrs))
        } catch (e: Exception) {
            // analytics errors are ignored
        }
    }

    override val id: PaymentProviderId get() {
        return PaymentProviderId.UPGRADE_500_MILE
    }

    override val paymentLoadingText: String get() {
        return AALibUtils.get().getString(R.string.miles_purchasing_message)
    }

    override fun isInCheckinPath(): Boolean {
        return isInCheckinFlow
    }

    /**
     * Returns the LiveData at once; values arrive later through postValue. A response that is
     * neither Success nor Error posts nothing.
     */
    override fun makePayment(
        product: Product,
        discount: ProductDiscount?,
        paymentInfo: PaymentInfo
    ): LiveData<ProviderPaymentDetails> {
        // The product must be a FiveHundredMileUpgradeProduct; any other type makes this cast
        // throw ClassCastException.
        val product500MileUpgrade: FiveHundredMileUpgradeProduct =
            product as FiveHundredMileUpgradeProduct

        sendPurchaseAnalytics(paymentInfo, product500MileUpgrade)

        // The quantity defaults to upgradesToBuy, so 3 upgrades with no segment sends "3". With
        // flight segment data it becomes the flight's totalUpgradesToBuy, or "1" when that is
        // null.
        var quantity = product500MileUpgrade.upgradesToBuy.toString()
        val payment = PaymentUtil.createPayment(paymentInfo)
        // Anytime purchases, which have no flight segment, send an empty traveler ID and an empty
        // pnr.
        var travelerID = ""
        var pnr = ""

        if (product500MileUpgrade.flightSegmentData != null) {
            val fd: FlightData? =
                product500MileUpgrade.flightSegmentData.flightData
            if (fd?.requesterTraveler?.travelerID != null) {
                travelerID = fd.requesterTraveler.travelerID
            }
            quantity = if (product500MileUpgrade.flightSegmentData.flightData?.totalUpgradesToBuy != null) {
                product500MileUpgrade.flightSegmentData
                    .flightData
                    ?.totalUpgradesToBuy
                    .toString()
            } else {
                "1"
            }
            pnr = product500MileUpgrade.flightSegmentData
                .getFlightData()
                .pnr
        }
        // The offer list and the field after pnr are sent empty. The traveler list always holds
        // exactly one entry, which may be the empty string.
        val newRequest = OfferPurchaseRequest(
            payment,
            emptyList(),
            UserManager.aaNumber,
            listOf(travelerID),
            ProductType.FIVE_HUNDRED_MILE,
            quantity,
            pnr,
            "",
            paymentInfo.email
        )
        val result = MutableLiveData<ProviderPaymentDetails>()
        offersFulfillmentRepository.offerFulfillment(newRequest)
            .subscribe({
                if (it is DataResponse.Success) {
                    handleOfferFulfillment(it.value, product, result)
                } else if (it is DataResponse.Error) {
                    val aaError: AAError =
                        AAErrorException.wrap(it.throwable).aaError
                    sendErrorResponse(aaError, ErrorCode.DEFAULT, result)
                }
            }, {
                val aaError: AAError =
                    AAErrorException.wrap(it).aaError
                sendErrorResponse(aaError, ErrorCode.DEFAULT, result)
            })
        return result
    }

    override val resultCodeOnCancel: Int
        get() = 903

    override val resultCodeOnChange: Int
        get() = 904

    override fun updateCheckinPathState(isInCheckin: Boolean) {
        isInCheckinFlow = isInCheckin
    }
}
