/*
 * Builds a version 1.0 bag fulfillment request and runs it through DataRequestManager, returning
 * an Observable of DataResponse. The multi-passenger flag is set on the request itself, not inside
 * each product's details.
 */
package com.aa.data2.store

import com.aa.data2.store.model.FulfillmentRequest
import com.aa.data2.store.model.FulfillmentResponse
import com.aa.data2.store.model.Payment
import com.aa.data2.store.model.Product
import com.aa.data2.store.model.ProductDetail
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

@Deprecated("This is for 1.0 of multiproduct service, can remove when releasing 1.1")
class StoreRepository2 @Inject constructor(
    val dataRequestManager: DataRequestManager,
    val storeHttpApi2: StoreHttpApi2
) {
    private val bagProductType = "Bag"

    fun purchaseBags(
        recordLocator: String,
        isMultiPax: Boolean,
        travelerId: String,
        payment: Payment,
        bagOfferIds: List<String>,
        quantity: Int = 1
    ) : Observable<DataResponse<FulfillmentResponse>> {
        val productList = mutableListOf<Product>().apply {
            // Each offer id becomes a product with the bagProductType and the same traveler,
            // locator and quantity. No flow value is set here.
            bagOfferIds.forEach { add( Product(it, bagProductType, ProductDetail(travelerId, recordLocator, quantity))) }
        }
        // The Observable from StoreHttpApi2 and the response class are packed into a data request.
        // DataRequestManager then supplies the returned stream.
        return dataRequestManager.getData(
            NetworkDataUtils.buildDataRequest(
                storeHttpApi2.purchase(FulfillmentRequest(isMultiPax, productList, payment)),
                FulfillmentResponse::class.java
            )
        )
    }
}
