/*
 * Turns a list of purchasable items into the "&&products" and "&&events" values of an analytics
 * call, and sends it for either the review screen or the payment-success modal. Both send methods
 * flatten the items into ancillary products and group those products by ProductType. Each group
 * then goes to the ProductAnalytics provider registered for its type, or to a plain
 * ProductAnalytics when no provider is registered. Providers must be registered through
 * registerProvider before a send for their custom strings to be used. Each send computes the same
 * grouping twice, once for the product string and once for the event string.
 */
package com.aa.android.shopping.analytics

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.analytics.AAnalytics
import com.aa.android.model.shoppingcart.AncillaryProduct
import com.aa.android.model.shoppingcart.AncillaryProductType
import com.aa.android.shopping.PurchasableItem
import com.aa.android.shopping.R

class ProductAnalyticsHandler {

    /**
     * Keeps insertion order; registering the same type again replaces the earlier provider.
     */
    val providers: MutableMap<ProductType, ProductAnalytics> = LinkedHashMap()

    fun registerProvider(type: ProductType, provider: ProductAnalytics) {
        providers[type] = provider
    }

    /**
     * Chooses which pair of provider methods, review or payment-success, builds both the product
     * string and the event string.
     */
    enum class AnalyticsType {
        REVIEW,
        PAYMENT_SUCCESS
    }

    /**
     * Groups products by the ProductType that their AncillaryProductType's string resolves to, and
     * leaves out products whose productType is null. Group order follows a HashSet's iteration, so
     * it is not fixed. Two product types that resolve to the same ProductType, such as two
     * unrecognised strings that both give UNKNOWN, end up in one shared list.
     */
    private fun sortProductList(productList: List<AncillaryProduct>):
            Map<ProductType, MutableList<AncillaryProduct>> {

        val productMap: MutableMap<ProductType, MutableList<AncillaryProduct>> = mutableMapOf()
        val typeSet = HashSet<AncillaryProductType>()
        for (ancillaryProduct in productList) {
            ancillaryProduct.productType?.let {
                typeSet.add(it)
            }
        }
        // Each distinct type rescans the whole input list, so the work grows with the number of
        // types times the number of products.
        for (productType in typeSet) {
            val list = ArrayList<AncillaryProduct>()
            for (ancillaryProduct in productList) {
                if (productType == ancillaryProduct.productType) {
                    list.add(ancillaryProduct)
                }
            }
            try {
                productMap.getOrPut(ProductType.fromString(productType.typeAsString)) { ArrayList() }.addAll(list)
            } catch (e: IllegalArgumentException) {
                val unknownProducts = productMap[ProductType.UNKNOWN]
                if (unknownProducts != null) {
                    unknownProducts.addAll(list)
                } else {
                    productMap[ProductType.UNKNOWN] = list
                }
            }
        }
        return productMap
    }


    /**
     * Builds the review data, sets the channel from isCheckin and records it as a screen state.
     * Unlike the success path, any exception here reaches the caller.
     */
    fun sendPaymentReviewAnalytics(isCheckin: Boolean, purchasables: List<PurchasableItem<*>>?) {
        val data = gatherAnalyticsData(AnalyticsType.REVIEW, isCheckin, purchasables)

        data["amr.channel"] = if (isCheckin) "Check In" else "View Res"
        val aaLibUtils = AALibUtils.get()
        AAnalytics.trackState(aaLibUtils.context, R.string.screen_review_and_pay, data)
    }

