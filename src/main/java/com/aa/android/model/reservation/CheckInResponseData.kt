/*
 * Holds a flat set of text, flag and date fields describing a check-in result, filled one property
 * at a time after a no-argument construction. Three fields are private and are reached through
 * explicit accessors. Two setters accept either an AADateTime or a Joda DateTime, which they wrap.
 * Parcelling runs through the companion's Parceler, where one ordered list of property references
 * drives both writing and reading, so each value goes into the parcel and comes back in the same
 * position.
 */
package com.aa.android.model.reservation

import android.os.Parcel
import android.os.Parcelable
import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.model.enums.MwsIconType
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlin.reflect.KMutableProperty1
import org.joda.time.DateTime

/**
 * Because the companion implements Parceler, the Parcelize plugin routes parcelling through its
 * write and create instead of generating field handling itself.
 */
@Parcelize
class CheckInResponseData : Parcelable {
    /**
     * These three are private, yet the companion's property list can still reference them because
     * it is declared inside the class.
     */
    private var rawDepartDate: AADateTime? = null
    private var boardingTime: AADateTime? = null
    private var isTsaKnownPax: Boolean = false

    var lastName: String? = null
    var alternateCheckinUrl: String? = null
    var bpMsg: String? = null
    var checkInStatusMessage: String? = null
    var checkInStatusMessageIconType: MwsIconType? = null
    var checkInStatusMessageTitle: String? = null
    var checkInStatusMessageUrl: String? = null
    var selecteeMessage: String? = null
    var infoMsg: String? = null
    var travelerId: String? = null
    var boardingPassBarcodeUrl: String? = null
    var isFirstSegment: Boolean? = null
    var cabinClass: CabinClassInfo? = null
    var flight: String? = null
    var departCity: String? = null
    var departDate: String? = null
    var departTime: String? = null
    var arriveCity: String? = null
    var pnr: String? = null
    var isSelectee: Boolean = false
    var firstName: String? = null
    var duration: String? = null
    var loyaltyNumber: String? = null
    var isAirPass: Boolean = false
    var segmentId: Int? = null
    var flightKey: String? = null
    var groupNumber: String? = null
    var partnerCarrierCode: String? = null
    var partnerFlightNumber: String? = null
    var carrierCode: String? = null
    var operatorCode: String? = null
    var isWifiAvailable: Boolean = false
    var hasDrink: Boolean = false
    var serialNumber: String? = null
    var arriveAirportCode: String? = null
    var crossReferencePNR: String? = null
    var departAirportCode: String? = null
    var seatNum: String? = null
    var flightStatus: String? = null
    var isExitRow: Boolean = false
    var isPriorityAccess: Boolean = false
    var departureTerminal: String? = null
    var gate: String? = null
    var lapInfant: String? = null
    var promptForNativeSeat: Boolean = false
    var promptForNativeSeatMessage: String? = null
    var promptForNativeSeatDetailed: String? = null
    var line1: String? = null
    var line2: String? = null
    var line3: String? = null

    fun getBoardingTime(): AADateTime? = boardingTime

    fun setBoardingTime(boardingTime: AADateTime?) {
        this.boardingTime = boardingTime
    }

    /**
     * The AADateTime overload stores its argument as given, while this one wraps a non-null
     * DateTime and stores null for null, so either overload clears the time when passed null.
     */
    fun setBoardingTime(boardTime: DateTime?) {
        this.boardingTime = boardTime?.let { AADateTime(it) }
    }

    fun getRawDepartDate(): AADateTime? = rawDepartDate

    fun setRawDepartDate(rawDepartDate: AADateTime?) {
        this.rawDepartDate = rawDepartDate
    }

