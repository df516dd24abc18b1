/*
 * Acts as the payment provider that buys offered products through the offers fulfillment API and
 * reports the purchase to analytics. makePayment is the entry point: it flattens the product's
 * offer map into passenger ids, item ids, a record locator, a product type and an analytics
 * product string, sends the analytics action, and then starts the purchase call. The call's
 * callbacks turn every outcome into one ProviderPaymentDetails posted to the returned LiveData. A
 * check-in flag is held on the singleton and shared by every caller until it is set again.
 */
package com.aa.android.lfbu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.analytics.AAnalytics
import com.aa.android.lfbu.model.LfbuProduct
import com.aa.android.model.AAError
import com.aa.android.model.EligibleOffer
import com.aa.android.model.Items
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
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.shopping.api.OffersFulfillmentApi
import com.aa.android.util.MoneyWrapper
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.apache.commons.lang3.text.WordUtils

object LfbuPaymentProvider : PaymentProvider {
    /**
     * Process-wide state on the singleton: it stays at its last value across payments until
     * updateCheckinPathState or a direct write changes it.
     */
    var isInCheckinFlow = false
    /**
     * One API instance is shared by every purchase made through this object.
     */
    private val offersFulfillmentApi: OffersFulfillmentApi = OffersFulfillmentApi()

    override val isInCheckinPath: Boolean
        get() = isInCheckinFlow

    override fun updateCheckinPathState(isInCheckin: Boolean) {
        isInCheckinFlow = isInCheckin
    }

    override val id: PaymentProviderId
        get() = PaymentProviderId.LFBU

    override fun makePayment(
        product: Product,
        @Suppress("UnusedPrivateMember")
        discount: ProductDiscount?,
        paymentInfo: PaymentInfo,
    ): LiveData<ProviderPaymentDetails> {
        // Unchecked cast: any other Product type throws ClassCastException here, before analytics
        // or any network call.
        val lfbuProduct = product as LfbuProduct
        // Destructuring is positional, so this order must stay in step with the LfbuProductRequest
        // constructor.
        val (productString, paxIds, itemIds, recordLocator, productType) = buildProductRequest(lfbuProduct)
        // Analytics is sent before the purchase is attempted, so it is recorded even when the
        // purchase later fails.
        sendPurchaseAnalytics(recordLocator, productString, paymentInfo)
        return executeFullfillmentApi(OfferPurchaseRequest(paymentInfo, itemIds, null, paxIds, productType, null, recordLocator, ""), lfbuProduct)
    }

    /**
     * Returns the LiveData at once, still empty; each callback fills it with postValue, which
     * delivers on the main thread, so observers get exactly one result per call.
     */
    private fun executeFullfillmentApi(purchaseRequest: OfferPurchaseRequest, product: LfbuProduct): LiveData<ProviderPaymentDetails> {
        val liveData = MutableLiveData<ProviderPaymentDetails>()
        offersFulfillmentApi.getOfferPurchase(purchaseRequest, object : RxRequestListener<OffersFulfillment>() {
            override fun onSuccess(offerPurchaseResult: OffersFulfillment) {
                val message = offerPurchaseResult.aaMessage
                // The pair's first part serves as the title and its second as the body, both in
                // the success and in the error result.
                val titleAndMessage = AAMessage.toSingleTitleAndMessage(message)
                if (message.getStatus() == AAMessage.Status.Success) {
                    liveData.postValue(ProviderPaymentDetails(
                        product.cost,
                        product.getCount(),
                        product.productLabel,
                        titleAndMessage.second,
                        true,
                        PaymentProviderId.LFBU,
                    ))
                } else {
                    // Field-level messages make the error a PURCHASE_CORRECTION, so the user can
                    // fix input; a failure with none is treated as DEFAULT.
                    val errorCode = if (message.fieldMessages.isEmpty()) {
                        ErrorCode.DEFAULT
                    } else {
                        ErrorCode.PURCHASE_CORRECTION
                    }
                    liveData.postValue(ProviderPaymentDetails(
                        BigDecimal.ZERO,
                        product.getCount(),
                        titleAndMessage.first,
                        titleAndMessage.second,
                        false,
                        PaymentProviderId.LFBU,
                        null,
                        errorCode,
                    ))
                }
            }

            override fun onAARequestFailure(error: AAError) {
                // Server-supplied title and text win; the bundled resource strings are used only
                // when a field is null.
                val title = error.title ?: AALibUtils.get().getString(R.string.msg_858_title)
                val message = error.message ?: AALibUtils.get().getString(R.string.msg_858_text)
                liveData.postValue(ProviderPaymentDetails(
                    BigDecimal.ZERO,
                    product.getCount(),
                    title,
                    message,
                    false,
                    PaymentProviderId.LFBU,
                    null,
                    ErrorCode.DEFAULT,
                ))
            }

            override fun onLoginRequired(error: AAError?) {
                // Unlike the other outcomes this one reports count 0, an empty message and
                // product.providerId instead of the fixed LFBU id.
                liveData.postValue(ProviderPaymentDetails(
                    BigDecimal.ZERO,
                    0,
                    "Login Required",
                    "",
                    false,
                    product.providerId,
                    null,
                    ErrorCode.REQUIRES_LOGIN,
                ))
            }
        })
        return liveData
    }

