/*
 * Models an instant-upsell offer as one purchasable line of a review/checkout flow. Its role comes
 * from the item type given at construction: a summary line carries the itinerary fare, a tax line
 * carries the itinerary tax, and a segment line only names one slice and costs nothing. Totals are
 * computed once during construction. purchase() sends one fulfillment request and then ends the
 * hosting activity with a result code that depends on the outcome. Labels, tax breakdown rows,
 * ancillary products and analytics strings all come from the same itinerary.
 */
package com.aa.android.shopping.view

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.DebugLog
import com.aa.android.analytics.AAnalytics
import com.aa.android.instantupsell.api.InstantUpsellService
import com.aa.android.instantupsell.model.InstantUpsellFulfillmentRedirectTo
import com.aa.android.instantupsell.model.InstantUpsellFulfillmentResponse
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellOfferFulfillmentRequest
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.instantupsell.model.TaxInfo
import com.aa.android.instantupsell.utils.InstantUpsellAnalyticsHelper
import com.aa.android.model.EligibleOffer
import com.aa.android.model.Notification
import com.aa.android.model.payment.PaymentInfo
import com.aa.android.model.shoppingcart.AncillaryProduct
import com.aa.android.model.shoppingcart.AncillaryProductType
import com.aa.android.model.shoppingcart.TaxDisplay
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.shopping.PurchaseHelper
import com.aa.android.view.payment.PurchaseResultListener
import java.math.BigDecimal
import java.util.ArrayList