    /**
     * Records payment success as an action under the review-and-pay screen name; any Exception
     * raised while gathering or sending is only logged.
     */
    fun sendPaymentSuccessAnalytics(isCheckin: Boolean, purchasables: List<PurchasableItem<*>>?) {
        try {
            val data = gatherAnalyticsData(AnalyticsType.PAYMENT_SUCCESS, isCheckin, purchasables)
            data["amr.event_category"] = "Modal"
            data["amr.event_name"] = "payment successful"
            data["amr.event_action"] = "View"
            data["amr.event_action"] = "View"
            data["amr.channel"] = if (isCheckin) "Check In" else "View Res"
            val aaLibUtils = AALibUtils.get()
            AAnalytics.trackAction(aaLibUtils.context, R.string.screen_review_and_pay, data)
        } catch (ex: Exception) {
            DebugLog.e("ProductAnalyticsHandler.sendPaymentSuccessAnalytics()", ex.message)
        }
    }

    /**
     * A null item list gives an empty product list, so both strings come back empty instead of
     * failing.
     */
    private fun gatherAnalyticsData(
            type: AnalyticsType,
            isCheckin: Boolean,
            purchasableItemsList: List<PurchasableItem<*>>?)
            : MutableMap<String, Any> {
        val data = mutableMapOf<String, Any>()
        val allAncillaryProducts = ArrayList<AncillaryProduct>()
        purchasableItemsList?.let {
            for (purchasableItem in purchasableItemsList) {
                val ancillaryProductsList = purchasableItem.toAncillaryProducts()
                allAncillaryProducts.addAll(ancillaryProductsList)
            }
        }
        data["&&products"] = getProductString(type, isCheckin, allAncillaryProducts)
        data["&&events"] = getEventString(type, allAncillaryProducts)
        return data
    }


    /**
     * Returns the union of the event names from the providers of every type present, joined with
     * commas. The HashSet drops duplicates and does not fix the order. For example, a review with
     * one default-provider group and one seats group gives event105, event69 and event107 once
     * each, three names rather than four.
     */
    private fun getEventString(type: AnalyticsType, ancillaryProductsList: MutableList<AncillaryProduct>?): String {
        var eventString = ""
        if (ancillaryProductsList != null) {
            val productListMap = sortProductList(ancillaryProductsList)

            val events = HashSet<String>()
            for (productType in productListMap.keys) {
                val productAnalytics = getAnalyticsProvider(productType)
                events.addAll(
                        when (type) {
                            AnalyticsType.REVIEW -> productAnalytics.getPaymentReviewEventStrings()
                            AnalyticsType.PAYMENT_SUCCESS -> productAnalytics.getPaymentSuccessEventStrings()
                        }
                )
            }

            for (event in events) {
                if (eventString.isNotEmpty())
                    eventString += ","
                eventString += event
            }
        }
        return eventString
    }

    private fun getProductString(
            type: AnalyticsType,
            isCheckin: Boolean,
            ancillaryProductsList: MutableList<AncillaryProduct>?)
            : String {
        val productString = StringBuilder()

        if (ancillaryProductsList != null) {
            val productListMap = sortProductList(ancillaryProductsList)

            // Each type's string is built by that type's provider and appended in map key order,
            // with a comma between types.
            for (productType in productListMap.keys) {
                val productAnalytics = getAnalyticsProvider(productType)
                val productList = productListMap[productType]
                productList?.let {
                    val productStringToAppend: String = when (type) {
                        AnalyticsType.REVIEW -> productAnalytics.getPaymentReviewProductString(isCheckin, productList)
                        AnalyticsType.PAYMENT_SUCCESS -> productAnalytics.getPaymentSuccessProductString(isCheckin, productList)
                    }
                    // Adds the comma only when both sides are non-empty, so a provider that
                    // returns an empty string leaves no stray separator.
                    if (productString.isNotEmpty() && productStringToAppend.isNotEmpty()) {
                        productString.append(',')
                    }
                    productString.append(productStringToAppend)
                }
            }
        }
        return productString.toString()
    }

    /**
     * Types with no registered provider, UNKNOWN among them unless it is registered, fall back to
     * a new base ProductAnalytics that uses its default strings.
     */
    private fun getAnalyticsProvider(productType: ProductType): ProductAnalytics {
        return providers[productType] ?: ProductAnalytics()
    }

}