    /**
     * Unlike the boarding-time overload, this one takes a non-null DateTime, so it always stores a
     * new AADateTime and cannot clear the date.
     */
    fun setRawDepartDate(rawDepartDate: DateTime) {
        this.rawDepartDate = AADateTime(rawDepartDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes the property's getter as getHasDrink, so this same-named function can coexist
     * with it and returns the same flag.
     */
    fun hasDrink() = hasDrink

    fun isTsaKnownPax() = isTsaKnownPax

    /**
     * The non-null assertion throws NullPointerException on a null argument before the assignment
     * runs, so the previous flag stays.
     */
    fun setTsaKnownPax(value: Boolean?) {
        isTsaKnownPax = value!!
    }

    fun shouldPromptForNativeSeat() = promptForNativeSeat

    /**
     * Parcelize writes only primary-constructor properties, and this class has none, so every
     * property above is written and read back here, in this order.
     */
    companion object : Parceler<CheckInResponseData> {
        private const val TAG = "CheckInResponseData"

        /**
         * The list order is the wire format: 53 references, one per property, with rawDepartDate
         * first and line3 last. A property added to the class but not to this list is lost across
         * a parcel. Reordering the list breaks reading any parcel written with the old order.
         */
        private val parcelled = listOf<KMutableProperty1<CheckInResponseData, *>>(
            CheckInResponseData::rawDepartDate, CheckInResponseData::boardingTime, CheckInResponseData::isTsaKnownPax,
            CheckInResponseData::lastName, CheckInResponseData::alternateCheckinUrl, CheckInResponseData::bpMsg,
            CheckInResponseData::checkInStatusMessage, CheckInResponseData::checkInStatusMessageIconType,
            CheckInResponseData::checkInStatusMessageTitle, CheckInResponseData::checkInStatusMessageUrl,
            CheckInResponseData::selecteeMessage, CheckInResponseData::infoMsg, CheckInResponseData::travelerId,
            CheckInResponseData::boardingPassBarcodeUrl, CheckInResponseData::isFirstSegment,
            CheckInResponseData::cabinClass, CheckInResponseData::flight, CheckInResponseData::departCity,
            CheckInResponseData::departDate, CheckInResponseData::departTime, CheckInResponseData::arriveCity,
            CheckInResponseData::pnr, CheckInResponseData::isSelectee, CheckInResponseData::firstName,
            CheckInResponseData::duration, CheckInResponseData::loyaltyNumber, CheckInResponseData::isAirPass,
            CheckInResponseData::segmentId, CheckInResponseData::flightKey, CheckInResponseData::groupNumber,
            CheckInResponseData::partnerCarrierCode, CheckInResponseData::partnerFlightNumber,
            CheckInResponseData::carrierCode, CheckInResponseData::operatorCode, CheckInResponseData::isWifiAvailable,
            CheckInResponseData::hasDrink, CheckInResponseData::serialNumber, CheckInResponseData::arriveAirportCode,
            CheckInResponseData::crossReferencePNR, CheckInResponseData::departAirportCode,
            CheckInResponseData::seatNum, CheckInResponseData::flightStatus, CheckInResponseData::isExitRow,
            CheckInResponseData::isPriorityAccess, CheckInResponseData::departureTerminal, CheckInResponseData::gate,
            CheckInResponseData::lapInfant, CheckInResponseData::promptForNativeSeat,
            CheckInResponseData::promptForNativeSeatMessage, CheckInResponseData::promptForNativeSeatDetailed,
            CheckInResponseData::line1, CheckInResponseData::line2, CheckInResponseData::line3
        )

        override fun CheckInResponseData.write(parcel: Parcel, flags: Int) {
            // writeValue tags each value with its type so readValue can rebuild it without
            // per-field calls. Nulls are written too, which keeps every later position aligned.
            parcelled.forEach { parcel.writeValue(it.get(this)) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel) = CheckInResponseData().apply {
            parcelled.forEach {
                // The class's own loader is passed so that nested Parcelable values, such as
                // cabinClass, can be resolved when they are read back.
                val value = parcel.readValue(CheckInResponseData::class.java.classLoader)
                (it as KMutableProperty1<CheckInResponseData, Any?>).set(this, value)
            }
        }

        /**
         * Returns the same fixed string on every read; nothing else in this file uses it.
         */
        val extraKey: String
            get() = "com.aa.android.checkin_response_data"
    }
}
