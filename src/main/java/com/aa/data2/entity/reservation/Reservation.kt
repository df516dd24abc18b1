/*
 * Holds one reservation as an immutable record decoded from JSON, with no logic of its own. Its
 * nested types carry the travelers, flights, check-in, disruption and upgrade details.
 */
package com.aa.data2.entity.reservation

import com.aa.data2.entity.loyalty.UpgradeUnitPriceInfo
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi's generated adapter maps each JSON key to the property of the same name. It throws if any
 * non-null property, such as recordLocator or airTravelers, is missing or null, while nullable
 * ones like flights accept null or absence. Flights are nested lists, so they arrive grouped
 * rather than flat. OffsetDateTime values are read through whatever adapter the Moshi instance
 * provides.
 */
@JsonClass(generateAdapter = true)
data class Reservation(
    val fieldErrors: String,
    val presentationErrors: String,
    val infoMessages: String,
    val alertMessage: String?,
    val messageParams: String?,
    val corporateBooking: Boolean?,
    val requestedTravelerId: String?,
    val airTravelers: List<AirTraveler>,
    val flights: List<List<Flight>>?,
    val checkinInfo: CheckinInfo?,
    val standByFlights: List<Flight>,
    val disruptedFlights: List<List<DisruptedFlight>>?,
    val reservationStatus: String?,
    val reservationName: String,
    val recordLocator: String,
    val containsStandbyFlight: Boolean,
    val international: Boolean,
    val reservationLocked: Boolean,
    val requesterId: String?,
    val allowPassBook: Boolean,
    val eligibleForNativeSeatDetailed: String?,
    val eligibleForNativeSeatMessage: String?,
    val reaccomOption: ReaccomOption?,
    val sharesRecordLocator: String?,
    val upgradeUnitPriceInfo: UpgradeUnitPriceInfo?,
    val totalUpgradesRequired: String,
    val manageUpgrades: Boolean,
    val upgradePurchaseLimit: String,
    val lastTravelDate: OffsetDateTime?,
    val attemptToShowSeatsBeforeCheckin: Boolean,
    val basicEconomyInfo: BasicEconomyInfo?,
    val travelHubInfo: TravelHubInfo?,
    val showReaccomContactInfoScreen: Boolean,
    val travelAlert: Boolean,
    val sdfcDeepLink: Boolean,
    val eligibleForDR: Boolean,
    val holdReservationExpireDate: OffsetDateTime?,
    val scheduleChangeInfo: ScheduleChangeInfo?,
    val creationTime: OffsetDateTime?,
    val posCountryCode: String?,
    val eligibleForNativeSeat: Boolean,
    val basicEconomyPNR: Boolean,
    val eligibleForBoardingPass: Boolean,
    val hasStoredValue: Boolean?,
    val ticketType: String?
)
