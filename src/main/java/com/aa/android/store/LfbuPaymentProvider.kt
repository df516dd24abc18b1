/*
 * Turns a selected LFBU product into an offer purchase request, sends it through the offers
 * fulfillment repository, and reports the outcome as one ProviderPaymentDetails posted to a
 * LiveData. makePayment casts the product, flattens its offers into request fields with
 * buildProductRequest, logs analytics, then subscribes to the repository call. Success responses
 * go to handleOfferFulfillment, which checks the converted message status. Error responses and
 * stream errors go to sendErrorResponse, which falls back to generic server-error text. The
 * provider also holds a check-in-flow flag that callers set and read through the PaymentProvider
 * overrides.
 */
package com.aa.android.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.lfbu.LfbuProduct
import com.aa.android.model.AAError
import com.aa.android.model.EligibleOffer
import com.aa.android.model.Items
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductDiscount
import com.aa.android.store.util.OfferFulfillmentUtils
import com.aa.android.toggles.FeatureToggle
import com.aa.android.util.MoneyWrapper
import com.aa.data2.entity.offersfulfillment.OffersFulfillmentResponse
import com.aa.data2.offersfulfillment.ProductType
import com.aa.data2.offersfulfillment.repository.OffersFulfillmentRepository
import com.aa.data2.offersfulfillment.request.OfferPurchaseRequest
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class LfbuPaymentProvider @Inject constructor(private val offersFulfillmentRepository: OffersFulfillmentRepository) :
    PaymentProvider {
    /**
     * Starts false and is changed only by updateCheckinPathState or by direct assignment, since it
     * is public.
     */
    var isInCheckinFlow = false
    /**
     * The string resource is looked up on every read rather than cached.
     */
    override val paymentLoadingText: String get() {
        return AALibUtils.get().getString(R.string.lfbu_purchasing_message)
    }

    override fun makePayment(
        product: Product,
        discount: ProductDiscount?,
        paymentInfo: PaymentInfo
    ): LiveData<ProviderPaymentDetails> {

        // The caller must pass an LfbuProduct; any other Product type throws ClassCastException
        // here.
        val productRequest = buildProductRequest(product as LfbuProduct)

        // The research-pool flag passed to the repository is the inverse of the BUY_MWS_REVERT
        // toggle.
        val isInResearchPool = !FeatureToggle.BUY_MWS_REVERT.isEnabled
        // Analytics are logged before the request is sent, so they are recorded even when the
        // purchase later fails.
        sendPurchaseAnalytics(productRequest.recordLocator, productRequest.productString, paymentInfo)
        // The payment may be null when PaymentUtil.createPayment finds no usable payment details.
        val offerPurchaseRequest = OfferPurchaseRequest(
            PaymentUtil.createPayment(paymentInfo), productRequest.itemIds,
            null, productRequest.paxIds,
            ProductType.LFBU, null,
            productRequest.recordLocator, "", paymentInfo.getEmail()
        )
        // Returned empty at once; exactly one value is posted later by a callback, and postValue
        // allows that from any thread.
        val result = MutableLiveData<ProviderPaymentDetails>()
        offersFulfillmentRepository.offerFulfillment(offerPurchaseRequest, isInResearchPool)
            .subscribe(
                Consumer {
                    // Loading emissions are ignored, so observers see only the final success or
                    // failure.
                    if (it is DataResponse.Success) {
                        handleOfferFulfillment(
                            it.value, product, result
                        )
                    } else if (it is DataResponse.Error) {
                        sendErrorResponse(
                            AAErrorException.wrap(
                                it.throwable
                            ).aaError, product, result
                        )
                    } else if (it is DataResponse.Loading) {

                    }
                },
                Consumer {
                    // Errors thrown by the stream itself are reported the same way as
                    // DataResponse.Error.
                    sendErrorResponse(
                        AAErrorException.wrap(it).aaError, product, result
                    )
                }
            )
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun buildProductRequest(product: LfbuProduct): LfbuProductRequest {
        // Each key is a list of passenger ids, and its value is the offers for those passengers,
        // which may be null.
        val lfbuItems = product.getData().getData() as Map<List<String>, List<EligibleOffer.OfferForItem>?>
        val paxIds = ArrayList<String>()
        val itemIds: MutableList<String> = ArrayList()
        val lfbuItemsList: MutableList<Items> = ArrayList()
        // This local string builds the analytics product string and shadows the parameter name.
        var product = ""
        // recordLocator and productType keep the values of the last offer processed.
        var recordLocator = ""
        var productType = ""
        for ((key, value) in lfbuItems) {
            // Every entry's passenger ids are collected, so all of them are sent.
            for (paxId in key) if (paxId !in paxIds) paxIds.add(paxId)
            // A null offer list is skipped, but its passenger ids have already been collected.
            if (value != null) {
                var itemCount = 1
                for (lfbuItem in value) {
                    // cost is the number of offers under this key, not a price.
                    val cost = lfbuItems[key]?.size ?: 0
                    val lfbuProductItems = Items()
                    productType = lfbuItem.offerProductType.toString()
                    itemIds.add(lfbuItem.getProductId())
                    recordLocator = lfbuItem.pnrFor
                    val cabinClass = lfbuItem.cabin
                    val cabinClassCompat = formatCabinClass(cabinClass)
                    val origin = lfbuItem.originAirportCode
                    val destination = lfbuItem.destAirportCode
                    // quantity is the number of passengers on this key, so each offer is charged
                    // once per passenger.
                    val quantity = key.size
                    lfbuProductItems.origin = origin
                    lfbuProductItems.destination = destination
                    lfbuProductItems.cabinDisplayName = lfbuItem.getCabin()
                    lfbuItemsList.add(lfbuProductItems)
                    val price = java.lang.Double.valueOf(lfbuItem.amount)
                    val productName =
                        "$productType$cabinClassCompat|$origin-$destination"
                    val strAmount: String = MoneyWrapper(price).multiply(quantity).toString()
                    // Drops the first character of the formatted amount; if the formatted text
                    // were "$100.00", subtotal would be "100.00".
                    val subtotal: String = strAmount.substring(1)
                    // Entries of different keys are separated by a comma as well.
                    if (itemCount == 1 && product.isNotEmpty()) product += ","
                    product += ";$productName;;;event8=$quantity|event9=$subtotal"
                    // Example: key one has offers A and B, and key two has offer C. A adds
                    // ";A...," and B adds ";B...". For C, itemCount is 1 and product is not empty,
                    // so a leading comma is added first. The result is ";A...,;B...,;C...".
                    if (cost > 1 && itemCount < cost) {
                        product += ","
                    }
                    itemCount++
                }
            }
        }
        return LfbuProductRequest(
            product, paxIds, itemIds, recordLocator, productType
        )
    }

    /**
     * Keeps the text before the first run of spaces or underscores, e.g. "PREMIUM_ECONOMY" becomes
     * "PREMIUM". Input without a separator is returned unchanged.
     */
    private fun formatCabinClass(cabinClass: String): String {
        var cabinClassCompat = cabinClass
        if (!Objects.isNull(cabinClassCompat)) {
            val pattern = Regex("(.*)[\\s_]+(.*)")
            if (pattern.matches(cabinClassCompat)) {
                val value = cabinClassCompat.split("[\\s_]+".toRegex())
                if (value.isNotEmpty()) {
                    cabinClassCompat = value[0]
                }
            }
        }
        return cabinClassCompat
    }

    /**
     * On success, posts the product's cost and label with the message text. On failure, posts a
     * zero cost with the message title and text. The error code is PURCHASE_CORRECTION when the
     * message has field messages, otherwise DEFAULT.
     */
    private fun handleOfferFulfillment(
        response: OffersFulfillmentResponse, lfbuProduct: LfbuProduct,
        data: MutableLiveData<ProviderPaymentDetails>
    ) {
        val aaMessage = OfferFulfillmentUtils.createAAMessage(response)
        val titleAndMessage = AAMessage.toSingleTitleAndMessage(aaMessage)
        if (aaMessage.status === AAMessage.Status.Success) {
            data.postValue(
                ProviderPaymentDetails(
                    lfbuProduct.cost,
                    lfbuProduct.count,
                    lfbuProduct.getProductLabel(),
                    titleAndMessage.second,
                    true,
                    PaymentProviderId.LFBU
                )
            )
        } else {
            val errorCode = if (aaMessage.fieldMessages.isNotEmpty()) {
                ErrorCode.PURCHASE_CORRECTION
            } else {
                ErrorCode.DEFAULT
            }
            data.postValue(
                ProviderPaymentDetails(
                    BigDecimal.ZERO,
                    lfbuProduct.count,
                    titleAndMessage.first,
                    titleAndMessage.second,
                    false,
                    PaymentProviderId.LFBU,
                    null,
                    errorCode
                )
            )
        }
    }

    /**
     * If the error is null, or has no title or message, the 858 server-error strings are used. The
     * provider id comes from the product rather than the LFBU constant.
     */
    private fun sendErrorResponse(
        error: AAError?, lfbuProduct: LfbuProduct,
        data: MutableLiveData<ProviderPaymentDetails>
    ) {
        data.postValue(
            ProviderPaymentDetails(
                BigDecimal.ZERO,
                lfbuProduct.count,
                error?.title ?: AALibUtils.get().getString(R.string.server_error_title_858),
                error?.message ?: AALibUtils.get().getString(R.string.server_error_message_858),
                false,
                lfbuProduct.providerId,
                null,
                ErrorCode.DEFAULT
            )
        )
    }

    /**
     * Carries buildProductRequest's results into makePayment; productType is not read there.
     */
    data class LfbuProductRequest(
        val productString: String,
        val paxIds: List<String>,
        val itemIds: List<String>,
        val recordLocator: String,
        val productType: String
    )

    override val id: PaymentProviderId get() = PaymentProviderId.LFBU

    override val resultCodeOnCancel: Int get() = 901

    override val resultCodeOnChange: Int get() = 904

    override fun isInCheckinPath(): Boolean {
        return isInCheckinFlow
    }

    override fun updateCheckinPathState(isInCheckinFlow: Boolean) {
        this.isInCheckinFlow = isInCheckinFlow
    }



    /**
     * Only adds the payment type when toAnalytics returns non-null. PurchaseID joins "CheckIn",
     * the record locator and the current date in month-day-four-digit-year form, using the default
     * locale and time zone.
     */
    private fun sendPurchaseAnalytics(
        recordLocator: String,
        products: String,
        paymentInfo: PaymentInfo,
    ) {
        val eventContext: MutableMap<String, Any> = HashMap()
        val paymentType: String? = paymentInfo.toAnalytics()
        if (paymentType != null) {
            eventContext["amr.order_payment_type"] = paymentType
        }
        eventContext["&&products"] = products
        eventContext["&&events"] = "event7,event8,event9"
        eventContext["PurchaseID"] =
            "CheckIn:$recordLocator:" + SimpleDateFormat("MMddyyyy").format(Date())
        EventUtils.trackEvent(Event.Log(LogType.LFBU_INFO, eventContext))
    }


}
