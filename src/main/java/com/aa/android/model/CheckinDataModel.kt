/*
 * Flattens the check-in answer once, at construction, into a list of (passenger, detail) pairs,
 * and each position the accessors take is an index into that list. The per-position lookups return
 * an empty string for a position past the end instead of throwing. hasSinglePassengerSelectee
 * reads the passenger half of the only pair.
 */
package com.aa.android.model

import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.data2.checkin.entity.BoardingPassCompleteCheckin
import com.aa.data2.checkin.entity.BoardingPassCompleteCheckinDetail
import com.aa.data2.checkin.entity.Checkin

/**
 * [CheckinData] over the check-in service's answer: one position per passenger check-in of every
 * boarding pass, in answer order; the status message, info message and native-seat prompt belong
 * to the whole answer.
 */
class CheckinDataModel(val checkin: Checkin) : CheckinData {

    /**
     * A null boardingPasses gives an empty list and a count of zero. A passenger with several
     * checkins yields one entry each, all sharing that passenger; for example 2 passes × 1
     * passenger × 2 checkins gives 4 positions.
     */
    private val entries: List<Pair<BoardingPassCompleteCheckin, BoardingPassCompleteCheckinDetail>> =
        checkin.boardingPasses.orEmpty().flatMap { pass ->
            pass.passengerCompleteCheckins.flatMap { passenger ->
                passenger.passengerCheckins.map { detail -> passenger to detail }
            }
        }

    override val resultCount: Int
        get() = entries.size

    /**
     * Ignores position: every position gets the same message, built fresh on each call, with null
     * parts turned into empty strings.
     */
    override fun getCheckinStatusMessage(position: Int): CheckinStatusMessage? {
        val status = checkin.checkInStatusMessage ?: return null
        return CheckinStatusMessage(
            status.title ?: "",
            status.text ?: "",
            MwsIconType.fromString(status.iconType),
            status.url ?: ""
        )
    }

    override fun getFlightKeyForPosition(position: Int): String =
        entries.getOrNull(position)?.second?.flightKey ?: ""

    override fun getCabinClassNameForPosition(position: Int): String =
        entries.getOrNull(position)?.second?.cabinClass?.name ?: ""

    override fun shouldPromptForNativeSeat(position: Int): Boolean =
        position < entries.size && checkin.promptForNativeSeat

    override fun getFlightForPosition(position: Int): String =
        entries.getOrNull(position)?.second?.flightNumber ?: ""

    override fun getInfoMessageForPosition(position: Int): String =
        if (position < entries.size) checkin.infoMessages ?: "" else ""

    override fun hasSinglePassengerSelectee(): Boolean =
        entries.size == 1 && entries[0].first.selectee
}
