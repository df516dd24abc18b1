/*
 * Submits a same day flight change purchase and reports the outcome through LiveData. makePayment
 * casts the product's payload to SameDayFlightChangePaymentData and builds an OfferPurchaseRequest
 * from it. It logs purchase analytics, then hands off to fulfillSameDayFlightChange, which sends
 * the request and posts one success or failure ProviderPaymentDetails from the network callback.
 * Because the provider is a singleton, every caller shares the check-in flag and the fulfillment
 * API instance. updateCheckinPathState writes the flag that isInCheckinPath later reads.
 */
package com.aa.android.shopping.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.AAnalytics
import com.aa.android.model.AAError
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.offers.OfferCategory
import com.aa.android.model.offers.OfferPrice
import com.aa.android.model.offers.SameDayFlightChangeOffer
import com.aa.android.model.payment.OfferPurchaseRequest
import com.aa.android.model.payment.PaymentInfo
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.PaymentProvider
import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductDiscount
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.reservation.Slice
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.seats.OffersFulfillment
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.samedayflightchange.model.SameDayFlightChangePaymentData
import com.aa.android.shopping.R
import com.aa.android.shopping.api.OffersFulfillmentApi
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

object SameDayFlightChangePaymentProvider : PaymentProvider {

    /**
     * Comma-separated event list sent as the &&events value; the &&products string built in
     * sendAnalytics fills in values for the same three events.
     */
    private const val ANALYTICS_ACTION_VAL = "event7,event8,event9"
    private const val APP_MODE_SDFC = "sdfc"
    private const val PRODUCT_TYPE_SDFC = "SDFC"

    /**
     * Process-wide state that keeps its last set value until updateCheckinPathState changes it.
     */
    var isInCheckinFlow: Boolean = false

    val TAG: String = SeatsPaymentProvider::class.java.simpleName

    private val mOfferFulfillmentApi: OffersFulfillmentApi = OffersFulfillmentApi()

    override val id: PaymentProviderId
        get() = PaymentProviderId.SDFC

    override fun getPaymentLoadingText(): String {
        return AALibUtils.get().getString(R.string.same_day_flight_change_purchasing_message)
    }

    override fun makePayment(product: Product, discount: ProductDiscount?, paymentInfo: PaymentInfo):
            LiveData<ProviderPaymentDetails?> {
        // The cast throws ClassCastException if the product carries any other payload type, so
        // only same day flight change products may reach this provider.
        val sdfcPaymentData = product.data.data as SameDayFlightChangePaymentData
        val traveler: String
        val travelerList: List<TravelerData>? = sdfcPaymentData.offer.travelerDataList
        // Only the first traveler's ID goes into the request; a null or empty list, or a null ID
        // on the first entry, leaves an empty string.
        if (travelerList != null && !travelerList.isEmpty()) {
            traveler = travelerList.get(0)?.travelerID ?: ""
        } else {
            traveler = ""
        }
        // The item ID is looked up on the slice using the selected offer category, and the SDFC
        // product type and app mode constants are passed with every request.
        val offerPurchaseRequest = OfferPurchaseRequest(paymentInfo, sdfcPaymentData.slice.getItemId(sdfcPaymentData.offerCategory),
                null, traveler, PRODUCT_TYPE_SDFC, null, sdfcPaymentData.recordLocator,
                APP_MODE_SDFC)

        if (offerPurchaseRequest.emailAddress.length == 0) {
            offerPurchaseRequest.emailAddress = "test@test.com"
        }

        // Analytics are sent before the request is issued, so they are recorded whether or not the
        // purchase later succeeds.
        sendAnalytics(offerPurchaseRequest, sdfcPaymentData.offer)

        return fulfillSameDayFlightChange(offerPurchaseRequest, sdfcPaymentData)
    }

    /**
     * Fixed result codes reported to the payment flow for a change or a cancel of this product.
     */
    override fun getResultCodeOnChange(): Int {
        return 904
    }

    override fun getResultCodeOnCancel(): Int {
        return 905
    }

    override fun isInCheckinPath(): Boolean {
        return isInCheckinFlow
    }

    override fun updateCheckinPathState(isInCheckin: Boolean) {
        isInCheckinFlow = isInCheckin
    }


