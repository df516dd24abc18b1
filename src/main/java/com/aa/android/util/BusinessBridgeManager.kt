/*
 * Bridges boarding-pass refreshes and boarding status to the data layer. refreshBoardingPass
 * rebuilds a request from a stored pass and fetches fresh data from the repository. It converts
 * the first returned entry into passes, copies local-only fields from the old pass onto each,
 * saves them, and then supplies a barcode image either from the response's base64 payload or by
 * download. setFlightNowBoarding passes straight through to RelevancyManager.
 */
package com.aa.android.util

import android.graphics.BitmapFactory
import android.util.Base64
import com.aa.android.boardingpass.util.BoardingPassDownloader
import com.aa.android.boardingpass.util.BoardingPassUtil
import com.aa.android.feature.fly.AAFeatureBoardingPassBFF
import com.aa.android.model.reservation.BoardingPass
import com.aa.android.relevancy.RelevancyManager
import com.aa.data2.boardingpass.BoardingPassRepository
import com.aa.data2.entity.boardingpass.BoardingPassBffRequest
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.image.BitmapDownloader
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class BusinessBridgeManager(private val boardingPassRepository: BoardingPassRepository, val bitmapDownloader: BitmapDownloader) : BusinessBridgeInterface {
    override fun refreshBoardingPass(boardingPass: BoardingPass) {
        val departInstantString = boardingPass.scheduledDepartDate.toString()
        // Only the calendar date is kept, with time and offset dropped; a string not in ISO offset
        // date-time form throws here.
        val date = LocalDate.parse(departInstantString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val boardingPassRequest = BoardingPassBffRequest(boardingPass.travelerId,
            boardingPass.flight,
            boardingPass.departAirportCode,
            boardingPass.arriveAirportCode,
            boardingPass.firstName,
            boardingPass.lastName,
            boardingPass.pnr,
            boardingPass.carrierCode,
            boardingPass.operatorCode,
            boardingPass.segmentId,
            date.toString(),
            boardingPass.crossReferencePNR,
            boardingPass.partnerFlightNumber,
            boardingPass.partnerCarrierCode,
            boardingPass.isFirstSegment?.toString() ?: "false",
            boardingPass.carrierConnectEligible?.toString() ?: "false")

        // The empty error callback swallows failures and non-success responses are ignored, so a
        // failed refresh leaves the stored pass untouched.
        boardingPassRepository.getBoardingPass(boardingPassRequest, AAFeatureBoardingPassBFF.isEnabled()).subscribe({ response ->
            if (response is DataResponse.Success) {
                val boardingPassInfo = response.value.boardingPassInfo
                // Only the first entry of boardingPasses is used.
                BoardingPassUtil.convert(boardingPassInfo.boardingPasses[0]).forEach { refreshedBoardingPass ->
                    refreshedBoardingPass.id = boardingPass.id
                    refreshedBoardingPass.isRegisteredForPush = boardingPass.isRegisteredForPush
                    refreshedBoardingPass.barcodeImage = boardingPass.barcodeImage
                    refreshedBoardingPass.reminderState = boardingPass.reminderState
                    // Dirty when the seat changed (compared ignoring case) or the old pass had no
                    // seat; e.g. old 12A and new 12a is not dirty.
                    refreshedBoardingPass.isBarcodeDirty = boardingPass.seat?.equals(refreshedBoardingPass.seat, true)?.not() ?: true
                    // Saved before the barcode step, so the seat and copied fields persist even if
                    // no image is produced.
                    refreshedBoardingPass.saveSilently()
                    if (refreshedBoardingPass.barcodeImage == null || refreshedBoardingPass.isBarcodeDirty) {
                        when {
                            AAFeatureBoardingPassBFF.isEnabled() -> {
                                // With the flag on, the image comes only from the response; a null
                                // or empty payload leaves the pass dirty.
                                if (boardingPassInfo.barcodeImage != null && boardingPassInfo.barcodeImage != "") {
                                    val barcodeBytes = Base64.decode(boardingPassInfo.barcodeImage, Base64.DEFAULT)
                                    refreshedBoardingPass.barcodeImage =
                                        BitmapFactory.decodeByteArray(barcodeBytes, 0, barcodeBytes.size)
                                    refreshedBoardingPass.isBarcodeDirty = false
                                    refreshedBoardingPass.saveSilently()
                                }
                            }
                            else -> {
                                BoardingPassDownloader.downloadBarcode(refreshedBoardingPass, bitmapDownloader)
                            }
                        }
                    }
                }
            }
        }, {})
    }

    override fun setFlightNowBoarding(recordLocator: String, flightNumber: String, departureAirport: String) {
        RelevancyManager.setFlightNowBoarding(recordLocator, flightNumber, departureAirport)
    }
}
