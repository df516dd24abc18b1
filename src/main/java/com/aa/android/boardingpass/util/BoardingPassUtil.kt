/*
 * Turns a data-layer BoardingPass into the reservation model's boarding passes, one for each
 * check-in of each passenger. convert walks passengerCompleteCheckins and, inside each one,
 * passengerCheckins. It copies names and PNR from the top-level object, traveler and loyalty data
 * from the complete check-in, and flight data from the check-in. It also derives the boarding
 * offset and stamps each pass as just updated.
 */
package com.aa.android.boardingpass.util

import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.AANumUtils
import com.aa.data2.entity.boardingpass.BoardingPass
import java.util.Date
import java.util.concurrent.TimeUnit
import com.aa.android.model.reservation.BoardingPass as AABoardingPass

object BoardingPassUtil {

    fun convert(boardingPass: BoardingPass): List<AABoardingPass> {
        val passList = mutableListOf<AABoardingPass>()
        for (completeCheckin in boardingPass.passengerCompleteCheckins) {
            for (checkin in completeCheckin.passengerCheckins) {
                val pass = AABoardingPass()
                // Flight number and origin are part of the key, so each leg of the same passenger
                // gets a distinct key.
                pass.boardingPassKey = AABoardingPass.buildBoardingPassKey(
                    boardingPass.firstName, boardingPass.lastName, boardingPass.pnr, completeCheckin.pnrTravelerId,
                    checkin.flightNumber, checkin.origin
                )
                pass.serialNumber = checkin.serialNumber
                pass.flightKey = checkin.flightKey
                // A missing loyalty number becomes an empty string, not null.
                pass.aaNumber = completeCheckin.loyaltyNumber ?: ""
                pass.pnr = boardingPass.pnr
                pass.flight = checkin.flightNumber
                pass.firstName = boardingPass.firstName
                pass.lastName = boardingPass.lastName
                pass.travelerId = completeCheckin.pnrTravelerId
                // A leg is selectee if either that leg or the passenger's complete check-in is
                // flagged.
                pass.setSelecteeActual(checkin.selectee || completeCheckin.selectee)
                // Section text wins over the plain message; the title comes only from the section.
                pass.selecteeMessage = completeCheckin.selecteeSection?.text ?: completeCheckin.selecteeMessage
                pass.selecteeTitle = completeCheckin.selecteeSection?.title
                pass.logoUrl = completeCheckin.logoUrl
                pass.departDate = AADateTime(checkin.departTime)
                pass.setMonthAndDay(pass.departDate)
                // This assigns the same AADateTime object, not a copy.
                pass.scheduledDepartDate = pass.departDate
                checkin.boardingTime?.apply { pass.boardingDate = AADateTime(this) }
                // A missing date becomes 0, which the check below treats as unknown.
                val departTime = pass.departDate?.time ?: 0L
                val boardingTime = pass.boardingDate?.time ?: 0L
                // default offset of 45 minutes before departure
                pass.boardingTimeOffset = 2700000L
                if (departTime != 0L && boardingTime != 0L) {
                    // toMinutes truncates, so a gap of 45 min 30 s gives 45 before nearestMultiple
                    // is applied with step 5. The result is stored back in milliseconds.
                    var timeToBoard =
                        TimeUnit.MILLISECONDS.toMinutes(departTime - boardingTime)
                    timeToBoard = AANumUtils.nearestMultiple(timeToBoard, 5L)
                    pass.boardingTimeOffset = TimeUnit.MINUTES.toMillis(timeToBoard)
                }
                pass.seat = checkin.seatNumber
                pass.gate = checkin.departureGate
                pass.departTerminal = checkin.departureTerminal
                pass.isPriorityAccess = checkin.priorityAccess
                pass.groupNum = checkin.groupNumber
                pass.departAirportCode = checkin.origin
                pass.departCity = checkin.originCity
                pass.arriveAirportCode = checkin.destination
                pass.arriveCity = checkin.destinationCity
                pass.isExitRow = checkin.exitRowSeat
                pass.isWifiAvailable = checkin.wifiCarrier
                pass.duration = checkin.duration
                pass.line1 = checkin.line1
                pass.line2 = checkin.line2
                pass.line3 = checkin.line3
                pass.isTsaKnownPax = checkin.tsaKnownPax
                pass.lapInfant = checkin.lapInfant
                pass.isAirPass = checkin.airPass
                pass.flightStatus = checkin.flightStatus
                pass.carrierCode = checkin.carrier.code
                // Carrier and operator codes are both taken from the same carrier field.
                pass.operatorCode = checkin.carrier.code
                // Every converted pass starts with a clear barcode flag and the current time as
                // its update stamp.
                pass.isBarcodeDirty = false
                pass.lastUpdated = Date()
                passList.add(pass)
            }
        }
        return passList
    }
}