class PurchasableInstantUpsell(
    purchaseInfo: PurchaseHelper,
    paymentDelegate: PaymentDelegate,
    purchaseDetails: InstantUpsellItinerary,
    iuItemType: IUItemType = IUItemType.UNKNOWN,
    private var sliceIndex: Int = -1,
    purchaseResultListener: PurchaseResultListener<*>
) : PurchasableAbstract<InstantUpsellItinerary>(purchaseInfo, paymentDelegate, purchaseDetails, purchaseResultListener) {

    /**
     * This property's initializer runs before the init block, so the init block can overwrite it
     * with the constructor argument before calculateTotals reads it.
     */
    private var iuItemType: IUItemType = IUItemType.UNKNOWN

    enum class IUItemType {
        SUMMARY_ITEM,
        SEGMENT_ITEM,
        TAX_ITEM,
        UNKNOWN
    }

    private val iuService: InstantUpsellService by lazy {
        InstantUpsellService()
    }

    var errorMessage: String = ""

    init {
        this.iuItemType = iuItemType
        calculateTotals()
    }

    override fun showCostTotal(): Boolean {
        return iuItemType != IUItemType.SEGMENT_ITEM
    }

    override fun getMultipax(): Boolean {
        // Elvis binds tighter than the comparison, so this reads as (size ?: 1) > 1: three
        // passengers gives true, while a null list counts as one passenger and gives false.
        return purchaseDetails?.passengers?.size ?: 1 > 1
    }

    /**
     * Sets multiplier to 0 on every call. Each item type writes only its own fields: summary sets
     * total, tax sets taxesTotal, segment zeroes both, and unknown leaves them unchanged.
     */
    override fun calculateTotals() {
        if (purchaseDetails == null) {
            return
        }

        multiplier = 0

        when (iuItemType) {
            IUItemType.SUMMARY_ITEM -> {
                // The fare is passed to the BigDecimal constructor, which throws if the value
                // cannot be parsed.
                total = BigDecimal(purchaseDetails!!.itineraryFare)
            }

            IUItemType.SEGMENT_ITEM -> {
                taxesTotal = BigDecimal(0)
                total = BigDecimal(0)
            }

            IUItemType.TAX_ITEM -> {
                taxesTotal = BigDecimal(purchaseDetails!!.itineraryTax)
                // total and taxesTotal end up as the same BigDecimal, so a tax line's total is
                // exactly its tax.
                total = taxesTotal
            }
            IUItemType.UNKNOWN -> {}

        }
    }

    /**
     * Result code 2 is shared by the server-error path and the network-error path, so the caller
     * cannot tell them apart by this code.
     */
    fun failAndFinish() {
        activity.setResult(2)
        activity.finish()
    }

    /**
     * Throws if no itinerary is present. A segment line returns without showing progress or
     * sending anything, so only summary, tax and unknown lines reach the service.
     */
    override fun purchase() {
        if (purchaseDetails == null) {
            throw IllegalStateException("No purchase details (itinerary) object for IU purchase() step")
        }
        //IU Offers for Segment items are not to be purchased by themselves, but rather with the upgrade summary
        if (iuItemType == IUItemType.SEGMENT_ITEM) {
            //Nothing to do here
            return
        }

        showProgress()

        val paymentInfo: PaymentInfo? = purchaseInfo.getPaymentInfo()

        // Record locator and correlation id fall back to empty strings. The country, locale and
        // channel code are fixed literals, and email comes from the payment info, which may be
        // null.
        val request: InstantUpsellOfferFulfillmentRequest =
            InstantUpsellOfferFulfillmentRequest(
                purchaseDetails?.recordLocator ?: "",
                purchaseDetails?.correlationId ?: "",
                EligibleOffer.OfferProductType.INSTANT_UPSELL.productTypeCode,
                "US",
                "en_US",
                paymentInfo?.email,
                "AAMOB",
                paymentInfo
            )

        iuService.postFulfillment(request, object : RxRequestListener<InstantUpsellFulfillmentResponse>() {
            override fun onSuccess(fulfillment: InstantUpsellFulfillmentResponse) {
                // Dismisses the progress dialog directly rather than through hideProgress, so the
                // isMultiProductItem check is skipped here.
                paymentDelegate.dialogs.dismissProgressDialog(activity as FragmentActivity)
                when(fulfillment.redirectTo) {
                    InstantUpsellFulfillmentRedirectTo.success -> {
                        val bundle = Bundle()
                        // On success the itinerary is sent back under this extra key with result
                        // code 1, and the activity finishes.
                        bundle.putParcelable("com.aa.android.itinerary", purchaseDetails)
                        val intent = Intent()
                        intent.putExtras(bundle)
                        activity.setResult(1, intent)
                        activity.finish()
                    }
                    InstantUpsellFulfillmentRedirectTo.error -> {
                        // Only the first message is used. If messages is null, no dialog,
                        // analytics or finish happens, and the activity stays open.
                        val notification: Notification? = fulfillment.messages?.get(0)
                        if (notification != null) {
                            errorMessage = notification.text ?: ""
                            sendPurchaseAnalytics(false, errorMessage, "")
                            paymentDelegate.dialogs.show(notification.title, notification.text
                            ) { _, _ ->
                                failAndFinish()
                            }
                        }
                    }
                    // In the payment case a dialog is shown, but nothing finishes the activity or
                    // reports a result, so the user stays on the current screen.
                    InstantUpsellFulfillmentRedirectTo.payment -> {
                        val notification: Notification? = fulfillment.messages?.get(0)
                        if (notification != null) {
                            paymentDelegate.dialogs.show(notification.title, notification.text
                            ) { _, _ ->
                                //do nothing
                            }
                        }
                    }
                    else -> {
                        // Not supported yet
                    }
                }
            }

            override fun onError(e: Throwable) {
                paymentDelegate.dialogs.dismissProgressDialog(activity as FragmentActivity)
                // Any transport failure shows the same generic text. Analytics are sent before the
                // dialog, and failAndFinish runs only after the user dismisses the dialog.
                errorMessage = AALibUtils.get().getString(R.string.error_message)
                sendPurchaseAnalytics(false, errorMessage, "")
                paymentDelegate.dialogs.showFormattedModalDialog(
                    activity as FragmentActivity,
                    AALibUtils.get().getString(com.aa.android.shopping.R.string.error_title),
                    AALibUtils.get().getString(R.string.error_message),
                    com.aa.android.shopping.R.string.ok, 0
                ) { dialog, _ ->
                    dialog.dismiss()
                    failAndFinish()
                }
            }
        })
    }

    /**
     * The progress dialog is shown only when this offer is the sole product, not when it is one
     * part of a multi-product item.
     */
    private fun showProgress() {
        if (!isMultiProductItem) {
            paymentDelegate.dialogs.showProgressDialog(activity as FragmentActivity, activity.getString(R.string.confirming_instant_upsell))
        }
    }

    private fun hideProgress() {
        if (!isMultiProductItem) {
            paymentDelegate.dialogs.dismissProgressDialog(activity as FragmentActivity)
        }
    }

    /**
     * Used for failures, always with isSuccess false and an empty product.
     */
    fun sendPurchaseAnalytics(isSuccess: Boolean, message: String?, product: String?) {
        AAnalytics.trackAction(
            AALibUtils.get().context, com.aa.android.shopping.R.string.action_ancillaryProduct,
            InstantUpsellAnalyticsHelper.generateIUErrorPayAndReviewAnalyticsData(isSuccess, message, product)
        )
    }

    /**
     * Cancel and change finish with two distinct result codes, which the caller uses to tell these
     * exits apart.
     */
    override fun cancel() {
        activity.setResult(918)
        activity.finish()
    }

    override fun change() {
        activity.setResult(919)
        activity.finish()
    }

    /**
     * Only a summary line produces a product: quantity 1, the itinerary fare and tax, zero for the
     * fifth argument, and the tax rows. Every other type returns null.
     */
    override fun toAncillaryProducts(): List<AncillaryProduct>? {
        if (iuItemType == IUItemType.SUMMARY_ITEM) {
            val products: MutableList<AncillaryProduct> = ArrayList()
            products.add(
                AncillaryProduct(
                    AncillaryProductType.INSTANT_UPSELL,
                    getPurchaseLabel(),
                    1,
                    BigDecimal(
                        purchaseDetails!!.itineraryFare
                    ),
                    BigDecimal(
                        purchaseDetails!!.itineraryTax
                    ),
                    BigDecimal.ZERO, getTaxDisplayList()
                )
            )
            return products
        }
        return null
    }

    /**
     * Builds a header row, one row per tax item and a total row for each TaxInfo. Two TaxInfo
     * entries with three items each give 2 × (1 + 3 + 1) = 10 rows. Null tax information gives an
     * empty list.
     */
    private fun getTaxDisplayList(): List<TaxDisplay> {
        val list = ArrayList<TaxDisplay>()
        if (purchaseDetails != null) {
            val taxInformation = purchaseDetails!!.taxInformation
            for (taxInfo in taxInformation ?: emptyList<TaxInfo>()) {
                list.add(
                    TaxDisplay(
                        TaxDisplay.Type.HEADER,
                        taxInfo.passengerType,
                        taxInfo.displaybaseFare,
                        AALibUtils.get().getString(com.aa.android.shopping.R.string.per_passenger)
                    )
                )
                taxInfo.items.forEach {
                    list.add(
                        TaxDisplay(
                            TaxDisplay.Type.ITEM,
                            it.taxDescription,
                            it.displayTaxAmount,
                            it.country
                        )
                    )
                }
                list.add(
                    TaxDisplay(
                        TaxDisplay.Type.TOTAL,
                        AALibUtils.get().getString(com.aa.android.shopping.R.string.fare_total),
                        taxInfo.displayTotal
                    )
                )
            }
        }
        return list
    }

    private fun getItemName(slice: InstantUpsellSliceResponse?): String {
        // The slice is force-unwrapped, so a null argument throws. If the upgraded cabin name is
        // null or empty, the shorter resource without a cabin is used.
        return if (!Objects.isNullOrEmpty(slice!!.displayUpgradedCabinType)) {
            AALibUtils.get().getString(
                R.string.iu_slice_review_itemName,
                slice.originAirportCode,
                slice.destinationAirportCode,
                slice.displayUpgradedCabinType
            )
        } else AALibUtils.get().getString(
            R.string.iu_slice_review_itemName_noCabin,
            slice.originAirportCode,
            slice.destinationAirportCode
        )
    }

    override fun getPurchaseLabel(): String {
        when (iuItemType) {
            IUItemType.SUMMARY_ITEM -> {
                return activity.getString(R.string.iu_purchase_label)
            }
            IUItemType.SEGMENT_ITEM -> {
                // Returns the label of the first slice whose index matches sliceIndex. With the
                // default of -1, or with no matching slice, execution falls through to the log
                // line and an empty label.
                purchaseDetails?.slices?.forEach{
                    if (it.sliceIndex == sliceIndex) {
                        return getItemName(it)
                    }
                }
            }
            IUItemType.TAX_ITEM -> {
                return activity.getString(R.string.iu_taxes_fees_label)
            }
            IUItemType.UNKNOWN -> {}
        }
        DebugLog.d(TAG, "Could not get product label: ${iuItemType.name}, sliceIndex = $sliceIndex")
        return ""
    }

    fun getPurchasableAnalyticsProducts(): String {
        // The first slice is always included, whether or not it was upgraded. The second is
        // appended only if its upgraded flag is true, and any slices after the second are ignored.
        val firstSlice = purchaseDetails?.slices?.get(0)
        var products = InstantUpsellAnalyticsHelper.getAnalyticsProducts("event69", "event107",
            firstSlice, purchaseDetails?.passengers?.size ?: 0
        )

        val sliceCount = purchaseDetails?.slices?.size ?: 0
        if (sliceCount > 1) {
            val secondSlice = purchaseDetails?.slices?.get(1)
            val secondSliceUpgraded = secondSlice?.upgraded ?: false
            if (secondSliceUpgraded) {
                if (!products.isNullOrEmpty()) {
                    // A comma joins the two entries, for example "A" + "," + "B" gives "A,B". It
                    // is skipped when the first string is empty, so the result never starts with a
                    // comma.
                    products += ","
                }
                products += InstantUpsellAnalyticsHelper.getAnalyticsProducts("event69", "event107",
                purchaseDetails?.slices?.get(1), purchaseDetails?.passengers?.size ?: 0)
            }
        }

        return products
    }

    override fun getMessages(): List<Notification> {
        // A null message list becomes a new empty list instead of null.
        return (purchaseDetails as InstantUpsellItinerary).messages as MutableList<Notification>? ?: ArrayList()
    }

    override fun getPurchasingMessage(): String {
        return activity.resources.getString(com.aa.android.shopping.R.string.instant_upsell_purchasing_message)
    }

    companion object {
        private val TAG = PurchasableInstantUpsell::class.java.simpleName
    }
}
