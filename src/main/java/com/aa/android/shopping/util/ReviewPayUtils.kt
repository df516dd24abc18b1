/*
 * Builds the purchasable line items that a review-and-pay or edit flow shows, using an offer
 * product type and a Bundle of extras. Each branch reads typed extras by string key and wraps them
 * in a purchasable item. Every item shares the caller's PurchaseHelper and PaymentDelegate, and
 * review items also get the result listener. getEditPurchasables repeats the same-day-change,
 * 500-mile and LFBU branches with a null listener and returns nothing for other types. Callers
 * must store each extra under the key and type its branch reads, because most reads are hard
 * casts.
 */
package com.aa.android.shopping.util

import android.os.Bundle
import android.os.Parcelable

import androidx.core.util.Pair

import com.aa.android.bags.shopping.PurchasableBags
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.model.EligibleOffer
import com.aa.android.model.offers.BagOfferResponse
import com.aa.android.model.offers.OfferCategory
import com.aa.android.model.offers.OfferPrice
import com.aa.android.model.offers.SameDayFlightChangeOffer
import com.aa.android.model.reservation.FlightDataSegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.model.seats.SeatPurchases
import com.aa.android.shopping.PurchasableItem
import com.aa.android.shopping.PurchaseHelper
import com.aa.android.shopping.view.PaymentDelegate
import com.aa.android.shopping.view.Purchasable500Mile
import com.aa.android.shopping.view.PurchasableInstantUpsell
import com.aa.android.shopping.view.PurchasableInstantUpsell.IUItemType
import com.aa.android.shopping.view.PurchasableLFBU
import com.aa.android.shopping.view.PurchasableSameDayFlightChange
import com.aa.android.shopping.view.PurchasableSeats
import com.aa.android.view.payment.PurchaseResultListener

class ReviewPayUtils {

