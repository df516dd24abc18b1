/*
 * Builds analytics payloads for the review-and-pay screen and for payment success, and sends them
 * through EventUtils. Each Product is expanded into AncillaryProduct items, which are grouped by
 * ProductType. Each group is formatted by the ProductAnalytics registered for its type, or by a
 * plain ProductAnalytics when none is registered. Group strings are joined into "&&products", and
 * the combined event codes of those providers go into "&&events". Providers must be registered
 * before a send call for their overrides to be used.
 */
package com.aa.android.store.analytics

import com.aa.android.aabase.util.DebugLog
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.store.ui.model.AncillaryProduct
import com.aa.android.store.ui.model.AncillaryProductType
import com.aa.android.store.ui.model.Product

class ProductAnalyticsHandler {

    /**
     * Keyed by ProductType, so registering a second provider for the same type replaces the first.
     */
    val providers: MutableMap<ProductType, ProductAnalytics> = mutableMapOf()

    /**
     * Collects all event codes and product string values for the given products
     * and tracks them as a review-and-pay screen view.
     */
    fun sendPaymentReviewAnalyticsViaPaymentManager(isCheckin: Boolean, products: List<Product>) {
        // Unlike the success path, this call has no try block, so any exception from gathering or
        // tracking reaches the caller.
        val analytics: MutableMap<String, Any> = gatherAnalyticsDataViaPaymentManager(
            AnalyticsType.REVIEW,
            isCheckin,
            products
        )

        // The channel is chosen only by isCheckin: check-in when true, view-reservation otherwise.
        analytics["amr.channel"] =
            (if (isCheckin) AnalyticsUtil.AmrChannel.CHECK_IN else AnalyticsUtil.AmrChannel.VIEW_RES).value
        EventUtils.trackEvent(
            Event.ScreenView(
                Screen.REVIEW_AND_PAY,
                analytics
            )
        )
    }

    /**
     * Collects all event codes and product string values for the given products
     * and tracks them as a payment success log event.
     */
    fun sendPaymentSuccessAnalyticsViaPaymentManager(isCheckin: Boolean, products: List<Product>) {
        // Any exception from gathering or tracking is caught here and only its message is logged.
        try {
            val analytics: MutableMap<String, Any> = gatherAnalyticsDataViaPaymentManager(
                AnalyticsType.PAYMENT_SUCCESS,
                isCheckin,
                products
            )
            analytics["amr.event_category"] = AnalyticsUtil.AmrEventCategory.MODAL.value
            analytics["amr.event_name"] = "payment successful"
            analytics["amr.event_action"] = "View"
            analytics["amr.event_action"] = "View"
            analytics["amr.channel"] =
                (if (isCheckin) AnalyticsUtil.AmrChannel.CHECK_IN else AnalyticsUtil.AmrChannel.VIEW_RES).value
            EventUtils.trackEvent(
                Event.Log(
                    LogType.PAYMENT_SUCCESS,
                    analytics
                )
            )
        } catch (e: Exception) {
            DebugLog.e("ProductAnalyticsHandler.sendPaymentSuccessAnalytics()", e.message)
        }
    }

    /**
     * Registers a ProductAnalytics provider against a product type.
     * Allows for overriding analytics logic for particular product types.
     *
     */
    fun registerProvider(type: ProductType, provider: ProductAnalytics) {
        providers[type] = provider
    }

    /**
     * Given the products, builds and returns analytics data
     */
    private fun gatherAnalyticsDataViaPaymentManager(
        analyticsType: AnalyticsType,
        isCheckin: Boolean,
        products: List<Product>
    ): MutableMap<String, Any> {
        val ancillaryProducts = mutableMapOf<String, Any>()

        // Each product's ancillary items are appended in input order into a single flat list.
        val ancillaryProductList = products.flatMapTo(mutableListOf<AncillaryProduct>()) { product: Product ->
            product.toAncillaryProducts()
        }

        val productString = getProductString(analyticsType, isCheckin, ancillaryProductList)
        ancillaryProducts["&&products"] = productString

        val eventString = getEventString(analyticsType, ancillaryProductList)
        ancillaryProducts["&&events"] = eventString

        return ancillaryProducts
    }