    data class LfbuProductRequest(val productString: String, val paxIds: List<String>, val itemIds: List<String>, val recordLocator: String, val productType: String)

    private fun buildProductRequest(lfbuProduct: LfbuProduct): LfbuProductRequest {
        /**
         * Unchecked cast of the product payload: keys are passenger id lists and values are the
         * offers for those passengers; a wrongly shaped map fails only when its elements are read.
         */
        val offers = lfbuProduct.data.data as Map<List<String>, List<EligibleOffer.OfferForItem>>
        val paxIds = ArrayList<String>()
        val itemIds = ArrayList<String>()
        val itemList = ArrayList<Items>()
        var productType = ""
        var rloc = ""
        var productString = ""
        var count = 0
        for (paxIdList in offers.keys) {
            // Collects the passenger ids of every key, so the request carries all passengers.
            // rloc and productType end up as the last offer's values.
            for (paxId in paxIdList) if (paxId !in paxIds) paxIds.add(paxId)
            // Resets the per-key position counter that decides where the separating commas go.
            count = 1
            if (productString.isNotEmpty()) productString += ","
            val paxOffers = offers[paxIdList]
            if (paxOffers != null) {
                for (eligibleOffer in paxOffers) {
                    // Same list as paxOffers, read again on each pass; it is the offer count for
                    // this key.
                    val size = offers[paxIdList]?.size ?: 0
                    val item = Items()
                    productType = eligibleOffer.offerProductType.toString()
                    itemIds.add(eligibleOffer.productId)
                    rloc = eligibleOffer.pnrFor
                    val cabin = formatCabinClass(eligibleOffer.cabin)
                    val origin: String = eligibleOffer.originAirportCode
                    val destination: String = eligibleOffer.destAirportCode
                    // Revenue is the unit cost times the number of passengers under this key, for
                    // example 120.00 for two passengers gives 240.00.
                    val numPax = paxIdList.size
                    item.origin = origin
                    item.destination = destination
                    item.cabinDisplayName = eligibleOffer.cabin
                    itemList.add(item)
                    // Grouping commas are dropped, as in "1,234.50"; any other unparseable amount
                    // throws NumberFormatException.
                    val cost: Double = java.lang.Double.valueOf(eligibleOffer.amount.replace(",", ""))
                    // Example: type "X", cabin "PREMIUM_ECONOMY", route BOS to LAX gives
                    // "XPREMIUM|BOS-LAX".
                    val itemName = "$productType$cabin|$origin-$destination"
                    val productRevenue = MoneyWrapper(cost).multiply(numPax)
                    // Analytics product entry: ;name;;;event8=<pax count>|event9=<revenue without currency symbol>
                    productString = "$productString;$itemName;;;event8=$numPax|event9=${productRevenue.toString().substring(1)}"
                    // Puts a comma between entries of the same passenger list but not after its
                    // last one. With three offers the commas follow the first and second. Entries
                    // from different keys are separated by the comma added at the start of each key.
                    if (size > 1 && count < size) {
                        productString += ","
                    }
                    count++
                }
            }
        }
        return LfbuProductRequest(productString, paxIds, itemIds, rloc, productType)
    }

    /**
     * Keeps only the text before the first run of spaces or underscores, as in "PREMIUM_ECONOMY"
     * to "PREMIUM"; a value with no separator, as in "FIRST", is returned unchanged, and one that
     * starts with a separator yields an empty string.
     */
    private fun formatCabinClass(cabinClass: String): String {
        var cabinCategory: String = cabinClass
        if (!Objects.isNull(cabinClass)) {
            val regEx = "(.*)[\\s_]+(.*)"
            // The match covers the whole string, so it holds only when at least one space or
            // underscore is present.
            if (cabinClass.matches(regEx.toRegex())) {
                val cabinClassParts: List<String> = cabinClass.split("[\\s_]+".toRegex())
                if (cabinClassParts.isNotEmpty()) {
                    cabinCategory = cabinClassParts[0]
                }
            }
        }
        return cabinCategory
    }

    private fun sendPurchaseAnalytics(recordLocator: String, productString: String, paymentInfo: PaymentInfo) {
        val productAttributes = HashMap<String, String>()
        val paymentUse = paymentInfo.paymentUse
        if (paymentUse != null) {
            // capitalizeFully splits only on whitespace, so a stored "CREDIT_CARD" becomes
            // "Stored|Credit_card".
            val paymentType = (if (paymentUse.isInProfile) "Stored|" else "New|") + WordUtils.capitalizeFully(paymentUse.paymentType.lowercase(Locale.getDefault()))
            productAttributes["amr.order_payment_type"] = paymentType
        }
        productAttributes["&&products"] = productString
        productAttributes["&&events"] = "event7,event8,event9"
        // Purchase id joins the record locator with today's month, day and year, formatted in the
        // default locale and time zone.
        productAttributes["PurchaseID"] = "CheckIn:${recordLocator}:${SimpleDateFormat("MMddyyyy").format(Date())}"
        AAnalytics.trackAction(AALibUtils.get().context, R.string.action_ancillaryProduct, productAttributes)
    }

    override val resultCodeOnCancel: Int
        get() = 901

    override val resultCodeOnChange: Int
        get() = 904

    /**
     * Read from resources on every access, so it follows the current app locale.
     */
    override val paymentLoadingText: String
        get() = AALibUtils.get().getString(R.string.lfbu_purchasing_message)
}
