/*
 * Defines the body of a flight booking search, which Moshi turns to and from JSON through
 * generated adapters and which Android can pass between components as a Parcelable. The top-level
 * request nests metadata, passenger counts, query parameters, a request header, one or more
 * slices, trip options and optional loyalty details. Default values fill in the query parameters
 * and the header. Apart from those defaults, the only logic maps a loyalty tier string onto
 * EliteLevel.
 */
package com.aa.data2.booking.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.util.UUID

/**
 * Callers must supply metadata, passengers, slices and tripOptions. queryParams and requestHeader
 * are built from their defaults, and loyaltyInfo stays null unless given.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class BookingSearchRequest(
    val metadata: Metadata,
    val passengers: List<Passenger>,
    val queryParams: QueryParams = QueryParams(),
    val requestHeader: RequestHeader = RequestHeader(),
    val slices: List<Slice>,
    val tripOptions: TripOptions,
    val loyaltyInfo: LoyaltyInfo? = null
) : Parcelable {

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Metadata(
        val selectedProducts: List<SelectedProduct>? = null,
        val tripType: TripType,
        val udo: Udo? = null
    ) : Parcelable {
        enum class TripType {
            roundTrip, oneWay, multiCity
        }

        @JsonClass(generateAdapter = true)
        @Parcelize
        data class SelectedProduct(
            val productType: String,
            val refundable: Boolean = false,
            val webSpecial: Boolean,
            val flagship: Boolean? = null
        ) : Parcelable

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class Udo(
            @Json(name = "search_method")
            val searchMethod: String?
        ) : Parcelable
    }


    /**
     * Both fields are nullable, so a Passenger entry may carry neither a type nor a count.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Passenger(
        val type: Type?,
        val count: Int?
    ) : Parcelable {
        enum class Type {
            adult, senior, youth, child, infantInSeat, infantInLap
        }
    }

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class QueryParams(
        val sessionId: String? = null,
        val sliceIndex: Int? = null,
        val solutionId: String? = null,
        val solutionSet: String? = null
    ) : Parcelable

    /**
     * Each header built without arguments gets fresh random UUID strings, so two default headers
     * never share IDs. copy() keeps the existing IDs, and Moshi's generated adapter applies these
     * defaults when the JSON omits the fields.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class RequestHeader(
        val clientId: String = "mobile",
        val transactionID: String? = UUID.randomUUID().toString(),
        val bookingSessionID: String? = UUID.randomUUID().toString()
    ) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Segment(
        val carrierCode: String?,
        val departure: LocalDate?,
        val destination: String?,
        val flightNumber: String?,
        val origin: String?
    ) : Parcelable

    /**
     * Moshi has no built-in adapter for LocalDate, so the Moshi instance must have one registered
     * to read or write departureDate.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Slice(
        val allCarriers: Boolean?,
        val cabin: CabinClass?,
        val departureDate: LocalDate,
        val destination: String,
        val includeNearbyAirports: Boolean?,
        val origin: String,
        val maxStops: Int? = null,
        val connectionCity: String? = null,  // a connecting city can be specified
        val segments: List<Segment>? = null
    ) : Parcelable


    @JsonClass(generateAdapter = true)
    @Parcelize
    data class TripOptions(
        val locale: String,
        val searchType: SearchPayType
    ) : Parcelable {
        enum class SearchPayType {
            award, revenue, airpass
        }
    }
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class LoyaltyInfo(
        val eliteLevel: EliteLevel?,
        val loyaltyBalance: Int,
        val loyaltyId: String,
        val isCobrandedCardMember: Boolean? = null
    ) : Parcelable {
        enum class EliteLevel {
            regular, gold, platinum, platinumPro, executivePlatinum, conciergeKey;

            companion object {
                /**
                 * Lowercasing first makes the match case-insensitive. For example, "PlatinumPro"
                 * becomes "platinumpro" and maps to platinumPro. Any unrecognised value falls back
                 * to regular instead of throwing.
                 */
                fun fromString(value: String): EliteLevel {
                    return when (value.lowercase()) {
                        "regular" -> regular
                        "gold" -> gold
                        "platinum" -> platinum
                        "platinumpro" -> platinumPro
                        "executiveplatinum" -> executivePlatinum
                        "conciergekey" -> conciergeKey
                        else -> regular
                    }
                }
            }
        }
    }
}
