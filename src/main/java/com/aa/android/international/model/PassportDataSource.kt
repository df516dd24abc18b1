/*
 * Groups one traveler's passport fields with residence, temporary address, resident card, flight
 * and passenger models into a single value. The three subclasses add no members and forward their
 * arguments unchanged, so the concrete subclass is the only thing that tells them apart, and
 * consumers branch on it, exhaustively with `when`.
 */
package com.aa.android.international.model

import com.aa.android.model.reservation.FlightData

/**
 * Residence, temporary address and resident card are `var`, so they can be replaced after
 * construction, while the passport data, flight data and passenger references stay fixed.
 */
sealed class PassportDataSource(
    val data: PassportInfo,
    var countryOfResidence: String,
    var temporaryAddressModel: TemporaryAddressModel,
    var residentCard: ResidentCardModel,
    val flightData: FlightData,
    val passenger: TravelerModel
) {
    class NfcScanPassportDataSource(
        nfcScanData: PassportInfo,
        countryOfResidence: String,
        temporaryAddress: TemporaryAddressModel,
        residentCard: ResidentCardModel,
        flightData: FlightData,
        passenger: TravelerModel) : PassportDataSource(nfcScanData, countryOfResidence, temporaryAddress, residentCard, flightData, passenger)

    class PhotoScanPassportDataSource(
        photoScanData: PassportInfo,
        countryOfResidence: String,
        temporaryAddress: TemporaryAddressModel,
        residentCard: ResidentCardModel,
        flightData: FlightData,
        passenger: TravelerModel) : PassportDataSource(photoScanData, countryOfResidence, temporaryAddress, residentCard, flightData, passenger)

    class ReservationDataSource(
        resData: PassportInfo,
        countryOfResidence: String,
        temporaryAddress: TemporaryAddressModel,
        residentCard: ResidentCardModel,
        flightData: FlightData,
        passenger: TravelerModel) : PassportDataSource(resData, countryOfResidence, temporaryAddress, residentCard, flightData, passenger)
}
