/*
 * Builds multiproduct 1.1 fulfillment requests for bags and seats and forwards them to
 * StoreHttpApi, along with the payment lookups. Bag products are assembled here from offer ids,
 * while seat products arrive already built from the caller. Both return the HTTP layer's
 * ApiResponse unchanged.
 */
package com.aa.data2.store

import com.aa.data2.store.model.AppFlowProductDetail
import com.aa.data2.store.model.BagProduct1Dot1
import com.aa.data2.store.model.BagsProductDetail
import com.aa.data2.store.model.FulfillmentBagRequest1Dot1
import com.aa.data2.store.model.FulfillmentResponse
import com.aa.data2.store.model.FulfillmentSeatRequest1Dot1
import com.aa.data2.store.model.Payment
import com.aa.data2.store.model.ProductType
import com.aa.data2.store.model.SeatProduct1Dot1
import com.aa.network2.entity.ApiResponse
import javax.inject.Inject

class StoreRepository @Inject constructor(
    val storeHttpApi: StoreHttpApi
) {

    fun purchaseBags(
        recordLocator: String,
        isMultiPax: Boolean,
        travelerId: String,
        payment: Payment,
        bagOfferIds: List<String>,
        quantity: Int = 1
    ) : ApiResponse<FulfillmentResponse> {
        // Creates one standalone-flow bag product per offer id, each sharing the same quantity,
        // traveler, locator and multipax flag. For example, two ids with quantity 1 give two
        // products of one bag each. An empty id list sends a request with no products.
        val productList = mutableListOf<BagProduct1Dot1>().apply {
            bagOfferIds.forEach {
                add( BagProduct1Dot1(
                    productId = it,
                    productType = ProductType.Bag,
                    productDetails = BagsProductDetail(
                        quantity = quantity,
                        flow = AppFlowProductDetail.standalone,
                        recordLocator = recordLocator,
                        paxId = travelerId,
                        multipax = isMultiPax
                    )
                ))
            }
        }

        return storeHttpApi.purchaseBag1Dot1(FulfillmentBagRequest1Dot1(productList, payment))
    }

    /**
     * Seat products are passed through exactly as given; only the payment is attached here.
     */
    fun purchaseSeats(products: ArrayList<SeatProduct1Dot1>, payment: Payment) : ApiResponse<FulfillmentResponse> {
        return storeHttpApi.purchaseSeat1Dot1(FulfillmentSeatRequest1Dot1(products, payment))
    }

    /**
     * Delegates directly, so useCache keeps StoreHttpApi's fifteen-minute private caching choice.
     */
    fun storedPayments(useCache: Boolean = true) = storeHttpApi.storedPayments(useCache)

    fun validPaymentTypes() = storeHttpApi.validPaymentTypes()
}
