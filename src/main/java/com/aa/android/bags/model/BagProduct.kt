package com.aa.android.bags.model

import com.aa.android.store.PaymentProviderId
import com.aa.android.store.ui.model.AncillaryProduct
import com.aa.android.store.ui.model.AncillaryProductType
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductData
import java.math.BigDecimal

/**
 * Prepaid bags in the payment cart: the offer with each slice's selected bag count, the price of
 * all selected bags and the traveler who buys them.
 */
class BagProduct(
    private val details: BagProductDetails,
    val price: BigDecimal,
    private val provider: PaymentProviderId,
    val travelerId: String?,
    val numberOfPassengers: Int,
    var shouldAddCard: Boolean = false
) : Product {

    private val slices: List<BagOfferSlice>
        get() = details.data.slices ?: emptyList()

    /**
     * The record locator that the selected offers carry (the view model sets it on each offer).
     */
    val recordLocator: String?
        get() = slices.firstOrNull()?.bagOffers?.firstOrNull()?.recordLocator

    /**
     * Ids of the selected offer of every slice.
     */
    val offerIds: List<String>
        get() = slices.mapNotNull { it.bagOffers?.getOrNull(it.selectedBagOfferIndex)?.bagOfferId }

    override fun getData(): ProductData<*> = details

    override fun getProviderId(): PaymentProviderId = provider

    override fun getCost(): BigDecimal = price

    /**
     * A slice's selected index is its number of bags.
     */
    override fun getCount(): Int = slices.sumOf { it.selectedBagOfferIndex }

    override fun getNumberOfPax(): Int = numberOfPassengers

    override fun shouldAddCardToProfile(): Boolean = shouldAddCard

    override fun toAncillaryProducts(): List<AncillaryProduct> =
        listOf(AncillaryProduct(AncillaryProductType.BAGS, provider.productIdString, count, price, BigDecimal.ZERO, price))
}
