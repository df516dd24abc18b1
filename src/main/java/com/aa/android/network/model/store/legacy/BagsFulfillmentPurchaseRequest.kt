/*
 * Reduces a list of bag products to one record locator and one passenger id, both taken from the
 * first product only, plus every product id in list order. An empty list gives two empty strings
 * and an empty list.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.BagProduct

fun List<BagProduct>.flattenBagProducts(): Triple<String, String, List<String>> {
    var recordLocator = ""
    var paxId = ""
    val productIds = mutableListOf<String>()
    forEachIndexed { index, bagProduct ->
        if (index == 0) {
            recordLocator = bagProduct.productDetails.recordLocator
            paxId = bagProduct.productDetails.paxId
        }
        productIds += bagProduct.productId
    }
    return Triple(recordLocator, paxId, productIds)
}