    private fun getProductString(
        analyticsType: AnalyticsType,
        isCheckin: Boolean,
        ancillaryProducts: List<AncillaryProduct>?
    ): String {
        val productString = StringBuilder()
        // A null list leaves the builder empty, so the result is "".
        ancillaryProducts?.let { ancillaryProducts ->
            val sortedProducts = sortProductList(ancillaryProducts)
            // Group order comes from sortProductList, which fills its map while iterating a
            // HashSet, so groups do not follow the input order.
            for (type in sortedProducts.keys) {
                // run makes the provider the receiver, so the calls below go to the override
                // registered for this type.
                getAnalyticsProvider(type).run {
                    val productsOfType = sortedProducts[type]
                    productsOfType?.let {
                        val typeString: String =
                            when (analyticsType) {
                                AnalyticsType.REVIEW -> getPaymentReviewProductString(isCheckin, it)
                                AnalyticsType.PAYMENT_SUCCESS -> getPaymentSuccessProductString(isCheckin, it)
                            }
                        // A comma is added only between non-empty pieces, so pieces "A", "" and
                        // "B" join as "A,B".
                        if (productString.isNotEmpty() && typeString.isNotEmpty()) {
                            productString.append(',')
                        }
                        productString.append(typeString)
                    }
                }
            }
        }
        return productString.toString()
    }

    private fun getEventString(analyticsType: AnalyticsType, ancillaryProducts: List<AncillaryProduct>?): String {
        var eventString = ""
        ancillaryProducts?.let {
            val providers = sortProductList(it).keys.map {
                getAnalyticsProvider(it)
            }
            // Collecting into a HashSet removes codes shared by providers: seats ["event69"] plus
            // base ["event105","event69","event107"] give three codes, in set order.
            providers.flatMapTo(hashSetOf<String>()) { provider: ProductAnalytics ->
                when (analyticsType) {
                    AnalyticsType.REVIEW -> provider.getPaymentReviewEventStrings()
                    AnalyticsType.PAYMENT_SUCCESS -> provider.getPaymentSuccessEventStrings()
                }
            }.forEach { eventCode: String? ->
                if (eventString.length > 0) {
                    eventString += ','
                }
                eventString += eventCode
            }
        }
        return eventString
    }

    private fun getAnalyticsProvider(productType: ProductType): ProductAnalytics {
        // The fallback is a new instance on each call and is not stored in providers.
        return providers[productType] ?: ProductAnalytics()
    }

    private fun sortProductList(ancillaryProducts: List<AncillaryProduct>): Map<ProductType, List<AncillaryProduct>> {
        val sortedMap = mutableMapOf<ProductType, MutableList<AncillaryProduct>>()
        val uniqueIds = hashSetOf<AncillaryProductType>()

        // Products whose productType is null are never added to uniqueIds, so they end up in no
        // group and are left out of both strings.
        for (product in ancillaryProducts) {
            product.productType?.let {
                uniqueIds.add(it)
            }
        }

        // For each distinct AncillaryProductType, all matching products are gathered in input
        // order.
        for (id in uniqueIds) {
            val productListWithSameId = mutableListOf<AncillaryProduct>()
            for (product in ancillaryProducts) {
                if (id == product.productType) {
                    productListWithSameId.add(product)
                }
            }
            try {
                // getOrPut merges groups when several AncillaryProductType values map to the same
                // ProductType, for example unmatched names that all map to UNKNOWN.
                sortedMap.getOrPut(ProductType.fromString(id.typeAsString)) { mutableListOf() }.addAll(productListWithSameId)
            } catch (e: IllegalArgumentException) {
                // If the lookup throws, the group is filed under UNKNOWN, appended to any list
                // already there.
                if (sortedMap[ProductType.UNKNOWN] != null) {
                    sortedMap[ProductType.UNKNOWN]?.addAll(productListWithSameId)
                } else {
                    sortedMap[ProductType.UNKNOWN] = productListWithSameId
                }
            }
        }
        return sortedMap
    }

    /**
     * Selects which provider method pair is used: review strings or payment-success strings.
     */
    enum class AnalyticsType {
        REVIEW, PAYMENT_SUCCESS
    }
}