    /**
     * Returns the LiveData at once; its value arrives later via postValue from whichever listener
     * callback fires, so observers must not expect a value on return.
     */
    private fun fulfillSameDayFlightChange(offerPurchaseRequest: OfferPurchaseRequest, sdfcPaymentData: SameDayFlightChangePaymentData): LiveData<ProviderPaymentDetails?> {
        val sdfcPaymentResult = MutableLiveData<ProviderPaymentDetails?>()

        mOfferFulfillmentApi.getOfferPurchase(offerPurchaseRequest, object : RxRequestListener<OffersFulfillment>() {
            override fun onSuccess(fulfillmentResponse: OffersFulfillment?) {
                if (fulfillmentResponse != null) {
                    val message: AAMessage = fulfillmentResponse!!.aaMessage

                    // Identity comparison against the Success enum constant; any other status
                    // takes the failure branch.
                    if (message.fulFillmentStatusValue === AAMessage.Status.Success) {
                        val flightChange = sdfcPaymentData
                        val offerCategory = flightChange.offerCategory
                        // Example: a STANDBY offer on a slice from AAA to BBB gives "Your flight
                        // change from AAA to BBB on standby is confirmed."; any other category
                        // ends the sentence after the destination code and a space.
                        var changeType: String = when (offerCategory) {
                            OfferCategory.STANDBY -> "on standby is confirmed."
                            OfferCategory.CONFIRMED -> "is confirmed."
                            else -> ""
                        }

                        val description = "Your flight change from " + sdfcPaymentData.slice.originAirportCode +
                                " to " + sdfcPaymentData.slice.destinationAirportCode + " " + changeType
                        // Success reports the offer's total price with a count of 1 and passes the
                        // payment data itself as the payload.
                        sdfcPaymentResult.postValue(
                                ProviderPaymentDetails(sdfcPaymentData.offerPrice.total, 1,
                                        "Same Day Flight Change", description, true, id, sdfcPaymentData))
                    } else {
                        val pair = AAMessage.toSingleTitleAndMessage(message)
                        var errorCode = ErrorCode.DEFAULT
                        // toInt truncates, so a total of 0.75 counts as free and keeps
                        // ErrorCode.DEFAULT; only a charge of at least 1 can turn a
                        // CC_NOT_PROCESSED reason into PURCHASE_CORRECTION and any other reason
                        // into PURCHASE_FAILURE.
                        if (sdfcPaymentData.offerPrice.total.toInt() > 0) {
                            errorCode = if (message.statusReason === AAMessage.StatusReason.CC_NOT_PROCESSED)
                                ErrorCode.PURCHASE_CORRECTION
                            else
                                ErrorCode.PURCHASE_FAILURE
                        }
                        // Both parts of the title and message pair are asserted non-null, so a
                        // message lacking either one throws here instead of posting a result.
                        sdfcPaymentResult.postValue(
                                ProviderPaymentDetails(BigDecimal.ZERO, 0, pair.first!!,
                                        pair.second!!, false, id, message as Any?, errorCode))
                    }
                }
            }

            override fun onLoginRequired(aaError: AAError?) {
                sendErrorResponse(aaError, ErrorCode.REQUIRES_LOGIN)
            }

            override fun onAARequestFailure(aaError: AAError?) {
                sendErrorResponse(aaError, ErrorCode.DEFAULT)
            }

            // Shared by the login-required and request-failure callbacks, which differ only in the
            // error code they pass.
            private fun sendErrorResponse(aaError: AAError?, errorCode: ErrorCode) {
                var title: String? = aaError?.title
                val message = aaError?.message
                // Titles starting with "Error:" are dropped so that the msg_858_title string is
                // shown in their place.
                if (title == null || title!!.startsWith("Error:"))
                    title = null

                // Error responses built here report a zero amount, a zero count and no payload; a
                // missing message becomes an empty string.
                sdfcPaymentResult.postValue(ProviderPaymentDetails(BigDecimal.ZERO,
                        0,
                        title ?: AALibUtils.get().getString(R.string.msg_858_title),
                        message ?: "", false, id, null, errorCode))
            }
        })

        return sdfcPaymentResult
    }

    /**
     * Tracks the purchase with the record locator based purchase ID, the flown route and the
     * traveler count and total price as analytics events.
     *
     * @param purchaseRequest
     * @param flightChangeOffer
     */
    private fun sendAnalytics(purchaseRequest: OfferPurchaseRequest, flightChangeOffer: SameDayFlightChangeOffer,) {
        val appMode = purchaseRequest.appMode
        val format = SimpleDateFormat("MMddyyyy")
        // Example: record locator ABCDEF gives "CheckIn:ABCDEF:" followed by today's date as
        // month, day and four-digit year with no separators.
        val prop4PurchaseId = "CheckIn:" + purchaseRequest.recordLocator + ":" + format.format(Date())
        val offerSlices: List<Slice>? = flightChangeOffer.offerSliceList
        val offerPrices: List<OfferPrice>? = flightChangeOffer.offerPriceList
        // A null traveler list counts as zero travelers, which makes the reported total zero and
        // sets event7 and event8 to 0.
        val numOfTravelers = if (flightChangeOffer.getTravelerDataList() == null)
            0
        else
            flightChangeOffer.getTravelerDataList()!!.size

        // Only the first slice and the first price are reported; a null list gives nulls here that
        // fall back to empty airport codes and a zero total.
        val slice: Slice? = offerSlices?.get(0)
        val selectedOfferPrice = offerPrices?.get(0)
        val firstSegment = slice?.firstSegment
        //total for all travelers, rounded up to two decimals
        val discountedTotal = selectedOfferPrice?.total?.multiply(BigDecimal(numOfTravelers))?.setScale(2, BigDecimal.ROUND_UP)
                ?: BigDecimal.ZERO
        // The traveler count is used as both the event7 and the event8 value. Example: a
        // per-traveler total of 25.125 for 3 travelers multiplies to 75.375 and rounds up to
        // 75.38.
        val prop7OfferType = numOfTravelers.toString()
        // Formats with exactly two decimals using the default locale's separators, so 1500 is
        // written 1,500.00 under a US locale.
        val decimalFormat = DecimalFormat()
        decimalFormat.minimumFractionDigits = 2
        decimalFormat.maximumFractionDigits = 2
        val prop21MeritText = ";" + appMode.toUpperCase() + "|" + (firstSegment?.originAirportCode ?: "") + "-" +
                (firstSegment?.destinationAirportCode ?: "")

        // Example: app mode sdfc, a first segment from AAA to BBB, 2 travelers and a total of 150
        // give the products value ";SDFC|AAA-BBB;;;event7=2;event8=2|event9=300.00".
        val data = HashMap<String, String>()
        //Products Category;Product Name;Quantity;Price;Event Fields
        data.put("&&products", prop21MeritText +
                ";;;event7=" + prop7OfferType +
                ";event8=" + prop7OfferType +
                "|event9=" + decimalFormat.format(discountedTotal)
         )

        data.put("PurchaseID", prop4PurchaseId)

        data.put("&&events", ANALYTICS_ACTION_VAL)

        // Sends the products, purchase ID and events values under the ancillary product action,
        // using the application context.
        AAnalytics.trackAction(AALibUtils.get().context, R.string.action_ancillaryProduct, data)
    }
}
