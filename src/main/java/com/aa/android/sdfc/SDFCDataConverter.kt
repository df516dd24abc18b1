/*
 * Maps a same-day flight change offer from the data layer into the app's Slice and SegmentData
 * reservation models. convertSlices walks each offer slice, copying its item ids and categories.
 * It narrows the offer-wide price list to that slice's price group ids with convertPriceMap and
 * turns the slice's flights into segments with convertSegmentData. The object holds no state, so
 * calls are independent. Output lists follow input order.
 */
package com.aa.android.sdfc

import com.aa.android.aabase.model.AADateTime
import com.aa.android.model.reservation.CabinClassInfo
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.data2.entity.manage.sdfc.SDFCOffer
import com.aa.data2.entity.manage.sdfc.SDFCOfferFlight
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice
import com.aa.data2.entity.manage.sdfc.SDFCOfferSlice

/**
 * Data converter for the SDFC offer data.
 */
object SDFCDataConverter {

    /**
     * Convert a sublist of offer prices to a map by group id.
     *
     * @param prices the list of prices
     * @param priceGroupIds the group ids to keep
     *
     * @return map of group id/price values
     */
    private fun convertPriceMap(prices: List<SDFCOfferPrice>, priceGroupIds: List<String>): Map<String, SDFCOfferPrice> {
        val priceMap = mutableMapOf<String, SDFCOfferPrice>()
        prices.forEach {
            // Membership is checked by scanning the id list. If two prices share a group id, the
            // later one overwrites the earlier. A group id with no matching price is simply absent
            // from the map.
            if (priceGroupIds.contains(it.priceGroupId)) {
                priceMap[it.priceGroupId] = it
            }
        }

        return priceMap
    }

    private fun convertSegmentData(flights: List<SDFCOfferFlight>): List<SegmentData> {
        val segmentList = mutableListOf<SegmentData>()
        flights.forEach {
            val segment = SegmentData()
            segment.flight = it.flightNumber
            segment.operatorCode = it.operatingCarrierCode
            // The depart date is parsed once, and its string form fills the scheduled, estimated
            // and AA-format fields so they all agree. Estimated equals scheduled because the offer
            // carries a single time.
            val aaDepartDate = AADateTime(it.departDate)
            val dateFormat = aaDepartDate.toString()
            // The scheduled depart time takes the raw offer value, while the actual depart time
            // takes the parsed dateTime.
            segment.setRawDepartScheduledTime(it.departDate)
            segment.setRawDepartTime(aaDepartDate.dateTime)
            segment.scheduledDepartTimeAsString = dateFormat
            segment.estimatedDepartTimeAsString = dateFormat
            segment.rawScheduledDepartDateAAFormat = dateFormat

            val aaArriveDate = AADateTime(it.arrivalDate)
            val arrivalDateFormat = aaArriveDate.toString()
            // Both arrival times take the parsed dateTime, so scheduled and actual arrival are
            // identical.
            segment.setRawArriveScheduledTime(aaArriveDate.dateTime)
            segment.setRawArriveTime(aaArriveDate.dateTime)
            segment.scheduledArrivalTimeAsString = arrivalDateFormat
            segment.estimatedArrivalTimeAsString = arrivalDateFormat
            segment.originAirportCode = it.originAirportCode
            segment.destinationAirportCode = it.destinationAirportCode
            segment.operatorName = it.operatingCarrierName
            segment.setDuration(it.duration)
            // Only the cabin name is set; other CabinClassInfo fields keep their defaults.
            val cabinClassInfo = CabinClassInfo()
            cabinClassInfo.name = it.cabin
            segment.cabinClass = cabinClassInfo

            segment.isWifiAvailable = it.wifiCarrier
            segment.flightId = it.flightId

            segmentList.add(segment)
        }

        return segmentList
    }

    /**
     * Convert from [SDFCOffer] to [Slice] list.
     *
     * @param offer [SDFCOffer]
     *
     * @return the [Slice] list
     */
    fun convertSlices(offer: SDFCOffer): List<Slice> {
        val slices = mutableListOf<Slice>()
        val offerSlices = offer.offerSlices
        val offerPrices = offer.offerPrices
        // Produces one Slice per offer slice; an empty offerSlices list yields an empty result.
        offerSlices.forEach {
            val slice = Slice()
            slice.setItemIdList(it.itemIds)
            slice.offerCategoryList = it.offerCategories
            // Each slice gets its own map, filtered from the full offer price list by that slice's
            // group ids.
            slice.priceGroupIdOfferPriceMap = convertPriceMap(offerPrices, it.priceGroupIds)
            slice.segments = convertSegmentData(it.flights)
            slices.add(slice)
        }
        return slices
    }
}