    companion object {
        @JvmStatic
        fun getReviewPurchasables(productType: EligibleOffer.OfferProductType, purchaseHelper: PurchaseHelper, paymentDelegate: PaymentDelegate, listener: PurchaseResultListener<*>, args: Bundle): Pair<List<PurchasableItem<*>>, SeatPurchases?> {
            val items: MutableList<PurchasableItem<*>> = ArrayList()
            var seatPurchases: SeatPurchases? = null

            // Defaults to an empty string only when the key is absent. It is passed on only to the
            // bags item in the default branch.
            val travelerId = if (args.containsKey("com.aa.android.extra.traveler.id")) args.getString("com.aa.android.extra.traveler.id") else ""

            val isCheckingFlow = args.getBoolean("com.aa.android.is_checkin_flow", false)

            when (productType) {
                EligibleOffer.OfferProductType.INSTANT_UPSELL -> {
                    val itinerary = args.getParcelable<InstantUpsellItinerary>("com.aa.android.itinerary")
                    // With no itinerary under the key, nothing is added and the instant upsell
                    // list comes back empty.
                    itinerary?.run {
                        // The summary and tax rows use -1 as the slice index because they cover
                        // the whole itinerary. Only segment rows carry a real sliceIndex.
                        items.add(PurchasableInstantUpsell(purchaseHelper, paymentDelegate, this, IUItemType.SUMMARY_ITEM, -1, listener))

                        // add line items for the upgraded slices
                        val sliceDetails = this.slices
                        sliceDetails?.forEach {
                            // Only upgraded slices get a row. For example, with three slices where
                            // only the second is upgraded, the list becomes summary, one segment
                            // row with that slice's index, then tax, for three items.
                            if (it.upgraded) {
                                items.add(PurchasableInstantUpsell(purchaseHelper, paymentDelegate, this, IUItemType.SEGMENT_ITEM, it.sliceIndex,
                                        listener))
                            }
                        }

                        items.add(PurchasableInstantUpsell(purchaseHelper, paymentDelegate, this, IUItemType.TAX_ITEM, -1, listener))
                    }
                }
                EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE -> {
                    // The read SeatPurchases is returned even when its total is not positive; in
                    // that case only the seat line item is skipped.
                    seatPurchases = args.getParcelable("com.aa.android.seat_purchases")
                    seatPurchases?.let {
                        if (it.totalAmount.isPositiveAmount) {
                            items.add(PurchasableSeats(purchaseHelper, paymentDelegate, it, listener))
                        }
                    }
                    // These four casts target non-null types, so a missing extra throws here
                    // instead of adding an item. The record locator and seats flag are read
                    // without checks.
                    val price = args.getParcelable<Parcelable>("com.aa.android.purchase_detail") as OfferPrice
                    val offer = args.getParcelable<Parcelable>("com.aa.android.sdfc.sdfcOffer") as SameDayFlightChangeOffer
                    val slice = args.getParcelable<Parcelable>("com.aa.android.slice") as Slice
                    val category = args.getParcelable<Parcelable>("sameDayFlightChangeOfferCategory") as OfferCategory
                    items.add(PurchasableSameDayFlightChange(purchaseHelper, paymentDelegate, price, offer, slice, category,
                            args.getString("com.aa.android.recordLocator"), listener, args.getBoolean("com.aa.android.is_sdfc_seats")))
                }
                EligibleOffer.OfferProductType.FIVE_HUNDRED_MILE -> {
                    // The presence of purchase_detail picks the constructor. Without it, the
                    // upgrade count and price fall back to 0 and 0.0 when their keys are also
                    // missing.
                    if (args.containsKey("com.aa.android.purchase_detail")) {
                        val segmentData = args.getParcelable<Parcelable>("com.aa.android.purchase_detail") as FlightDataSegmentData
                        items.add(Purchasable500Mile(purchaseHelper, paymentDelegate, segmentData, listener))
                    } else {
                        items.add(Purchasable500Mile(purchaseHelper, paymentDelegate, args.getInt("com.aa.android.upgrade_count"), args.getDouble("com.aa.android.upgrade_price"), listener))
                    }
                }
                EligibleOffer.OfferProductType.LFBU -> {
                    @Suppress("UNCHECKED_CAST")
                    val serializableHashMap = args.getSerializable("com.aa.android.purchase_detail") as Map<List<String>, List<EligibleOffer.OfferForItem>>
                    items.add(PurchasableLFBU(purchaseHelper, paymentDelegate, serializableHashMap, listener))
                }
                else -> {
                    // A seat purchase stored under purchase_detail takes precedence over one
                    // stored under seat_purchases.
                    seatPurchases = args.getParcelable("com.aa.android.purchase_detail") ?: args.getParcelable("com.aa.android.seat_purchases")
                    seatPurchases?.let {
                        if (it.totalAmount.isPositiveAmount) {
                            items.add(PurchasableSeats(purchaseHelper, paymentDelegate, it, listener))
                        }
                    }
                    // Bags are added only when BagsBundle holds a nested Bundle. Any other value,
                    // or no value, skips bags without error.
                    if (args.get("BagsBundle") is Bundle) {
                        val bagsBundle = args.get("BagsBundle") as Bundle
                        // The inner Bundle stores the offer under the same key name as the outer
                        // one. BagsPax reads as 0 when absent.
                        val bagOffer = bagsBundle.getParcelable<Parcelable>("BagsBundle") as BagOfferResponse
                        val bagsPax = bagsBundle.getInt("BagsPax")
                        items.add(PurchasableBags(purchaseHelper, paymentDelegate, bagOffer, listener, bagsPax, travelerId, isCheckingFlow))
                    }
                }
            }

            // The list may be empty, for example when a default-branch Bundle has neither seat
            // purchases with a positive total nor bags.
            return Pair.create(items, seatPurchases)
        }

        @JvmStatic
        fun getEditPurchasables(productType: EligibleOffer.OfferProductType, purchaseHelper: PurchaseHelper, paymentDelegate: PaymentDelegate, args: Bundle): List<PurchasableItem<*>> {
            val items: MutableList<PurchasableItem<*>> = ArrayList()

            when (productType) {
                EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE -> {
                    val price = args.getParcelable<Parcelable>("com.aa.android.purchase_detail") as OfferPrice
                    val offer = args.getParcelable<Parcelable>("com.aa.android.sdfc.sdfcOffer") as SameDayFlightChangeOffer
                    val slice = args.getParcelable<Parcelable>("com.aa.android.slice") as Slice
                    val category = args.getParcelable<Parcelable>("sameDayFlightChangeOfferCategory") as OfferCategory
                    items.add(PurchasableSameDayFlightChange(purchaseHelper, paymentDelegate, price, offer, slice, category,
                            args.getString("com.aa.android.recordLocator"), null, args.getBoolean("com.aa.android.is_sdfc_seats")))
                }
                EligibleOffer.OfferProductType.FIVE_HUNDRED_MILE -> {
                    if (args.containsKey("com.aa.android.purchase_detail")) {
                        val segmentData = args.getParcelable<Parcelable>("com.aa.android.purchase_detail") as FlightDataSegmentData
                        items.add(Purchasable500Mile(purchaseHelper, paymentDelegate, segmentData, null))
                    } else {
                        items.add(Purchasable500Mile(purchaseHelper, paymentDelegate, args.getInt("com.aa.android.upgrade_count"), args.getDouble("com.aa.android.upgrade_price"), null))
                    }
                }
                EligibleOffer.OfferProductType.LFBU -> {
                    @Suppress("UNCHECKED_CAST")
                    val serializableHashMap = args.getSerializable("com.aa.android.purchase_detail") as Map<List<String>, List<EligibleOffer.OfferForItem>>
                    items.add(PurchasableLFBU(purchaseHelper, paymentDelegate, serializableHashMap, null))
                }
                else -> {
                }
            }

            // Any other product type, including instant upsell, yields an empty list.
            return items
        }
    }
}
